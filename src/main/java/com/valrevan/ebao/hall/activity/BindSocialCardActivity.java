/*
 * Binds a social security card to the signed-in account through a chain of SMS-code requests. The
 * send button takes the phone number from the stored user code when loginMode is 1, or from the
 * input field otherwise, then requests a code and starts a 60-second countdown. The bind button
 * sends the hashed code for validation. finishCallBack then reacts by request name: a validated
 * code triggers bindCard, and a successful bind triggers findPsd, stores a new UserDTO and login
 * key, and closes the screen. phoneNum, verCode, name and mSmsValidate carry values from one step
 * to the next.
 */
package com.valrevan.ebao.hall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import com.blankj.utilcode.util.ToastUtils;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.BindSocialCardBean;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.state.login.LoginKey;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.SmsValidate;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

/**
 * 作用：绑定社保卡
 */
public class BindSocialCardActivity extends BaseActivity {

    @BindView(R.id.et_bind_card_phone)
    EditTextWithDelete etBindPhone;
    @BindView(R.id.btn_bind_send)
    Button btnBindSend;
    @BindView(R.id.et_bind_validate_code)
    EditTextWithDelete etBindValidateCode;
    @BindView(R.id.et_bind_card_id)
    EditTextWithDelete etBindCardId;
    @BindView(R.id.tv_bind_toast)
    TextView tvBindToast;
    @BindView(R.id.tv_bind_click)
    TextView tvBindClick;
    @BindView(R.id.tv_bind_card_tips)
    TextView tips;
    /**
     * Countdown tick of one second; total_time sets the 60-second wait before a code can be
     * requested again.
     */
    private static final long time = 1000;
    private static final long total_time = 60000;//毫秒
    private JsonParams mParams;
    private AccountServiceBase mUser;
    /**
     * Holds the card-id field text, which is sent as the name argument of the bind request.
     */
    private String name;
    /**
     * Kept from the validation response; its onlyCode is needed again for findPsd after bindCard
     * succeeds.
     */
    private SmsValidate mSmsValidate;
    private String verCode;
    /**
     * Set only when the send button is pressed; validation, binding, findPsd and saveLoginKey all
     * reuse it.
     */
    private String phoneNum;
    private int loginMode;
    private CountDownTimer count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_social_card);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("绑定社会保障卡");
        mUser = AccountService.getInstance();
        loginMode = UserInfoStore.getInstance().getLoginMode();
        // With loginMode 1 the phone comes from the stored user code, so the input is hidden and
        // the change-number link is shown instead.
        if (loginMode == 1) {
            etBindPhone.setVisibility(View.GONE);
            tvBindClick.setVisibility(View.VISIBLE);
        } else {
            etBindPhone.setVisibility(View.VISIBLE);
            tvBindClick.setVisibility(View.GONE);
        }
        SpannableString ss = new SpannableString("获取不到验证码？手机号不对？点这里");
        ForegroundColorSpan ssForegroundColor = new ForegroundColorSpan(getResources().getColor(R.color.xue_mei_lan));
        // Colors only the last three characters, the tap prompt at the end.
        ss.setSpan(ssForegroundColor, ss.length() - 3, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvBindClick.setText(ss);

        SpannableString spanTips = new SpannableString("    温馨提醒：绑定社会保障卡可以查看用户的医保信息，可以快捷查询医保账户信息等。绑定社会保障卡，下次登录可以直接查询。默认密码为本次获取的验证码。");
        ForegroundColorSpan redForegroundColor = new ForegroundColorSpan(getResources().getColor(R.color.color_red_e93636));
        // Red covers the first nine characters: four leading spaces plus the five-character label
        // with its colon.
        spanTips.setSpan(redForegroundColor, 0, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tips.setText(spanTips);

        // Registers this activity with the shared AccountService before any request is made.
        AccountService.getInstance().register(this);
        count = new CountDownTimer(total_time, time) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the button disabled on each tick and shows whole seconds left, e.g. 59000
                // ms gives 59.
                btnBindSend.setEnabled(false);
                String text = "重新获取" + millisUntilFinished / 1000;
                btnBindSend.setText(text);
            }

            @Override
            public void onFinish() {
                btnBindSend.setEnabled(true);
                btnBindSend.setText(R.string.resend_check_code);
            }
        };
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.btn_bind_send, R.id.btn_bind_bind, R.id.tv_bind_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //发送验证码
            case R.id.btn_bind_send:
                if (loginMode == 1) {
                    phoneNum = UserInfoStore.getInstance().getUserDTO().getUserCode();
                } else {
                    phoneNum = etBindPhone.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(phoneNum)) {
                    mParams = AccountRequests.buildBindPhoneRequest(phoneNum, "1");
                    mUser.sendSmsCode(mParams);
                    // The countdown starts as soon as the request is sent, whether or not sending
                    // succeeds.
                    count.start();
                    tvBindToast.setVisibility(View.VISIBLE);
                    // Shows the last four digits; Math.max keeps substring in range for numbers
                    // shorter than four characters, e.g. "123" is shown whole.
                    tvBindToast.setText("已向您****" + phoneNum.substring(Math.max(0, phoneNum.length() - 4), phoneNum.length()) + "尾号的手机号发送验证码");
                } else {
                    ToastUtil.showToast(this, "请先填写手机号");
                }
                break;
            case R.id.tv_bind_click:
                // Opens ChangePhoneNumberActivity for users whose stored number is wrong.
                Intent intent = new Intent(this, ChangePhoneNumberActivity.class);
                startActivity(intent);
                break;
            //绑定社保卡
            case R.id.btn_bind_bind:
                this.name = etBindCardId.getText().toString().trim();
                this.verCode = etBindValidateCode.getText().toString().trim();
                // An empty code does nothing; otherwise the code is hashed with CommonUtils.md5
                // and sent with the phone from the last send.
                if (!TextUtils.isEmpty(etBindValidateCode.getText().toString().trim())) {
                    mParams = AccountRequests.buildValidateSmsRequest(this.phoneNum, CommonUtils.md5(this.verCode));
                    mUser.validateSmsCode(mParams);
                }
                break;
        }
    }

    @Override
    public void finishCallBack(String settingType, String status, Object response, String... params) {
        // The base class handles the callback first; each branch here then matches the request
        // name and its status code.
        super.finishCallBack(settingType, status, response, params);
        if ("sendSmsCode".equals(settingType)) {
            switch (status) {
                case "0":
                    ToastUtil.showToast(this, "验证码发送成功 ");
                    // A successful send also shows the change-number link, including in the mode
                    // where it started hidden.
                    tvBindClick.setVisibility(View.VISIBLE);
                    break;
                default:
                    ToastUtil.showToast(this, "验证码发送失败");
                    break;
            }

        } else if ("validateSmsCode".equals(settingType)) {
            switch (status) {
                case "0":
                    // A valid code leads straight to the bind request, built from the stored user
                    // code, the card-id text and the phone.
                    mParams = AccountRequests.buildModifyPhoneRequest(UserInfoStore.getInstance().getUserDTO().getUserCode(), this.name, this.phoneNum);
                    mUser.bindCard(mParams);
                    mSmsValidate = (SmsValidate) response;
                    // The onlyCode is saved in UserInfoStore and also kept in mSmsValidate for the
                    // later findPsd call.
                    UserInfoStore.getInstance().setOnlyCode(mSmsValidate.getData().getOnlyCode());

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
                case "60006":
                    ToastUtil.showToast(this, "验证不一致验证失败");
                    break;
                default:
                    ToastUtil.showToast(this, "验证失败");
                    break;
            }
        } else if ("bindCard".equals(settingType)) {
            switch (status) {
                case "0":
                    // findPsd reuses the phone, the hashed code and the onlyCode from validation;
                    // the tip text says the code becomes the default password.
                    mUser.findPsd(AccountRequests.buildFindPsdRequest(this.phoneNum, CommonUtils.md5(this.verCode), mSmsValidate.getData().getOnlyCode()));

                    BindSocialCardBean mBindSocialCardBean = (BindSocialCardBean) response;
                    BindSocialCardBean.DataBean mDataBean = mBindSocialCardBean.getData();
                    // Rebuilds the stored user from the bind response, turning numeric fields into
                    // strings with + "".
                    UserDTO mUserDTO = new UserDTO();
                    mUserDTO.setId(mDataBean.getId() + "");
                    mUserDTO.setUserCode(mDataBean.getUserCode());
                    mUserDTO.setUserName(mDataBean.getUserName());
                    mUserDTO.setMiId(mDataBean.getMiId());
                    mUserDTO.setPhone(mDataBean.getPhone());
                    mUserDTO.setLoginTime(mDataBean.getLoginTime() + "");
                    mUserDTO.setLoginIp(mDataBean.getLoginIp());
                    mUserDTO.setRoleId(mDataBean.getRoleId());
                    mUserDTO.setEmp_city_flag(mDataBean.getEmp_city_flag() + "");
                    mUserDTO.setRetire_flag(mDataBean.getRetire_flag() + "");
                    UserInfoStore.getInstance().setUserDTO(mUserDTO);
                    ToastUtils.showShort("社保卡绑定成功");
                    saveLoginKey();
                    this.finish();

                    break;
                // Status codes not listed here show no message.
                case "39108":
                    ToastUtil.showToast(this, "绑定社保卡失败");
                    break;
                case "39109":
                    ToastUtil.showToast(this, "已经绑定过社保卡，不可重复绑定");
                    break;
                case "39110":
                    ToastUtil.showToast(this, "未找到对应的参保人");
                    break;
                case "39107":
                    ToastUtil.showToast(this, "绑定社保卡异常");
                    break;
            }

        }
    }

    private void saveLoginKey() {
        // The saved key pairs the phone with the hashed verification code and a token of "1".
        LoginKey loginkey = new LoginKey();
        loginkey.setKey(this.phoneNum);
        loginkey.setSecret(CommonUtils.md5(this.verCode));
        loginkey.setToken("1");
        UserInfoStore.getInstance().setLoginKey(loginkey);
    }
}
