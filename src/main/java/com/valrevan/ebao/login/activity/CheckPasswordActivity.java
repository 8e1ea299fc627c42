/*
 * Asks the user to re-enter the account password before a follow-up step, chosen by the int extra
 * "com.valrevan.ebao.Extra": 8 updates social-security card info, 9 reports the card lost, 10
 * closes or replaces the gesture password, and any other value goes on to
 * CheckPhoneNumberActivity. The Next button is enabled only while the trimmed input is non-empty.
 * Clicking it sends the MD5 of the trimmed password to AccountService, which answers through
 * finishCallBack. That callback dispatches on the same flag. Wrong-password replies are counted in
 * UserInfoStore, and the fifth one in a row sends the user back to login.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.account.AccountServiceBase;
import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.sicard.SiCardActions;
import cn.valrevan.app.sicard.SiCardRequests;
import cn.valrevan.app.sicard.SiCardService;
import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.gesture.ui.GestureEditActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.validation.PasswordValidator;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.util.AppPreferences;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;

/**
 * 输入密码页面（含有输入密码，若密码正确执行发送请求）
 */

public class CheckPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Flow flag read from "com.valrevan.ebao.Extra" in onCreate.
	 */
	private int FROM_FLAG;
	private EditTextWithDelete mEditPassWord;
	private Button mBtnNext;
	/**
	 * The launching intent is kept and reused. In flow 9 and in the default flow it is retargeted
	 * with setClass, so all of its extras are passed on to CheckPhoneNumberActivity.
	 */
	private Intent intent;
	private TextView tvTopTip;
	private DaoManager dbHelper;
	/**
	 * Read from PARAM_INTENT_FLAG, with 2 as the default. It is only used in flow 10, where 1
	 * means close the gesture password and any other value means replace it.
	 */
	private int flag;
	/**
	 * Required in flow 10, where sendReqLostGesture dereferences it without a null check.
	 */
	private DbUserSwitch dbUserSwitch; // 手势密码数据
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_password);
		intent = this.getIntent();
		dbHelper = DaoManager.getInstance(this);
		// A missing extra gives 0, which takes the default flow in both initView and
		// finishCallBack.
		FROM_FLAG = intent.getIntExtra("com.valrevan.ebao.Extra", 0);
		flag = intent.getIntExtra("PARAM_INTENT_FLAG", 2);
		dbUserSwitch = (DbUserSwitch) intent.getSerializableExtra("dbUserSwitch");
		initView();
		setListener();
		// Called once after the listeners are set, so the button starts disabled while the field
		// is empty.
		checkBtnStatus();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText(R.string.check_pwd_title);
		mEditPassWord = (EditTextWithDelete) findViewById(R.id.et_check_phone_number);
		mBtnNext = (Button) findViewById(R.id.btn_check_next);

		TextView tvBottomTip = (TextView) findViewById(R.id.tv_bottom_tip);
		setTextPan(tvBottomTip, getString(R.string.check_pwd_tip1));
		tvTopTip = (TextView) findViewById(R.id.tv_tip_top);

		switch (FROM_FLAG) {
            case 8:
                mBtnNext.setText(R.string.finish);
                tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2),"变更社保卡信息"));
                break;
            // In flow 9 the finish label is overwritten at once by the AppConfig.enableLog check.
            // That same switch decides in finishCallBack whether flow 9 first goes to the
            // phone-number check or reports the loss right away.
            case 9:
                mBtnNext.setText(R.string.finish);
                tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2),"临时挂失社保卡"));
                if (AppConfig.enableLog) {
                    mBtnNext.setText("下一步");
                } else {
                    mBtnNext.setText("完成");
                }
                break;
            case 10:
                if (flag == 1) // 关闭手势密码
                    tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2),"关闭手势密码"));
                else
                    tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2),"更换新手势密码"));
                mBtnNext.setText(R.string.finish);
                break;
            default:
                tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2),"更换新手机号"));
                break;
		}

	}

	// 设置监听
	private void setListener() {
		mEditPassWord.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkBtnStatus();
			}
		});
		mBtnNext.setOnClickListener(this);
	}

	/**
	 * 设置按钮状态
	 */
	private void checkBtnStatus() {
		// Trimming keeps the button disabled for input made only of spaces.
		if (TextUtils.isEmpty(mEditPassWord.getText().toString().trim())) {
			mBtnNext.setEnabled(false);
		} else {
			mBtnNext.setEnabled(true);
		}
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_check_next:
			checkPwd();
			break;
		default:
			break;
		}
	}

	/**
	 * 验证密码
	 */
	private void checkPwd() {
		AccountServiceBase accountService = AccountService.getInstance();
		// Registering lets the service report the result to this activity's finishCallBack under
		// the action "validatePsd".
		accountService.register(this);
		// The text is trimmed before hashing, so leading and trailing spaces never reach the
		// server.
		accountService.validatePsd(AccountRequests
				.buildValidatePsdRequest(CommonUtils.md5(mEditPassWord
						.getText().toString().trim())));
	}

	/**
     * 密码格式验证：6到16位，只含数字和字母
     */
    private boolean validateFormat() {
        boolean flag = false;
        String password = mEditPassWord.getText().toString();
        if (!PasswordValidator.isValidPassword(password)) {
            if (password.length() >= 6 && password.length() <= 16) {
                ToastUtil2.showError(this, "密码格式不正确，请重新输入");
            } else {
                ToastUtil2.showError(this, "密码格式不正确，请重新输入");
            }
        } else {
            flag = true;
        }
        return flag;
    }

	
	
	@Override
	public void finishCallBack(String action, String returnCode, Object body,
			String... errorMsg) {
		if ("validatePsd".equals(action)) {
			if ("0".equals(returnCode)) {
                // A correct password resets the failure counter to 0.
                UserInfoStore.getInstance().setCurFrequency(0);
				switch (FROM_FLAG) {
				case 8:
					sendReqToUpdateSiCardInfo();
					break;
				case 9:
					if (AppConfig.enableLog) {
						intent.setClass(CheckPasswordActivity.this,
								CheckPhoneNumberActivity.class);
						intent.putExtra("com.valrevan.ebao.Extra", 9);
						startActivity(intent);
						mEditPassWord.setText("");
					} else {
						sendReqLostSiCard();
					}
					break;
                case 10:
                    sendReqLostGesture();
                    break;
				default:
					mEditPassWord.setText("");
					checkBtnStatus();
					intent.setClass(CheckPasswordActivity.this,
							CheckPhoneNumberActivity.class);
					startActivity(intent);
					break;
				}
            } else if (!"volley_not_net".equals(returnCode) && ("25008".equals(returnCode) || "25014".equals(returnCode))) {
                	// x is the number of earlier failures. With x = 0 the counter becomes 1 and
                	// the toast says 4 tries are left. With x = 4, 5-4-1 = 0, so the counter is
                	// reset, the stack above HomeActivity is cleared, and LoginActivity opens.
                	int x = UserInfoStore.getInstance().getCurFrequency();
            		if (5-x-1 == 0){
            			UserInfoStore.getInstance().setCurFrequency(0);
            			ScreenManager.getInstance().finishActivitiesAbove( HomeActivity.class );
            			startActivity(new Intent(this,LoginActivity.class));
            			ToastUtil.show(this, "密码错误,请重新登录");
            			finish();
            		}else{
            			UserInfoStore.getInstance().setCurFrequency(x + 1);
            			ToastUtil.show(this, "密码错误,还可输入"+(5-x-1)+"次");
            		}
            }
		} else if (SiCardActions.updateSiCardInfoAction.equals(action)) {
			// A non-zero code shows nothing and leaves this screen open.
			if ("0".equals(returnCode)) {
				ToastUtil2.showSuccess(this, "更改成功");
				finish();
				ScreenManager.getInstance().finishActivitiesAbove(
						HomeActivity.class);
			}
		} else if (SiCardActions.lostSiCardAction.equals(action)) { // 临时挂失社保卡请求实现;
			// The stack is cleared whatever the outcome. The "result" extra tells
			// TotalSICardReportLossActivity whether the submission succeeded.
			ScreenManager.getInstance()
					.finishActivitiesAbove(HomeActivity.class);
			Intent intent = new Intent(this, TotalSICardReportLossActivity.class);
			if ("0".equals(returnCode)) {
				ToastUtil2.showSuccess(this, "提交成功");
				intent.putExtra("result", true);
			} else {
				intent.putExtra("result", false);
			}
			startActivity(intent);
			finish();
		}

	}

	/**
	 * 为"找回密码"设置文字和点击事件
	 */
	private void setTextPan(TextView textview, String content) {
		// The span is added only when the text contains "找回密码", and it covers exactly those four
		// characters. Otherwise the TextView is left untouched.
		if (!TextUtils.isEmpty(content) && content.contains("找回密码")) {
			int start = content.indexOf("找回密码");
			SpannableString sp = new SpannableString(content);
			int color = getResources().getColor(R.color.color_blue_009eef);
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CheckPasswordActivity.this,
							CheckPhoneNumberActivity.class);
					// Flag 4 opens the phone-number check in a different mode from the flows
					// handled here.
					intent.putExtra("com.valrevan.ebao.Extra", 4);
					startActivity(intent);
				}
			};
			sp.setSpan(new EbaoClickSpan(color, listener), start, start + "找回密码".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textview.setText(sp);
			// A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
			textview.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
	
	/**
	 * -1 marks "no custom colour". Because -1 is also the ARGB value of opaque white, passing
	 * white falls back to the default link styling.
	 */
	public static class EbaoClickSpan extends ClickableSpan implements
			View.OnClickListener {
		private int color = -1;
		private View.OnClickListener onClickListener;

		public EbaoClickSpan(int color) {
			this.color = color;
		}

		public EbaoClickSpan(int color,
				View.OnClickListener onClickListener) {
			this.color = color;
			this.onClickListener = onClickListener;
		}

		@Override
		public void onClick(View widget) {
			if (onClickListener != null) {
				onClickListener.onClick(widget);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// With a custom colour only the text colour is set. The superclass call, which applies
			// the default link colour and underline, is skipped.
			if (color != -1) {
				ds.setColor(color);// 设置字体颜色
			} else {
				super.updateDrawState(ds);
			}
		}
	}
	
	/**
	 * 更新社保卡
	 */
	private void sendReqToUpdateSiCardInfo() {
		// The intent's extras must hold a SiCardInfoDTO under "com.ebao.net.Login.EXTRA_OBJ", and
		// getExtras() must not be null.
		JsonParams params = SiCardRequests
				.buildUpdateSiCardInfoRequest((SiCardInfoDTO) this.intent
						.getExtras().get(
								"com.ebao.net.Login.EXTRA_OBJ"));
		SiCardService.getInstance().sendRequest(params,SiCardActions.updateSiCardInfoAction);
	}

	/**
	 * 临时挂失社保卡
	 */
	private void sendReqLostSiCard() {
		// Built with the state-query builder from the user's MiId but sent under lostSiCardAction,
		// so the reply is handled by the lost-card branch of finishCallBack.
		JsonParams params = SiCardRequests
				.buildSiCardStateQueryRequest(
						"",
						UserInfoStore.getInstance().getUserDTO().getMiId());
		SiCardService.getInstance().sendRequest(params,SiCardActions.lostSiCardAction);
	}
	
	/**
	 * 关闭或更换手势密码
	 */
	private void sendReqLostGesture() {
	   // Stores 5 as this user's gesture count before either branch runs.
	   AppPreferences.saveGestureCount(dbUserSwitch.getMiId(), 5);
	   if (flag == 1) // 关闭手势密码
      {
          // 密码设置状态清除
          dbUserSwitch.setGestureStatus("0");
          dbUserSwitch.setInputCode("");
          dbHelper.updateUserSwitch(dbUserSwitch);
          finish();
      } else {
          // 新建手势密码页面
          Intent intent = new Intent(this, GestureEditActivity.class);
          intent.putExtra("dbUserSwitch", dbUserSwitch);
          startActivity(intent);
          finish();
      }
	}
	
	
    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	// Forwards the result code with no data to whichever activity started this one;
    	// requestCode is not checked.
    	setResult(resultCode);
	  }
	
}
