/*
 * Shows a paged list of hospitals fetched with FindActions.queryHospitalstore. The list is
 * narrowed by a keyword, the device location, a region pick and up to three group picks.
 * setFilterInfo fills the region list; when the HOSP setting is valid, it builds one group for
 * each valid HOSP01 to HOSP03 setting and records each group's request slot in mDouFilterKeys.
 * Region picks go to mSingle00 and send a request at once, while group picks collect in mSingle01
 * and are sent only when onClickComplete fires. Every request sets touchEventState first, and
 * loadListViewData reads it to replace or extend mHospitalDTOs.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.find.FindActions;
import cn.valrevan.app.find.FindRequests;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao.convenient.activity.map.FindHospitalMapActivity;
import com.valrevan.ebao.convenient.adapter.FindHospictalAdatper;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.GlobalConfigStore;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.view.CommomSearchLayout;
import com.valrevan.ebao.view.filter.FilterDoubleListView;
import com.valrevan.ebao.view.filter.FilterSingleListView;
import com.valrevan.ebao.view.filter.listener.FilterDoubleClickListener;
import com.valrevan.ebao.view.filter.listener.FilterSingleClickListener;
import com.valrevan.ebao.view.filter.model.FilterGroup;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.DictRecordDTO;
import com.valrevan.ebao123.common.dto.DictRecordGroupDTO;
import com.valrevan.ebao123.common.dto.SettingConditionDTO;
import com.valrevan.ebao123.common.dto.find.HospitalBaseListDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;
import com.valrevan.ebao123.common.dto.find.filter.HosFilterDataMap;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 找医院
 */
