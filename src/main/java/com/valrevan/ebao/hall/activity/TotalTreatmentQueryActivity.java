/*
 * Lists the user's outside-treatment query records page by page, loading more rows when the list
 * asks for them. onCreate loads the first page with tag "0". onLoad asks for the next page with
 * tag "1", starting at the current list size, and onReLoadViewData repeats the first-page request.
 * QueryService hands the tag back to finishCallBack in extraData[0], which decides whether the
 * shared treament_list is replaced or appended to before the adapter is notified. Tapping the top
 * banner opens an explanation screen.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.TreamentQueryAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.query.dto.TurnoutDTO;

import java.util.ArrayList;
import java.util.List;

public class TotalTreatmentQueryActivity extends BaseActivity implements View.OnClickListener, AutoListView.OnLoadListener {
    private AutoListView treament_listview;
    private TreamentQueryAdapter queryAdapter;
    /**
     * Stays null when no user info is stored, and is still sent in requests in that state.
     */
    private String p_mi_id;
    /**
     * The adapter is built on this same list object, so finishCallBack edits it in place and then
     * notifies the adapter rather than replacing it.
     */
    private List<TurnoutDTO.TurnoutItem> treament_list = new ArrayList<TurnoutDTO.TurnoutItem>();

    /**
     * Offset of the first page, used by both onCreate and onReLoadViewData.
     */
    private String recordStart = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_treatment_query);
        setTitle("转外就医查询");
        initView();
        loadData(recordStart, "0");
    }

    private void initView() {
        if (UserInfoStore.getInstance().getUserInfo() != null) {
            p_mi_id = UserInfoStore.getInstance().getUserInfo().getMiId();
        }

        RelativeLayout treament_top = (RelativeLayout) findViewById(R.id.treament_top);
        treament_listview = (AutoListView) findViewById(R.id.treament_listview);

        treament_top.setOnClickListener(this);
        treament_listview.setOnLoadListener(this);
        // The list view is told that a page holds 40 rows, while loadData asks the server for
        // AppConfig.maxCacheSize rows per request.
        treament_listview.setPageSize(40);

        View empty_layout = mEmptyView.createEmptyView(treament_listview, "");
        // Hides the layout's own empty view until the first callback, which makes it visible
        // again.
        findViewById(android.R.id.empty).setVisibility(View.GONE);
        treament_listview.setEmptyView(empty_layout);
        queryAdapter = new TreamentQueryAdapter(this, treament_list);
        treament_listview.setAdapter(queryAdapter);

        treament_listview.setHeaderVisible(false);
    }

    private void loadData(String startPos, String tag) {
        QueryService mQueryService = QueryService.getInstance();
        mQueryService.register(this);
        JsonParams jsonParams = RequestBuilder.buildRecordPageRequest(p_mi_id, startPos, "" + AppConfig.maxCacheSize);
        mQueryService.queryTreatmentDetail(jsonParams, tag);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the screen comes back into view, the number of rows already held is reported to the
        // list view again.
        if (treament_list != null && treament_list.size() > 0) {
            treament_listview.setResultSize(treament_list.size());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.treament_top:
                Intent intent = new Intent(this, TotalCommonExplainActivity.class);
                intent.putExtra("jump_flag", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void finishCallBack(String methodName, String code, Object data,
                               String... extraData) {
        if ("getTreatmentDetail".equals(methodName)) {
            // Ends the refresh indicator for every response to this method, whether it succeeded
            // or not.
            treament_listview.onRefreshComplete();
            if ("0".equals(code)) {
                TurnoutDTO dto = ((TurnoutDTO) data);
                List<TurnoutDTO.TurnoutItem> list = dto.getList();
                // The tag given to loadData: "0" replaces the list with the first page and "1"
                // appends the next one. Example: with 40 rows held, onLoad asks from start "40",
                // and a response with 40 rows leaves 80 held.
                switch (extraData[0]) {
                    case "0":
                        treament_list.clear();
                        if (list != null) {
                            treament_list.addAll(list);
                        }
                        break;
                    case "1":
                        treament_listview.onLoadComplete();
                        if (list != null) {
                            treament_list.addAll(list);
                        }
                        break;
                }
                // The size reported is that of this response alone, not the total held; a null or
                // empty page reports 0.
                if (list != null && list.size() > 0) {
                    treament_listview.setResultSize(list.size());
                } else {
                    treament_listview.setResultSize(0);
                }
                queryAdapter.notifyDataSetChanged();
            } else if ("1".equals(extraData[0])) {
                treament_listview.onLoadComplete();
            }
        }
        // Runs after every callback, including those for other method names.
        findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoad() {
        // The next page starts at the number of rows held; with no rows held, no request is sent
        // and the loading state simply ends.
        if (treament_list != null && treament_list.size() > 0) {
            loadData(treament_list.size() + "", "1");
        } else {
            treament_listview.onLoadComplete();
        }
    }

    @Override
    public void onReLoadViewData() {
        loadData(recordStart, "0");
        // The first page is requested before the base class's reload handling runs.
        super.onReLoadViewData();
    }

}
