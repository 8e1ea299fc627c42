/*
 * Builds a header view from facpeople_top_view with an icon, a black title and a gray content
 * line. The attribute-set constructor reads the same FacPeopleItemView styleable as the plain row,
 * so XML sets the icon, title and second line through shared attributes. setViewInfo maps those to
 * the image, the title and the content. The single setters each replace one part after
 * construction and depend on init having bound the three views.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.jiamusi.res.Styleable;

public class FacPeopleTopItemView extends LinearLayout {

	private ImageView		  ivIcon;
	private TextView		  tvTitle;
	private TextView		  tvContent;
	private Context           mContext;
	
	public FacPeopleTopItemView(Context context) {
		super(context);
	}

	public FacPeopleTopItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		mContext = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.facpeople_top_view, this, true);
		ivIcon = (ImageView) findViewById(R.id.img_icon);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContent = (TextView)findViewById(R.id.tv_content);
		
		tvTitle.setTextColor(getResources().getColor(R.color.module_title_black));
		
		tvContent.setTextColor(getResources().getColor(R.color.module_title_gray));		
		

		// Index 2, the English module name, becomes the gray content text here. A missing icon
		// attribute gives resource id 0, with no launcher-icon fallback.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.FacPeopleItemView);

		// attribute indices: 0 icon, 1 module name, 2 english module name
		int imageId = typedArray.getResourceId(0, 0);
		String moduleName = typedArray.getString(1);
		String moduleEN = typedArray.getString(2);
		typedArray.recycle();
		
		setViewInfo(moduleName, moduleEN, imageId);
	}

	public void setViewTitle(String moduleName) {
		tvTitle.setText(moduleName);
	}
	
	public void setViewIcon(int id) {
		ivIcon.setImageResource(id);
	}
	public void setViewContent(String content) {
		tvContent.setText(content);
	}
	
	public void setViewInfo(String moduleName, String moduleEN, int imageId) {

		tvTitle.setText(moduleName);
		ivIcon.setImageResource(imageId);
		tvContent.setText(moduleEN);
	}
}
