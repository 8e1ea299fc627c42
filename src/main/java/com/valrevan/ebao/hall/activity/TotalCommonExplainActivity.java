/*
 * Shows a paged list of explanation documents for one of four categories, picked by the integer
 * "jump_flag" extra, and opens a document's page when its row is tapped. loadData sends a start
 * offset and a mode string: "0" for a fresh first page, "1" for the next page. The mode comes back
 * as params[0] in finishCallBack, which replaces or appends to explainDtos before refreshing the
 * adapter. onLoad uses the current list size as the next offset, and onReLoadViewData restarts
 * from offset "0".
 */
package com.valrevan.ebao.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.hall.adapter.CommonExplainAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.docssother.DocSsOtherDTO;

import java.util.ArrayList;
import java.util.List;

public class TotalCommonExplainActivity extends BaseActivity implements AdapterView.OnItemClickListener, AutoListView.OnLoadListener {
    private CommonExplainAdapter explainAdapter;
    private Context mContext;
    private AutoListView teatment_explain_listview;
    private QueryService commonSiAccount;
    private List<DocSsOtherDTO.DocSsOther> explainDtos = new ArrayList<DocSsOtherDTO.DocSsOther>();
    /**
     * Category picked by the caller. It sets the title and is sent as the document type in every
     * request.
     */
    private int jump_flag;
    public static final int ORGANIZATION_FLAG = 1;
    public static final int TREATMENT_FLAG = 2;
    public static final int REMOTE_FLAG = 3;
    public static final int DISEASE_FLAG = 4;// 慢病及药品查询说明
    /**
     * Offset of the first page; the first load and every reload start here.
     */
    private String recordStart = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treament_explain);
        // A missing extra gives 0, which matches none of the flags, so no title is set, but the
        // value is still sent with requests.
        jump_flag = getIntent().getIntExtra("jump_flag", 0);
        if (jump_flag == ORGANIZATION_FLAG) {
            setTitle("机构职能信息说明");
        } else if (jump_flag == TREATMENT_FLAG) {
            setTitle("转外就医查询相关说明");
        } else if (jump_flag == REMOTE_FLAG) {
            setTitle("异地就医查询相关说明");
        } else if (jump_flag == DISEASE_FLAG) {
            setTitle("慢性病范围及药品说明");
        }
        initView();
        loadData(recordStart, "0");
    }

    private void initView() {
        mContext = this;
        teatment_explain_listview = (AutoListView) findViewById(R.id.treatment_explain_listview);
        teatment_explain_listview.setOnItemClickListener(this);
        teatment_explain_listview.setOnLoadListener(this);
        // The list is told to expect 40 rows per page, while each request asks for
        // AppConfig.maxCacheSize rows.
        teatment_explain_listview.setPageSize(40);

        emptyView = mEmptyView.showEmptyView(teatment_explain_listview, "");
        // The platform empty view is hidden at start, and finishCallBack makes it visible again.
        findViewById(android.R.id.empty).setVisibility(View.GONE);

        teatment_explain_listview.setEmptyView(emptyView);
        // explainDtos is passed to the adapter here and later filled in place, followed by
        // notifyDataSetChanged.
        explainAdapter = new CommonExplainAdapter(mContext, explainDtos);
        teatment_explain_listview.setAdapter(explainAdapter);
        teatment_explain_listview.setHeaderVisible(false);
    }

    private void loadData(String start, String load) {
        commonSiAccount = QueryService.getInstance();
        // Registering before each query lets this activity receive the result in finishCallBack.
        commonSiAccount.register(this);
        commonSiAccount.queryCommonExplain(
                RequestBuilder.buildDocTypePageRequest("" + jump_flag, start, "" + AppConfig.maxCacheSize), load);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, SiDicHtmlActivity.class);
        // position indexes explainDtos directly. The opened activity gets the document id, a fixed
        // mode string, the category, and sharing turned off.
        intent.putExtra("docSsId", explainDtos.get(position).getDoc_ss_id());
        intent.putExtra("jump_flag", "treatment_query");
        intent.putExtra("doc_ot_type_id", jump_flag);
        intent.putExtra("isShare", false);
        mContext.startActivity(intent);
    }

    @Override
    public void finishCallBack(String api, String code, Object data, String... params) {
        if ("getCommonExplain".equals(api)) {
            // The refresh state ends for every response of this API, whether it succeeded or not.
            teatment_explain_listview.onRefreshComplete();
            if ("0".equals(code)) {
                DocSsOtherDTO infoDto = (DocSsOtherDTO) data;
                List<DocSsOtherDTO.DocSsOther> explainList = infoDto.getList();
                // params[0] carries back the mode that loadData passed.
                switch (params[0]) {
                    case "0": // 加载最新的数据
                        // A fresh load replaces every row, while a load-more only appends.
                        explainDtos.clear();
                        if (explainList != null) {
                            explainDtos.addAll(explainList);
                        }
                        break;
                    case "1": // 加载历史数据
                        teatment_explain_listview.onLoadComplete();
                        if (explainList != null) {
                            explainDtos.addAll(explainList);
                        }
                        break;
                }
                // After each success the returned row count is reported to the list, with 0 when
                // the page is null or empty.
                if (explainList != null && explainList.size() > 0) {
                    teatment_explain_listview.setResultSize(explainList.size());
                } else {
                    teatment_explain_listview.setResultSize(0);
                }
                explainAdapter.notifyDataSetChanged();
            } else if ("1".equals(params[0])) {
                teatment_explain_listview.onLoadComplete();
            }
        }
        // Runs for every callback, whatever the API or result.
        findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoad() {
        // The offset is the number of rows already held, so with 40 rows the next request starts
        // at "40". With no rows, the load-more is simply closed.
        if (explainDtos != null && explainDtos.size() > 0) {
            loadData("" + explainDtos.size(), "1");
        } else {
            teatment_explain_listview.onLoadComplete();
        }
    }

    @Override
    public void onReLoadViewData() {
        // Reload restarts from the first page in refresh mode, then calls the base implementation.
        loadData(recordStart, "0");
        super.onReLoadViewData();
    }
}
