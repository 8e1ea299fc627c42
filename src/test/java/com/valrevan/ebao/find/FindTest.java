/*
 * Drives the find screens end to end under Robolectric. Each test starts at a home screen, taps an
 * entry, and follows the started intents into list, search, detail, evaluation and map activities.
 * It then asserts on row counts, row texts, filter results and the intents that call buttons
 * start. The screens deque holds one ActivityController per opened activity, with the current
 * screen on top: follow pauses the top and pushes the next, and back pops and resumes the one
 * below. placePhone resets static location and config state before each test and plants one
 * last-known GPS fix, so every test starts from the same position. The row helpers read list data
 * through the adapter that each list wraps with its header and footer views.
 */
package com.valrevan.ebao.find;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrevan.ebao.PortalTestSupport;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.convenient.activity.BaseFindActivity;
import com.valrevan.ebao.convenient.activity.FindAgenciesActivity;
import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.FindPharmacyActivity;
import com.valrevan.ebao.convenient.activity.HospitalDetailActivity;
import com.valrevan.ebao.convenient.activity.HospitalEvaluateActivity;
import com.valrevan.ebao.convenient.activity.OrganizationBrowserActivity;
import com.valrevan.ebao.convenient.activity.map.FindDrugStoreMapActivity;
import com.valrevan.ebao.convenient.activity.map.FindHospitalMapActivity;
import com.valrevan.ebao.convenient.activity.map.FindOrgMapActivity;
import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.GlobalConfigStore;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.filter.model.FilterItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

import cn.valrevan.app.location.LocationListenerHub;
import cn.valrevan.app.location.LocationService;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find jobs: hospitals, pharmacies and agencies near the phone's last known fix, and their maps. */
public class FindTest extends PortalTestSupport {

    /**
     * Stack of opened screens with the current one on top. Tests that open several screens rely on
     * this order, so that search and back act on the right controller and each click lands on the
     * screen that is showing.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Kept from placePhone so that a test can later replace or clear the planted fix, as the
     * no-permission test does by setting it to null.
     */
    private LocationManager locations;

    @Before
    public void placePhone() throws Exception {
        // Clears the global config so that home() has to wait for a config to be set again.
        // Without this reset, the wait in home() would pass at once on state left by an earlier
        // test.
        GlobalConfigStore.setGlobalConf(null);
        // The hub's listeners and the LocationService field named instance are static, so they
        // outlive a test. Clearing them keeps a listener or service built in an earlier test from
        // being reused with this test's fix.
        LocationListenerHub.getInstance().clearListeners();
        // setAccessible lets reflection write the field whatever its declared visibility.
        // set(null, null) works only because the field is static, since there is no instance to
        // write to.
        Field service = LocationService.class.getDeclaredField("instance");
        service.setAccessible(true);
        service.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, so the default path in every test is the
        // permitted one; withoutPermissionOrFixTheListsWarnAndStillList denies them again.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(46.8040);
        here.setLongitude(130.3600);
        here.setTime(System.currentTimeMillis());
        // Plants the fix as the GPS provider's last known location in the shadow LocationManager;
        // no live location updates are ever delivered.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Walks the hospital list through several states. The first page has 10 rows, and scrolling to
     * the end brings it to 12. Refresh returns it to 10, a region pick narrows it to 3, and an
     * extra grid filter narrows it to 1. A keyword search then runs on a separate search screen.
     */
    @Test
    public void findsHospitalsFiltersSearchesLoadsMoreAndRefreshes() {
        home().findViewById(R.id.iv_hall_find_hospital).performClick();
        FindHospitalActivity list = follow(FindHospitalActivity.class);
        waitUntil(() -> rows(list) == 10);
        assertEquals("佳木斯大学附属第一医院", text(row(list, 0), R.id.tv_honpital_name));
        assertEquals("197m", text(row(list, 0), R.id.tv_hospital_distance));
        assertEquals("1.3km", text(row(list, 3), R.id.tv_hospital_distance));
        assertEquals("当前位置：未获取到位置", text(list.getWindow().getDecorView(), R.id.find_current_location));

        // Fakes the user reaching the bottom so that the list asks for its next page; the total is
        // expected to go from 10 to 12.
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 12);
        assertEquals(">20.0km", text(row(list, 11), R.id.tv_hospital_distance));
        // Refresh must drop the extra page: the count has to fall back to 10 and not stay at 12.
        list.findViewById(R.id.img_refresh).performClick();
        waitUntil(() -> rows(list) == 10);

        // Tab 0 holds the single-choice filter. position() finds the item by its FilterItem value,
        // not by index, so the test does not depend on the order of the items.
        pickSingle(list, 0, "郊区");
        waitUntil(() -> rows(list) == 3);
        // pickDouble opens tab 1 and applies its grid choice on top of the region already picked,
        // so the count falls from 3 to 1.
        pickDouble(list, "非医保");
        waitUntil(() -> rows(list) == 1);
        assertEquals("佳木斯康复理疗门诊部", text(row(list, 0), R.id.tv_honpital_name));
        assertEquals("非医保", text(row(list, 0), R.id.tv_hospital_selfpay));

        // The search icon starts a second FindHospitalActivity. follow pushes it, so search()
        // types into that new screen and not into the list below.
        list.findViewById(R.id.commom_search_icon).performClick();
        FindHospitalActivity search = follow(FindHospitalActivity.class);
        search("中医");
        waitUntil(() -> rows(search) == 1);
        assertEquals("佳木斯市中医院", text(row(search, 0), R.id.tv_honpital_name));
    }

