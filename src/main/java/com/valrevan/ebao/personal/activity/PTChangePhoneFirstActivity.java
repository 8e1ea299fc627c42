/*
 * First step of changing the phone number: the user re-enters the login password, which is
 * trimmed, MD5-hashed and sent to AccountService.validatePsd. ButterKnife binds the password field
 * and both click targets in onCreate. A reply with code "0" opens PTChangePhoneSecondActivity; any
 * other code shows a wrong-password toast. A separate link opens ForgetPasswordActivity.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.account.AccountServiceBase;

import com.blankj.utilcode.util.ToastUtils;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.ForgetPasswordActivity;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.view.EditTextWithDelete;

public class PTChangePhoneFirstActivity extends BaseActivity {


    @BindView(R.id.login_password)
    EditTextWithDelete loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_ptchange_phone_first );
        // bind must follow setContentView so the bound views already exist.
        ButterKnife.bind( this );

        setTitle("变更手机号");
    }

    @OnClick({R.id.tv_zhaohuimima, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhaohuimima:
                startActivity(new Intent(this,ForgetPasswordActivity.class));
                break;
            case R.id.btn_next:

                UserInfoStore.getInstance().getLoginKey();
                //校验密码校验原密码是否输入准确
                AccountServiceBase accountService = AccountService.getInstance();
                // register routes the validatePsd reply to finishCallBack.
                accountService.register(PTChangePhoneFirstActivity.this);
                accountService.validatePsd(AccountRequests.buildValidatePsdRequest(CommonUtils.md5(loginPassword.getText().toString().trim())));
                break;

        }
    }

    @Override
    public void finishCallBack(String serviceName, String errorCode, Object response, String... comParams) {
        // The base class sees every reply first; only validatePsd is handled here.
        super.finishCallBack( serviceName, errorCode, response, comParams );
        if ("validatePsd".equals(serviceName)) {
            if ("0".equals(errorCode)) {
                startActivity(new Intent(PTChangePhoneFirstActivity.this, PTChangePhoneSecondActivity.class));
            } else {
                ToastUtils.showShort("登录密码不正确，请重新输入");
            }
        }
    }
}
