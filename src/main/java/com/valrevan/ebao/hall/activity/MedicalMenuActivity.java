/*
 * Shows a paged medical catalog list with three tabs, where each tab picks the catalog type sent
 * to the server as flag. initData builds the tabs, may preselect one from the "jump_flag" extra,
 * wires up the adapter and sends the first page request. After that, tab changes, load-more and
 * the server callback all share flag, currPage and miCatList. finishCallBack replaces the rows on
 * page 0, appends them on later pages, and advances currPage only after a full page. Tapping a row
 * opens the detail screen with the tab number, and the search link opens MedicalSearchActivity for
 * the current type.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.find.FindActions;
import cn.valrevan.app.find.FindRequests;
import cn.valrevan.app.find.FindService;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.DrugDetailsActivity;
import com.valrevan.ebao.hall.adapter.MedicalMenuAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;

import java.util.ArrayList;
import java.util.List;

public class MedicalMenuActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.fl_medical_menu_container)
    RecyclerView mRecycler;
    @BindView(R.id.tab_layout_medical_menu)
    TabLayout mTabLayout;
    private MedicalMenuAdapter adapter = new MedicalMenuAdapter(R.layout.item_medical_menu);
    /**
     * Catalog type of the shown tab: 1, 3 or 2 for the first, second and third tab.
     */
    private int flag = 1;
    private int currPage = 0;
    /**
     * Mirrors the adapter's rows in order, so onItemClick can look up a row by position. It is
     * cleared whenever paging restarts.
     */
    private List<MiCatListDTO.MiCat> miCatList = new ArrayList<>();
    private FindService mCommonOrganization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_menu);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle(R.string.medical_menu);
        mTabLayout.addTab(mTabLayout.newTab().setText("药品目录"));
        mTabLayout.addTab(mTabLayout.newTab().setText("材料目录"));
        mTabLayout.addTab(mTabLayout.newTab().setText("诊疗目录"));
        // A jump_flag of 0, or no extra at all, keeps the first tab and flag 1. Values 1 to 3
        // select the tab at index value minus 1.
        int intExtra = getIntent().getIntExtra("jump_flag", 0);
        if (intExtra!=0){
            // The tab is selected before the listener below is added, so this step sends no
            // request. The single first request goes out at the end of initData.
            mTabLayout.getTabAt(intExtra-1).select();
            // the second and third tabs use catalog types 3 and 2
            switch (intExtra){
                case 1:
                    flag = 1;
                    break;
                case 2:
                    flag = 3;
                    break;
                case 3:
                    flag = 2;
                    break;
            }
            currPage = 0;
            miCatList.clear();
        }
        mCommonOrganization=FindService.getInstance();
        // Registering makes this activity receive finishCallBack for requests sent through the
        // shared service.
        mCommonOrganization.register(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // Load-more is tied to the recycler, so scrolling to the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecycler);
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches on the tab text, so these strings must equal the texts given to the tabs
                // above.
                switch (tab.getText().toString()) {
                    case "药品目录":
                        flag = 1;
                        break;
                    case "材料目录":
                        flag = 3;
                        break;
                    case "诊疗目录":
                        flag = 2;
                        break;
                }
                // Restarting at page 0 makes finishCallBack replace the rows instead of appending
                // to the previous tab's rows.
                currPage = 0;
                miCatList.clear();
                adapter.setFlag(flag);
                sendRequest(currPage);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        adapter.setFlag(flag);
        sendRequest(currPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // The last full-page response already advanced currPage, so this requests the next page.
        sendRequest(currPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, DrugDetailsActivity.class);
        MiCatListDTO.MiCat data = miCatList.get(position);
        intent.putExtra(DrugDetailsActivity.DOC_ID, data.getDocId());
        // Maps the catalog type back to the tab number, reversing the mapping in initData: type 2
        // gives tab 3 and type 3 gives tab 2.
        switch (flag){
            case 1:
                intent.putExtra("jump_flag", 1);
                break;
            case 2:
                intent.putExtra("jump_flag", 3);
                break;
            case 3:
                intent.putExtra("jump_flag", 2);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void finishCallBack(String wsurl, String code, Object result, String... params) {
        super.finishCallBack(wsurl, code, result, params);
        // Code "0" marks success. Responses for other actions fall through both branches.
        if (FindActions.getMicat.equals(wsurl) && "0".equals(code)) {
            MiCatListDTO data = (MiCatListDTO) result;
            List<MiCatListDTO.MiCat> dataList = data.getMiCatList();
            if (currPage==0){
                adapter.setNewData(dataList);
            }else {
                adapter.addData(dataList);
            }
            miCatList.addAll(dataList);
            // Fewer than 40 rows means this is the last page, so load-more stops. A full page
            // advances currPage (for example from 0 to 1) for the next load.
            if (dataList.size() < 40) {
                adapter.loadMoreEnd();
            } else {
                currPage += 1;
                adapter.loadMoreComplete();
            }
        } else if (FindActions.getMicat.equals(wsurl) && currPage > 0) {
            adapter.loadMoreFail();
        }
    }

    private void sendRequest(int pageIndex) {
        // The offset is page size times page index, so page 2 starts at 2 * maxCacheSize. The
        // keyword is empty, which lists the whole catalog of type flag.
        JsonParams params = FindRequests.buildMiCatListRequest("" + flag, "", AppConfig.maxCacheSize*pageIndex+"", AppConfig.maxCacheSize+"");
        mCommonOrganization.sendRequest(params,FindActions.getMicat);
    }

    @OnClick(R.id.tv_medical_menu_search)
    public void onViewClicked() {
        Intent intent = new Intent(this, MedicalSearchActivity.class);
        // Every branch passes the current flag as a string, so the search screen receives "1", "2"
        // or "3" to match the shown tab.
        switch (flag){
            case 1:
                intent.putExtra("type",""+flag);
                break;
            case 2:
                intent.putExtra("type",""+flag);
                break;
            case 3:
                intent.putExtra("type",""+flag);
                break;
        }
        startActivity(intent);
    }
}
