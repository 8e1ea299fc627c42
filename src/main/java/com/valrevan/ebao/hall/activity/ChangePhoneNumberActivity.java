/*
 * Moves a logged-in user's account to a new phone number in three server round trips through
 * AccountService: an SMS code is sent to the entered number, the code is validated, and then a
 * modify-phone request is sent through bindCard. On bind success a find-password request is sent,
 * the returned user data replaces the stored user, and the activity stack returns to HomeActivity.
 * Button clicks start the first two requests, and finishCallBack drives the later steps. The
 * fields phoneNum, verCode, name and mSmsValidate carry values between these calls, so each step
 * relies on the ones before it having run.
 */
package com.valrevan.ebao.hall.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.BindSocialCardBean;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.SmsValidate;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

/**
 * 修改手机号
 */

public class ChangePhoneNumberActivity extends BaseActivity {

    @BindView(R.id.et_bind_card_id)
    EditTextWithDelete etBindCardId;
    @BindView(R.id.et_bind_card_phone)
    EditTextWithDelete etBindPhone;
    @BindView(R.id.et_bind_validate_code)
    EditTextWithDelete etBindValidateCode;
    @BindView(R.id.btn_bind_send)
    Button btnBindSend;
    @BindView(R.id.tv_bind_toast)
    TextView tvBindToast;
    @BindView(R.id.tv_bind_click)
    TextView tvBindClick;
    @BindView(R.id.tv_bind_card_tips)
    TextView tips;

    /**
     * Account service used for every request this screen sends; its results come back through
     * finishCallBack.
     */
    private AccountServiceBase mUser;
    private JsonParams mParams;
    private SmsValidate mSmsValidate;
    /**
     * Set only when the send button is pressed with non-empty input; validation and the
     * modify-phone request reuse this value, not the field's current text.
     */
    private String phoneNum;
    private String name;
    /**
     * Kept so the find-password request after a successful bind can send the same code, hashed
     * with md5 as in validation.
     */
    private String verCode;

    private int loginMode;

    /**
     * Countdown length of 60 seconds, ticking every second.
     */
    private static final long total_time = 60 * 1000;
    private static final long time = 1000;

    //计时器
    private CountDownTimer count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the bind-social-card layout; initData below hides or shows its parts to fit this
        // screen.
        setContentView(R.layout.activity_bind_social_card);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("绑定社会保障卡");
        mUser = AccountService.getInstance();

        loginMode = UserInfoStore.getInstance().getLoginMode();
        // The phone input is shown and the tv_bind_click link is hidden, since this screen
        // attaches no listener to that link.
        etBindPhone.setVisibility(View.VISIBLE);
        tvBindClick.setVisibility(View.GONE);

