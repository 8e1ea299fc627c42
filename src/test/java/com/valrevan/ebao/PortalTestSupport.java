package com.valrevan.ebao;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.state.UserStateDispatcher;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.net.UrlConstants;

import portal.PortalServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the portal stand-in once per test JVM, gives every test fresh portal data and a logged-out
 * app, and waits for replies by idling the main looper.
 */
@RunWith(PortalTestSupport.Runner.class)
public abstract class PortalTestSupport {

    /**
     * Loads the portal stand-in (and the Gson of its tables) outside Robolectric's sandboxes, so
     * that tests of every sandbox (e.g. native graphics) share the one server on its fixed port.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("portal.").doNotAcquirePackage("com.google.gson.").build();
        }
    }

    protected PortalServer portal;

    @Before
    public void resetPortalAndUser() throws Exception {
        portal = PortalServer.start();
        // Reset for every test, since the server outlives each test and keeps the changes earlier
        // tests made.
        portal.reset();
        // Screens and fragments of earlier tests stay registered for replies and login changes.
        CallbackManager.getInstance().clear();
        UserStateDispatcher.getInstance().clearListeners();
        // NetworkUtil keeps the ConnectivityManager of the first test's application.
        ReflectionHelpers.setStaticField(NetworkUtil.class, "connectivityManager", null);
        // butterknife re-enables clicks from a post that an ended test may have left unrun.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // An empty cookie and a cleared user, so each test starts logged out.
        AndroidApplication.saveCookie("");
        UserInfoStore.getInstance().clearAll();
        UserInfoStore.getInstance().clearLoginKey();
    }

    /** The password of every account in stubs/data/accounts.json. */
    protected static final String PASSWORD = "abc12345";

    /**
     * Logs the app in as an account of the portal data, as a password login (4201, type 3) does,
     * for jobs whose subject is not the login itself.
     */
    protected static UserDTO loginAs(String userCode) throws Exception {
        // The password goes as its MD5, as the app sends it; type "3" is the password login.
        String data = "{\"user_name\":\"" + userCode + "\",\"password\":\"" + CommonUtils.md5(PASSWORD) + "\",\"type\":\"3\"}";
        HttpURLConnection c = (HttpURLConnection) new URL(UrlConstants.PORT_URL).openConnection();
        c.setDoOutput(true);
        // Form body: the action, then the JSON data URL-encoded. Writing a body makes this a POST.
        c.getOutputStream().write(("action=4201&data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes the whole reply one token.
            UserDTO user = new Gson().fromJson(s.useDelimiter("\\A").next(), UserDTO.class);
            // Stores the session cookie from the reply, so later app requests run as this user;
            // getHeaderField gives null when the header is missing.
            AndroidApplication.saveCookie(c.getHeaderField("Set-Cookie"));
            UserInfoStore.getInstance().setUserDTO(user);
            return user;
        }
    }

    /** Idles the main looper until the condition holds, failing after 20 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        // A wall-clock deadline, so idling the looper does not move it.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            // Runs posted work before each check, so replies delivered to the main looper are
            // handled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives network threads time to post their replies.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; polling goes on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /** Whether a shown view under root has exactly this text. */
    protected static boolean showsText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too. Hidden
        // views never match.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        // Searches children depth-first; the first match ends the search.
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
