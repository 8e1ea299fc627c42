/*
 * Drives three portal jobs end to end under Robolectric, each reached through open, which resumes
 * the shared home screen, types the job name into the search screen and taps the single match.
 * Each test logs in first and then moves from screen to screen through next. next checks the class
 * of the intent the current screen started, pauses that screen and builds the next one from the
 * intent. Asynchronous loads are awaited with waitUntil, and the tests then check both the screens
 * and the rows that the portal double reached through portal.portal() stores.
 */
package com.valrevan.ebao.card;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevan.ebao.PortalTestSupport;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.hall.activity.ComplainReportDetailActivity;
import com.valrevan.ebao.hall.activity.ComplainReportEditActivity;
import com.valrevan.ebao.hall.activity.ComplainReportNoticeActivity;
import com.valrevan.ebao.hall.activity.SearchActivity;
import com.valrevan.ebao.hall.activity.TotalComplainReportActivity;
import com.valrevan.ebao.hall.activity.TotalSICardInfoChangeActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card jobs (info change, temporary loss report) and the complaint job, opened from the search screen. */
public class CardJobsTest extends PortalTestSupport {

    /**
     * The home screen is built once per test, and open reuses it for every job.
     */
    private ActivityController<HomeActivity> home;

    /**
     * The login comes before the home screen is set up, so the home screen and every job opened
     * from it start with a logged-in user.
     */
    @Before
    public void startHome() throws Exception {
        loginAs("zhangsan");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /**
     * Submitting unchanged data is refused, and a five-digit zip code is refused. A six-digit code
     * passes to the password screen with the card record as an extra. After the password is
     * entered, the portal's insured row carries the new code, and reopening the job shows the new
     * address.
     */
    @Test
    public void changesCardInfoThroughPasswordGate() {
        ActivityController<TotalSICardInfoChangeActivity> change = open("社保卡信息变更", TotalSICardInfoChangeActivity.class);
        EditText addr = (EditText) change.get().findViewById(R.id.et_house_address);
        // Both conditions must hold before the first submit, since both values load
        // asynchronously: the address is shown and UserInfoStore holds the user's info.
        waitUntil(() -> addr.getText().toString().equals("佳木斯市前进区长安路128号3单元502室")
                && UserInfoStore.getInstance().getMyInfoDTO() != null);
        change.get().findViewById(R.id.bt_submit).performClick();
        // With nothing edited, submit is refused with this toast.
        assertEquals("信息未更改", ShadowToast.getTextOfLatestToast());

        addr.setText("佳木斯市向阳区中山街9号");
        ((EditText) change.get().findViewById(R.id.et_zip_code)).setText("15400");
        // 15400 has five digits, so this submit is refused by the zip code check.
        change.get().findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入正确的6位数字邮政编码！", ShadowToast.getTextOfLatestToast());
        ((EditText) change.get().findViewById(R.id.et_zip_code)).setText("154000");
        change.get().findViewById(R.id.bt_submit).performClick();
        // peek leaves the intent queued, so next below still consumes it when it builds the
        // password screen.
        Intent toGate = shadowOf(change.get()).peekNextStartedActivity();
        // The card record travels as a Serializable extra under this key, and its card number must
        // be the logged-in user's card.
        assertEquals("SC23080001", ((SiCardInfoDTO) toGate.getSerializableExtra("com.ebao.net.Login.EXTRA_OBJ")).getSiCardNo());
        CheckPasswordActivity gate = next(change, CheckPasswordActivity.class).get();
        ((EditText) gate.findViewById(R.id.et_check_phone_number)).setText(PASSWORD);
        gate.findViewById(R.id.btn_check_next).performClick();
        // The change is sent asynchronously after the password check, so the test waits for the
        // success toast before it reads the portal.
        waitUntil(() -> "更改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The portal double keeps the change in its insured table, and the row is looked up by
        // p_mi_id.
        JsonObject insured = portal.portal().find("insured", "p_mi_id", "MI0001");
        assertEquals("154000", insured.get("addr_post_code").getAsString());

        // The second open resumes the home screen, which the first open's next left paused.
        TotalSICardInfoChangeActivity again = open("社保卡信息变更", TotalSICardInfoChangeActivity.class).get();
        // The new address must come back when a fresh change screen loads.
        waitUntil(() -> showsText(again.getWindow().getDecorView(), "佳木斯市向阳区中山街9号"));
    }

    /**
     * The loss report passes two gates in a row: the password screen, then an SMS code screen
     * whose code is read from the messages the portal has sent. Afterwards one row is stored in
     * card_losses. The SMS screen then starts the loss screen again, which shows the pending state
     * and hides the report button.
     */
    @Test
    public void reportsCardLossAfterPasswordAndSmsCheck() {
        ActivityController<TotalSICardReportLossActivity> loss = open("社保卡临时挂失", TotalSICardReportLossActivity.class);
        waitUntil(() -> showsText(loss.get().getWindow().getDecorView(), "SC23080001"));
        loss.get().findViewById(R.id.btn_report).performClick();
        ActivityController<CheckPasswordActivity> gate = next(loss, CheckPasswordActivity.class);
        ((EditText) gate.get().findViewById(R.id.et_check_phone_number)).setText(PASSWORD);
        gate.get().findViewById(R.id.btn_check_next).performClick();
        // The password is checked asynchronously, and the next screen starts only once the check
        // is done.
        waitUntil(() -> shadowOf(gate.get()).peekNextStartedActivity() != null);

        CheckPhoneNumberActivity sms = next(gate, CheckPhoneNumberActivity.class).get();
        ((EditText) sms.findViewById(R.id.et_check_phone_number)).setText("13800000001");
        sms.findViewById(R.id.btn_count_down).performClick();
        // The count-down button makes the portal send a code, and the test waits until the portal
        // has recorded one for that number.
        waitUntil(() -> portal.portal().sms("13800000001") != null);
        ((EditText) sms.findViewById(R.id.et_check_phone_number_code)).setText(portal.portal().sms("13800000001").code);
        sms.findViewById(R.id.btn_check_phone_next).performClick();
        waitUntil(() -> shadowOf(sms).peekNextStartedActivity() != null);
        // The stored row is counted only after the SMS screen has started its next screen, that
        // is, after the loss was submitted.
        assertEquals(1, portal.portal().rows("card_losses").size());

        // get, unlike the peeks above, removes the intent from the queue.
        Intent result = shadowOf(sms).getNextStartedActivity();
        assertEquals(TotalSICardReportLossActivity.class.getName(), result.getComponent().getClassName());
        // The loss screen is rebuilt from the intent the SMS screen started, so that intent alone
        // decides that it shows the accepted state.
        TotalSICardReportLossActivity shown = Robolectric.buildActivity(TotalSICardReportLossActivity.class, result).setup().get();
        waitUntil(() -> showsText(shown.getWindow().getDecorView(), "挂失已受理，办理中"));
        // isShown is false when the button or any of its ancestors is not visible.
        assertFalse(shown.findViewById(R.id.btn_report).isShown());
    }

    /**
     * Files a complaint through the list, notice and edit screens. It checks that form text
     * outlives the edit screen and that an invalid company phone is refused. On return, the list
     * must reload to two rows, with the new complaint listed first, and that row must open its
     * detail.
     */
    @Test
    public void filesComplaintThenOpensItsDetail() {
        ActivityController<TotalComplainReportActivity> list = open("投诉举报", TotalComplainReportActivity.class);
        ListView rows = (ListView) list.get().findViewById(R.id.listview);
        // The logged-in user already has one complaint in the portal.
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        list.get().findViewById(R.id.layout_bottom).performClick();
        // The request is kept so that its intent can be delivered back to the list as a result
        // further down.
        ShadowActivity.IntentForResult toNotice = shadowOf(list.get()).peekNextStartedActivityForResult();
        ActivityController<ComplainReportNoticeActivity> notice = next(list, ComplainReportNoticeActivity.class);
        assertTrue(showsText(notice.get().getWindow().getDecorView(), "投诉须知"));

        notice.get().findViewById(R.id.layout_bottom).performClick();
        ActivityController<ComplainReportEditActivity> edit = next(notice, ComplainReportEditActivity.class);
        // The edit form is prefilled with the user's ID number once it loads.
        waitUntil(() -> showsText(edit.get().getWindow().getDecorView(), "230803198001011234"));
        text(edit, R.id.et_complain_entname, "佳木斯市利民建材厂");
        text(edit, R.id.et_complain_factdesc, "工厂拖欠本人三个月工资。");
        // Submit stays disabled while some fields are still empty; the request text and the
        // company phone are filled only on the second visit.
        assertFalse(edit.get().findViewById(R.id.btn_submit).isEnabled());
        // Backing out and destroying the edit screen checks that its input outlives the screen,
        // because the next edit screen must show the company name again.
        edit.get().onBackPressed();
        edit.pause().stop().destroy();

        // The notice screen was paused by next and is resumed before it starts another edit
        // screen.
        notice.resume();
        notice.get().findViewById(R.id.layout_bottom).performClick();
        ActivityController<ComplainReportEditActivity> again = next(notice, ComplainReportEditActivity.class);
        assertEquals("佳木斯市利民建材厂", ((EditText) again.get().findViewById(R.id.et_complain_entname)).getText().toString());
        text(again, R.id.et_complain_reqdesc, "要求工厂支付拖欠的工资。");
        // A five-digit number fails the phone format check, while 0454-8123456 passes it.
        text(again, R.id.et_complain_entphone, "12345");
        again.get().findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确格式单位联系电话！", ShadowToast.getTextOfLatestToast());
        text(again, R.id.et_complain_entphone, "0454-8123456");
        again.get().findViewById(R.id.btn_submit).performClick();
        // A successful submit finishes the edit screen, and the toast is checked only after that.
        waitUntil(() -> again.get().isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> stored = portal.portal().rows("complaints");
        // Index 1 holds the new complaint, because the stored rows keep the existing complaint
        // first and the new one second.
        assertEquals("230803198001011234", stored.get(1).get("pIdNo").getAsString());

        notice.pause();
        list.resume();
        // A RESULT_CANCELED result without data is delivered to the list, and the list reloads
        // after it.
        shadowOf(list.get()).receiveResult(toNotice.intent, Activity.RESULT_CANCELED, null);
        // Both the adapter and the laid-out children must count two before getChildAt is used.
        waitUntil(() -> rows.getAdapter().getCount() == 2 && rows.getChildCount() == 2);
        // The newest complaint is shown at the top, the reverse of the stored order.
        assertEquals("佳木斯市利民建材厂", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_complain_org_name)).getText().toString());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ComplainReportDetailActivity detail = next(list, ComplainReportDetailActivity.class).get();
        waitUntil(() -> showsText(detail.getWindow().getDecorView(), "工厂拖欠本人三个月工资。"));
        assertTrue(showsText(detail.getWindow().getDecorView(), "0454-8123456"));
    }

    /** Opens a job from 首页's search icon, narrowing the list to its name and tapping it. */
    private <T extends Activity> ActivityController<T> open(String job, Class<T> screen) {
        // next pauses home on every call, so each open after the first resumes it, which keeps the
        // controller's life cycle in order.
        if (!home.get().isResumed()) {
            home.resume();
        }
        home.get().findViewById(R.id.iv_hall_search).performClick();
        ActivityController<SearchActivity> search = next(home, SearchActivity.class);
        ((EditText) search.get().findViewById(R.id.et_search)).setText(job);
        RecyclerView found = (RecyclerView) search.get().findViewById(R.id.rv_search);
        // Search results arrive asynchronously, and exactly one match is required, so the job name
        // must match only one search entry.
        waitUntil(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        return next(search, screen);
    }

    /** Pauses the screen (as the new one covers it) and starts the screen it opened. */
    private static <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> screen) {
        // This consumes the oldest queued started intent of the screen, and a wrong class fails
        // the assertion before any screen is built.
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        from.pause();
        // setup runs create, start and resume, so the returned screen is visible and resumed.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Sets the text of an EditText found on a screen by its view id.
     */
    private static void text(ActivityController<?> screen, int field, String value) {
        ((EditText) screen.get().findViewById(field)).setText(value);
    }
}
