/*
 * Base fragment that registers with CallbackManager only while resumed, cancels its HTTP requests
 * on stop, and routes finished requests through ErrorHandler before the finishCallBack hook. Its
 * startActivityForUser gates navigation with an optional login check and a role permission lookup
 * keyed on the target's class name, and it handles the pension query and card report-loss screens
 * specially when permission is lacking. The host activity is kept as mContext for the dialogs it
 * opens.
 */
package com.valrevan.ebao.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cn.valrevan.app.callback.CallbackListener;
import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.error.ErrorHandler;
import cn.valrevan.app.net.HttpRequests;

import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.RolePermissions;
import com.valrevan.ebao.view.LockUserDialog;

/**
 * <p>
 * Fragment基类，注册请求回调并处理需登录页面的跳转
 *
 */
public class BaseFragment extends Fragment implements CallbackListener {

    /**
     * Set in onAttach; the cast requires every host activity to extend BaseActivity, otherwise
     * attaching throws ClassCastException.
     */
    protected BaseActivity mContext;
    protected View view;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (BaseActivity) activity;
    }

    @Override
    public void onResume() {
        CallbackManager.getInstance().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        CallbackManager.getInstance().unregister(this);
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancels this fragment's outstanding requests once it stops, as BaseActivity does in
        // onStop.
        HttpRequests.cancelRequests(this);
    }

    /**
     * Unlike BaseActivity, starting a request shows no progress dialog here.
     */
    @Override
    public void onStartCallBack(String serviceid, String... params) {

    }

    /**
     * Final so error handling always runs before the subclass hook; no progress dialog or empty
     * view is handled here.
     */
    @Override
    public final void onFinishCallBack(String requestUrl,
                                       String serviceid, Object resultModel, String... params) {
        // 处理错误码
        ErrorHandler.handleError(getActivity(), requestUrl, serviceid, resultModel,
                params);
        finishCallBack(requestUrl, serviceid, resultModel, params);
    }

    public void finishCallBack(String requestUrl, String serviceid,
                               Object resultModel, String... params) {

    }

    @Override
    public void onResumeCallBack() {

    }


    /**
     * With requireLogin false the intent starts at once. Otherwise a logged-in user needs the
     * permission code that RolePermissions.activityCodes maps from the target's short class name,
     * and the intent must name an explicit component because getComponent is read directly.
     * Without a user, LoginActivity opens instead and the target is dropped.
     */
    protected void startActivityForUser(Intent intent, boolean requireLogin) {
        if (intent == null)
            return;
        if (!requireLogin) {
            startActivity(intent);
        } else {
            if (UserInfoStore.getInstance().getUserDTO() != null) {
                String className = intent.getComponent().getShortClassName();
                String className1 = RolePermissions.getInstance().activityCodes.get(className);
                boolean hasPermission = RolePermissions.getInstance().hasPermission(className1);
                // The roleId parse result is unused and any failure is ignored.
                if (hasPermission) {
                    try {
                        Integer.valueOf(UserInfoStore.getInstance().getUserDTO().getRoleId()).intValue();
                    } catch (Exception e) {
                    }
                    startActivity(intent);
                } else {
                    // Denied targets are matched against full class names: the pension query
                    // screen is blocked by a lock dialog when retire_flag is "1" and opened
                    // otherwise.
                    if (className.equals(OldPensionGetQueryActivity.class.getName())) {
                        if ("1".equals(UserInfoStore.getInstance().getUserDTO().getRetire_flag())) {
                            LockUserDialog dialog = new LockUserDialog(mContext, "养老金领取服务窗口仅对离（退）休人员开放");
                            dialog.show();
                            return;
                        } else {
                            startActivity(intent);
                        }
                    } else if (className.equals(TotalSICardReportLossActivity.class.getName())) {
                        // Prefers the phone number from the detailed profile when that is loaded,
                        // falling back to the phone on the login record.
                        String mobile = UserInfoStore.getInstance().getMyInfoDTO() != null ? UserInfoStore.getInstance().getMyInfoDTO().getPhone_no() : UserInfoStore.getInstance().getUserDTO().getPhone();
                        if (TextUtils.isEmpty(mobile)) {
                            // With no phone on file, a dialog offers binding instead of opening
                            // the report-loss screen; confirming opens CheckPhoneNumberActivity
                            // with extra value 7 and FromLogin set to true.
                            final ClearCacheDialog dialog = new ClearCacheDialog(mContext, "绑定手机号", "立即绑定", "暂不绑定", "为确保你的账户安全，成功绑定手机号后才能将社保卡临时挂失");
                            dialog.show();

                            dialog.setClicklistener(new ClearCacheDialog.OnDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent1 = new Intent(mContext, CheckPhoneNumberActivity.class);
                                    intent1.putExtra("com.valrevan.ebao.Extra", 7);
                                    intent1.putExtra("FromLogin", true);
                                    startActivity(intent1);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });


                            return;
                        } else {
                            // A fresh intent is built here, so extras on the caller's intent are
                            // not carried over.
                            startActivity(new Intent(mContext, TotalSICardReportLossActivity.class));
                        }
                    } else {
                        // Any other denied target is still started.
                        startActivity(intent);
                    }

                }
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        }
    }
}
