/*
 * Pension payment query screen. It registers with QueryService, then asks for the monthly list for
 * the current year, and again each time a year is picked from the title bar's date button. Tapping
 * a month row requests that month's details. Both requests use the logged-in user's miId. Replies
 * come back through finishCallBack and are passed to the list adapter or the details adapter by
 * method name, but only when the result code is "0".
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;
import cn.valrevan.app.service.ServiceNames;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.PensionDetailsAdapter;
import com.valrevan.ebao.hall.adapter.PensionListAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.pension.dto.PensionDetDTO;
import com.valrevan.ebao123.std.pension.dto.PensionListDTO;

import java.util.Calendar;

/**
 * 养老金领取查询：按年份列出各月领取金额，点击月份查看明细
 */
public class OldPensionGetQueryActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, YearsPicker.OnYearsSelectedListener {
    private YearsPicker picker;
    private PensionListAdapter listAdapter;
    private PensionDetailsAdapter detailsAdapter;
    private QueryService mQueryService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oldpension_query);
        setTitle("养老金领取查询");
        // The title bar's right button opens the year picker through onClick.
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);
        picker = new YearsPicker(this, this);
        ListView listView = (ListView) findViewById(R.id.lv_pension_list);
        // The empty view is shown while the adapter holds no rows, which includes the time before
        // the first reply arrives.
        listView.setEmptyView(findViewById(R.id.tv_pension_empty));
        // Starts with null data and is filled later by setListData in finishCallBack.
        listAdapter = new PensionListAdapter(this, null);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        detailsAdapter = new PensionDetailsAdapter(this);
        ((ListView) findViewById(R.id.lv_pension_details)).setAdapter(detailsAdapter);
        mQueryService = QueryService.getInstance();
        // Registering before the first query makes sure its reply reaches finishCallBack.
        mQueryService.register(this);
        // Queries the current year right away. Appending "" turns the year int into the String the
        // picker callback expects.
        onYearsSelected(Calendar.getInstance().get(Calendar.YEAR) + "");
    }

    @Override
    public void onYearsSelected(String year) {
        // Requires a logged-in user: getUserDTO must return non-null, or the miId lookup throws.
        mQueryService.queryOldPensionList(RequestBuilder.buildAnnualStatRequest(
                UserInfoStore.getInstance().getUserDTO().getMiId(), year));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The month comes from the tapped row's tag under R.id.pension_month, so the list adapter
        // must set that tag on every row view.
        mQueryService.queryOldPensionDetail(RequestBuilder.buildMonthStatRequest(
                UserInfoStore.getInstance().getUserDTO().getMiId(), (String) view.getTag(R.id.pension_month)));
    }

    @Override
    public void onClick(View v) {
        // Opens the picker anchored to the button that was clicked.
        picker.showPopupWindow(v);
    }

    @Override
    public void finishCallBack(String method, String code, Object data, String... params) {
        // Any other code leaves the displayed list or details unchanged.
        if (ServiceNames.OLD_PENSION_LIST.equals(method) && "0".equals(code)) {
            listAdapter.setListData((PensionListDTO) data);
        } else if (ServiceNames.OLD_PENSION_DETAIL.equals(method) && "0".equals(code)) {
            detailsAdapter.setData((PensionDetDTO) data);
        }
    }
}
