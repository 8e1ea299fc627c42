/*
 * Lists yearly cost items. Each row shows the first character of the item name on a coloured
 * badge, then the name, a formatted fee, the item's share as a percentage, and an arrow when the
 * fee is positive. setData swaps the backing list and refreshes the view. getView picks the badge
 * drawable by row position from a fixed four-entry array.
 */
package com.valrevan.ebao.convenient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao123.std.statistics.dto.YearStatDTO;

import java.util.ArrayList;
import java.util.List;

public class CostCountAdapter extends BaseAdapter {

    private List<YearStatDTO.StatItem> mList = new ArrayList<>();
    /**
     * Indexed directly by row position: row 0 gets green, row 1 blue, row 2 orange and row 3 red.
     */
    private Integer[] integers =
            {R.drawable.item_year_green,
                    R.drawable.item_year_blue,
                    R.drawable.item_year_orange,
                    R.drawable.item_year_red};
    private LayoutInflater mInflater;
    private Context mContext;


    public CostCountAdapter(Context mContext, List<YearStatDTO.StatItem> list) {
        this.mContext = mContext;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the reference and notifies, so the list view binds every visible row again against
     * the new list.
     */
    public void setData(List<YearStatDTO.StatItem> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CostItemViewHolder holder;
        YearStatDTO.StatItem mData = mList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cost_count,
                    null);
            holder = new CostItemViewHolder();
            holder.shortNameView = (TextView) convertView.findViewById(R.id.cost_item_short);
            holder.nameView = (TextView) convertView.findViewById(R.id.cost_item_name);
            holder.feeView = (TextView) convertView.findViewById(R.id.cost_item_fee);
            holder.percentView = (TextView) convertView.findViewById(R.id.cost_item_percent);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.cost_arrow);
            convertView.setTag(holder);
        } else {
            holder = (CostItemViewHolder) convertView.getTag();
        }
        // substring(0, 1) takes the first character for the badge. An empty item name throws
        // StringIndexOutOfBoundsException.
        holder.shortNameView.setText(mData.getItem_name().substring(0, 1));
        holder.shortNameView.setBackground(mContext.getResources().getDrawable(integers[position]));
        holder.nameView.setText(mData.getItem_name());
        try {
            holder.feeView.setText(AmountFormatUtil.formatAmountOrDash(mData.getFee()));
            // The percent arrives as a fraction string. For example, "0.25" parses to 0.25f, times
            // 100 gives 25.0, which formatDouble formats before the "%" is added. A parse or
            // format failure is swallowed, and these two texts keep whatever the view last showed.
            holder.percentView.setText(AmountFormatUtil.formatDouble((double) (Float.parseFloat(mData.getPercent()) * 100)) + "%");
        } catch (Exception e) {

        }
        // The fee is parsed again here for the arrow. A value above zero shows it. Zero or a
        // negative value makes it INVISIBLE, which keeps the arrow's space in the layout.
        if (Float.valueOf(mData.getFee()) > 0)
            holder.arrowView.setVisibility(View.VISIBLE);
        else
            holder.arrowView.setVisibility(View.INVISIBLE);
        return convertView;
    }

    class CostItemViewHolder {
        private TextView shortNameView, nameView, feeView, percentView;
        private ImageView arrowView;
    }

}