        SpannableString str = new SpannableString("    温馨提醒：用户账户将变更为本页面输入的手机号，您在下次登录时可使用该手机号或其对应第三方账户登录，默认密码为本次获取的验证码");
        // Colours characters 0 to 8 red, which covers the four leading spaces plus the
        // five-character label and its colon.
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red_e93636)), 0, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tips.setText(str);

        // Registering makes this activity the receiver of finishCallBack for the account requests.
        AccountService.getInstance().register(this);
        // Disables the send button while counting; the label shows whole seconds left, e.g. 59400
        // ms remaining gives "重新获取59".
        count = new CountDownTimer(total_time, time) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnBindSend.setEnabled(false);
                String value = "重新获取" + millisUntilFinished / 1000;
                btnBindSend.setText(value);
            }

            @Override
            public void onFinish() {
                // Re-enables sending after the full 60 seconds and shows the resend label.
                btnBindSend.setEnabled(true);
                btnBindSend.setText(R.string.resend_check_code);
            }
        };
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.btn_bind_send, R.id.btn_bind_bind})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.btn_bind_send://获取验证码
                tvBindToast.setVisibility(View.VISIBLE);
                // Stored in the field because later callbacks need the phone number after this
                // click returns.
                phoneNum = etBindPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNum)) {
                    mParams = AccountRequests.buildBindPhoneRequest(phoneNum, "1");
                    mUser.sendSmsCode(mParams);
                    // Math.max keeps short input from giving a negative index: "123" shows all of
                    // "123", and "12345678901" shows "8901".
                    tvBindToast.setText("已向您****" + phoneNum.substring(Math.max(0, phoneNum.length() - 4), phoneNum.length()) + "尾号的手机号发送验证码");
                    // The countdown starts as soon as the request is sent, whatever the server
                    // later answers.
                    count.start();
                } else {
                    ToastUtil.show(this, "请先填写手机号");
                }
                break;
            case R.id.btn_bind_bind://绑定
                // The value from the card-id input is kept as name and later sent in the
                // modify-phone request.
                name = etBindCardId.getText().toString().trim();
                verCode = etBindValidateCode.getText().toString().trim();
                // Only the validation code is checked; when it is empty the click does nothing and
                // shows no message.
                if (!TextUtils.isEmpty(
                        etBindValidateCode.getText().toString().trim())) {
                    // The code is sent md5-hashed and paired with the phone number from the last
                    // send click.
                    mParams = AccountRequests.buildValidateSmsRequest(phoneNum, CommonUtils.md5(verCode));
                    mUser.validateSmsCode(mParams);
                }
                break;
        }
    }

    @Override
    public void finishCallBack(String action, String retCode, Object object, String... headers) {
        // Lets the base activity handle the callback first.
        super.finishCallBack(action, retCode, object, headers);
        if ("sendSmsCode".equals(action)) {
            // retCode must not be null here, because switching on a null String throws
            // NullPointerException; only "0" counts as success, and any other code gives the
            // failure toast.
            int result = -1;
            switch (retCode) {
                case "0":
                    result = 0;
                    break;
            }
            switch (result) {
                case 0:
                    ToastUtil.show(this, "验证码发送成功 ");
                    break;
                default:
                    ToastUtil.show(this, "验证码发送失败");
                    break;
            }
        } else if ("validateSmsCode".equals(action)) {
            // Maps the server codes 60003 to 60006 onto cases 1 to 4; any other non-zero code
            // falls to the generic failure toast.
            int result = -1;
            switch (retCode) {
                case "0":
                    result = 0;
                    break;
                case "60003":
                    result = 1;
                    break;
                case "60004":
                    result = 2;
                    break;
                case "60005":
                    result = 3;
                    break;
                case "60006":
                    result = 4;
                    break;
            }
            switch (result) {
                case 0:
                    // The modify-phone request goes out through bindCard, so its result arrives
                    // under the "bindCard" action below.
                    mParams = AccountRequests.buildModifyPhoneRequest(UserInfoStore.getInstance().getUserDTO().getUserCode(), name, phoneNum);
                    mUser.bindCard(mParams);
                    // The validation result is kept because its onlyCode is needed again for the
                    // find-password request after binding succeeds.
                    mSmsValidate = (SmsValidate) object;
                    UserInfoStore.getInstance().setOnlyCode(mSmsValidate.getData().getOnlyCode());
                    break;
                case 1:
                    ToastUtil.show(this, "验证码验证失败");
                    break;
                case 2:
                    ToastUtil.show(this, "验证码不存在，验证失败");
                    break;
                case 3:
                    ToastUtil.show(this, "验证码超时，验证失败");
                    break;
                case 4:
                    ToastUtil.show(this, "验证不一致验证失败");
                    break;
                default:
                    ToastUtil.show(this, "验证失败");
                    break;
            }
        } else if ("bindCard".equals(action)) {
            // Maps 39107 to 39110 onto cases 1 to 4; other codes match no case, so no message is
            // shown.
            int reuslt = -1;
            switch (retCode) {
                case "0":
                    reuslt = 0;
                    break;
                case "39107":
                    reuslt = 1;
                    break;
                case "39108":
                    reuslt = 2;
                    break;
                case "39109":
                    reuslt = 3;
                    break;
                case "39110":
                    reuslt = 4;
                    break;
            }
            switch (reuslt) {
                case 0:
                    // Uses the phone number, the hashed code and the onlyCode saved during
                    // validation; none of the branches in this method handles its result.
                    mUser.findPsd(AccountRequests.buildFindPsdRequest(phoneNum, CommonUtils.md5(verCode), mSmsValidate.getData().getOnlyCode()));
                    BindSocialCardBean set = (BindSocialCardBean) object;
                    BindSocialCardBean.DataBean dataBean = set.getData();
                    // Rebuilds the stored user from the bind response; numeric fields are turned
                    // into strings by appending "".
                    UserDTO userDTO = new UserDTO();
                    userDTO.setId(dataBean.getId() + "");
                    userDTO.setUserCode(dataBean.getUserCode());
                    userDTO.setUserName(dataBean.getUserName());
                    userDTO.setMiId(dataBean.getMiId());
                    userDTO.setPhone(dataBean.getPhone());
                    userDTO.setLoginTime(dataBean.getLoginTime() + "");
                    userDTO.setLoginIp(dataBean.getLoginIp());
                    userDTO.setRoleId(dataBean.getRoleId());
                    userDTO.setEmp_city_flag(dataBean.getEmp_city_flag() + "");
                    userDTO.setRetire_flag(dataBean.getRetire_flag() + "");
                    UserInfoStore.getInstance().setUserDTO(userDTO);
                    // With false, activities above HomeActivity are finished while HomeActivity
                    // itself stays open.
                    ActivityUtils.finishToActivity(HomeActivity.class, false);
                    break;
                case 1:
                    ToastUtil.show(this, "绑定社保卡异常");
                    break;
                case 2:
                    ToastUtil.show(this, "绑定社保卡失败");
                    break;
                case 3:
                    ToastUtil.show(this, "已经绑定过社保卡，不可重复绑定");
                    break;
                case 4:
                    ToastUtil.show(this, "未找到对应的参保人");
                    break;
            }
        }
    }
}
