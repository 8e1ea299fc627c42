/*
 * A two-level filter panel that inflates a layout holding a list of groups plus reset and complete
 * buttons. Data, the caller's index and the click listener are passed down to
 * FilterDoubleViewAdapter, which builds one grid child adapter per group. Reset and complete taps
 * go straight to the listener, so a listener must be set before either button is tapped.
 * clickReset only moves every group's selection back to position 0 and does not call the listener.
 */
package com.valrevan.ebao.view.filter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.filter.listener.FilterDoubleClickListener;
import com.valrevan.ebao.view.filter.adapter.FilterDoubleViewAdapter;
import com.valrevan.ebao.view.filter.adapter.FilterDoubleViewChildAdapter;
import com.valrevan.ebao.view.filter.model.FilterGroup;

import java.util.ArrayList;

public class FilterDoubleListView extends LinearLayout implements View.OnClickListener{
	private Context mContext;
	private ListView mListView;
	private FilterDoubleViewAdapter mDoubleViewAdapter;
	private FilterDoubleClickListener mListener;
	private ArrayList<FilterGroup> mDoubObjs = new ArrayList<FilterGroup>();
	private TextView mReset,mComplete;
	public FilterDoubleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilterDoubleListView(Context context) {
		super(context);
		init(context);
	}

	public void setOnClickFilterDoubleListItem(FilterDoubleClickListener listener) {
		mListener = listener;
		mDoubleViewAdapter.setOnClickFilterDoubleListItem(mListener);
	}
	public void setIndex(int index){
		mDoubleViewAdapter.setIndex(index);
	}

	/**
	 * The adapter's setData rebuilds every child adapter, so any earlier selection in the groups
	 * is lost.
	 */
	public void setDoubleFilterData(ArrayList<FilterGroup> mInterObjs) {
		mDoubObjs.clear();
		mDoubObjs.addAll(mInterObjs);
		mDoubleViewAdapter.setData(mInterObjs);
		mDoubleViewAdapter.notifyDataSetChanged();
	}
	
	
	
	private void init(Context context) {
		mContext = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_filter_double, this, true);
		mListView = (ListView) findViewById(R.id.filter_listView_double);
		mDoubleViewAdapter = new FilterDoubleViewAdapter(mContext);
		mListView.setAdapter(mDoubleViewAdapter);
		
		mReset = (TextView) findViewById(R.id.filter_double_resetTv);
		mReset.setOnClickListener(this);
		mComplete = (TextView) findViewById(R.id.filter_double_completeTv);
		mComplete.setOnClickListener(this);
	}
	/**
	 * The AT_MOST spec caps the height without forcing it. For example, a 1920px display gives at
	 * most 1280px. The cast means the context must be an Activity.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度最多为屏幕高度的三分之二
		int height = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight() * 2 / 3;
		height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, height);
	}

	@Override
	public void onClick(View v) {
		if (mReset.getId() == v.getId()) {
			mListener.onClickReset();
		} else if (mComplete.getId() == v.getId()) {
			mListener.onClickComplete();
		}
	}
	/**
	 * Position 0 is the shortest value in each group, because the child lists are sorted by length
	 * and blank padding never comes first.
	 */
	public void clickReset(){
		ArrayList<FilterDoubleViewChildAdapter> adpaters = mDoubleViewAdapter.getAllChildAdapters();
		for (FilterDoubleViewChildAdapter filterDoubleViewChildAdapter : adpaters) {
			filterDoubleViewChildAdapter.setSelectPosition(0);
		}
	}
}
