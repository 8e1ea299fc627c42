/*
 * Shows the phone number bound to the signed-in user and sends the single button to the next step
 * of binding or changing it. onResume reads the cached MyInfoDTO from UserInfoStore into
 * phoneNumber and sets the labels. onClick then branches on the same field: with no number it
 * opens CheckPhoneNumberActivity, and otherwise CheckPasswordActivity. Each target gets a
 * different integer extra under the same key.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * 修改手机号
 */
public class ChangPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

	private TextView mTvPhone;
	private Button mBtnNext; 
	
	/**
	 * Filled only in onResume. It stays null until cached info exists, and onClick uses it to pick
	 * the next screen.
	 */
	private String phoneNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone_number);
		initView();
		setListener();
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// This is re-read on every resume, so a number stored while this screen was hidden shows
		// up when the user returns.
		MyInfoDTO infoDTO = UserInfoStore.getInstance().getMyInfoDTO();
		// When no info is cached, phoneNumber keeps its previous value, which is null on the first
		// resume.
		if (infoDTO != null) {
			phoneNumber = infoDTO.getPhone_no();
		}
		// TextUtils.isEmpty treats null and "" alike, so both take the not-bound branch.
		if (TextUtils.isEmpty(phoneNumber)) {
			mTvPhone.setText("你当前还没有绑定手机号");
			mBtnNext.setText(R.string.register_bind_phone_number);
		} else {
			mTvPhone.setText(getString(R.string.change_phone_number) + phoneNumber);
			mBtnNext.setText(R.string.change_bind_phone_number);
		}
	}
	
	private void setListener(){
		mBtnNext.setOnClickListener(this);
	}
	
	private void initView() {
		initTopbar();
		
		mTvPhone = (TextView) findViewById(R.id.tv_change_phone_tip);
		mBtnNext = (Button) findViewById(R.id.btn_change_phone_next);
		
		setTitle("手机号");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_change_phone_next:
			Intent intent = null;
			// This is the same emptiness test as onResume, so the button text and the screen it
			// opens always agree.
			if (TextUtils.isEmpty(phoneNumber)) {
				intent = new Intent(this,CheckPhoneNumberActivity.class);
				intent.putExtra("com.valrevan.ebao.Extra", 7);
			} else {
				intent = new Intent(this,CheckPasswordActivity.class);
				intent.putExtra("com.valrevan.ebao.Extra", 6);
			}
			startActivity(intent);
			break;
		}
	}
}
