/*
 * Covers the gesture password of user MI0001 end to end, driving screens through
 * AccountTestSupport's stack. Before each test, gestureOff rewrites MI0001's switch row and sets
 * the try count to 5. The first test then sets a pattern, expires the session and unlocks it by
 * drawing. The second test starts from a row that already holds a pattern, uses up the tries to
 * reach the login screen, and then turns the gesture off through the password check. Results are
 * checked on screen text, toasts, toggle state and the stored switch row.
 */
package com.valrevan.ebao.login;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ToggleButton;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.gesture.ui.GestureEditActivity;
import com.valrevan.ebao.gesture.ui.GestureVerifyActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.GesturePwdActivity;
import com.valrevan.ebao.util.AppPreferences;
import com.valrevan.ebao.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The gesture password of 张三 (MI0001): set, unlock an expired session, lock-out, turn off. */
public class GestureJobsTest extends AccountTestSupport {

    /**
     * Set again before each test, because the second test both writes and reads the switch row
     * through it.
     */
    private DaoManager db;

    @Before
    public void gestureOff() {
        db = DaoManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveUserSwitch(new DbUserSwitch("MI0001", "0", "0", ""));
        // The verify screen counts down from this value: after one wrong drawing it shows 4 tries
        // left, and five wrong drawings use it up.
        AppPreferences.saveGestureCount("MI0001", 5);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Ends the app's session as the server would after a while: the next request answers 1000. */
    private static void expireSession() {
        AndroidApplication.saveCookie("PORTALSESSION=expired");
    }

    @Test
    public void gesturePasswordUnlocksAnExpiredSession() {
        HomeActivity home = home();
        smsLogin(home, "13800000001");
        click(home, R.id.ll_ybd);
        AccountManagementActivity account = follow(AccountManagementActivity.class);
        click(account, R.id.gesture_pwd_lay);
        GesturePwdActivity pwd = follow(GesturePwdActivity.class);
        click(pwd, R.id.gesture_switchd);
        GestureEditActivity edit = follow(GestureEditActivity.class);
        // Three points fall below the four-point minimum, so the screen asks for the first drawing
        // again.
        draw(edit, 1, 2, 3);
        assertTrue(showsText(root(edit), "至少连接4个点，请重新绘制"));
        draw(edit, 1, 2, 3, 6, 9);
        assertTrue(showsText(root(edit), "请再次绘制解锁图案"));
        // The second drawing matches the first, so the pattern is saved and the edit screen
        // finishes, leaving pwd on top.
        draw(edit, 1, 2, 3, 6, 9);
        assertEquals("设置成功", toast());
        assertSame(pwd, settle());
        assertTrue(((ToggleButton) pwd.findViewById(R.id.gesture_switchd)).isChecked());

        expireSession();
        // Backs out of pwd and then out of account to home, with the session already expired.
        pwd.onBackPressed();
        settle().onBackPressed();
        assertSame(home, settle());
        click(home, R.id.ll_ybd);
        follow(AccountManagementActivity.class);
        // With an expired session and the gesture on, opening account goes on to start
        // GestureVerifyActivity; account is pushed first so that verify sits above it.
        GestureVerifyActivity verify = follow(GestureVerifyActivity.class);
        // A wrong four-point drawing uses one of the five tries.
        draw(verify, 1, 2, 3, 6);
        assertTrue(showsText(root(verify), "密码错误，还可以再输入4次"));
        draw(verify, 1, 2, 3, 6, 9);
        waitUntil(verify::isFinishing);
        // Home is the top after settle, so account finished along with verify.
        assertSame(home, settle());
        click(home, R.id.ll_ybd);
        AccountManagementActivity again = follow(AccountManagementActivity.class);
        // A fresh account screen loading the profile name shows the session was renewed by the
        // drawing.
        waitUntil(() -> showsText(root(again), "张三"));
    }

    @Test
    public void fiveWrongDrawingsGoToLoginAndThePasswordGateTurnsTheGestureOff() throws Exception {
        // Starts with a pattern already stored as CommonUtils.md5("12369"), so the drawings
        // 1-4-7-8 below count as wrong.
        db.saveUserSwitch(new DbUserSwitch("MI0001", "0", "1", CommonUtils.md5("12369")));
        loginAs("zhangsan");
        expireSession();
        HomeActivity home = home();
        click(home, R.id.rb_home_mine);
        click(home, R.id.ll_ybd);
        follow(AccountManagementActivity.class);
        GestureVerifyActivity verify = follow(GestureVerifyActivity.class);
        // The fifth wrong drawing exhausts the count of 5 set in gestureOff, and the app then
        // starts LoginActivity.
        for (int i = 0; i < 5; i++) {
            draw(verify, 1, 4, 7, 8);
        }
        LoginActivity login = follow(LoginActivity.class);
        // follow settled first, so home lying directly below login means verify and account both
        // finished.
        assertSame(home, screenBelow());
        ((TabLayout) login.findViewById(R.id.tab_login_switch)).getTabAt(1).select();
        type(login, R.id.et_login_phone, "zhangsan");
        type(login, R.id.et_login_password, PASSWORD);
        click(login, R.id.btn_login_login);
        waitUntil(login::isFinishing);
        settle();

        // The gesture is still on after the password login, so turning the switch off first asks
        // for the pattern, and the forget link leads to CheckPasswordActivity.
        click(home, R.id.ll_ybd);
        click(follow(AccountManagementActivity.class), R.id.gesture_pwd_lay);
        GesturePwdActivity pwd = follow(GesturePwdActivity.class);
        click(pwd, R.id.gesture_switchd);
        click(follow(GestureVerifyActivity.class), R.id.text_forget_gesture);
        CheckPasswordActivity gate = follow(CheckPasswordActivity.class);
        // The field with this id takes the account password on this screen.
        type(gate, R.id.et_check_phone_number, "wrong999");
        click(gate, R.id.btn_check_next);
        waitToast("密码错误,还可输入4次");
        // Resubmitting the same wrong text uses a second try, so the count goes from 4 to 3.
        click(gate, R.id.btn_check_next);
        waitToast("密码错误,还可输入3次");
        type(gate, R.id.et_check_phone_number, PASSWORD);
        click(gate, R.id.btn_check_next);
        waitUntil(gate::isFinishing);
        assertSame(pwd, settle());
        assertFalse(((ToggleButton) pwd.findViewById(R.id.gesture_switchd)).isChecked());
        // Besides the toggle, the stored switch row must now report the gesture as off.
        assertEquals("0", db.loadUserSwitch("MI0001").getGestureStatus());
    }
}
