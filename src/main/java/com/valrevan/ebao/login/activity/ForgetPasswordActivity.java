/*
 * Runs a forgotten-password screen. The user first requests an SMS code for the typed phone with
 * operation type "3" and then submits that code. When the validateSmsCode callback succeeds, the
 * phone and code are passed on to ModifyPasswordActivity. ButterKnife binds the views and clicks
 * in onCreate, and requests go through the AccountService instance, which returns results to
 * finishCallBack by method name. A 60-second CountDownTimer keeps the send button disabled between
 * sends.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.account.AccountServiceBase;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.EditTextWithDelete;

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * The lock lasts 60 * 1000 = 60000 ms after each send, and the timer ticks every 1000 ms.
     */
    private static final long       total_time  = 60 * 1000;
    private static final long       time        = 1 * 1000;
    @BindView(value = R.id.et_modify_phone) EditTextWithDelete etModifyPhone;
    @BindView(value = R.id.et_modify_code) EditTextWithDelete teModifyCode;
    @BindView(value = R.id.btn_modify_send) Button               btnModifySend;
    
    private JsonParams mParams;
    private AccountServiceBase mUser;
    private CountDownTimer count;
    private String phoneNum;
    private String            verCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must follow setContentView so the annotated views exist; initData then relies on
        // btnModifySend being bound.
        ButterKnife.bind(this);
        initData();
    }
    private void initData() {
        setTitle("忘记密码");
        mUser = AccountService
                .getInstance();
        // Built once and restarted on each send; onTick also disables the button, so it stays
        // locked for the whole minute.
        count = new CountDownTimer(total_time, time) {
            // 每隔time执行
            @Override
            public void onTick(long millisUntilFinished) {
                btnModifySend.setEnabled(false);
                // Integer division turns, for example, 59800 ms left into a label ending in 59.
                String text = "重新获取" + millisUntilFinished / 1000;
                btnModifySend.setText(text);
            }

            // 总时长结束时执行
            @Override
            public void onFinish() {
                btnModifySend.setEnabled(true);
                btnModifySend.setText(R.string.resend_check_code);
            }
        };
    }

    @OnClick({R.id.btn_modify_send, R.id.btn_modify_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_send:
                String phone = etModifyPhone.getText().toString().trim();
                // Only emptiness is checked before sending; the timer starts and the button locks
                // before the request goes out.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(this,"请先输入手机号码");
                } else {
                    count.start();
                    btnModifySend.setEnabled(false);

                    mParams = AccountRequests.buildSmsCodeRequest(phone, "3");
                    mUser.sendSmsCode(mParams);
                }
                break;
            case R.id.btn_modify_next:
                // The phone and code are kept in fields because the success callback passes them
                // to the next screen; an empty code sends nothing.
                phoneNum = etModifyPhone.getText().toString().trim();
                verCode = teModifyCode.getText().toString().trim();
                if (!TextUtils.isEmpty(teModifyCode.getText().toString().trim())) {
                    mParams = AccountRequests.buildValidateSmsRequest(phoneNum, verCode);
                    mUser.validateSmsCode(mParams);
                }
                break;
        }
    }
    @Override
    public void finishCallBack( String method, String errorNo, Object in, String... customParams) {
        // BaseActivity's handling runs first, before the checks for this screen.
        super.finishCallBack(method, errorNo, in, customParams);

        if ("sendSmsCode".equals(method)) {
            switch (errorNo) {
                case "0":
                    ToastUtil.show(this, "验证码发送成功 ");
                    break;
                // Only a successful send shows a toast; other results leave the countdown running.
                default:
                    break;
            }
        } else if ("validateSmsCode".equals(method)) {
            switch (errorNo) {
                case "0":
                    // Forwards the checked phone and code as the extras "phone" and "code".
                    startActivity(new Intent(this, ModifyPasswordActivity.class).putExtra("phone", phoneNum).putExtra("code", verCode));
                    break;
                // The codes 60003 to 60006 each get their own message; any other non-zero code
                // gets a generic failure toast.
                case "60003":
                    ToastUtil.show(this, "验证码验证失败");
                    break;
                case "60004":
                    ToastUtil.show(this, "验证码不存在，验证失败");
                    break;
                case "60005":
                    ToastUtil.show(this, "验证码超时，验证失败");
                    break;
                case "60006":
                    ToastUtil.show(this, "验证不一致验证失败");
                    break;
                default:

                    ToastUtil.show(this, "验证失败");
                    break;
            }
        }
        

    }
}
