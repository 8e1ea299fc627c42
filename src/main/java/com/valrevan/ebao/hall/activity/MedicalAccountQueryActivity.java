/*
 * Shows the user's medical account for one year: the monthly balance, amounts paid in and out, a
 * pie of their shares, one tab per month and an expandable list of entries. Every query goes
 * through QueryService.queryMedicalAccountInfo with a year and an optional month, and every reply
 * lands in finishCallBack. Choosing a year in YearsPicker asks for the whole year and resets
 * isFirst, so the next reply rebuilds the month tabs. Choosing a tab asks for that month and keeps
 * the tabs. accountParams holds the last request, and onReLoadViewData sends it again.
 */
package com.valrevan.ebao.hall.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.MedicalAccountAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.BasicInfoBean;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.PercentValueFormatter;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.pay.dto.MedicalAccountDto;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class MedicalAccountQueryActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, YearsPicker.OnYearsSelectedListener {
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.pie_chart_medical)
    PieChart mPieChart;
    @BindView(R.id.tv_medical_account_in)
    TextView tvMedicalAccountIn;
    @BindView(R.id.tv_medical_account_out)
    TextView tvMedicalAccountOut;
    @BindView(R.id.tab_layout_medical_account)
    TabLayout mTabLayout;
    @BindView(R.id.listview)
    ExpandableListView mExpandList;
    @BindView(R.id.tv_medical_account_year)
    TextView tvMedicalAccountYear;
    @BindView(R.id.tv_medical_account_total)
    TextView tvMedicalAccountTotal;

    /**
     * Starts as the current year from DateUtil and is replaced by each year chosen in the picker.
     */
    private String current_year;
    private YearsPicker picker;
    private JsonParams accountParams;
    private QueryService account;
    /**
     * While false, the next successful reply rebuilds the month tabs; it becomes true once they
     * are built.
     */
    private boolean isFirst = false;
    private MedicalAccountAdapter adapter;
    private ArrayList<PieEntry> entries = new ArrayList<>();
    private List<BasicInfoBean> mTabList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_medica_account);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setTitle(R.string.medical_account_query);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.mipmap.icon_calendar);
        picker = new YearsPicker(this, this);
        current_year = DateUtil.getCurrentYear();
        adapter = new MedicalAccountAdapter(this);
        mExpandList.setAdapter(adapter);
        mTabLayout.addOnTabSelectedListener(this);
    }

    private void initData() {
        account = QueryService.getInstance();
        account.register(this);
        // An empty month string asks for the whole year.
        accountParams = RequestBuilder.buildYearMonthRequest(UserInfoStore.getInstance().getUserDTO().getMiId(), current_year, "");
        account.queryMedicalAccountInfo(accountParams);
        initPieChart();
    }

    @OnClick({R.id.leftBtn, R.id.rightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                // The picker popup is dismissed before finish, so it does not stay open over a
                // finishing activity.
                picker.dismissPopupWindow();
                finish();
                break;
            case R.id.rightBtn:
                picker.showPopupWindow(view);
                break;
        }
    }

    /**
     * Clearing isFirst makes the reply for the new year rebuild the month tabs.
     */
    @Override
    public void onYearsSelected(String year) {
        current_year = year;
        isFirst = false;
        accountParams = RequestBuilder.buildYearMonthRequest(UserInfoStore.getInstance().getUserDTO().getMiId(), current_year, "");
        account.queryMedicalAccountInfo(accountParams);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void finishCallBack(String action, String code, Object result, String... params) {
        if ("getMedicalAccountInfo".equals(action)) {
            if ("0".equals(code)) {
                MedicalAccountDto accountDto = (MedicalAccountDto) result;
                // The entry list is reused, so it is cleared on each reply and holds only that
                // reply's two slices.
                entries.clear();
                tvMedicalAccountTotal.setText(accountDto.getMonth_balance());
                tvMedicalAccountYear.setText(current_year + "-月度账户余额（元）");
                SpannableString ssIn = new SpannableString(accountDto.getCur_in() + "\n入账");
                // The span covers only the amount. For "120.50\n入账", the first six characters are
                // drawn 1.5 times larger and the label stays normal size.
                ssIn.setSpan(new RelativeSizeSpan(1.5f), 0, accountDto.getCur_in().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvMedicalAccountIn.setText(ssIn);
                SpannableString ssOut = new SpannableString(accountDto.getCur_out() + "\n出账");
                ssOut.setSpan(new RelativeSizeSpan(1.5f), 0, accountDto.getCur_out().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvMedicalAccountOut.setText(ssOut);
                // Both amounts must parse as floats. When both are 0 the pie shows its no-data text.
                float cur_out = Float.parseFloat(accountDto.getCur_out());
                float cur_in = Float.parseFloat(accountDto.getCur_in());
                float sum = cur_out + cur_in;
                // Slices are percentages of the total, with spending first and income second; out
                // 30 and in 70 give 30 and 70. This order matches the colour order in setData.
                entries.add(new PieEntry(cur_out / sum * 100));
                entries.add(new PieEntry(cur_in / sum * 100));
                if (sum > 0) {
                    setData(entries);
                } else {
                    mPieChart.setData(null);
                }
                // The month in the reply sets how many month tabs are built.
                int month = Integer.parseInt(accountDto.getMonth());
                if (!isFirst) {
                    mTabList.clear();
                    mTabLayout.removeAllTabs();
                    // Tabs are built newest first with two-digit names; month 3 gives "03月",
                    // "02月", "01月".
                    while (month > 0) {
                        BasicInfoBean basicInfoBean = null;
                        if (month > 9) {
                            basicInfoBean = new BasicInfoBean(month + "月", "");
                        } else {
                            basicInfoBean = new BasicInfoBean("0" + month + "月", "");
                        }
                        mTabList.add(basicInfoBean);
                        month--;
                    }
                    // Adding the first tab to an empty TabLayout selects it, which calls
                    // onTabSelected and requests that month.
                    for (BasicInfoBean basicInfoBean : mTabList) {
                        mTabLayout.addTab(mTabLayout.newTab().setText(basicInfoBean.getName()));
                    }
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    isFirst = true;
                }
                List<MedicalAccountDto.AccCurListBean> monthList = accountDto.getAcc_cur_list();
                adapter.refreshListData(monthList);
            }
        }
    }

    @Override
    public void onReLoadViewData() {
        // Sends the last request again, either for the whole year or for the chosen month.
        account.queryMedicalAccountInfo(accountParams);
        super.onReLoadViewData();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Drops the trailing "月" from the tab name, so "03月" sends "03" as the month.
        String month = tab.getText().toString();
        String selectMonth = month.substring(0, month.length() - 1);
        accountParams = RequestBuilder.buildYearMonthRequest(UserInfoStore.getInstance().getUserDTO().getMiId(), current_year, selectMonth);
        account.queryMedicalAccountInfo(accountParams);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Colours are applied in entry order: the first is for spending and the second for income.
     */
    private void setData(ArrayList<PieEntry> entries) {
        PieDataSet set = new PieDataSet(entries, "");
        set.a(3.0f);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#89c9f3"));
        colors.add(Color.parseColor("#fccccb"));
        set.a(colors);
        // 设置数据
        PieData data = new PieData(set);
        data.setValueFormatter(new PercentValueFormatter());
        data.setValueTextSize(11.0f);
        data.setValueTextColor(Color.WHITE);
        mPieChart.setData(data);
        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    /**
     * Runs once from initData after the first query has been sent. It styles the chart, turns off
     * tap highlighting and rotation, and hides the legend; the second setExtraOffsets call
     * replaces the first, so the offsets end at zero.
     */
    private void initPieChart() {
        //设置饼状图的描述样式
        mPieChart.getDescription().setEnabled(false);
        // This text appears when a reply with a zero total sets the chart data to null.
        mPieChart.setNoDataText("暂无相关数据");
        //设置饼状图的上下左右的空白边间隔
        mPieChart.setExtraOffsets(10, 10, 5, 10);
        //设置饼状图中间圈的显示和透明度
        mPieChart.setDrawHoleEnabled(false);
        //设置饼状图的滑动效果，该滑动效果类似于惯性滑动效果
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        //设置饼状图距离上下左右的偏离量
        mPieChart.setExtraOffsets(0.f, 0.f, 0.f, 0.f);
        //设置旋转饼状图旋转的角度，从270度的角度开始进行饼状图的绘制
        mPieChart.setRotationAngle(270f);
        //设置触摸饼状图单区域旋转角度不让其旋转
        mPieChart.setHighlightPerTapEnabled(false);
        //设置单区域旋转不允许
        mPieChart.setRotationEnabled(false);
        //设置文字颜色
        mPieChart.setEntryLabelColor(R.color.white);
        //获取图例进行设置
        Legend legend = mPieChart.getLegend();
        //设置图例的相关内容是否开启
        legend.setEnabled(false);
        //设置图例相对于图表的位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //设置图例相对于位置的对齐方式
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //设置图例的显示方向
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.a(false);
        legend.d(10f);
        legend.k(0f);
    }
}
