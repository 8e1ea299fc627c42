/*
 * Menu screen that lists eleven chronic-disease rows under a fixed title. Each row is a clickable
 * layout found by id and wired to this activity's click handler. A tap on any row starts
 * DetailsActivity with an intent that carries no extras, so every row leads to the same screen in
 * the same state.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;

public class TotalDiseaseInfoIntroductionActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * One field per row. They are only used in initView, where each is looked up from the layout
	 * and given this activity as its click listener.
	 */
	private RelativeLayout rl_disease1, rl_disease2, rl_disease3, rl_disease4, rl_disease5,rl_disease6,rl_disease7, rl_disease8,rl_disease9,
	rl_disease10,rl_disease11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hall_diseaseintroduction);
		initView();
	}

	private void initView() {
		tvTitle.setText("慢性病范围及药品说明");
		// Each lookup is followed at once by setOnClickListener, so all eleven row ids must exist
		// in activity_hall_diseaseintroduction.
		rl_disease1 = (RelativeLayout) findViewById(R.id.rl_disease1);
		rl_disease1.setOnClickListener(this);
		rl_disease2 = (RelativeLayout) findViewById(R.id.rl_disease2);
		rl_disease2.setOnClickListener(this);
		rl_disease3 = (RelativeLayout) findViewById(R.id.rl_disease3);
		rl_disease3.setOnClickListener(this);
		rl_disease4 = (RelativeLayout) findViewById(R.id.rl_disease4);
		rl_disease4.setOnClickListener(this);
		rl_disease5 = (RelativeLayout) findViewById(R.id.rl_disease5);
		rl_disease5.setOnClickListener(this);
		rl_disease6 = (RelativeLayout) findViewById(R.id.rl_disease6);
		rl_disease6.setOnClickListener(this);
		rl_disease7 = (RelativeLayout) findViewById(R.id.rl_disease7);
		rl_disease7.setOnClickListener(this);
		rl_disease8 = (RelativeLayout) findViewById(R.id.rl_disease8);
		rl_disease8.setOnClickListener(this);
		rl_disease9 = (RelativeLayout) findViewById(R.id.rl_disease9);
		rl_disease9.setOnClickListener(this);
		rl_disease10 = (RelativeLayout) findViewById(R.id.rl_disease10);
		rl_disease10.setOnClickListener(this);
		rl_disease11 = (RelativeLayout) findViewById(R.id.rl_disease11);
		rl_disease11.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The eleven cases differ only in the row id they match. Each one builds a new plain
		// intent to DetailsActivity.
		switch (v.getId()) {
		case R.id.rl_disease1:
			Intent intent1 = new Intent(this, DetailsActivity.class);
			startActivity(intent1);
			break;
		case R.id.rl_disease2:
			Intent intent2 = new Intent(this, DetailsActivity.class);
			startActivity(intent2);
			break;
		case R.id.rl_disease3:
			Intent intent3 = new Intent(this, DetailsActivity.class);
			startActivity(intent3);
			break;
		case R.id.rl_disease4:
			Intent intent4 = new Intent(this, DetailsActivity.class);
			startActivity(intent4);
			break;
		case R.id.rl_disease5:
			Intent intent5 = new Intent(this, DetailsActivity.class);
			startActivity(intent5);
			break;
		case R.id.rl_disease6:
			Intent intent6 = new Intent(this, DetailsActivity.class);
			startActivity(intent6);
			break;
		case R.id.rl_disease7:
			Intent intent7 = new Intent(this, DetailsActivity.class);
			startActivity(intent7);
			break;
		case R.id.rl_disease8:
			Intent intent8 = new Intent(this, DetailsActivity.class);
			startActivity(intent8);
			break;
		case R.id.rl_disease9:
			Intent intent9 = new Intent(this, DetailsActivity.class);
			startActivity(intent9);
			break;
		case R.id.rl_disease10:
			Intent intent10 = new Intent(this, DetailsActivity.class);
			startActivity(intent10);
			break;
		case R.id.rl_disease11:
			Intent intent11 = new Intent(this, DetailsActivity.class);
			startActivity(intent11); 
			break;

		// Views that are not one of the eleven rows fall through here, and nothing is started.
		default:
			break;
		}
	}
}
