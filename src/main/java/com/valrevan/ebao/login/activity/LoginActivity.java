/*
 * Runs the login screen, which offers SMS-code login, password login by phone number, ID card or
 * other account name, and third-party login through UMShareAPI, and can register a phone number on
 * the spot. Clicks go through onViewClicked, which builds a JsonParams request with
 * AccountRequests and hands it to the shared AccountService; answers come back, keyed by command
 * name, to finishCallBack. SMS login takes two round trips: validateSmsCode goes first, and only
 * its "0" answer sends the actual login. The fields username, password, loginType and isThird are
 * set before each request and read again when the answer arrives, so they must describe the
 * attempt being answered.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.account.AccountServiceBase;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.state.login.LoginKey;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.activity.BindSocialCardActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.RegisterBean;
import com.valrevan.ebao.util.AppPreferences;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
	@BindView(R.id.rightTv)
	TextView rightTv;
	@BindView(R.id.tab_login_switch)
	TabLayout tabSwitch;
	@BindView(R.id.et_login_phone)
	EditTextWithDelete etLoginPhone;
	@BindView(R.id.et_login_validate_code)
	EditTextWithDelete etLoginValidateCode;
	@BindView(R.id.btn_login_send)
	Button btnLoginSend;
	@BindView(R.id.et_login_password)
	EditTextWithDelete etLoginPassword;
	@BindView(R.id.iv_login_hide)
	ImageView ivLoginHide;
	@BindView(R.id.rl_login_code)
	RelativeLayout rlLoginCode;
	@BindView(R.id.rl_login_password)
	RelativeLayout rlLoginPassword;
	@BindView(R.id.tv_login_forget)
	TextView tvLoginForget;

	private boolean isHidePassword = true;//该布尔值用于标志密码隐藏与显示，默认为密码隐藏
	/**
	 * Copied from UserInfoStore in initData; onCreate runs before the first onResume, so this
	 * holds the key as it was before onResume calls clearAll, and the password tab uses it to
	 * prefill the account field.
	 */
	private LoginKey mLoginKey;
	private String username;//保存登录输入的用户
	/**
	 * Shared 60-second countdown that keeps the SMS button disabled between sends; it is built
	 * once in initData.
	 */
	private CountDownTimer count;
	private int type = 0;//登录类型，0验证码登录，1密码登录
	/**
	 * Holds the last request built; SMS sends overwrite it, and third-party and password logins
	 * send it.
	 */
	private JsonParams mParams;
	private AccountServiceBase mUser;
	/**
	 * Login type sent with a login request and saved as the key's token: "1" mobile, "2" ID card,
	 * "3" other account name, "5" third-party, "6" SMS code.
	 */
	private String loginType;

	private UMShareAPI umShareAPI;
	/**
	 * Set by a completed third-party authorization; finishCallBack then records login mode 2
	 * instead of 1.
	 */
	private boolean isThird = false;
	/**
	 * Receives the outcome of getPlatformInfo for SHARE_MEDIA.WEIXIN, QQ and SINA; results reach
	 * it only because onActivityResult forwards them to umShareAPI.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}
		/**
		 * 授权完成
		 * @param platform 平台名称
		 * @param action 行为序号，开发者用不上
		 * @param data 用户资料返回
		 */
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// Only the fourth request argument differs per platform ("2" SINA, "3" QQ, "1"
			// WEIXIN); each sends the returned "uid" as account, an empty password and login type
			// "5".
			if (platform.equals(SHARE_MEDIA.SINA)) {
				Toast.makeText(LoginActivity.this,"新浪  授权成功",Toast.LENGTH_SHORT).show();
				mParams =	 AccountRequests.buildLoginByRegisterRequest(data.get("uid"), "", "5", "2");
			}else if (platform.equals(SHARE_MEDIA.QQ)){
				Toast.makeText(LoginActivity.this,"QQ  授权成功",Toast.LENGTH_SHORT).show();
				mParams =	 AccountRequests.buildLoginByRegisterRequest(data.get("uid"), "", "5", "3");
			}else if (platform.equals(SHARE_MEDIA.WEIXIN)){
				Toast.makeText(LoginActivity.this,"微信 授权成功",Toast.LENGTH_SHORT).show();
				mParams =	 AccountRequests.buildLoginByRegisterRequest(data.get("uid"), "", "5", "1");
			}
			// Kept so saveLoginKey can record the uid as the key once the login answer arrives.
			username = data.get("uid");
			loginType = "5";
			isThird = true;
			mUser.login(mParams);
		}

		/**
		 * 授权失败
		 * @param platform 平台名称
		 * @param action 行为序号，开发者用不上
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			if (platform.equals(SHARE_MEDIA.SINA)) {
				Toast.makeText(LoginActivity.this,"新浪  授权失败",Toast.LENGTH_SHORT).show();
			}else if (platform.equals(SHARE_MEDIA.QQ)){
				Toast.makeText(LoginActivity.this,"QQ  授权失败",Toast.LENGTH_SHORT).show();
			}else if (platform.equals(SHARE_MEDIA.WEIXIN)){
				Toast.makeText(LoginActivity.this,"微信 授权失败",Toast.LENGTH_SHORT).show();
			}

		}
		/**
		 * 授权取消
		 * @param platform 平台名称
		 * @param action 行为序号，开发者用不上
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			if (platform.equals(SHARE_MEDIA.SINA)) {
				Toast.makeText(LoginActivity.this,"新浪  授权取消",Toast.LENGTH_SHORT).show();
			}else if (platform.equals(SHARE_MEDIA.QQ)){
				Toast.makeText(LoginActivity.this,"QQ  授权取消",Toast.LENGTH_SHORT).show();
			}else if (platform.equals(SHARE_MEDIA.WEIXIN)){
				Toast.makeText(LoginActivity.this,"微信 授权取消",Toast.LENGTH_SHORT).show();
			}
		}
	};    private String password;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		initData();
	}

	/**
	 * Countdown length and tick interval in milliseconds: 60000 ms in total, ticking every 1000
	 * ms.
	 */
	private static final long total_time = 60000;
	private static final long time = 1000;
	private void initData() {
		rightTv.setText("注册");
		setTitle("登录");
		umShareAPI = UMShareAPI.get(this);
		mUser = AccountService.getInstance();
		// Registration with AccountService is what routes request answers to finishCallBack.
		mUser.register(this);
		rightTv.setTextColor(getResources().getColor(R.color.color_black_666666));
		rightTv.setVisibility(View.VISIBLE);
		tabSwitch.addTab(tabSwitch.newTab().setText("验证码登录"));
		tabSwitch.addTab(tabSwitch.newTab().setText("账号密码登录"));
		// Attached only after both addTab calls, so the automatic selection of the first tab never
		// reaches onTabSelected; the starting state comes from type's default of 0 and the layout
		// as inflated.
		tabSwitch.addOnTabSelectedListener(this);
		mLoginKey = UserInfoStore.getInstance().getLoginKey();
		AccountService.getInstance().register(this);		//监听数据返回
		count = new CountDownTimer(total_time, time) {
			@Override
			public void onTick(long l) {
				//设置短信的重新获取的时间为不可点击
				btnLoginSend.setEnabled(false);
				//每隔1秒剩余时间更新一次
				String btnText ;
				// Integer division of the remaining milliseconds: with l = 42600 the button reads
				// "重新获取42".
				btnText = "重新获取" + l / 1000 ;
				btnLoginSend.setText(btnText);
			}
			@Override
			public void onFinish() {
				//设置短信获取文字为可点击
				btnLoginSend.setEnabled(true);
				btnLoginSend.setText(R.string.resend_check_code); //短信重新获取已恢复到最初状态
			}
		};
	}

	/**
	 * Runs on every return to this screen, including back from the register or forgot-password
	 * screens, so the user store is cleared each time; mLoginKey was already copied in initData.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//登录时清空login信息
		UserInfoStore.getInstance().clearAll();
	}

	@OnClick({R.id.rightTv, R.id.btn_login_send, R.id.btn_login_login,
			R.id.iv_login_hide, R.id.tv_login_forget, R.id.iv_login_wechat, R.id.iv_login_tencent, R.id.iv_login_sina
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rightTv:	//注册
				startActivity(new Intent(this, RegisterActivity.class));
				break;
			case R.id.btn_login_send:	//短信
				username = etLoginPhone.getText().toString().trim();
				// Only emptiness is checked here; the number's format is left to the server, whose
				// answer arrives as "sendSmsCode".
				if (!TextUtils.isEmpty(username)) {
					//开始计时
					count.start();
					// Disabled at once rather than waiting for the first onTick; onFinish enables
					// it again after 60 s.
					btnLoginSend.setEnabled(false);
					mParams = AccountRequests.buildBindPhoneRequest(username, "3");
					mUser.sendSmsCode(mParams);
				} else {
					ToastUtil.showToast(this, "请先输入手机号码");
				}
				break;
			case R.id.iv_login_hide:	//密码是否隐藏
				// The flag and the eye icon are flipped together so the next click takes the other
				// branch.
				if (isHidePassword){
					//设置密码显示
					ivLoginHide.setImageResource(R.mipmap.eye_login_open);
					etLoginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					//光标移到末尾
					etLoginPassword.setSelection(etLoginPassword.length());
					isHidePassword = false;
				}else{
					//设置密码隐藏
					etLoginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
					ivLoginHide.setImageResource(R.mipmap.eye_login_close);
					//光标移到末尾
					etLoginPassword.setSelection(etLoginPassword.length());
					isHidePassword = true;
				}
				break;
			case R.id.btn_login_login:	//登录
				// Both fields are read whatever the tab, so password is current when saveLoginKey
				// runs.
				username = etLoginPhone.getText().toString().trim();
				password = etLoginPassword.getText().toString().trim();
				// Code tab needs both the phone and the code, then only validates the code; the
				// login itself is sent from finishCallBack on a "0" answer.
				if (type == 0) {
					if (!TextUtils.isEmpty(username)) {
						if (!TextUtils.isEmpty(etLoginValidateCode.getText().toString().trim())){
							String checkCode = etLoginValidateCode.getText().toString().trim();
							mUser.validateSmsCode(AccountRequests.buildValidateSmsRequest(username, checkCode));
						}else {
							ToastUtil.showToast(this, "请先输入验证码");
						}
					} else {
						ToastUtil.showToast(this, "请先输入手机号码");
					}
				} else {

					if (!TextUtils.isEmpty(username)) {
						// Mobile is tested before ID card, so a value passing both checks goes as
						// type "1"; anything passing neither goes as "3". The password is sent as
						// its md5 hash, and an empty one is not rejected here.
						if (ValidateUtil.isMobileNumber(username)) {
							loginType = "1";
							mParams = AccountRequests.buildLoginByRegisterRequest(username, CommonUtils.md5(password), loginType, "");
						} else if (ValidateUtil.isIdCardNumber(username)){
							loginType = "2";
							mParams = AccountRequests.buildLoginByRegisterRequest(username, CommonUtils.md5(password), loginType, "");
						} else {
							loginType = "3";
							mParams = AccountRequests.buildLoginByRegisterRequest(username, CommonUtils.md5(password), loginType, "");
						}
						// The answer arrives in finishCallBack under the command "login".
						mUser.login(mParams);
					} else {
						ToastUtil.showToast(this, "请先输入手机号/身份证号");

					}
				}
				break;
			case R.id.tv_login_forget:
				startActivity(new Intent(this, ForgetPasswordActivity.class));
				break;
			case R.id.iv_login_wechat:
				//微信
				umShareAPI.getPlatformInfo(LoginActivity.this,SHARE_MEDIA.WEIXIN,umAuthListener);
				break;
			case R.id.iv_login_tencent:
				//QQ
				umShareAPI.getPlatformInfo(LoginActivity.this,SHARE_MEDIA.QQ,umAuthListener);
				break;
			case R.id.iv_login_sina:
				//新浪微博
				umShareAPI.getPlatformInfo(LoginActivity.this,SHARE_MEDIA.SINA,umAuthListener);
				break;
		}
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Positions follow the addTab order in initData: 0 is code login, 1 is password login. Tab
		// 0 empties the account field; tab 1 prefills it only when the stored login mode is 1,
		// which finishCallBack sets for every non-third-party login.
		switch (tab.getPosition()) {
			case 0:
				etLoginPhone.setHint("请输入手机号码");
				rlLoginCode.setVisibility(View.VISIBLE);
				rlLoginPassword.setVisibility(View.GONE);
				type = 0;
				etLoginPhone.setText("");
				break;
			case 1:
				type = 1;
				rlLoginCode.setVisibility(View.GONE);
				rlLoginPassword.setVisibility(View.VISIBLE);
				etLoginPhone.setHint("请输入手机号/身份证号");
				if (UserInfoStore.getInstance().getLoginMode() == 1 && mLoginKey != null){
					etLoginPhone.setText(mLoginKey.getKey());
				}
				break;
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	/**
	 * Dispatches AccountService answers by command; in each branch "0" means success, and only the
	 * codes listed get handling here.
	 */
	@Override
	public void finishCallBack(String command, String code, Object obj, String... params) {
		super.finishCallBack(command, code, obj, params);
		//登录
		if ("login".equals(command)) {
			// A login code other than "0" gets no handling in this override; obj is cast to
			// UserDTO only on success.
			if (code.equals("0")) {
				UserInfoStore.getInstance().setUserDTO((UserDTO) obj);
				if (isThird){
					UserInfoStore.getInstance().setLoginMode(2);
				}else {
					UserInfoStore.getInstance().setLoginMode(1);
				}
				//存储登录信息
				saveLoginKey();
				// Sets the gesture count for this miId back to 5 on each successful login.
				AppPreferences.saveGestureCount(((UserDTO) obj).getMiId(), 5);
				ToastUtil2.showToast(this, "登录成功");
				//清除其他页面缓存
				ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
			}
			//短信验证码发送
		} else if ("sendSmsCode".equals(command)) {
			switch (code) {
				case "0":
					ToastUtil.showToast(this, "验证码发送成功 ");
					break;
				// "60008" offers to register the number; confirming sends phoneRegister with the
				// current phone field, and its answer lands in the branch below.
				case "60008":
					DialogUtils.showCircleDialog(this, "提示！", "该手机号未注册，是否进行注册", "是", "否", "",2, new DialogUtils.ConfirmCallback() {
						@Override
						public void onConfirm() {
							mUser.phoneRegister(AccountRequests.buildUserNameRequest(etLoginPhone.getText().toString().trim()));
						}
						@Override
						public void onCancel() {

						}
					});
					break;
			}
			//自动注册
		} else if (command.equals("phoneRegister")){
			switch (code){
				case "0":
					// Copies the registration result into a new UserDTO and sets mode 1, so the
					// user counts as logged in without a separate login call; no LoginKey is saved
					// on this path.
					RegisterBean bean = (RegisterBean) obj;
					RegisterBean.DataBean resultBean = bean.getData();
					UserDTO mUserDTO = new UserDTO();
					mUserDTO.setId(resultBean.getId());
					mUserDTO.setUserCode(resultBean.getUserCode());
					mUserDTO.setUserName(resultBean.getUserName());
					mUserDTO.setMiId(resultBean.getMiId());
					mUserDTO.setRoleId(resultBean.getRoleId());
					mUserDTO.setRetire_flag(resultBean.getRetire_flag());
					UserInfoStore.getInstance().setUserDTO(mUserDTO);
					UserInfoStore.getInstance().setLoginMode(1);
					DialogUtils.showCircleDialog(this, "注册成功！", "建议您绑定社保卡", "立即绑定","以后再说","绑定社会保障卡才可以使用和个人相关的医保功能", 2, new DialogUtils.ConfirmCallback() {
						// Both buttons leave through finishActivitiesAbove; only confirm also
						// shows the success toast and opens BindSocialCardActivity.
						@Override
						public void onConfirm() {
							ToastUtil2.showToast(LoginActivity.this, "登录成功");
							ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
							startActivity(new Intent(LoginActivity.this, BindSocialCardActivity.class));
						}

						@Override
						public void onCancel() {
							ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
						}
					});
					break;
				// Each failure code shows a one-button dialog with its own message and changes no
				// state.
				case "39101":
					DialogUtils.showCircleDialog(this, "注册失败！", "手机号码错误", "确定", "", "",1, new DialogUtils.ConfirmCallback() {
						@Override
						public void onConfirm() {
						}
						@Override
						public void onCancel() {
						}
					});
					break;
				case "39102":
					DialogUtils.showCircleDialog(this, "注册失败！", "该手机号已被用于注册过", "确定", "", "",1, new DialogUtils.ConfirmCallback() {
						@Override
						public void onConfirm() {
						}
						@Override
						public void onCancel() {
						}
					});
					break;
				case "39103":
					DialogUtils.showCircleDialog(this, "注册失败！", "注册失败", "确定", "", "",1, new DialogUtils.ConfirmCallback() {
						@Override
						public void onConfirm() {
						}
						@Override
						public void onCancel() {
						}
					});
					break;
				case "39104":
					DialogUtils.showCircleDialog(this, "注册失败！", "注册发生异常，请稍后重试", "确定", "", "",1, new DialogUtils.ConfirmCallback() {
						@Override
						public void onConfirm() {
						}
						@Override
						public void onCancel() {
						}
					});
					break;
			}
			//验证短信验证码
		} else if ("validateSmsCode".equals(command)) {
			// Any code other than "0" only shows a toast; "0" sends the real login with type "6",
			// an empty password and the account read again from the phone field.
			switch (code) {
				case "60006":
					ToastUtil.showToast(this, "验证不一致验证失败");
					break;
				case "60003":
					ToastUtil.showToast(this, "验证码验证失败");
					break;
				case "60004":
					ToastUtil.showToast(this, "验证码不存在，验证失败");
					break;
				case "60005":
					ToastUtil.showToast(this, "验证码超时，验证失败");
					break;
				case "0":
					//登录
					loginType = "6";
					mUser.login(AccountRequests.buildLoginByRegisterRequest(etLoginPhone.getText().toString().trim(), "", "6", ""));
					break;
				default:
					ToastUtil.showToast(this, "验证失败");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarding to umShareAPI is what delivers a third-party authorization result to
		// umAuthListener.
		super.onActivityResult(requestCode, resultCode, data);
		//完成第三方登录回调
		umShareAPI.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 保存登录key, 用于保存自己的登录信息
	 */
	private void saveLoginKey() {
		// Builds a fresh key from the last attempt (key username, secret md5 of password, token
		// loginType) and it replaces the key in UserInfoStore.
		LoginKey loginKey = new LoginKey();
		loginKey.setKey(username); //用户名
		loginKey.setSecret(CommonUtils.md5(password)); //密码
		loginKey.setToken(loginType); //登录类型
		UserInfoStore.getInstance().setLoginKey(loginKey);
	}
}
