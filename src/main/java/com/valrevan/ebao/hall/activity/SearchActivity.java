/*
 * Filters a fixed list of service names by what the user types and opens the matching page when a
 * row is tapped. Each text change calls filter, which rebuilds shown and hands it to the adapter.
 * onItemClick later reads the tapped name back from shown, so the list and the adapter rows must
 * stay in step. Pages that need a logged-in user go through startActivityForUser, and the rest use
 * startActivity.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.SearchClickAdapter;
import com.valrevan.ebao.index.activity.InformationListActivity;
import com.valrevan.ebao.index.activity.TotalInfoListActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.personal.activity.MineEvaluateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索：按名称筛选功能列表，点击打开对应页面
 */
public class SearchActivity extends BaseActivity implements TextWatcher, BaseQuickAdapter.OnItemClickListener {
    /**
     * Display names double as switch keys in onItemClick, so renaming one here without changing
     * its case there leaves the row doing nothing when tapped.
     */
    private static final String[] FUNCTIONS = {"社保缴费查询", "社保卡信息变更", "社保卡临时挂失", "投诉举报",
            "养老金领取查询", "慢性病介绍", "医保资讯", "资讯搜索", "政策法规搜索", "常见问题搜索", "我的评价"};
    private SearchClickAdapter adapter = new SearchClickAdapter(R.layout.item_search_click);
    private List<String> shown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitle("搜索");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.rv_search);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(this);
        // An empty key matches every name, since any string contains "", so all eleven entries
        // show before anything is typed.
        filter("");
    }

    private void filter(String key) {
        // A fresh list is built each time rather than cleared, and the adapter receives exactly
        // this list, so a position in onItemClick indexes the rows as shown. Example: key "搜索"
        // keeps only the three search entries, at positions 0 to 2.
        shown = new ArrayList<>();
        for (String name : FUNCTIONS) {
            if (name.contains(key)) {
                shown.add(name);
            }
        }
        adapter.setNewData(shown);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes leading and trailing spaces irrelevant; whitespace-only input becomes ""
        // and brings back the full list.
        filter(s.toString().trim());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 读取登录用户的页面经startActivityForUser打开，未登录时转到登录页
        Intent intent = new Intent();
        // The name at the tapped position picks the target; a name with no case falls through and
        // nothing opens.
        switch (shown.get(position)) {
            case "社保缴费查询":
                startActivityForUser(intent.setClass(this, TotalSIPaymentQueryActivity.class));
                break;
            case "社保卡信息变更":
                startActivityForUser(intent.setClass(this, TotalSICardInfoChangeActivity.class));
                break;
            case "社保卡临时挂失":
                startActivityForUser(intent.setClass(this, TotalSICardReportLossActivity.class));
                break;
            case "投诉举报":
                startActivityForUser(intent.setClass(this, TotalComplainReportActivity.class));
                break;
            case "养老金领取查询":
                startActivityForUser(intent.setClass(this, OldPensionGetQueryActivity.class));
                break;
            case "慢性病介绍":
                startActivity(intent.setClass(this, TotalDiseaseInfoIntroductionActivity.class));
                break;
            case "医保资讯":
                startActivity(intent.setClass(this, InformationListActivity.class));
                break;
            case "资讯搜索":
                // The three search entries open the same list page and differ only in the
                // jump_flag extra, 1, 2 or 3.
                startActivity(intent.setClass(this, TotalInfoListActivity.class).putExtra("jump_flag", 1));
                break;
            case "政策法规搜索":
                startActivity(intent.setClass(this, TotalInfoListActivity.class).putExtra("jump_flag", 2));
                break;
            case "常见问题搜索":
                startActivity(intent.setClass(this, TotalInfoListActivity.class).putExtra("jump_flag", 3));
                break;
            case "我的评价":
                startActivityForUser(intent.setClass(this, MineEvaluateActivity.class));
                break;
        }
    }
}
