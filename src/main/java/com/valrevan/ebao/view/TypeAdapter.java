/*
 * Adapts a list or array of ConditionType items into clickable TextView rows, each showing the
 * item's name, with selected rows drawn differently. A row counts as selected when its name equals
 * selectedText, which setSelectedPosition and the shared click listener update; selected rows get
 * the selected drawable and optional selected text color, the rest the normal background. Each row
 * carries its position as its tag, so the single click listener built in init can tell which item
 * was tapped, record it, redraw, and pass the view and position on to an optional
 * OnItemClickListener.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.ConditionType;

import java.util.List;

public class TypeAdapter extends ArrayAdapter<ConditionType> {

	/**
	 * -1 means nothing chosen; getSelectedPosition also reports -1 when the stored index lies past
	 * the backing data.
	 */
	private int selectedPos = -1;
	/**
	 * Drives the highlight in getView; matching is by name, so every row whose name equals this
	 * string is drawn as selected.
	 */
	private String selectedText = "";
	private Context mContext;
	/**
	 * Each constructor sets only one of mListData and mArrayData, so every lookup checks both.
	 */
	private List<ConditionType> mListData;
	private ConditionType[] mArrayData;
	private Drawable selectedDrawble;
	private int normalDrawbleId;
	private int selTextColor;
	private int unSelTextColor;
	private float textSize;
	private View.OnClickListener onClickListener;
	/**
	 * -1 makes getView inflate the default choose_item layout; with either layout the inflated
	 * root must be a TextView.
	 */
	private int layout = -1;

	public TypeAdapter(Context context, List<ConditionType> objects,
			int selectedDrawbleId, int normalDrawbleId) {
		super(context, R.string.no_data, objects);
		this.mContext = context;
		this.mListData = objects;
		this.selectedDrawble = mContext.getResources().getDrawable(
				selectedDrawbleId);
		this.normalDrawbleId = normalDrawbleId;

		init();
	}
	public TypeAdapter(Context context, List<ConditionType> objects,
			int selectedDrawbleId, int normalDrawbleId, int layout) {
		super(context, R.string.no_data, objects);
		this.mContext = context;
		this.mListData = objects;
		this.selectedDrawble = mContext.getResources().getDrawable(
				selectedDrawbleId);
		this.normalDrawbleId = normalDrawbleId;
		this.layout = layout ;
		init();
	}
	

	public TypeAdapter(Context context, List<ConditionType> objects,
			int selectedDrawbleId, int normalDrawbleId, int selTextColor,
			int unSelTextColor) {
		super(context, R.string.no_data, objects);
		this.mContext = context;
		this.mListData = objects;
		this.selectedDrawble = mContext.getResources().getDrawable(
				selectedDrawbleId);
		this.normalDrawbleId = normalDrawbleId;
		this.selTextColor = selTextColor;
		this.unSelTextColor = unSelTextColor;
		init();
	}
	public TypeAdapter(Context context, List<ConditionType> objects,
			int selectedDrawbleId, int normalDrawbleId, int selTextColor,
			int unSelTextColor ,int layout) {
		super(context, R.string.no_data, objects);
		this.mContext = context;
		this.mListData = objects;
		this.selectedDrawble = mContext.getResources().getDrawable(
				selectedDrawbleId);
		this.normalDrawbleId = normalDrawbleId;
		this.selTextColor = selTextColor;
		this.unSelTextColor = unSelTextColor;
		this.layout = layout;
		init();
	}


	public TypeAdapter(Context context, ConditionType[] objects,
			int selectedDrawbleId, int normalDrawbleId) {
		super(context, R.string.no_data, objects);
		this.mContext = context;
		this.mArrayData = objects;
		this.selectedDrawble = mContext.getResources().getDrawable(
				selectedDrawbleId);
		this.normalDrawbleId = normalDrawbleId;

		init();
	}

	/**
	 * Runs in every constructor because getView attaches this listener to each row, and the
	 * listener reads the position from the tag set there.
	 */
	private void init() {
		onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedPos = (Integer) v.getTag();
				setSelectedPosition(selectedPos);
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, selectedPos);
				}
			}
		};
	}

	/**
	 * Out-of-range positions are ignored and the previous selection stays; a valid position stores
	 * its name as selectedText and redraws all rows.
	 */
	public void setSelectedPosition(int position) {
		if (mListData != null && position < mListData.size()) {
			this.selectedPos = position;
			selectedText = mListData.get(position).getName();
			notifyDataSetChanged();
		} else if (mArrayData != null && position < mArrayData.length) {
			this.selectedPos = position;
			selectedText = mArrayData[position].getName();
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setSelectedPosition, selectedPos is stored even when out of range, while selectedText
	 * then keeps its old value and nothing is redrawn.
	 */
	public void setSelectedPositionNoNotify(int position) {
		this.selectedPos = position;
		if (mListData != null && position < mListData.size()) {
			selectedText = mListData.get(position).getName();
		} else if (mArrayData != null && position < mArrayData.length) {
			selectedText = mArrayData[position].getName();
		}
	}

	/**
	 * Checks the array first and the list second; with the index still at -1 the first matching
	 * branch returns -1.
	 */
	public int getSelectedPosition() {
		if (mArrayData != null && selectedPos < mArrayData.length) {
			return selectedPos;
		} else if (mListData != null && selectedPos < mListData.size()) {
			return selectedPos;
		} else {
			return -1;
		}
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		// Reuses the recycled row if given, otherwise inflates the custom layout or choose_item.
		if (convertView == null) {
			if(layout==-1){
				textView = (TextView) LayoutInflater.from(mContext).inflate(
						R.layout.choose_item, parent, false);
			}
			else
			 textView = (TextView) LayoutInflater.from(mContext).inflate(layout,
								parent, false);
		} else {
			textView = (TextView) convertView;
		}

		// The tag is rewritten on recycled rows too, so the click listener reports this row's
		// current position.
		textView.setTag(position);

		// Stays empty for a position past the data, and that empty text is still compared with
		// selectedText below.
		String text = "";
		if (mListData != null) {
			if (position < mListData.size()) {
				text = mListData.get(position).getName();
			}
		} else if (mArrayData != null) {
			if (position < mArrayData.length) {
				text = mArrayData[position].getName();
			}
		}

		// Any name containing this marker is shown as the marker alone, but the full name is still
		// what the selection check compares.
		if (text.contains("不限")) {
			textView.setText("不限");
		} else {
			textView.setText(text);
		}


		if (selectedText != null && selectedText.equals(text)) {
			textView.setBackgroundDrawable(selectedDrawble);
			// A color id of 0 means no color was given (as in the constructors without colors), so
			// the text keeps whatever color the row already had, possibly from a recycled row.
			if (selTextColor != 0) {
				textView.setTextColor(mContext.getResources().getColor(
						selTextColor));
			}
		} else {
			textView.setBackgroundResource(normalDrawbleId);
			if (unSelTextColor != 0) {
				textView.setTextColor(mContext.getResources().getColor(
						unSelTextColor));
			}
		}
		textView.setOnClickListener(onClickListener);
		return textView;
	}

	private OnItemClickListener mOnItemClickListener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
}
