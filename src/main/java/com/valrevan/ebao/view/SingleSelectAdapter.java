/*
 * Single-choice list adapter over ConditionType items, backed either by a List or by an array
 * depending on the constructor, with the other field left null. Selection is kept twice, as
 * selectedPos and as the selected item's name in selectedText, and getView highlights each row
 * whose name equals that text. A row click reads the row position from the view's tag, updates the
 * selection, refreshes the list and then reports the position to the optional OnItemClickListener.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.ConditionType;

import java.util.List;

public class SingleSelectAdapter extends ArrayAdapter<ConditionType> {

    private Context mContext;
    private List<ConditionType> mListData;
    private ConditionType[] mArrayData;
    /**
     * Color resource ids, not color values; constructors that do not take them leave them 0, and
     * then getView changes neither text colour nor icon.
     */
    private int selTextColor, unSelTextColor;
    /**
     * -1 means nothing selected; getSelectedPosition also reports -1 for a stored position outside
     * the data.
     */
    private int selectedPos = -1;
    private String selectedText = "";


    public SingleSelectAdapter(Context context, List<ConditionType> datas, int bgColor, int selBgColor) {
        super(context, R.string.no_data, datas);
        this.mContext = context;
        this.mListData = datas;
        init();
    }

    public SingleSelectAdapter(Context context, List<ConditionType> datas, int bgColor, int selBgColor, int selTextColor, int unSelTextColor,
                               int boundWidth) {
        super(context, R.string.no_data, datas);
        this.mContext = context;
        this.mListData = datas;
        this.selTextColor = selTextColor;
        this.unSelTextColor = unSelTextColor;
        init();
    }

    public SingleSelectAdapter(Context context, List<ConditionType> datas, int bgColor, int selBgColor, int boundWidth) {
        super(context, R.string.no_data, datas);
        this.mContext = context;
        this.mListData = datas;
        init();
    }

    public SingleSelectAdapter(Context context, ConditionType[] datas, int bgColor, int selBgColor) {
        super(context, R.string.no_data, datas);
        this.mContext = context;
        this.mArrayData = datas;
        init();
    }

    public SingleSelectAdapter(Context context, List<ConditionType> datas, int bgColor, int selBgColor, int selTextColor, int unSelTextColor) {
        super(context, R.string.no_data, datas);
        this.mContext = context;
        this.mListData = datas;
        this.selTextColor = selTextColor;
        this.unSelTextColor = unSelTextColor;
        init();
    }

    /**
     * One listener is shared by all rows; the Integer cast relies on getView storing the position
     * as the row's tag.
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
     * Only the upper bound is checked: positions at or past the end are ignored, while a negative
     * one throws an index exception. The list is consulted before the array.
     */
    public void setSelectedPosition(int pos) {
        if (mListData != null && pos < mListData.size()) {
            selectedPos = pos;
            selectedText = mListData.get(pos).getName();
            notifyDataSetChanged();
        } else if (mArrayData != null && pos < mArrayData.length) {
            selectedPos = pos;
            selectedText = mArrayData[pos].getName();
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setSelectedPosition, the position is stored even when out of range, leaving
     * selectedText as it was, and no redraw is requested. Example: with 3 items, 5 is stored but
     * getSelectedPosition then returns -1.
     */
    public void setSelectedPositionNoNotify(int selectedPos) {
        this.selectedPos = selectedPos;
        if (mListData != null && selectedPos < mListData.size()) {
            selectedText = mListData.get(selectedPos).getName();
        } else if (mArrayData != null && selectedPos < mArrayData.length) {
            selectedText = mArrayData[selectedPos].getName();
        }
    }

    /**
     * 获取选择的位置
     */
    public int getSelectedPosition() {
        // The initial -1 passes these bound checks and is returned unchanged.
        if (mArrayData != null && selectedPos < mArrayData.length) {
            return selectedPos;
        } else if (mListData != null && selectedPos < mListData.size()) {
            return selectedPos;
        } else {
            return -1;
        }
    }


    private View.OnClickListener onClickListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call, and the tag carries the position rather than the
        // holder because the click listener reads it back.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_single_selected, null);
        ItemViewHolder viewHolder = new ItemViewHolder();

        viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_single_img);
        viewHolder.label = (TextView) convertView.findViewById(R.id.item_single_tv);

        convertView.setTag(position);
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

        // Any name containing 不限 is shown as just that word, while the highlight test below still
        // compares the full name.
        if (text.contains("不限")) {
            viewHolder.label.setText("不限");
        } else {
            viewHolder.label.setText(text);
        }

        // Matching is by name, so items sharing a name are all highlighted together.
        if (selectedText != null && selectedText.equals(text)) {
            if (selTextColor != 0) {
                viewHolder.label.setTextColor(mContext.getResources().getColor(selTextColor));
                viewHolder.icon.setImageResource(R.drawable.fyfx_selected);
            }
        } else {
            if (unSelTextColor != 0) {
                viewHolder.label.setTextColor(mContext.getResources().getColor(unSelTextColor));
                viewHolder.icon.setImageResource(R.drawable.fyfx_unselected);
            }
        }
        convertView.setOnClickListener(onClickListener);
        return convertView;
    }

    class ItemViewHolder {
        TextView label;
        ImageView icon;
    }


    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Called after the selection has been updated and the list refreshed, with the clicked row
     * view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
