/*
 * Second step of the registration: reads the bean from the first step and lets the user choose
 * per-insurance codes in an InsuranceAdapter list. On submit it copies those codes into the bean
 * and sends it. A SAVE_REGISTER reply is handled in finishCallBack, which shows a completion
 * dialog only on success.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.valrevan.app.service.QueryService;
import cn.valrevan.app.service.RequestBuilder;
import cn.valrevan.app.service.ServiceNames;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.InsuranceAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.NationalInsuranceBean;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.util.ToastUtil;

/**
 * 全民参保登记：选择各险种参保情况并提交
 */
public class UniversalInsurance extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_BEAN = "insurance_bean";
    /**
     * InsuranceAdapter的选择弹窗依附的视图
     */
    public static View mPopwinParent;
    private InsuranceAdapter adapter;
    private NationalInsuranceBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_insurance);
        setTitle("全民参保登记");
        bean = getIntent().getParcelableExtra(EXTRA_BEAN);
        ListView listView = (ListView) findViewById(R.id.lv_insurance);
        // Set before the adapter is created, so popups opened from its rows have an anchor.
        mPopwinParent = listView;
        adapter = new InsuranceAdapter(this);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_insurance_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 依次为养老、医疗、工伤、生育、失业，每险种两个代码
        String[] code = adapter.getCode();
        // Any empty or null code stops submission with a toast; the indices below assume getCode
        // returns at least ten entries.
        for (String c : code) {
            if (TextUtils.isEmpty(c)) {
                ToastUtil.show(this, "请选择参保类别");
                return;
            }
        }
        bean.setInsur_endow_type(code[0]);
        bean.setInsur_endow_type1(code[1]);
        bean.setInsur_med_type(code[2]);
        bean.setInsur_med_type1(code[3]);
        bean.setInsur_emp_type(code[4]);
        bean.setInsur_emp_type1(code[5]);
        bean.setInsur_mater_type(code[6]);
        bean.setInsur_mater_type1(code[7]);
        bean.setInsur_unemp_type(code[8]);
        bean.setInsur_unemp_type1(code[9]);
        // Nothing else happens here on submit; the outcome is handled in finishCallBack.
        QueryService.getInstance().saveRegister(RequestBuilder.buildRegisterRequest(bean));
    }

    @Override
    public void finishCallBack(String method, String code, Object data, String... params) {
        // Only a SAVE_REGISTER reply with code "0" shows the completion dialog; other codes and
        // methods are ignored here.
        if (ServiceNames.SAVE_REGISTER.equals(method) && "0".equals(code)) {
            DialogUtils.showInsuranceCompleteDialog(this);
        }
    }
}
