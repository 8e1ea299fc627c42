/*
 * Shows the complaint notice screen, where tapping the bottom layout opens
 * ComplainReportEditActivity; the layout, click listener and title are set before super.onCreate
 * runs.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;

public class ComplainReportNoticeActivity extends BaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hall_total_complain_notice);

        findViewById(R.id.layout_bottom).setOnClickListener(this);
        tvTitle.setText("投诉须知");
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, ComplainReportEditActivity.class));
    }
}
