/*
 * Either sets a password after registration or resets one, depending on an int Intent extra. A
 * value of 2 takes the registration path; any other value, including the -1 default, takes the
 * reset path, which changes the title and button text. The confirm button stays disabled until
 * both fields hold non-blank text. A tap checks both entries with PasswordValidator, checks that
 * they match, and sends registerAccount or findPsd with an MD5 hash, taking the other request
 * fields from the LoginRequest stored in UserInfoStore. A reply of "0" opens LoginActivity, and a
 * successful registration also saves a welcome message to the local database.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.account.AccountServiceBase;
import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.validation.PasswordValidator;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.state.login.LoginRequest;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.common.dto.BaseDTO2;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private Button mBtnConfirm;
    private EditTextWithDelete mEditSetPwdOnce;
    private EditTextWithDelete mEditSetPwdTwice;
    /**
     * 2 means the registration flow; any other value, including -1 when the extra is absent, means
     * reset.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // Read before initView, because initView picks the title and button text from it.
        type = getIntent().getIntExtra("com.valrevan.ebao.Extra", -1);
        // Views are looked up with findViewById rather than bound, so setListener and
        // checkBtnStatus must come after initView.
        initView();
        setListener();
        // Run once here so the button starts in the right state; the watcher reacts only to later
        // edits.
        checkBtnStatus();
    }

    private void setListener() {
        mBtnConfirm.setOnClickListener(this);
        // One watcher is shared by both fields, so an edit to either field rechecks both.
        TextWatcher textWatcher = new TextWatcher() {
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
        mEditSetPwdOnce.addTextChangedListener(textWatcher);
        mEditSetPwdTwice.addTextChangedListener(textWatcher);
    }

    private void checkBtnStatus() {
        // The trim applies only to enabling the button. setPwd reads the raw text, so "   " keeps
        // the button disabled, but " abc " is sent with its spaces.
        if (TextUtils.isEmpty(mEditSetPwdOnce.getText().toString().trim()) || TextUtils.isEmpty(mEditSetPwdTwice.getText().toString().trim()))
            mBtnConfirm.setEnabled(false);
        else mBtnConfirm.setEnabled(true);
    }

    private void initView() {
        initTopbar();
        mEditSetPwdOnce = (EditTextWithDelete) findViewById(R.id.et_setPwd_one);
        mEditSetPwdTwice = (EditTextWithDelete) findViewById(R.id.et_setPwd_two);
        mBtnConfirm = (Button) findViewById(R.id.btn_setPwd_ensure);
        if (type == 2) {
            //注册跳转
            tvTitle.setText(R.string.register_set_password);
        } else {
            //重置密码
            tvTitle.setText(R.string.reset_password);
            mBtnConfirm.setText(R.string.finish);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setPwd_ensure:
                setPwd();
                break;
        }
    }

    private void setPwd() {
        String pwdOnce = mEditSetPwdOnce.getText().toString();
        String pwdTwice = mEditSetPwdTwice.getText().toString();
        // Both entries must pass the validator before equality is checked: an invalid entry shows
        // tip1, and two valid but different entries show tip2.
        if (PasswordValidator.isValidPassword(pwdOnce) && PasswordValidator.isValidPassword(pwdTwice)) {
            if (!pwdOnce.equals(pwdTwice))
                ToastUtil.show(this, getString(R.string.set_pwd_tip2));
            else {
                AccountServiceBase mAccountService = AccountService.getInstance();
                mAccountService.register(this);
                // Every request field except the new password comes from the LoginRequest held in
                // UserInfoStore.
                LoginRequest request = UserInfoStore.getInstance().getLoginRequest();
                // The password is sent as the MD5 of the untrimmed text in the first field, which
                // equals the second at this point.
                if (type == 2)
                    mAccountService.registerAccount(AccountRequests.buildRegisterRequest(request.getUserName(), request.getPassword(), request.getDeviceId(), request.getSignature(), CommonUtils.md5(pwdOnce), request.getSignature()));
                else
                    mAccountService.findPsd(AccountRequests.buildFindPsdRequest(request.getSignature(), CommonUtils.md5(pwdOnce), UserInfoStore.getInstance().getOnlyCode()));
            }
        } else {
            ToastUtil.show(this, getString(R.string.set_pwd_tip1));
        }
    }

    @Override
    public void finishCallBack(String action, String retcode, Object mObj, String... parameter) {
        // Only retcode "0" leads to an action; failures of either request show nothing from this
        // method.
        if ("register".equals(action)) {
            if ("0".equals(retcode)) {
                ToastUtil2.show(this, "注册成功");
                ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                // The welcome message is saved before LoginActivity starts; the reply is cast to
                // BaseDTO2, and its data becomes the message's miId.
                addRegisterSucMsg((BaseDTO2) mObj);
                //成功后回到登录页
                Intent intent = new Intent(this, LoginActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing LoginActivity in the task has the
                // activities above it finished instead of a second copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if ("findPsd".equals(action)) {
            if ("0".equals(retcode)) {
                //成功后回到登录页
                ToastUtil2.show(this, "重置成功");
                ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                // The reset path starts LoginActivity without the clear-top flag.
                final Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    private void addRegisterSucMsg(BaseDTO2 registerDTO) {
        // 保存注册成功的消息
        DbMessage message = new DbMessage();
        message.setMiId(registerDTO.getData());
        // The message is stored as unread ("0"), with the current time in milliseconds as a
        // decimal string for its send time.
        message.setRead_flag("0");
        message.setSend_time("" + System.currentTimeMillis());
        message.setTitle("注册成功");
        message.setContent("恭喜你，注册成功！");

        DaoManager.getInstance(this).saveMessage(message);
    }
}
