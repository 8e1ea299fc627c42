/*
 * Shows a full-screen popup grid of recent years below an anchor view and reports the tapped year
 * to a listener. Both constructors share init, which inflates the popup content, fills yearList
 * counting back from the current year, builds the grid and its YearsAdapter, then creates the
 * window; the order matters because the adapter reads yearList and the window wraps the inflated
 * view. currentYearPosition links the calls: the setters or a tap store it, and showPopupWindow
 * hands it to the adapter so that year is drawn blue. Tapping a year, the popup background or
 * outside the popup dismisses it.
 */
package com.valrevan.ebao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.DateUtil;

import java.util.Calendar;

public class YearsPicker implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Context mContext;
	private SupportPopupWindow popuwindow;
	private GridView gridLayout;
	private View popuContentView;
	private LayoutInflater inflater;
	private int currentYearPosition;
	private OnYearsSelectedListener selectLisenter;
	private YearsAdapter adapter;
	private String[] yearList;
	private int curYear;
	/**
	 * Text of the last tapped year; null until the first tap.
	 */
	public String curSelectYear;

	public interface OnYearsSelectedListener {
		void onYearsSelected(String year);
	}

	/**
	 * Defaults to three years: the current one and the two before it.
	 */
	public YearsPicker(Context context, OnYearsSelectedListener yearsLisenter) {
		init(context, 3, yearsLisenter);
	}

	public YearsPicker(Context context, int count, OnYearsSelectedListener yearsLisenter) {
		init(context, count, yearsLisenter);
	}

	private void init(Context context, int count, OnYearsSelectedListener yearsLisenter) {
		this.mContext = context;
		this.selectLisenter = yearsLisenter;
		this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popuContentView = inflater.inflate(R.layout.popu_years_picker, null);
		// A click on the popup background rather than on a grid item dismisses the popup through
		// onClick.
		popuContentView.setOnClickListener(this);
		setYears(count);
		initGridLayout();
		initPopuWindow();
		initTime();
	}

	private void initGridLayout() {
		gridLayout = (GridView) popuContentView.findViewById(R.id.filter_grid);
		gridLayout.setFocusableInTouchMode(true);
		gridLayout.setFocusable(true);
		gridLayout.setOnItemClickListener(this);
		adapter = new YearsAdapter(mContext, R.layout.popu_years_picker_item, R.id.textview, yearList);
		gridLayout.setAdapter(adapter);
		gridLayout.setSelection(currentYearPosition);
		setGridViewMaxHight();
	}

	private void initTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, 0);
		curYear = calendar.get(Calendar.YEAR);
	}

	/**
	 * Caps the grid at four item heights once it holds more than four years, measuring the first
	 * item unconstrained; items 48px tall give a 192px grid. With four or fewer years the layout
	 * height is left alone.
	 */
	private void setGridViewMaxHight() {
		if (gridLayout.getAdapter().getCount() > 4) {
			View itemView = gridLayout.getAdapter().getView(0, null, gridLayout);
			itemView.measure(0, 0);
			int itemHeight = itemView.getMeasuredHeight();
			ViewGroup.LayoutParams layoutParams = gridLayout.getLayoutParams();
			layoutParams.height = itemHeight * 4;
			((ViewGroup.MarginLayoutParams) layoutParams).setMargins(10, 10, 10, 10);
			gridLayout.setLayoutParams(layoutParams);
		}
	}

	private void initPopuWindow() {
		// mContext must be an Activity; the popup spans the whole display width and height.
		int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
		int hight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
		popuwindow = new SupportPopupWindow(popuContentView, width, hight);
		popuwindow.setAnimationStyle(R.style.PopupWindowAnimation);
		popuwindow.setFocusable(true);
		popuwindow.setOutsideTouchable(true);
		// Setting a background together with outside-touchable lets touches outside the popup
		// dismiss it.
		popuwindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Fills yearList newest first: with count 3 and current year Y it holds Y, Y-1, Y-2 as
	 * strings; a negative count makes the array creation throw.
	 */
	private void setYears(int count) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, 0);
		int year = calendar.get(Calendar.YEAR);
		yearList = new String[count];
		for (int i = 0; i < yearList.length; i++) {
			yearList[i] = (year - i) + "";
		}
	}

	/**
	 * Acts as a toggle: calling again while the popup is showing dismisses it instead.
	 */
	public void showPopupWindow(View anchor) {
		if (!popuwindow.isShowing()) {
			// Pushes the stored position to the adapter before showing, so a position set through
			// the setters takes effect here.
			adapter.setSelected(currentYearPosition);
			popuwindow.showAsDropDown(anchor, 0, 0);
		} else {
			popuwindow.dismiss();
		}
	}

	public void dismissPopupWindow() {
		if (popuwindow.isShowing()) {
			popuwindow.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The year comes from the clicked row's text, and the position is kept so the next show
		// highlights the same row.
		view.setSelected(true);
		TextView textView = (TextView) view;
		curSelectYear = textView.getText().toString();
		selectLisenter.onYearsSelected(curSelectYear);
		currentYearPosition = position;
		dismissPopupWindow();
	}

	@Override
	public void onClick(View v) {
		dismissPopupWindow();
	}

	/**
	 * Passes the input through DateUtil.getYear before matching; if nothing matches the position
	 * stays -1 and no row is highlighted on the next show.
	 */
	public void setCurrentYearPosition(String y) {
		currentYearPosition = -1;
		y = DateUtil.getYear(y);
		for (int i = 0; i < yearList.length; i++) {
			if (yearList[i].equals(y)) {
				currentYearPosition = i;
				break;
			}
		}
	}
	/**
	 * Same search, but the string must already equal a year entry exactly.
	 */
	public void setStatementsCurrentYearPosition(String y) {
		currentYearPosition = -1;
		for (int i = 0; i < yearList.length; i++) {
			if (yearList[i].equals(y)) {
				currentYearPosition = i;
				break;
			}
		}
	}

	class YearsAdapter extends ArrayAdapter<String> {

		/**
		 * Starts at 0, so the newest year is highlighted until setSelected runs.
		 */
		int nowpos;

		public YearsAdapter(Context context, int resource,
				int textViewResourceId, String[] objects) {
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// Only the row at nowpos turns blue; every other row, recycled ones included, is reset
			// to gray.
			if (nowpos == position) {
				((TextView) v).setTextColor(mContext.getResources().getColor(R.color.color_blue_009eef));
			} else {
				((TextView) v).setTextColor(mContext.getResources().getColor(R.color.module_title_gray));
			}
			return v;
		}

		public void setSelected(int pos) {
			nowpos = pos;
			notifyDataSetChanged();
		}
	}
}
