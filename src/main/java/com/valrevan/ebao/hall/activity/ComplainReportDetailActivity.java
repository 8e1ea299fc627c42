/*
 * Shows the details of one complaint. onCreate inflates the layout, looks up the views, reads the
 * "id" extra and asks SiCardService for that complaint with the current user's id. finishCallBack
 * fills the views only when the detail call returns "0". The reporter's identity is shown only
 * when the complaint is marked non-anonymous. initView must run before the request is sent,
 * because setViewData writes into the views it finds.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.sicard.SiCardActions;
import cn.valrevan.app.sicard.SiCardRequests;
import cn.valrevan.app.sicard.SiCardService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintDetailDTO;

/**
 * 投诉举报详情
 */
public class ComplainReportDetailActivity extends BaseActivity {

    /**
     * 用户信息是否显示
     */
    private LinearLayout layoutBaseInfo;
    /**
     * 用户姓名
     */
    private TextView tvUserName;
    /**
     * 用户电话
     */
    private TextView tvUserPhone;
    /**
     * 用户证件号码
     */
    private TextView tvUserId;
    /**
     * 工作单位名称
     */
    private TextView tvEntName;
    /**
     * 单位负责人
     */
    private TextView tvEntMan;
    /**
     * 工作单位电话
     */
    private TextView tvEntTel;
    /**
     * 工作单位地址
     */
    private TextView tvEntAddr;
    /**
     * 日期
     */
    private TextView tvDate;
    /**
     * 投诉编号
     */
    private TextView tvComplainId;
    /**
     * 事实描述
     */
    private TextView tvFactDesc;
    /**
     * 诉求描述
     */
    private TextView tvComplainReqDesc;
    /**
     * 匿名标志
     */
    private TextView tvAnmFlag;
    /**
     * 投诉团体标志
     */
    private TextView tvTeamFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_total_complain_detail);

        initView();

        // The extra is passed on as is, so a missing "id" goes into the request as null.
        String id = getIntent().getStringExtra("id");
        sendRequest(id);
    }

    private void initView() {
        // tvTitle is inherited from BaseActivity.
        tvTitle.setText("投诉详情");

        layoutBaseInfo = (LinearLayout) findViewById(R.id.layout_base_info);
        tvUserName = (TextView) findViewById(R.id.tv_complain_name);
        tvUserPhone = (TextView) findViewById(R.id.tv_complain_phone);
        tvUserId = (TextView) findViewById(R.id.tv_complain_userid);
        tvEntName = (TextView) findViewById(R.id.tv_complain_entname);
        tvEntMan = (TextView) findViewById(R.id.tv_complain_entman);
        tvEntTel = (TextView) findViewById(R.id.tv_complain_tel);
        tvEntAddr = (TextView) findViewById(R.id.tv_complain_entaddr);
        tvDate = (TextView) findViewById(R.id.tv_complain_date);
        tvComplainId = (TextView) findViewById(R.id.tv_complain_id);
        tvFactDesc = (TextView) findViewById(R.id.tv_complain_factdesc);
        tvComplainReqDesc = (TextView) findViewById(R.id.tv_complain_reqDesc);
        tvAnmFlag = (TextView) findViewById(R.id.tv_complain_anmflag);
        tvTeamFlag = (TextView) findViewById(R.id.tv_complain_teamflag);
    }

    private void sendRequest(String id) {
        SiCardService service = SiCardService.getInstance();
        JsonParams params = SiCardRequests.buildComplaintDetailRequest(
                UserInfoStore.getInstance().getUserDTO().getId(), id);
        // Registering before sending makes this activity the receiver of the response in
        // finishCallBack.
        service.register(this);
        service.sendRequest(params, SiCardActions.getComplaintDetailAction);
    }

    @Override
    public void finishCallBack(String action, String retCode,
                               Object object, String... headers) {
        if (SiCardActions.getComplaintDetailAction.equals(action)) {
            // Any other code is ignored, and the views keep their layout defaults.
            if ("0".equals(retCode)) {
                ComplaintDetailDTO dto = (ComplaintDetailDTO) object;
                setViewData(dto);
            }
        }
    }

    private void setViewData(ComplaintDetailDTO dto){
        // Text detail fields go through StringUtil.toDisplayText; the reporter fields set further
        // down are written raw.
        tvEntName.setText(StringUtil.toDisplayText(dto.getEntName()));
        tvEntMan.setText(StringUtil.toDisplayText(dto.getEntChrgMan()));
        tvEntTel.setText(StringUtil.toDisplayText(dto.getEntPhone()));
        tvEntAddr.setText(StringUtil.toDisplayText(dto.getEntAddr()));
        tvDate.setText(StringUtil.toDisplayText(DateUtil.formatDate(dto.getCdate())));
        // The complaint number shown comes from the DTO's getRetCode value.
        tvComplainId.setText(StringUtil.toDisplayText(dto.getRetCode()));
        tvFactDesc.setText(StringUtil.toDisplayText(dto.getFactDesc()));
        tvComplainReqDesc.setText(StringUtil.toDisplayText(dto.getReqDesc()));
        // Only "1" shows 是; any other value, including null, shows 否.
        tvAnmFlag.setText("1".equals(dto.getAnmFlag()) ? "是" : "否");
        tvTeamFlag.setText("1".equals(dto.getTeamFlag()) ? "是" : "否");
        // 非匿名投诉时显示投诉人信息
        if ("0".equals(dto.getAnmFlag())) {
            // A flag that is neither "0" nor "1", such as null, shows 否 for anonymous yet leaves
            // this section as the layout defines it.
            layoutBaseInfo.setVisibility(View.VISIBLE);
            tvUserName.setText(dto.getpName());
            tvUserId.setText(dto.getpIdNo());
            tvUserPhone.setText(dto.getPhone());
        }
    }

}
