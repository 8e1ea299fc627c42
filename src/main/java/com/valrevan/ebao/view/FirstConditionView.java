/*
 * Shows a filter panel that lists ConditionType entries in a ListView and reports the one the user
 * taps. init hands the types list to a TypeAdapter. setData later refills that same list in place,
 * notifies the adapter and restores selectPos, so the highlighted row survives a data reload. On a
 * tap, the position is stored. When a listener is set, the tap also updates showText and passes
 * the entry's value and name to OnSelectListener, so the caller can label its filter with
 * getShowText.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.ConditionType;

import java.util.ArrayList;
import java.util.List;

public class FirstConditionView extends LinearLayout implements Showable {

	private OnSelectListener				mOnSelectListener;

	private List<ConditionType>				types				= new ArrayList<ConditionType>();

	private TypeAdapter						adapter;
	// value of distance
	private String							mDistance;

	private Context							mContext;

	private ListView						mListView;

	/**
	 * Last tapped index. It is recorded even when no listener is set and is re-applied by setData.
	 */
	private int								selectPos;

	private String							showText			= "类别";

	public FirstConditionView(Context context) {
		super(context);
		init(context);
	}

	public FirstConditionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public String getShowText() {
		return showText;
	}

	private void init(Context context) {

		mContext = context;

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_distance, this, true);

		mListView = (ListView) findViewById(R.id.listView);

		adapter = new TypeAdapter(mContext, types, R.color.transparentcolor, R.color.transparentcolor, R.color.type_selected,
				R.color.black);

		if (mDistance != null) {
			for (int i = 0; i < types.size(); i++) {
				String name = types.get(i).getName();
				if (name.equals(mDistance)) {
					adapter.setSelectedPositionNoNotify(i);
					showText = name;
					break;
				}
			}
		}
		mListView.setAdapter(adapter);

		adapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				selectPos = position;
				if (mOnSelectListener != null) {

					showText = types.get(position).getName();
					mOnSelectListener.onSelect(types.get(position).getValue(), showText);
				}

			}

		});

	}

	/**
	 * When the list is non-empty, the index must lie within types or get throws. With an empty
	 * list, only the adapter highlight changes.
	 */
	public void updateShow(int index) {
		if (adapter != null) {
			adapter.setSelectedPosition(index);
		}

		if (types != null && types.size() > 0) {
			showText = types.get(index).getName();
		}
	}

	public void setData(List<ConditionType> data) {
		// Null or empty data is ignored, so the previous entries and selection stay shown.
		if (data != null && data.size() > 0) {
			types.clear();
			types.addAll(data);
			adapter.notifyDataSetChanged();
			adapter.setSelectedPosition(selectPos);
		}
	}

	public void setOnSelectListener(OnSelectListener onSelectedListener) {
		this.mOnSelectListener = onSelectedListener;
	}

	public static interface OnSelectListener {

		public void onSelect(String penmeterName, String filterName);

	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {

	}

}
