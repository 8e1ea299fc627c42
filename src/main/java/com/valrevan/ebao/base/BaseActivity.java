/*
 * Base screen for the app's activities: it ties each instance to the shared ScreenManager, Umeng
 * analytics and the CallbackManager request callbacks, and supplies a progress dialog, top bar and
 * empty-state helper. Network callbacks flow through onStartCallBack, which shows the dialog, and
 * the final onFinishCallBack, which runs error handling and then the subclass hook finishCallBack,
 * hides the dialog and updates the empty view. Half a second after each pause a WeakHandler
 * message triggers isSafe, which shows a warning toast when the foreground package is not this
 * app.
 */
package com.valrevan.ebao.base;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.valrevan.app.callback.CallbackListener;
import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.error.ErrorHandler;
import cn.valrevan.app.net.HttpRequests;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.util.EmptyViewHelper;
import com.valrevan.ebao.util.InputUtil;
import com.valrevan.ebao.util.log.Logger;
import com.valrevan.ebao.view.CustomProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <p>
 * 页面基类，所有activity继承此类
 */
public class BaseActivity extends AppCompatActivity implements View.OnTouchListener,
        CallbackListener, EmptyViewHelper.ReloadListener {
    /**
     * Shared and mutable: being static, a change made by one screen is seen by every other.
     */
    public static int REQUEST_CODE = 100;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    // 加载框
    public Dialog mProgressDialog;
    // headerbar布局文件中各个控件
    protected ImageButton btnLeft;
    protected ImageButton btnRight;
    protected TextView tvTitle;
    protected Handler mHandler;
    protected EmptyViewHelper mEmptyView;
    protected View emptyView;
    /**
     * Passed to showEmptyState after each finished request, so it picks the search variant of the
     * empty view.
     */
    protected boolean isSearch = false;
    /**
     * When a subclass sets this true, onFinishCallBack only calls refreshState on the empty view
     * instead of showEmptyState.
     */
    protected boolean isModifyEmptyView = false;

    /**
     * Creates the dialog lazily and shows it only when it is not already showing, so several
     * request starts share one dialog; any exception while building or showing it is swallowed, so
     * callers never see a failure.
     */
    public void showProgressDialog() {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new CustomProgressDialog(this, "请求中,请稍候...");
                mProgressDialog.setCancelable(true);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void dismissProgressDialog() {

        // Clearing the field after dismiss makes the next showProgressDialog build a fresh dialog
        // rather than reuse a dismissed one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public AndroidApplication getAndroidApplication() {
        return (AndroidApplication) getApplication();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ScreenManager; onDestroy passes it back through
        // finishActivity.
        ScreenManager.getInstance().addActivity(this);
        MobclickAgent.setCatchUncaughtExceptions(true);
        // The handler holds the activity only weakly, so the delayed message posted in onPause
        // cannot keep a destroyed screen in memory.
        mHandler = new WeakHandler(this);
    }

    @Override
    protected void onResume() {
        // 注册回调函数到对象
        CallbackManager.getInstance().register(this);
        super.onResume();
        // Page tracking uses the concrete subclass name, so each screen reports separately;
        // onPause ends the same page name.
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // 注销回调函数
        CallbackManager.getInstance().unregister(this);
        super.onPause();
        // WeakHandler ignores the what value, so any message triggers isSafe; the check runs 500
        // ms after the pause rather than during it.
        Message msg = Message.obtain();
        msg.what = 100;
        mHandler.sendMessageDelayed(msg, 500);
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    /**
     * Shows a warning toast unless the foreground package equals the app's package exactly; a null
     * or empty result from getTopPackage, such as when no foreground process is found or an error
     * occurs, also triggers the toast. Exceptions are only printed.
     */
    public void isSafe() {
        try {
            String topPackage = getTopPackage();
            Logger.log("......." + topPackage);
            if (TextUtils.isEmpty(topPackage) || !"com.valrevan.ebao.jiamusi".equals(topPackage)
                    || !topPackage.contains("com.valrevan.ebao")) {
                Toast.makeText(getApplicationContext(),
                        "客户端正在后台运行，注意保护用户名和密码！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the foreground package name, or null. Up to KitKat it reads the top activity of the
     * first running task; on later releases it looks only at the first entry of
     * getRunningAppProcesses and returns its process name if that entry is marked foreground,
     * otherwise null. Any exception, for example from an empty list, also yields null.
     */
    public String getTopPackage() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                String packageName = am.getRunningTasks(1).get(0).topActivity
                        .getPackageName();
                return packageName;
            } else {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = am
                        .getRunningAppProcesses();
                if (appProcesses.get(0).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String packageName = appProcesses.get(0).processName;
                    return packageName;
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the screen is no longer visible, HttpRequests is asked to cancel outstanding
        // requests for this activity.
        HttpRequests.cancelRequests(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenManager.getInstance().finishActivity(this);
        // Dismissing here releases the dialog together with the activity, so it is not left
        // attached to a destroyed window.
        dismissProgressDialog();
    }

    // 初始化头部按钮等
    protected void initTopbar() {
        // Each top bar view is optional: a layout without leftBtn gets no back handler, and
        // btnRight or tvTitle simply stay null.
        btnLeft = (ImageButton) this.findViewById(R.id.leftBtn);
        if (btnLeft != null) {
            btnLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The left button acts like the system back key, so a subclass overriding
                    // onBackPressed, as BrowserActivity does, changes this button too.
                    onBackPressed();
                }
            });
        }
        btnRight = (ImageButton) this.findViewById(R.id.rightBtn);
        tvTitle = (TextView) findViewById(R.id.tv_title);

    }

    @Override
    public void setContentView(int layoutResID) {
        // Top bar lookup must follow super.setContentView because findViewById only finds views
        // after the layout is inflated; a new EmptyViewHelper is made for each layout set. Other
        // setContentView overloads do none of this.
        super.setContentView(layoutResID);
        initTopbar();
        mEmptyView = new EmptyViewHelper(this);
        mEmptyView.setReloadListener(this);
    }

    public void setTitle(int resId) {
        // Requires a layout with tv_title loaded through setContentView(int); otherwise tvTitle is
        // null.
        tvTitle.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    public void onStartCallBack(String serviceid, String... params) {
        showProgressDialog();
    }

    @Override
    public void onResumeCallBack() {
    }

    /**
     * Final so the shared steps always run; subclasses override finishCallBack instead.
     * ErrorHandler sees the result first, then the subclass hook, then the dialog is hidden and
     * the empty view updated, so the empty view reflects any data the hook has just set.
     */
    @Override
    public final void onFinishCallBack(String requestUrl,
                                       String serviceid, Object resultModel, String... params) {
        // 处理错误码
        ErrorHandler.handleError(this, requestUrl, serviceid, resultModel,
                params);
        finishCallBack(requestUrl, serviceid, resultModel, params);
        dismissProgressDialog();
        if (mEmptyView != null) {
            if (!isModifyEmptyView) {
                mEmptyView.showEmptyState(isSearch);
            } else {
                mEmptyView.refreshState();
            }
        }
    }

    /**
     * Hook for subclasses to consume a finished request; empty by default.
     */
    public void finishCallBack(String requestUrl, String serviceid,
                               Object resultModel, String... params) {

    }


    protected void startActivityForUser(Intent intent) {
        // A null intent is ignored. Without a stored user the intended intent is dropped and
        // LoginActivity opens instead; this method does not reopen the original target after
        // login.
        if (intent == null)
            return;
        if (UserInfoStore.getInstance().getUserDTO() != null) {
            startActivity(intent);

        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On each ACTION_DOWN, if a focused view has a window token, the soft keyboard is hidden;
        // the event then goes to the activity's onTouchEvent and its result is returned.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                InputUtil.hideSoftInput(this, v);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onReLoadViewData() {
    }

    // 页面暂停后延迟检查客户端是否仍在前台
    static class WeakHandler extends Handler {
        WeakReference<BaseActivity> activityRef;

        public WeakHandler(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Calls isSafe only while the activity is still reachable; once it has been collected,
            // the message is dropped silently.
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.isSafe();
            }
        }
    }
}
