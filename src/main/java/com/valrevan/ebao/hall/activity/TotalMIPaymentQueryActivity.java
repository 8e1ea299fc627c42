/*
 * Shows the signed-in user's medical-insurance payment records for one year in an expandable list,
 * with a year picker behind the calendar button. The view binder attaches the buttons and list.
 * initView then creates the picker and adapter and registers with the query service, and a first
 * query is sent with an empty year. Results come back in finishCallBack as "getMiStateList". The
 * last request is kept in params so that a reload repeats it, and picking a year replaces it.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.CusMiPaymentAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.pay.dto.MedInsStatDTO;

import java.util.ArrayList;

public class TotalMIPaymentQueryActivity extends BaseActivity implements YearsPicker.OnYearsSelectedListener {

    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.mi_payment_lv)
    ExpandableListView mListView;
    QueryService account;
    private CusMiPaymentAdapter adapter;
    private YearsPicker picker;
    JsonParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipayment_query);
        // Binding must come before initView, which uses rightBtn and mListView straight away.
        ButterKnife.bind(this);
        initView();
        onYearsSelected("");
    }

    private void initView() {
        tvTitle.setText(R.string.medical_pay_query);
        rightBtn.setImageResource(R.mipmap.icon_calendar);
        rightBtn.setVisibility(View.VISIBLE);
        picker = new YearsPicker(this, this);
        adapter = new CusMiPaymentAdapter(this);
        mListView.setAdapter(adapter);
        account = QueryService.getInstance();
        account.register(this);
    }
    private void loadViewData(MedInsStatDTO result) {
        // The picker is positioned from the year in the answer rather than the year requested,
        // which matters for the first query sent with an empty year.
        picker.setCurrentYearPosition(result.getYear());
        // The list is only ever made visible here, and only for a non-empty result; an empty
        // result leaves its visibility as it was.
        if (result.getColl_stat_list().size() > 0) {
            mListView.setVisibility(View.VISIBLE);
        }
        adapter.refreshListData(result.getColl_stat_list());
        mListView.setAdapter(adapter);
    }
    @Override
    public void finishCallBack(String requestName, String code, Object result, String... args) {
        if ("getMiStateList".equals(requestName)) {
            if ("0".equals(code) && result != null) {
                loadViewData((MedInsStatDTO) result);
            } else {
                // A failed or null answer clears the list to an empty one.
                adapter.refreshListData(new ArrayList<>());
            }

        }

        // The empty view is created once, on the first callback, with an empty message, and is
        // reused after that.
        if(mListView.getEmptyView()==null) {
            emptyView=mEmptyView.createEmptyView(mListView, "");
            mListView.setEmptyView(emptyView);
        }
    }

    @Override
    public void onYearsSelected(final String item) {
         params = RequestBuilder.buildYearPagedRecordRequest(
                UserInfoStore.getInstance().getUserDTO().getMiId(), item, "0", AppConfig.defaultSize);
        account.queryMiStateList(params);
    }

    @Override
    public void onReLoadViewData() {
        account.queryMiStateList(params);
        super.onReLoadViewData();
    }

    @OnClick({R.id.leftBtn, R.id.rightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                // The picker popup is dismissed before finishing so it is not left showing when
                // the activity closes.
                picker.dismissPopupWindow();
                finish();
                break;
            case R.id.rightBtn:
                picker.showPopupWindow(view);
                break;
            default:
                break;
        }
    }
}
