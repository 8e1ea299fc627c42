/*
 * Drives a sign-in screen for a third-party account that either logs in or verifies identity,
 * chosen by an integer intent extra. Two text fields feed a shared watcher that enables the submit
 * button only while both hold non-blank text. A click builds a request through AccountRequests
 * with an MD5 of the trimmed password and hands it to the shared account service. That service
 * reports back through finishCallBack, which branches on the request name. The userName, password
 * and loginType fields are set at submit time and read again in the callback when the result
 * arrives.
 */
package com.valrevan.ebao.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.account.AccountServiceBase;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.state.login.LoginKey;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

public class ThirdLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditTextWithDelete mUser;
    private Button mSubmit;
    private EditTextWithDelete mPsd;
    /**
     * Account-type label from the intent; it is used in the hint, highlighted in the tip text and
     * compared against the mail label in checkInfo.
     */
    private String tip;
    private AccountServiceBase mComUser;//用户管理
    private TextWatcher textWatcher;
    /**
     * Set to 1 for login; any other value, including the default -1, selects the verification
     * flow.
     */
    private int type;
    private String loginType;
    /**
     * Kept from the last submit so finishCallBack and saveLoginKey can reuse the values after the
     * asynchronous reply.
     */
    private String userName;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_login);
        initManager();
        initView();
    }

    private void initManager() {
        mComUser= AccountService.getInstance();
        // Registering this activity is what routes the service's results into finishCallBack.
        mComUser.register(this);
    }

    private void initView() {
        textWatcher = new TextWatcher() {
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
        };
        mUser = (EditTextWithDelete) findViewById(R.id.third_user_name);
        mUser.addTextChangedListener(textWatcher);

        mPsd = (EditTextWithDelete) findViewById(R.id.third_user_psd);
        mPsd.addTextChangedListener(textWatcher);

        mSubmit = (Button) findViewById(R.id.btn_third_register_next);
        mSubmit.setOnClickListener(this);
        type = getIntent().getIntExtra("com.valrevan.ebao.Extra", -1);
        tip = getIntent().getStringExtra("com.ebao.net.Login.TIP");
        TextView textView = (TextView) findViewById(R.id.tv_third_login_tip);
        initTopbar();

        // With tip "X", the hint reads "请输入X用户名".
        mUser.setHint("请输入" + tip + "用户名");
        if (1 == type) {
            tvTitle.setText(R.string.login);
            mSubmit.setText(R.string.login);
            setTextPan(textView, String.format(getString(R.string.register_third_tip), tip, "登录"));

        } else {
            tvTitle.setText(R.string.register);
            setTextPan(textView, String.format(getString(R.string.register_third_tip), tip, "验证"));
        }

        // Runs once at startup so the button begins disabled when both fields are empty.
        checkBtnStatus();

    }

    /**
     * Both fields are trimmed first, so whitespace-only input still keeps the button disabled.
     */
    private void checkBtnStatus() {
        if (TextUtils.isEmpty(mUser.getText().toString().trim())
                || TextUtils.isEmpty(mPsd.getText().toString().trim())) {
            mSubmit.setEnabled(false);
        } else {
            mSubmit.setEnabled(true);
        }
    }

    /**
     * If tip is empty or absent from the text, it returns early and the TextView keeps its layout
     * text.
     */
    private void setTextPan(TextView textView, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(tip) || !text.contains(tip)) {
            return;
        }
        // indexOf finds only the first occurrence, so only that match is colored; with text "用X登录"
        // and tip "X", begin is 1 and the span covers index 1 to 2.
        int begin = text.indexOf(tip);
        SpannableString ss = new SpannableString(text);
        int color = getResources().getColor(R.color.color_blue_009eef);
        ss.setSpan(new ForegroundColorSpan(color), begin, begin + tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * 第三方登陆
     */
    private void login() {
        // The value "4" is sent as the login type and later saved as the LoginKey token.
        loginType = "4";
        userName = mUser.getText().toString().trim();
        password = mPsd.getText().toString().trim();

        JsonParams addrParams = AccountRequests.buildLoginRequest(userName, CommonUtils.md5(password), loginType);
        mComUser.login(addrParams);
    }

    /**
     * 第三方验证
     */
    private void register() {

        userName = mUser.getText().toString().trim();
        password = mPsd.getText().toString().trim();
        // No request is sent if validation fails; checkInfo has already shown a toast.
        if (checkInfo()) {
            // 验证
            JsonParams params = AccountRequests.buildIdentityCheckRequest(userName, CommonUtils.md5(password), null, null, null, null);
            mComUser.siInfoValidate(params);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the submit button is handled, and the flow depends on type.
        if (mSubmit.getId() == v.getId()) {
            if (1 == type) {
                login();
            } else {
                register();
            }
        }
    }

    private boolean checkInfo() {
        boolean flag = false;
        // idx is used only in the mail branch. Because || stops at the first true operand,
        // substring runs only after isEmail has passed.
        int idx = userName.indexOf("@", 0);
        if (tip.equals(getResources().getString(R.string.login_type_mail))) {
            // For mail accounts, both the whole address and the part before "@" must pass
            // validation.
            if (!ValidateUtil.isEmail(userName) || !ValidateUtil.isValidInput(userName.substring(0, idx))) {
                ToastUtil2.showToast(this, "用户名格式不正确，请重新输入");
                return flag;
            }
        } else {
            if (!ValidateUtil.isValidInput(userName)) {
                ToastUtil2.showToast(this, "用户名格式不正确，请重新输入");
                return flag;
            }
        }
        // A rejected username returns early, so the password is checked only after the username is
        // valid.
        if (!ValidateUtil.isValidInput(password)) {
            ToastUtil2.showToast(this, "密码格式不正确，请重新输入");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void finishCallBack(String paramsType, String msg, Object json, String... params) {
        if ("siInfoValidate".equals(paramsType)) {
            // A msg of "0" is treated as success; any other value shows the mismatch toast.
            if ("0".equals(msg)) {
                ToastUtil2.showToast(this, "第三方验证通过！");
                UserInfoStore.getInstance().setCurUser(userName);
                // After verification only the password is cleared, so the user can retype it.
                mPsd.setText("");
            } else {
                ToastUtil2.showToast(this, "用户信息不匹配，请重新输入");
            }
        } else if ("login".equals(paramsType) && "0".equals(msg)) {
            UserInfoStore.getInstance().setUserDTO((UserDTO) json);
            UserInfoStore.getInstance().setLoginMode(2);
            saveLoginKey();
            ToastUtil2.showToast(this, "登录成功");
            // Closes every activity stacked above HomeActivity, leaving the home screen in front.
            ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
        }
    }

    private void saveLoginKey() {
        LoginKey loginKey = new LoginKey();
        loginKey.setKey(userName);
        // It stores the MD5 of the password kept from login(), the same digest that was sent in
        // the request.
        loginKey.setSecret(CommonUtils.md5(password));
        loginKey.setToken(loginType);
        UserInfoStore.getInstance().setLoginKey(loginKey);
    }
}