    /**
     * Opens the first hospital's detail, then checks its call intent and its map. It returns to
     * the detail and opens the evaluation list.
     */
    @Test
    public void hospitalDetailCallsMapsAndShowsFiveStarEvaluations() {
        home().findViewById(R.id.iv_hall_find_hospital).performClick();
        FindHospitalActivity list = follow(FindHospitalActivity.class);
        waitUntil(() -> rows(list) == 10);
        // Clicks the first data row; the view built by row() is passed only as the clicked view,
        // with position and id both 0.
        list.mListview.performItemClick(row(list, 0), 0, 0);
        HospitalDetailActivity detail = follow(HospitalDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitUntil(() -> showsText(page, "佳木斯大学附属第一医院"));
        assertTrue(showsText(page, "地址：佳木斯市向阳区德祥街348号"));
        assertTrue(showsText(page, "三级甲等"));
        assertTrue(showsText(page, "起付线：800.00"));
        assertTrue(showsText(page, "心血管内科、神经外科、呼吸内科为省级重点专科"));

        detail.findViewById(R.id.img_call).performClick();
        // The call button's intent is read from the shadow's started intents and not followed, so
        // no screen is pushed for it and the detail stays on top.
        assertEquals("tel:0454-8625114", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.tv_hospital_addr).performClick();
        MapDetailActivity map = follow(MapDetailActivity.class);
        assertTrue(showsText(map.getWindow().getDecorView(), "医院"));
        assertTrue(showsText(map.getWindow().getDecorView(), "佳木斯大学附属第一医院"));
        // Pops the map and resumes the detail screen, so the next click goes to the detail again.
        back();

        detail.findViewById(R.id.tv_hospital_evaluate).performClick();
        HospitalEvaluateActivity evaluations = follow(HospitalEvaluateActivity.class);
        ListView reviews = (ListView) evaluations.findViewById(R.id.listview);
        // count() casts the list's adapter to HeaderViewListAdapter, so this list must carry a
        // header or footer view; only the wrapped data rows are counted.
        waitUntil(() -> count(reviews) == 3);
        assertTrue(showsText(evaluations.getWindow().getDecorView(), "全部评价(3)"));
        View review = wrapped(reviews).getView(0, null, reviews);
        // The first review's rating bar must show exactly 5; a delta of 0 allows no rounding.
        assertEquals(5f, ((RatingBar) review.findViewById(R.id.ratingBar_evaluate)).getRating(), 0f);
    }

    /**
     * Pharmacies are narrowed first by region and then by category, from 14 to 2 to 0. A keyword
     * search on its own screen then gets a category applied. After scrolling to the end, the count
     * must still be 10 once loading stops, so paging adds no rows to the filtered search.
     */
    @Test
    public void findsPharmaciesByRegionCategoryAndKeywordWithoutMixingQueries() {
        // This screen is reached from the convenient tab's row list, found by the row's icon tag
        // and not by its position.
        FindPharmacyActivity list = fromConvenientRow(R.drawable.convenient_icon_pharmacy, FindPharmacyActivity.class);
        waitUntil(() -> rows(list) == 14);
        assertEquals("益生堂药店", text(row(list, 0), R.id.tv_item_name));
        assertEquals("非医保", text(row(list, 0), R.id.tv_item_selfpay));
        pickSingle(list, 0, "郊区");
        waitUntil(() -> rows(list) == 2);
        pickSingle(list, 1, "门特药品医保定点零售药店");
        // Zero rows is an expected result here and not a timeout: the two filters together match
        // nothing.
        waitUntil(() -> rows(list) == 0);

        list.findViewById(R.id.commom_search_icon).performClick();
        FindPharmacyActivity search = follow(FindPharmacyActivity.class);
        search("大药房");
        waitUntil(() -> rows(search) == 12);
        assertTrue(showsText(search.getWindow().getDecorView(), "服务类别"));
        pickSingle(search, 1, "医保定点零售药店");
        waitUntil(() -> rows(search) == 10);
        scrollToEnd(search);
        // Waits for the footer progress to hide, which marks the end of the load attempt, before
        // the rows are counted.
        waitUntil(() -> !search.findViewById(R.id.auto_list_footer_progress).isShown());
        assertEquals(10, rows(search));

        // The call and goto buttons are clicked on a freshly built row view. Their intents are
        // still recorded on the search screen, which is the one the next follow reads.
        row(search, 0).findViewById(R.id.layout_call).performClick();
        assertEquals("tel:0454-8687412", shadowOf(search).getNextStartedActivity().getDataString());
        row(search, 0).findViewById(R.id.layout_goto).performClick();
        MapDetailActivity map = follow(MapDetailActivity.class);
        assertTrue(showsText(map.getWindow().getDecorView(), "药店"));
        assertTrue(showsText(map.getWindow().getDecorView(), "同仁大药房"));
    }

    /**
     * Same flow for agencies: region, then type, narrow 5 rows to 2 and then to 1. A keyword
     * search screen then opens the single match's call intent and its map.
     */
    @Test
    public void findsAgenciesByRegionTypeAndKeyword() {
        home().findViewById(R.id.iv_hall_find_gov).performClick();
        FindAgenciesActivity list = follow(FindAgenciesActivity.class);
        waitUntil(() -> rows(list) == 5);
        assertEquals("向阳区长安社区工作站", text(row(list, 0), R.id.tv_item_name));
        assertEquals("676m", text(row(list, 0), R.id.tv_item_distance));
        pickSingle(list, 0, "前进区");
        waitUntil(() -> rows(list) == 2);
        pickSingle(list, 1, "建行缴费网点");
        waitUntil(() -> rows(list) == 1);
        assertEquals("建设银行佳木斯分行营业部", text(row(list, 0), R.id.tv_item_name));
        assertEquals("电话 ： 0454-8222180", text(row(list, 0), R.id.tv_item_tel));

        list.findViewById(R.id.commom_search_icon).performClick();
        FindAgenciesActivity search = follow(FindAgenciesActivity.class);
        search("长发镇");
        waitUntil(() -> rows(search) == 1);
        assertTrue(showsText(search.getWindow().getDecorView(), "机构类型"));
        row(search, 0).findViewById(R.id.layout_call).performClick();
        assertEquals("tel:0454-8131565", shadowOf(search).getNextStartedActivity().getDataString());
        row(search, 0).findViewById(R.id.layout_goto).performClick();
        MapDetailActivity map = follow(MapDetailActivity.class);
        assertTrue(showsText(map.getWindow().getDecorView(), "建设银行佳木斯郊区支行"));
    }

    /**
     * Runs the same check for each of the three find lists. It opens the list's map, waits for the
     * markers and taps the first one. It then checks the popup's name and phone text, the toast
     * after tapping navigation, and that the locate button shows no locating toast.
     */
    @Test
    public void mapsShowTheNearestTenWithPopupsAndNavigation() {
        HomeActivity home = home();
        // The five arrays are parallel: index i holds the home icon, the expected map class, the
        // marker count, the nearest name and the phone text for one kind of place.
        int[] icons = {R.id.iv_hall_find_hospital, R.id.iv_hall_find_drug_store, R.id.iv_hall_find_gov};
        Class<?>[] maps = {FindHospitalMapActivity.class, FindDrugStoreMapActivity.class, FindOrgMapActivity.class};
        int[] markers = {10, 10, 5};
        String[] nearest = {"佳木斯大学附属第一医院", "益生堂药店", "向阳区长安社区工作站"};
        String[] phones = {"拨打电话", "暂无号码", "拨打电话"};
        for (int i = 0; i < 3; i++) {
            // Pops back to home so that each pass starts from the same screen; on the first pass
            // only home is on the stack, so nothing is popped.
            while (screens.size() > 1) {
                back();
            }
            home.findViewById(icons[i]).performClick();
            // Accepts whatever screen the icon started; the cast to BaseFindActivity fails the
            // test if it is some other activity.
            BaseFindActivity list = (BaseFindActivity) follow(Activity.class);
            list.findViewById(R.id.commom_search_right).performClick();
            Activity map = follow(Activity.class);
            assertEquals(maps[i], map.getClass());
            ViewGroup mapView = (ViewGroup) map.findViewById(R.id.bmapView);
            int expected = markers[i];
            // The map view's children are counted as markers. expected is copied into a local
            // variable because the lambda needs an effectively final value, and i is not.
            waitUntil(() -> mapView.getChildCount() == expected);
            mapView.getChildAt(0).performClick();
            View root = map.getWindow().getDecorView();
            assertTrue(showsText(root, nearest[i]));
            assertTrue(showsText(root, phones[i]));
            root.findViewById(R.id.tv_daozhe).performClick();
            assertEquals("您尚未安装百度地图app或app版本过低", ShadowToast.getTextOfLatestToast());
            map.findViewById(R.id.rl_location).performClick();
            assertFalse(ShadowToast.showedToast("正在定位"));
        }
    }

    /**
     * A top view of the convenient tab opens a browser screen. Only the query part of the
     * WebView's last loaded URL is checked, not the page content.
     */
    @Test
    public void organisationDutiesLoadTheFirstExplanationPage() {
        HomeActivity home = home();
        home.findViewById(R.id.rb_home_convenient).performClick();
        home.findViewById(R.id.facpeople_topview4).performClick();
        OrganizationBrowserActivity page = follow(OrganizationBrowserActivity.class);
        WebView web = (WebView) page.findViewById(R.id.webview);
        // The URL can be loaded after setup returns, so the test waits until the shadow has
        // recorded one before reading it.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("docSsId=DOT0101&doc_ot_type_id=1"));
    }

    /**
     * Denies both permissions and removes the fix. The test then expects a warning toast, a
     * coarse-location request, a list that still loads 5 rows, a location-failure toast and hidden
     * distances.
     */
    @Test
    public void withoutPermissionOrFixTheListsWarnAndStillList() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // A null last known location is how the shadow LocationManager is told that there is no
        // fix.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        FindAgenciesActivity list = fromConvenientRow(R.drawable.convenient_icon_organs, FindAgenciesActivity.class);
        assertTrue(ShadowToast.showedToast("未开启定位权限,会影响您的正常使用，请手动去开启"));
        // Coarse location must be the first permission in the screen's latest permission request.
        assertEquals(ACCESS_COARSE_LOCATION, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        waitUntil(() -> rows(list) == 5);
        assertTrue(ShadowToast.showedToast("获取当前位置失败！"));
        // INVISIBLE and not GONE: the distance view keeps its space in the row while showing
        // nothing.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_item_distance).getVisibility());
    }

    /**
     * Builds and sets up a fresh HomeActivity and pushes it. It then waits until GlobalConfigStore
     * holds a config again after placePhone cleared it. A test that calls home() twice ends up
     * with two home screens on the stack.
     */
    private HomeActivity home() {
        screens.push(Robolectric.buildActivity(HomeActivity.class).setup());
        waitUntil(() -> GlobalConfigStore.getGlobalConf() != null);
        return (HomeActivity) screens.peek().get();
    }

    /**
     * Switches home to the convenient tab and scans its rows for the one whose comment_view_tag
     * equals the drawable id. It clicks that row and follows to the typed screen. Each row is
     * built with getView(i, null, rows), so it is a new view and not the one on screen.
     */
    private <T extends Activity> T fromConvenientRow(int icon, Class<T> cls) {
        HomeActivity home = home();
        home.findViewById(R.id.rb_home_convenient).performClick();
        ListView rows = (ListView) home.findViewById(R.id.listview);
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            // Integer.valueOf(icon).equals also copes with a null tag, so rows without a tag never
            // match.
            if (Integer.valueOf(icon).equals(row.getTag(R.id.comment_view_tag))) {
                rows.performItemClick(row, i, i);
                return follow(cls);
            }
        }
        // Reached only when no row carries the icon, which fails the test.
        throw new AssertionError("no row");
    }

