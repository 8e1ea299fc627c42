/*
 * Test base that keeps its own bottom-to-top stack of Robolectric controllers, so screens go
 * through the lifecycle as on a phone. start pauses the current top and pushes a fully set-up
 * controller; follow takes the matching intent from the application's started-activity queue,
 * calls settle to drop finishing screens and resume whatever is left on top, then starts the
 * followed screen. clearScreens before each test and closeScreens after it reset shared state:
 * queued intents, toasts and leftover controllers. The other helpers tap, type and draw on views,
 * idle the main looper, and read results through waitUntil from PortalTestSupport.
 */
package com.valrevan.ebao.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevan.ebao.PortalTestSupport;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.state.ScreenManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens as a phone would: only the top screen is resumed, finished screens are
 * closed and the one below resumes.
 */
public abstract class AccountTestSupport extends PortalTestSupport {

    /**
     * Ordered bottom to top, and only the last controller is resumed; start is the only method
     * that adds, while settle and closeScreens remove.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void clearScreens() {
        ScreenManager.getInstance().finishActivitiesAbove(null);
        // The loop body is empty because each getNextStartedActivity call consumes one queued
        // intent, so the queue is drained and follow cannot pick up a stale intent from an earlier
        // test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // Resetting here means toast() and waitToast only see toasts shown in this test.
        ShadowToast.reset();
    }

    @After
    public void closeScreens() {
        // Closes from top to bottom; only the last controller is still resumed, because start
        // already paused every screen below it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            close(screens.get(i), i == screens.size() - 1);
        }
        screens.clear();
    }

    /**
     * A resumed screen goes through pause, stop and destroy, while a covered screen was already
     * paused by start and only gets stop and destroy.
     */
    private static void close(ActivityController<? extends Activity> c, boolean resumed) {
        if (resumed) {
            c.pause();
        }
        c.stop().destroy();
    }

    /**
     * The old top is paused but not stopped, so settle can resume it directly later; setup runs
     * create through resume, which makes the new controller the resumed top. The intent may be
     * null, as home() passes.
     */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause();
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    protected HomeActivity home() {
        return start(HomeActivity.class, null);
    }

    /** Opens the screen of this class that the app last asked for. */
    protected <T extends Activity> T follow(Class<T> cls) {
        // A one-element array, because the lambda cannot assign a captured local variable.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            // Intents for other classes are consumed and dropped, but once a match is found the
            // found[0] check stops draining, so intents queued after it stay for later follow
            // calls.
            while (found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // Settling first closes a launcher that finished itself, so start pauses the screen that
        // is really on top.
        settle();
        return start(cls, found[0]);
    }

    /** Closes the finished screens and resumes the one left on top. */
    protected Activity settle() {
        // Captured before any removal so the loop knows which finishing controller is resumed and
        // needs a pause, and so the code can tell afterwards whether the top changed.
        ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
        // Removing while walking downwards keeps the indices below i valid.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                close(screens.get(i), screens.get(i) == top);
                screens.remove(i);
            }
        }
        // Needs at least one screen that is not finishing, otherwise get(-1) throws. Example: with
        // [home, login] and login finishing, login is paused, stopped and destroyed, then home is
        // resumed and returned.
        ActivityController<? extends Activity> c = screens.get(screens.size() - 1);
        if (c != top) {
            c.resume();
        }
        return c.get();
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife's debounce). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text without focus or key events; text watchers on the view still fire.
     */
    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitToast(String text) {
        // text.equals(null) is false, so this keeps polling until a toast with exactly this text
        // appears.
        waitUntil(() -> text.equals(toast()));
    }

    /** The code the portal texted to a phone, as its owner reads it. */
    protected String sms(String phone) {
        // Polls until the portal has recorded an SMS for the phone, then reads that record again
        // for its code.
        waitUntil(() -> portal.portal().sms(phone) != null);
        return portal.portal().sms(phone).code;
    }

    /** The content of the dialog shown last. */
    protected static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null instead of throwing when no dialog has been shown; tapDialog has no such
        // guard.
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    protected static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen under the top one. */
    protected Activity screenBelow() {
        // Needs at least two screens on the stack.
        return screens.get(screens.size() - 2).get();
    }

    /** Logs in on the SMS tab of the login screen opened from 我的. */
    protected LoginActivity smsLogin(HomeActivity home, String phone) {
        click(home, R.id.rb_home_mine);
        click(home, R.id.btn_mine_login);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        // Sending makes the portal record the code that sms() polls for.
        click(login, R.id.btn_login_send);
        type(login, R.id.et_login_validate_code, sms(phone));
        click(login, R.id.btn_login_login);
        // A successful login finishes the login screen; settle closes it and resumes home.
        waitUntil(login::isFinishing);
        settle();
        return login;
    }

    /** Draws a pattern over the gesture grid's points (1-9) as a finger would. */
    protected static void draw(Activity a, int... points) {
        ViewGroup container = (ViewGroup) a.findViewById(R.id.gesture_container);
        // Child 1 of the container is the grid, whose children in order are points 1 to 9, so
        // point n is child n-1.
        ViewGroup grid = (ViewGroup) container.getChildAt(1);
        // All events of one stroke share this down time, as one MotionEvent gesture requires.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            View p = grid.getChildAt(points[i] - 1);
            // Example: draw(a, 1, 2, 3, 6) sends DOWN at child 0, MOVE at children 1, 2 and 5,
            // then the UP below at child 5.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(container, down, action, p);
        }
        touch(container, down, MotionEvent.ACTION_UP, grid.getChildAt(points[points.length - 1] - 1));
        // Moving the looper clock ahead one second runs tasks that the gesture views posted with
        // delays of up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void touch(ViewGroup container, long down, int action, View p) {
        // Touches the centre of the point in its parent's coordinates, with meta state 0.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                (p.getLeft() + p.getRight()) / 2f, (p.getTop() + p.getBottom()) / 2f, 0);
        container.dispatchTouchEvent(e);
        // Dispatch is synchronous, so the event can go back to the pool right away.
        e.recycle();
    }
}
