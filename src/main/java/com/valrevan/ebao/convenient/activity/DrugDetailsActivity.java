/*
 * Shows the details of one catalogue item, a drug, material or diagnosis/treatment item, chosen by
 * the "jump_flag" extra. onCreate picks the layout for that flag, binds the matching TextViews,
 * and requests the item's details by the doc_id extra through FindService. On a successful
 * response the details are displayed and saved in the local database under doc_id; on any non-zero
 * code the saved copy for that doc_id is loaded and shown instead.
 */
package com.valrevan.ebao.convenient.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import cn.valrevan.app.find.FindActions;
import cn.valrevan.app.find.FindRequests;
import cn.valrevan.app.find.FindService;
import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.sql.DaoManager;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.micat.dto.MiCatDetailDTO;

/**
 * 药品详情界面
 */
public class DrugDetailsActivity extends BaseActivity
{
	/**
	 * Intent extra key for the item id; sendDetailRequest reads it.
	 */
	public static String DOC_ID = "doc_id";

	private String doc_id;

	/**
	 * 跳转标记，用于区分是哪个类别的列表点击进入的详情
	 */
	public static final int DRUG_FLAG = 1;
	public static final int MATERIAL_FLAG = 2;
	public static final int DIAGNOSIS_FLAG = 3;

