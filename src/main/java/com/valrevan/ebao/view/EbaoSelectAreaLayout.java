/*
 * Draws a three-level area header of province, city and county labels, with an underline under the
 * selected level. Label taps and setAreaTitle both go through changeStatus, which stores the
 * level, sets that label's text, highlights it in blue, shows the next label once the text differs
 * from its placeholder string, and then calls the listener. The underline is placed again from
 * selectType on every layout pass.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;

/**
 * 
 * 地区选择器头部布局，包含省市区三级
 */
public class EbaoSelectAreaLayout extends RelativeLayout{
	
	/**默认 选择省份*/
	public static final int DEFAULT_PROVINCE = 1;
	/**默认 选择市/州*/
	public static final int DEFAULT_CITY = 2;
	/**默认 选择市区县*/
	public static final int DEFAULT_COUNTRY = 3;
	/**
	 * The selected level, one of the DEFAULT_ constants; setLineLocation reads it to place the
	 * underline.
	 */
	private int selectType = DEFAULT_PROVINCE;
	
	private TextView mTvProvince,mTvCity,mTvCountry;
	private View mLineView;
	private AreaSelectListener listener;
	
	private Context context;
	
	public EbaoSelectAreaLayout(Context c) {
		super(c);
		context = c;
		initView();
	}
	
	public EbaoSelectAreaLayout(Context c, AttributeSet attrs) {
		super(c, attrs);
		context = c;
		initView();
	}
	
	private void initView(){
		View view = LayoutInflater.from(context).inflate(R.layout.area_selector_title, this, true);
		mTvProvince = (TextView) view.findViewById(R.id.area_selector_province);
		mTvCity = (TextView) view.findViewById(R.id.area_selector_city);
		mTvCountry = (TextView) view.findViewById(R.id.area_selector_country);
		mLineView = (View) view.findViewById(R.id.view_area_line);
		setListener();
		
		// Only the province label is visible at first; changeStatus shows the city and county
		// labels later.
		mTvProvince.setVisibility(VISIBLE);
		mTvCity.setVisibility(GONE);
		mTvCountry.setVisibility(GONE);
	}
	
	/**
	 * 设置监听地区选择的接口  该接口会在地区变化是执行
	 * @param listener AreaSelectListener接口的实现
	 */
	public void setAreaTitleListener(AreaSelectListener listener){
		this.listener = listener;
	}
	
	/**
	 * 设置显示当前位置的文本内容
	 * @param selectType  具体位置
	 * @param text	要显示的文本内容
	 */
	public void setAreaTitle(int selectType,String text){
		// Null or empty text is ignored, so neither the label nor the listener is touched.
		if(!TextUtils.isEmpty(text)){
			changeStatus(selectType, text);
		}
	}
	
	private void setListener(){
		mTvProvince.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap sends the label's own current text back, so it only moves the selection
				// and highlight and notifies the listener.
				changeStatus(DEFAULT_PROVINCE,mTvProvince.getText().toString());
			}
		});
		
		mTvCity.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeStatus(DEFAULT_CITY, mTvCity.getText().toString());
			}
		});
		
		mTvCountry.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeStatus(DEFAULT_COUNTRY, mTvCountry.getText().toString());
			}
		});
	}
	
	/**
	 * 地区选择变化监听接口
	 *
	 */
	public interface AreaSelectListener{
		/**
		 * 
		 * 当选择项修改时回调的方法
		 * @param selectType 
		 * 
		 */
		public void onAreaSelected(int selectType);
	}
	
	private void changeStatus(int type,String str){
		selectType = type;
		switch (selectType) {
		case DEFAULT_PROVINCE:
			mTvProvince.setText(str);
			// The placeholder text hides both deeper labels; any other text shows the city label
			// and leaves the county label's visibility as it was.
			if(context.getString(R.string.select_province).equals(str)){
				mTvCity.setVisibility(GONE);
				mTvCountry.setVisibility(GONE);
			}else{
				mTvCity.setVisibility(VISIBLE);
			}
			mTvProvince.setTextColor(context.getResources().getColor(R.color.color_blue_009eef));
			mTvCity.setTextColor(context.getResources().getColor(R.color.black));
			mTvCountry.setTextColor(context.getResources().getColor(R.color.black));
			break;

		case DEFAULT_CITY:
			mTvCity.setText(str);
			// Here the placeholder hides only the county label.
			if(context.getString(R.string.select_city).equals(str)){
				mTvCountry.setVisibility(GONE);
			}else{
				mTvCountry.setVisibility(VISIBLE);
			}
			mTvProvince.setTextColor(context.getResources().getColor(R.color.black));
			mTvCity.setTextColor(context.getResources().getColor(R.color.color_blue_009eef));
			mTvCountry.setTextColor(context.getResources().getColor(R.color.black));
			break;
			
		// The county is the last level, so no visibility changes here.
		case DEFAULT_COUNTRY:
			mTvCountry.setText(str);
			mTvProvince.setTextColor(context.getResources().getColor(R.color.black));
			mTvCity.setTextColor(context.getResources().getColor(R.color.black));
			mTvCountry.setTextColor(context.getResources().getColor(R.color.color_blue_009eef));
			break;
		}
		// The listener also fires for a type outside the three constants; then no label changes,
		// but selectType is still stored.
		if(listener != null){
			listener.onAreaSelected(selectType);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs after super, so this horizontal place overrides the one RelativeLayout gave the
		// line, while the top from that pass is kept.
		setLineLocation();
	}
	
	/**
	 * The left edges assume the labels sit side by side from x 0 in the order province, city,
	 * county. For example, with a province label 120 px wide and a city label 100 px wide with 8
	 * px padding on each side, selecting the city gives a line from 128 to 212.
	 */
	private void setLineLocation(){
		switch (selectType) {
		case DEFAULT_PROVINCE:
			int width = mTvProvince.getMeasuredWidth() - mTvProvince.getPaddingLeft() - mTvProvince.getPaddingRight(); 
			int left = mTvProvince.getPaddingLeft();
			int top = mLineView.getTop();
			int bottom = top + mLineView.getMeasuredHeight();
			mLineView.layout(left, top, left + width, bottom);
			break;
			
		case DEFAULT_CITY:
			width = mTvCity.getMeasuredWidth() - mTvCity.getPaddingLeft() - mTvCity.getPaddingRight(); 
			left = mTvCity.getPaddingLeft() + mTvProvince.getMeasuredWidth();
			top = mLineView.getTop();
			bottom = top + mLineView.getMeasuredHeight();
			mLineView.layout(left, top, left + width, bottom);
			break;
			
		case DEFAULT_COUNTRY:
			width = mTvCountry.getMeasuredWidth() - mTvCountry.getPaddingLeft() - mTvCountry.getPaddingRight(); 
			left = mTvCountry.getPaddingLeft() + mTvProvince.getMeasuredWidth() + mTvCity.getMeasuredWidth();
			top = mLineView.getTop();
			bottom = top + mLineView.getMeasuredHeight();
			mLineView.layout(left, top, left + width, bottom);
			break;
		}
	}
	
}
