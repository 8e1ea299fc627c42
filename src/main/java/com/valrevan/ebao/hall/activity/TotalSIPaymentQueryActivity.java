/*
 * Shows a signed-in user's social insurance contribution records for one year and opens a detail
 * screen for a tapped row. onCreate builds the views and at once requests data with an empty year.
 * The title-bar year picker and the empty-state view both go through onYearsSelected, which builds
 * a paged request and registers this activity with the shared QueryService. Results come back
 * through finishCallBack, which fills the adapter via loadViewData or shows the empty view, then
 * sets the empty view's text and icon from the network state. The scroll callbacks share
 * isScrollBottomOrTop to toggle a bottom marker view and the list padding.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.CustomPaymentAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.pay.dto.SocInsStatDTO;

/**
 * @Description 参保缴费查询
 */

public class TotalSIPaymentQueryActivity extends BaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        YearsPicker.OnYearsSelectedListener {
    /**
     * Set by onScroll when the list is at its top or its last row is visible; onScrollStateChanged
     * reads it so that a touch scroll at either end keeps the bottom marker shown.
     */
    private boolean isScrollBottomOrTop = false;
    private YearsPicker picker;
    private View mBottomTag;
    private RelativeLayout mLayout;
    private LinearLayout mllContent;
    private TextView tvEmpty;
    private ListView mAutoListView;
    private Context mContext;
    /**
     * Bottom padding in pixels, read once in initView and applied to mllContent only when the list
     * has reached its end.
     */
    private int mLvBottom = 0;
    private CustomPaymentAdapter adapter;
    /**
     * Last year string sent to the service; tapping the empty view repeats the request with it.
     */
    private String curYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sipayment_query);
        initView();
        // The first request uses an empty year, and curYear takes that value, so a retry from the
        // empty view also sends an empty string.
        onYearsSelected("");
    }

    private void initView() {
        mContext = this;
        tvTitle.setText(R.string.index_social_security_payment);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);
        picker = new YearsPicker(this, this);
        mLayout = (RelativeLayout) findViewById(R.id.layout_content);
        mAutoListView = (ListView) findViewById(R.id.payment_content);
        mBottomTag = (View) findViewById(R.id.query_payment_bottom_tag);
        mllContent = (LinearLayout) findViewById(R.id.payment_ll_content);
        tvEmpty = (TextView) findViewById(R.id.empty);
        adapter = new CustomPaymentAdapter(this);
        mAutoListView.setAdapter(adapter);
        mAutoListView.setOnItemClickListener(this);
        // getDimension returns pixels as a float; the cast drops the fraction.
        mLvBottom = (int) getResources().getDimension(
                R.dimen.payment_query_listview_bottom);
    }

    private void loadViewData(SocInsStatDTO data) {
        // Moves the picker's selection to the year the response reports, so the initial empty-year
        // load still marks a year in the picker.
        picker.setCurrentYearPosition(data.getYear());

        // The contribution list must be non-null here; an empty list hides the content layout and
        // shows tvEmpty.
        if (data.getColl_stat_list().size() > 0) {
            mLayout.setVisibility(View.VISIBLE);
            adapter.setData(data.getColl_stat_list());
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.e("log", "scrollState" + scrollState);
        // A touch scroll that starts mid-list hides the marker, while one at the top or bottom
        // leaves it; going idle always shows it again.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && !isScrollBottomOrTop) {
            mBottomTag.setVisibility(View.GONE);
        } else if (scrollState == SCROLL_STATE_IDLE) {
            mBottomTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The top is checked before the bottom, so a short list that fits on screen takes this
        // branch with zero padding. For example, with 3 rows all visible, firstVisibleItem is 0,
        // so the padding is 0 and not mLvBottom.
        if (firstVisibleItem == 0) {
            Log.e("log", "滑到顶部");
            isScrollBottomOrTop = true;
            mBottomTag.setVisibility(View.VISIBLE);
            mllContent.setPadding(0, 0, 0, 0);
        } else if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
            Log.e("log", "滑到底部");
            isScrollBottomOrTop = true;
            mBottomTag.setVisibility(View.VISIBLE);
            mllContent.setPadding(0, 0, 0, mLvBottom);
        } else {
            Log.e("log", "滑到中间");
            isScrollBottomOrTop = false;
            mBottomTag.setVisibility(View.GONE);
            mllContent.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(mContext,
                TotalSIPaymentDetailActivity.class);
        // The row view carries the month and the insurance type as tags keyed by resource ids; a
        // tag that is not a String makes these casts throw ClassCastException.
        intent.putExtra("MONTH",
                (String) view.getTag(R.id.pension_month));
        intent.putExtra("SITYPE",
                (String) view.getTag(R.id.comment_view_tag));
        startActivity(intent);
    }

    @Override
    public void finishCallBack(String methodName, String code, Object data,
                               String... extraData) {
        // Only getSiStateList responses change the content; any other method falls straight
        // through to the empty-view update below.
        if ("getSiStateList".equals(methodName)) {
            if ("0".equals(code)) {
                loadViewData((SocInsStatDTO) data);
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
                mLayout.setVisibility(View.GONE);
            }
        }
        // Runs for every callback, whatever its method or result code, so the empty view's text
        // and icon always match the current network state, even while it is hidden.
        if (NetworkUtil.isNetworkConnected()) {
            tvEmpty.setText("没有获取到相关数据");
            tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.common_blank, 0, 0);
        } else {
            tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.common_network_failure, 0, 0);
            tvEmpty.setText(Html.fromHtml(getResources().getString(
                    R.string.no_net)));
            tvEmpty.setLineSpacing(20f, 1.2f);
            // Only the offline case makes the empty view clickable; onClick then repeats the
            // request for curYear. The listener stays set after the connection returns.
            tvEmpty.setOnClickListener(this);
        }
    }

    @Override
    public void onYearsSelected(String year_seled) {
        curYear = year_seled;
        // Asks for records from start position "0" with the default page size; the stored user
        // info must be non-null for the member id lookup.
        JsonParams jsonParams = RequestBuilder.buildYearPagedRequest(
                UserInfoStore.getInstance().getUserInfo().getMiId(), curYear, "0",
                AppConfig.defaultSize);
        QueryService mQueryService = QueryService.getInstance();
        // Registration is what routes the result back to this activity's finishCallBack.
        mQueryService.register(this);
        mQueryService.querySiStateList(jsonParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // Any open year popup is dismissed before the activity finishes.
                picker.dismissPopupWindow();
                finish();
                break;
            case R.id.rightBtn:
                if (picker == null)
                    picker = new YearsPicker(this, this);
                picker.showPopupWindow(v);
                break;
            case R.id.empty:
                onYearsSelected(curYear);
                break;
            default:
                break;
        }
    }
}
