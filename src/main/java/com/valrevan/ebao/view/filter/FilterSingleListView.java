/*
 * Shows one list of filter choices inside a height-capped panel and colours the picked row.
 * setFilterData copies choices into mData, which the inner adapter reads. selectPos, which the
 * adapter also reads, decides which row gets the selected colour. A tap stores the row in
 * selectPos, redraws every row and, if a listener is set, reports the panel index from setIndex,
 * the row and its FilterItem. setFirstSelection moves the highlight back to row 0 without
 * reporting anything.
 */
package com.valrevan.ebao.view.filter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.filter.listener.FilterSingleClickListener;
import com.valrevan.ebao.view.filter.model.FilterItem;

import java.util.ArrayList;

/**
 * Filter panel with one list of choices; the picked row is highlighted and reported with this
 * panel's index.
 */
public class FilterSingleListView extends LinearLayout implements AdapterView.OnItemClickListener {
	/**
	 * Used for inflation, for resources and in onMeasure, which casts it to Activity, so this view
	 * must be created with an Activity context.
	 */
	private Context mContext;
	private ListView mListView;
	private SingleAdapter mAdapter;
	private FilterSingleClickListener mListener;
	private ArrayList<FilterItem> mData = new ArrayList<FilterItem>();
	/**
	 * Stays 0 until setIndex is called, so panels that are never given an index all report index
	 * 0.
	 */
	private int index;
	/**
	 * setFilterData leaves this unchanged, so after new data the old row number stays highlighted;
	 * if it is now past the end, no row is highlighted.
	 */
	private int selectPos = 0;

	public FilterSingleListView(Context context) {
		super(context);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_filter_single, this, true);
		mListView = (ListView) findViewById(R.id.filter_listView_single);
		mAdapter = new SingleAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setOnClickFilterSingleListItem(FilterSingleClickListener listener) {
		mListener = listener;
	}

	/**
	 * Copies the items, since callers refill and pass the same list again.
	 */
	public void setFilterData(ArrayList<FilterItem> data) {
		mData.clear();
		mData.addAll(data);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Highlights row 0 without calling the listener.
	 */
	public void setFirstSelection() {
		selectPos = 0;
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectPos = position;
		// Redraws all rows so the previous pick loses its colour while the new one gains it.
		mAdapter.notifyDataSetChanged();
		// With no listener the highlight still moves; only the report is skipped.
		if (mListener != null) {
			mListener.onClickFilterSingeItem(index, position, mData.get(position));
		}
	}

	/**
	 * Same cap as FilterDoubleListView: at most two thirds of the display height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer arithmetic: a 1920-pixel display gives 1920 * 2 / 3 = 1280, and AT_MOST still
		// lets a short list measure smaller than that.
		int height = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight() * 2 / 3;
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
	}

	class SingleAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are cast straight to TextView, so the root of item_filter_single must
			// be a TextView.
			TextView text = (TextView) convertView;
			if (text == null) {
				text = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_filter_single, parent, false);
			}
			text.setText(mData.get(position).getValue());
			// The colour is set on every bind because a recycled row keeps the colour of the row
			// it last showed.
			text.setTextColor(mContext.getResources().getColor(
					position == selectPos ? R.color.select_filter_color : R.color.default_filter_color));
			return text;
		}
	}
}
