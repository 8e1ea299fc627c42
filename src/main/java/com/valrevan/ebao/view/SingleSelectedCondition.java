/*
 * Condition picker that hosts a ListView backed by SingleSelectAdapter and passes the chosen
 * item's value and name to an OnSelectListener. The types list is handed to the adapter by
 * reference, so setData refills that same list and notifies the adapter rather than building a new
 * one. selectPos remembers the last clicked position and is reapplied whenever new data arrives,
 * while showText holds the label for the current choice, starting as 类别.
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

public class SingleSelectedCondition extends LinearLayout implements Showable {


    private ListView mListView;
    private List<ConditionType> types = new ArrayList<>();
    private SingleSelectAdapter adapter;
    private OnSelectListener mOnSelectListener;
    private int selectPos;

    private String showText = "类别";
    private String mDistance;

    public String getShowText() {
        return showText;
    }

    public SingleSelectedCondition(Context context) {
        super(context);
        init(context);
    }

    public SingleSelectedCondition(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_single_select, this);
        mListView = (ListView) findViewById(R.id.listView);
        // Selected rows are drawn with the type_selected text colour, others with black.
        adapter = new SingleSelectAdapter(context, types, R.color.transparentcolor, R.color.transparentcolor, R.color.type_selected, R.color.black);

        // Preselects without redraw the first entry whose name equals mDistance and takes that
        // name as the label.
        if (mDistance != null) {
            for (int i = 0; i < types.size(); i++) {
                ConditionType ctx = types.get(i);
                String namex = ctx.getName();
                if (namex.equals(mDistance)) {
                    adapter.setSelectedPositionNoNotify(i);
                    showText = namex;
                    break;
                }

            }
        }

        mListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SingleSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is kept even without a listener, but showText only changes when one
                // is set.
                selectPos = position;
                if (mOnSelectListener != null) {
                    showText = types.get(position).getName();
                    mOnSelectListener.onSelect(types.get(position).getValue(), showText);
                }

            }
        });

    }


    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }


    /**
     * pos must be a valid index once data is loaded: the adapter ignores positions past the end,
     * but types.get then throws.
     */
    public void updateShow(int pos) {
        if (adapter != null) {
            adapter.setSelectedPosition(pos);
        }
        if (types != null && types.size() > 0) {
            showText = types.get(pos).getName();
        }
    }


    /**
     * A null or empty list is ignored and the current items stay. Otherwise the last clicked
     * position is reapplied; since selectPos starts at 0, the first load highlights item 0, and
     * showText is not updated here.
     */
    public void setData(List<ConditionType> list) {

        if (list != null && list.size() > 0) {
            types.clear();
            types.addAll(list);
            adapter.notifyDataSetChanged();
            adapter.setSelectedPosition(selectPos);
        }
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    // 选择的监听器
    public interface OnSelectListener {
        /**
         * Receives the selected item's value as _T and its name as showText.
         */
        void onSelect(String _T, String showText);
    }

}
