/*
 * Exercises the document screens. The policy list opens its page, and sharing through the first
 * item of the share board ends in a failure toast. The question list is searched, and offline it
 * pages through cached rows. The hall search leads to per-kind document lists. Each page is
 * checked by fetching, from the portal, the URL its web view loaded and looking for the document's
 * title.
 */
package com.valrevan.ebao.convenient;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.convenient.activity.PolicyLawQueryActivity;
import com.valrevan.ebao.convenient.activity.ProblemActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.hall.activity.SearchActivity;
import com.valrevan.ebao.index.activity.TotalInfoListActivity;
import com.valrevan.ebao.jiamusi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 政策法规 / 办事指南 / 常见问题 and their searches: the document lists, their pages and the share board. */
public class DocumentJobTest extends ConvenientTestSupport {

    @Test
    public void policyAndQuestionListsOpenTheirPagesWhoseShareEndsInFailure() throws Exception {
        HomeActivity home = home(R.id.rb_home_convenient);
        // With checkActivities on, starting a screen that the app cannot resolve fails instead of
        // being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap((ListView) home.findViewById(R.id.listview), 10);
        // Menu position 10 only shows a toast and queues no started screen.
        assertEquals("正在开发中...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap((ListView) home.findViewById(R.id.listview), 9);
        PolicyLawQueryActivity policies = follow(PolicyLawQueryActivity.class);
        ListView list = (ListView) policies.findViewById(R.id.policy_law_content_listview);
        waitUntil(() -> rows(list) == 5);
        assertEquals("政策法规", text(policies, R.id.tv_title));
        tap(list, 0);
        SiDicHtmlActivity page = follow(SiDicHtmlActivity.class);
        assertTrue(page(page).contains("关于进一步做好异地就医直接结算工作的通知"));
        page.findViewById(R.id.rightBtn).performClick();
        // Item 0 of the share board is chosen, the share fails, and the toast names that item.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The failure toast is posted to the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新浪 分享失败啦", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.rb_home_mine).performClick();
        home.findViewById(R.id.tv_mine_common_question).performClick();
        ProblemActivity questions = follow(ProblemActivity.class);
        ListView rows = (ListView) questions.findViewById(R.id.listview);
        // The question list shows the portal's six questions.
        waitUntil(() -> rows(rows) == 6);
        questions.findViewById(R.id.et_search).requestFocus();
        search((EditText) questions.findViewById(R.id.commom_search_edit), "异地");
        waitUntil(() -> rows(rows) == 1);
        tap(rows, 0);
        assertTrue(page(follow(SiDicHtmlActivity.class)).contains("异地就医需要办理哪些手续？"));
    }

    @Test
    public void questionsOfflineLoadEveryCachedRow() throws Exception {
        // Adding 100 questions to the six already there makes 106, so the first page is full and
        // one more page holds the rest.
        for (int i = 0; i < 100; i++) {
            JsonObject doc = new JsonObject();
            doc.addProperty("docSsId", "T" + i);
            doc.addProperty("title", "测试问题" + i);
            doc.addProperty("pubTime", "30/1");
            doc.addProperty("micId", "MIC230800");
            JsonArray label = new JsonArray();
            label.add("FILETYPE3");
            doc.add("docLableId", label);
            doc.add("labels", new JsonArray());
            portal.portal().insert("docss", doc);
        }
        HomeActivity home = home(R.id.rb_home_convenient);
        ListView menu = (ListView) home.findViewById(R.id.listview);
        tap(menu, 11);
        ListView online = (ListView) follow(ProblemActivity.class).findViewById(R.id.listview);
        waitUntil(() -> rows(online) == 100);
        scrollToEnd(online);
        waitUntil(() -> rows(online) == 106);

        offline();
        tap(menu, 11);
        ListView offline = (ListView) follow(ProblemActivity.class).findViewById(R.id.listview);
        // Offline, the list starts with the first 100 cached rows and loads the last six on scroll
        // without any wait.
        assertEquals(100, rows(offline));
        scrollToEnd(offline);
        assertEquals(106, rows(offline));
    }

    @Test
    public void searchScreenFindsPoliciesAndQuestions() throws Exception {
        HomeActivity home = home(R.id.rb_home_hall);
        home.findViewById(R.id.iv_hall_search).performClick();
        SearchActivity search = follow(SearchActivity.class);
        // Each case holds the search term naming the function, the expected title, and the id name
        // of the title view in that list's row layout.
        String[][] cases = {{"政策法规", "佳木斯市门诊重症慢病管理办法", "item_policy_lay_title"},
                {"常见问题", "门诊重症慢病如何申请？", "tv_title"}};
        for (String[] c : cases) {
            ((EditText) search.findViewById(R.id.et_search)).setText(c[0]);
            RecyclerView functions = (RecyclerView) search.findViewById(R.id.rv_search);
            // Idling the main looper lets the search result list lay out its rows before its first
            // child is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            functions.getChildAt(0).performClick();
            TotalInfoListActivity found = follow(TotalInfoListActivity.class);
            search((EditText) found.findViewById(R.id.search), "慢病");
            ListView list = (ListView) found.findViewById(R.id.alv_regulation);
            waitUntil(() -> rows(list) == 1);
            // Row layouts differ per kind of document, so the title view id is looked up by name
            // at run time.
            int title = found.getResources().getIdentifier(c[2], "id", found.getPackageName());
            // Position 1 skips the list's header, while rows(list) counts only data rows.
            assertEquals(c[1], text(list, 1, title));
            tap(list, 1);
            assertTrue(page(follow(SiDicHtmlActivity.class)).contains(c[1]));
        }
    }
}