    /** Opens the screen the top one started, pausing the top one as Android does. */
    private <T extends Activity> T follow(Class<T> cls) {
        // Reads the last intent the top screen started, pauses that screen, then builds and fully
        // sets up the class named in the intent, using that same intent. If the top screen started
        // nothing, the intent is null and classOf throws.
        Intent intent = shadowOf(screens.peek().get()).getNextStartedActivity();
        screens.peek().pause();
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> next = Robolectric.buildActivity(
                (Class<? extends Activity>) classOf(intent), intent).setup();
        screens.push(next);
        // cast throws if the started screen is not of cls, so the class argument also checks which
        // screen was opened.
        return cls.cast(next.get());
    }

    /**
     * Resolves the intent's component by class name; a class that cannot be found fails the test
     * as an AssertionError.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Pauses the popped screen and resumes the one below; the popped controller is not destroyed.
     * With only one screen left, peek returns null after the pop and resume throws.
     */
    private void back() {
        screens.pop().pause();
        screens.peek().resume();
    }

    /**
     * Types into the current top screen's search box and fires the search editor action, as the
     * keyboard's search key would.
     */
    private void search(String keyword) {
        EditText edit = (EditText) screens.peek().get().findViewById(R.id.commom_search_edit);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Opens the given filter tab and clicks the single-choice item whose value matches. When the
     * value is absent, position returns -1 and that -1 is passed on as the click position.
     */
    private static void pickSingle(BaseFindActivity a, int tab, String value) {
        View panel = openTab(a, tab);
        ListView list = (ListView) panel.findViewById(R.id.filter_listView_single);
        list.performItemClick(null, position(list.getAdapter(), value), 0);
    }

    /** Picks one item of the 筛选 panel's groups and presses 完成. */
    private static void pickDouble(BaseFindActivity a, String value) {
        View panel = openTab(a, 1);
        ListView groups = (ListView) panel.findViewById(R.id.filter_listView_double);
        // Each group row holds a grid of items. Every grid that contains the value gets that item
        // clicked, so a value found in two groups is picked in both.
        for (int g = 0; g < groups.getAdapter().getCount(); g++) {
            AdapterView<?> grid = (AdapterView<?>) groups.getAdapter().getView(g, null, groups)
                    .findViewById(R.id.double_filter_gridview);
            int p = position(grid.getAdapter(), value);
            if (p >= 0) {
                grid.getAdapter().getView(p, null, grid).performClick();
            }
        }
        // Pressed after all groups have been scanned, even when no grid held the value.
        panel.findViewById(R.id.filter_double_completeTv).performClick();
    }

    /**
     * Clicks the tab-th child of the filter bar and returns the content of the latest popup. If
     * the tab opens no popup, the content of an earlier popup is returned instead.
     */
    private static View openTab(BaseFindActivity a, int tab) {
        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.convenient_find_filter);
        tabs.getChildAt(tab).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Linear search by FilterItem value: the first match wins and -1 means the value is absent.
     * Every adapter item must be a FilterItem, or the cast fails.
     */
    private static int position(Adapter adapter, String value) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (value.equals(((FilterItem) adapter.getItem(i)).getValue())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Selects the position two before getCount. getCount includes any header and footer views, so
     * this lands just before the last entry of the whole list. It then forces a measure and layout
     * at the current size so the selection is applied. Finally it calls onScrollStateChanged with
     * idle directly on the list, as a finished scroll would.
     */
    private static void scrollToEnd(BaseFindActivity a) {
        AutoListView l = a.mListview;
        l.setSelection(l.getCount() - 2);
        l.measure(View.MeasureSpec.makeMeasureSpec(l.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(l.getHeight(), View.MeasureSpec.EXACTLY));
        l.layout(l.getLeft(), l.getTop(), l.getRight(), l.getBottom());
        l.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * ListView installs a HeaderViewListAdapter once header or footer views are added. A list
     * without them fails this cast.
     */
    private static Adapter wrapped(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Counts data rows only, leaving out the header and footer views.
     */
    private static int count(ListView list) {
        return wrapped(list).getCount();
    }

    private static int rows(BaseFindActivity a) {
        return count(a.mListview);
    }

    /**
     * Builds a new view for the row through the data adapter rather than finding one on screen, so
     * a row can be read even when it is scrolled out of view.
     */
    private static View row(BaseFindActivity a, int position) {
        return wrapped(a.mListview).getView(position, null, a.mListview);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
