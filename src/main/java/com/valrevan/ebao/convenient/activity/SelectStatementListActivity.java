/*
 * Shows one user's settlement statements for a chosen year and returns the tapped statement's
 * clm_id to the calling activity. onCreate first builds the views, then reads clm_date, ent and
 * med_type from the intent and the user's MiId, and then calls onYearsSelected with the year taken
 * from clm_date. That order matters: initData needs the views and mContext, and the first request
 * needs current_year, p_mi_id and a registered ApiRequester. Each year picked in the YearsPicker
 * sends a new request, and finishCallBack refills listDTOs, the list ClmListAdapter displays.
 * Tapping a row returns RESULT_OK with its clm_id; tapping the top layout finishes without setting
 * a result.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.ClmListAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.clmana.dto.ClmListDTO;

import java.util.ArrayList;
import java.util.List;

public class SelectStatementListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, YearsPicker.OnYearsSelectedListener {
    private ApiRequester mCommonSiAbout;
    private ListView select_listView;
    /**
     * The same list instance is handed to ClmListAdapter, so it is changed in place and followed
     * by notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<ClmListDTO.ClmDTO> listDTOs;
    private ClmListAdapter clmListAdapter;
    private YearsPicker picker;
    private Intent mIntent;
    /**
     * The last built request is kept so onReLoadViewData can resend the same year.
     */
    private JsonParams mComrequestParams;
    private Context mContext;
    private TextView select_diagnose_date;
    private TextView select_diagnose_hosp;
    private TextView select_diagnose_type;
    private TextView select_current_year;
    /**
     * Every request starts at record "0" and asks for up to "1024" records, so each year loads as
     * one page.
     */
    private String recordStart = "0";
    private String recordCount = "1024";
    private String current_year;
    private String p_mi_id;
    private String clm_date;
    private String ent;
    private String med_type;
    private LinearLayout select_top_lay;
    private String clm_id; //单据id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_statements);
        setTitle(R.string.select_statements);
        // Created before initView, which passes it to the adapter.
        listDTOs = new ArrayList<>();
        initView();
        initData();
        // The first load uses the year of the visit date.
        onYearsSelected(current_year);
    }

    private void initView() {
        mContext = this;
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);
        picker = new YearsPicker(SelectStatementListActivity.this, SelectStatementListActivity.this);
        select_diagnose_date = (TextView) findViewById(R.id.select_diagnose_date);
        select_diagnose_hosp = (TextView) findViewById(R.id.select_diagnose_hosp);
        select_diagnose_type = (TextView) findViewById(R.id.select_diagnose_type);
        select_current_year = (TextView) findViewById(R.id.select_current_year);
        select_listView = (ListView) findViewById(R.id.select_current_list);
        select_top_lay = (LinearLayout) findViewById(R.id.select_top_lay);
        clmListAdapter = new ClmListAdapter(mContext, listDTOs);
        select_listView.setAdapter(clmListAdapter);
        select_listView.setOnItemClickListener(this);
        select_top_lay.setOnClickListener(this);
    }

    private void initData() {
        p_mi_id = UserInfoStore.getInstance().getUserDTO().getMiId();
        clm_date = getIntent().getStringExtra("clm_date");
        ent = getIntent().getStringExtra("ent");
        // med_type must be non-null. Two specific values get their own background and text colour,
        // and any other value gets the orange style.
        med_type = getIntent().getStringExtra("med_type");

        // clm_date must be non-null and at least four characters long, as in "YYYY-MM-DD", which
        // gives "YYYY".
        current_year = clm_date.substring(0, 4); //默认年度取本次就诊日期的年份
        select_diagnose_date.setText(clm_date);
        select_diagnose_hosp.setText(ent);
        //门诊 住院 其他
        if (med_type.equals("门诊")) {
            select_diagnose_type.setBackground(mContext.getResources().getDrawable(R.drawable.would_bule_item));
            select_diagnose_type.setTextColor(mContext.getResources().getColor(R.color.xue_mei_lan));
        } else if (med_type.equals("住院")) {
            select_diagnose_type.setBackground(mContext.getResources().getDrawable(R.drawable.would_zhuyuan_item));
            select_diagnose_type.setTextColor(mContext.getResources().getColor(R.color.zhuyuan_lv));
        } else {
            select_diagnose_type.setBackground(mContext.getResources().getDrawable(R.drawable.would_orange_item));
            select_diagnose_type.setTextColor(mContext.getResources().getColor(R.color.color_orange_fd953a));
        }
        select_diagnose_type.setText(med_type);
        mCommonSiAbout = ApiRequester.getInstance();
        // Registration routes the statements_list reply to finishCallBack.
        mCommonSiAbout.register(this);
    }

    @Override
    public void finishCallBack(String serviceCode, String responseCode, Object responseDto, String...
            params) {
        if ("statements_list".equals(serviceCode)) {
            if ("0".equals(responseCode)) {
                ClmListDTO clmListDto = (ClmListDTO) responseDto;
                // The list is cleared before refilling, so switching years replaces rows rather
                // than appending them.
                listDTOs.clear();
                if (listDTOs != null) {
                    if (clmListDto.getList() != null) {
                        listDTOs.addAll(clmListDto.getList());
                    }
                    //获取当前年
                    if (clmListDto.getList() != null && clmListDto.getList().size() > 0) {
                        // The picker position and year label follow the first statement's date;
                        // when the list is empty or that date is blank, the label keeps the text
                        // set by onYearsSelected.
                        if (!TextUtils.isEmpty(clmListDto.getList().get(0).getClm_date())){
                            String date = DateUtil.getYear(clmListDto.getList().get(0).getClm_date());
                            picker.setCurrentYearPosition(clmListDto.getList().get(0).getClm_date());
                            //更新当前年度和总数
                            select_current_year.setText(date + getString(R.string.statement_all_num));
                        }
                    }

                }
                clmListAdapter.notifyDataSetChanged();
            } else if ("35102".equals(responseCode)) {
                // Only this response code shows a toast; on any non-"0" code the previous rows
                // stay in place.
                ToastUtil2.show(mContext, "查询结算单列表失败");
            }
        }
        //设置空列表提示
        emptyView = mEmptyView.createEmptyView(select_listView, "本年度暂无结算单");
        // The empty-list hint is set after every callback, whatever the service code.
        select_listView.setEmptyView(emptyView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left button only closes the year picker here.
            case R.id.leftBtn:
                picker.dismissPopupWindow();
                break;
            case R.id.rightBtn:
                picker.showPopupWindow(v);
                break;
            case R.id.select_top_lay:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mIntent = new Intent();
        // position indexes listDTOs directly, which works because the adapter is backed by the
        // same list and no header rows are added.
        mIntent.putExtra("clm_id", listDTOs.get(position).getClm_id());
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onYearsSelected(String years) {
        //选择的年份
        select_current_year.setText(years + getString(R.string.statement_all_num));
        // The label and picker position are updated at once, before the reply arrives; the request
        // for that year follows.
        picker.setStatementsCurrentYearPosition(years);
        mComrequestParams = RequestBuilder.buildYearCostStat(p_mi_id, years, recordStart, recordCount);
        mCommonSiAbout.getStatementsList(mComrequestParams);
    }

    @Override
    public void onReLoadViewData() {
        // Resends the last request, which is the most recently selected year.
        mCommonSiAbout.getStatementsList(mComrequestParams);
        super.onReLoadViewData();
    }

}
