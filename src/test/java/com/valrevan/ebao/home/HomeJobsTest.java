/*
 * Robolectric tests drive the home screen and the screens it opens against the `portal` fixture.
 * They cover banners, the news list and its cache, the paged information list, search, the balance
 * panel, the message badge and list, the hotline and scan. Each test builds a HomeActivity with
 * setup(), runs the main looper forward with later() so that scheduled work such as the banner
 * cycle fires, and uses follow() to consume each started intent and build that screen. State
 * carries from step to step through the fixture's stored rows, the session set by loginAs and the
 * local message table. The private helpers find views by text or by pager position, count data
 * rows without headers or footers, and post straight to the portal with the app's cookie.
 */
package com.valrevan.ebao.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrevan.ebao.PortalTestSupport;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.hall.activity.SearchActivity;
import com.valrevan.ebao.index.activity.InformationListActivity;
import com.valrevan.ebao.index.activity.TotalInfoListActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.model.HallTopBean;
import com.valrevan.ebao.personal.activity.MessageListActivity;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.SearchEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Scanner;


import cn.valrevan.app.net.UrlConstants;
import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.sql.DaoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 首页 jobs: banners, news, 医保资讯, search, the balance panel, messages, hotline and scan. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest extends PortalTestSupport {

    @Test
    public void bannersShowCycleAndOpenTheirLink() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.image_cycle_pager);
        // Nothing can be inspected until the adapter holds all three banners, because page() only
        // finds pages the pager has created.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // banner-1's placeholder colour, as served by the image host
        waitUntil(() -> pixel(page(pager, 0)) == 0xff2e86c1);

        // Each 4000 ms of looper time moves the auto-cycle one page, here from page 0 to 1 and
        // below from 1 to 2.
        later(4000);
        assertEquals(1, pager.getCurrentItem());
        page(pager, 1).performClick();
        // A click on page 1 must start no activity at all; getNextStartedActivity returns null
        // when no intent is queued.
        assertNull(shadowOf(home).getNextStartedActivity());
        later(4000);
        assertEquals(2, pager.getCurrentItem());
        page(pager, 2).performClick();
        // The click on page 2 starts BrowserActivity, and the target URL travels in the
        // BROWSER_URL extra.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://portal.example:9441/app/docssinfo/detail.htm?infoId=INFO0005",
                browser.getStringExtra(BrowserActivity.BROWSER_URL));
    }

    @Test
    public void newsShowsSixNewestOpensArticleAndShowsCacheWhenFailedOrOffline() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView news = (ListView) home.findViewById(R.id.index_recommend_listview);
        waitUntil(() -> news.getAdapter().getCount() == 6);
        // The 100 ms lets the rows lay out and bind before their text is searched.
        later(100);
        assertTrue(showsText(news, "我市调整城镇职工医疗保险个人账户划入比例"));
        assertTrue(showsText(news, "年度医疗保险缴费基数核定工作通知"));
        // The title is the fixture's seventh row, so its absence shows that the list stops at six.
        assertFalse(showsText(news, "医保药品目录新增药品执行通知"));

        // follow() checks that row 0 opened SiDicHtmlActivity and builds that screen from the same
        // intent, so its WebView receives the article URL.
        shadowOf(news).performItemClick(0);
        SiDicHtmlActivity article = follow(home, SiDicHtmlActivity.class);
        assertEquals("https://portal.example:9441/app/docssinfo/detail.htm?infoId=INFO0001",
                shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());

        // While online, a news request that the portal fails (it cannot date a row) shows the
        // cached rows too.
        JsonObject undated = new JsonObject();
        undated.addProperty("pub", "undated");
        portal.portal().insert("news", undated);
        // A fresh HomeActivity is needed because the news request is made during setup.
        HomeActivity failed = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> ((ListView) failed.findViewById(R.id.index_recommend_listview)).getAdapter().getCount() == 6);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing every network in the shadow ConnectivityManager makes the next HomeActivity see
        // no connection.
        shadowOf(cm).clearAllNetworks();
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView cached = (ListView) offline.findViewById(R.id.index_recommend_listview);
        later(100);
        // The count is read after only 100 ms and without waitUntil, so the six cached rows must
        // appear without any request completing.
        assertEquals(6, cached.getAdapter().getCount());
        assertTrue(showsText(cached, "我市调整城镇职工医疗保险个人账户划入比例"));
    }

    @Test
    public void informationListPagesByFortyRefreshesAndLoadsMore() {
        // Adding 41 rows to the fixture's own rows makes 48 in all, which is one full 40-row page
        // plus 8 more. For example, i=1 gives "20/2", i=27 gives "20/28" and i=28 wraps to "20/1".
        for (int i = 1; i <= 41; i++) {
            portal.portal().insert("news", news("OLD" + i, "往期资讯" + i, "20/" + (i % 28 + 1)));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_hall_search).performClick();
        SearchActivity search = follow(home, SearchActivity.class);
        later(100);
        // The information list is reached through the search screen's "医保资讯" entry rather than
        // from the home screen itself.
        tap(search.findViewById(R.id.rv_search), "医保资讯");
        InformationListActivity info = follow(search, InformationListActivity.class);
        AutoListView list = (AutoListView) info.findViewById(R.id.information_listview);
        waitUntil(() -> rows(list) == 40);

        // Selecting the last row and then reporting SCROLL_STATE_IDLE to the AutoListView is what
        // asks for the next page.
        list.setSelection(list.getCount() - 1);
        later(100);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> rows(list) == 48);
        list.setSelection(list.getCount() - 1);
        later(100);
        // Once the 8 extra rows have loaded, the list shows the end-of-data footer text.
        assertTrue(showsText(list, "已加载全部"));

        // The publication time is the current time in milliseconds.
        portal.portal().insert("news", news("NEW1", "医保资讯最新发布", String.valueOf(System.currentTimeMillis())));
        // The list is scrolled back to the top first, because the pull gesture is meant to start
        // from there.
        list.setSelection(0);
        later(100);
        pull(list);
        // A refresh brings the list back to one 40-row page, and the newly inserted row is then
        // checked at child index 1.
        waitUntil(() -> rows(list) == 40);
        later(100);
        assertTrue(showsText(list.getChildAt(1), "医保资讯最新发布"));
    }

    @Test
    public void searchFiltersFunctionsAndFindsNewsByTitle() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_hall_search).performClick();
        SearchActivity search = follow(home, SearchActivity.class);
        ViewGroup functions = (ViewGroup) search.findViewById(R.id.rv_search);
        EditText field = (EditText) search.findViewById(R.id.et_search);
        field.setText("查询");
        later(100);
        // Of the function entries, only two match "查询".
        assertEquals(2, functions.getChildCount());
        tap(functions, "社保缴费查询");
        // No one is logged in, so this function leads to LoginActivity.
        follow(search, LoginActivity.class);

        field.setText("资讯");
        later(100);
        tap(functions, "资讯搜索");
        TotalInfoListActivity results = follow(search, TotalInfoListActivity.class);
        SearchEditText title = (SearchEditText) results.findViewById(R.id.search);
        title.setText("医疗保险");
        // Setting the text does not search by itself; the IME search action is sent straight to
        // the field.
        title.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AutoListView list = (AutoListView) results.findViewById(R.id.alv_regulation);
        // Three titles contain "医疗保险".
        waitUntil(() -> rows(list) == 3);
        later(100);
        assertTrue(showsText(list, "城乡居民医疗保险集中缴费期开始"));
        assertFalse(showsText(list, "医保药品目录新增药品执行通知"));

        title.setText("社会保障卡");
        title.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list) == 1);
        later(100);
        assertTrue(showsText(list, "社会保障卡临时挂失服务上线"));
        assertFalse(showsText(list, "城乡居民医疗保险集中缴费期开始"));
        // Position 1 is the one clicked for the single matching row, and the intent it starts
        // carries that row's infoId.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("INFO0005", shadowOf(results).getNextStartedActivity().getStringExtra("infoId"));

        title.setText("没有这样的资讯");
        title.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A title with no match leaves zero data rows, and the earlier result must be gone.
        waitUntil(() -> rows(list) == 0);
        later(100);
        assertFalse(showsText(list, "社会保障卡临时挂失服务上线"));
    }

    @Test
    public void balancePanelFollowsLoginCardAndEyeAndSurvivesAFailedReply() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // With no session, the login button is visible and the totals show "----".
        assertTrue(home.findViewById(R.id.btn_hall_login).isShown());
        assertEquals("----", text(home, R.id.tv_hall_total));

        loginAs("13800000002");
        // Pausing and resuming makes the screen read the new session.
        controller.pause().resume();
        assertTrue(showsText(home.getWindow().getDecorView(), "欢迎 13800000002"));
        // A login by phone number shows the greeting, but the income field stays at "----".
        assertEquals("----", text(home, R.id.tv_hall_input));

        loginAs("zhangsan");
        controller.pause().resume();
        // The expected values come from a direct request to the portal under the app's own session
        // cookie, so the screen is compared with what the portal returns right now.
        JsonObject panel = post("5103", "{\"p_mi_id\":\"MI0001\"}");
        // The pattern prints at least one integer digit and exactly two decimals, for example
        // 1234.5 becomes "1234.50" and 0 becomes "0.00".
        DecimalFormat money = new DecimalFormat("######0.00");
        String balance = money.format(panel.get("past_balance").getAsDouble());
        waitUntil(() -> balance.equals(text(home, R.id.tv_medical_total_price)));
        assertEquals(money.format(panel.get("cur_out").getAsDouble()), text(home, R.id.tv_hall_total));
        assertEquals(money.format(panel.get("cur_in").getAsDouble()), text(home, R.id.tv_hall_input));
        // The date stamp is today's date in yyyy/MM/dd form.
        assertEquals("统计日期：" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(home, R.id.tv_hall_year));

        // The eye toggle masks the balance and the income as "****", and a second tap restores the
        // formatted values.
        home.findViewById(R.id.iv_hall_hide).performClick();
        assertEquals("****", text(home, R.id.tv_medical_total_price));
        assertEquals("****", text(home, R.id.tv_hall_input));
        later(100);
        home.findViewById(R.id.iv_hall_hide).performClick();
        assertEquals(balance, text(home, R.id.tv_medical_total_price));

        // the panel's request fails as Volley reports a lost connection
        QueryService.getInstance().onError(new NoConnectionError(), "getSiStateListDetail", HallTopBean.class);
        // After a lost-connection error on the panel's request, the network toast appears and the
        // balance already shown is kept.
        assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(balance, text(home, R.id.tv_medical_total_price));
    }

    @Test
    public void unreadBadgeCountsMessagesListShowsNewestFirstMarksReadAndDeletes() throws Exception {
        DaoManager dao = DaoManager.getInstance(RuntimeEnvironment.getApplication());
        // Removing the stored messages first means the badge counts only what the portal delivers
        // during this run.
        dao.deleteMessages(dao.queryMessages("MI0001"));
        loginAs("zhangsan");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View icon = home.findViewById(R.id.iv_hall_message);
        // The badge is taken to be the icon parent's second child.
        TextView badge = (TextView) ((ViewGroup) icon.getParent()).getChildAt(1);
        waitUntil(() -> badge.isShown() && "2".contentEquals(badge.getText()));

        home.findViewById(R.id.rb_home_mine).performClick();
        home.findViewById(R.id.tv_mine_mine_message).performClick();
        // An ActivityController is kept, instead of using follow(), so that this list can be
        // paused, stopped and destroyed further down.
        ActivityController<MessageListActivity> first = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ListView list = (ListView) first.get().findViewById(R.id.message_listview);
        later(100);
        assertEquals(2, rows(list));
        // The newest message comes first.
        assertTrue(showsText(list.getChildAt(0), "医保个人账户划入通知"));
        assertTrue(showsText(list.getChildAt(1), "门诊慢性病待遇审核通过"));
        // Once the list has been destroyed, no unread message is left for the account and the
        // badge is hidden.
        first.pause().stop().destroy();
        assertEquals(0, dao.queryUnreadMessages("MI0001").size());
        assertEquals(View.GONE, badge.getVisibility());

        home.findViewById(R.id.tv_mine_mine_message).performClick();
        MessageListActivity second = follow(home, MessageListActivity.class);
        ListView again = (ListView) second.findViewById(R.id.message_listview);
        // Delete runs as a sequence: the rightTv button, a tap on row 0, the delete button, then
        // the confirm button of the latest dialog.
        second.findViewById(R.id.rightTv).performClick();
        shadowOf(again).performItemClick(0);
        second.findViewById(R.id.btn_message_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_cache_ok).performClick();
        assertEquals(1, rows(again));
        // The row that remains, both on screen and in storage, is the older message.
        assertEquals("门诊慢性病待遇审核通过", dao.queryMessages("MI0001").get(0).getTitle());
        assertEquals(1, dao.queryMessages("MI0001").size());
    }

    @Test
    public void hotlineAsksForPhonePermissionAndDialsScanIsNotOpen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_hall_scan).performClick();
        // The scan entry only shows a not-available toast.
        assertEquals("暂未开通该功能", ShadowToast.getTextOfLatestToast());
        later(100);

        home.findViewById(R.id.rb_home_mine).performClick();
        home.findViewById(R.id.tv_mine_hot_line).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        // Permissions are granted in the shadow application before the result is delivered. The
        // result array, new int[n], is all zeros, and PERMISSION_GRANTED is 0.
        shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        Intent call = shadowOf(home).getNextStartedActivity();
        // Once permission is granted, the hotline is dialled directly with ACTION_CALL instead of
        // opening the dialler.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12333", call.getDataString());

        // Refusing the microphone still dials, as the call needs only the phone permission.
        later(100);
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        home.findViewById(R.id.tv_mine_hot_line).performClick();
        asked = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("tel:12333", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Runs the main looper's clock forward, as time passes on the phone. */
    private static void later(long millis) {
        // idleFor runs every main-looper task that falls due within this span of simulated time,
        // for example the banner cycle's delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the row that shows this text. */
    private static void tap(View root, String text) {
        // find() returns null when no view shows the text, and the loop below then throws.
        View v = find(root, text);
        // The text is usually in a plain TextView, so the climb goes up to the nearest clickable
        // ancestor, typically the row.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View root, String text) {
        // The search is depth-first in child order and returns the first match. contentEquals
        // compares the text as a CharSequence, so spanned text also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A pager's children are not kept in page order, so each page's adapter position is
            // read from the private position field of ViewPager.LayoutParams.
            if ((int) ReflectionHelpers.getField(child.getLayoutParams(), "position") == position) {
                return child;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static int pixel(View image) {
        Drawable d = ((ImageView) image).getDrawable();
        // Only the top-left pixel is read. A drawable that is not a BitmapDrawable, such as one
        // still loading, gives 0, which keeps waitUntil waiting.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(0, 0) : 0;
    }

    private static int rows(ListView list) {
        // The adapter's count includes any header and footer views, so they are subtracted, for
        // example 42 − 1 − 1 = 40 data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pull(View list) {
        // All events share one timestamp.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Eight moves from y=110 to y=810 follow a down at y=10, making an 800 px drag before the
        // up event.
        for (int y = 110; y <= 810; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 810, 0));
    }

    private static JsonObject news(String id, String title, String pub) {
        JsonObject n = new JsonObject();
        // Each row gets empty image ids, dispType "1" and a content equal to the title.
        for (String[] f : new String[][]{{"infoId", id}, {"infoTitle", title}, {"imgId1", ""}, {"imgId2", ""},
                {"imgId3", ""}, {"dispType", "1"}, {"pub", pub}, {"content", title}}) {
            n.addProperty(f[0], f[1]);
        }
        return n;
    }

    /** What the portal answers the logged-in app for this action. */
    private static JsonObject post(String action, String data) throws Exception {
        // The request goes to the app's portal URL with the app's session cookie, so the reply is
        // the one the logged-in app would get.
        HttpURLConnection c = (HttpURLConnection) new URL(UrlConstants.PORT_URL).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", AndroidApplication.getCookie());
        // The body is form-encoded, with the data JSON URL-encoded as UTF-8.
        c.getOutputStream().write(("action=" + action + "&data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes Scanner return the whole stream as a single token.
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
