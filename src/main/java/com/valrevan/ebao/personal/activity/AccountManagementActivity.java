/*
 * Shows the signed-in user's account page: name, card number, phone, and whether a gesture
 * password is on, with entries for changing the phone number, the password and the gesture
 * password, and for logging out. initView reads the ids from UserInfoStore and asks AccountService
 * for the user's info, registering this activity so the reply arrives in finishCallBack under the
 * tag "getMyUserInfo". onResume reads the gesture switch from the local database each time the
 * page returns, so a change made in GesturePwdActivity shows up on return. Logging out asks for
 * confirmation, sends the logout request, and on success clears the stored user state and closes
 * the page.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.account.AccountServiceBase;
import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.ForgetPasswordActivity;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AppPreferences;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

public class AccountManagementActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout phone_num_lay, change_pwd_lay,gesture_pwd_lay;
	private AccountService commonUser;
	private String pMiId,userId;
	private TextView gesture_pwd_value,account_name_value,social_security_value,phone_num_value;
	/**数据库操作类*/
	private DaoManager dbHelper;
	/**
	 * Reloaded on every onResume; null when the database has no switch row for pMiId.
	 */
	private DbUserSwitch dbUserSwitch;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_management);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	/**
	 * Leaves the gesture text as it is when pMiId is empty. A status of "0" shows unopened, any
	 * other status shows opened, and a missing row also shows unopened.
	 */
	private void loadData(){
		if (!TextUtils.isEmpty(pMiId)) {
			dbUserSwitch = dbHelper.loadUserSwitch(pMiId);
			if (dbUserSwitch !=null) {
				if (dbUserSwitch.getGestureStatus().equals("0")) {
					gesture_pwd_value.setText(R.string.gesture_unopen);
				}else {
					gesture_pwd_value.setText(R.string.gesture_opened);
				}
			}else {
				gesture_pwd_value.setText(R.string.gesture_unopen);
			}
		}
	}

	private void initView() {
		setTitle(R.string.account_management);
		// The DAO is set here, before onResume calls loadData, which depends on it.
		dbHelper = DaoManager.getInstance(this); 
		userId=UserInfoStore.getInstance().getUserDTO().getId();
		pMiId=UserInfoStore.getInstance().getUserDTO().getMiId();
		phone_num_lay = (RelativeLayout) findViewById(R.id.phone_num_lay);
		change_pwd_lay = (RelativeLayout) findViewById(R.id.change_pwd_lay);
		gesture_pwd_lay = (RelativeLayout) findViewById(R.id.gesture_pwd_lay);
		gesture_pwd_value = (TextView) findViewById(R.id.gesture_pwd_value);
		account_name_value =  (TextView) findViewById(R.id.account_name_value);
		social_security_value = (TextView) findViewById(R.id.social_security_value);
		phone_num_value = (TextView) findViewById(R.id.phone_num_value);
		phone_num_lay.setOnClickListener(this);
		change_pwd_lay.setOnClickListener(this);
		gesture_pwd_lay.setOnClickListener(this);
		findViewById(R.id.acc_logout).setOnClickListener(this);
		initMyInfoDtoView();
	}

	private void initMyInfoDtoView(){
		UserInfoStore.getInstance().getUserDTO();
		if (null!=UserInfoStore.getInstance().getUserDTO()) {
			userId=UserInfoStore.getInstance().getUserDTO().getId();
			pMiId=UserInfoStore.getInstance().getUserDTO().getMiId();
			commonUser = AccountService.getInstance();
			commonUser.register(this);
			// The reply is not returned here; it comes back through finishCallBack with the tag
			// "getMyUserInfo" because this activity was registered just above.
			commonUser.getMyUserInfo(AccountRequests.buildUserInfoRequest(userId, pMiId));
		}
	}

	@Override
	public void onClick(View v) {
	    Intent intent;
		switch (v.getId()) {
		case R.id.change_pwd_lay:
			// 进入修改密码页面
			intent = new Intent(this,ForgetPasswordActivity.class);
			intent.putExtra("com.valrevan.ebao.Extra", 5);
			startActivity(intent);
			break;
		case R.id.phone_num_lay:
			startActivity(new Intent(this,ChangPhoneNumberActivity.class));
			break;
		case R.id.gesture_pwd_lay:
			// 进入手势密码设置页面
			startActivity(new Intent(this,GesturePwdActivity.class));
			break;
			case R.id.acc_logout:
				// The dialog is shown before its listener is attached, but a button press can only
				// come after this handler returns, so the listener is in place by then.
				final ClearCacheDialog dialog = new ClearCacheDialog(this, "退出登录","确定要退出登录吗？");
				dialog.show();
				dialog.setClicklistener(new ClearCacheDialog.OnDialogClickListener() {
					@Override
					public void onConfirm() {
						// Only sends the request; the page closes later in finishCallBack, and
						// only if the logout succeeds.
						loginOut();
						dialog.dismiss();
					}
					@Override
					public void onCancel() {
						dialog.dismiss();
					}
				});
				break;
		default:
			break;
		}
	}

	private void loginOut(){
		AccountServiceBase mCommonUser = AccountService.getInstance();
		mCommonUser.register(this);
		// Registers this activity so the logout reply reaches finishCallBack with the tag
		// "loginOut".
		mCommonUser.loginOut(AccountRequests.buildUnReadMsgRequest());
	}

	@Override
	public void finishCallBack(String tag, String status, Object data, String... msg) {
		if ("loginOut".equals(tag)) {//通知退出
			if ("0".equals(status)) {//退出成功
				UserInfoStore.getInstance().clearAll();
				AppPreferences.setMessageStatus(false);
				finish();
			}
		}else if ("getMyUserInfo".equals(tag)){
			if ("0".equals(status)) {
				// The payload is cast to MyInfoDTO only after status "0"; it is also stored in
				// UserInfoStore before the three fields are shown through StringUtil.toDisplay.
				MyInfoDTO myInfoDTO = (MyInfoDTO) data;
				UserInfoStore.getInstance().setMyInfoDTO(myInfoDTO);
				account_name_value.setText((StringUtil.toDisplay(myInfoDTO.getReal_name())));
				social_security_value.setText(StringUtil.toDisplay(myInfoDTO.getCard_no()));
				phone_num_value.setText(StringUtil.toDisplay(myInfoDTO.getPhone_no()));
			}
		}
	}
}
