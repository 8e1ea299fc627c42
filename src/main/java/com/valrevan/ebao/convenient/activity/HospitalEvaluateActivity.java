/*
 * Shows the evaluations for one entity, whose id is passed as "ent_id", in a paged list. onCreate
 * sets up the list with AppConfig.pageSize and sends the first request. Each load-more sends the
 * next request, using the adapter's current count as the offset. finishCallBack passes a
 * successful page to the adapter, and after every response it sets the empty view and ends
 * loading.
 */
package com.valrevan.ebao.convenient.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.valrevan.app.find.FindActions;
import cn.valrevan.app.find.FindRequests;
import cn.valrevan.app.find.FindService;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.HospitalEvaluateAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColListDTO;

import java.util.List;

public class HospitalEvaluateActivity extends BaseActivity implements AutoListView.OnLoadListener {
    private TextView tvCount;
    private AutoListView listview;
    private HospitalEvaluateAdapter adapter;
    private String ent_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_evaluate);
        tvTitle.setText("医院评价");
        // The caller passes the hospital id under "ent_id".
        ent_id = getIntent().getStringExtra("ent_id");
        tvCount = (TextView) findViewById(R.id.tv_all_count);
        listview = (AutoListView) findViewById(R.id.listview);
        listview.setOnLoadListener(this);
        listview.setHeaderVisible(false);
        // The page size given to the list matches the page size sent with each request.
        listview.setPageSize(AppConfig.pageSize);
        adapter = new HospitalEvaluateAdapter(this);
        listview.setAdapter(adapter);
        sendEvaluateRequest();
    }

    private void sendEvaluateRequest() {
        // The header count comes from the "count" extra, so it is rewritten from the intent on
        // every request rather than from responses.
        tvCount.setText("全部评价" + "(" + getIntent().getStringExtra("count") + ")");
        FindService service = FindService.getInstance();
        // The offset is the number of items the adapter holds. For example, with 10 evaluations
        // shown, the next request starts at 10.
        JsonParams params = FindRequests.buildHospitalEvaluateRequest(ent_id, adapter.getCount() + "", AppConfig.pageSize + "");
        // Registering before sending lets the response reach finishCallBack on this activity.
        service.register(this);
        service.sendRequest(params, FindActions.getHospitalEvaluateInfos);
    }


    @Override
    public void finishCallBack(String requestType, String status, Object data, String... values) {
        if ("0".equals(status)) {
            if (FindActions.getHospitalEvaluateInfos.equals(requestType)) {
                TmEvStarColListDTO dto = (TmEvStarColListDTO) data;
                setEvaluateList(dto);
            }
        }
        // Runs for every status, so the loading indicator always stops and the empty view is set
        // even on failure.
        emptyView = mEmptyView.createEmptyView(listview, "暂无评价");
        listview.setEmptyView(emptyView);
        listview.onLoadComplete();
    }

    private void setEvaluateList(TmEvStarColListDTO dto) {
        List<TmEvStarColDTO> list = dto.getList();
        adapter.setData(list);
        // Reports this page's count to the list, alongside the page size set in onCreate.
        listview.setResultSize(dto.getList().size());
    }

    @Override
    public void onLoad() {
        // Load-more reuses the same request; the growing adapter count moves the offset forward.
        sendEvaluateRequest();
    }

	@Override
	public void onReLoadViewData() {
		// Resends the current page request before the base reload step runs.
		sendEvaluateRequest();
		super.onReLoadViewData();
	}
}
