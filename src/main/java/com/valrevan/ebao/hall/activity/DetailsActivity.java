/*
 * Shows a fixed page about chronic disease scope and drug notes, with only a layout and a title
 * and no input.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;

/**
 * 慢性病范围及药品说明详情，无参数
 */
public class DetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hall_disease_details);
		setTitle("慢性病范围及药品说明");
	}
}
