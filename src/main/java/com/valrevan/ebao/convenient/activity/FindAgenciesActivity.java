/*
 * Shows a paged list of agencies fetched with FindActions.queryAgencies. The list is narrowed by a
 * keyword, the device location and up to two picks from drop-down filter tabs. setFilterInfo
 * builds the region list from the global config dictionary and uses the AGENCY setting to decide
 * whether the type tab is shown. addFilterView then hands the header titles and child views to
 * either the double or the single tab bar. Filter picks are stored in mSingle00, and every request
 * reads them from there. Each request sets touchEventState before it is sent, and loadListViewData
 * reads that flag when the answer arrives to either replace or extend the list.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;

import cn.valrevan.app.find.FindActions;
import cn.valrevan.app.find.FindRequests;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao.convenient.activity.map.FindOrgMapActivity;
import com.valrevan.ebao.convenient.adapter.FindAgenciesAdatper;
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
import com.valrevan.ebao123.common.dto.find.AgencyBaseListDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;
import com.valrevan.ebao123.common.dto.find.filter.HosFilterDataMap;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 找经办机构
 */
public class FindAgenciesActivity extends BaseFindActivity implements FilterSingleClickListener {
    private FilterSingleListView mFilterSingleListView0;
    private FilterSingleListView mFilterSingleListView1;
    /**
     * 0 means the pending answer replaces the list (refresh) and 1 means it appends the next batch
     * (load more); loadListViewData does nothing for any other value.
     */
    private int touchEventState;

    /**
     * Region choices start empty and are filled by setFilterInfo; the same list object is handed
     * to mFilterSingleListView0.
     */
    protected ArrayList<FilterItem> filterList0 = new ArrayList<FilterItem>();
    protected ArrayList<FilterItem> filterList1 = new ArrayList<FilterItem>();

    // 顶部mTab集合
    private ArrayList<String> mHeaderFilters = new ArrayList<String>();
    /**
     * Kept index-aligned with mHeaderFilters: index 0 is the region view and index 1 the type
     * view, so addFilterView removes index 1 from both together.
     */
    private ArrayList<View> mChildViews = new ArrayList<View>();

    // 点击结果
    private HashMap<String, FilterItem> mSingle00 = new HashMap<String, FilterItem>();

    /**
     * Starts true; setFilterInfo sets it from the AGENCY setting before addFilterView and
     * showFilterView read it.
     */
    private boolean isDoubleTab = true;
    /**
     * Holds every agency loaded so far across pages; onLoad sends its size as the page argument.
     */
    private ArrayList<HandleDTO> mHandleDTOs = new ArrayList<HandleDTO>();

    @Override
    protected void initView() {
        setTitle("找经办机构");
        searchTitleLayout.setHint("请输入经办机构名称、地址");

        mHeaderFilters.add("区县");
        mHeaderFilters.add("机构类型");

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
        adapter = new FindAgenciesAdatper(this);

        searchTitleLayout.setOnClickMapListener(new CommomSearchLayout.OnClickMapListener() {

            @Override
            public void onClickMap(boolean iswhat) {
                // true opens the agency map screen; false closes this screen.
                if (iswhat) {
                    startActivity(new Intent(mContext, FindOrgMapActivity.class));
                } else {
                    finish();
                }
            }
        });
        super.initView();
    }

    @Override
    protected void loadListViewData(BaseDTO baseDto) {
        AgencyBaseListDTO agencyBaseListDTO = (AgencyBaseListDTO) baseDto;
        // A refresh (state 0) clears mHandleDTOs, shows only the new batch and scrolls to the top;
        // a null or empty batch leaves an empty list.
        if (touchEventState == 0) {
            mListview.onRefreshComplete();
            mHandleDTOs.clear();
            if (agencyBaseListDTO.getList() != null && agencyBaseListDTO.getList().size() > 0) {
                mHandleDTOs.addAll(agencyBaseListDTO.getList());
                ((FindAgenciesAdatper) adapter).setData(mHandleDTOs);
            } else {
                ((FindAgenciesAdatper) adapter).setData(new ArrayList<HandleDTO>());
            }
            mListview.setResultSize(mHandleDTOs.size());
            mListview.setSelection(0);
        } else if (touchEventState == 1) {
            // Load more (state 1) appends to the list. setResultSize receives the batch size here,
            // not the running total: with 20 rows held and 5 new, it gets 5.
            mListview.onLoadComplete();
            if (agencyBaseListDTO.getList() != null && agencyBaseListDTO.getList().size() > 0) {
                mHandleDTOs.addAll(agencyBaseListDTO.getList());
                ((FindAgenciesAdatper) adapter).setData(mHandleDTOs);
                mListview.setResultSize(agencyBaseListDTO.getList().size());
            } else {
                mListview.setResultSize(0);
            }
        }

    }

    @Override
    public void getFilterInfo() {
        GlobalConfDTO globalConfDTO = GlobalConfigStore.getGlobalConf();
        // With no stored global config, the method returns and addFilterView and showFilterView
        // are never reached.
        if (globalConfDTO == null)
            return;
        setFilterInfo(globalConfDTO.getData9400(), globalConfDTO.getData9500());
    }

