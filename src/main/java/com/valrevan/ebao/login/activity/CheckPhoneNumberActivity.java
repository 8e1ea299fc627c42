/*
 * Drives a phone-number screen that sends an SMS code, checks it, and then does one of several
 * things depending on the integer extra read in onCreate: it completes registration, binds or
 * changes the account phone, opens password setup, or sends a SiCardService request. Clicks start
 * requests on the AccountService instance, and that service reports back through finishCallBack,
 * keyed by method name. Each success branch there updates UserInfoStore and then either opens the
 * next screen or closes activities through ScreenManager. The fields phone, smscode and type carry
 * state from the click handlers into those callbacks, so each is read before the request whose
 * callback uses it. A 60-second CountDownTimer locks the send button while a code is outstanding.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.account.AccountServiceBase;
import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.sicard.SiCardActions;
import cn.valrevan.app.sicard.SiCardRequests;
import cn.valrevan.app.sicard.SiCardService;
import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.ChangPhoneNumberActivity;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.state.login.LoginKey;
import com.valrevan.ebao.state.login.LoginRequest;
import com.valrevan.ebao.util.AppPreferences;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.SmsValidate;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * @Desc:注册后进到此页面做手机号绑定
 */
public class CheckPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Countdown length in milliseconds: 60 * 1000 = 60000, so the send button stays locked for one
     * minute after each send.
     */
    private static final long                total_time = 60 * 1000;
    /**
     * Tick interval of 1000 ms; onTick divides the remaining milliseconds by 1000, so the label
     * counts down in whole seconds.
     */
    private static final long                time       = 1 * 1000;
    private Button mBtnCheckPhoneNext;//下一步按钮
    private Button mBtnCounterDown;//计数按钮
    private EditTextWithDelete  mEditPhone;//编辑框
    private EditTextWithDelete mEditCode;//编辑框
    /**
     * AccountService instance that addManager registers this activity with, so its bind, validate,
     * send and profile results reach finishCallBack.
     */
    private AccountServiceBase mUser;
    /**
     * Set only by finishRegister; saveLoginKey later stores its md5 as the login secret, so it
     * must still hold the code that was sent in the registration request.
     */
    private String              smscode;//校验码
    /**
     * Last phone read from the edit box by a click handler; the callbacks use it for the login
     * signature, the refreshed user phone, the saved login key and the saved messages.
     */
    private String              phone;//手机号码
    /**
     * The launching intent, reused as the intent for the next screen, so its extras, including the
     * type and FromLogin, carry forward.
     */
    private Intent              intent;//页面跳转
    //计数器
    private CountDownTimer      count;
    public static final String         source     = "com.valrevan.ebao.SOURCE";

    /**
     * Read from the com.valrevan.ebao.Extra extra, and -1 when that extra is absent; any value
     * other than 2, 6, 7 and 9 falls into the last branch of initView.
     */
    private int                 type;              //进入该页面来源 2-注册,7-绑定,6-更换
    private MyInfoDTO           mOldInfoDTO;
    /**
     * Sent with every SMS code request; initView derives it from type, so type 2 gives "1", types
     * 6 and 7 give "2", and all others give "3".
     */
    private String              operateType;
    /**
     * Label put back on the send button whenever a countdown is cancelled; initView replaces the
     * null start value from string resources.
     */
    private String              smsInfo    = null; //短信验证显示
    private String              smsCodeHit;
    /**
     * Toast text shown when sendSmsCode reports success; the type 2 branch swaps in a wording
     * about an SMS password.
     */
    private String              smsInfoTip = "发送验证码成功";

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phonenumber);
        // Registers with AccountService before any click can send a request, so no callback is
        // missed.
        addManager();
        intent = getIntent();
        type = intent.getIntExtra("com.valrevan.ebao.Extra", -1);
        initView();
        setListener();
        // Runs once while both boxes are still empty, so the finish button starts disabled.
        checkBtnStatus();

        // Snapshot of the profile taken before any change; for type 6, addChangeInfoMsgDb reads
        // the old phone from it after getMyUserInfo has replaced the stored profile.
        mOldInfoDTO = UserInfoStore.getInstance().getMyInfoDTO();
        // For every type except 6, a stored profile that already has a phone locks the phone box
        // and fills it with the user's phone. Setting that text fires the watcher, which calls
        // count.cancel() when the text is 11 characters long, so setListener must already have
        // run.
        if (UserInfoStore.getInstance().getMyInfoDTO() != null && (type != 6
                && !TextUtils.isEmpty(UserInfoStore.getInstance().getMyInfoDTO()
                .getPhone_no()))) {
            setPhoneEditEnabled();
            mEditPhone.setText(UserInfoStore.getInstance().getUserDTO().getPhone());
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        initTopbar();

        mEditPhone = (EditTextWithDelete) findViewById(R.id.et_check_phone_number);
        mEditCode = (EditTextWithDelete) findViewById(R.id.et_check_phone_number_code);
        mBtnCounterDown = (Button) findViewById(R.id.btn_count_down);
        mBtnCheckPhoneNext = (Button) findViewById(R.id.btn_check_phone_next);

        smsInfo = getString(R.string.send_check_code);
        smsCodeHit = getString(R.string.check_phone_code_tip);
        // 2-注册,7-绑定,6-更换
        if (type == 2) {
            operateType = "1";//操作类型 1-注册绑定 2-已绑定，更新操作 3-忘记密码
            tvTitle.setText(R.string.register_bind_phone_number);
            mBtnCheckPhoneNext.setText(R.string.register_finish);
            smsInfo = getString(R.string.send_check_code_pwd);
            smsCodeHit = "请输入短信密码";
            smsInfoTip = "发送短信密码成功";
        } else if (type == 7) {
            operateType = "2";
            tvTitle.setText(R.string.register_bind_phone_number);
            mBtnCheckPhoneNext.setText(R.string.finish);
        } else if (type == 6) {
            operateType = "2";
            tvTitle.setText(R.string.change_bind_phone_number);
            mBtnCheckPhoneNext.setText(R.string.finish);
        } else if (type == 9) {
            tvTitle.setText("手机号");
            operateType = "3";
        } else {
            operateType = "3";
            tvTitle.setText(R.string.find_pwd_phone_number);
            setPhoneEditEnabled();
        }

        mBtnCounterDown.setText(smsInfo);
        mEditCode.setHint(smsCodeHit);
    }

    private void setListener() {
        //用户输入手机号
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an input of exactly 11 characters enables sending, and any other length
                // disables it. Reaching 11 characters cancels a running countdown and resets the
                // label, so correcting the number allows an immediate resend.
                if (s.length() != 11) {
                    //不符合条件不能点击
                    mBtnCounterDown.setEnabled(false);
                } else {
                    //点击后自动启动定时器，手机号稍微改变后，需要将定时器清空，让用户可以发送验证码
                    count.cancel();
                    mBtnCounterDown.setText(smsInfo);
                    mBtnCounterDown.setEnabled(true);
                }
                //设置button状态
                checkBtnStatus();
            }
        });
        //用户输入验证码
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnStatus();
            }
        });
        //设置点击事件
        mBtnCounterDown.setOnClickListener(this);
        mBtnCheckPhoneNext.setOnClickListener(this);
        //new 一个60秒的倒计时
        count = new CountDownTimer(total_time, time) {
            //每隔time执行
            @Override
            public void onTick( long leftTime) {
                // For example, with 42500 ms left, integer division gives 42500 / 1000 = 42, so
                // the label ends in 42.
                String text = getString(R.string.resend_check_code) + " " + leftTime / 1000;
                mBtnCounterDown.setText(text);
            }

            //总时长结束时执行
            @Override
            public void onFinish() {
                // Re-enables sending once the 60 seconds run out; the next send disables the
                // button again.
                mBtnCounterDown.setEnabled(true);
                mBtnCounterDown.setText(R.string.resend_check_code);
            }
        };
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_count_down://获取验证码
                // The phone must pass ValidateUtil.isMobilePhone before any code request is sent.
                if (validateFormat()) {
                    sendCheckCode();
                }
                break;
            case R.id.btn_check_phone_next:
                // Registration (type 2) submits the phone and code in one loginByRegister call;
                // the other types verify the code first, and the next step waits for the
                // validation or binding callback.
                if (type == 2) {
                    finishRegister();
                } else {
                    //点击完成，验证验证码
                    checkCode();
                }
                break;
        }
    }

    /**
     * 完成注册，绑定手机 登陆
     */
    private void finishRegister() {
        phone = mEditPhone.getText().toString().trim();
        smscode = mEditCode.getText().toString().trim();
        // This AccountService instance is registered with the activity before the call, so its
        // loginbyregister result reaches finishCallBack.
        AccountServiceBase accountService = AccountService.getInstance();
        accountService.register(this);

        // Uses the username and password kept in the stored LoginRequest, so an earlier
        // registration step must have filled it. The code is sent as its md5 hash, and
        // saveLoginKey stores the same hash.
        LoginRequest loginRequest = UserInfoStore.getInstance().getLoginRequest();

        JsonParams params = AccountRequests.buildPhoneRegisterRequest(
                loginRequest.getUserName(), loginRequest.getPassword(),
                CommonUtils.md5(smscode), phone);
        accountService.loginByRegister(params);
    }

    //添加管理器
    private void addManager() {
        mUser = AccountService.getInstance();
        mUser.register(this);
    }

    /**
     * 验证手机号格式
     */
    private boolean validateFormat() {
        boolean bRet = true;
        // Checks the raw untrimmed text, unlike the send and check paths, which trim it.
        String phone = mEditPhone.getText().toString();
        if (!ValidateUtil.isMobilePhone(phone)) {
            bRet = false;
            ToastUtil2.show(this, "手机号格式不正确，请重新输入");
        }
        return bRet;
    }

    /**
     * 验证验证码
     */
    private void checkCode() {

        //获取用户手机号和短信验证码
        phone = mEditPhone.getText().toString().trim();
        String verCode = mEditCode.getText().toString().trim();
        // Only a 6-character code is submitted; any other length shows a toast and sends nothing.
        if (verCode.length() != 6) {
            ToastUtil2.show(this, "验证码长度不正确，请重新输入");
        } else {
            // Bind and change (types 7 and 6) go straight to bindPhoneNum with the user's miId;
            // the other types call validateSmsCode, and its callback picks the next screen.
            if (7 == type || 6 == type) {
                mUser.bindPhoneNum(AccountRequests.buildBindCardVerifyRequest(
                        UserInfoStore.getInstance().getUserDTO().getMiId(), phone, verCode));
            } else {
                mUser.validateSmsCode(AccountRequests.buildValidateSmsRequest(phone, verCode));
            }
        }
    }

    //获取验证码
    private void sendCheckCode() {
        // The countdown starts and the button locks before the request goes out, so repeated taps
        // cannot send twice; a failed sendSmsCode callback undoes both.
        count.start();
        mBtnCounterDown.setEnabled(false);
        //获取用户输入手机号码
        phone = mEditPhone.getText().toString().trim();

        JsonParams params = AccountRequests.buildSmsCodeRequest(phone, operateType);
        mUser.sendSmsCode(params);
    }

    @Override
    public void finishCallBack( String method, String errorNo, Object in, String... customParams) {
        if ("sendSmsCode".equals(method)) {
            if ("0".equals(errorNo)) {
                ToastUtil2.show(this, smsInfoTip);
            } else {
                // On any non-zero errorNo the countdown is cancelled and the button is restored,
                // so the user can retry at once.
                count.cancel();
                mBtnCounterDown.setText(smsInfo);
                mBtnCounterDown.setEnabled(true);
            }
        } else if ("validateSmsCode".equals(method)) {
            if ("0".equals(errorNo)) {
                SmsValidate data = (SmsValidate) in;
                // Stores the onlyCode returned by the server and sets the login request's
                // signature to the verified phone for the following screens. Failures show nothing
                // in this branch.
                UserInfoStore.getInstance().setOnlyCode(data.getData().getOnlyCode());
                ToastUtil2.show(this, "校验码验证成功");
                UserInfoStore.getInstance().getLoginRequest()
                        .setSignature(phone);
                // For types 7 and 6, checkCode calls bindPhoneNum instead of validateSmsCode; this
                // branch forwards to ChangPhoneNumberActivity, clearing the activities above it.
                if (7 == type || 6 == type) {
                    intent.setClass(this, ChangPhoneNumberActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mEditCode.setText("");
                    startActivity(intent);
                } else if (type == 9) {
                    // Type 9 sends a SiCardService query with an empty first argument and the
                    // user's miId; its reply arrives under lostSiCardAction further below.
                    SiCardService.getInstance().sendRequest(SiCardRequests.buildSiCardStateQueryRequest("",
                            UserInfoStore.getInstance().getUserDTO().getMiId()), SiCardActions.lostSiCardAction);
                } else {
                    // Every remaining type opens SetPasswordActivity with the launching intent's
                    // extras.
                    intent.setClass(this, SetPasswordActivity.class);
                    mEditCode.setText("");
                    startActivity(intent);
                }
            }

        } else if ("bindPhoneNum".equals(method)) {
            if ("0".equals(errorNo)) {//绑定成功
                // Writes the new phone into the stored UserDTO at once and then fetches the full
                // profile; the getMyUserInfo branch finishes the flow.
                refreshUserInfoDTOData();
                mUser.getMyUserInfo(AccountRequests.buildUserInfoRequest(UserInfoStore.getInstance().getUserDTO().getId(), UserInfoStore.getInstance().getUserDTO().getMiId()));
                if (7 == type) {
                    ToastUtil2.showSuccess(this, "绑定成功");
                } else if (6 == type) {
                    ToastUtil2.showSuccess(this, "更换成功");
                }
            }
        } else if ("getMyUserInfo".equals(method)) {
            if ("0".equals(errorNo)) {
                UserInfoStore.getInstance().setMyInfoDTO((MyInfoDTO) in);
            } else {
                ToastUtil2.show(this, "用户信息刷新失败");
            }
            // The message is saved whether or not the refresh succeeded; when it failed, the
            // message falls back to the phone typed on this screen.
            addChangeInfoMsgDb("0".equals(errorNo) ? (MyInfoDTO) in : null);
            // Binding (type 7) entered from login closes the activities above HomeActivity, and
            // otherwise above AccountManagementActivity; a change (type 6) always returns to
            // AccountManagementActivity.
            if (7 == type) {
                if (intent.getBooleanExtra("FromLogin", false)) {
                    ScreenManager.getInstance().finishActivitiesAbove(
                            HomeActivity.class);
                } else {
                    ScreenManager.getInstance().finishActivitiesAbove(
                            AccountManagementActivity.class);
                }
            } else if (6 == type) {
                ScreenManager.getInstance().finishActivitiesAbove(
                        AccountManagementActivity.class);
            }
        } else if (SiCardActions.lostSiCardAction.equals(method)) {
            // The report screen receives a result extra of true on errorNo "0" and false
            // otherwise, and opens after everything above HomeActivity is closed.
            Intent mSICardIntent = new Intent(this, TotalSICardReportLossActivity.class);
            if ("0".equals(errorNo)) {
                ToastUtil2.showSuccess(this, "提交成功");
                mSICardIntent.putExtra("result", true);
            } else {
                mSICardIntent.putExtra("result", false);
            }
            ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
            startActivity(mSICardIntent);
        } else if ("loginbyregister".equals(method)) {
            if ("0".equals(errorNo)) {
                // On success, the returned UserDTO becomes the current user with login mode 1, the
                // login key is saved, and that miId's gesture count is set to 5 before the stack
                // returns to HomeActivity.
                UserInfoStore.getInstance().setUserDTO((UserDTO) in);
                UserInfoStore.getInstance().setLoginMode(1);
                saveLoginKey();
                AppPreferences.saveGestureCount(((UserDTO) in).getMiId(), 5);
                ToastUtil2.showSuccess(this, "登录成功");

                ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                //登录注册成功添加注册成功消息弹窗
                addRegisterSucMsg(((UserDTO) in).getMiId());
            } else if ("25022".equals(errorNo)) {
                // Server code 25022 tells the user to log in directly; any other failure shows
                // nothing here.
                ToastUtil2.show(this, "该账号已注册,请直接登录");
            }
        }
    }

    /**
     * 保存登录Key
     */
    private void saveLoginKey() {
        LoginKey loginKey = new LoginKey();
        // The key is the phone and the secret is the md5 of smscode, matching the hash sent in
        // finishRegister; the token is the literal "1".
        loginKey.setKey(phone);
        loginKey.setSecret(CommonUtils.md5(smscode));
        loginKey.setToken("1");
        UserInfoStore.getInstance().setLoginKey(loginKey);
    }

    /**
     * 修改手机号成功后刷新页面信息
     */
    private void refreshUserInfoDTOData() {
        UserDTO user = UserInfoStore.getInstance().getUserDTO();
        // Leaves the stored user unchanged when there is none or when no phone was read.
        if (null != user && !TextUtils.isEmpty(phone)) {//修改成功的手机号
            user.setPhone(phone);
            UserInfoStore.getInstance().setUserDTO(user);
        }
    }
    /**
     * 设置button是否可点击
     */
    private void checkBtnStatus() {
        // Enables the finish button only when the trimmed phone is exactly 11 characters and the
        // trimmed code is non-empty; a 10-character phone keeps it disabled even with a code
        // typed.
        if (!TextUtils.isEmpty(mEditPhone.getText().toString().trim())
                && !TextUtils.isEmpty(mEditCode.getText().toString().trim())
                && mEditPhone.getText().toString().trim().length() == 11) {
            mBtnCheckPhoneNext.setEnabled(true);

        } else {
            mBtnCheckPhoneNext.setEnabled(false);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (count != null) {
            count = null;
        }
    }

    /**
     * This saves an unread message for the current user. Only types 7 and 6 set a title and
     * content. When `myInfoDTO` is null, the phone entered on this screen is used instead.
     */
    private void addChangeInfoMsgDb(MyInfoDTO myInfoDTO) {
        UserDTO user = UserInfoStore.getInstance().getUserDTO();
        if (null != user) {
            String miId = user.getMiId();
            DbMessage mDbMessage = new DbMessage();
            mDbMessage.setMiId(miId);
            mDbMessage.setRead_flag("0");
            mDbMessage.setSend_time(System.currentTimeMillis() + "");
            if (7 == type) {
                mDbMessage.setTitle("手机号绑定成功");
                mDbMessage.setContent("恭喜您，绑定手机号码成功；您的绑定手机号为"
                        + (myInfoDTO != null ? myInfoDTO.getPhone_no() : phone) + "。");

            } else if (6 == type) {
                mDbMessage.setTitle("修改手机号成功");
                mDbMessage.setContent("恭喜您，修改手机号码成功；您的绑定手机号由原来的"
                        + mOldInfoDTO.getPhone_no() + "成功更改为"
                        + (myInfoDTO != null ? myInfoDTO.getPhone_no() : phone) + "。");
            }
            DaoManager.getInstance(this).saveMessage(mDbMessage);
        } else {
            ToastUtil2.show(this, "用户未登录");
        }
    }

    @Override
    public void onBackPressed() {
        // Only a user in login mode 1 who reached binding (type 7) from login gets the prompt;
        // everyone else leaves through the normal back behaviour.
        if (UserInfoStore.getInstance().getLoginMode() == 1 && type == 7
                && intent.getBooleanExtra("FromLogin", false)) {
            final ClearCacheDialog dialog = new ClearCacheDialog(this, "绑定手机号", "立即绑定",
                    "暂不绑定", "为确保你的账户安全，请绑定手机号。");
            dialog.show();
            dialog.setClicklistener(
                    new ClearCacheDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming only dismisses the dialog, so the user stays on the
                            // screen to bind.
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            // Declining opens LoginActivity with extra 7 and then closes this
                            // screen.
                            Intent intent = new Intent(CheckPhoneNumberActivity.this,
                                    LoginActivity.class);
                            intent.putExtra("com.valrevan.ebao.Extra", 7);
                            startActivity(intent);
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    private void setPhoneEditEnabled() {
        // The phone box is locked only when a UserDTO is stored; otherwise it stays editable.
        if(UserInfoStore.getInstance().getUserDTO()!=null){
            mEditPhone.setEnabled(false);
            mEditPhone.setFocusable(false);
        }
    }

    /**
     * 注册成功消息
     */
    private void addRegisterSucMsg(String miId) {
        // Saved for the newly logged-in miId as an unread message, with the current epoch
        // milliseconds as its send time.
        DbMessage mDbMessage = new DbMessage();
        mDbMessage.setMiId(miId);
        mDbMessage.setRead_flag("0");
        mDbMessage.setSend_time(System.currentTimeMillis() + "");
        mDbMessage.setTitle("注册成功");
        mDbMessage.setContent("恭喜你，注册成功！");
        DaoManager.getInstance(this).saveMessage(mDbMessage);
    }
}
