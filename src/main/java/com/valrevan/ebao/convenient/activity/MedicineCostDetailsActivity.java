/*
 * Shows the itemised charges of one claim for a single cost category, queried one day at a time.
 * onCreate builds the views and the list adapter first, then reads the claim keys from the intent
 * and the logged-in user, then sends the first request for the entry date (inpatient claims) or
 * the claim date (all others). Replies arrive through finishCallBack, which refills the shared
 * clmDetails list the adapter was built on. For inpatient claims the date row opens a picker
 * bounded by the entry and discharge dates, and each pick or reload issues a new request for the
 * chosen day.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.MedicineCostAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.DateSelectListener;
import com.valrevan.ebao.view.DatePickerFragment;
import com.valrevan.ebao123.std.clmana.dto.ClmDtlDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MedicineCostDetailsActivity  extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	private String item_cat_id;// 费用种类编号
	private String med_type; //设置医疗类别：门诊、住院
	private String p_mi_id, clm_id, clm_date, entr_date, disch_date;// 住院申请日期、入院时间、出院时间
	private TextView cost_hosp_date, cost_current_date;// 住院起止时间、当前查询日期
	private RelativeLayout cost_hosp_date_lay;// 住院时间条件选择
	private TextView inhosp_datenum;// 入院天数
	private ListView cost_current_listview;// 费用结算listView
	
	private MedicineCostAdapter costAdapter;// 费用结算适配器
	/**
	 * This is the same list instance handed to the adapter, so it is cleared and refilled in place
	 * rather than replaced.
	 */
	private List<ClmDtlDTO.ClmDetail> clmDetails = new ArrayList<>();

	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMdd");
	private Date select_date;							//当前选择的时间
	/**
	 * Set only by loadData for the first request; date picks format their own string with
	 * mFormatter.
	 */
	private String chrg_time;							//接口需要Date的地方，用这个String

	private ApiRequester mCommonSiAbout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medicine_cost);
		// initView must run before getIntentData, which sets the adapter flag and writes into the
		// views that initView finds.
		initView();
		getIntentData();
		loadData();
	}

	private void initView() {
		mContext = this;
		cost_hosp_date = (TextView) findViewById(R.id.cost_hosp_date);
		inhosp_datenum = (TextView) findViewById(R.id.inhosp_datenum);
		cost_current_date = (TextView) findViewById(R.id.cost_current_date);
		cost_hosp_date_lay = (RelativeLayout) findViewById(R.id.cost_hosp_date_lay);
		cost_current_listview = (ListView) findViewById(R.id.cost_current_list);

		costAdapter = new MedicineCostAdapter(mContext, clmDetails);
		cost_current_listview.setAdapter(costAdapter);
		cost_hosp_date_lay.setOnClickListener(this);


	}

	private void getIntentData() {
		p_mi_id = UserInfoStore.getInstance().getUserDTO().getMiId();
		clm_id = getIntent().getStringExtra("clm_id");
		item_cat_id = getIntent().getStringExtra("item_cat_id");
		med_type = getIntent().getStringExtra("med_type");
		clm_date = getIntent().getStringExtra("clm_date");
		entr_date = getIntent().getStringExtra("entr_date");
		disch_date = getIntent().getStringExtra("disch_date");

		// The launching intent must carry item_cat_id and med_type, since equals is called on them
		// directly; a category other than 1 to 4 leaves the title unchanged.
		if (item_cat_id.equals("1")) {
			this.setTitle("药物"
					+ getString(R.string.medicine_cost_detail));
		} else if (item_cat_id
				.equals("2")) {
			this.setTitle("诊疗"
					+ getString(R.string.medicine_cost_detail));
		} else if (item_cat_id
				.equals("3")) {
			this.setTitle("材料"
					+ getString(R.string.medicine_cost_detail));
		} else if (item_cat_id
				.equals("4")) {
			this.setTitle("其他"
					+ getString(R.string.medicine_cost_detail));
		}
		costAdapter.setFlag(item_cat_id);

		// 门诊与住院
		if (!med_type.equals("住院")) {
			cost_hosp_date_lay.setVisibility(View.GONE);
		} else {
			cost_hosp_date_lay.setVisibility(View.VISIBLE);
			cost_hosp_date.setText(DateUtil.formatDisplay(entr_date) + "至"
					+ DateUtil.formatDisplay(disch_date));
		}
		//首次显示时间
	    if(med_type.equals("住院")){
			cost_current_date.setText(DateUtil.formatDisplay(entr_date));
			select_date = DateUtil.parseDate(entr_date);
	    }else{
	    	cost_current_date.setText(DateUtil.formatDisplay(clm_date));
	    	select_date = DateUtil.parseDate(clm_date);
	    }
		// Discharge is passed first so that the difference comes out positive.
		inhosp_datenum.setText(getCalculateDay(disch_date, entr_date));
	}

	private void loadData() {
		mCommonSiAbout = ApiRequester.getInstance();
		mCommonSiAbout.register(this);
		
		//首次显示数据
		if(med_type.equals("住院")){
			 chrg_time=DateUtil.toRequestDate(entr_date);
			 // An empty request date skips the first query, leaving the list empty until a date is
			 // picked or the data is reloaded.
			 if(!TextUtils.isEmpty(chrg_time))
			mCommonSiAbout.getCostDetailList(RequestBuilder.buildChargeItems(p_mi_id, clm_id, item_cat_id,chrg_time));
		}else{
			chrg_time=DateUtil.toRequestDate(clm_date);
			if(!TextUtils.isEmpty(chrg_time))
			mCommonSiAbout.getCostDetailList(RequestBuilder.buildChargeItems(p_mi_id, clm_id, item_cat_id,chrg_time));
		}
		
	}

	@Override
	public void finishCallBack(String action, String code, Object data,
			String... params) {
		// 获取费用结算详情
		if ("get_cost_detail_list".equals(action)) {
			if ("0".equals(code)) {
				 ClmDtlDTO mClmDetailDTO = (ClmDtlDTO) data;
				 // Clearing and then adding keeps the adapter's list reference; setting the
				 // adapter again makes the list view redraw with the new rows.
				 clmDetails.clear();
						clmDetails.addAll(mClmDetailDTO.getList());
						cost_current_listview.setAdapter(costAdapter);
			}else if("35103".equals(code)){
				ToastUtil2.showToast(this, "查询结算单费用明细失败");
			}
		}
		

		// The empty-state view is created once, on the first reply of any kind, and is reused
		// afterwards.
		if(cost_current_listview.getEmptyView() == null) {
			emptyView = mEmptyView.createEmptyView(cost_current_listview,"很抱歉，未找到相关数据");
			cost_current_listview.setEmptyView(emptyView);
		}
		
		// Checked on every reply: offline hides both date controls, and once reconnected the
		// inpatient range is shown again only for 住院 claims.
		if (!NetworkUtil.isNetworkConnected()) {     //无网状态
			cost_current_date.setVisibility(View.GONE);
			cost_hosp_date_lay.setVisibility(View.GONE);
			
		}else{
			cost_current_date.setVisibility(View.VISIBLE);
			if (med_type.equals("住院")) {
				cost_hosp_date_lay.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 计算入院天数
	 */
	private String getCalculateDay(String disch_date, String entr_date) {
		long calculateDay = 0;
		String rel = "";
		try {
			if (!TextUtils.isEmpty(disch_date) && !TextUtils.isEmpty(entr_date)) {
				// Both strings are parsed as millisecond counts, and the difference is divided by
				// 86,400,000 with one added so the entry day counts; a discharge of 172,800,000
				// and an entry of 0 give 2 + 1 = 3, shown as 3天. Non-numeric input throws, is
				// caught, and yields an empty string.
				calculateDay = (Long.parseLong(disch_date) - Long.parseLong(entr_date)) / (1000 * 60 * 60 * 24) + 1;
				rel = calculateDay + "天";
			}
		} catch (Exception e) {
			// 日期无法解析时返回空字符串
		}
		return rel;
	}

	/**
	 * 选择查询时间
	 */
	private DateSelectListener listener = new DateSelectListener() {

		@Override
		public void onDateSet(Date data) {
			//选择后之后一直查询，顾重新请求数据
			MedicineCostDetailsActivity.this.mCommonSiAbout.getCostDetailList(RequestBuilder.buildChargeItems(p_mi_id, clm_id, item_cat_id,mFormatter.format(data)));
			select_date = data;
			cost_current_date.setText(DateUtil.formatDate(select_date));
		}

		@Override
		public void onCancel() {

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cost_hosp_date_lay:
			// The picker opens on the last chosen day and limits choices to the stay between the
			// entry and discharge dates.
			new DatePickerFragment.Builder(getSupportFragmentManager()).setListener(listener).setInitialDate(select_date)
					.setMinDate(DateUtil.parseDate(entr_date)).setMaxDate(DateUtil.parseDate(disch_date)).build().show();
			break;
		default:
			break;
		}

	}
	
	/*
	 * 控制重新加载时的操作，调用选择时间函数
	 */
	@Override
	public void onReLoadViewData() {
		 // Reloading repeats the query for the currently chosen day through the same path as a
		 // date pick.
		 listener.onDateSet(select_date);
		super.onReLoadViewData();
	}

}
