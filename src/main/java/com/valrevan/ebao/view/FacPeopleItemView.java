/*
 * Builds a list row from facpeople_common_item by turning its one TextView into an entry with an
 * icon on the left, the module title as text and a fixed arrow on the right. The two-argument
 * constructor reads the icon and title from the FacPeopleItemView styleable attributes in XML and
 * passes them to setViewInfo. The public setters later change the row and rely on init having
 * bound tvTitle.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.jiamusi.res.Styleable;

public class FacPeopleItemView extends LinearLayout {

	private TextView		  tvTitle;

	public FacPeopleItemView(Context context) {
		super(context);
	}

	public FacPeopleItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.facpeople_common_item, this, true);
		tvTitle = (TextView) findViewById(R.id.tv_moduleName);
		
		tvTitle.setTextColor(getResources().getColor(R.color.module_title_black));		
		tvTitle.setCompoundDrawablePadding(10);

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.FacPeopleItemView);

		// attribute indices: 0 icon, 1 module name, 2 english module name
		int imageId = typedArray.getResourceId(0, R.drawable.ic_launcher);
		String moduleName = typedArray.getString(1);
		String moduleEN = typedArray.getString(2);
		// Recycled only after all three values are read, because the array must not be used once
		// it is recycled.
		typedArray.recycle();
		
		setViewInfo(moduleName, moduleEN, imageId);
	}


	public void setViewTitle(String moduleName) {
		tvTitle.setText(moduleName);
	}
	
	public void setViewInfo(String moduleName, String moduleEN, int imageId) {

		tvTitle.setText(moduleName);
		Drawable drawable = getResources().getDrawable(imageId);
		
		Drawable drawable_right = getResources().getDrawable(R.drawable.account_icon_arrow);
		// The intrinsic-bounds variant gives each drawable its own size, so neither image needs a
		// setBounds call.
		tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, drawable_right, null);
	}
}
