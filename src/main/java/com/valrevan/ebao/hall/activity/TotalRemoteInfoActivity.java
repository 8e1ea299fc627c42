/*
 * Shows what the remote-detail query returns for the signed-in user: person type, insurance type,
 * work unit, address, four hospital entries and an in-province flag. initView stores the user's
 * getMiId() value and binds the text views, and then loadData sends the query. The answer arrives
 * in finishCallBack as "getRemoteDetail", and only a success code fills the views. The middle
 * layout opens the shared explanation screen with jump_flag 3.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.query.dto.AllopatryTreatDTO;

public class TotalRemoteInfoActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_remote_personcategory,tv_remote_insurence,tv_remote_unit,
	tv_remote_address,tv_remote_firsthospital,tv_remote_second,tv_remote_third,
	tv_remote_forth,tv_remote_province;
	/**
	 * This is set only when a user is stored; otherwise it stays null and the request is built
	 * with null.
	 */
	private String p_mi_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hall_total_remote);
		initView();
		// initView must run first, because it fills p_mi_id, which loadData uses to build the
		// request.
		loadData();
	}
	private void loadData() {
		QueryService account = QueryService.getInstance();
		account.register(this);
		account.queryRemoteDetail(
				RequestBuilder.buildMiOnlyRequest(p_mi_id));
	}
	private void initView() {
		if (UserInfoStore.getInstance().getUserDTO() != null) {
			p_mi_id = UserInfoStore.getInstance().getUserDTO().getMiId();
		}
		tvTitle.setText("异地就医查询");
		RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.layout_middle);
		relativeLayout.setOnClickListener(this);
		tv_remote_personcategory = (TextView) findViewById(R.id.tv_remote_personcategory);
		tv_remote_insurence = (TextView)findViewById(R.id.tv_remote_insurence);
		tv_remote_unit = (TextView)findViewById(R.id.tv_remote_unit);
		tv_remote_address = (TextView)findViewById(R.id.tv_remote_address);
		tv_remote_firsthospital = (TextView)findViewById(R.id.tv_remote_firsthospital);
		tv_remote_second = (TextView)findViewById(R.id.tv_remote_second);
		tv_remote_third = (TextView)findViewById(R.id.tv_remote_third);
		tv_remote_forth = (TextView)findViewById(R.id.tv_remote_forth);
		tv_remote_province = (TextView)findViewById(R.id.tv_remote_province);
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this,TotalCommonExplainActivity.class);
		intent.putExtra("jump_flag", 3);
		startActivity(intent);
	}
	@Override
	public void finishCallBack(String requestName, String code, Object result,
			String... args) {
		if ("getRemoteDetail".equals(requestName)) {
			if ("0".equals(code)) {
				// Both log lines write at info level; the second writes the whole answer as JSON.
				Log.i("code1",code);
				AllopatryTreatDTO dto = (AllopatryTreatDTO) result;
				Log.i("json", JsonUtil.toJson(dto));
				showData(dto);
			}
		}
		
	}
	private void showData(AllopatryTreatDTO dto) {
		// Each text field goes through StringUtil.toDisplayText before display; the province flag
		// is the only field mapped locally.
		String personcategory = StringUtil.toDisplayText(dto.getMember_type());
		tv_remote_personcategory.setText(personcategory);
		
		String insurencetype = StringUtil.toDisplayText(dto.getInsure_type());
		tv_remote_insurence.setText(insurencetype);
		
		String remoteunit = StringUtil.toDisplayText(dto.getWork_station());
		tv_remote_unit.setText(remoteunit);
		
		String remoteaddress =StringUtil.toDisplayText(dto.getAllopatry_addr());
		tv_remote_address.setText(remoteaddress);
		
		String firsthospitol = StringUtil.toDisplayText(dto.getFirst_hosp());
		tv_remote_firsthospital.setText(firsthospitol);
		
		String remotehospitol2 = StringUtil.toDisplayText(dto.getSecond_hosp());
		tv_remote_second.setText(remotehospitol2);
		
		String remotehospitol3 = StringUtil.toDisplayText(dto.getThird_hosp());
		tv_remote_third.setText(remotehospitol3);
		
		String remoteohospitol4 = StringUtil.toDisplayText(dto.getFourth_hosp());
		tv_remote_forth.setText(remoteohospitol4);
		
		String remoteprovince = null;
		// A null or empty flag leaves the province view with its layout text. Otherwise the flag
		// must parse as an integer: 1 gives the in-province label, and any other number, such as
		// 2, gives the out-of-province one.
		if (!TextUtils.isEmpty(dto.getProvince_in_out())) {
			if (Integer.parseInt(dto.getProvince_in_out()) == 1) {
				remoteprovince = "省内";
			}else {
				remoteprovince = "省外";
			}
			tv_remote_province.setText(remoteprovince);
		}
		
	}
	
}
