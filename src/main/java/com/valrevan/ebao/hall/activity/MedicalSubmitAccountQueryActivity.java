/*
 * Shows a member's medical reimbursement records for one year: the totals, the personal and fund
 * payments, and a paged list of claims. Every request goes through onYearsSelected, which builds
 * the year page request from curYear and recordStart, stores it in accountParams, and sends it.
 * Picking a year resets paging, while onLoad advances recordStart and keeps the current year.
 * finishCallBack passes a successful "getMiBXList" result to setViewData, which appends or
 * replaces rows depending on isLoading; otherwise it calls loadErrView. Tapping a row opens the
 * statement screen for that claim id.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.StatementActivity;
import com.valrevan.ebao.hall.adapter.MedicalSubmitAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.clmana.dto.ClmPayDTO;
import com.valrevan.ebao123.std.medbx.dto.MedBxListDTO;

import java.util.ArrayList;
import java.util.List;

public class MedicalSubmitAccountQueryActivity extends BaseActivity implements AdapterView.OnItemClickListener, AutoListView.OnLoadListener, YearsPicker.OnYearsSelectedListener {
    @BindView(R.id.listview)
    AutoListView mListView;
    @BindView(R.id.tv_medical_total_price)
    TextView tvMedicalTotalPrice;
    @BindView(R.id.tv_year_cost)
    TextView tvYearCost;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.tv_personal_payment_total)
    TextView tvPersonalPaymentTotal;
    @BindView(R.id.tv_jijin_payment)
    TextView tvJijinPayment;

    private MedicalSubmitAdapter adapter;

    private YearsPicker picker;

    /**
     * True while later pages are being added. onLoad sets it, and it is cleared only when a
     * non-empty year is chosen, so it decides between appending and replacing rows.
     */
    private boolean isLoading;

    /**
     * curYear starts empty and recordStart starts at "0". Both feed every request built in
     * onYearsSelected.
     */
    private String curYear = "", recordStart = "0";

    QueryService account = QueryService.getInstance();

    /**
     * The last request sent, kept so onReLoadViewData can resend it unchanged.
     */
    JsonParams accountParams;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_medica_submit);
        ButterKnife.bind(this);
        initView();
        // Called with the empty curYear, so the reset branch is skipped and the first request asks
        // for offset "0" with an empty year. The shown year then comes from the response.
        onYearsSelected(curYear);
    }

    private void initView() {
        tvTitle.setText(R.string.index_medicare_reimbursement);
        rightBtn.setImageResource(R.mipmap.icon_calendar);
        rightBtn.setVisibility(View.VISIBLE);

        picker = new YearsPicker(this, this);

        // The result size starts at 0, and each response's row count is passed in later through
        // setResultSize.
        mListView.setResultSize(0);
        mListView.setPageSize(AppConfig.pageSize);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadListener(this);

        adapter = new MedicalSubmitAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setHeaderVisible(false);
        tvYearCost.setText(String.format(getResources().getString(R.string.medical_reimbursement_cost), "--"));
    }

    @Override
    public void onYearsSelected(String year) {
        // An empty year, as passed by onCreate and onLoad, keeps the current year and paging
        // state. A real year restarts at the first record and turns appending off.
        if (!TextUtils.isEmpty(year)) {
            isLoading = false;
            curYear = year;
            recordStart = "0";
            tvYearCost.setText(String.format(getResources().getString(R.string.medical_reimbursement_cost), year));
        }
        account.register(this);
        accountParams = RequestBuilder.buildYearRecordPageRequest(UserInfoStore.getInstance().getUserDTO().getMiId(), curYear, recordStart, "" + AppConfig.pageSize);
        account.queryMiBxList(accountParams);
    }

    @Override
    public void finishCallBack(String wsurl, String code, Object result, String... params) {
        // Only the reimbursement list action is handled. Any other action reaches only the
        // empty-view step below.
        if ("getMiBXList".equals(wsurl)) {
            if ("0".equals(code) && result != null) {
                setViewData((MedBxListDTO) result);
            } else {
                loadErrView();
            }
        }
        // The empty view is created once, on the first callback, and kept after that.
        if (mListView.getEmptyView() == null) {
            emptyView = mEmptyView.createEmptyView(mListView, "");
            mListView.setEmptyView(emptyView);
        }
    }

    private void setViewData(MedBxListDTO medBxListDTO) {
        tvMedicalTotalPrice.setText(AmountFormatUtil.formatAmount(medBxListDTO.getAll_pay_sum()));
        // The label and picker follow the year in the response, which matters for the first
        // request because it was sent with an empty year.
        tvYearCost.setText(String.format(getResources().getString(R.string.medical_reimbursement_cost), DateUtil.formatYear(medBxListDTO.getYear())));
        picker.setCurrentYearPosition(medBxListDTO.getYear());
        List<ClmPayDTO> sumList = medBxListDTO.getSum_list();
        // Scans the fee rows by column code: "PAY_FC_E" fills the personal total and "PAY_F_TOT"
        // fills the fund payment. Other codes are skipped, and a missing code leaves its field's
        // previous text.
        if (sumList.size() > 0) {
            for (int i = 0; i < sumList.size(); i++) {
                String fee_col_name = sumList.get(i).getFee_col_name();
                if ("PAY_FC_E".equals(fee_col_name)) {
                    tvPersonalPaymentTotal.setText(AmountFormatUtil.formatAmount(sumList.get(i).getMoney()));
                } else if ("PAY_F_TOT".equals(fee_col_name)) {
                    tvJijinPayment.setText(AmountFormatUtil.formatAmount(sumList.get(i).getMoney()));
                }
            }
        } else {
            tvPersonalPaymentTotal.setText("--");
            tvJijinPayment.setText("--");
        }
        if (medBxListDTO.getAcc_bx_list() != null) {
            // This page's row count is reported to the list view. A null list reports 0.
            mListView.setResultSize(medBxListDTO.getAcc_bx_list().size());
            // Appends during load-more. Otherwise it replaces all rows and scrolls back to the
            // top.
            if (isLoading) {
                adapter.addData(medBxListDTO.getAcc_bx_list());
            } else {
                adapter.refreshListData(medBxListDTO.getAcc_bx_list());
                mListView.setSelection(0);
            }
        } else {
            mListView.setResultSize(0);
        }
        // Ends the loading state whether or not any rows arrived.
        mListView.onLoadComplete();
    }

    private void loadErrView() {
        // On error the totals and rows are emptied unless a further page was loading, and curYear
        // and recordStart are kept, so a retry repeats the same request.
        if (!isLoading) {
            tvMedicalTotalPrice.setText("--");
            tvPersonalPaymentTotal.setText("--");
            tvJijinPayment.setText("--");
            adapter.refreshListData(new ArrayList<>());
        }
        mListView.onLoadComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this, StatementActivity.class);
        intent.putExtra(
                "clm_id",
                (String) view.getTag(R.id.comment_view_tag));
        startActivity(intent);
    }

    @Override
    public void onReLoadViewData() {
        // Resends the stored request, so a retry after an error repeats the same year and offset.
        account.queryMiBxList(accountParams);
        super.onReLoadViewData();
    }

    @Override
    public void onLoad() {
        isLoading = true;
        // The next offset is the row count plus one, so 20 rows shown gives "21".
        recordStart = "" + (adapter.getCount() + 1);
        // The empty year keeps curYear, so the next page of the same year is requested.
        onYearsSelected("");
    }

    @OnClick({R.id.leftBtn, R.id.rightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                // Dismisses the year popup before the activity finishes.
                picker.dismissPopupWindow();
                finish();
                break;
            case R.id.rightBtn:
                picker.showPopupWindow(view);
                break;
        }
    }
}
