/*
 * Shows the holder's social security card and the state of a temporary loss report, and starts a
 * report through CheckPasswordActivity. Each onResume reads the "result" extra, default true, then
 * requests the card state from SiCardService. When result is true finishCallBack shows the full
 * state; when false it fills only the identity fields and keeps the -1 failure layout.
 * changeViewState maps the state code to visibility, colour and explanation text, and a no-network
 * reply swaps in a tappable empty view that retries.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.sicard.SiCardActions;
import cn.valrevan.app.sicard.SiCardRequests;
import cn.valrevan.app.sicard.SiCardService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateDTO;

/**
 * 
 *功能：社保卡临时挂失
 */
public class TotalSICardReportLossActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Set in onResume from the intent; false makes finishCallBack show the -1 layout instead of
	 * the server's state.
	 */
	boolean result ;
	private TextView tvName;
	private TextView tvIdNo;
	private TextView tvSiCardNo;
	private TextView tvState;
	private TextView tvTime;
	private TextView tvExplain;
	private Button btnReport;
	private LinearLayout layoutResult;
	private LinearLayout	sicard_report_lay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("---------------------------------------------------onCreate");
		setContentView(R.layout.activity_sicard_report);
		initView();
	}
	
	
	
	private void initView(){
		 tvTitle.setText("社保卡临时挂失");
		 btnReport = (Button) findViewById(R.id.btn_report);
		 btnReport.setOnClickListener(this);
		 layoutResult = (LinearLayout) findViewById(R.id.layout_report_result);
		 sicard_report_lay = (LinearLayout) findViewById(R.id.sicard_report_lay);
		 tvName = (TextView) findViewById(R.id.tv_name);
		 tvIdNo = (TextView) findViewById(R.id.tv_idNo);
		 tvSiCardNo = (TextView) findViewById(R.id.tv_siCardNo);
		 tvState = (TextView) findViewById(R.id.tv_state);
		 tvTime = (TextView) findViewById(R.id.tv_time);
		 tvExplain = (TextView) findViewById(R.id.tv_explain);
		 // The no-network branch casts this view to TextView, so the layout's empty element must
		 // be one.
		 emptyView = findViewById(R.id.empty);
	}
	
	private void sendReqGetSicardState(){
		// Registers before sending so the reply reaches finishCallBack; runs on every resume and
		// every retry tap.
		JsonParams jp=SiCardRequests.buildLostSiCardRequest(UserInfoStore.getInstance().getUserDTO().getMiId());
		SiCardService.getInstance().register(this);
		SiCardService.getInstance().sendRequest(jp, SiCardActions.getSiCardStateAction);
	}
	
	@Override
	public void onClick(View v) {
		// Only btnReport uses this listener, so any click launches the password check with extra
		// value 9.
		Intent it = new Intent(TotalSICardReportLossActivity.this,
				CheckPasswordActivity.class);
		it.putExtra("com.valrevan.ebao.Extra", 9);
		startActivity(it);
	}
	
	@Override
	public void finishCallBack(String action, String retCode, Object obj,
			String... errormsg) {
		if ("0".equals(retCode) && obj != null) {
			if (action.equals(SiCardActions.getSiCardStateAction)) {
				if(result){
					setViewData((SiCardStateDTO)obj);	
				}else {
					tvName.setText(((SiCardStateDTO)obj).getName());
					tvIdNo.setText(((SiCardStateDTO)obj).getIdNo());
					tvSiCardNo.setText(((SiCardStateDTO)obj).getSiCardNo());
					changeViewState("-1");
				}
				 // Hides the empty view left over from an earlier no-network reply.
				 emptyView.setVisibility(View.GONE);
			}
			
		} else if("volley_not_net".equals(retCode)){
			emptyView.setVisibility(View.VISIBLE);
			sicard_report_lay.setVisibility(View.GONE);
			((TextView)emptyView).setText(Html.fromHtml(getResources().getString(R.string.no_net)));
			((TextView)emptyView).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_network_failure, 0, 0);
			((TextView)emptyView).setLineSpacing(20, 1.2f);
			// Each failure sets a new listener that replaces the old one, so a tap sends exactly
			// one retry.
			emptyView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendReqGetSicardState();
				}
			});
		}
	}



	private void setViewData(SiCardStateDTO state) {
		tvName.setText(state.getName());
		tvIdNo.setText(state.getIdNo());
		tvSiCardNo.setText(state.getSiCardNo());
		// Fills the lock-date text from the lock and unlock dates; only state 3 makes it visible.
		tvTime.setText(String.format(getResources().getString(R.string.lockdate), state.getLockDate(),state.getUnlockDate()));
		changeViewState(state.getState());
	}
	
	
	/**
	 * Empty or "1" hides the result panel and leaves the button's visibility as it was; codes
	 * other than these and "2", "3", "-1" only hide the empty view.
	 */
	private void changeViewState(String state){
		findViewById(R.id.empty).setVisibility(View.GONE);
		if(TextUtils.isEmpty(state) || state.equals("1")){
			layoutResult.setVisibility(View.GONE);
			 sicard_report_lay.setVisibility(View.VISIBLE);
		}else if(state.equals("2")){
			sicard_report_lay.setVisibility(View.VISIBLE);
			tvState.setText("挂失已受理，办理中");
			tvState.setTextColor(getResources().getColor(R.color.color_blue_009eef));
			layoutResult.setVisibility(View.VISIBLE);
			btnReport.setVisibility(View.GONE);
			tvTime.setVisibility(View.GONE);
			tvExplain.setText("说明：您可以拨打12333咨询社保客服，如急需办理此业务，请前往当地社保办事大厅进行办理。");
		}else if(state.equals("3")){
			sicard_report_lay.setVisibility(View.VISIBLE);
			tvState.setText("挂失成功");
			tvState.setTextColor(getResources().getColor(R.color.color_green_92cb2d));
			btnReport.setVisibility(View.GONE);
			layoutResult.setVisibility(View.VISIBLE);
			tvTime.setVisibility(View.VISIBLE);
			tvExplain.setText("说明：请在有效期内尽快到政务中心办事大厅办理新卡申领。");
		}else if(state.equals("-1")){
			sicard_report_lay.setVisibility(View.VISIBLE);
			tvState.setText("数据提交失败，请稍候再试");
			tvState.setTextColor(getResources().getColor(R.color.color_red_e93636));
			btnReport.setVisibility(View.VISIBLE);
			layoutResult.setVisibility(View.VISIBLE);
			tvTime.setVisibility(View.GONE);
			tvExplain.setText("说明：您可以拨打12333咨询社保客服，也可以去当地社保办事大厅办理此业务。");
		}
	}
	
	@Override
	protected void onResume() {
		// Runs on every return to the screen, for instance after CheckPasswordActivity closes, so
		// the state is requested again each time.
		if(getIntent() != null){
			result = getIntent().getBooleanExtra("result", true);
			if(result){
				System.out.println("---------------------------------------------------true");
				
			}else{
				System.out.println("---------------------------------------------------false");
				// Shows the failure layout at once, before the state reply arrives.
				changeViewState("-1");
			}
		}
		sendReqGetSicardState();
		super.onResume();
	}
	
	
}
