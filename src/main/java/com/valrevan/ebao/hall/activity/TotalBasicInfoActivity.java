/*
 * Fetches the signed-in user's full profile once and lays it out as a text summary and three
 * two-column grids. onCreate binds the views, attaches the adapters and then sends the query. The
 * result arrives in finishCallBack, which passes it to showDataOnView to fill four row lists from
 * the brief, detail and insurance parts. The detail grid starts on the short unExpandList.
 * onViewClicked swaps it with the longer expandList and toggles the summary text and the
 * right-hand grid. Rows are only ever appended, and helper methods turn raw codes and month counts
 * into display text.
 */
package com.valrevan.ebao.hall.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;

import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.BasicInfoAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.BasicInfoBean;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao.view.RecycleViewDivider;
import com.valrevan.ebao123.std.pbase.dto.InsuranceDTO;
import com.valrevan.ebao123.std.pbase.dto.UserBriefDTO;
import com.valrevan.ebao123.std.pbase.dto.UserDetailDTO;
import com.valrevan.ebao123.std.pbase.dto.UserInfoAllDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TotalBasicInfoActivity extends BaseActivity {
    @BindView(R.id.iv_basic_img)
    ImageView ivBasicImg;
    @BindView(R.id.tv_basic_detail)
    TextView tvBasicDetail;
    @BindView(R.id.rv_basic_right_info)
    RecyclerView rvBasicRightInfo;
    @BindView(R.id.rv_basic_detail)
    RecyclerView rvBasicDetail;
    @BindView(R.id.tv_basic_expand)
    TextView tvBasicExpand;
    @BindView(R.id.rv_basic_medical_info)
    RecyclerView rvBasicMedicalInfo;
    /**
     * Current toggle state. False means the collapsed summary and the short detail list are
     * showing.
     */
    private boolean isExpand = false;
    /**
     * Rows for the right-hand grid: the name row, then the personal detail rows.
     */
    private List<BasicInfoBean> expandRight = new ArrayList<>();
    /**
     * Rows for the detail grid while collapsed: three insurance rows plus one blank row.
     */
    private List<BasicInfoBean> unExpandList = new ArrayList<>();
    /**
     * Rows for the detail grid while expanded: ID and contact rows first, then the same three
     * insurance rows, in the order showDataOnView appends them.
     */
    private List<BasicInfoBean> expandList = new ArrayList<>();
    private List<BasicInfoBean> medicalInfoList = new ArrayList<>();
    /**
     * Each adapter gets its row layout here and its data later through setNewData. The detail and
     * medical grids share one cell layout.
     */
    private BasicInfoAdapter mRightAdapter = new BasicInfoAdapter(R.layout.item_basic_info_grid);
    private BasicInfoAdapter mDetailAdapter = new BasicInfoAdapter(R.layout.item_basic_info_medical_grid);
    private BasicInfoAdapter mMedicalAdapter = new BasicInfoAdapter(R.layout.item_basic_info_medical_grid);
    /**
     * Rebuilt by each initDetailData call and read for the status row of both detail lists.
     */
    private StringBuilder strState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_total_basicinfo);
        ButterKnife.bind(this);
        // Views and adapters are attached before the request goes out, so the callback finds every
        // adapter ready for setNewData.
        initView();
        sendRequest();
    }

    private void initView() {
        tvTitle.setText("基本信息查询");
        // Nested scrolling is switched off on all three grids, and each grid shows two items per
        // row.
        rvBasicRightInfo.setNestedScrollingEnabled(false);
        rvBasicDetail.setNestedScrollingEnabled(false);
        rvBasicMedicalInfo.setNestedScrollingEnabled(false);
        rvBasicRightInfo.setLayoutManager(new GridLayoutManager(this, 2));
        rvBasicDetail.setLayoutManager(new GridLayoutManager(this, 2));
        rvBasicMedicalInfo.setLayoutManager(new GridLayoutManager(this, 2));
        // The detail and medical grids each get two divider decorations in the gray line color;
        // the right-hand grid gets none.
        rvBasicDetail.addItemDecoration(new RecycleViewDivider(this, 0, 1, getResources().getColor(R.color.center_line_gray)));
        rvBasicDetail.addItemDecoration(new RecycleViewDivider(this, 1, 1, getResources().getColor(R.color.center_line_gray)));
        rvBasicMedicalInfo.addItemDecoration(new RecycleViewDivider(this, 0, 1, getResources().getColor(R.color.center_line_gray)));
        rvBasicMedicalInfo.addItemDecoration(new RecycleViewDivider(this, 1, 1, getResources().getColor(R.color.center_line_gray)));
        rvBasicRightInfo.setAdapter(mRightAdapter);
        rvBasicDetail.setAdapter(mDetailAdapter);
        rvBasicMedicalInfo.setAdapter(mMedicalAdapter);
    }

    private void sendRequest() {
        // The request is keyed by the mi id of the user held in UserInfoStore, so a stored user
        // DTO is needed here.
        JsonParams params = RequestBuilder.buildUserInfoRequest(UserInfoStore.getInstance().getUserDTO().getMiId());
        QueryService queryService = QueryService.getInstance();
        // Registration comes before the query so that this activity receives the result through
        // finishCallBack.
        queryService.register(this);
        queryService.queryUserBasicInfo(params);
    }

    @Override
    public void finishCallBack(String api, String code, Object data, String... params) {
        // Only a successful basic-info response is handled. Other APIs and any code other than "0"
        // leave the screen as initialized.
        if ("getUserBasicInfo".equals(api) && "0".equals(code)) {
            UserInfoAllDTO dto = (UserInfoAllDTO) data;
            showDataOnView(dto);
        }
    }

    /**
     * Each of the three response parts is optional and handled on its own, so a missing part
     * leaves its views and rows unfilled. Insurance is handled last, so its rows come after the
     * brief and detail rows in expandList.
     */
    private void showDataOnView(UserInfoAllDTO dto) {
        UserBriefDTO briefDTO = dto.getUserBrief();
        if (briefDTO != null) {
            SpannableString str = new SpannableString("姓名：" + StringUtil.safeText(briefDTO.getP_name()) + "\n社会保障号码：" + StringUtil.safeText(briefDTO.getP_cert_no()) + "\n卡号：" + StringUtil.safeText(briefDTO.getSi_card_no()));
            // The spans color only the three labels black. This first span covers the 3-character
            // name label, indices 0 to 3.
            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_black)), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The second span starts right after the name. With a 2-character name it covers
            // indices 5 to 12: the newline plus the 6-character number label.
            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_black)), StringUtil.safeText(briefDTO.getP_name()).length() + 3, StringUtil.safeText(briefDTO.getP_name()).length() + 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The third span is counted back from the end. The 3-character card label sits just
            // before the card number, so the span runs from length minus number length minus 3 up
            // to where the number starts.
            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_black)), str.length() - StringUtil.safeText(briefDTO.getSi_card_no()).length() - 3, str.length() - StringUtil.safeText(briefDTO.getSi_card_no()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvBasicDetail.setText(str);
            expandList.add(new BasicInfoBean("社会保障号码：", StringUtil.safeText(briefDTO.getP_cert_no())));
            expandList.add(new BasicInfoBean("卡号：", StringUtil.safeText(briefDTO.getSi_card_no())));
            expandRight.add(new BasicInfoBean("姓名：", StringUtil.safeText(briefDTO.getP_name())));
        }
        UserDetailDTO detailDTO = dto.getUserDetail();
        if (detailDTO != null) {
            // Only the exact value "男" picks the man image. Every other value, including an empty
            // one, gets the woman image.
            if (StringUtil.safeText(detailDTO.getP_gend()).equals("男")) {
                ivBasicImg.setImageResource(R.mipmap.basic_info_man);
            } else {
                ivBasicImg.setImageResource(R.mipmap.basic_info_woman);
            }
            expandList.add(new BasicInfoBean("参保手机：", StringUtil.safeText(detailDTO.getMobile())));
            expandList.add(new BasicInfoBean("电子邮箱：", StringUtil.safeText(detailDTO.getEmail())));
            expandList.add(new BasicInfoBean("居住地地址：", StringUtil.safeText(detailDTO.getP_addr())));
            expandRight.add(new BasicInfoBean("性别：", StringUtil.safeText(detailDTO.getP_gend())));
            expandRight.add(new BasicInfoBean("国籍：", StringUtil.safeText(detailDTO.getNationality())));
            expandRight.add(new BasicInfoBean("年龄：", StringUtil.safeText(detailDTO.getP_age())));
            expandRight.add(new BasicInfoBean("民族：", StringUtil.safeText(detailDTO.getP_ethnic())));
            expandRight.add(new BasicInfoBean("人员状态：", StringUtil.safeText(detailDTO.getRetire_flag())));
            // The right grid is filled only when the detail part exists, even though its name row
            // comes from the brief part.
            mRightAdapter.setNewData(expandRight);
        }
        InsuranceDTO insuranceDTO = dto.getInsurance();
        if (insuranceDTO != null) {
            // Fills the detail grid's rows before the medical rows are built.
            initDetailData(insuranceDTO);
            InsuranceDTO.YbInfo ybInfo = insuranceDTO.getYb_info();
            if (ybInfo != null) {
                medicalInfoList.add(new BasicInfoBean("缴费类型：", StringUtil.safeText(ybInfo.getMi_treat_type())));
                medicalInfoList.add(new BasicInfoBean("缴费状态：", StringUtil.safeText(ybInfo.getMi_treat_stat())));
                medicalInfoList.add(new BasicInfoBean("参保状态：", StringUtil.safeText(ybInfo.getCbzt())));
                // Yes/no flags go through pdStateNumber, the supplement date through DateUtil, and
                // the month count through getYearLimite.
                medicalInfoList.add(new BasicInfoBean("是否年检：", pdStateNumber(ybInfo.getSfnj())));
                medicalInfoList.add(new BasicInfoBean("意外标志：", pdStateNumber(ybInfo.getYwbz())));
                medicalInfoList.add(new BasicInfoBean("补充缴费日期：", DateUtil.formatDate(ybInfo.getBcjfrq())));
                medicalInfoList.add(new BasicInfoBean("缴费年月：", getYearLimite(ybInfo.getTot_coll_month())));
                // The medical grid is filled only when both the insurance part and its yb info are
                // present.
                mMedicalAdapter.setNewData(medicalInfoList);
            }
        }
    }

    /**
     * Builds the insurance status text and the three insurance rows that both detail lists share,
     * then shows the collapsed list. With no status list, the status row holds an empty string.
     */
    private void initDetailData(InsuranceDTO insuranceDTO) {
        List<InsuranceDTO.CollStat> list = insuranceDTO.getColl_stat_list_0();
        strState = new StringBuilder();
        if (list != null) {
            HashMap hashMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                InsuranceDTO.CollStat collStat = list.get(i);
                hashMap.put(collStat.getSi_type(), pdCollStat(collStat.getColl_stat()));
                // Each entry is written as type(status). Entries are joined by "、", and a line
                // break follows every second entry. Trace with entries A, B, C: i=0 gives "A(s)、",
                // i=1 adds "B(s)、\n", and i=2 adds "C(s)" with no separator.
                strState.append(collStat.getSi_type()).append("(").append(pdCollStat(collStat.getColl_stat())).append(")");
                if (i != list.size() - 1) {
                    strState.append("、");
                }
                if (i != 0 && ((i + 1) % 2 == 0)) {
                    strState.append("\n");
                }
            }
        }
        unExpandList.add(new BasicInfoBean("统筹区域：", StringUtil.safeText(insuranceDTO.getRegn_tc())));
        unExpandList.add(new BasicInfoBean("参保类别：", StringUtil.safeText(insuranceDTO.getP_si_cat_id())));
        unExpandList.add(new BasicInfoBean("参保状态：", strState.toString()));
        expandList.add(new BasicInfoBean("统筹区域：", StringUtil.safeText(insuranceDTO.getRegn_tc())));
        expandList.add(new BasicInfoBean("参保类别：", StringUtil.safeText(insuranceDTO.getP_si_cat_id())));
        expandList.add(new BasicInfoBean("参保状态：", strState.toString()));
        //补一个空白格子
        unExpandList.add(new BasicInfoBean("", ""));
        // With its blank row the collapsed list has four items, which makes two full rows in the
        // two-column grid.
        mDetailAdapter.setNewData(unExpandList);
    }

    /**
     * Maps a collection status code to its label: "1" to paid normally, "2" to not paid, "3" to
     * not enrolled. Null or empty becomes "--", and any other code is returned unchanged.
     */
    private String pdCollStat(String collStat) {
        if (collStat == null || collStat.equals("")) {
            collStat = "--";
        } else {
            if (collStat.equals("1")) {
                collStat = "正常缴费";
            }
            if (collStat.equals("2")) {
                collStat = "未缴费";
            }
            if (collStat.equals("3")) {
                collStat = "未参保";
            }
        }
        return collStat;
    }

    /**
     * Same pattern for yes/no flags: "0" becomes the "no" label and "1" the "yes" label. Null or
     * empty becomes "--", and anything else passes through.
     */
    private String pdStateNumber(String collStat) {
        if (collStat == null || collStat.equals("")) {
            collStat = "--";
        } else {
            if (collStat.equals("0")) {
                collStat = "否";
            }
            if (collStat.equals("1")) {
                collStat = "是";
            }
        }
        return collStat;
    }

    /**
     * Turns a month-count string into years-and-months text. For example, "0" gives 0 months, "7"
     * gives 7 months, "24" gives 2 years, and "30" gives 2 years 6 months.
     */
    private String getYearLimite(String m) {
        String limite;
        try {
            int month = Integer.valueOf(m);
            if (month == 0) {
                limite = "0个月";
            } else if (month < 12) {
                // Negative counts also land here, so "-3" becomes "-3个月".
                limite = month + "个月";
            } else if (month >= 12 && month % 12 == 0) {
                limite = month / 12 + "年";
            } else {
                limite = month / 12 + "年" + month % 12 + "个月";
            }
        } catch (Exception e) {
            // A null or non-numeric input makes Integer.valueOf throw, and the raw value is shown
            // through safeText instead.
            limite = StringUtil.safeText(m);
        }
        return limite;
    }

    @OnClick(R.id.tv_basic_expand)
    public void onViewClicked() {
        // Expanding hides the text summary, shows the right-hand grid and swaps the detail grid to
        // the long list; collapsing reverses each step. Both lists are kept, so toggling never
        // rebuilds rows.
        if (!isExpand) {
            isExpand = true;
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_up);
            // setCompoundDrawables uses the drawable's bounds as given. They are set to its
            // minimum size first, otherwise the arrow would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBasicExpand.setCompoundDrawables(null, null, drawable, null);
            tvBasicExpand.setText("收起详情");
            tvBasicDetail.setVisibility(View.GONE);
            rvBasicRightInfo.setVisibility(View.VISIBLE);
            mDetailAdapter.setNewData(expandList);
        } else {
            isExpand = false;
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBasicExpand.setCompoundDrawables(null, null, drawable, null);
            tvBasicDetail.setVisibility(View.VISIBLE);
            rvBasicRightInfo.setVisibility(View.GONE);
            tvBasicExpand.setText("展开详情");
            mDetailAdapter.setNewData(unExpandList);
        }
    }
}
