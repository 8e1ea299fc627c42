/*
 * Runs the hall's query screens against fixed test data, asserting exact texts, row counts and
 * amounts. Each screen is opened in one of two ways: from the home grid by position after loginAs,
 * or from the search screen by its function name. follow checks the class of the started intent
 * and builds a fresh activity from it, leaving the source screen as it was. Shared helpers pick a
 * year in the title bar's popup and page an AutoListView to its end. Others read the texts a view
 * draws through a recording Canvas, and fetch the document that an explanation row opens.
 */
package com.valrevan.ebao.hall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.PortalTestSupport;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.convenient.activity.DrugDetailsActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.convenient.activity.StatementActivity;
import com.valrevan.ebao.hall.activity.BindSocialCardActivity;
import com.valrevan.ebao.hall.activity.DetailsActivity;
import com.valrevan.ebao.hall.activity.FamilyExpensesActivity;
import com.valrevan.ebao.hall.activity.MedicalAccountQueryActivity;
import com.valrevan.ebao.hall.activity.MedicalMenuActivity;
import com.valrevan.ebao.hall.activity.MedicalSearchActivity;
import com.valrevan.ebao.hall.activity.MedicalSubmitAccountQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.SearchActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.hall.activity.TotalCommonExplainActivity;
import com.valrevan.ebao.hall.activity.TotalDiseaseInfoIntroductionActivity;
import com.valrevan.ebao.hall.activity.TotalDiseasesInfoActivity;
import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.TotalRemoteInfoActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentDetailActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.TotalTreatmentQueryActivity;
import com.valrevan.ebao.hall.activity.UniversalBaseInfo;
import com.valrevan.ebao.hall.activity.UniversalInsurance;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import cn.valrevan.app.net.UrlConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hall's insurance queries, run for 张三 (card MI0001) from the 首页 grid or the search screen. */
public class HallQueriesTest extends PortalTestSupport {

    /**
     * Computed once when the class loads, from the device clock, so every year pick targets the
     * calendar year before the current one.
     */
    private static final int LAST_YEAR = Calendar.getInstance().get(Calendar.YEAR) - 1;

    /** Logs in as 张三, taps the grid entry and opens the screen it starts. */
    static <T extends Activity> T fromGrid(int position, Class<T> screen) throws Exception {
        // Logs in before home is built, so that the grid tap is made by a logged-in user; a new
        // HomeActivity is built on each call.
        loginAs("zhangsan");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((GridView) home.findViewById(R.id.grid_hall)).performItemClick(null, position, position);
        // follow fails the test if the tap started some other screen, such as the login screen.
        return follow(home, screen);
    }

