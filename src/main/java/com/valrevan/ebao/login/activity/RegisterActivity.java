/*
 * Registers a user by phone number. The button sends the trimmed phone entry to
 * AccountService.phoneRegister, and the reply comes back through finishCallBack with the action
 * "phoneRegister". On retcode "0" it shows a dialog that suggests binding a social security card,
 * copies the returned user data into a UserDTO kept in UserInfoStore, and sets login mode 1. Codes
 * 39101 through 39104 each show a failure dialog with its own message.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.activity.BindSocialCardActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.RegisterBean;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and read only when the register button is tapped.
     */
    @BindView(R.id.et_register_phone)
    EditTextWithDelete etRegisterPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must finish before any click, since the click handler reads etRegisterPhone.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("注册");
    }

    @OnClick(R.id.btn_register_right)
    public void onViewClicked() {
        // Only trimming is applied; this method makes no empty or format check before the text
        // goes into the request.
        String registerStr = etRegisterPhone.getText().toString().trim();
        AccountService user = AccountService.getInstance();
        // The activity is registered with the service on every tap, before the request is sent.
        user.register(this);
        user.phoneRegister(AccountRequests.buildUserNameRequest(registerStr));
    }

    @Override
    public void finishCallBack(final String action, final String retcode, Object mObj, String... parameter) {
        super.finishCallBack(action, retcode, mObj, parameter);
        // Only the phoneRegister reply is handled here; other actions get only the base class
        // handling above.
        if (action.equals("phoneRegister")) {
            // A retcode that is not listed matches no case and shows no dialog.
            switch (retcode) {
                case "0":
                    // The dialog's callbacks run on a later tap. By then the code below this call
                    // has already stored the user, so binding the card starts with the user saved.
                    DialogUtils.showCircleDialog(RegisterActivity.this, "注册成功！"
                            , "建议您绑定社保卡", "立即绑定", "以后再说"
                            , "绑定社会保障卡才可以使用和个人相关的医保功能", 2, new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // Confirm finishes the activities above HomeActivity and opens
                                    // BindSocialCardActivity; cancel only finishes them.
                                    ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                                    startActivity(new Intent(RegisterActivity.this, BindSocialCardActivity.class));
                                }

                                @Override
                                public void onCancel() {
                                    ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                                }
                            });
                    //存取用户信息
                    RegisterBean bean = (RegisterBean) mObj;
                    RegisterBean.DataBean dataBean = bean.getData();
                    String userName = dataBean.getUserName();
                    String roleId = dataBean.getRoleId();
                    String miId = dataBean.getMiId();
                    String phone = dataBean.getPhone();
                    UserDTO userDTO = new UserDTO();
                    userDTO.setUserCode(dataBean.getUserCode());
                    userDTO.setUserName(userName);
                    userDTO.setUserName(phone);
                    userDTO.setMiId(miId);
                    userDTO.setRoleId(roleId);
                    // The DTO and login mode 1 are written to the shared UserInfoStore, where
                    // other screens can read them.
                    UserInfoStore.getInstance().setUserDTO(userDTO);
                    UserInfoStore.getInstance().setLoginMode(1);
                    break;
                // The failure dialogs have empty callbacks, so closing one leaves the user on this
                // screen with the phone entry unchanged.
                case "39101":
                    DialogUtils.showCircleDialog(RegisterActivity.this, "注册失败！"
                            , "手机号码错误", "确定", "", "", 1, new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
                case "39102":
                    DialogUtils.showCircleDialog(RegisterActivity.this, "注册失败！"
                            , "该手机号已被用于注册过", "确定", "", "", 1, new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
                case "39103":
                    DialogUtils.showCircleDialog(RegisterActivity.this, "注册失败！"
                            , "注册失败", "确定", "", "", 1, new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
                case "39104":
                    DialogUtils.showCircleDialog(RegisterActivity.this, "注册失败！"
                            , "注册发生异常，请稍后重试", "确定", "", "", 1, new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
            }
        }
    }
}
