/*
 * Child adapter for one group's grid. Items are sorted by value length, then addSortObj inserts
 * blank items around the values longer than MIN_TXT_LENGTH. Each item is a new MyText sized either
 * to the grid's inner width for long text or to a quarter of it for short text, and blank items
 * stay invisible. A tap highlights the item and reports the index, the parent position, the item
 * position and the item to the listener.
 */
package com.valrevan.ebao.view.filter.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.filter.TextLengthComparator;
import com.valrevan.ebao.view.filter.listener.FilterDoubleClickListener;
import com.valrevan.ebao.view.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.Collections;

public class FilterDoubleViewChildAdapter extends BaseAdapter {
	/**
	 * Values longer than this many characters count as long. Long values get the full grid width,
	 * while shorter ones get a quarter of it.
	 */
	private static final int MIN_TXT_LENGTH = 5;
	private ArrayList<FilterItem> mData = new ArrayList<FilterItem>();
	private FilterDoubleClickListener mListener;
	private Context mContext;
	private int defalutColor,selectColor,transColor;
	private int curSelPos = 0;
	private int index,parentPos;//parentPos 父级选择的位置
	private int textHeight = 0;
	

	public FilterDoubleViewChildAdapter(Context context, ArrayList<FilterItem> datas) {
		mContext = context;
		defalutColor = mContext.getResources().getColor(R.color.default_filter_color);
		selectColor = mContext.getResources().getColor(R.color.select_filter_color);
		transColor = mContext.getResources().getColor(R.color.transparentcolor);
		textHeight = (int) mContext.getResources().getDimension(R.dimen.filter_text_height);
		mData.clear();
		mData.addAll(datas);
		// Sorting must come before addSortObj, which treats every item after the first long one as
		// long as well.
		Collections.sort(mData, new TextLengthComparator());
		addSortObj();
	}

	/**
	 * Unlike the constructor, this neither sorts nor pads the list.
	 */
	public void setData(ArrayList<FilterItem> datas) {
		mData.clear();
		mData.addAll(datas);
	}
	
	/**
	 * The position counts blank padding entries too, since it indexes the padded mData.
	 */
	public void setSelectPosition(int pos) {
		curSelPos = pos;
		notifyDataSetChanged();
	}

	public void setOnClickFilterDoubleListItem(FilterDoubleClickListener listener) {
		mListener = listener;
	}
	public void setIndex(int index) {
		this.index = index;
	}

	public void setParentPosition(int pos) {
		parentPos = pos;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is built on each call and convertView is never reused.
		TextView text = new MyText(mContext);
		text.setText(mData.get(position).getValue());
		// Long texts wrap their width and short ones match the parent. Both use the
		// filter_text_height dimension.
		text.setLayoutParams(mData.get(position).getValue().length()>MIN_TXT_LENGTH?new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,textHeight):new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,textHeight));
		text.setGravity(Gravity.CENTER);
		text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				System.out.println("===double==filter===parentPos=="+parentPos+",,childPos==" + position+",,,index=="+index+",,,"+((FilterItem) getItem(position)).getValue());
				// The item is highlighted before the listener is told. The reported position
				// includes any blank items before it.
				setSelectPosition(position);
				if (mListener != null)
					mListener.onClickFilterDoubleItem(index,parentPos,position, (FilterItem) getItem(position));
			}
		});
		// Blank padding items are hidden but still take up their grid cell.
		if(mData.get(position).getValue().length()==0){
			text.setVisibility(View.INVISIBLE);
		}else{
			text.setVisibility(View.VISIBLE);
		}
		if(position==curSelPos){
			text.setTextColor(selectColor);
			text.setBackgroundResource(R.drawable.filter_double_checked);
		}else{
			text.setTextColor(defalutColor);
			text.setBackgroundResource(R.drawable.filter_double_default);
		}
		return text;
	}

	class MyText extends TextView {
		public MyText(Context context) {
			super(context);
		}
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// The grid's inner width is used. For example, a 400px grid with 20px padding on each
			// side gives 360px for long text and 90px (360/4) for short text. mGridView must
			// already be set when this runs.
			int w = FilterDoubleViewAdapter.mGridView.getMeasuredWidth()-FilterDoubleViewAdapter.mGridView.getPaddingLeft()-FilterDoubleViewAdapter.mGridView.getPaddingRight();
			if(getText().length()>MIN_TXT_LENGTH){
				w = MeasureSpec.makeMeasureSpec(w,MeasureSpec.getMode(widthMeasureSpec));
			}else{
				w = MeasureSpec.makeMeasureSpec(w/4,MeasureSpec.getMode(widthMeasureSpec));
			}
			super.onMeasure(w, heightMeasureSpec);
		}
	}
	
	/**
	 * 在长文字项前后插入空白项，用于分组显示
	 */
	private void addSortObj(){
		// Index of the first long value, or -1 if there is none. Because the list is sorted, every
		// value after it is long too.
		int fstLongPosition = -1;
		int size = mData.size();
		for(int i=0;i<size;i++){
			if(mData.get(i).getValue().length()>MIN_TXT_LENGTH){
				fstLongPosition = i;
				break;
			}
		}
		// With no long value, the list is left as it is.
		if(fstLongPosition>=0){
			ArrayList<FilterItem> fnlList = new ArrayList<FilterItem>();
			// The remainder of the first long index modulo 4 decides where blanks go. Cases 0 and
			// 2 put one blank after each long item. Case 1 puts two blanks after the first long
			// item and one after each later one.
			int mo = fstLongPosition%4;
			if(mo==0){
				for(int i=0;i<size;i++){
					fnlList.add(mData.get(i));
					if(i>=fstLongPosition){
						fnlList.add(new FilterItem("", ""));
					}
				}
			}else if(mo==1){
				for(int i=0;i<size;i++){
					fnlList.add(mData.get(i));
					if(i==fstLongPosition){
						fnlList.add(new FilterItem("", ""));
						fnlList.add(new FilterItem("", ""));
					}else{
						if(i>fstLongPosition){
							fnlList.add(new FilterItem("", ""));
						}
					}
				}
			}else if(mo==2){
				for(int i=0;i<size;i++){
					fnlList.add(mData.get(i));
					if(i>=fstLongPosition){
						fnlList.add(new FilterItem("", ""));
					}
				}
			}else if(mo==3){
				for(int i=0;i<size;i++){
					fnlList.add(mData.get(i));
					// Case 3 adds a blank after the last short item as well. For example, shorts
					// s0,s1,s2 and longs L3,L4 give s0,s1,s2,blank,L3,blank,L4,blank.
					if(i==fstLongPosition-1){
						fnlList.add(new FilterItem("", ""));
					}else{
						if(i>=fstLongPosition){
							fnlList.add(new FilterItem("", ""));
						}
					}
				}
			}
			mData.clear();
			mData.addAll(fnlList);
		}
	}
}
