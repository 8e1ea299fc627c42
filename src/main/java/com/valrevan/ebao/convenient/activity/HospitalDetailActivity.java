/*
 * Shows the details of one hospital, fetched by the id passed in the intent. onCreate binds the
 * views and then sends the request through FindService. A successful getHospitalDetail response
 * reaches loadDetailData, which fills the views and keeps mHospitalDTO and strPhone. onClick then
 * uses these to open the map, place a call or open the evaluation list. onReLoadViewData sends the
 * same request again.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valrevan.app.find.FindActions;
import cn.valrevan.app.find.FindRequests;
import cn.valrevan.app.find.FindService;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.ImageOptions;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao123.common.dto.find.detail.FindHospitalDetail;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HospitalDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Callers put the hospital id in the intent extras under this key.
     */
    public static String HOSPITAL_ID = "hospital_id";

    private String hospital_id;
    private ImageView imgHospital;
    private ImageView imgPhone;
    private TextView tvHospitalname;
    private TextView tvHospitalAddr;
    private TextView tvHospitalLevel;
    private TextView tvHospitalSelfPay;
    private TextView tvHospitalBrief;
    private TextView tvHospitalBase;
    private String strPhone;
    
    private HospitalDTO mHospitalDTO;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_hospital_detail);
        // initView must run first because it reads hospital_id, which the request needs.
        initView();
        sendDetailRequest();
    }

    private void initView() {
        tvTitle.setText("医院详情");
        imgHospital = (ImageView) findViewById(R.id.img_hospital);
        tvHospitalname = (TextView) findViewById(R.id.tv_hospital_name);
        tvHospitalAddr = (TextView) findViewById(R.id.tv_hospital_addr);
        tvHospitalLevel = (TextView) findViewById(R.id.tv_hospital_level);
        tvHospitalSelfPay = (TextView) findViewById(R.id.tv_hospital_selfpay);
        tvHospitalBase = (TextView) findViewById(R.id.tv_hospital_base);
        tvHospitalBrief = (TextView) findViewById(R.id.tv_hospital_brief);
        imgPhone = (ImageView) findViewById(R.id.img_call);
        // The address text and the phone icon get listeners here, but the evaluation entry gets
        // its listener only after data loads.
        imgPhone.setOnClickListener(this);
        tvHospitalAddr.setOnClickListener(this);
        hospital_id = getIntent().getExtras().getString(HOSPITAL_ID);
    }

    @Override
    public void finishCallBack(String requestType, String status, Object data, String... values) {
        // Only status "0" is handled; any other status leaves the views unchanged.
        if ("0".equals(status)) {
            if (FindActions.getHospitalDetail.equals(requestType)) {
                FindHospitalDetail dto = (FindHospitalDetail) data;
                loadDetailData(dto);
            }
        }
    }

    private void sendDetailRequest() {
        FindService service = FindService.getInstance();
        JsonParams params = FindRequests.buildHospitalDetailRequest(hospital_id);
        // Registering before sending lets the response reach finishCallBack on this activity.
        service.register(this);
        service.sendRequest(params, FindActions.getHospitalDetail);
    }

    private void loadDetailData(FindHospitalDetail dto) {
        // Stored for onClick; mHospitalDTO stays null until the first successful response.
        mHospitalDTO = dto.getDataMap().getHospdetail();
        // The image is loaded only when a URL is present, so the view keeps its layout default
        // otherwise.
        if (!TextUtils.isEmpty(mHospitalDTO.getImage())) {
            ImageLoader.getInstance().displayImage(ImageOptions.getThumbnailUrl(mHospitalDTO.getImage()), imgHospital,
                    ImageOptions.getInstance().hospitalOptions);
        }
        tvHospitalname.setText(mHospitalDTO.getHosp_name());
        tvHospitalAddr.setText("地址：" + mHospitalDTO.getAddr());
        if (TextUtils.isEmpty(mHospitalDTO.getBrief())) {
            tvHospitalBrief.setVisibility(View.GONE);
        } else {
            tvHospitalBrief.setVisibility(View.VISIBLE);
            tvHospitalBrief.setText((mHospitalDTO.getBrief()));
        }
        if (TextUtils.isEmpty(mHospitalDTO.getLevel())) {
            tvHospitalLevel.setVisibility(View.GONE);
        } else {
            tvHospitalLevel.setVisibility(View.VISIBLE);
            tvHospitalLevel.setText(mHospitalDTO.getLevel());
        }
        
        // Only the exact string "true" marks a hospital as self-pay. In every other case the label
        // is hidden and the deductible line is filled, using the amount formatter's dash form.
        if ("true".equals(mHospitalDTO.getIs_selfpay())) {
            tvHospitalSelfPay.setVisibility(View.VISIBLE);
            tvHospitalSelfPay.setText("非医保");
            
        } else {
            tvHospitalSelfPay.setVisibility(View.GONE);
            tvHospitalBase.setText("起付线：" + AmountFormatUtil.formatAmountOrDash(mHospitalDTO.getDeduc()));
        }
        strPhone = mHospitalDTO.getPhone1();
        // Without a phone number, both the call icon and its separator line are hidden.
        if (strPhone != null && !strPhone.isEmpty()) {
            imgPhone.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.line).setVisibility(View.GONE);
            imgPhone.setVisibility(View.GONE);
        }
        // Attached only after data has loaded, so mHospitalDTO is set when the evaluation click
        // reads it.
        findViewById(R.id.tv_hospital_evaluate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hospital_addr:
                Intent intent = new Intent(this, MapDetailActivity.class);
                // Hands the whole hospital object to the map screen under "dto".
                intent.putExtra("dto", mHospitalDTO);
                startActivity(intent);
                break;
            case R.id.img_call:
                // The icon is visible only when strPhone is non-empty, so visibility stands in for
                // the phone check.
                if (imgPhone.getVisibility() != View.GONE) {
                    ToastUtil2.callPhone(this, strPhone);
                } else {
                    ToastUtil2.showToast(this, "暂无电话");
                }
                break;
            case R.id.tv_hospital_evaluate:
                // Sends the hospital id as "ent_id" and the evaluation count as "count";
                // HospitalEvaluateActivity reads both.
                startActivity(new Intent(this, HospitalEvaluateActivity.class).putExtra("ent_id", hospital_id)
                        .putExtra("count", mHospitalDTO.getEv_p_cnt()));
                break;
        }
    }

    Boolean flag = true;

	
	@Override
	public void onReLoadViewData() {
		// Resends the detail request before the base reload step runs.
		sendDetailRequest();
		super.onReLoadViewData();
	}
}