    /** Opens the search screen from 首页 and taps the function of that name. */
    static <T extends Activity> T fromSearch(String function, Class<T> screen) {
        // Does not log in itself; a test that needs a user logs in first or relies on an earlier
        // login.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_hall_search).performClick();
        SearchActivity search = follow(home, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(function);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.rv_search);
        // Waits on the RecyclerView's attached children, so exactly one result must be laid out
        // before it is clicked.
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return follow(search, screen);
    }

    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // If the source started nothing, the intent is null and the next line throws. The source
        // activity is neither paused nor finished.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void waitText(Activity screen, String text) {
        waitUntil(() -> shows(screen, text));
    }

    static boolean shows(Activity screen, String text) {
        // Searches the activity's own decor view, so texts in dialogs or popups, which have their
        // own windows, are not found here.
        return showsText(screen.getWindow().getDecorView(), text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the calendar of the title bar and taps a year. */
    static void pickYear(Activity screen, int year) {
        // rightBtn opens the year popup. Grid items are compared as strings with the year, so an
        // adapter item of any other type never matches.
        screen.findViewById(R.id.rightBtn).performClick();
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.filter_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (String.valueOf(year).equals(grid.getAdapter().getItem(i))) {
                // Clicks through the GridView's item listener, passing a freshly built view for
                // that position.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        throw new AssertionError("no year " + year);
    }

    /** Rows of a list without its header and footer views. */
    static int rows(ListView list) {
        // For example, with no header, one footer and ten entries, getCount is 11 and rows returns
        // 10.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * position indexes the list's own adapter, so any header views count towards it.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The user scrolls an AutoListView to its end and waits for the next page or its end. */
    static void loadMore(ListView list) {
        // Records the row count before scrolling, so the wait below can tell whether a page was
        // added.
        int shown = rows(list);
        // For a footer position, the header-wrapping adapter returns the footer view itself.
        // progress is therefore the live footer progress view, not a copy.
        View progress = row(list, list.getAdapter().getCount() - 1).findViewById(R.id.auto_list_footer_progress);
        // Scrolls one list height at a time until the last position is visible; the cap of 20
        // bounds the loop if the end is never reached.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
        }
        // Calls the registered scroll listener directly with idle, as a finished fling would.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Either outcome ends the wait: the list grew, or the progress is hidden because no more
        // data came.
        waitUntil(() -> rows(list) > shown || progress.getVisibility() != View.VISIBLE);
    }

    /** The texts that a view draws. */
    static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Draws the view onto a bitmap-less Canvas that records each string passed to
        // drawText(String, float, float, Paint). Other drawText overloads are not overridden, so
        // text drawn through them is not recorded.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Taps the first explanation and reads the document page that the page view loads. */
    static String openFirstExplanation(TotalCommonExplainActivity explain) throws Exception {
        // Waits for at least one row, clicks the first and follows to the HTML screen. It then
        // reads the WebView's last loaded URL over a real connection.
        ListView list = (ListView) explain.findViewById(R.id.treatment_explain_listview);
        waitUntil(() -> rows(list) > 0);
        list.performItemClick(row(list, 0), 0, 0);
        SiDicHtmlActivity page = follow(explain, SiDicHtmlActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // With \A as the delimiter, next() returns the whole stream as one token; an empty
            // body makes it throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void basicInfoShowsPersonAndExpandsDetails() throws Exception {
        TotalBasicInfoActivity screen = fromGrid(0, TotalBasicInfoActivity.class);
        // Waits for a text from the loaded record before the detail field is read, so the field is
        // not read while it is still empty.
        waitText(screen, "16年3个月");
        // The detail field holds three labelled lines joined by newlines.
        assertEquals("姓名：张三\n社会保障号码：230803198001011234\n卡号：SC23080001", text(screen, R.id.tv_basic_detail));
        assertTrue(shows(screen, "佳木斯市本级"));
        // The expand label switches to the collapse text once the extra details are shown.
        screen.findViewById(R.id.tv_basic_expand).performClick();
        waitText(screen, "13800000001");
        assertEquals("收起详情", text(screen, R.id.tv_basic_expand));
        assertTrue(shows(screen, "汉族"));
    }

    @Test
    public void medicalPaymentsOfAYearOpenTheirDetails() throws Exception {
        TotalMIPaymentQueryActivity screen = fromGrid(1, TotalMIPaymentQueryActivity.class);
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.mi_payment_lv);
        // Waiting for the empty view first makes the year pick land after the screen's own first
        // load.
        waitUntil(() -> list.getEmptyView() != null);
        pickYear(screen, LAST_YEAR);
        waitText(screen, LAST_YEAR + "-12");
        // Twelve groups, one for each month of last year.
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
        assertTrue(shows(screen, "个人:84.00"));
        // Expands the first month directly on the list; its child rows are then found by their
        // texts.
        list.expandGroup(0);
        waitText(screen, "基本医疗保险:");
        assertTrue(shows(screen, "佳木斯市恒远机械制造有限公司"));
    }

    @Test
    public void reimbursementsPageThroughTheYearAndOpenAStatement() throws Exception {
        // pages of two rows, so that the year's records take several loads
        int pageSize = AppConfig.pageSize;
        // pageSize is a static field shared by all screens; the finally block restores it so that
        // later tests keep the normal page size.
        AppConfig.pageSize = 2;
        try {
            MedicalSubmitAccountQueryActivity screen = fromGrid(2, MedicalSubmitAccountQueryActivity.class);
            ListView list = (ListView) screen.findViewById(R.id.listview);
            waitUntil(() -> list.getEmptyView() != null);
            pickYear(screen, LAST_YEAR);
            // Waits until the first row belongs to last year, so that rows from the current year's
            // load are not counted.
            waitUntil(() -> rows(list) > 0 && ((TextView) row(list, 0).findViewById(R.id.tv_date)).getText().toString().startsWith("" + LAST_YEAR));
            // shown holds the count before each load. The loop ends when a load adds no rows,
            // because then rows equals shown.
            for (int shown = 0; rows(list) > shown; ) {
                shown = rows(list);
                loadMore(list);
            }
            // each record of the year once: the rows add up to the year's total
            Set<String> ids = new HashSet<>();
            double sum = 0;
            for (int i = 0; i < rows(list); i++) {
                // Row tags are record ids. A record repeated across overlapping pages would make
                // the set smaller than the row count.
                ids.add((String) row(list, i).getTag(R.id.comment_view_tag));
                // Keeps only digits and points, so a currency sign or a thousands comma does not
                // break the parse; for example "¥1,234.50" becomes 1234.50.
                sum += Double.parseDouble(((TextView) row(list, i).findViewById(R.id.tv_cost)).getText().toString().replaceAll("[^0-9.]", ""));
            }
            // More than two rows proves that at least one page beyond the first was loaded, since
            // pages hold two rows.
            assertTrue(rows(list) > 2);
            assertEquals(rows(list), ids.size());
            // The total label has its commas removed before parsing; the delta of 0.001 absorbs
            // floating-point rounding in the sum.
            assertEquals(Double.parseDouble(text(screen, R.id.tv_medical_total_price).replace(",", "")), sum, 0.001);
            list.performItemClick(row(list, 0), 0, 0);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(StatementActivity.class.getName(), intent.getComponent().getClassName());
            // The clicked row's tag must arrive as the clm_id extra of the statement intent.
            assertEquals(row(list, 0).getTag(R.id.comment_view_tag), intent.getStringExtra("clm_id"));
        } finally {
            AppConfig.pageSize = pageSize;
        }
    }

    @Test
    public void transferTreatmentsAndTheirExplanationDocument() throws Exception {
        TotalTreatmentQueryActivity screen = fromGrid(5, TotalTreatmentQueryActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.treament_listview);
        // Exactly two transfer records are expected before the texts are checked.
        waitUntil(() -> rows(list) == 2);
        waitText(screen, "北京协和医院");
        assertTrue(shows(screen, "省外"));
        screen.findViewById(R.id.treament_top).performClick();
        TotalCommonExplainActivity explain = follow(screen, TotalCommonExplainActivity.class);
        assertEquals("转外就医查询相关说明", text(explain, R.id.tv_title));
        String page = openFirstExplanation(explain);
        // The page text is used as the assertion message, so a failure shows the fetched document.
        assertTrue(page, page.contains("转外就医办理说明"));
    }

    @Test
    public void remoteTreatmentAndItsExplanations() throws Exception {
        TotalRemoteInfoActivity screen = fromGrid(6, TotalRemoteInfoActivity.class);
        waitText(screen, "异地工作人员");
        assertEquals("哈尔滨医科大学附属第一医院", text(screen, R.id.tv_remote_firsthospital));
        assertEquals("--", text(screen, R.id.tv_remote_forth));
        assertEquals("省内", text(screen, R.id.tv_remote_province));
        screen.findViewById(R.id.layout_middle).performClick();
        TotalCommonExplainActivity explain = follow(screen, TotalCommonExplainActivity.class);
        waitText(explain, "异地就医备案须知");
        // Exactly two explanations are listed for remote treatment.
        assertEquals(2, rows((ListView) explain.findViewById(R.id.treatment_explain_listview)));
    }

    @Test
    public void maternityExpenses() throws Exception {
        FamilyExpensesActivity screen = fromGrid(7, FamilyExpensesActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.family_expenses_listview);
        waitUntil(() -> rows(list) == 1);
        waitText(screen, "剖宫产");
        // The amount is shown with a thousands separator.
        assertTrue(shows(screen, "2,360.00"));
    }

    @Test
    public void chronicBenefitItsExplanationAndTheIntroduction() throws Exception {
        TotalDiseasesInfoActivity screen = fromGrid(8, TotalDiseasesInfoActivity.class);
        waitText(screen, "高血压（Ⅱ级）");
        assertEquals("按月", text(screen, R.id.tv_disease_distinguishtype));
        assertEquals("当年享受", text(screen, R.id.tv_disease_enjoytype));
        screen.findViewById(R.id.layout_middle).performClick();
        TotalCommonExplainActivity explain = follow(screen, TotalCommonExplainActivity.class);
        assertTrue(openFirstExplanation(explain).contains("门诊慢性病"));

        // Reaches the introduction through the search screen instead of the grid; the login made
        // by fromGrid above still applies.
        TotalDiseaseInfoIntroductionActivity intro = fromSearch("慢性病介绍", TotalDiseaseInfoIntroductionActivity.class);
        intro.findViewById(R.id.rl_disease1).performClick();
        assertEquals("慢性病范围及药品说明", text(follow(intro, DetailsActivity.class), R.id.tv_title));
    }

    @Test
    public void medicalAccountOfTheYearAndAMonth() throws Exception {
        MedicalAccountQueryActivity screen = fromGrid(10, MedicalAccountQueryActivity.class);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_layout_medical_account);
        Calendar now = Calendar.getInstance();
        // the first tab, this month, is selected at once: nothing credited or paid yet
        waitUntil(() -> tabs.getTabCount() == now.get(Calendar.MONTH) + 1 && "0.00\n出账".equals(text(screen, R.id.tv_medical_account_out)));
        assertEquals("0.00\n入账", text(screen, R.id.tv_medical_account_in));
        assertEquals(0, ((ExpandableListView) screen.findViewById(R.id.listview)).getExpandableListAdapter().getGroupCount());
        assertEquals(now.get(Calendar.YEAR) + "-月度账户余额（元）", text(screen, R.id.tv_medical_account_year));
        View pie = screen.findViewById(R.id.pie_chart_medical);
        // With no data to chart, the pie draws only its no-data text.
        assertEquals(Collections.singletonList("暂无相关数据"), drawnTexts(pie));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Last month falls in the previous year only in January; that year is then picked first so
        // that its twelve tabs exist.
        if (last.get(Calendar.YEAR) == LAST_YEAR) {
            pickYear(screen, LAST_YEAR);
            waitUntil(() -> tabs.getTabCount() == 12);
        }
        // Tabs run newest first, so the index is the tab count minus 1 minus the month. In
        // January, with last year's 12 tabs and December (MONTH 11), the index is 0. In March,
        // with 3 tabs and February (MONTH 1), it is 1.
        tabs.getTabAt(tabs.getTabCount() - 1 - last.get(Calendar.MONTH)).select();
        // last month: the contribution credited on the 25th and a clinic visit paid from the account
        waitText(screen, "已缴费184.80");
        assertTrue(shows(screen, "总支出88.60"));
        assertEquals("184.80\n入账", text(screen, R.id.tv_medical_account_in));
        assertEquals("88.60\n出账", text(screen, R.id.tv_medical_account_out));
        // The labels are the shares of out and in in their sum: 88.60 / 273.40 gives 32.41 % and
        // 184.80 / 273.40 gives 67.59 %.
        assertEquals(Arrays.asList("32.41 %", "67.59 %"), drawnTexts(pie));
    }

    @Test
    public void socialInsurancePaymentsFromSearchOpenAMonthsDetail() throws Exception {
        // This test logs in itself, because fromSearch does not.
        loginAs("zhangsan");
        TotalSIPaymentQueryActivity screen = fromSearch("社保缴费查询", TotalSIPaymentQueryActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.payment_content);
        waitUntil(() -> rows(list) > 0);
        pickYear(screen, LAST_YEAR);
        waitUntil(() -> rows(list) == 12);
        waitText(screen, LAST_YEAR + "-12");
        list.performItemClick(row(list, 0), 0, 0);
        TotalSIPaymentDetailActivity detail = follow(screen, TotalSIPaymentDetailActivity.class);
        ExpandableListView insurances = (ExpandableListView) detail.findViewById(R.id.nsl_si_payment_detail);
        waitUntil(() -> insurances.getExpandableListAdapter().getGroupCount() == 5);
        // Builds the first group's view straight from the adapter in order to read its texts.
        View pension = insurances.getExpandableListAdapter().getGroupView(0, false, null, insurances);
        assertEquals("基本养老保险", ((TextView) pension.findViewById(R.id.si_type)).getText().toString());
        assertEquals("336.00", ((TextView) pension.findViewById(R.id.si_person)).getText().toString());
        assertEquals(LAST_YEAR + "-12", text(detail, R.id.tv_year));
        assertEquals("佳木斯市恒远机械制造有限公司", text(detail, R.id.tv_company));
    }

    @Test
    public void pensionPaymentsOfAYearAndAMonthsDetail() throws Exception {
        // 李四 (MI0002) draws a survivor's pension; she binds her card to the account 13800000002 (4107)
        loginAs("13800000002");
        // Posts the bind action straight to the endpoint, using the session cookie from the first
        // login. A reply containing code 0 is required before the test goes on.
        HttpURLConnection bind = (HttpURLConnection) new URL(UrlConstants.PORT_URL).openConnection();
        bind.setDoOutput(true);
        bind.setRequestProperty("Cookie", AndroidApplication.getCookie());
        // The JSON goes URL-encoded as the data field, and the whole body is written as UTF-8
        // bytes.
        bind.getOutputStream().write(("action=4107&data=" + URLEncoder.encode("{\"user_name\":\"13800000002\","
                + "\"sfzh\":\"230803199002022345\",\"mobile_new\":\"13800000002\"}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (Scanner reply = new Scanner(bind.getInputStream(), "UTF-8")) {
            assertTrue(reply.useDelimiter("\\A").next().contains("\"code\":\"0\""));
        }
        // Logs in again after binding, so the query runs in a new session.
        loginAs("13800000002");
        OldPensionGetQueryActivity screen = fromSearch("养老金领取查询", OldPensionGetQueryActivity.class);
        ListView months = (ListView) screen.findViewById(R.id.lv_pension_list);
        waitUntil(() -> rows(months) > 0);
        // Clicking the first month shows its detail on the same screen, marked by the total label.
        months.performItemClick(row(months, 0), 0, 0);
        waitText(screen, "共计：");
        assertTrue(shows(screen, "1080.00"));
        pickYear(screen, LAST_YEAR);
        // After the year pick, the first month row must start with last year.
        waitUntil(() -> ((TextView) row(months, 0).findViewById(R.id.tv_year)).getText().toString().startsWith("" + LAST_YEAR));
    }

    @Test
    public void catalogueTabsSearchAndItemDetail() throws Exception {
        // The catalogue opens without a login. Its first tab holds four items and tab 2 holds two.
        MedicalMenuActivity menu = fromGridLoggedOut(11, MedicalMenuActivity.class);
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.fl_medical_menu_container);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        ((TabLayout) menu.findViewById(R.id.tab_layout_medical_menu)).getTabAt(2).select();
        waitText(menu, "诊查费");
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // Only the intent is checked here: a tapped item passes its id as the DOC_ID extra.
        assertEquals("MC0005", shadowOf(menu).getNextStartedActivity().getStringExtra(DrugDetailsActivity.DOC_ID));

        menu.findViewById(R.id.tv_medical_menu_search).performClick();
        MedicalSearchActivity search = follow(menu, MedicalSearchActivity.class);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_medical_menu_search);
        EditText keyword = (EditText) search.findViewById(R.id.drug_search);
        keyword.setText("诊查");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(search, "普通门诊诊查费");
        // a new keyword starts a new list: the row shown is the row opened
        keyword.setText("CT");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(search, "计算机断层扫描（CT）平扫");
        assertEquals(1, found.getAdapter().getItemCount());
        found.getChildAt(0).performClick();
        DrugDetailsActivity detail = follow(search, DrugDetailsActivity.class);
        assertEquals("MC0006", detail.getIntent().getStringExtra(DrugDetailsActivity.DOC_ID));
        waitText(detail, "检查费");

        // A keyword that matches nothing must clear the earlier results and show the empty-result
        // text.
        keyword.setText("没有这一项");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(search, "未找到相关结果");
        assertFalse(shows(search, "计算机断层扫描（CT）平扫"));
    }

    @Test
    public void universalRegistrationIsSubmittedWithoutLogin() {
        UniversalBaseInfo form = fromGridLoggedOut(4, UniversalBaseInfo.class);
        // Each pair holds a view id kept as a string and the text to type into that view; the id
        // is parsed back to an int before lookup.
        String[][] fields = {{"" + R.id.et_universal_name, "王五"}, {"" + R.id.et_universal_cert_no, "230803199503033456"},
                {"" + R.id.et_universal_phone, "13900000003"}, {"" + R.id.et_universal_addr_town, "前进区"},
                {"" + R.id.et_universal_hukou_town, "桦川县"}, {"" + R.id.et_universal_corp, "佳木斯市第一中学"}};
        for (String[] f : fields) {
            ((EditText) form.findViewById(Integer.parseInt(f[0]))).setText(f[1]);
        }
        form.findViewById(R.id.tv_universal_corp_type).performClick();
        // choose taps an entry of the popup that the corp type field just opened.
        choose("事业");
        form.findViewById(R.id.btn_universal_next).performClick();
        UniversalInsurance insurance = follow(form, UniversalInsurance.class);
        ListView list = (ListView) insurance.findViewById(R.id.lv_insurance);
        String[] kinds = {"城镇职工基本养老保险", "职工基本医疗保险"};
        // Every row gets the local radio button; only the first two rows also get an insurance
        // kind, chosen by index into kinds.
        for (int i = 0; i < rows(list); i++) {
            View row = row(list, i);
            row.findViewById(R.id.radio_local).performClick();
            if (i < kinds.length) {
                row.findViewById(R.id.tv_choose).performClick();
                choose(kinds[i]);
            }
        }
        insurance.findViewById(R.id.btn_insurance_submit).performClick();
        // The confirmation appears in a dialog, whose window is separate from the form's, so the
        // dialog's own decor view is searched.
        waitUntil(() -> showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "参保登记信息已提交"));
        // Reads the first stored registration as text and checks its JSON fragments, including the
        // coded values stored for the entries chosen above.
        String saved = String.valueOf(((List<?>) portal.portal().rows("registrations")).get(0));
        for (String field : new String[]{"\"p_name\":\"王五\"", "\"hukou_addr_town\":\"桦川县\"", "\"p_corp_type\":\"62\"",
                "\"insur_endow_type1\":\"111\"", "\"insur_med_type1\":\"211\"", "\"insur_unemp_type\":\"31\""}) {
            assertTrue(saved, saved.contains(field));
        }
    }

    /** Taps an entry of the choice popup. */
    static void choose(String entry) {
        // Builds each entry's view anew and clicks its text view, so the entry's click must be
        // handled on that view itself.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView item = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_pop);
            // contentEquals compares the characters, so a styled CharSequence also matches.
            if (entry.contentEquals(item.getText())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no choice " + entry);
    }

    /**
     * Without a login, a grid tap starts the login screen. After logging in as a user with no
     * bound card, a tap shows a dialog whose confirm button starts card binding.
     */
    @Test
    public void gridAsksForLoginThenForABoundCard() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.grid_hall);
        grid.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        loginAs("13800000002");
        grid.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(showsText(dialog.getWindow().getDecorView(), "绑定社会保障卡后即可使用此功能"));
        dialog.findViewById(R.id.btn_dialog_yes).performClick();
        assertEquals(BindSocialCardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Does not log in, so the screen opens only if the grid entry lets a logged-out user through;
     * otherwise follow fails on the intent's class.
     */
    static <T extends Activity> T fromGridLoggedOut(int position, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((GridView) home.findViewById(R.id.grid_hall)).performItemClick(null, position, position);
        return follow(home, screen);
    }
}