    @Override
    public void setFilterInfo(Object obj, Object obj2) {
        if (obj2 == null || obj == null) {
            return;
        }
        FindSettingDTO findSettingDTO = (FindSettingDTO) obj;
        HosFilterDataMap hosFilterData = ((FindHosFilterInfoDTO) obj2).getDataMap();
        // A missing region group keeps filterList0 as it was, but the tabs are still built further
        // down.
        if (hosFilterData == null || hosFilterData.getREGN() == null) {
            //区县为空
        } else {
            DictRecordGroupDTO REGN = hosFilterData.getREGN();
            filterList0.clear();
            // The empty-id "全市" entry goes first, ahead of the dictionary entries in their given
            // order.
            filterList0.add(new FilterItem("", "全市"));
            for (DictRecordDTO dictRecordDTO : REGN.getGroupList()) {
                filterList0.add(new FilterItem(dictRecordDTO.getId(), dictRecordDTO.getDispName()));
            }
            mFilterSingleListView0.setFilterData(filterList0);
        }
        SettingConditionDTO AGENCY = getFilterSettingObj(findSettingDTO, "AGENCY");
        // A missing AGENCY setting, or any valid_flag other than "1", drops the type tab.
        if (AGENCY == null || !"1".equals(AGENCY.getValid_flag())) {
            //机构类型无效
            isDoubleTab = false;
        } else {
            isDoubleTab = true;
            filterList1.clear();
            // The type choices are fixed here rather than read from the dictionary.
            filterList1.add(new FilterItem("", "不限"));
            filterList1.add(new FilterItem("1", "社区工作站"));
            filterList1.add(new FilterItem("2", "建行缴费网点"));
            mFilterSingleListView1.setFilterData(filterList1);
        }
        addFilterView();
        showFilterView();
    }

    private void addFilterView() {
        if (isDoubleTab) {
            mDoubleTab.setValue(mHeaderFilters, mChildViews);
        } else {
            // Removes the type view and its title at index 1, leaving only the region tab for
            // mSingleTab.
            mChildViews.remove(1);
            mHeaderFilters.remove(1);
            mSingleTab.setValue(mHeaderFilters, mChildViews);
        }
    }

    @Override
    public void showFilterView() {
        // SearchPageType 3 is the value doGoSearch passes; only outside it does the tab count
        // decide whether layoutSearch is shown.
        if (SearchPageType != 3)//当前不是搜索页面
            if (isDoubleTab) {
                /*隐藏搜索框*/
                layoutSearch.setVisibility(View.GONE);
                searchTitleLayout.setDefaultMode(4);
            } else {
				/*显示搜索框*/
                layoutSearch.setVisibility(View.VISIBLE);
                searchTitleLayout.setDefaultMode(1);
            }
        else {
			/*搜索页面*/
            layoutSearch.setVisibility(View.GONE);
            searchTitleLayout.setDefaultMode(3);
        }
    }

    @Override
    public void onLoad() {
        // Load more keeps the current mode (keyword search or filter) and sends the count already
        // held as the page, so 20 loaded rows give page "20". With nothing loaded, it only ends
        // the load-more state.
        if (mHandleDTOs != null && mHandleDTOs.size() > 0) {
            if (isSearchKey)
                searchKeyData(mHandleDTOs.size(), 1);
            else
                findAgencyList("", mHandleDTOs.size(), 1);
        } else {
            mListview.onLoadComplete();
        }
    }

    @Override
    protected void sendRequest() {
        isSearchKey = false;
        // Page 0 with state 0 makes the answer replace the list.
        findAgencyList("", 0, 0);
    }

    protected void findAgencyList(String p, int page, int what) {
        // Set before sending so that loadListViewData treats the answer as a refresh or an append.
        touchEventState = what;
        // The argument p is not sent and the fourth request field is always empty; the keyword is
        // serachKeyString, and the region and type ids come from mSingle00.
        JsonParams params = FindRequests.buildQueryAgencyRequest(
                serachKeyString,
                longitude,
                latitude,
                "",
                getSingleValue(mSingle00, "0"),
                getSingleValue(mSingle00, "1"),
                page + "",
                AppConfig.maxRetryCount + "");

        org.request(params, FindActions.queryAgencies);
    }


    @Override
    public void searchKeyData(int page, int what) {
        // A new keyword search (what 0) with both tabs shown clears both picks and resets titles
        // and selections. In single-tab mode the picks are kept.
        if (what == 0 && isDoubleTab) {
            mSingle00.clear();//重新查询做判断
            mDoubleTab.setTitle("区县", 0);
            mDoubleTab.setTitle("机构类型", 1);
            mFilterSingleListView0.setFirstSelection();
            mFilterSingleListView1.setFirstSelection();
        }
        touchEventState = what;
        isSearchKey = true;
        JsonParams params = FindRequests.buildQueryAgencyRequest(
                serachKeyString,
                longitude,
                latitude,
                "",
                getSingleValue(mSingle00, "0"),
                getSingleValue(mSingle00, "1"),
                page + "",
                AppConfig.maxRetryCount + "");
        org.request(params, FindActions.queryAgencies);

    }

    @Override
    public void onClickFilterSingeItem(int index, int index2, FilterItem filterItem) {
        setFilterContentImg();
        // index is the clicked view's setIndex value, so a new pick overwrites the earlier one for
        // the same tab.
        mSingle00.put(String.valueOf(index), filterItem);
        if (isDoubleTab) {
            mDoubleTab.onPressBack();
            // In single-tab mode the only tab is 0, so the title always goes there.
            mDoubleTab.setTitle(filterItem.getValue(), index);
        } else {
            mSingleTab.onPressBack();
            mSingleTab.setTitle(filterItem.getValue(), 0);
        }
        // Any pick starts a fresh refresh from page 0; isSearchKey is left unchanged, so later
        // load-more stays in the earlier mode.
        findAgencyList("", 0, 0);
    }

    @Override
    protected void loadListErrView() {
        ((FindAgenciesAdatper) adapter).setData(new ArrayList<HandleDTO>());
    }

    @Override
    protected void doGoSearch() {
        // Opens a new instance marked with SearchPageType 3, which showFilterView treats as the
        // search page.
        Intent intent = new Intent(this, FindAgenciesActivity.class);
        intent.putExtra("SearchPageType", 3);
        startActivity(intent);
    }

}
