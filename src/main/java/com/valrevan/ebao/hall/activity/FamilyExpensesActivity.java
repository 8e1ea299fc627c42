/*
 * Lists the current user's maternity reimbursement records in a paging AutoListView. loadData
 * sends a QueryService request with a record offset and a refresh type: "0" replaces the list and
 * "1" appends to it. The type comes back as params[0] in finishCallBack, which updates reimbItems,
 * the list's loading state and the adapter that shares reimbItems. onLoad asks for the next page,
 * starting from the current item count, and onReLoadViewData starts again from offset "0".
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.FamilyExpensesAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.query.dto.MaternReimbDTO;
import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class FamilyExpensesActivity extends BaseActivity implements AutoListView.OnLoadListener{
    private List<MaternReimbDTO.MaternReimbItem> reimbItems = new ArrayList<>();
    private String p_mi_id, recordStart = "0";
    private AutoListView family_expenses_listview;
    private FamilyExpensesAdapter expensesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_expenses);
        setTitle("生育报销查询");
        initView();
        loadData(recordStart, "0");
    }

    private void initView() {
        // When no user is stored, p_mi_id stays null and is sent as it is.
        if(UserInfoStore.getInstance().getUserDTO() != null){
            p_mi_id = UserInfoStore.getInstance().getUserDTO().getMiId();
        }
        family_expenses_listview = (AutoListView) findViewById(R.id.family_expenses_listview);
        family_expenses_listview.setOnLoadListener(this);
        family_expenses_listview.setPageSize(40);
        // 当数据为空时显示的界面
        View emptyView = this.mEmptyView.createEmptyView(family_expenses_listview, "");
        // The framework empty view stays hidden until the first callback, so it does not flash
        // before any data arrives.
        findViewById(android.R.id.empty).setVisibility(View.GONE);
        family_expenses_listview.setEmptyView(emptyView);
        expensesAdapter = new FamilyExpensesAdapter(FamilyExpensesActivity.this, reimbItems);
        family_expenses_listview.setAdapter(expensesAdapter);
        family_expenses_listview.setHeaderVisible(false);
    }

    private void loadData(String recordStart, String refreshType) {
        QueryService familyExpenses = QueryService.getInstance();
        familyExpenses.register(this);
        // Offset and count are sent as strings. The count comes from AppConfig.maxCacheSize and
        // does not depend on setPageSize(40).
        JsonParams jsonParams = RequestBuilder.buildRecordPageByMiRequest(p_mi_id, recordStart, AppConfig.maxCacheSize+"");
        familyExpenses.queryFamilyExpenses(jsonParams, refreshType);
    }

    @Override
    public void finishCallBack(String action, String code, Object result, String... params) {
        if("getFamilyExpenses".equals(action)){
            // The refresh indicator is stopped on every reply for this action, whether it
            // succeeded or not.
            family_expenses_listview.onRefreshComplete();
            if("0".equals(code)){
                MaternReimbDTO maternReimbDTO = (MaternReimbDTO)result;
                List<MaternReimbDTO.MaternReimbItem> maternReimbItems = maternReimbDTO.getList();
                // "0" replaces the list contents, and "1" ends the load-more state, then appends
                // this page.
                switch (params[0]){
                    case "0":
                        reimbItems.clear();
                        if(maternReimbItems != null)
                            reimbItems.addAll(maternReimbItems);
                        break;
                    case "1":
                        family_expenses_listview.onLoadComplete();
                        if(maternReimbItems != null)
                            reimbItems.addAll(maternReimbItems);
                        break;
                    default:
                        break;
                }
                // Reports only this page's size, and 0 for a null or empty page.
                if (maternReimbItems != null && maternReimbItems.size() > 0) {
                    family_expenses_listview.setResultSize(maternReimbItems.size());
                } else {
                    family_expenses_listview.setResultSize(0);
                }
                //更新适配器数据
                expensesAdapter.notifyDataSetChanged();
            } else if (params.length > 0 && "1".equals(params[0])) {
                // On failure, only an append request has a load-more state that must be ended.
                family_expenses_listview.onLoadComplete();
            }
        }
        // Runs after every callback, whatever its action or code.
        findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoad() {
        // The offset is the number of items already held; for example, 40 items gives
        // loadData("40", "1"). With an empty list no request is sent and loading just ends.
        if (reimbItems != null && reimbItems.size() > 0) {
            loadData(reimbItems.size()+"", "1");
        } else {
            family_expenses_listview.onLoadComplete();
        }
    }

    @Override
    public void onReLoadViewData() {
        // recordStart stays "0", so a reload fetches the first page again and replaces the list.
        loadData(recordStart, "0");
        super.onReLoadViewData();
    }
}
