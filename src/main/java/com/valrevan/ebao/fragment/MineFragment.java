/*
 * Shows the account page for the current user and routes its taps. Each time the fragment resumes,
 * initView reads the user from UserInfoStore and picks one of three layouts: a login button when
 * there is no user, a welcome line when the user has no MiId, or the ll_ybd panel with name and
 * masked phone. initView also sets the isLogin and noPhone flags, and onViewClicked uses them to
 * decide whether a tap opens its screen, the login screen or a prompt to bind a social security
 * card. Logout sends a request through AccountService, and the layout only falls back to the
 * logged-out state when finishCallBack receives a successful loginOut result.
 */
package com.valrevan.ebao.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.account.AccountServiceBase;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.convenient.activity.ProblemActivity;
import com.valrevan.ebao.hall.activity.BindSocialCardActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.personal.activity.AboutActivity;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.MessageListActivity;
import com.valrevan.ebao.personal.activity.ModifyPasswordActivity;
import com.valrevan.ebao.personal.activity.PTChangePhoneFirstActivity;
import com.valrevan.ebao.personal.activity.SettingActivity;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AppPreferences;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

import java.util.List;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.btn_mine_bind_card)
    Button btnMineBindCard;
    @BindView(R.id.tv_mine_version)
    TextView tvMineVersion;
    @BindView(R.id.tv_mine_hot_line)
    TextView tvMineHotLine;
    /**
     * Holds the Unbinder from the latest bind in onCreateView, which onDestroyView then releases.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_mine_logout)
    TextView tvLogout;

    /**
     * Written by initView and by a successful logout, and read by the click handler to send
     * logged-out users to LoginActivity.
     */
    private boolean isLogin = false;

    /**
     * True when the logged-in user's stored phone is empty; the click handler then shows the
     * bind-card prompt in place of the phone, message and password screens.
     */
    private boolean noPhone = false;
    @BindView(R.id.btn_mine_login)
    Button btnMineLogin;
    @BindView(R.id.ll_wbd)
    LinearLayout llWbd;
    @BindView(R.id.mine_ybd_name)
    TextView mineYbdName;
    @BindView(R.id.mine_ybd_phone_num)
    TextView mineYbdPhoneNum;
    @BindView(R.id.ll_ybd)
    LinearLayout llYbd;

    private String userCode = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only when no view is held yet, so returning from the back stack
        // reuses the same view tree.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mine, container, false);
            ButterKnife.bind(this, view);
        }
        // Binding on every call refreshes the field references and keeps the returned Unbinder,
        // which onDestroyView needs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once at creation, so a login, logout or card binding
        // done in another activity shows when the user comes back.
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // A null user means nobody is logged in and leads to the else branch below.
        UserDTO userDTO = UserInfoStore.getInstance().getUserDTO();
        if(userDTO!=null ) {
            isLogin = true;
            noPhone = userDTO.getPhone().equals("");
            btnMineLogin.setVisibility(View.GONE);
            userCode = userDTO.getUserCode();
            tvMineName.setVisibility(View.VISIBLE);
            btnMineBindCard.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);
            // Without a MiId the unbound panel stays visible and greets the user by user code;
            // with one, the bound panel replaces it.
            if(TextUtils.isEmpty(userDTO.getMiId())){
                llWbd.setVisibility(View.VISIBLE);
                llYbd.setVisibility(View.GONE);
                tvMineName.setText("欢迎：" + userDTO.getUserCode());
            }else{
                llWbd.setVisibility(View.GONE);
                llYbd.setVisibility(View.VISIBLE);
                mineYbdName.setText(userDTO.getUserName()+"");
                String phone = userDTO.getPhone();
                // Assumes the phone has at least 11 characters and keeps characters 0–2 and 7–10,
                // so "12345678901" is shown as "123*****8901".
                mineYbdPhoneNum.setText("绑定手机：" + phone.substring(0,3) + "*****" + phone.substring(7,11));
            }
        }else{
            // Same visibility set that finishCallBack applies after a successful logout.
            llWbd.setVisibility(View.VISIBLE);
            llYbd.setVisibility(View.GONE);
            isLogin = false;
            btnMineLogin.setVisibility(View.VISIBLE);
            tvMineName.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
            btnMineBindCard.setVisibility(View.GONE);
        }
        // The span covers indexes 0 to 5, which are the five digits "12333"; only those digits
        // turn blue and the word after them keeps the default color.
        SpannableString spannable = new SpannableString("12333服务热线");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_blue_009eef));
        spannable.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMineHotLine.setText(spannable);
        // Prefixes the installed version name, so a version name of 1.2.0 is shown as "V1.2.0".
        tvMineVersion.setText("V" + AppUtils.getAppVersionName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so nothing may touch the views until onCreateView binds them
        // again.
        unbinder.unbind();
    }

    /**
     * One handler serves all eleven clickable ids and uses the view id to choose the action.
     */
    @OnClick({R.id.tv_mine_logout,R.id.btn_mine_login, R.id.btn_mine_bind_card, R.id.tv_mine_change_phone_num, R.id.tv_mine_mine_message, R.id.tv_mine_mine_password, R.id.tv_mine_common_question,
            R.id.tv_mine_about, R.id.tv_mine_setting, R.id.tv_mine_hot_line,R.id.ll_ybd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_logout: {
                // Confirming only sends the logout request; the layout and stored user data change
                // later, in finishCallBack.
                final ClearCacheDialog dialog = new ClearCacheDialog(mContext,"退出登录","确定要退出登录吗？");
                dialog.show();
                dialog.setClicklistener(new ClearCacheDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        loginOut();
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                break;
            }
            case R.id.btn_mine_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.btn_mine_bind_card:
                // Only a logged-in user without a phone is taken to the binding screen; any other
                // tap on this button does nothing.
                if (isLogin && noPhone) {
                    startActivity(new Intent(mContext, BindSocialCardActivity.class));
                }
                break;
            // This panel is visible only when the user has a MiId, so a tap here always comes from
            // a bound account.
            case R.id.ll_ybd:
                startActivity(new Intent(mContext, AccountManagementActivity.class));
                break;
            case R.id.tv_mine_change_phone_num:
                // Not logged in opens the login screen, logged in without a phone shows the bind
                // prompt, and only a user with a phone reaches the phone-change screen; the
                // message and password cases below follow the same order.
                if (isLogin) {
                    if (!noPhone) {
                        startActivity(new Intent(mContext, PTChangePhoneFirstActivity.class));
                    } else {
                        DialogUtils.showCircleDialog(mContext, "绑定社保卡！", "绑定社会保障卡后即可使用此功能", "立即绑定", "以后再说", "", 2, new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(mContext, BindSocialCardActivity.class));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_mine_mine_message:
                if (isLogin) {
                    if (!noPhone) {
                    startActivity(new Intent(mContext, MessageListActivity.class));
                    } else {
                        DialogUtils.showCircleDialog(mContext, "绑定社保卡！", "绑定社会保障卡后即可使用此功能", "立即绑定", "以后再说", "", 2, new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(mContext, BindSocialCardActivity.class));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_mine_mine_password:
                if (isLogin) {
                    if (!noPhone) {
                        startActivity(new Intent(mContext, ModifyPasswordActivity.class).putExtra("com.valrevan.ebao.Extra", 5));
                    } else {
                        DialogUtils.showCircleDialog(mContext, "绑定社保卡！", "绑定社会保障卡后即可使用此功能", "立即绑定", "以后再说", "", 2, new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(mContext, BindSocialCardActivity.class));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_mine_common_question:
                startActivity(new Intent(mContext, ProblemActivity.class));
                break;
            case R.id.tv_mine_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.tv_mine_setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.tv_mine_hot_line:
                // Requests the phone and microphone permission groups before dialing; if the
                // system calls for a rationale, a dialog explains why and asks the user first.
                PermissionUtils.permission(
                        "android.permission-group.PHONE",
                        "android.permission-group.MICROPHONE"
                ).rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        DialogUtils.showCircleDialog(mContext,"提示", "该功能需要提供拨打电话权限，是否确认提供该权限", "确认提供", "暂不提供", "", 2, new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Passing true asks PermissionUtils to show the system permission
                                // request again after the user agrees in the dialog.
                                shouldRequest.again(true);
                            }
                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                }).callback(new PermissionUtils.FullCallback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Reached only when every requested permission is granted.
                        PhoneUtils.call("12333");
                    }

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Dialling needs only the phone permission, so the call is still placed when
                        // that one is granted. Otherwise the user is sent to the app's system settings page.
                        if (PermissionUtils.isGranted("android.permission.CALL_PHONE")) {
                            PhoneUtils.call("12333");
                        } else {
                            PermissionUtils.launchAppDetailsSettings();
                        }
                    }
                }).request();
        }
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // Registering this fragment makes the result of the logout request arrive in
        // finishCallBack.
        AccountServiceBase mAccountService = AccountService.getInstance();
        mAccountService.register(this);
        mAccountService.loginOut(AccountRequests.buildUnReadMsgRequest());
    }
    @Override
    public void finishCallBack(String command, String code, Object response, String... errDesc) {
        // Only the loginOut command with code "0" counts as success; any other command or code
        // leaves the login state and the layout unchanged.
        if(("loginOut").equals(command)&&"0".equals(code)){
            // Clearing the store makes the next initView find no user and keep the logged-out
            // layout.
            UserInfoStore.getInstance().clearAll();// 清除登录数据
            // The message status flag is reset together with the login data, so it is false after
            // a logout.
            AppPreferences.setMessageStatus(false);
            isLogin = false;
            // Both flags are reset, so taps after logout behave the same as for a user who never
            // logged in.
            noPhone = false;

            llWbd.setVisibility(View.VISIBLE);
            llYbd.setVisibility(View.GONE);
            btnMineLogin.setVisibility(View.VISIBLE);
            tvMineName.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
            btnMineBindCard.setVisibility(View.GONE);

        }
    }
}
