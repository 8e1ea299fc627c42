/*
 * Outer adapter with one row per FilterGroup. Each row shows the group's code as a title and a
 * NoScrollGridView bound to that group's child adapter, built in setData. On every bind, getView
 * pushes the current index, the row position and the listener into that row's child adapter. The
 * static mGridView keeps the first grid bound after construction, and the child items measure
 * their width against it.
 */
package com.valrevan.ebao.view.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.NoScrollGridView;
import com.valrevan.ebao.view.filter.listener.FilterDoubleClickListener;
import com.valrevan.ebao.view.filter.model.FilterGroup;

import java.util.ArrayList;

public class FilterDoubleViewAdapter extends BaseAdapter {
	/**
	 * Static and shared by all child adapters' MyText views, which read its measured width and
	 * padding. The constructor clears it and getView fills it.
	 */
	public static GridView mGridView;
	private ArrayList<FilterGroup> mData = new ArrayList<FilterGroup>();
	private ArrayList<FilterDoubleViewChildAdapter> mChildAdapters = new ArrayList<FilterDoubleViewChildAdapter>();
	private FilterDoubleClickListener mListener;
	private Context mContext;
	private LayoutInflater mInflater;
	private int index;
	
	public FilterDoubleViewAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mGridView = null;
	}

	public void setData(ArrayList<FilterGroup> datas) {
		mData.clear();
		mData.addAll(datas);
		// New child adapters start with selection 0, so a new data set resets every group's
		// selection.
		mChildAdapters.clear();
		final int size = datas.size();
		for (int i = 0; i < size; i++) {
			FilterDoubleViewChildAdapter mChildAdapter = new FilterDoubleViewChildAdapter(mContext, datas.get(i).getChildren());
			mChildAdapters.add(mChildAdapter);
		}
	}

	public ArrayList<FilterDoubleViewChildAdapter> getAllChildAdapters() {
		return mChildAdapters;
	}
	
	public void setOnClickFilterDoubleListItem(FilterDoubleClickListener listener) {
		mListener = listener;
	}
	public void setIndex(int index) {
		this.index = index;
	}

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
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_filter_double, null);
			vh.title = (TextView) convertView.findViewById(R.id.double_filter_title);
			vh.gridView = (NoScrollGridView) convertView.findViewById(R.id.double_filter_gridview);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Only the first grid bound is kept, and its width sizes the items of every row.
		if (mGridView == null)
			mGridView = vh.gridView;
		
		vh.title.setText(mData.get(position).getCode());
		
		// The row position indexes mChildAdapters directly, because setData fills it in the same
		// order as mData.
		FilterDoubleViewChildAdapter childAdapter = mChildAdapters.get(position);
		childAdapter.setIndex(index);
		childAdapter.setParentPosition(position);
		childAdapter.setOnClickFilterDoubleListItem(mListener);
		vh.gridView.setAdapter(childAdapter);
		childAdapter.notifyDataSetChanged();
		return convertView;
	}
	
	
	class ViewHolder {
		TextView title;
		NoScrollGridView gridView;
	}

}
