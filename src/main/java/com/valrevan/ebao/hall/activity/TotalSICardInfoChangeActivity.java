/*
 * Lets the user edit the contact details held on their social security card record: mobile, email,
 * address, landline and postcode. On create it asks SiCardService for the card detail and, when no
 * MyInfoDTO is cached, asks AccountService for account info; finishCallBack fills the form from
 * the first reply and caches the second. The bound mobile and email from the card detail are
 * compared with the form on every edit and on resume, and a sync bar appears when they differ.
 * Submit validates the form and hands a filled SiCardInfoDTO to CheckPasswordActivity instead of
 * sending it from here.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.sicard.SiCardActions;
import cn.valrevan.app.sicard.SiCardRequests;
import cn.valrevan.app.sicard.SiCardService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * 社保卡变更
 * 
 */

public class TotalSICardInfoChangeActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	private Button btSubmit;
	private EditText etMobileNo, etAddr, etPhone, etEmail, etPostcode;
	private Button btnSynchronization;
	private Animation operatingAnim;
	private RelativeLayout layoutSynchronization;
	private TextView tvSynchronization;
	/**
	 * Bound mobile and email from the last card-detail reply; while both are null or empty,
	 * checkBind hides the sync bar.
	 */
	private String bindPhone;
	private String bindEmail;
	/**
	 * Last card detail received; submit compares the form with it to detect that nothing changed,
	 * and while it is null that check is skipped.
	 */
	private SiCardInfoDTO mSiCardInfoDTO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sicardinfo_change);

		initView();

		// Account info supplies the card number for the submit payload, so it is fetched only when
		// not already cached.
		if (UserInfoStore.getInstance().getMyInfoDTO() == null) {
			// 重新获取账户信息
			loadData();
		}

		sendRequestForGetInfo();
	}

	private void initView() {
		tvTitle.setText(R.string.social_security_card_msg_change);

		btSubmit = (Button) findViewById(R.id.bt_submit);
		btSubmit.setOnClickListener(this);

		findViewById(R.id.layout_linear).setOnTouchListener(this);
		findViewById(R.id.layout_content).setOnTouchListener(this);

		btnSynchronization = (Button) findViewById(R.id.btn_synchronization);
		btnSynchronization.setOnClickListener(this);

		operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.location_icon_refresh);
		// A linear interpolator keeps the refresh rotation at a constant speed.
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);

		layoutSynchronization = (RelativeLayout) findViewById(R.id.layout_synchronization);
		tvSynchronization = (TextView) findViewById(R.id.tv_synchronization);
		
		etMobileNo = (EditText) findViewById(R.id.et_mobileno);
		etAddr = (EditText) findViewById(R.id.et_house_address);
		etPhone = (EditText) findViewById(R.id.et_telephone);
		etEmail = (EditText) findViewById(R.id.et_email);
		etPostcode = (EditText) findViewById(R.id.et_zip_code);

		// Only mobile and email get watchers, because only those two fields are compared with
		// bound values.
		etMobileNo.addTextChangedListener(new CheckBindTextWatcher(etMobileNo.getId()));
		etEmail.addTextChangedListener(new CheckBindTextWatcher(etEmail.getId()));
	}

	@Override
	protected void onResume() {
		// Re-checks on each return to the screen, since the fields or bound values may have
		// changed meanwhile.
		checkBind();
		super.onResume();
	}
	
	private void sendRequestForGetInfo(){
		// The reply is handled in finishCallBack under getSiDetailAction.
		JsonParams jp = SiCardRequests.buildGetSiDetailRequest(UserInfoStore.getInstance().getUserDTO().getMiId());
		SiCardService.getInstance().sendRequest(jp, SiCardActions.getSiDetailAction);
	}

	public void loadData() {

		// With no user in the store nothing is requested, MyInfoDTO stays absent and submit leaves
		// the card number unset.
		if (UserInfoStore.getInstance().getUserDTO() != null) {

			String iotId = UserInfoStore.getInstance().getUserDTO().getId(); // 当前用户id
			String miId = UserInfoStore.getInstance().getUserDTO().getMiId();

			AccountService accountService = AccountService.getInstance();

			// Registers this activity as listener so the reply reaches finishCallBack under the
			// action getMyUserInfo.
			accountService.register(this);
			JsonParams jp = AccountRequests
					.buildUserInfoRequest(iotId, miId);
			accountService.getMyUserInfo(jp);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_synchronization:
			btnSynchronization
					.setBackgroundResource(R.drawable.cardchange_synchronism);
			btnSynchronization.startAnimation(operatingAnim);
			// One tap fills one field: the mobile when a bound mobile exists and differs,
			// otherwise the email. With both differing, the first tap fixes the mobile, checkBind
			// then shows the email prompt, and a second tap fixes the email.
			if(!TextUtils.isEmpty(bindPhone) && !bindPhone.equals(etMobileNo.getText().toString().trim())){
				etMobileNo.setText(bindPhone);
			}else{
				etEmail.setText(bindEmail);
			}
			checkBind();
			// The animation is started and cleared within this same call.
			btnSynchronization.clearAnimation();
			btnSynchronization
					.setBackgroundResource(R.drawable.cardchange_btn_normal);
			break;
		case R.id.bt_submit:
			String phone = etMobileNo.getText().toString().trim();
			String email = etEmail.getText().toString().trim();
			String addr = etAddr.getText().toString().trim();
			String postcode = etPostcode.getText().toString().trim();
			String tel = etPhone.getText().toString().trim();
			// The no-change check runs before validation and compares trimmed input; a null value
			// in the DTO never equals a trimmed string, so that field counts as changed.
			if(mSiCardInfoDTO != null && phone.equals(mSiCardInfoDTO.getMobile()) && email.equals(mSiCardInfoDTO.getEmail()) && 
					addr.equals(mSiCardInfoDTO.getAddr()) && postcode.equals(mSiCardInfoDTO.getPostCode())
					&& tel.equals(mSiCardInfoDTO.getPhone())){
				ToastUtil.show(this, "信息未更改");
				break;
			}
			// Checks run in order mobile, email, address, postcode, and the first failure toasts
			// and stops; the landline has no check and may be empty.
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.show(this, "手机号码不能为空");
				break;
			}
			if (!ValidateUtil.isMobile(phone)) {
				ToastUtil.show(this, "请输入正确格式的手机号码！");
				break;
			}
			if (TextUtils.isEmpty(email)) {
				ToastUtil.show(this, "电子邮箱不能为空");
				break;
			}
			if (!ValidateUtil.isEmail(email)) {
				ToastUtil.show(this, "请输入正确格式的电子邮箱！");
				break;
			}
			if (TextUtils.isEmpty(addr)) {
				ToastUtil.show(this, "通讯地址不能为空");
				break;
			}

			if (TextUtils.isEmpty(postcode)) {
				ToastUtil.show(this, "邮政编码不能为空");
				break;
			}
			if (!ValidateUtil.isPostCode(postcode)) {
				ToastUtil.show(this, "请输入正确的6位数字邮政编码！");
				break;
			}

			SiCardInfoDTO param = new SiCardInfoDTO();
			param.setpMiId(UserInfoStore.getInstance().getUserDTO().getMiId());
			param.setAddr(addr);
			param.setEmail(email);
			param.setMobile(phone);
			param.setPhone(tel);
			param.setPostCode(postcode);
			// The card number is set only once account info has been cached.
			if(UserInfoStore.getInstance().getMyInfoDTO() != null){
				param.setSiCardNo(UserInfoStore.getInstance().getMyInfoDTO().getCard_no());
			}
			Intent it = new Intent(TotalSICardInfoChangeActivity.this,
					CheckPasswordActivity.class);
			// Passes 8 under the extra key and the DTO under the object key to
			// CheckPasswordActivity.
			it.putExtra("com.valrevan.ebao.Extra", 8);
			it.putExtra("com.ebao.net.Login.EXTRA_OBJ",
					 param);
			startActivity(it);
			break;
		default:
			break;
		}

	}

	@Override
	public void finishCallBack(String action, String retCode, Object obj,
			String... errormsg) {
		// A non-zero code or null payload is ignored and the form stays as it is.
		if ("0".equals(retCode) && obj != null) {

			if (action.equals(SiCardActions.getSiDetailAction)) {
				
				mSiCardInfoDTO = (SiCardInfoDTO) obj;
				setViewData();
			} else if ("getMyUserInfo".equals(action)) {
				MyInfoDTO myInfoDTO = (MyInfoDTO) obj;
				UserInfoStore.getInstance().setMyInfoDTO(myInfoDTO);
			}
		}
	}

	/**
	 * Overwrites whatever the user typed; each setText fires a watcher whose checkBind still sees
	 * the old bound values, so the call after they are stored decides the bar.
	 */
	private void setViewData() {
		etMobileNo.setText(mSiCardInfoDTO.getMobile());
		etAddr.setText(mSiCardInfoDTO.getAddr());
		etPhone.setText(mSiCardInfoDTO.getPhone());
		etEmail.setText(mSiCardInfoDTO.getEmail());
		etPostcode.setText(mSiCardInfoDTO.getPostCode());
		bindPhone = mSiCardInfoDTO.getBindMobile(); 
		bindEmail = mSiCardInfoDTO.getBindEmail();
		checkBind();
	}
	
	/**
	 * 校验和绑定的手机号/邮箱是否一致
	 */
	private void checkBind(){
		// The mobile takes priority: the email prompt shows only when the mobile matches or none
		// is bound. The mobile is trimmed before comparing but the email is not, so a trailing
		// space in the email counts as a mismatch.
		if (!TextUtils.isEmpty(bindPhone)&&!etMobileNo.getText().toString().trim().equals(bindPhone)) {
			tvSynchronization.setText(String.format(getResources().getString(R.string.social_security_card_bind_mobile), bindPhone));
			layoutSynchronization.setVisibility(View.VISIBLE);
		} else if(!TextUtils.isEmpty(bindEmail)&&!etEmail.getText().toString()
				.toString().equals(bindEmail)){
			tvSynchronization.setText(String.format(getResources().getString(R.string.social_security_card_bind_email), bindEmail));
			layoutSynchronization.setVisibility(View.VISIBLE);
		} else {
			layoutSynchronization.setVisibility(View.GONE);
		}
	}

	class CheckBindTextWatcher implements TextWatcher {
		private int viewId;

		public CheckBindTextWatcher(int viewId) {
			this.viewId = viewId;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Re-runs the bound-value comparison after every edit of either watched field.
			checkBind();
		}

	}

}
