package com.valrevan.ebao.convenient;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.PortalTestSupport;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.jiamusi.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.Scanner;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the 便民 job tests: opening a tab, following started screens, tapping rows, picking a year. */
public abstract class ConvenientTestSupport extends PortalTestSupport {

    /**
     * Builds a new HomeActivity each call and switches it to the given tab.
     */
    protected static HomeActivity home(int tab) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tab).performClick();
        return home;
    }

    /** Takes the phone off the network (until the next test). */
    protected static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
    }

    /** Builds and shows the screen started next, checking its class. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        // Taken from the application, so it finds a screen started by any activity or by the
        // application; the intent is consumed.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The data rows a list shows, without its header and footer. */
    protected static int rows(ListView list) {
        // E.g. an adapter count of 102 with one header and one footer gives 100 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Scrolls a list to its end, where a paged list asks for more. */
    protected static void scrollToEnd(ListView list) {
        // Selects the last data row, skipping the footers, and lets the selection settle.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        // The list itself must implement OnScrollListener; the idle state is what triggers loading
        // more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Types a search and sends it from the keyboard. */
    protected static void search(EditText field, String text) {
        field.setText(text);
        // Setting the text alone does not search; the keyboard's search action does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Taps the row at a position of a list (headers included). */
    protected static void tap(AdapterView<?> list, int position) {
        // Builds a fresh row view instead of a laid-out child, so rows off screen can be tapped
        // too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of a view of the row at a position. */
    protected static String text(AdapterView<?> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Picks a year in the year popup that shows. */
    protected static void pickYear(String year) {
        // The year popup must be the latest popup shown; a year not in the grid taps nothing.
        GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.filter_grid);
        for (int i = 0; i < grid.getCount(); i++) {
            if (year.equals(grid.getItemAtPosition(i))) {
                tap(grid, i);
            }
        }
    }

    /** The year of a day so many months ago: the portal's dates are months before today. */
    protected static String yearOf(int monthsAgo) {
        // E.g. in March, four months ago falls in November of the previous year.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsAgo);
        return String.valueOf(c.get(Calendar.YEAR));
    }

    /** The HTML the portal serves for the page that a document screen loads. */
    protected static String page(SiDicHtmlActivity web) throws Exception {
        return page(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The HTML the portal serves at a URL. */
    protected static String page(String url) throws Exception {
        // "\\A" makes the whole body one token; an empty body makes next() throw.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
