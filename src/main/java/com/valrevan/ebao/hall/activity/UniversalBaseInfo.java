/*
 * First step of a registration form: collects personal, address, household and employer details
 * into a NationalInsuranceBean and passes it to UniversalInsurance. The employer type comes from a
 * popup chooser filled with CORP_TYPES, and the pick is written into tvCorpType. On Next, the work
 * status and employer type labels are turned into codes before the bean is sent on as an Intent
 * extra.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.InsuranceMap;
import com.valrevan.ebao.model.NationalInsuranceBean;
import com.valrevan.ebao.util.ChoosePopup;
import com.valrevan.ebao.util.ToastUtil;

/**
 * 全民参保登记：填写个人信息，下一步选择参保情况
 */
public class UniversalBaseInfo extends BaseActivity implements View.OnClickListener {
    /**
     * Labels shown in the chooser; the chosen label is also the key looked up in hashMap6 when the
     * form is submitted.
     */
    private static final String[] CORP_TYPES = {"机关", "事业", "企业", "全额拨款事业单位", "差额拨款事业单位", "自收自支事业单位"};
    private TextView tvCorpType;
    private RadioGroup rgWork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_base_info);
        setTitle("全民参保登记");
        tvCorpType = (TextView) findViewById(R.id.tv_universal_corp_type);
        tvCorpType.setOnClickListener(this);
        rgWork = (RadioGroup) findViewById(R.id.rg_universal_work);
        findViewById(R.id.btn_universal_next).setOnClickListener(this);
    }

    /**
     * Trimmed text of the EditText with the given id; the id must belong to an EditText or the
     * cast fails.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_universal_corp_type:
                ChoosePopup.getInstance().showChooser(this, CORP_TYPES, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the tapped option's label into the field; conversion to a code
                        // waits until Next is pressed.
                        tvCorpType.setText(((TextView) view).getText());
                        ChoosePopup.getInstance().dismiss();
                    }
                });
                // The chooser is configured first and only then shown, anchored to the tapped
                // field.
                ChoosePopup.getInstance().show(v);
                break;
            case R.id.btn_universal_next:
                NationalInsuranceBean bean = new NationalInsuranceBean();
                bean.setP_name(text(R.id.et_universal_name));
                bean.setP_cert_no(text(R.id.et_universal_cert_no));
                bean.setPhone(text(R.id.et_universal_phone));
                // Only name, ID number and phone are required, and they are checked for emptiness
                // only; every other field may be left blank.
                if (TextUtils.isEmpty(bean.getP_name()) || TextUtils.isEmpty(bean.getP_cert_no())
                        || TextUtils.isEmpty(bean.getPhone())) {
                    ToastUtil.show(this, "请填写姓名、身份证号和联系电话");
                    return;
                }
                bean.setP_addr_prov(text(R.id.et_universal_addr_prov));
                bean.setP_addr_city(text(R.id.et_universal_addr_city));
                bean.setP_addr_town(text(R.id.et_universal_addr_town));
                bean.setP_addr(text(R.id.et_universal_addr));
                bean.setHukou_addr_prov(text(R.id.et_universal_hukou_prov));
                bean.setHukou_addr_city(text(R.id.et_universal_hukou_city));
                bean.setHukou_addr_town(text(R.id.et_universal_hukou_town));
                bean.setHukou_addr(text(R.id.et_universal_hukou_addr));
                // 有单位/无单位、单位类型的名称按InsuranceMap换成代码
                InsuranceMap map = new InsuranceMap();
                // The label of the checked radio button in rgWork is the lookup key, so the button
                // text must match a key in hashMap6.
                bean.setWork_flag(map.hashMap6.get(((RadioButton) findViewById(rgWork.getCheckedRadioButtonId())).getText().toString()));
                bean.setP_corp_type(map.hashMap6.get(tvCorpType.getText().toString()));
                bean.setP_corp(text(R.id.et_universal_corp));
                bean.setRemark(text(R.id.et_universal_remark));
                Intent intent = new Intent(this, UniversalInsurance.class);
                // UniversalInsurance reads the bean back with getParcelableExtra under this same
                // key.
                intent.putExtra(UniversalInsurance.EXTRA_BEAN, bean);
                startActivity(intent);
                break;
        }
    }
}
