/*
 * Tests the 我的 tab's jobs without AccountTestSupport's stack: each screen is built with setup from
 * the intent that the previous screen started, and earlier screens are never paused or destroyed,
 * so they stay clickable. Network replies come from the portal in PortalTestSupport, and waitUntil
 * polls for views to change. Results are checked on screen text, toasts, files on disk and the
 * portal's tables. Only evaluatesATreatmentThenEditsIt drives a lifecycle change, using the
 * controller that mineEvaluate returns.
 */
package com.valrevan.ebao.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevan.ebao.PortalTestSupport;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.hall.activity.SearchActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.personal.activity.AboutActivity;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.ChangPhoneNumberActivity;
import com.valrevan.ebao.personal.activity.EstimateDetailActivity;
import com.valrevan.ebao.personal.activity.FeedBackActivity;
import com.valrevan.ebao.personal.activity.GesturePwdActivity;
import com.valrevan.ebao.personal.activity.HelpActivity;
import com.valrevan.ebao.personal.activity.IntroduceActivity;
import com.valrevan.ebao.personal.activity.MineEvaluateActivity;
import com.valrevan.ebao.personal.activity.SettingActivity;
import com.valrevan.ebao.state.UserInfoStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab's jobs for zhangsan: account, evaluations, feedback, settings and about. */
public class PersonalJobsTest extends PortalTestSupport {

    private HomeActivity mine() {
        // Taps the 我的 radio button without idling the looper, so only the click's synchronous work
        // has run when this returns.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_home_mine).performClick();
        return home;
    }

