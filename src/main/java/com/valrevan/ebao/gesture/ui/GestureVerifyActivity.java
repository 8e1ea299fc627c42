/*
 * Checks a drawn gesture against the code stored for the current user, then acts on the flag read
 * from the intent. With MODIFY_GESTURE it opens GestureEditActivity, with Verify_GESTURE it turns
 * the gesture lock off, and otherwise it logs in again with the saved credentials. The stored code
 * from the DbUserSwitch loaded by userId goes to GestureContentView in verify mode, which reports
 * back through onSuccess or onError. Each error lowers a per-user attempt count in AppPreferences,
 * and success resets it to 5. When the count reaches zero the user is sent to LoginActivity, and
 * the result handled in onActivityResult decides the next screen.
 */
package com.valrevan.ebao.gesture.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.valrevan.app.account.AccountRequests;
import cn.valrevan.app.account.AccountService;
import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.gesture.widget.GestureContentView;
import com.valrevan.ebao.gesture.widget.GestureDrawline;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.state.login.LoginKey;
import com.valrevan.ebao.util.AppPreferences;
import com.valrevan.ebao.util.ToastUtil2;

/**
 * 手势密码账号验证
 */
public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {


    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    public static final String PARAM_INTENT_FLAG = "PARAM_INTENT_FLAG";
    /**
     * Values for flag; they choose what a successful verification does and which request code
     * startLogin uses.
     */
    public static final int MODIFY_GESTURE = 0;
    public static final int Verify_GESTURE = 1;
    public static final int Verify_GESTURE_LOGIN = 2;


    private TextView mTextTip; // 提示语句
    private FrameLayout mGestureContainer; // 手势容器
    private GestureContentView mGestureContentView; // 手势内容主体
    private TextView mTextForget; // 忘记手势密码

    private String mParamPhoneNumber;
    private int mParamIntentCode;

    private TextView text_phone_number;

    private DbUserSwitch dbUserSwitch;
    private DaoManager dbHelper;
    private String userId;
    private int flag;
    /**
     * Becomes true only when the "NOTLOGIN" extra is set and the forget link is tapped; onDestroy
     * then clears UserInfoStore.
     */
    boolean isNologin1000 = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);
        // 初始化当前账户信息
        userId = UserInfoStore.getInstance().getUserDTO().getMiId();
        // Reads the flag before any gesture callback can use it; userId is already set, so
        // setUpViews can load the user's record.
        ObtainExtraData();
        // 初始化控件对象
        setUpViews();
        // 初始化事件监听
        setUpListeners();
        // The title is the same for both; only the prompt differs between the login case and the
        // others.
        if (flag == Verify_GESTURE_LOGIN) {
            setTitle(R.string.title_gesture_code);
            text_phone_number.setText(R.string.out_gesture_code);
        } else {
            setTitle(R.string.title_gesture_code);
            text_phone_number.setText(R.string.old_gesture_code);
        }
    }

    private void ObtainExtraData() {
        mParamPhoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
        mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);
        // Falls back to Verify_GESTURE_LOGIN when the extra is missing, so a plain launch behaves
        // as a login check.
        flag = getIntent().getIntExtra(PARAM_INTENT_FLAG, Verify_GESTURE_LOGIN);
    }

    private void setUpViews() {
        dbHelper = DaoManager.getInstance(this);
        // Loads the record whose input code is checked below and whose fields are changed on
        // success.
        dbUserSwitch = dbHelper.loadUserSwitch(userId);


        text_phone_number = (TextView) findViewById(R.id.text_phone_number);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        mTextForget = (TextView) findViewById(R.id.text_forget_gesture);

        // 初始化一个显示各个点的viewGroup
        String gestureCode = dbUserSwitch.getInputCode();

        // The true argument puts the view in verify mode against gestureCode, and the view decides
        // between onSuccess and onError.
        mGestureContentView = new GestureContentView(this, true, gestureCode, new GestureDrawline.GestureCallBack() {
            @Override
            public void onSuccess() {
                mGestureContentView.clearDrawlineState(0);
                if (flag == MODIFY_GESTURE) {
                    // The attempt count is reset to 5 on every success path before the screen
                    // moves on.
                    AppPreferences.saveGestureCount(userId, 5);
                    startEditGesture();
                } else if (flag == Verify_GESTURE) {
                    // Clearing the status and the stored code turns the gesture lock off for this
                    // user.
                    dbUserSwitch.setGestureStatus("0");
                    dbUserSwitch.setInputCode("");
                    dbHelper.updateUserSwitch(dbUserSwitch);
                    AppPreferences.saveGestureCount(userId, 5);
                    finish();
                } else {
                    AppPreferences.saveGestureCount(userId, 5);
                    login();
                }
            }

            @Override
            public void onError() {
                mGestureContentView.clearDrawlineState(1000);
                // With 5 attempts stored, the first error gives 4, which is shown and saved; with
                // 1 stored it gives 0, which skips the save and goes to login.
                int count = AppPreferences.getGestureCount(userId) - 1;
                mTextTip.setText(getString(R.string.gesture_error_count, count));
                mTextTip.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new GestureVerifyHideTipTask(), 3000);
                if (count <= 0) {
                    mTextTip.setText("");
                    ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                    startLogin();
                } else {
                    AppPreferences.saveGestureCount(userId, count);
                    // 左右移动动画
                    Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
                    mTextTip.startAnimation(shakeAnimation);
                }
            }

            @Override
            public void onComplete(String code) {
            }
        });

        // 设置手势解锁显示到界面
        mGestureContentView.setParentView(mGestureContainer);
    }

    /**
     * 初始化事件监听
     */
    private void setUpListeners() {

        mTextForget.setOnClickListener(this);

    }

    /**
     * 得到屏蔽字的电话号码
     */
    private String getProtectedMobile(final String phonenumber) {
        String result = "";
        // Returns an empty string for input under 11 characters; "12345678901" becomes
        // "123****8901", and anything after the eleventh character is dropped.
        if (TextUtils.isEmpty(phonenumber) || phonenumber.length() < 11) {
            return result;
        }
        result = phonenumber.subSequence(0, 3) + "****" + phonenumber.subSequence(7, 11);
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_forget_gesture:
                startCheckPwd();
                break;
            default:
                break;
        }
    }

    private void startEditGesture() {
        Intent intent = new Intent();
        intent.setClass(this, GestureEditActivity.class);
        intent.putExtra("dbUserSwitch", dbUserSwitch);
        startActivity(intent);
        finish();
    }

    private void startCheckPwd() {
        if (getIntent() != null) {
            // The "NOTLOGIN" extra sends a user who is not logged in straight to LoginActivity.
            isNologin1000 = getIntent().getBooleanExtra("NOTLOGIN", false);
        }

        if (isNologin1000) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent intent = new Intent();
            intent.setClass(this, CheckPasswordActivity.class);
            intent.putExtra("com.valrevan.ebao.Extra", 10);
            // Passes the current flag and user record on so the next screen can continue the same
            // action.
            intent.putExtra(PARAM_INTENT_FLAG, flag);
            intent.putExtra("dbUserSwitch", dbUserSwitch);
            startActivity(intent);
        }
        finish();
    }

    private void startLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);

        // The request code records the flag (1, 2 or 3) for onActivityResult; only Verify_GESTURE
        // asks the login screen to clear the gesture.
        if (flag == MODIFY_GESTURE) {
            intent.putExtra("isClearGesture", false);
            startActivityForResult(intent, 1);
        } else if (flag == Verify_GESTURE) {
            intent.putExtra("isClearGesture", true);
            startActivityForResult(intent, 2);
        } else {
            intent.putExtra("isClearGesture", false);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK with code 1 opens the editor, and OK with code 2 returns OK and closes; OK with code
        // 3 leaves this screen open, while any other result closes it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                startEditGesture();
            } else if (requestCode == 2) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            finish();
        }
    }

    /*
     * 重置提示语句
     */
    class GestureVerifyHideTipTask implements Runnable {
        @Override
        public void run() {
            mTextTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 使用保存的登录信息重新登录
     */
    private void login() {
        LoginKey key = UserInfoStore.getInstance().getLoginKey();
        // Rebuilds a login request from the saved key, secret and token.
        JsonParams params = AccountRequests.buildLoginRequest(key.getKey(), key.getSecret(), key.getToken());
        AccountService accountService = AccountService.getInstance();
        // Registers this activity so the login response reaches finishCallBack.
        accountService.register(this);

        accountService.login(params);
    }

    @Override
    public void finishCallBack(String command, String status, Object data, String... params) {
        if ("login".equals(command)) {
            // Status "0" counts as success; anything else shows a toast and sends the user to the
            // login screen.
            if ("0".equals(status)) {
                //请求成功
                ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
            } else {
                //请求失败
                ToastUtil2.showToast(this, "请重新登录！");
                startLogin();
            }
        }
    }

    private Dialog dialog;

    private void showDialog() {
        // The dialog is inflated once and reused, but the click listener is set again on each
        // call.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.BaseDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_now_login, null);
            dialog.setContentView(view);
        }
        dialog.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
                startLogin();
            }
        });
        dialog.show();
        // Not cancellable, so it can be closed only through its login button.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the dialog width to four fifths of the screen width, so 1080 px gives 864 px.
        lp.width = ToastUtil2.getScreenWidth(this) * 4 / 5;
        window.setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        System.out.println("onDestroy");
        // Clears the stored user info when this screen was reached with "NOTLOGIN" and the forget
        // link was used.
        if (isNologin1000) {
            System.out.println("=========1000=========");
            UserInfoStore.getInstance().clearAll();
        }
        super.onDestroy();
    }
}
