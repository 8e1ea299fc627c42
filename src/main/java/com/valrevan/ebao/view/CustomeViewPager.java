/*
 * A ViewPager that reports every child as unable to scroll, so horizontal drags over scrollable
 * children are still taken by the pager.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CustomeViewPager extends ViewPager {

	public CustomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomeViewPager(Context context) {
		super(context);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		return false;
	}

}
