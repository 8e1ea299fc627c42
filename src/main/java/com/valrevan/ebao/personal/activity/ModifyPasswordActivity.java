/*
 * Lets the user change their login password by entering the old one and the new one twice. A
 * TextWatcher shared by the three fields keeps the finish button enabled only while all three hold
 * non-blank text. On click, modifyPwd checks the new password with PasswordValidator, that both
 * entries match and that it differs from the old one, then sends both MD5 hashes through
 * AccountService. On success, finishCallBack closes activities above HomeActivity, stores a local
 * message about the change and opens LoginActivity.
 */
package com.valrevan.ebao.personal.activity;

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
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener{
    private EditTextWithDelete mEditOriginalPwd ;
    private EditTextWithDelete mEditNewPwdOnce ;
    private EditTextWithDelete mEditNewPwdTwice;
    private Button mBtnModifyPwdFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        initView();
        initListener();
        checkBtnStatus();
    }

    /**
     * Checks trimmed text, so fields holding only spaces keep the button disabled; the call in
     * onCreate makes the button start disabled.
     */
    private void checkBtnStatus() {
        if(TextUtils.isEmpty(mEditOriginalPwd.getText().toString().trim())||
                TextUtils.isEmpty(mEditNewPwdOnce.getText().toString().trim())||
                TextUtils.isEmpty(mEditNewPwdTwice.getText().toString().trim())){
            mBtnModifyPwdFinish.setEnabled(false);
        }else{
            mBtnModifyPwdFinish.setEnabled(true);
        }
    }

    private void initListener() {
        mBtnModifyPwdFinish.setOnClickListener(this);

        // One watcher serves all three fields; only afterTextChanged acts.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnStatus();
            }
        };
        mEditOriginalPwd.addTextChangedListener(textWatcher);
        mEditNewPwdOnce.addTextChangedListener(textWatcher);
        mEditNewPwdTwice.addTextChangedListener(textWatcher);
    }

    private void initView() {
        initTopbar();
        tvTitle.setText(R.string.modify_password);
        mEditOriginalPwd = (EditTextWithDelete) findViewById(R.id.et_modify_Pwd);
        mEditNewPwdOnce = (EditTextWithDelete) findViewById(R.id.et_modify_Pwd_new_one);
        mEditNewPwdTwice = (EditTextWithDelete) findViewById(R.id.et_modify_Pwd_new_two);
        mBtnModifyPwdFinish = (Button) findViewById(R.id.btn_modify_Pwd_finish);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_modify_Pwd_finish:
                modifyPwd();
                break;
        }
    }

    private void modifyPwd() {
        // Values are not trimmed here, unlike in checkBtnStatus, so surrounding spaces are part of
        // what is validated and hashed.
        String originalPwd = mEditOriginalPwd.getText().toString();
        String newPwdOnce = mEditNewPwdOnce.getText().toString();
        String newPwdTwice = mEditNewPwdTwice.getText().toString();

        // 检查密码合法性
        if(PasswordValidator.isValidPassword(newPwdOnce)&&PasswordValidator.isValidPassword(newPwdTwice)){
            // The order of checks picks the toast: invalid format gives tip1, mismatch tip3, same
            // as the old password tip2. Example: two valid but different new entries show tip3 and
            // send nothing.
            if (!newPwdOnce.equals(newPwdTwice)) {
                ToastUtil.show(this, getString(R.string.modify_pwd_error_tip3));
            } else {
                if (originalPwd.equals(newPwdOnce)) {
                    ToastUtil.show(this, getString(R.string.modify_pwd_error_tip2));
                } else {
                    modifyPsd(originalPwd, newPwdOnce);
                }
            }
        }else{
             ToastUtil.show(this, getString(R.string.modify_pwd_error_tip1));
        }

    }

    private void modifyPsd(String originalPwd, String newPwdOnce) {
        AccountServiceBase accountService = AccountService.getInstance();
        // register routes the reply to finishCallBack.
        accountService.register(ModifyPasswordActivity.this);
        // Hashes are passed new first, then old.
        accountService.modifyPsd(AccountRequests.buildModifyPsdRequest(CommonUtils.md5(newPwdOnce), CommonUtils.md5(originalPwd)));
    }

    @Override
    public void finishCallBack(String serviceName, String errorCode, Object response, String... comParams) {
        if("modifyPsd".equals(serviceName)){
            // Only errorCode "0" is acted on.
            if("0".equals(errorCode)){
                // 跳转到登录页面
                ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                ToastUtil2.showSuccess(this,"修改成功");
                //记录下本地的数据库中。
                addChangeInfoDb();

                // Reuses this activity's intent, extras included, retargeted to LoginActivity;
                // CLEAR_TOP with SINGLE_TOP brings an existing LoginActivity in the stack forward
                // instead of stacking a new one.
                Intent intent = getIntent();
                intent.setClass(ModifyPasswordActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    private void addChangeInfoDb(){
        UserDTO userDTO = com.valrevan.ebao.state.UserInfoStore.getInstance().getUserDTO();
        if(userDTO != null){
            DbMessage bean = new DbMessage();
            // Send time is stored as epoch milliseconds in text, and the message is tied to the
            // user's miId.
            bean.setSend_time(System.currentTimeMillis()+"");
            bean.setRead_flag("0");
            bean.setTitle("修改密码成功");
            bean.setContent("恭喜您，修改APP服务密码成功。");
            bean.setMiId(userDTO.getMiId());
            DaoManager.getInstance(this).saveMessage(bean);
        }else{
            ToastUtil2.showError(this,"用户未登录");
        }
    }
}
