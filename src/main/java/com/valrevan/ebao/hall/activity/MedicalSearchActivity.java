/*
 * Searches one medical catalog type by keyword and lists the matches page by page. The type string
 * comes from the "type" extra and is used both as the adapter's display flag and in every request.
 * onSearchClick starts a new search at page 0, and onLoadMoreRequested continues with the stored
 * keyword. finishCallBack fills the list, advances currPage after full pages, and shows a
 * no-result layout when the first page has no list. Tapping a row opens the detail screen with the
 * matching tab number.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.valrevan.ebao.view.SearchEditText;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;

import java.util.ArrayList;
import java.util.List;

public class MedicalSearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, SearchEditText.OnSearchClickListener {
    @BindView(R.id.drug_search)
    SearchEditText drugSearch;
    @BindView(R.id.rv_medical_menu_search)
    RecyclerView mRecycler;
    private MedicalMenuAdapter adapter = new MedicalMenuAdapter(R.layout.item_medical_menu);
    /**
     * Catalog type as a string: "1", "2" or "3". It must be present in the launching intent,
     * because switching on a null String throws NullPointerException.
     */
    private String type;
    private int currPage = 0;
    /**
     * Keyword of the last search. Load-more requests reuse it, so editing the field does not
     * change later pages until search is pressed again.
     */
    private String searchText;
    private List<MiCatListDTO.MiCat> miCatList = new ArrayList<>();
    private FindService mCommonOrganization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_search);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Types other than "1" to "3" leave the adapter flag unset but are still sent in requests.
        switch (type) {
            case "1":
                adapter.setFlag(Integer.parseInt(type));
                break;
            case "2":
                adapter.setFlag(Integer.parseInt(type));
                break;
            case "3":
                adapter.setFlag(Integer.parseInt(type));
                break;
        }
        mCommonOrganization = FindService.getInstance();
        mCommonOrganization.register(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnLoadMoreListener(this, mRecycler);
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);

        // Nothing is requested until the user triggers a search.
        drugSearch.setOnSearchClickListener(this);
    }

    @OnClick(R.id.drug_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSearchClick(View view) {
        searchText = drugSearch.getText().toString().trim();
        // A new search restarts at page 0, so finishCallBack replaces the old rows instead of
        // appending.
        currPage = 0;
        miCatList.clear();
        sendRequest(currPage, searchText);
    }

    @Override
    public void onLoadMoreRequested() {
        sendRequest(currPage, searchText);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, DrugDetailsActivity.class);
        // miCatList holds the rows in adapter order, so position indexes it directly.
        MiCatListDTO.MiCat data = miCatList.get(position);
        intent.putExtra(DrugDetailsActivity.DOC_ID, data.getDocId());
        // catalog types 2 and 3 map to the third and second tabs
        switch (type){
            case "1":
                intent.putExtra("jump_flag", 1);
                break;
            case "2":
                intent.putExtra("jump_flag", 3);
                break;
            case "3":
                intent.putExtra("jump_flag", 2);
                break;
        }
        startActivity(intent);
    }

    private void sendRequest(int pageIndex, String keyWord) {
        // The offset is page size times page index, so page 1 starts at maxCacheSize. The limit is
        // one page.
        JsonParams params = FindRequests.buildMiCatListRequest(type, keyWord, AppConfig.maxCacheSize * pageIndex + "", AppConfig.maxCacheSize + "");
        mCommonOrganization.sendRequest(params, FindActions.getMicat);
    }

    @Override
    public void finishCallBack(String wsurl, String code, Object result, String... params) {
        super.finishCallBack(wsurl, code, result, params);
        // Only successful responses to the catalog action are handled in this branch.
        if (FindActions.getMicat.equals(wsurl) && "0".equals(code)) {
            MiCatListDTO data = (MiCatListDTO) result;
            List<MiCatListDTO.MiCat> dataList = data.getMiCatList();
            // A null list means no matches: on the first page the rows are cleared and the
            // no-result layout is shown.
            if (dataList != null) {
                if (currPage == 0) {
                    adapter.setNewData(dataList);
                } else {
                    adapter.addData(dataList);
                }
                miCatList.addAll(dataList);
                // Fewer than 40 rows ends paging. A full page advances currPage (for example from
                // 0 to 1) for the next load-more.
                if (dataList.size() < 40) {
                    adapter.loadMoreEnd();
                } else {
                    currPage += 1;
                    adapter.loadMoreComplete();
                }
            } else if (currPage > 0) {
                adapter.loadMoreEnd();
            } else {
                miCatList.clear();
                adapter.setNewData(miCatList);
                adapter.setEmptyView(R.layout.list_no_search);
            }
        } else if (FindActions.getMicat.equals(wsurl) && currPage > 0) {
            adapter.loadMoreFail();
        }
    }
}
