/*
 * Adapter whose rows are TextViews built in code, reusing a recycled row when the list view offers
 * one.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One text row per phone number, for the phone list dialog.
 */
public class RelationAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mList;

	public RelationAdapter(Context context, List<String> list) {
		mContext = context;
		// The list is kept by reference, so changing it and then notifying the adapter changes the
		// rows.
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(mContext);
			// 12 dp is scaled by density and truncated, so density 2.75 gives 33 px. Padding and
			// the 16 sp text size are set only when a row is created, because recycled rows
			// already carry them.
			int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
			textView.setPadding(padding, padding, padding, padding);
			textView.setTextSize(16);
		}
		textView.setText(mList.get(position));
		return textView;
	}
}
