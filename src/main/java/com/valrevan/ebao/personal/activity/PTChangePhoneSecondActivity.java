/*
 * Runs the second step of changing the bound phone number: the user enters a new number, requests
 * an SMS code, types the code, and the number is bound once the server accepts it. Clicks reach
 * onViewClicked, which sends sendSmsCode or validateSmsCode requests through the account service
 * registered in onCreate. Replies come back through finishCallBack, keyed by action name. A
 * validated code triggers bindPhoneNum, and the success dialog for that request writes the new
 * number into UserInfoStore and returns to HomeActivity. phoneNum is set only when a code is sent,
 * so sending must come before binding, and the later steps use that number even if the field is
 * edited afterwards.
 */
package com.valrevan.ebao.personal.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.account.AccountServiceBase;
import cn.valrevan.app.params.JsonParams;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

public class PTChangePhoneSecondActivity extends BaseActivity {
    @BindView(R.id.et_bind_card_phone)
    EditTextWithDelete etBindCardPhone;
    @BindView(R.id.et_bind_validate_code)
    EditTextWithDelete etBindValidateCode;
    @BindView(R.id.tv_bind_toast)
    TextView tvBindToast;
    @BindView(R.id.btn_bind_send)
    Button btnBindSend;
    @BindView(R.id.btn_bind_bind)
    Button btnBindBind;
    /**
     * Counts down for 60 seconds after a successful send and keeps the send button disabled
     * meanwhile; it is started only from finishCallBack.
     */
    private CountDownTimer count;
    /**
     * Tick interval in milliseconds; total_time is 60 ticks, so 60 000 ms.
     */
    private static final long time = 1 * 1000;
    private static final long total_time = 60 * time;
    private String phoneNum;
    private String validateCode;
    /**
     * The account service singleton; all three requests go through it and are answered through
     * finishCallBack.
     */
    private AccountServiceBase mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptchange_phone_secod);
        ButterKnife.bind(this);
        setTitle("变更手机号");
        mUser = AccountService.getInstance();
        // Registering makes this activity the receiver of finishCallBack for every request sent
        // through mUser below.
        mUser.register(this);
        count = new CountDownTimer(total_time, time) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnBindSend.setEnabled(false);
                // Whole seconds left, truncated by integer division: 59 400 ms shows 59.
                String str = "重新获取" + millisUntilFinished / 1000;
                btnBindSend.setText(str);
            }

            @Override
            public void onFinish() {
                btnBindSend.setEnabled(true);
                btnBindSend.setText(R.string.resend_check_code);
            }
        };
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.btn_bind_send, R.id.btn_bind_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_bind:
                // validateCode is kept for the bindPhoneNum call after validation succeeds; the
                // phone number sent with it is the one stored at the last send, not the field's
                // current text.
                validateCode = etBindValidateCode.getText().toString().trim();
                if (!TextUtils.isEmpty(validateCode)) {
                    JsonParams params = AccountRequests.buildValidateSmsRequest(phoneNum,
                            etBindValidateCode.getText().toString().trim());
                    mUser.validateSmsCode(params);
                } else {
                    ToastUtils.showShort("请先输入验证码");
                }
                break;
            case R.id.btn_bind_send:
                phoneNum = etBindCardPhone.getText().toString().trim();
                // Disabled before anything else so a second send cannot start while this one is
                // pending; it is re-enabled on empty input below or on a failed send reply.
                btnBindSend.setEnabled(false);
                tvBindToast.setVisibility(View.VISIBLE);
                if (!phoneNum.isEmpty()) {
                    // Shows only the last four characters: 13800001234 shows 1234; for input
                    // shorter than four, Math.max keeps the start at 0 and the whole number is
                    // shown.
                    tvBindToast.setText("已向您****"
                            + phoneNum.substring(Math.max(0, phoneNum.length() - 4), phoneNum.length()) + "尾号的手机号发送验证码");
                } else {
                    ToastUtil.showMessage(PTChangePhoneSecondActivity.this, "请先填写手机号");
                    btnBindSend.setEnabled(true);
                    break;
                }
                JsonParams params = AccountRequests.buildBindPhoneRequest(phoneNum, "2");
                mUser.sendSmsCode(params);
                break;
        }
    }

    @Override
    public void finishCallBack(String action, String code, Object result, String... params) {
        super.finishCallBack(action, code, result, params);
        if ("sendSmsCode".equals(action)) {
            // Only a success reply starts the countdown; any other code re-enables the button at
            // once so the user can try again.
            if (code.equals("0")) {
                count.start();
                ToastUtil.showMessage(PTChangePhoneSecondActivity.this, "验证码发送成功 ");
            } else {
                btnBindSend.setEnabled(true);
            }
        } else if ("validateSmsCode".equals(action)) {
            switch (code) {
                case "0":
                    // The code check passed, so bind the number for the stored user's MiId using
                    // the same phone and code.
                    mUser.bindPhoneNum(AccountRequests.buildBindCardVerifyRequest(UserInfoStore.getInstance().getUserDTO().getMiId(), phoneNum,
                            validateCode));
                    break;
                case "60003":
                    ToastUtil.showMessage(PTChangePhoneSecondActivity.this, "验证码验证失败");
                    break;
                case "60004":
                    ToastUtil.showMessage(PTChangePhoneSecondActivity.this, "验证码不存在，验证失败");
                    break;
                case "60005":
                    ToastUtil.showMessage(PTChangePhoneSecondActivity.this, "验证码超时，验证失败");
                    break;
                case "60006":
                    ToastUtil.showMessage(PTChangePhoneSecondActivity.this, "验证不一致验证失败");
                    break;
                // Codes without their own case fall through to the generic failure message.
                default:
                    ToastUtil.showMessage(PTChangePhoneSecondActivity.this, "验证失败");
                    break;
            }
        } else if ("bindPhoneNum".equals(action) && "0".equals(code)) {
            DialogUtils.showCircleDialog(this, "绑定成功！", "当前绑卡手机号" + phoneNum, "是",
                    "", "", 1, new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The stored user's phone is updated only when both the user and the
                            // number are present; then every activity above HomeActivity is
                            // finished.
                            UserDTO user = UserInfoStore.getInstance().getUserDTO();
                            if (user != null && !TextUtils.isEmpty(phoneNum)) {
                                user.setPhone(phoneNum);
                                UserInfoStore.getInstance().setUserDTO(user);
                            }
                            ActivityUtils.finishToActivity(HomeActivity.class, false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }
}
