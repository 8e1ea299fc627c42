/*
 * Adds a pull-down refresh header and an automatic load-more footer to a ListView. Touch handling
 * moves the header by changing its top margin from -headerHeight (hidden) upward, and releasing
 * past 0 starts onRefresh. Scrolling to the bottom starts onLoad unless a load is running or the
 * last page was short. The caller must answer each onLoad with setResultSize and onLoadComplete,
 * and each onRefresh with onRefreshComplete or onRefreshCompleteFinish, or the flags stay set and
 * block further loads or pulls.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AppConfig;

/**
 * ListView with a pull-to-refresh header (row 0 until setHeaderVisible(false) removes it) and a
 * load-more footer driven by setResultSize.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    private LinearLayout headerLayout;
    private ScrollViewHeader header;
    /**
     * Measured once in the constructor; the hidden margin is its negative, which pushes the header
     * fully above the list top.
     */
    private int headerHeight;
    private ProgressBar footerProgress;
    private TextView footerText;

    private OnLoadListener onLoadListener;
    private OnRefreshListener onRefreshListener;
    private int pageSize = AppConfig.pageSize;
    /**
     * Set when onLoad fires and cleared only by onLoadComplete, so one scroll stop cannot start
     * two loads.
     */
    private boolean isLoading;
    // Nothing is loaded until the first setResultSize says a full page came back.
    private boolean isLoadFull = true;
    private boolean isHeaderVisible = true;
    private boolean isRefreshing;
    private boolean isPulling;
    /**
     * -1 means there is no previous touch point for the current gesture.
     */
    private float lastY = -1;

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ScrollViewHeader.updateMargin needs LinearLayout params, hence the wrapper.
        header = new ScrollViewHeader(context);
        headerLayout = new LinearLayout(context);
        headerLayout.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // measure(0, 0) is UNSPECIFIED in both directions and gives the header's natural height
        // before layout; it must run before updateMargin uses that height.
        header.measure(0, 0);
        headerHeight = header.getMeasuredHeight();
        header.updateMargin(-headerHeight);
        addHeaderView(headerLayout, null, false);

        // Inflated with the list as parent but not attached, so its layout params come from the
        // list.
        View footer = LayoutInflater.from(context).inflate(R.layout.view_auto_list_footer, this, false);
        footerProgress = (ProgressBar) footer.findViewById(R.id.auto_list_footer_progress);
        footerText = (TextView) footer.findViewById(R.id.auto_list_footer_text);
        addFooterView(footer, null, false);
        setFooter(false, null);
        setOnScrollListener(this);
    }

    public interface OnLoadListener {
        void onLoad();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 0 ends the list without a footer text, fewer than a page ends it with "已加载全部", a page
     * or more means another load is possible.
     */
    public void setResultSize(int resultSize) {
        // Example with pageSize 10: 0 rows hide the footer, 4 rows show "已加载全部", and 10 rows show
        // the spinner and allow the next load.
        if (resultSize == 0) {
            isLoadFull = true;
            setFooter(false, null);
        } else if (resultSize < pageSize) {
            isLoadFull = true;
            setFooter(false, "已加载全部");
        } else {
            isLoadFull = false;
            setFooter(true, "加载中...");
        }
    }

    /** Ends the load and tells the adapter that its rows have changed. */
    public void onLoadComplete() {
        isLoading = false;
        // Adding a header or footer makes getAdapter return a HeaderViewListAdapter wrapper, so
        // the caller's adapter is unwrapped before notifying; adapters that are not a BaseAdapter
        // are not notified.
        ListAdapter adapter = getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter() : getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    public void onRefreshComplete() {
        isRefreshing = false;
        header.setState(ScrollViewHeader.STATE_NORMAL);
        header.updateMargin(-headerHeight);
    }

    /**
     * Shows "刷新成功" briefly before hiding the header; does nothing when no refresh runs.
     */
    public void onRefreshCompleteFinish() {
        if (!isRefreshing) {
            return;
        }
        // isRefreshing stays true for the 800 ms, so touches meanwhile skip the pull logic.
        header.mHandler.sendEmptyMessage(ScrollViewHeader.REFRESHFINISH);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefreshComplete();
            }
        }, 800);
    }

    public void setHeaderVisible(boolean visible) {
        isHeaderVisible = visible;
        // Passing true only sets the flag; the header is not added back.
        if (!visible) {
            removeHeaderView(headerLayout);
        }
    }

    private void setFooter(boolean showProgress, String text) {
        footerProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        footerText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        footerText.setText(text);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so the footer must be in view when
        // scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && !isLoading && !isLoadFull && onLoadListener != null) {
            isLoading = true;
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no header, no listener or a refresh running, touches go straight to normal list
        // handling.
        if (!isHeaderVisible || onRefreshListener == null || isRefreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If no ACTION_DOWN set a baseline, the first move sets it, which gives dy 0.
                if (lastY == -1) {
                    lastY = ev.getY();
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Pulling starts only at the list top when moving down, and continues while the
                // header shows even if the finger moves up, so pushing back shrinks it.
                if (getFirstVisiblePosition() == 0 && (dy > 0 || header.getTopMargin() > -headerHeight)) {
                    if (!isPulling) {
                        // The list must not treat this gesture as a tap or a scroll any more.
                        isPulling = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Half the finger distance moves the header: dy 60 adds 30 to the margin,
                    // which never goes below -headerHeight.
                    int margin = Math.max(-headerHeight, header.getTopMargin() + (int) (dy / 2));
                    header.updateMargin(margin);
                    // A margin above 0 means the header is fully out with room to spare, so
                    // releasing now starts a refresh.
                    header.setState(margin > 0 ? ScrollViewHeader.STATE_READY : ScrollViewHeader.STATE_NORMAL);
                    // Consuming the move keeps the list from scrolling while the header is
                    // dragged.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (isPulling) {
                    isPulling = false;
                    if (header.getTopMargin() > 0) {
                        isRefreshing = true;
                        header.setState(ScrollViewHeader.STATE_REFRESHING);
                        header.updateMargin(0);
                        onRefreshListener.onRefresh();
                    } else {
                        header.updateMargin(-headerHeight);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
