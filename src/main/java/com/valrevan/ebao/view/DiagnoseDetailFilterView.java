/*
 * Builds a filter panel. The inflated filter layout gets one filter_item row for each
 * ConditionType, and each row holds a GridView whose CateAdapter shows that type's FilterContent
 * texts as TextViews. The two plain constructors fill the list with sample types through initData1
 * before init runs, while the list constructor uses the list it is given. Two CompleteListener
 * slots can be set and read through accessors.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.ConditionType;
import com.valrevan.ebao.model.FilterContent;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseDetailFilterView extends LinearLayout implements
		Showable {
	private TextView resetTv;
	private TextView completeTv;
	private Context mContext;
	private CompleteListener completeListener1;
	private CompleteListener completeListener2;
	/**
	 * The constructors without a list append the sample data to this empty list.
	 */
	private List<ConditionType> types = new ArrayList<ConditionType>();
	private String selectedText1 = "不限";
	private String selectedText2 = "不限";
	private int seletePos1;
	private int seletePos2;

	public DiagnoseDetailFilterView(Context context) {
		super(context);
		initData1();
		init(context);
	}

	public DiagnoseDetailFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData1();
		init(context);
	}

	public DiagnoseDetailFilterView(Context context, List<ConditionType> types) {
		super(context);
		// The given list is kept by reference, not copied, and must not be null, since init calls
		// size on it.
		this.types = types;
		init(context);
	}

	/**
	 * Sample types whose item codes are the loop index as a string, starting at "0".
	 */
	private void initData1() {
		ConditionType fi_type = new ConditionType();
		for (int i = 0; i < 4; i++) {
			FilterContent content = new FilterContent();
			content.setCode(i + "");
			content.setItem("内容" + i);
			fi_type.getList().add(content);
		}
		ConditionType fi_type1 = new ConditionType();
		for (int i = 0; i < 5; i++) {
			FilterContent content = new FilterContent();
			content.setCode(i + "");
			content.setItem("不限" + i);
			fi_type1.getList().add(content);
		}
		ConditionType fi_type2 = new ConditionType();
		for (int i = 0; i < 4; i++) {
			FilterContent content = new FilterContent();
			content.setCode(i + "");
			content.setItem("不限" + "sefsf" + i);
			fi_type2.getList().add(content);
		}
		// The order of adding sets the order of the grids: the five-item type first, then the two
		// four-item types, so the panel shows grids of 5, 4 and 4 cells.
		types.add(fi_type1);
		types.add(fi_type);
		types.add(fi_type2);
	}

	/**
	 * The constructors without a list run initData1 before this, so the loop below sees the sample
	 * types.
	 */
	private void init(Context context) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.filter, this, true);
		LinearLayout layoutFilter = (LinearLayout) view
				.findViewById(R.id.layout_filter);
		for (int i = 0; i < types.size(); i++) {
			// Each item is inflated against layoutFilter and added to it so the grids are shown.
			View item = inflater
					.inflate(R.layout.filter_item, layoutFilter, false);
			layoutFilter.addView(item);
			GridView grid = (GridView) item.findViewById(R.id.filter_grid);
			// Each grid gets its own adapter over that type's list, and the 2 is stored in the
			// adapter's type field.
			grid.setAdapter(new CateAdapter(mContext, types.get(i), 2));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}
			});
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void show() {

	}

	/**
	 * Adapter for one ConditionType, where position i shows item.getList().get(i).getItem() and
	 * each view is tagged with its position as an Integer, which onClick unboxes.
	 */
	class CateAdapter extends ArrayAdapter<FilterContent> implements
			View.OnClickListener {
		ConditionType item = new ConditionType();
		int type = 0;

		public CateAdapter(Context context, ConditionType item, int type) {
			// The superclass wraps the same list that getView reads, so the item count matches the
			// positions indexed there.
			super(context, R.string.no_data, item.getList());
			this.item = item;
			this.type = type;
			// Writes the outer view's mContext field, which getView then uses for inflating.
			mContext = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textview;
			// A new view is inflated from popu_years_picker_item, whose root must be a TextView
			// for the cast; a recycled view is reused, and its text, listener and tag are set
			// again.
			if (convertView == null) {
				textview = (TextView) LayoutInflater.from(mContext).inflate(
						R.layout.popu_years_picker_item, parent, false);
			} else {
				textview = (TextView) convertView;
			}
			textview.setText(item.getList().get(position).getItem());
			textview.setOnClickListener(this);
			textview.setTag(position);
			return textview;
		}

		public void onClick(View view) {
			((Integer) view.getTag()).intValue();
		}
	}

	public interface CompleteListener {
		public void onComplete(boolean isSelectAll, String conditionCode);
	}

	public CompleteListener getCompleteListener1() {
		return completeListener1;
	}

	public void setCompleteListener2(CompleteListener completeListener2) {
		this.completeListener2 = completeListener2;
	}

	public CompleteListener getCompleteListener2() {
		return completeListener2;
	}

	public void setCompleteListener1(CompleteListener completeListener1) {
		this.completeListener1 = completeListener1;
	}
}
