/*
 * Feeds an ExpandableListView with one group for each FormattedText and no children, so the widget
 * behaves as a flat list of statement lines. Each group row shows the primary text as the name,
 * with a coloured dot chosen by the tertiary code. It shows the secondary value as a formatted
 * amount and adds an arrow only when that amount is above zero.
 */
package com.valrevan.ebao.convenient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.convenient.model.FormattedText;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AmountFormatUtil;

import java.util.ArrayList;

public class CostformAdapter extends BaseExpandableListAdapter {

    private ArrayList<FormattedText> mList;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Overwritten by each coloured-dot case in getGroupView. It only carries the drawable to the
     * next line, not any state between rows.
     */
    private Drawable drawableLeft;

    public CostformAdapter(Context context, ArrayList<FormattedText> list) {
        this.context = context;
        this.mList = list;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Child rows are never built, so no group reports children and getChildView is never asked
        // for a view.
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        return mList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Returns false because the ids are group positions, which shift whenever the list
        // changes.
        return false;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        FormattedText mData = mList.get(i);
        if (view == null) {
            view = mInflater.inflate(R.layout.item_statement_form,
                    null);
            holder = new GroupViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.statements_disp_name);
            holder.moneyView = (TextView) view.findViewById(R.id.statements_disp_money);
            holder.arrowView = (ImageView) view.findViewById(R.id.statements_arrow);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        // secondary is parsed as a float. "12.5" shows the arrow, while "0" or "-3" clears the
        // image by passing resource id 0. A non-numeric value throws NumberFormatException.
        if (Float.valueOf(mData.getSecondary()) > 0)
            holder.arrowView.setImageResource(R.drawable.convenient_icon_arrow);
        else
            holder.arrowView.setImageResource(0);
        // Codes "1" to "4" map to red, blue, yellow and green dots placed left of the name, and
        // any other code sets no drawable here. A null tertiary throws NullPointerException from
        // the string switch.
        switch (mData.getTertiary()) {
            case "1":
                drawableLeft = context.getResources().getDrawable(R.drawable.red_point);
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                break;
            case "2":
                drawableLeft = context.getResources().getDrawable(R.drawable.blue_point);
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                break;
            case "3":
                drawableLeft = context.getResources().getDrawable(R.drawable.yellow_point);
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                break;
            case "4":
                drawableLeft = context.getResources().getDrawable(R.drawable.green_point);
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                break;
        }
        holder.nameView.setText(mData.getPrimary());
        // The same secondary string that drives the arrow is shown through formatAmountOrDash.
        holder.moneyView.setText(AmountFormatUtil.formatAmountOrDash(mData.getSecondary()));
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // With no children reported, this only answers the interface and never enables a child
        // row.
        return false;
    }

    class GroupViewHolder {
        TextView nameView, moneyView;
        ImageView arrowView;
    }
}
