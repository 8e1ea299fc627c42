/*
 * Lists drugstores in a paged list that the user can narrow by region and service category, or by
 * a search keyword. initView builds two single-choice filter views. setFilterInfo fills the region
 * choices from dictionary data. It fills the category choices only when the "DRUGSHOP" setting is
 * valid, and otherwise drops the second tab. Every request goes through findPharmacyList or
 * searchKeyData, which record touchEventState (0 for a first page, 1 for load-more) so that
 * loadListViewData knows whether to replace or append the rows it receives. The chosen filter
 * items are kept in mSingle00, keyed by tab index, and read back when a filter query is built.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;

import cn.valrevan.app.find.FindActions;
import cn.valrevan.app.find.FindRequests;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao.convenient.activity.map.FindDrugStoreMapActivity;
import com.valrevan.ebao.convenient.adapter.FindPharmacyAdatper;
import com.valrevan.ebao.state.GlobalConfigStore;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.view.CommomSearchLayout;
import com.valrevan.ebao.view.filter.FilterSingleListView;
import com.valrevan.ebao.view.filter.listener.FilterSingleClickListener;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.DictRecordDTO;
import com.valrevan.ebao123.common.dto.DictRecordGroupDTO;
import com.valrevan.ebao123.common.dto.SettingConditionDTO;
import com.valrevan.ebao123.common.dto.find.DrugBaseListDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;
import com.valrevan.ebao123.common.dto.find.filter.HosFilterDataMap;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;

import java.util.ArrayList;
import java.util.HashMap;

public class FindPharmacyActivity extends BaseFindActivity implements FilterSingleClickListener {
    protected ArrayList<FilterItem> filterList0 = new ArrayList<FilterItem>();
    protected ArrayList<FilterItem> filterList1 = new ArrayList<FilterItem>();
    private FilterSingleListView mFilterSingleListView0;
    private FilterSingleListView mFilterSingleListView1;

    // 双筛选筛选条件
    private ArrayList<String> mHeaderFilters = new ArrayList<String>();
    /**
     * Kept parallel to mHeaderFilters: the view at each index belongs to the title at the same
     * index, and addFilterView removes index 1 from both together.
     */
    private ArrayList<View> mChildViews = new ArrayList<View>();
    /**
     * Holds the selected filter item per tab under the keys "0" and "1". findPharmacyList reads
     * it, and a first-page keyword search in double-tab mode clears it.
     */
    private HashMap<String, FilterItem> mSingle00 = new HashMap<String, FilterItem>();

    /**
     * Starts true and is set false by setFilterInfo when the "DRUGSHOP" setting is absent or its
     * valid flag is not "1".
     */
    private boolean isDoubleTab = true;
    /**
     * 0 means a refresh or first page and 1 means load-more. It is written just before each
     * request and read when the response arrives; any other value makes loadListViewData do
     * nothing.
     */
    private int touchEventState;
    /**
     * Accumulates every row shown so far; its size is the offset that onLoad passes for the next
     * page.
     */
    private ArrayList<DrugstoreDTO> mDrugstoreDTOs = new ArrayList<DrugstoreDTO>();

    @Override
    protected void initView() {
        setTitle("找药店");
        searchTitleLayout.setHint("请输入药店名称、地址");

        mHeaderFilters.add("筛选");
        mHeaderFilters.add("服务类别");

        mFilterSingleListView0 = new FilterSingleListView(this);
        mFilterSingleListView0.setIndex(0);
        mFilterSingleListView0.setOnClickFilterSingleListItem(this);
        mFilterSingleListView0.setFilterData(filterList0);
        mChildViews.add(mFilterSingleListView0);

        mFilterSingleListView1 = new FilterSingleListView(this);
        mFilterSingleListView1.setIndex(1);
        mFilterSingleListView1.setOnClickFilterSingleListItem(this);
        mFilterSingleListView1.setFilterData(filterList1);
        mChildViews.add(mFilterSingleListView1);

        mListview.setDividerHeight(30);
        adapter = new FindPharmacyAdatper(this);

        searchTitleLayout.setOnClickMapListener(new CommomSearchLayout.OnClickMapListener() {
            @Override
            public void onClickMap(boolean isMapMode) {
                // In map mode this opens the map screen; otherwise it closes this screen.
                if (isMapMode) {
                    startActivity(new Intent(mContext, FindDrugStoreMapActivity.class));
                } else {
                    finish();
                }
            }
        });
        super.initView();
    }


    @Override
    protected void loadListViewData(BaseDTO baseDTO) {
        DrugBaseListDTO dto = (DrugBaseListDTO) baseDTO;
        // A first-page response replaces all rows, reports the total count and scrolls back to the
        // top. An empty or null list still resets the adapter to an empty list.
        if (touchEventState == 0) {
            mListview.onRefreshComplete();
            mDrugstoreDTOs.clear();
            if (dto.getList() != null && dto.getList().size() > 0) {
                mDrugstoreDTOs.addAll(dto.getList());
                ((FindPharmacyAdatper) adapter).setData(mDrugstoreDTOs);
            } else {
                ((FindPharmacyAdatper) adapter).setData(new ArrayList<DrugstoreDTO>());
            }
            mListview.setResultSize(mDrugstoreDTOs.size());
            mListview.setSelection(0);
        } else if (touchEventState == 1) {
            mListview.onLoadComplete();
            if (dto.getList() != null && dto.getList().size() > 0) {
                mDrugstoreDTOs.addAll(dto.getList());
                ((FindPharmacyAdatper) adapter).setData(mDrugstoreDTOs);
                mListview.setResultSize(dto.getList().size());
            } else {
                mListview.setResultSize(0);
            }
        }
    }


    @Override
    public void getFilterInfo() {
        GlobalConfDTO dto = GlobalConfigStore.getGlobalConf();
        // Passes the setting object first and the dictionary object second, matching the parameter
        // order of setFilterInfo.
        setFilterInfo(dto.getData9400(), dto.getData9500());
    }

    @Override
    public void setFilterInfo(Object globals, Object dictDTO) {
        // Returning early here means no tabs are added and showFilterView is not called.
        if (dictDTO == null || globals == null) {
            return;
        }
        FindSettingDTO findSetting = (FindSettingDTO) globals;
        FindHosFilterInfoDTO dto = (FindHosFilterInfoDTO) dictDTO;
        HosFilterDataMap map = dto.getDataMap();
        if (map != null && map.getREGN() != null) {
            DictRecordGroupDTO regn = map.getREGN();
            filterList0.clear();
            // An entry with an empty id heads the region list as the option for no region
            // restriction.
            filterList0.add(new FilterItem("", "全市"));
            for (DictRecordDTO record : regn.getGroupList()) {
                filterList0.add(new FilterItem(record.getId(), record.getDispName()));
            }
            mFilterSingleListView0.setFilterData(filterList0);
        }
        // When the flag is "1", the category tab gets four fixed choices: an empty-id choice for
        // no restriction, then ids "1" to "3".
        SettingConditionDTO dto8100 = getFilterSettingObj(findSetting, "DRUGSHOP");
        if (dto8100 != null && "1".equals(dto8100.getValid_flag())) {
            isDoubleTab = true;
            filterList1.clear();
            filterList1.add(new FilterItem("", "不限"));
            filterList1.add(new FilterItem("1", "门特药品医保定点零售药店"));
            filterList1.add(new FilterItem("2", "医保定点零售药店"));
            filterList1.add(new FilterItem("3", "非医保定点零售药店"));
            mFilterSingleListView1.setFilterData(filterList1);
        } else {
            isDoubleTab = false;
        }
        // The tabs are attached first, and then the search bar mode is chosen from isDoubleTab.
        addFilterView();
        showFilterView();
    }

    private void addFilterView() {
        if (isDoubleTab) {
            mDoubleTab.setValue(mHeaderFilters, mChildViews);
        } else {
            // Removes the category tab's view and title, both at index 1, so the single tab shows
            // only the region filter.
            mChildViews.remove(1);
            mHeaderFilters.remove(1);
            mSingleTab.setValue(mHeaderFilters, mChildViews);
        }
    }

    @Override
    public void showFilterView() {
        // SearchPageType 3 is the value that doGoSearch passes. In that case the search bar is
        // always hidden; otherwise its visibility and the title mode depend on whether the
        // category tab exists.
        if (SearchPageType != 3) {
            if (isDoubleTab) {
                layoutSearch.setVisibility(View.GONE);
                searchTitleLayout.setDefaultMode(4);
            } else {
                layoutSearch.setVisibility(View.VISIBLE);
                searchTitleLayout.setDefaultMode(1);
            }
        } else {
            layoutSearch.setVisibility(View.GONE);
            searchTitleLayout.setDefaultMode(3);
        }
    }

    @Override
    public void onLoad() {
        // Load-more continues from the number of rows already held, in whichever mode produced
        // them. For example, 20 rows give an offset of 20 with touchEvent 1. With no rows, it only
        // ends the loading indicator.
        if (mDrugstoreDTOs != null && mDrugstoreDTOs.size() > 0) {
            if (isSearchKey) {
                searchKeyData(mDrugstoreDTOs.size(), 1);
            } else {
                findPharmacyList("", mDrugstoreDTOs.size(), 1);
            }
        } else {
            mListview.onLoadComplete();
        }
    }

    @Override
    protected void sendRequest() {
        // Leaves keyword mode so that later load-more calls continue the filter query.
        isSearchKey = false;
        findPharmacyList("", 0, 0);
    }

    protected void findPharmacyList(String drugstore_id, int reGetCond, int touchEvent) {
        // Recorded before sending so that the response is routed to the replace or append branch.
        touchEventState = touchEvent;
        // The two filter slots are read from mSingle00 by tab index. The offset and the page size
        // (AppConfig.maxCacheSize) are passed as strings.
        JsonParams params = FindRequests.buildQueryDrugstoreRequest(drugstore_id, longitude, latitude, "", getSingleValue(mSingle00, "0"), getSingleValue(mSingle00, "1"), reGetCond + "", AppConfig.maxCacheSize + "");
        org.sendRequest(params, FindActions.queryDrugstore);
    }

    @Override
    public void searchKeyData(int reGetCond, int touchEvent) {
        //当搜索操作的是第一页数据时，重置筛选项
        if (touchEvent == 0 && isDoubleTab) {
            mSingle00.clear();
            mDoubleTab.setTitle("筛选", 0);
            mDoubleTab.setTitle("服务类别", 1);
            mFilterSingleListView0.setFirstSelection();
            mFilterSingleListView1.setFirstSelection();
        }
        // Unlike the reset above, these run on every keyword request, so load-more continues in
        // keyword mode.
        touchEventState = touchEvent;
        isSearchKey = true;
        // The keyword takes the id slot, and both filter slots are empty, so the selected filters
        // do not narrow keyword results.
        JsonParams params = FindRequests.buildQueryDrugstoreRequest(serachKeyString, longitude, latitude, "", "", "", reGetCond + "", AppConfig.maxCacheSize + "");
        org.sendRequest(params, FindActions.queryDrugstore);
    }

    @Override
    public void onClickFilterSingeItem(int idx, int index, FilterItem item) {
        setFilterContentImg();
        // Stores the choice under its tab index, then reloads from offset 0 as a fresh first page
        // of the filter query, which load-more then continues.
        isSearchKey = false;
        // idx is the tab's index, so a new choice on the same tab overwrites the previous one.
        mSingle00.put(String.valueOf(idx), item);
        if (isDoubleTab) {
            mDoubleTab.onPressBack();
            // In double-tab mode the title at the clicked tab's index is replaced; the single tab
            // always has index 0.
            mDoubleTab.setTitle(item.getValue(), idx);
        } else {
            mSingleTab.onPressBack();
            mSingleTab.setTitle(item.getValue(), 0);
        }
        findPharmacyList("", 0, 0);
    }

    @Override
    protected void loadListErrView() {
        ((FindPharmacyAdatper) adapter).setData(new ArrayList<DrugstoreDTO>());
    }

    @Override
    protected void doGoSearch() {
        // Reopens this same activity with SearchPageType 3, the mode in which showFilterView hides
        // the search bar.
        Intent intent = new Intent(this, FindPharmacyActivity.class);
        intent.putExtra("SearchPageType", 3);
        startActivity(intent);
    }
}
