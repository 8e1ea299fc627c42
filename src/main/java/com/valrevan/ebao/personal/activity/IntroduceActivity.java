/*
 * Static screen that shows the introduction layout under the app-introduce title.
 */
package com.valrevan.ebao.personal.activity;

import android.os.Bundle;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;

/**
 * 应用介绍
 */
public class IntroduceActivity extends BaseActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_introduce);
	    // tvTitle comes from BaseActivity and is set only after setContentView has built the
	    // layout.
	    tvTitle.setText(R.string.app_introduce);
    }
}
