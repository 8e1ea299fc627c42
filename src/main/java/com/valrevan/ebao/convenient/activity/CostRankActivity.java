/*
 * Lists the per-item ranking behind one row of the yearly cost statistics. It reads the item name,
 * type, id and year from the launching intent, builds the title from the name, then requests the
 * detail ranking through ApiRequester with those values and the user's member id. finishCallBack
 * replaces the adapter's list with the returned items and shows a toast for code 40011. A reload
 * from the base activity repeats the request.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.CostRankAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao123.std.statistics.dto.YearStatDtlDTO;

import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class CostRankActivity extends BaseActivity implements View.OnClickListener{
    private String p_mi_id;
    private ApiRequester commonSiAbout;
    private List<YearStatDtlDTO.DtlItem> dtlItems = new ArrayList<>();
    private CostRankAdapter costRankAdapter;
    private Context mContext;

    private ListView rank_listview;
    private String cost_name;
    private String sta_type;
    private String cost_id;
    private String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_rank);
        getExtra();
        // Removes every "费用" from the name and appends "费用排名", so "药品费用" gives "药品费用排名"; a missing
        // "cost_name" extra makes cost_name null and this throws.
        setTitle(cost_name.replaceAll("费用","") + "费用排名");

        initView();
        loadData();
    }

    private void getExtra() {
        mContext = this;
        cost_name = getIntent().getStringExtra("cost_name");
        sta_type = getIntent().getStringExtra("sta_type");
        cost_id = getIntent().getStringExtra("cost_id");
        year = getIntent().getStringExtra("year");
    }

    private void initView() {
        rank_listview = (ListView) findViewById(R.id.cost_rank_list);
        // The adapter shares dtlItems, so finishCallBack updates it by clearing and refilling that
        // list.
        costRankAdapter = new CostRankAdapter(mContext, dtlItems, sta_type, cost_name);
        rank_listview.setAdapter(costRankAdapter);
    }

    private void loadData() {
        p_mi_id = UserInfoStore.getInstance().getUserDTO().getMiId();
        commonSiAbout = ApiRequester.getInstance();
        commonSiAbout.register(this);
        // Sends the ranking request with "0" and AppConfig.defaultSize as its last two arguments.
        commonSiAbout.getCostYearStatDel(RequestBuilder.buildYearStatDetail(p_mi_id, year, sta_type, cost_id, "0", AppConfig.defaultSize));
    }

    @Override
    public void finishCallBack(String action, String code, Object data, String... httpMsg) {
        if ("get_cost_year_stat_del".equals(action)) {
            if ("0".equals(code)) {
                //成功
                YearStatDtlDTO yearStatDtlDTO = (YearStatDtlDTO) data;
                dtlItems.clear();
                // The list is replaced, not appended, so repeated loads do not duplicate rows.
                dtlItems.addAll(yearStatDtlDTO.getList());
                costRankAdapter.notifyDataSetChanged();
            } else if ("40011".equals(code)) {
                ToastUtil2.show(mContext, "查询个人年度统计详细排名数据错误");
            }
        }
        // Runs for every callback, whatever the action or code, creating and attaching a fresh
        // empty view each time.
        emptyView = mEmptyView.createEmptyView(rank_listview, "您还没有任何费用哦");
        rank_listview.setEmptyView(emptyView);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onReLoadViewData() {
        // Resends the request and registers with the requester again before handing on to the base
        // reload.
        loadData();
        super.onReLoadViewData();
    }
}