public class FindHospitalActivity extends BaseFindActivity implements FilterDoubleClickListener,
FilterSingleClickListener {
    /**
     * Shown under the second "筛选" tab. Its group picks are stored in mSingle01 by filter slot.
     */
    private FilterDoubleListView mFilterDoubleListView;
    private FilterSingleListView mFilterSingleListView;
    /**
     * Same refresh/append flag as in the other find screens: 0 replaces mHospitalDTOs and 1
     * appends. findHosList and searchKeyData set it.
     */
    private int touchEventState;

    /**
     * filterList0 holds the regions, while filterList1 to filterList3 hold the HOSP01 to HOSP03
     * choices that become groups of the double view.
     */
    protected ArrayList<FilterItem> filterList0 = new ArrayList<FilterItem>();
    protected ArrayList<FilterItem> filterList1 = new ArrayList<FilterItem>();
    protected ArrayList<FilterItem> filterList2 = new ArrayList<FilterItem>();
    protected ArrayList<FilterItem> filterList3 = new ArrayList<FilterItem>();

    private ArrayList<View> mChildViews = new ArrayList<View>();
    /**
     * setFilterInfo appends one group for each enabled HOSP0x setting that has data, always in the
     * order 01, 02, 03.
     */
    private ArrayList<FilterGroup> mDouFilterChild = new ArrayList<FilterGroup>();
    // 顶部mTab集合
    private ArrayList<String> mHeaderFilters = new ArrayList<String>();

    // 点击结果
    private HashMap<String, FilterItem> mSingle00 = new HashMap<String, FilterItem>();
    /**
     * Keyed by filter slot "0".."2" for HOSP01..03, taken from mDouFilterKeys by group position,
     * so a disabled group does not shift the groups after it.
     */
    private HashMap<String, FilterItem> mSingle01 = new HashMap<String, FilterItem>();
    // Filter slot of each group in mDouFilterChild, in the same order
    private ArrayList<String> mDouFilterKeys = new ArrayList<String>();

    /**
     * Holds every hospital loaded so far; onLoad sends its size as the page argument.
     */
    private ArrayList<HospitalDTO> mHospitalDTOs = new ArrayList<HospitalDTO>();

    /**
     * Starts false and stays false when no filter data map arrives, because setFilterInfo only
     * sets it inside that branch.
     */
    private boolean isDoubleTab = false;

    @Override
    protected void initView() {
        setTitle("找医院");
        searchTitleLayout.setHint("请输入医院名称");

        mHeaderFilters.add("区县");
        mHeaderFilters.add("筛选");

        mFilterSingleListView = new FilterSingleListView(this);
        mFilterSingleListView.setIndex(0);
        mFilterSingleListView.setOnClickFilterSingleListItem(this);
        mFilterSingleListView.setFilterData(filterList0);
        mChildViews.add(mFilterSingleListView);

        mFilterDoubleListView = new FilterDoubleListView(this);
        mFilterDoubleListView.setIndex(1);
        mFilterDoubleListView.setOnClickFilterDoubleListItem(this);
        mFilterDoubleListView.setDoubleFilterData(mDouFilterChild);
        mChildViews.add(mFilterDoubleListView);

        adapter = new FindHospictalAdatper(this);
        mListview.setDivider(getResources().getDrawable(R.drawable.line));
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FindHospitalActivity.this, HospitalDetailActivity.class);
                // The hospital id is read from the row view's tag under R.id.comment_view_tag; the
                // cast requires that tag to be a String.
                intent.putExtra(HospitalDetailActivity.HOSPITAL_ID, (String) view.getTag(R.id.comment_view_tag));
                startActivity(intent);
            }
        });
        searchTitleLayout.setOnClickMapListener(new CommomSearchLayout.OnClickMapListener() {

            @Override
            public void onClickMap(boolean iswhat) {
                // true opens the hospital map screen; false closes this screen.
                if (iswhat) {
                    startActivity(new Intent(mContext, FindHospitalMapActivity.class));
                } else {
                    finish();
                }
            }
        });
        super.initView();
    }

    /**
     * Only str2 and page reach the request, and the keyword is always serachKeyString. The region
     * comes from mSingle00 and the three group picks from mSingle01 slots "0" to "2", each read
     * through getSingleValue.
     */
    protected void findHosList(String str, String str2, int page, int what) {
        touchEventState = what;
        JsonParams params = FindRequests.buildQueryHospitalRequest(
                serachKeyString,
                longitude,
                latitude,
                str2,
                getSingleValue(mSingle00, "0"),// 区县
                getSingleValue(mSingle01, "0"),
                getSingleValue(mSingle01, "1"),
                getSingleValue(mSingle01, "2"),
                page + "",
                AppConfig.maxRetryCount + "");
        org.request(params, FindActions.queryHospitalstore);
    }

    @Override
    protected void loadListViewData(BaseDTO baseDto) {
        HospitalBaseListDTO hospitalBaseListDTO = (HospitalBaseListDTO) baseDto;
        // On refresh the list is cleared, filled with the new batch (or nothing, if the batch is
        // null or empty) and scrolled to the top.
        if (touchEventState == 0) {
            mListview.onRefreshComplete();
            mHospitalDTOs.clear();
            if (hospitalBaseListDTO.getList() != null && hospitalBaseListDTO.getList().size() > 0) {
                mHospitalDTOs.addAll(hospitalBaseListDTO.getList());
                ((FindHospictalAdatper) adapter).setData(mHospitalDTOs);
            } else {
                ((FindHospictalAdatper) adapter).setData(new ArrayList<HospitalDTO>());
            }
            mListview.setResultSize(mHospitalDTOs.size());
            mListview.setSelection(0);
        } else if (touchEventState == 1) {
            // On load more the batch is appended, and setResultSize gets the batch size rather
            // than the total.
            mListview.onLoadComplete();
            if (hospitalBaseListDTO.getList() != null && hospitalBaseListDTO.getList().size() > 0) {
                mHospitalDTOs.addAll(hospitalBaseListDTO.getList());
                ((FindHospictalAdatper) adapter).setData(mHospitalDTOs);
                mListview.setResultSize(hospitalBaseListDTO.getList().size());
            } else {
                mListview.setResultSize(0);
            }
        }
    }

    @Override
    public void getFilterInfo() {
        GlobalConfDTO globalConfDTO = GlobalConfigStore.getGlobalConf();
        if (globalConfDTO == null)
            return;
        setFilterInfo(globalConfDTO.getData9400(), globalConfDTO.getData9500());
    }

    @Override
    public void setFilterInfo(Object obj, Object obj2) {
        // Both config objects are required; if either is missing, no tabs are built.
        if (obj2 == null || obj == null)
            return;
        FindSettingDTO findSettingDTO = (FindSettingDTO) obj;
        HosFilterDataMap hosFilterData = ((FindHosFilterInfoDTO) obj2).getDataMap();
        // With no data map, the region and group lists stay unchanged and isDoubleTab keeps its
        // value, but the tabs are still built below.
        if (hosFilterData != null) {
            if (hosFilterData.getREGN() != null) {
                DictRecordGroupDTO REGN = hosFilterData.getREGN();
                filterList0.clear();
                filterList0.add(new FilterItem("", "全市"));
                for (DictRecordDTO dictRecordDTO : REGN.getGroupList()) {
                    filterList0.add(new FilterItem(dictRecordDTO.getId(), dictRecordDTO.getDispName()));
                }
                mFilterSingleListView.setFilterData(filterList0);
            }
            SettingConditionDTO HOSP = getFilterSettingObj(findSettingDTO, "HOSP");
            SettingConditionDTO HOSP01 = getFilterSettingObj(findSettingDTO, "HOSP01");
            SettingConditionDTO HOSP02 = getFilterSettingObj(findSettingDTO, "HOSP02");
            SettingConditionDTO HOSP03 = getFilterSettingObj(findSettingDTO, "HOSP03");
            // HOSP acts as the master switch: unless its valid_flag is "1", the 筛选 tab is dropped
            // and no group is added.
            if (HOSP == null || !"1".equals(HOSP.getValid_flag())) {
                // 医院筛选无效
                isDoubleTab = false;
            } else {
                isDoubleTab = true;
                // A group is added only when its setting is valid and its dictionary data exists.
                // Its slot key is appended in the same step, so mDouFilterKeys and mDouFilterChild
                // keep the same length and order.
                if (HOSP01 != null && "1".equals(HOSP01.getValid_flag()) && hosFilterData.getHOSP01() != null) {
                    DictRecordGroupDTO HOSP01DTO = hosFilterData.getHOSP01();
                    filterList1.clear();
                    filterList1.add(new FilterItem("", "不限"));
                    for (DictRecordDTO dictRecordDTO : HOSP01DTO.getGroupList()) {
                        filterList1.add(new FilterItem(dictRecordDTO.getId(), dictRecordDTO.getDispName()));
                    }
                    mDouFilterChild
                    .add(new FilterGroup(HOSP01DTO.getGroupId(), HOSP01DTO.getGroupName(), filterList1));
                    // Example: with HOSP01 off and HOSP02 and HOSP03 on, the groups are [HOSP02,
                    // HOSP03] and the keys are ["1","2"], so a pick in group 0 is stored under
                    // slot "1".
                    mDouFilterKeys.add("0");
                }
                if (HOSP02 != null && "1".equals(HOSP02.getValid_flag())
                        && hosFilterData.getHOSP02() != null) {
                    DictRecordGroupDTO HOSP02DTO = hosFilterData.getHOSP02();
                    filterList2.clear();
                    filterList2.add(new FilterItem("", "不限"));
                    for (DictRecordDTO dictRecordDTO : HOSP02DTO.getGroupList()) {
                        filterList2.add(new FilterItem(dictRecordDTO.getId(), dictRecordDTO.getDispName()));
                    }
                    mDouFilterChild
                    .add(new FilterGroup(HOSP02DTO.getGroupId(), HOSP02DTO.getGroupName(), filterList2));
                    mDouFilterKeys.add("1");
                }
                if (HOSP03 != null && "1".equals(HOSP03.getValid_flag())
                        && hosFilterData.getHOSP03() != null) {
                    DictRecordGroupDTO HOSP03DTO = hosFilterData.getHOSP03();
                    filterList3.clear();
                    filterList3.add(new FilterItem("", "不限"));
                    for (DictRecordDTO dictRecordDTO : HOSP03DTO.getGroupList()) {
                        filterList3.add(new FilterItem(dictRecordDTO.getId(), dictRecordDTO.getDispName()));
                    }
                    mDouFilterChild
                    .add(new FilterGroup(HOSP03DTO.getGroupId(), HOSP03DTO.getGroupName(), filterList3));
                    mDouFilterKeys.add("2");
                }
            }
            // The group list is handed over even when HOSP is off, in which case it may be empty.
            mFilterDoubleListView.setDoubleFilterData(mDouFilterChild);
        }
        addFilterView();
        showFilterView();
    }

    private void addFilterView() {
        if (isDoubleTab) {
            mDoubleTab.setValue(mHeaderFilters, mChildViews);
        } else {
            // 只添加第一条
            mChildViews.remove(1);
            // Removing index 1 from both lists keeps titles and views aligned, leaving the region
            // tab alone for mSingleTab.
            mHeaderFilters.remove(1);
            mSingleTab.setValue(mHeaderFilters, mChildViews);
        }
    }

    @Override
    public void showFilterView() {
        // SearchPageType 3 marks the search page opened by doGoSearch; elsewhere, whether the 筛选
        // tab exists decides if layoutSearch is shown.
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
    public void onClickFilterDoubleItem(int index, int children, int secondChildren, FilterItem filterItem) {
        // children is the group's position in mDouFilterChild, and its slot key decides which
        // request field the pick fills. Picks are only stored here; no request is sent until
        // onClickComplete.
        mSingle01.put(mDouFilterKeys.get(children), filterItem);
    }

    @Override
    public void onClickComplete() {
        // Closes whichever tab bar is open and refreshes from page 0 with the stored picks; the
        // null str2 is passed into the request's fourth field.
        setFilterContentImg();
        if (isDoubleTab) {
            mDoubleTab.onPressBack();
        } else {
            mSingleTab.onPressBack();
        }
        findHosList(serachKeyString, null, 0, 0);
    }

    @Override
    public void onClickReset() {
        // Clears every group pick and the double view's selection without sending a request.
        mSingle01.clear();
        mFilterDoubleListView.clickReset();
    }

    @Override
    public void onClickFilterSingeItem(int index, int index2, FilterItem filterItem) {
        setFilterContentImg();
        // The region pick always uses key "0" and tab 0, whatever index the view reports.
        mSingle00.put("0", filterItem);
        if (isDoubleTab) {
            mDoubleTab.onPressBack();
            mDoubleTab.setTitle(filterItem.getValue(), 0);
        } else {
            mSingleTab.onPressBack();
            mSingleTab.setTitle(filterItem.getValue(), 0);
        }
        // Refreshes from page 0 with a null str2, so null goes into the fourth request field.
        findHosList(null, null, 0, 0);
    }

    @Override
    public void onLoad() {
        // Load more keeps the current mode and sends the count already held as the page, so 20
        // loaded rows give page "20". With nothing loaded, it only ends the load-more state.
        if (mHospitalDTOs != null && mHospitalDTOs.size() > 0) {
            if (isSearchKey)
                searchKeyData(mHospitalDTOs.size(), 1);
            else
                findHosList("", "", mHospitalDTOs.size(), 1);
        } else {
            mListview.onLoadComplete();
        }
    }

    @Override
    protected void sendRequest() {
        isSearchKey = false;
        // On the search page no initial request is sent.
        if (SearchPageType != 3)//当前不是搜索页面
            findHosList("", "", 0, 0);
    }

    @Override
    public void searchKeyData(int page, int what) {
        // A new keyword search (what 0) with the 筛选 tab shown clears the region pick and resets
        // its title and selection. In single-tab mode the region pick is kept.
        if (what == 0 && isDoubleTab) {
            mSingle00.clear();//重新查询做判断
            mDoubleTab.setTitle("区县", 0);
            mFilterSingleListView.setFirstSelection();
            // Also clears mSingle01 and the group selection.
            onClickReset();

        }
        isSearchKey = true;
        touchEventState = what;
        // Builds the same request as findHosList, but with an empty fourth field.
        JsonParams params = FindRequests.buildQueryHospitalRequest(
                serachKeyString,
                longitude,
                latitude,
                "",
                getSingleValue(mSingle00, "0"),// 区县
                getSingleValue(mSingle01, "0"),
                getSingleValue(mSingle01, "1"),
                getSingleValue(mSingle01, "2"),
                page + "",
                AppConfig.maxRetryCount + "");

        org.request(params, FindActions.queryHospitalstore);
    }

    @Override
    protected void loadListErrView() {
        ((FindHospictalAdatper) adapter).setData(new ArrayList<HospitalDTO>());
    }

    @Override
    protected void doGoSearch() {
        // Opens a new instance marked with SearchPageType 3, which showFilterView and sendRequest
        // treat as the search page.
        Intent intent = new Intent(this, FindHospitalActivity.class);
        intent.putExtra("SearchPageType", 3);
        startActivity(intent);
    }

}
