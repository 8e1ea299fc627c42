/*
 * Web page screen whose title comes from the "title" intent extra; its browsing behaviour is
 * inherited from BrowserActivity.
 */
package com.valrevan.ebao.personal.activity;

import android.os.Bundle;

import com.valrevan.ebao.base.BrowserActivity;

/**
 *  使用帮助
 */
public class HelpActivity extends BrowserActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		tvTitle.setText(getIntent().getStringExtra("title"));
	    intWebClient();
    }
	
	/**
	 * The body is empty, so the call in onCreate adds no web-client setup of its own.
	 */
	@Override
	protected void intWebClient() {
	}	
}