	/**
	 * Drug views; only the group matching intExtra is bound, the other two groups stay null.
	 */
	private TextView tvMiItemName, tvMiItemCode, tvTypeValue, tvForm, tvRemark, tvMiItemLvlValue;
	/**
	 * Diagnosis/treatment views.
	 */
	private TextView tvMiItemName1, tvMiItemCode1, tvTypeValue1, tvUnit, tvSign, mTvDiagnosisLimit;
	/**
	 * Material views.
	 */
	private TextView tvMiItemName2, tvMiItemCode2, tvTypeValue2, tvMiItemLvlValue2, mTvLimit;
	private int intExtra;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		intExtra = getIntent().getIntExtra("jump_flag", 0);
		// A flag of DRUG_FLAG, a missing flag (default 0) or any other value loads the drug
		// layout.
		if(intExtra == DIAGNOSIS_FLAG) {
			setContentView(R.layout.activity_diagnosis_details);
		} else if(intExtra == MATERIAL_FLAG){
			setContentView(R.layout.activity_material_details);
		} else {
			setContentView(R.layout.activity_drugs_details);
		}
		initView();
		sendDetailRequest();

	}

	private void initView()
	{
		// Binds only the views of the selected layout; for a flag outside the three constants no
		// views are bound and no title is set.
		switch (intExtra)
		{
		case DRUG_FLAG:
			tvTitle.setText("药品详情");
			tvMiItemName = (TextView)findViewById(R.id.tv_drug_miItemName);
			tvMiItemCode = (TextView)findViewById(R.id.tv_drug_miItemCode);
			tvTypeValue = (TextView)findViewById(R.id.tv_drug_TypeValue);
			tvForm = (TextView)findViewById(R.id.tv_drug_Form);
			tvRemark = (TextView)findViewById(R.id.tv_drug_remark);
			tvMiItemLvlValue = (TextView)findViewById(R.id.tv_drug_miItemLvlValue);
			break;
		case MATERIAL_FLAG:
			tvTitle.setText("材料详情");
			tvMiItemName2 = (TextView)findViewById(R.id.tv_material_miItemName);
			tvMiItemCode2 = (TextView)findViewById(R.id.tv_material_miItemCode);
			tvTypeValue2 = (TextView)findViewById(R.id.tv_material_TypeValue);
			tvMiItemLvlValue2 = (TextView)findViewById(R.id.tv_material_miItemLvlValue);
			mTvLimit = (TextView)findViewById(R.id.tv_material_limit);
			break;
		case DIAGNOSIS_FLAG:
			tvTitle.setText("诊疗详情");
			tvMiItemName1 = (TextView)findViewById(R.id.tv_diagnosis_miItemName);
			tvMiItemCode1 = (TextView)findViewById(R.id.tv_diagnosis_miItemCode);
			tvTypeValue1 = (TextView)findViewById(R.id.tv_diagnosis_TypeValue);
			tvUnit = (TextView)findViewById(R.id.tv_diagnosis_unit);
			tvSign = (TextView)findViewById(R.id.tv_diagnosis_sign);
			mTvDiagnosisLimit = (TextView) findViewById(R.id.tv_diagnosis_limit);
			break;
		}

	}

	@Override
	public void finishCallBack(String action, String code, Object data, String... httpMsg)
	{
		// Any non-zero code, for whatever action, falls back to the local copy.
		if("0".equals(code))
		{
			if(FindActions.getMicatDetail.equals(action))
			{
				loadDetailData((MiCatDetailDTO)data);

				// Saves the response under doc_id so loadDataFromDb can show it when a later
				// request fails.
				DaoManager.getInstance(this).saveMicatDetail((MiCatDetailDTO)data, doc_id);
			}
		}
		else
		{
			loadDataFromDb();
		}
	}

	protected void sendDetailRequest()
	{
		// Also sets doc_id, which the save and the database lookup both use as their key, so this
		// must run before any callback arrives.
		doc_id = getIntent().getExtras().getString(DOC_ID);
		FindService instance = FindService.getInstance();
		JsonParams param = FindRequests.buildMiCatDetailRequest(doc_id);
		// Registers before sending so the response reaches finishCallBack.
		instance.register(this);
		instance.sendRequest(param, FindActions.getMicatDetail);
	}

	private void loadDetailData(MiCatDetailDTO data)
	{
		// A null detail, such as a cache miss, leaves the views unchanged.
		if(data != null)
		{
			if(intExtra == DRUG_FLAG)
			{
				Log.i("obj",data.toString());
				tvMiItemName.setText(StringUtil.toDisplayText(data.getMiItemName()));
				tvTypeValue.setText(StringUtil.toDisplayText(data.getDrugTypeValue()));
				tvForm.setText(StringUtil.toDisplayText(data.getDrugForm()));
				tvMiItemCode.setText(StringUtil.toDisplayText(data.getMiItemCode()));
				tvRemark.setText(StringUtil.toDisplayText(data.getRemark()));
				tvMiItemLvlValue.setText(StringUtil.toDisplayText(data.getMiItemLvlValue()));
			}
			else if(intExtra == DIAGNOSIS_FLAG){
				tvMiItemName1.setText(StringUtil.toDisplayText(data.getMiItemName()));
				tvMiItemCode1.setText(StringUtil.toDisplayText(data.getMiItemCode()));
				tvTypeValue1.setText(StringUtil.toDisplayText(data.getMiChrgTypeValue()));
				tvUnit.setText(StringUtil.toDisplayText(data.getUnit()));
				tvSign.setText(StringUtil.toDisplayText(data.getSpeDiagFlagValue()));
				// The price limit is formatted as an amount, and formatAmountOrDash is used
				// instead of toDisplayText for this field.
				mTvDiagnosisLimit.setText(AmountFormatUtil.formatAmountOrDash(data.getPriceMax()));
			} else if(intExtra == MATERIAL_FLAG){
				tvMiItemName2.setText(StringUtil.toDisplayText(data.getMiItemName()));
				tvMiItemCode2.setText(StringUtil.toDisplayText(data.getMiItemCode()));
				tvTypeValue2.setText(StringUtil.toDisplayText(data.getMiChrgTypeValue()));
				tvMiItemLvlValue2.setText(StringUtil.toDisplayText(data.getMiItemLvlValue()));
				mTvLimit.setText(AmountFormatUtil.formatAmountOrDash(data.getPriceMax()));
			}
		}
	}

	private void loadDataFromDb()
	{
		// Returns whatever was last saved for this doc_id.
		MiCatDetailDTO micatDetail = DaoManager.getInstance(this).loadMicatDetail(doc_id);// 设置缓存数据
		loadDetailData(micatDetail);
	}

}
