/*
 * Collects a new gesture pattern by having the user draw it twice and saves it only when both
 * drawings match. The GestureContentView is built in non-verify mode, so each finished drawing
 * arrives in onComplete, which rejects short patterns and then branches on mIsFirstInput. The
 * first valid drawing is kept in mFirstPassword and shown on the LockIndicator. A matching second
 * drawing is hashed and written, with status "1", into the DbUserSwitch passed in as the intent
 * extra "dbUserSwitch", and saved through DaoManager before the screen closes with RESULT_OK.
 */
package com.valrevan.ebao.gesture.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.gesture.widget.GestureContentView;
import com.valrevan.ebao.gesture.widget.GestureDrawline;
import com.valrevan.ebao.gesture.widget.LockIndicator;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.ToastUtil2;

/**
 * 设置手势密码
 */
public class GestureEditActivity extends BaseActivity implements View.OnClickListener {

    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";


    private LockIndicator mLockIndicator; // 手势状态指示图
    private TextView mTextTip; // 提示语句
    private FrameLayout mGestureContainer; // 手势容器
    private GestureContentView mGestureContentView; // 手势内容主体


    private String mParamPhoneNumber;
    private int mParamIntentCode;
    private String mParamSetUpcode = null;
    private boolean mIsFirstInput = true; //是否首次绘制手势
    /**
     * Holds the first valid drawing and stays null until one arrives; every later valid drawing is
     * compared against it.
     */
    private String mFirstPassword = null;
    private String mConfirmPassword = null;

    private TextView text_phone_number;

    /**
     * Supplied by the caller through the "dbUserSwitch" extra;
     * GestureVerifyActivity.startEditGesture puts it there.
     */
    private DbUserSwitch dbUserSwitch;
    private DaoManager dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        setTitle(R.string.setup_gesture_code);
        UserInfoStore.getInstance().getUserDTO();
        dbHelper = DaoManager.getInstance(this);
        // 初始化控件对象
        setUpViews();
        // 初始化事件监听
        setUpListeners();
    }

    private void setUpViews() {
        dbUserSwitch = (DbUserSwitch) getIntent().getSerializableExtra("dbUserSwitch");
        text_phone_number = (TextView) findViewById(R.id.text_phone_number);
        mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete(String mParamPassword) {

                // A pattern with fewer than four characters gets the error tip, a shake and a
                // one-second delay before the line clears, and mIsFirstInput is left unchanged.
                if (!isInputPassValidate(mParamPassword)) {
                    mTextTip.setText(R.string.point_number_error);
                    mTextTip.setVisibility(View.VISIBLE);
                    // Hides the tip again after 3000 ms.
                    new Handler().postDelayed(new GestureEditHideTipTask(), 3000);

                    // 左右移动动画
                    Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this,
                            R.anim.shake);
                    mTextTip.startAnimation(shakeAnimation);

                    // 保持绘制的线，1秒后清除
                    mGestureContentView.clearDrawlineState(1000);

                } else {
                    mTextTip.setVisibility(View.INVISIBLE);
                    if (mIsFirstInput) {
                        // 首次绘制手势密码，记录将值，并清除之前绘制的后显示，让用户再次绘制一次
                        mFirstPassword = mParamPassword;
                        // Shows the first pattern on the indicator as a reference for the second
                        // drawing.
                        updateCodeList(mParamPassword);
                        // 立即清除绘制的线
                        mGestureContentView.clearDrawlineState(0);
                        // Asks the user to draw the same pattern again.
                        text_phone_number.setText(R.string.setup_gesture_pattern_again);
                    } else {
                        //到第二次密码
                        if (mParamPassword.equals(mFirstPassword)) {
                            // 立即清除绘制的线
                            mGestureContentView.clearDrawlineState(0);
                            // Only the MD5 of the pattern is stored; GestureVerifyActivity later
                            // passes this stored value to GestureContentView as the code to match.
                            dbUserSwitch.setInputCode(CommonUtils.md5(mParamPassword));
                            dbUserSwitch.setGestureStatus("1");
                            // Persists both changes; RESULT_OK is then returned to a caller that
                            // started this screen for a result.
                            dbHelper.updateUserSwitch(dbUserSwitch);
                            setResult(RESULT_OK);
                            ToastUtil2.showMessage(GestureEditActivity.this, "设置成功");
                            finish();
                        } else {
                            // A mismatch keeps mFirstPassword, so the user retries only the second
                            // drawing.
                            mTextTip.setVisibility(View.VISIBLE);
                            mTextTip.setText(R.string.setup_gesture_pattern_error);
                            new Handler().postDelayed(new GestureEditHideTipTask(), 3000);
                            // 左右移动动画
                            Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this,
                                    R.anim.shake);
                            mTextTip.startAnimation(shakeAnimation);
                            // 保持绘制的线，1秒后清除
                            mGestureContentView.clearDrawlineState(1000);
                        }
                    }
                    // Set after every valid drawing, matched or not, so a mismatched second
                    // drawing never restarts from the first step.
                    mIsFirstInput = false;
                }
            }
        });
        // 设置手势解锁显示到界面
        mGestureContentView.setParentView(mGestureContainer);

        // 初始化界面
        updateCodeList("");
    }

    /**
     * 初始化事件监听
     */
    private void setUpListeners() {

    }

    /**
     * 更新指示状态
     */
    private void updateCodeList(String input) {
        // 更新选择的图案
        mLockIndicator.setPath(input);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left button closes the screen without saving anything.
            case R.id.leftBtn:
                finish();
                break;
            default:
                break;
        }

    }

    /***
     * 验证输入的密码是否合法：不为空且至少4个点
     */
    private boolean isInputPassValidate(String textInput) {
        // Empty or null input fails, as does "123"; "1234" or anything longer passes.
        if (TextUtils.isEmpty(textInput) || textInput.length() < 4) {
            return false;
        } else {
            return true;
        }
    }

    /*
     * 重置提示语句
     */
    class GestureEditHideTipTask implements Runnable {

        @Override
        public void run() {
            // Hides the tip but keeps its text, so the next error only needs to make it visible
            // again.
            mTextTip.setVisibility(View.INVISIBLE);
        }
    }


}
