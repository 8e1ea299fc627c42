/*
 * Shows the user's two evaluation lists, pending ("would") and already-made ("have"), each in its
 * own AutoListView, with one visible at a time. loadData runs on every onResume and requests the
 * first page of both lists. finishCallBack routes each reply by service name into mWouldEvals or
 * mHaveEvals, which the adapters hold by reference, so changes appear after notifyDataSetChanged.
 * The radio group sets type and posts a message to mHandler, which swaps list and empty-view
 * visibility. Reaching the list bottom calls onLoad, which requests the next page with flag "1" so
 * the reply is appended instead of replacing the list.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.personal.adapter.HaveEvalAdapter;
import com.valrevan.ebao.personal.adapter.WouldEvalAdapter;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.evaluate.dto.MyEvalDTO;
import com.valrevan.ebao123.std.evaluate.dto.UnevalDTO;
import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class MineEvaluateActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    /**
     * These constants serve two roles: the value of type for the visible tab, and the request flag
     * echoed back in comParams[0], where "0" means first page (replace) and "1" means next page
     * (append).
     */
    public static final String TYPE_WOULD = "0";//待评价
    public static final String TYPE_HAVE = "1";//已评价

    private AutoListView evaluate_listview;//待评价
    private AutoListView have_evaluate_listview;//已评价

    private Context mContext;
    private WouldEvalAdapter mWouldEvalAdapter;
    private HaveEvalAdapter mHaveEvalAdapter;

    /**
     * Both lists go to the adapters in initView and are never reassigned, so edits here reach the
     * adapters directly; their sizes are also the paging offsets in onLoad.
     */
    private ArrayList<UnevalDTO.Uneval> mWouldEvals = new ArrayList<>();
    private ArrayList<MyEvalDTO.MyEval> mHaveEvals = new ArrayList<>();

    private RadioGroup evaluate_group;//切换列表的类型

    /**
     * Read by finishCallBack and the Handler to decide which list to hide and which adapter to
     * notify.
     */
    private String type = TYPE_WOULD;
    private String userId;
    private String pMiId;
    /**
     * start stays "0" and is used only by loadData; later pages take their offset from list sizes
     * instead. count is the page size for all four requests.
     */
    private String start = "0";
    private String count = "20";

    private View have_emptyView;

    /**
     * Assigned in loadData, and loadHaveData/loadWouldData rely on it, so paging works only after
     * onResume has run once.
     */
    private ApiRequester commonSiAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_evaluate);
        setTitle(R.string.mine_appraise);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refetches the first page of both lists with flag "0", which clears and
        // refills them.
        loadData();
    }

    private void loadData() {
        // Expects a logged-in user in UserInfoStore; both ids go into every request.
        userId = UserInfoStore.getInstance().getUserDTO().getId();
        pMiId = UserInfoStore.getInstance().getUserDTO().getMiId();

        commonSiAbout = ApiRequester.getInstance();
        // register makes this activity the receiver of finishCallBack for the two requests below.
        commonSiAbout.register(this);

        commonSiAbout.getMyWouldEvaList(RequestBuilder.buildMyWouldEvaList(start, count, userId, pMiId), "0");
        commonSiAbout.getMyHaveEvaList(RequestBuilder.buildMyHaveEvaList(start, count, userId, pMiId), "0");

    }

    @Override
    public void finishCallBack(String serviceName, String errorCode, final Object response, final String... comParams) {
        if ("getMyWouldEvaList".equals(serviceName)) {
            evaluate_listview.onRefreshComplete();
            // A failed load-more (flag "1") ends the footer's loading state here, because the
            // success branch that also calls onLoadComplete is skipped.
            if (!"0".equals(errorCode) && TYPE_HAVE.equals(comParams[0])) {
                evaluate_listview.onLoadComplete();
            }
            if ("0".equals(errorCode)) {
                List<UnevalDTO.Uneval> unevallist = ((UnevalDTO) response).getUnevallist();
                // Flag "0" replaces the list with the first page; flag "1" appends. Example: with
                // 20 items shown, onLoad asks from start "20", and a reply of 20 more leaves 40 in
                // the list.
                switch (comParams[0]) {
                    case TYPE_WOULD:
                        mWouldEvals.clear();
                        if (unevallist != null) {
                            mWouldEvals.addAll(unevallist);
                        }
                        break;
                    case TYPE_HAVE:
                        evaluate_listview.onLoadComplete();
                        if (unevallist != null) {
                            mWouldEvals.addAll(unevallist);
                        }
                        break;
                }

                // setResultSize receives the size of this page only, not the whole list: a page of
                // 7 after 20 already loaded passes 7.
                if (unevallist != null && unevallist.size() > 0) {
                    evaluate_listview.setResultSize(unevallist.size());
                } else {
                    evaluate_listview.setResultSize(0);
                }
                // Only the visible tab's adapter is notified here; the other is notified by
                // mHandler when its tab is selected.
                if (type.equals(TYPE_WOULD)) {
                    mWouldEvalAdapter.notifyDataSetChanged();
                }
            } else if ("45001".equals(errorCode)) {
                if (mWouldEvals != null && mWouldEvals.size() > 0) {
                    evaluate_listview.setResultSize(mWouldEvals.size());
                    if (type.equals(TYPE_HAVE)) {
                        evaluate_listview.setVisibility(View.GONE);
                    }
                } else {
                    evaluate_listview.setResultSize(0);
                }
                ToastUtil2.showError(MineEvaluateActivity.this, "获取我的待评价列表失败");
            } else {
                if (mWouldEvals != null && mWouldEvals.size() > 0) {
                    evaluate_listview.setResultSize(mWouldEvals.size());
                    if (type.equals(TYPE_HAVE)) {
                        evaluate_listview.setVisibility(View.GONE);
                    }
                } else {
                    evaluate_listview.setResultSize(0);
                }
            }
        }
        if ("getMyHaveEvaList".equals(serviceName)) {
            // Same flow as the pending branch, for the completed list and its own error code
            // 45004.
            have_evaluate_listview.onRefreshComplete();
            if (!"0".equals(errorCode) && TYPE_HAVE.equals(comParams[0])) {
                have_evaluate_listview.onLoadComplete();
            }
            if ("0".equals(errorCode)) {
                List<MyEvalDTO.MyEval> myeval = ((MyEvalDTO) response).getMyeval();
                switch (comParams[0]) {
                    case TYPE_WOULD:
                        mHaveEvals.clear();
                        if (myeval != null) {
                            mHaveEvals.addAll(myeval);
                        }
                        break;
                    case TYPE_HAVE:
                        have_evaluate_listview.onLoadComplete();
                        if (myeval != null) {
                            mHaveEvals.addAll(myeval);
                        }
                        break;
                }
                // Unlike the pending branch, a non-empty page here also hides this list while the
                // pending tab is active.
                if (myeval != null && myeval.size() > 0) {
                    have_evaluate_listview.setResultSize(myeval.size());
                    if (type.equals(TYPE_WOULD)) {
                        have_evaluate_listview.setVisibility(View.GONE);
                    }
                } else {
                    have_evaluate_listview.setResultSize(0);
                }
                if (type.equals(TYPE_HAVE)) {
                    mHaveEvalAdapter.notifyDataSetChanged();
                }
            } else if ("45004".equals(errorCode)) {
                if (mHaveEvals != null && mHaveEvals.size() > 0) {
                    have_evaluate_listview.setResultSize(mHaveEvals.size());
                    if (type.equals(TYPE_WOULD)) {
                        have_evaluate_listview.setVisibility(View.GONE);
                    }
                } else {
                    have_evaluate_listview.setResultSize(0);
                }
                ToastUtil2.showError(MineEvaluateActivity.this, "获取我的已评价列表失败");
            } else {
                if (mHaveEvals != null && mHaveEvals.size() > 0) {
                    have_evaluate_listview.setResultSize(mHaveEvals.size());
                    if (type.equals(TYPE_WOULD)) {
                        have_evaluate_listview.setVisibility(View.GONE);
                    }
                } else {
                    have_evaluate_listview.setResultSize(0);
                }
            }
        }

        // Runs after every reply for either service, reversing the hiding done in initView.
        findViewById(android.R.id.empty).setVisibility(View.VISIBLE);

    }

    private void initView() {
        mContext = this;

        evaluate_listview = (AutoListView) findViewById(R.id.evaluate_listview);
        have_evaluate_listview = (AutoListView) findViewById(R.id.have_evaluate_listview);
        evaluate_group = (RadioGroup) findViewById(R.id.evaluate_group);

        mWouldEvalAdapter = new WouldEvalAdapter(mContext, mWouldEvals);
        mHaveEvalAdapter = new HaveEvalAdapter(mContext, mHaveEvals);

        evaluate_listview.setAdapter(mWouldEvalAdapter);
        have_evaluate_listview.setAdapter(mHaveEvalAdapter);

        emptyView = mEmptyView.createEmptyView(evaluate_listview, "您还没待评价数据");
        // Hidden until the first reply arrives; finishCallBack makes it visible again.
        findViewById(android.R.id.empty).setVisibility(View.GONE);

        have_emptyView = mEmptyView.createEmptyView(have_evaluate_listview, "您还没有评价过哦");

        // Only the pending list has item clicks, handled by its adapter.
        evaluate_listview.setOnItemClickListener(mWouldEvalAdapter);
        evaluate_listview.setEmptyView(emptyView);
        evaluate_listview.setHeaderVisible(false);
        // Both lists share this activity as load listener; onLoad uses type to tell which list
        // needs the next page.
        evaluate_listview.setOnLoadListener(this);

        have_evaluate_listview.setEmptyView(have_emptyView);
        have_evaluate_listview.setHeaderVisible(false);
        have_evaluate_listview.setOnLoadListener(this);

        evaluate_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // type is set before posting, so the Handler and any later callback already see
                // the new tab.
                if (checkedId == R.id.btn_would_evaluate) {
                    type = TYPE_WOULD;
                    mHandler.sendEmptyMessage(0xf001);
                } else if (checkedId == R.id.btn_have_evaluate) {
                    type = TYPE_HAVE;
                    mHandler.sendEmptyMessage(0xf002);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reports the size of the visible tab's list each time the activity starts.
        if (type.equals(TYPE_WOULD) && mWouldEvals != null) {
            evaluate_listview.setResultSize(mWouldEvals.size());
        } else if (type.equals(TYPE_HAVE) && mHaveEvals != null) {
            have_evaluate_listview.setResultSize(mHaveEvals.size());
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // 0xf001 shows the pending list and its empty view; 0xf002 shows the completed
                // list and its empty view. Each case hides the other pair and refreshes the
                // adapter it shows.
                case 0xf001:
                    evaluate_listview.setVisibility(View.VISIBLE);
                    have_evaluate_listview.setVisibility(View.GONE);
                    have_emptyView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    mWouldEvalAdapter.notifyDataSetChanged();
                    break;
                case 0xf002:
                    have_emptyView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    evaluate_listview.setVisibility(View.GONE);
                    have_evaluate_listview.setVisibility(View.VISIBLE);
                    mHaveEvalAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onLoad() {
        // The offset is the current list size, e.g. 20 pending items gives start "20"; flag "1"
        // makes finishCallBack append. With an empty list there is nothing to page from, so the
        // else branch only closes the footer.
        if (type.equals(TYPE_WOULD) && mWouldEvals != null && mWouldEvals.size() > 0) {
            loadWouldData(mWouldEvals == null ? "0" : "" + mWouldEvals.size(), "1");
        } else if (type.equals(TYPE_HAVE) && mHaveEvals != null && mHaveEvals.size() > 0) {
            loadHaveData(mHaveEvals == null ? "0" : "" + mHaveEvals.size(), "1");

        } else {
            // Closes the loading state on whichever list is currently shown.
            if (evaluate_listview.getVisibility() == View.VISIBLE) {
                evaluate_listview.onLoadComplete();
            }
            if (have_evaluate_listview.getVisibility() == View.VISIBLE) {
                have_evaluate_listview.onLoadComplete();
            }
        }
    }

    private void loadHaveData(String start, String flag) {
        // flag travels back as comParams[0] in finishCallBack.
        commonSiAbout.getMyHaveEvaList(RequestBuilder.buildMyHaveEvaList(start, count, userId, pMiId), flag);
    }

    private void loadWouldData(String start, String flag) {
        commonSiAbout.getMyWouldEvaList(RequestBuilder.buildMyWouldEvaList(start, count, userId, pMiId), flag);
    }

    @Override
    public void onRefresh() {

        if (evaluate_listview != null) {
            evaluate_listview.onRefreshComplete();
        }

        if (have_evaluate_listview != null) {
            have_evaluate_listview.onRefreshComplete();
        }

    }

    @Override
    public void onReLoadViewData() {
        // Refetches both lists before BaseActivity handles the reload.
        loadData();
        super.onReLoadViewData();
    }

}
