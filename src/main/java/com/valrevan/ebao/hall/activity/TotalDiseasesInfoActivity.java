/*
 * Looks up the signed-in user's chronic-disease benefit and fills ten read-only text fields with
 * it. onCreate binds the views first and then sends the query, so the fields exist before the
 * answer arrives in finishCallBack under "ChronicBenefitDetail". Only a success code triggers
 * showDataOnView; otherwise the fields keep their layout text. Dates, amounts and free text go
 * through shared formatting helpers, while the benefit and transfer codes are turned into labels
 * by two local lookup methods.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.query.dto.ChronicBenefitDTO;

public class TotalDiseasesInfoActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_disease_auditingdate,tv_disease_diseasetype,
	tv_disease_firsthospital,tv_disease_secondhospitol,tv_disease_enjoytime,
	tv_disease_deadline,tv_disease_distinguishtype,tv_disease_enjoytype,
	tv_disease_standard,tv_chronic_detail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hall_total_disease);
		initView();
		sendRequest();
	}
	private void sendRequest() {
		// A stored user must exist when this runs, because its getMiId() value keys the request.
		JsonParams params = RequestBuilder.buildMiStatusRequest(UserInfoStore
				.getInstance().getUserDTO().getMiId());
		// 服务、参数准备好，开始查询
		QueryService account = QueryService.getInstance();
		account.register(this);
		account.queryChronicBenefitDetail(params);
	}
	@Override
	public void finishCallBack(String requestName, String code, Object result,
			String... args) {
		if ("ChronicBenefitDetail".equals(requestName)) {
			if ("0".equals(code)) {
				ChronicBenefitDTO dto = (ChronicBenefitDTO) result;
				showDataOnView(dto);
				
			}
		}
		
	}
	private void initView() {
		tvTitle.setText("慢性病待遇查询");
		TextView textView = (TextView)findViewById(R.id.layout_middle);
		textView.setOnClickListener(this);
		tv_disease_auditingdate = (TextView)findViewById(R.id.tv_disease_auditingdate);
		tv_disease_diseasetype = (TextView)findViewById(R.id.tv_disease_diseasetype);
		tv_disease_firsthospital = (TextView)findViewById(R.id.tv_disease_firsthospital);
		tv_disease_secondhospitol= (TextView)findViewById(R.id.tv_disease_secondhospitol);
		tv_disease_enjoytime = (TextView)findViewById(R.id.tv_disease_enjoytime);
		tv_disease_deadline= (TextView)findViewById(R.id.tv_disease_deadline);
		tv_disease_distinguishtype= (TextView)findViewById(R.id.tv_disease_distinguishtype);
		tv_disease_enjoytype= (TextView)findViewById(R.id.tv_disease_enjoytype);
		tv_disease_standard= (TextView)findViewById(R.id.tv_disease_standard);
		// The view id differs from the field name: this field is bound to
		// tv_disease_chronic_detail.
		tv_chronic_detail= (TextView)findViewById(R.id.tv_disease_chronic_detail);
		
	}
	private void showDataOnView(ChronicBenefitDTO dto) {
		String pdate = DateUtil.formatDate(dto.getApproval_date());
		tv_disease_auditingdate.setText(pdate);
		
		String diseasetype = StringUtil.toDisplayText(dto.getSickness_type());
		tv_disease_diseasetype.setText(diseasetype);
		
		String firsthos = StringUtil.toDisplayText(dto.getFirst_hosp());
		tv_disease_firsthospital.setText(firsthos);
		
		String secondhos = StringUtil.toDisplayText(dto.getSecond_hosp());
		tv_disease_secondhospitol.setText(secondhos);
		
		String pudate2 = DateUtil.formatDate(dto.getBenefit_start_date());
		tv_disease_enjoytime.setText(pudate2);
		
		String pblend = DateUtil.formatDate(dto.getBenefit_end_date());
		tv_disease_deadline.setText(pblend);
		
		String ptransfer = pdTransferType(dto.getTransfer_type());
		tv_disease_distinguishtype.setText(ptransfer);
		
		String pbenefit = pdBenefitType(dto.getBenefit_type());
		tv_disease_enjoytype.setText(pbenefit);
		
		String pstandard = AmountFormatUtil.formatAmount(dto.getChronic_std());
		tv_disease_standard.setText(pstandard);
		
		String chrondetail = StringUtil.toDisplayText(dto.getChronic_detail());
		tv_chronic_detail.setText(chrondetail);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this,TotalCommonExplainActivity.class);
		// jump_flag 4 is the value this screen passes to the shared explanation activity; the
		// remote-treatment screen passes 3 to the same activity.
		intent.putExtra("jump_flag", 4);
		startActivity(intent);
		
	}
	/**
	 * Maps a benefit code to its display text. Empty becomes "--", and "0", "1" and "2" become the
	 * stopped, current-year and next-year labels. Any other value is returned unchanged, so "5"
	 * shows as "5". The code must not be null, since equals is called on it.
	 */
	private String pdBenefitType(String str){
		if (str.equals("")) {
			str="--";
		}else if (str.equals("0")) {
			str="停止享受";
		}else if (str.equals("1")) {
			str="当年享受";
		}else if (str.equals("2")) {
			str="次年享受";
		}
		
		return str;
	}
	
	/**
	 * Uses the same scheme for the transfer cycle: "1" to "4" map to the monthly, quarterly,
	 * half-yearly and yearly labels, so "2" shows the quarterly one. Empty becomes "--", and
	 * unknown codes pass through as given.
	 */
	private String pdTransferType(String str){
		if (str.equals("")) {
			str="--";
		}else if (str.equals("1")) {
			str="按月";
		}else if (str.equals("2")) {
			str="按季度";
		}else if (str.equals("3")) {
			str="按半年";
		}else if (str.equals("4")) {
			str="按年";
		}
		return str;
	}
}
