/*
 * Loads one evaluation of a treatment from the server, shows its details and lets the user edit
 * and resubmit the overall rating, per-item scores, tags and text. onCreate runs initView, which
 * binds the adapter to the shared scoreList, then initListener, then loadData, which registers
 * with ApiRequester and requests the detail. finishCallBack receives results by API name. On a
 * detail result it fills the views, refills scoreList and builds the tag views; on a submit result
 * it reports the outcome. The adapter rows and TvClickListener write the user's choices back into
 * scoreList and label_list. The submit button reads both to build the save request.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.DensityUtils;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.FlowLayout;
import com.valrevan.ebao.view.NoScrollListView;
import com.valrevan.ebao123.std.evaluate.dto.EvalDetailDTO;
import com.valrevan.ebao123.std.evaluate.dto.EvalDetailDTO.Label;
import com.valrevan.ebao123.std.evaluate.dto.EvalDetailDTO.ScoreDef;
import com.valrevan.ebao123.std.evaluate.dto.SaveEvalRequestDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情
 */
public class EstimateDetailActivity extends BaseActivity {

	/**
	 * Shared requester; registering this activity is what routes results to finishCallBack.
	 */
	private ApiRequester commonSiAbout;
	private LayoutInflater mInflater;
	private OtherEstimateAdapter estimateAdapter;
	private TextView detail_hosptal, detail_in_treatment_date_tex, detail_in_treatment_date, detail_in_treatment_type,
			detail_in_treatment_cost, detail_in_treatment_diagnose, detail_diagnose_result, detail_ratingBar_value;
	private NoScrollListView other_estimate_list;
	private LinearLayout detail_other_estimate, rel_line_tag;
	private RelativeLayout detail_other_estimate_rel, rel_estimate_tag;
	private RatingBar detail_other_ratingBar, detail_ratingBar;
	private View detail_rating_rel,estimate_edittext_lay,estimate_edittext_line1,estimate_edittext_line2;
	private Button estimate_submit;
	private EditText estimate_edittext;
	private TextView estimate_edittext_num;
	private int tatol_num = 200;private int text_num;
	/**
	 * The same instance is handed to OtherEstimateAdapter. It must be changed in place with clear
	 * and addAll, never reassigned, or the list view would keep showing the old list.
	 */
	private ArrayList<ScoreDef> scoreList = new ArrayList<ScoreDef>();
	/**
	 * Ids of the selected tags. It is seeded at load from labels already chosen, toggled by
	 * TvClickListener, and copied to an array on submit.
	 */
	private List<String> label_list = new ArrayList<String>();
	/**
	 * Request-side copy of the scores, rebuilt from scoreList on every submit.
	 */
	private ArrayList<SaveEvalRequestDTO.Score> scorelist = new ArrayList<SaveEvalRequestDTO.Score>();
	/**
	 * Holds only the most recently built tag; each TvClickListener keeps its own reference.
	 */
	private TextView tagView;
	private String userId;
	private String pMiId;
	private String treatment_type;
	private String treatment_id;
	/**
	 * An empty eval_id marks a new evaluation; after a successful submit the cached evaluation
	 * count is then lowered.
	 */
	private String eval_id,str = "",strId = "";
	private RatingBar hospital_environment_ratingBar,service_attitude_ratingBar,wait_diagnose_time_ratingBar,medical_level_ratingBar,hospitalize_cost_ratingBar;
	private TextView hospital_environment_value,service_attitude_value,wait_diagnose_time_value,medical_level_value,hospitalize_cost_value;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estimate_detail);
		setTitle(R.string.title_comment);
		initView();
		initListener();
		loadData();
	}
	
	/**
	 * initView must have run first, because the callback writes into the views it looks up.
	 */
	private void loadData(){
		userId = UserInfoStore.getInstance().getUserDTO().getId();
		pMiId = UserInfoStore.getInstance().getUserDTO().getMiId();
		treatment_id = getIntent().getStringExtra("treatment_id");
		eval_id = getIntent().getStringExtra("eval_id");
		commonSiAbout = ApiRequester.getInstance();
		// Registration happens before the request is sent, so the result cannot arrive before this
		// activity is listening.
		commonSiAbout.register(this);
		commonSiAbout.getMyEvaDetail(RequestBuilder.buildEvaDetail(treatment_id,eval_id,userId,pMiId));
	}
	
	@Override
	public void finishCallBack(String requestApi, String resultCode, Object obj, String... error) {
		if ("getMyEvaDetail".equals(requestApi)) {
			if ("0".equals(resultCode)) {
				EvalDetailDTO evalDetailDTO = (EvalDetailDTO) obj;
				
				detail_hosptal.setText(evalDetailDTO.getHosp());
				detail_in_treatment_date.setText(StringUtil.formatValue(evalDetailDTO.getTreat_date()));
				treatment_type = evalDetailDTO.getTreat_type();
				if (!TextUtils.isEmpty(treatment_type)) {
					detail_in_treatment_type.setText(StringUtil.formatValue(treatment_type));
					// A drugstore purchase or a missing diagnosis hides both diagnosis rows and
					// switches the hint and date label to the drugstore wording. Otherwise the
					// visit wording is used and the diagnosis is shown.
					if (treatment_type.equals("药店购药") || TextUtils.isEmpty(evalDetailDTO.getDiagnosis())) {
						detail_in_treatment_diagnose.setVisibility(View.GONE);
						detail_diagnose_result.setVisibility(View.GONE);
						estimate_edittext.setHint(R.string.esimate_drugstore_hint_text);
						detail_in_treatment_date_tex.setText("结算日期：");
					}else {
						detail_in_treatment_date_tex.setText("就诊日期：");
						estimate_edittext.setHint(R.string.esimate_intreat_hint_text);
						detail_diagnose_result.setText(StringUtil.formatValue(evalDetailDTO.getDiagnosis()));
					}
				}else {
					// With no treatment type, only diagnosis visibility is decided; the hint and
					// date label keep their layout defaults.
					if (TextUtils.isEmpty(evalDetailDTO.getDiagnosis())) {
						detail_in_treatment_diagnose.setVisibility(View.GONE);
						detail_diagnose_result.setVisibility(View.GONE);
					}else {
						detail_diagnose_result.setText(StringUtil.formatValue(evalDetailDTO.getDiagnosis()));
					}
				}
				detail_in_treatment_cost.setText(StringUtil.formatValue(evalDetailDTO.getTreat_cost()));
				// The grade arrives as a string. The rating listener from initListener is already
				// attached, because loadData runs after initListener.
				detail_ratingBar.setRating(Float.valueOf(evalDetailDTO.getGrade()));
				// A check_flag of "0" hides the text section; submit then sends empty content,
				// because it checks that section's visibility.
				if (evalDetailDTO.getCheck_flag().equals("0")) {
					estimate_edittext_lay.setVisibility(View.GONE);
					estimate_edittext_line1.setVisibility(View.GONE);
					estimate_edittext_line2.setVisibility(View.GONE);
				}else {
					estimate_edittext.setText(evalDetailDTO.getContent());
				}
				// Done in place to keep the adapter's list instance (see the field); the adapter
				// is only refreshed when there are items.
				scoreList.clear();
				scoreList.addAll(evalDetailDTO.getScoreList());
				if (scoreList != null && scoreList.size()>0) {
					estimateAdapter.notifyDataSetChanged();
				}else {
					other_estimate_list.setVisibility(View.GONE);
				}
				List<Label> labellist = evalDetailDTO.getLabellist();
				if (labellist != null && labellist.size()>0) {
					FlowLayout layout = (FlowLayout)findViewById(R.id.estimate_flow);
					LinearLayout.LayoutParams flowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		            flowLayoutParams.setMargins(DensityUtils.dpToPx(this, 14), DensityUtils.dpToPx(this, 14), 0, 0);
		            // Builds one toggleable TextView per label. The checked state goes in
		            // tag_isclick and the label id in tag_labelid. A label that arrives chosen
		            // ("1") is also added to label_list, so resubmitting keeps it unless the user
		            // deselects it.
		            for (Label label : labellist) {
		            	tagView = new TextView(this);
		            	tagView.setHeight(DensityUtils.dpToPx(this, 32));
						tagView.setText(label.getDesc());
		            	if (label.getChooseFlg().equals("1")) {
		            		tagView.setBackgroundResource(R.drawable.estimate_tag_checked);
		            		tagView.setTextColor(getResources().getColor(R.color.color_blue_009df3));
		            		tagView.setTag(R.id.tag_isclick, true);
		            		label_list.add(label.getLabelId());
		            	}else {
		            		tagView.setTag(R.id.tag_isclick, false);
		            		tagView.setBackgroundResource(R.drawable.estimate_tag_nomal);
		            		tagView.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
						}
		            	tagView.setGravity(Gravity.CENTER);
		            	tagView.setTextSize(14);
		            	tagView.setTag(R.id.tag_labelid, label.getLabelId());
		            	// The listener is given the view itself, because the tagView field is
		            	// overwritten on the next pass of the loop.
		            	tagView.setOnClickListener(new TvClickListener(tagView));
		            	layout.addView(tagView,flowLayoutParams);
    				}
				}else {
					rel_line_tag.setVisibility(View.GONE);
					rel_estimate_tag.setVisibility(View.GONE);
				}
				
				
			}else if ("45002".equals(resultCode)) {
				ToastUtil2.show(this, "获取评价详情失败 ");
			}
		}else if ("submitEvaInfo".equals(requestApi)) {
			if ("0".equals(resultCode)) {
				ToastUtil2.show(this, "评价成功");
				MyInfoDTO myInfoDTO = UserInfoStore.getInstance().getMyInfoDTO();
				// Only a new evaluation lowers the cached count, for example "3" becomes "2", and
				// the updated DTO is written back to the store.
				if (TextUtils.isEmpty(eval_id) && myInfoDTO != null) {
					myInfoDTO.setEval_count(""+(Integer.parseInt(myInfoDTO.getEval_count()) - 1));
					UserInfoStore.getInstance().setMyInfoDTO(myInfoDTO);
				}
				// The screen closes only on success; on the failure codes it stays open so the
				// user can retry.
				finish();
			}else if ("45003".equals(resultCode)) {
				ToastUtil2.show(this, "评价失败 ");
			}else if ("45005".equals(resultCode)) {
				ToastUtil2.show(this, "超出评价修改次数 ");
			}else if ("45006".equals(resultCode)) {
				ToastUtil2.show(this, "超出评价修改时限 ");
			}
		}
	}
	
	private void initView() {
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		estimate_edittext_lay = findViewById(R.id.estimate_edittext_lay);
		estimate_edittext_line1 = findViewById(R.id.estimate_edittext_line1);
		estimate_edittext_line2 = findViewById(R.id.estimate_edittext_line2);
		estimate_edittext = (EditText) findViewById(R.id.estimate_edittext);
		detail_hosptal = (TextView) findViewById(R.id.detail_hosptal);
		detail_in_treatment_date_tex = (TextView) findViewById(R.id.detail_in_treatment_date_tex);
		detail_in_treatment_date = (TextView) findViewById(R.id.detail_in_treatment_date);
		detail_in_treatment_type = (TextView) findViewById(R.id.detail_in_treatment_type);
		detail_in_treatment_cost = (TextView) findViewById(R.id.detail_in_treatment_cost);
		detail_in_treatment_diagnose = (TextView) findViewById(R.id.detail_in_treatment_diagnose);
		detail_diagnose_result = (TextView) findViewById(R.id.detail_diagnose_result);
		detail_ratingBar_value = (TextView) findViewById(R.id.detail_ratingBar_value);
		other_estimate_list = (NoScrollListView) findViewById(R.id.other_estimate_list);
		estimate_edittext_num = (TextView) findViewById(R.id.estimate_edittext_num);
		detail_other_estimate = (LinearLayout) findViewById(R.id.detail_other_estimate);
		detail_ratingBar = (RatingBar) findViewById(R.id.detail_ratingBar);
		estimate_submit = (Button) findViewById(R.id.estimate_submit);
		rel_estimate_tag = (RelativeLayout) findViewById(R.id.rel_estimate_tag);
		rel_line_tag = (LinearLayout) findViewById(R.id.rel_line_tag);
		
		// The adapter receives the scoreList instance itself, which later edits rely on.
		estimateAdapter = new OtherEstimateAdapter(scoreList);
		other_estimate_list.setAdapter(estimateAdapter);
	}
	
	private void initListener() {
		
		estimate_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after each edit, so the counter follows typed and pasted text as well as
				// text set by finishCallBack.
				CommonUtils.updateCharCounter(EstimateDetailActivity.this, s, estimate_edittext_num);
			}
		});
		
		detail_ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar,float rating, boolean fromUser) {
				// A rating below 1 is forced back to 1. For example, dragging to 0 or 0.5 shows 1
				// star and the level-1 text, so a changed overall rating never stays at 0.
				if( rating < 1.0f ){
					ratingBar.setRating(1.0f);
					rating = 1.0f;
                }
				detail_ratingBar_value.setText(getRankText(rating));
			}
		});

		estimate_edittext.setOnTouchListener(new OnTouchListener() {  
	        public boolean onTouch(View v, MotionEvent event) {  
	            // Disallow the touch request for parent scroll on touch of child view  
	            v.getParent().requestDisallowInterceptTouchEvent(true);  
	            switch (event.getAction() & MotionEvent.ACTION_MASK) {  
	            case MotionEvent.ACTION_UP:  
	                v.getParent().requestDisallowInterceptTouchEvent(false);  
	                break;  
	            }  
	            return false;  
	        }  
	    });    
		
		estimate_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selected tag ids are copied into the array form the request builder takes.
				String[] strings = new String[label_list.size()];
				for (int i = 0; i < label_list.size(); i++) {
					strings[i] = label_list.get(i);
				}
				// Cleared first, so pressing submit again does not duplicate scores. Values come
				// from scoreList, which the adapter rows update as the user rates.
				scorelist.clear();
				for (int i = 0; i < scoreList.size(); i++) {
					SaveEvalRequestDTO.Score score = new SaveEvalRequestDTO.Score();
					score.setScore(scoreList.get(i).getScore());
					score.setScoreId(scoreList.get(i).getScoreId());
					scorelist.add(score);
				}
				// When the text box is shown, the content must be at most 200 characters and the
				// rating nonzero; the content is sent trimmed. When it is hidden, only the rating
				// is checked and "" is sent.
				if (estimate_edittext_lay.getVisibility() == View.VISIBLE) {
					if (estimate_edittext.getText().toString().length() <= 200) {
						if (detail_ratingBar.getRating() != 0) {
							// The rating is truncated to an int before becoming a string, for
							// example 4.0 becomes "4".
							commonSiAbout.submitEvaInfo(RequestBuilder.buildSaveEval(eval_id, userId, pMiId, treatment_id, ""+(int)detail_ratingBar.getRating(), scorelist, strings, estimate_edittext.getText().toString().trim(), null));
						}else {
							ToastUtil2.show(EstimateDetailActivity.this, "综合评价未评分");
						}
					}else {
						ToastUtil2.show(EstimateDetailActivity.this, "内容已超过最大限制");
					}
				}else {
					if (detail_ratingBar.getRating() != 0) {
						commonSiAbout.submitEvaInfo(RequestBuilder.buildSaveEval(eval_id, userId, pMiId, treatment_id, ""+(int)detail_ratingBar.getRating(), scorelist, strings, "", null));
					}else {
						ToastUtil2.show(EstimateDetailActivity.this, "综合评价未评分");
					}
				}
			}
		});
	}

	/**
	 * Maps the integer part of the rating to the level1 to level5 strings, for example 4.5 gives
	 * level4; anything outside 1 to 5 gives "".
	 */
	private String getRankText(float rank) {
		if ((int) rank == 1) {
			return getResources().getString(R.string.level1);
		} else if ((int) rank == 2) {
			return getResources().getString(R.string.level2);
		} else if ((int) rank == 3) {
			return getResources().getString(R.string.level3);
		} else if ((int) rank == 4) {
			return getResources().getString(R.string.level4);
		} else if ((int) rank == 5) {
			return getResources().getString(R.string.level5);
		}
		return "";
	}

	/**
	 * Lists one row per ScoreDef in the shared list. Each row writes the user's rating back into
	 * its ScoreDef, which is where submit reads the item scores.
	 */
	class OtherEstimateAdapter extends BaseAdapter {

		ArrayList<ScoreDef> scoreDefs;
		private String star1,star2,star3,star4,star5;
		
		public OtherEstimateAdapter(ArrayList<ScoreDef> list) {
			this.scoreDefs= list;;
		}
		
		@Override
		public int getCount() {
			return scoreDefs.size();
		}

		@Override
		public ScoreDef getItem(int position) {
			return scoreDefs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.detail_rating_rel, null);
				holder.nameText =(TextView) convertView.findViewById(R.id.detail_other_tex);
				holder.ratingBar =(RatingBar) convertView.findViewById(R.id.detail_other_ratingBar);
				holder.valueText = (TextView)convertView.findViewById(R.id.detail_other_value);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			final ViewHolder viewHolder = holder;
			holder.ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar,float rating, boolean fromUser) {
					// Copies this row's custom star texts into adapter fields for getRankText;
					// these fields are shared by all rows and hold whichever row changed last.
					star1 = scoreDefs.get(position).getStar1();
					star2 = scoreDefs.get(position).getStar2();
					star3 = scoreDefs.get(position).getStar3();
					star4 = scoreDefs.get(position).getStar4();
					star5 = scoreDefs.get(position).getStar5();
					// The same floor of 1 as the overall rating, so a stored score is never "0"
					// once the user has touched the row.
					if( rating < 1.0f ){
						ratingBar.setRating(1.0f);
						rating = 1.0f;
	                }
					
					// Stored as a whole-number string, for example 3.0 becomes "3", so the
					// submitted score matches what the row shows.
					scoreDefs.get(position).setScore(""+(int)rating);
					// A dispFlg of "1" shows the rank text; any other value blanks it.
					if (scoreDefs.get(position).getDispFlg().equals("1")) {
						viewHolder.valueText.setText(getRankText(rating));
					}else {
						viewHolder.valueText.setText("");
					}
				}
			});
			holder.ratingBar.setRating(Float.valueOf(scoreDefs.get(position).getScore()));
			holder.nameText.setText(scoreDefs.get(position).getName());
			
			return convertView;
		}
		
		class ViewHolder {  
			TextView nameText;
			TextView valueText;
			RatingBar ratingBar;
	    } 
		
		/**
		 * If any of the five star texts is empty, the generic level strings are used; otherwise
		 * the row's own text for ranks 1 to 5 is used. Ranks outside 1 to 5 return "".
		 */
		private String getRankText(float rank) {
			String str = "";
			if (TextUtils.isEmpty(star1) || TextUtils.isEmpty(star2) || TextUtils.isEmpty(star3) || TextUtils.isEmpty(star4) || TextUtils.isEmpty(star5)) {
				if ((int) rank == 1) {
					return getResources().getString(R.string.level1);
				} else if ((int) rank == 2) {
					return getResources().getString(R.string.level2);
				} else if ((int) rank == 3) {
					return getResources().getString(R.string.level3);

				} else if ((int) rank == 4) {
					return getResources().getString(R.string.level4);

				} else if ((int) rank == 5) {
					return getResources().getString(R.string.level5);

				}
			}else {
				if ((int) rank == 1) {
					str = star1;
				} else if ((int) rank == 2) {
					str = star2;
				} else if ((int) rank == 3) {
					str = star3;

				} else if ((int) rank == 4) {
					str = star4;

				} else if ((int) rank == 5) {
					str = star5;
				}
			}
			return str;
		}
	}
	
	 /**
	  * Toggles one tag between checked and normal, keeping its colours, its tag_isclick flag and
	  * label_list in step. Because the id is passed as an Object, remove drops the first matching
	  * string rather than an index.
	  */
	 private final class TvClickListener implements OnClickListener {
    	private TextView tagView;
    	public TvClickListener(TextView tagView) {
    		this.tagView = tagView;
    	}
    	
		public void onClick(View v) {
			boolean isclick =  (Boolean) tagView.getTag(R.id.tag_isclick);
			if(!isclick) {  
				tagView.setBackgroundResource(R.drawable.estimate_tag_checked);
				tagView.setTextColor(getResources().getColor(R.color.color_blue_009df3));
        		tagView.setTag(R.id.tag_isclick, true);
        		label_list.add((String) tagView.getTag(R.id.tag_labelid));
            }else {  
            	tagView.setBackgroundResource(R.drawable.estimate_tag_nomal);
            	tagView.setTextColor(getResources().getColor(R.color.color_gray_9c9c9c));
            	tagView.setTag(R.id.tag_isclick, false);
            	label_list.remove(tagView.getTag(R.id.tag_labelid));
            }
		}
	}
}
