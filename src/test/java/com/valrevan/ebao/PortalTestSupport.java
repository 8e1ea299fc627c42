package com.valrevan.ebao;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.state.UserInfoStore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import portal.PortalServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the portal stand-in once per test JVM, gives every test fresh portal data and a logged-out
 * app, and waits for replies by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestSupport {

    protected PortalServer portal;

    @Before
    public void resetPortalAndUser() throws Exception {
        portal = PortalServer.start();
        portal.reset();
        AndroidApplication.saveCookie("");
        UserInfoStore.getInstance().clearAll();
        UserInfoStore.getInstance().clearLoginKey();
    }

    /** Idles the main looper until the condition holds, failing after 20 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /** Whether a shown view under root has exactly this text. */
    protected static boolean showsText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
