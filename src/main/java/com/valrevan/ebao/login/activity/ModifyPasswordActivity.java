/*
 * Resets a forgotten password in two server round trips. A tap on the confirm button checks the
 * two new-password fields locally, then sends the phone number and SMS code from the launching
 * Intent for validation. When validation succeeds, the reply stores the returned one-time code and
 * sends the reset request with an MD5 hash of the new password. Both replies arrive in
 * finishCallBack, told apart by their action string, and a successful reset opens the login
 * screen. Two eye icons switch each field between masked and visible text.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.account.AccountServiceBase;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.SmsValidate;

public class ModifyPasswordActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null until that call has
     * run.
     */
    @BindView(R.id.et_modify_new)
    EditTextWithDelete etModifyNew;
    @BindView(R.id.et_modify_new_two)
    EditTextWithDelete etModifyNewTwo;
    private JsonParams mParams;
    /**
     * Keeps the trimmed first entry from the click until the validateSmsCode reply, which hashes
     * this stored value rather than rereading the screen.
     */
    private String newOneStr;
    private String newTwoStr = "";
    /**
     * Each flag starts true, so the first tap on an eye icon reveals its field and the next tap
     * masks it again.
     */
    private boolean hideNewOne = true;
    private boolean hideNewTwo = true;
    /**
     * Assigned on every confirm tap; the validateSmsCode reply uses it to send findPsd, so that
     * reply relies on a tap having happened first.
     */
    private AccountServiceBase mUser;
    @BindView(R.id.iv_modify_new_one)
    ImageView ivModifyNewOne;
    @BindView(R.id.iv_modify_new_two)
    ImageView ivModifyNewTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Binding must run before initData and before any click, because the click handler reads
        // the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("忘记密码");
    }

    @OnClick({R.id.btn_login_login, R.id.iv_modify_new_one, R.id.iv_modify_new_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_login:
                // Trimming means outer spaces do not count toward the minimum: "  abc12 " becomes
                // "abc12", length 5, and is rejected.
                newOneStr = etModifyNew.getText().toString().trim();
                newTwoStr = etModifyNewTwo.getText().toString().trim();
                mUser = AccountService.getInstance();
                // Registration with the service happens on every confirm tap, including taps whose
                // input then fails the local checks.
                mUser.register(this);
                // Length is checked before equality: "12345" in both fields gets the six-character
                // toast, while "123456" against "123457" gets the mismatch toast.
                if (newOneStr.length() >= 6) {
                    if (newOneStr.equals(newTwoStr)) {
                        // The phone number and code come from the Intent extras; no request is
                        // built until both local checks pass.
                        mParams = AccountRequests.buildValidateSmsRequest(getIntent().getStringExtra("phone"), getIntent().getStringExtra("code"));
                        mUser.validateSmsCode(mParams);
                    } else
                        ToastUtil.show(this, "两次输入的密码不一致");
                } else
                    ToastUtil.show(this, "请输入不低于6位的密码");
                break;
            case R.id.iv_modify_new_one:
                if (hideNewOne) {
                    ivModifyNewOne.setImageResource(R.mipmap.eye_login_open);
                    // After the input type changes, setSelection puts the cursor back at the end
                    // of the existing text.
                    etModifyNew.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etModifyNew.setSelection(etModifyNew.length());
                    hideNewOne = false;
                } else {
                    // Masking combines the text class with the password variation, because the
                    // variation flag alone is not a complete input type.
                    etModifyNew.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivModifyNewOne.setImageResource(R.mipmap.eye_login_close);
                    etModifyNew.setSelection(etModifyNew.length());
                    hideNewOne = true;
                }
                break;
            case R.id.iv_modify_new_two:
                // Same toggle as the first field, with its own flag, so each field is shown or
                // hidden on its own.
                if (hideNewTwo) {
                    ivModifyNewTwo.setImageResource(R.mipmap.eye_login_open);
                    etModifyNewTwo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etModifyNewTwo.setSelection(etModifyNewTwo.length());
                    hideNewTwo = false;
                } else {
                    ivModifyNewTwo.setImageResource(R.mipmap.eye_login_close);
                    etModifyNewTwo.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    etModifyNewTwo.setSelection(etModifyNewTwo.length());
                    hideNewTwo = true;
                }
                break;
        }
    }

    @Override
    public void finishCallBack(String action, String retcode, Object mObj, String... parameter) {
        // The base class handles the reply first; this method then branches on the action name.
        super.finishCallBack(action, retcode, mObj, parameter);
        if ("findPsd".equals(action)) {
            // Only retcode "0" acts here; any other findPsd result shows nothing from this method.
            if ("0".equals(retcode)) {
                //成功后回到登录页
                ToastUtil2.show(this, "重置成功");
                // Asks ScreenManager to finish activities above HomeActivity, then opens
                // LoginActivity.
                ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            }
        } else if ("validateSmsCode".equals(action)) {
            switch (retcode) {
                case "0":
                    // The success reply is cast to SmsValidate; its one-time code goes into
                    // UserInfoStore and is read back from there for the reset request.
                    String onlyCode = ((SmsValidate) mObj).getData().getOnlyCode();
                    UserInfoStore.getInstance().setOnlyCode(onlyCode);
                    // Second request: the Intent's phone number, the MD5 of the password saved at
                    // tap time, and the stored one-time code.
                    mUser.findPsd(AccountRequests.buildFindPsdRequest(getIntent().getStringExtra("phone"), CommonUtils.md5(newOneStr), UserInfoStore.getInstance().getOnlyCode()));
                    break;
                // Each listed failure code shows its own toast; any other non-zero code falls
                // through to the generic failure toast.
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