    /** Builds the activity that the screen started last, checking its class. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        // Takes the oldest intent this activity started that no one has read yet; if there is
        // none, getComponent throws a NullPointerException, and a wrong class fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Returns the controller rather than the activity so a caller can drive the lifecycle
        // later.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void idle() {
        // Runs only the tasks due now on the main looper; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void confirmDialog() {
        // The logout dialog and the clear-cache dialog share this button id. The click runs
        // without idling the looper, so callers wait for any later effects themselves.
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_cache_ok).performClick();
    }

    @Test
    public void accountManagementShowsProfileOpensPhoneAndGestureAndLogsOut() throws Exception {
        loginAs("zhangsan");
        HomeActivity home = mine();
        home.findViewById(R.id.ll_ybd).performClick();
        AccountManagementActivity account = follow(home, AccountManagementActivity.class).get();
        // The profile arrives from the portal after the screen opens, so the name is polled for
        // before the other fields are checked.
        waitUntil(() -> showsText(root(account), "张三"));
        assertTrue(showsText(root(account), "13800000001"));
        assertTrue(showsText(root(account), "SC23080001"));

        account.findViewById(R.id.phone_num_lay).performClick();
        Activity phone = follow(account, ChangPhoneNumberActivity.class).get();
        // The phone screen prefixes the number with the change_phone_number string.
        assertTrue(showsText(root(phone), phone.getString(R.string.change_phone_number) + "13800000001"));
        // The account screen was never paused, so it still handles clicks after the phone screen
        // was built on top of it.
        account.findViewById(R.id.gesture_pwd_lay).performClick();
        follow(account, GesturePwdActivity.class);

        account.findViewById(R.id.acc_logout).performClick();
        confirmDialog();
        waitUntil(account::isFinishing);
        // Logging out clears the stored user once the account screen finishes.
        assertNull(UserInfoStore.getInstance().getUserDTO());
    }

    /** 首页 → 搜索 "我的评价" → MineEvaluateActivity, both lists loaded. */
    private ActivityController<MineEvaluateActivity> mineEvaluate() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_hall_search).performClick();
        SearchActivity search = follow(home, SearchActivity.class).get();
        ((EditText) search.findViewById(R.id.et_search)).setText("我的评价");
        // Lets the search results that the text change posted reach the list before row 0 is
        // tapped.
        idle();
        ((ViewGroup) search.findViewById(R.id.rv_search)).getChildAt(0).performClick();
        return follow(search, MineEvaluateActivity.class);
    }

    private static int count(ListView list) {
        // The adapter's count includes header and footer views; for example, 4 rows plus one
        // footer gives 5, which this turns back into 4.
        return list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    @Test
    public void evaluatesATreatmentThenEditsIt() throws Exception {
        loginAs("zhangsan");
        ActivityController<MineEvaluateActivity> controller = mineEvaluate();
        MineEvaluateActivity mine = controller.get();
        ListView would = (ListView) mine.findViewById(R.id.evaluate_listview);
        ListView have = (ListView) mine.findViewById(R.id.have_evaluate_listview);
        // Each of the two lists starts with 4 rows from the portal.
        waitUntil(() -> count(would) == 4 && count(have) == 4);
        assertTrue(showsText(would, "门诊"));
        // The evaluated list has rows, so its empty view must not be on screen.
        assertFalse(have.getEmptyView().getGlobalVisibleRect(new Rect()));

        // Taps position 0 of the list of treatments still to evaluate; that row's treatment is
        // T0001, which the portal checks below.
        would.performItemClick(null, 0, 0);
        EstimateDetailActivity detail = follow(mine, EstimateDetailActivity.class).get();
        ViewGroup items = (ViewGroup) detail.findViewById(R.id.other_estimate_list);
        // The five per-item scoring rows load after the screen opens.
        waitUntil(() -> items.getChildCount() == 5);
        ((RatingBar) detail.findViewById(R.id.detail_ratingBar)).setRating(4);
        ((RatingBar) items.getChildAt(2).findViewById(R.id.detail_other_ratingBar)).setRating(5);
        // The third scoring row is expected to show the label 很短 after being rated 5.
        assertEquals("很短", ((TextView) items.getChildAt(2).findViewById(R.id.detail_other_value)).getText().toString());
        ((ViewGroup) detail.findViewById(R.id.estimate_flow)).getChildAt(0).performClick();
        ((EditText) detail.findViewById(R.id.estimate_edittext)).setText("大夫很耐心。");
        detail.findViewById(R.id.estimate_submit).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The evaluation is found through the treatment's eval_id, which submitting the evaluation
        // has set.
        JsonObject t = portal.portal().find("treatments", "treatment_id", "T0001");
        JsonObject e = portal.portal().find("evaluations", "eval_id", t.get("eval_id").getAsString());
        assertEquals("4", e.get("grade").getAsString());
        assertEquals("大夫很耐心。", e.get("content").getAsString());
        assertEquals("[\"L1\"]", e.get("labelids").toString());
        // The third scoring row is stored as S3 with score 5, and tapping the first tag stored L1.
        assertTrue(e.get("scorelist").toString().contains("{\"scoreId\":\"S3\",\"score\":\"5\"}"));

        // Pausing and resuming makes the screen reload both lists, so T0001 moves across: 4→3 rows
        // still to evaluate and 4→5 evaluated.
        controller.pause().resume();
        waitUntil(() -> count(would) == 3 && count(have) == 5);
        idle();
        // Idling lays out the rows so getChildAt returns a view.
        assertTrue(showsText(would.getChildAt(1), "就诊日期："));
        mine.findViewById(R.id.btn_have_evaluate).performClick();
        idle();
        View row = have.getChildAt(0);
        // The row just evaluated comes first and shows 审核中.
        assertTrue(showsText(row, "审核中"));
        row.findViewById(R.id.btn_revaluation).performClick();
        EstimateDetailActivity edit = follow(mine, EstimateDetailActivity.class).get();
        EditText text = (EditText) edit.findViewById(R.id.estimate_edittext);
        // The edit screen is prefilled with the saved content, which arrives asynchronously.
        waitUntil(() -> "大夫很耐心。".equals(text.getText().toString()));
        text.setText("复诊也很顺利。");
        edit.findViewById(R.id.estimate_submit).performClick();
        waitUntil(edit::isFinishing);
        // The same JsonObject e is read again without a new find, so this relies on the portal
        // updating the stored row in place; edit_count goes from 0 to 1.
        assertEquals("复诊也很顺利。", e.get("content").getAsString());
        assertEquals(1, e.get("edit_count").getAsInt());
    }

    /** Scrolls to the last row and ends the scroll, where AutoListView asks for the next page. */
    private static void scrollToEnd(ListView list) {
        // getCount includes header and footer views; with 20 rows and one footer, count - 2
        // selects the last data row.
        list.setSelection(list.getCount() - 2);
        idle();
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** 44 evaluations come in pages of 20: each page's load must end so that the next one can start. */
    @Test
    public void evaluatedListLoadsEveryPage() throws Exception {
        // Forty deep copies of T0003, with ids T90 to T939, are added to the 4 treatments already
        // evaluated, making 44: pages of 20, 20 and 4. deepCopy leaves the original row untouched.
        for (int i = 0; i < 40; i++) {
            JsonObject t = portal.portal().find("treatments", "treatment_id", "T0003").deepCopy();
            t.addProperty("treatment_id", "T9" + i);
            portal.portal().insert("treatments", t);
        }
        loginAs("zhangsan");
        MineEvaluateActivity mine = mineEvaluate().get();
        ListView have = (ListView) mine.findViewById(R.id.have_evaluate_listview);
        waitUntil(() -> count(have) == 20);
        // Switches to the evaluated tab and lays it out before scrolling.
        mine.findViewById(R.id.btn_have_evaluate).performClick();
        idle();
        scrollToEnd(have);
        // The second page must load fully before the next scroll, because each page's load has to
        // end before another one can start.
        waitUntil(() -> count(have) == 40);
        scrollToEnd(have);
        waitUntil(() -> count(have) == 44);
    }

    @Test
    public void sendsFeedbackFromAbout() throws Exception {
        loginAs("zhangsan");
        HomeActivity home = mine();
        home.findViewById(R.id.tv_mine_about).performClick();
        AboutActivity about = follow(home, AboutActivity.class).get();
        about.findViewById(R.id.layout_feedback).performClick();
        FeedBackActivity feedback = follow(about, FeedBackActivity.class).get();
        EditText text = (EditText) feedback.findViewById(R.id.feedback_edittext);
        View submit = feedback.findViewById(R.id.btn_submit);
        // Submit stays disabled for empty text and, on the next line, for text that is only
        // spaces.
        assertFalse(submit.isEnabled());
        text.setText("   ");
        assertFalse(submit.isEnabled());
        // new char[201] holds 201 '\0' characters, so this makes 201 copies of 长, enough to get
        // the over-limit toast, and the screen stays open.
        text.setText(new String(new char[201]).replace('\0', '长'));
        submit.performClick();
        assertEquals("内容已超过最大限制", ShadowToast.getTextOfLatestToast());

        text.setText(" 希望增加夜间门诊查询。 ");
        submit.performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<JsonObject> rows = portal.portal().rows("feedbacks");
        assertEquals(1, rows.size());
        // The stored content has the surrounding spaces trimmed.
        assertEquals("希望增加夜间门诊查询。", rows.get(0).get("content").getAsString());
        // The portal stores the sender's userId, which is 1001 for zhangsan.
        assertEquals("1001", rows.get(0).get("userId").getAsString());
    }

    @Test
    public void settingsShowsAndClearsTheCache() throws Exception {
        // Not logged in; home's requests still fetch the banner data that is waited for below.
        HomeActivity home = mine();
        // The banner reply empties the image cache, so the cached files are written after it.
        waitUntil(() -> UserInfoStore.getInstance().getTurnImgDTO() != null);
        File image = new File(AndroidApplication.getInstance().getCacheRootPath(), "img");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes 1024 × 1024 bytes, which the settings screen shows as "1.0M".
            out.write(new byte[1024 * 1024]);
        }
        // Volley's response cache lies in a folder of the app's cache directory.
        File response = new File(AndroidApplication.getInstance().getCacheDir(), "volley/entry");
        response.getParentFile().mkdirs();
        // An empty file adds 0 bytes to the size shown, but clearing must still delete it.
        new FileOutputStream(response).close();
        home.findViewById(R.id.tv_mine_setting).performClick();
        SettingActivity setting = follow(home, SettingActivity.class).get();
        TextView size = (TextView) setting.findViewById(R.id.cache_value);
        assertEquals("1.0M", size.getText().toString());
        setting.findViewById(R.id.clear_cache_lay).performClick();
        confirmDialog();
        // After clearing, the size label shows an empty string rather than a zero size.
        assertEquals("", size.getText().toString());
        assertFalse(image.exists());
        assertFalse(response.exists());
    }

    @Test
    public void aboutShowsVersionPagesAndShares() throws Exception {
        HomeActivity home = mine();
        home.findViewById(R.id.tv_mine_about).performClick();
        AboutActivity about = follow(home, AboutActivity.class).get();
        // There are two spaces between the app name and the version.
        assertTrue(showsText(root(about), "佳木斯医保123  v1.2.0"));
        about.findViewById(R.id.layout_introduce).performClick();
        assertTrue(showsText(root(follow(about, IntroduceActivity.class).get()), "功能介绍"));

        // Parallel arrays: each row opens the same HelpActivity with its own title, and the page
        // loaded is the pages[i] entry under the app's base address.
        int[] rows = {R.id.layout_help, R.id.tv_term_of_service, R.id.tv_privacy_policy};
        String[] titles = {"帮助中心", "服务条款", "隐私政策"};
        String[] pages = {"helpInfo", "serviceInfo", "intimityInfo"};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            HelpActivity help = follow(about, HelpActivity.class).get();
            assertTrue(showsText(root(help), titles[i]));
            assertEquals("https://mobile.example:9441/app/" + pages[i] + ".html",
                    shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
        }

        about.findViewById(R.id.layout_share).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps item 3 of the share board, with id 3; its share fails and shows the failure toast.
        board.getListView().performItemClick(null, 3, 3);
        idle();
        assertEquals("微信 分享失败啦", ShadowToast.getTextOfLatestToast());
    }
}
