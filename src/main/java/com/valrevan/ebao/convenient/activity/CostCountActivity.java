/*
 * Shows the signed-in user's yearly cost statistics as a donut chart plus a clickable list,
 * fetched through the shared ApiRequester. onCreate builds the views, registers for callbacks,
 * then calls onYearsSelected once to send the first request. Changing the radio button or picking
 * a year resends the request with the current year and statistic type, and finishCallBack fills
 * the chart centre, the item list and the pie entries from the returned YearStatDTO. Tapping a
 * list row whose fee is non-zero opens CostRankActivity for that item, year and type.
 */
package com.valrevan.ebao.convenient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.CostCountAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.PercentValueFormatter;
import com.valrevan.ebao.view.NoScrollListView;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.statistics.dto.YearStatDTO;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import cn.valrevan.app.request.ApiRequester;
import cn.valrevan.app.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class CostCountActivity extends BaseActivity implements AdapterView.OnItemClickListener, YearsPicker.OnYearsSelectedListener {

    /**
     * Statistic type codes sent in the request; the screen starts on TYPE_PAY and the radio group
     * switches between them.
     */
    private final static String TYPE_COST = "2";
    private final static String TYPE_TREATMENT = "3";
    private final static String TYPE_PAY = "1";
    private YearsPicker picker;
    /**
     * True only until the first onYearsSelected call, which sends an empty year instead of the
     * picked one.
     */
    private boolean isFirst = true;
    private String sta_type = TYPE_PAY;
    private String pMiID;
    private YearStatDTO yearStatDTO;
    private ApiRequester mCommonSiAbout;
    private CostCountAdapter costCountAdapter;
    /**
     * Year sent with every request; it stays empty after the first request until the user picks a
     * year from the picker.
     */
    private String current_year;
    /**
     * Backs the list adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<YearStatDTO.StatItem> statItems = new ArrayList<>();

    /**
     * Pie slices rebuilt on each successful response; it can hold fewer entries than statItems
     * because zero percents are skipped.
     */
    ArrayList<PieEntry> entries = new ArrayList<>();

    @BindView(R.id.cost_radiogroup)
    RadioGroup costRadiogroup;
    @BindView(R.id.cost_pieChart)
    PieChart mPieChart;
    @BindView(R.id.cost_count_list)
    NoScrollListView costCountList;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_count);
        ButterKnife.bind(this);
        setTitle("年度费用统计");
        initView();
        loadData();
        // Must run after loadData, because it uses mCommonSiAbout and pMiID, which loadData sets.
        onYearsSelected(current_year);
    }

    private void initView() {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.mipmap.icon_calendar);
        picker = new YearsPicker(this, this);
        //当前年
        current_year = DateUtil.getCurrentYear();

        // The adapter keeps a reference to statItems, so later notifyDataSetChanged calls show
        // whatever finishCallBack puts there.
        costCountAdapter = new CostCountAdapter(this, statItems);
        costCountList.setAdapter(costCountAdapter);
        emptyView = mEmptyView.createEmptyView(costCountList, "您还没有任何费用哦");
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        costCountList.setEmptyView(emptyView);
        // The empty view stays hidden until the list is empty after a response.
        costCountList.getEmptyView().setVisibility(View.GONE);
        costCountList.setOnItemClickListener(this);
        costRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Moves focus onto the radio group when the selection changes.
                group.setFocusable(true);
                group.setFocusableInTouchMode(true);
                group.requestFocus();
                // Each branch stores the new type before the request, so a later year change and
                // the row-click extras use the same type.
                if (checkedId == R.id.btn_pay_count) {
                    //支付统计
                    sta_type = TYPE_PAY;
                    mCommonSiAbout.getCostYearStat(RequestBuilder.buildYearStatSummary(pMiID, current_year, sta_type));
                } else if (checkedId == R.id.btn_cost_count) {
                    //费用统计
                    sta_type = TYPE_COST;
                    mCommonSiAbout.getCostYearStat(RequestBuilder.buildYearStatSummary(pMiID, current_year, sta_type));
                } else if (checkedId == R.id.btn_treatment_type) {
                    //诊疗类型统计
                    sta_type = TYPE_TREATMENT;
                    mCommonSiAbout.getCostYearStat(RequestBuilder.buildYearStatSummary(pMiID, current_year, sta_type));
                }
            }
        });
        initPieChart();
    }

    private void initPieChart() {
        mPieChart.getDescription().g(false);
        mPieChart.setExtraOffsets(10, 10, 10, 10);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        // This later call replaces the offsets set above, so the chart ends up with zero extra
        // offsets.
        mPieChart.setExtraOffsets(0, 0, 0, 0);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(100);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(false);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        // A hole radius of 90 percent leaves a thin ring, giving room for the multi-line centre
        // text.
        mPieChart.setHoleRadius(90f);
        mPieChart.setTransparentCircleRadius(61f);

        mPieChart.animateY(1500, Easing.EasingOption.EaseInCubic);

        Legend l = mPieChart.getLegend();
        l.g(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.a(false);
        l.d(0f);
        l.k(0f);
    }

    /**
     * Reads the member id and registers this activity with the shared requester, so responses
     * reach finishCallBack.
     */
    private void loadData() {
        pMiID = UserInfoStore.getInstance().getUserDTO().getMiId();
        mCommonSiAbout = ApiRequester.getInstance();
        mCommonSiAbout.register(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void finishCallBack(String action, String code, Object data, String... httpMsg) {
        // Only the yearly-summary action is handled; any other action routed here is ignored.
        if ("get_cost_year_stat".equals(action)) {
            if ("0".equals(code)) {
                mPieChart.setVisibility(View.VISIBLE);
                yearStatDTO = (YearStatDTO) data;
                if (yearStatDTO != null) {
                    // The total is followed by two line breaks and an eight-character label, e.g.
                    // total "1200.50" gives spans 0 to 7 for the number and the last 8 characters
                    // for the label.
                    SpannableString s = new SpannableString(yearStatDTO.getTotal() + "\n\n" + "本年共花费（元）");
                    s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.xue_mei_lan)), 0, yearStatDTO.getTotal().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 设置Span颜色
                    s.setSpan(new RelativeSizeSpan(1.5f), 0, yearStatDTO.getTotal().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置字体大小
                    // s.length() - 8 is the start of the eight-character label, so it is coloured
                    // grey at normal size while the total is larger.
                    s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black_666666)), s.length() - 8, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 设置Span颜色
                    s.setSpan(new RelativeSizeSpan(1.0f), s.length() - 8, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置字体大小
                    mPieChart.setCenterText(s);
                    entries.clear();
                    // Moves the picker to the year the server returned, which matters on the first
                    // request where an empty year was sent.
                    picker.setStatementsCurrentYearPosition(yearStatDTO.getYear());
                    statItems.clear();
                    statItems.addAll(yearStatDTO.getList());
                    for (int i = 0; i < statItems.size(); i++) {
                        // Percent arrives as a fraction string, e.g. "0.25" becomes 25.0 before
                        // formatting; a non-numeric string throws NumberFormatException.
                        float percent = Float.parseFloat(statItems.get(i).getPercent()) * 100;
                        float f = AmountFormatUtil.formatFloat(percent);
                        // Zero-percent items get no slice but remain in the list, so slice order
                        // and row order can differ.
                        if (f != 0) {
                            entries.add(new PieEntry(f, ""));
                        }
                    }
                    setData(entries);
                    costCountAdapter.notifyDataSetChanged();
                }

            } else {
                // On any error code the chart is hidden and the list emptied, which lets the empty
                // view show.
                mPieChart.setVisibility(View.GONE);
                statItems.clear();
                costCountAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.leftBtn, R.id.rightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                // The picker popup is dismissed before finishing so it is not left showing over a
                // closing window.
                picker.dismissPopupWindow();
                finish();
                break;
            case R.id.rightBtn:
                picker.showPopupWindow(view);
                break;
        }
    }

    @Override
    public void onYearsSelected(String year) {
        // The first call, made from onCreate, ignores its argument and sends an empty year; later
        // calls come from the picker.
        if (!isFirst) {
            current_year = year;
        } else {
            current_year = "";
        }
        isFirst = false;
        mCommonSiAbout.getCostYearStat(RequestBuilder.buildYearStatSummary(pMiID, current_year, sta_type));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fee is parsed from a string; rows with a zero fee open nothing.
        float floatValue = Float.valueOf(statItems.get(position).getFee());
        if (floatValue != 0.0f) {
            Intent intent = new Intent(this, CostRankActivity.class);
            // Uses the year from the last response rather than current_year, so the detail screen
            // gets the year the data belongs to.
            intent.putExtra("year", yearStatDTO.getYear());
            intent.putExtra("cost_name", statItems.get(position).getItem_name());
            intent.putExtra("sta_type", sta_type);
            intent.putExtra("cost_id", statItems.get(position).getItem_id());
            startActivity(intent);
        }
    }

    /**
     * Builds one data set from the given entries and replaces the chart data.
     */
    private void setData(ArrayList<PieEntry> entries) {

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.i(100f);
        dataSet.j(0.1f);
        dataSet.k(0.1f);

        dataSet.a(Color.WHITE);
        dataSet.b(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.f(true);
        dataSet.h(0f);

        // Four slice colours; with more entries than colours the chart library reuses the list in
        // order.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#6cc1ad"));
        colors.add(Color.parseColor("#58a5f2"));
        colors.add(Color.parseColor("#feb059"));
        colors.add(Color.parseColor("#f6706c"));

        dataSet.a(colors);

        PieData data = new PieData(dataSet);

        data.a(new PercentValueFormatter());
        data.b(14f);
        data.c(getResources().getColor(R.color.color_black_666666));

        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

}
