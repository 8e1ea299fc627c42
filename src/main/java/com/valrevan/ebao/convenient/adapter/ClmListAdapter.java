/*
 * Shows claim records one row per element. Each row has a formatted claim date, the entity text,
 * and a medical-type label whose background and text colour depend on the type string. Rows are
 * recycled through the ClmViewHolder kept in each view's tag. The styling is reapplied on every
 * bind, so a recycled row never keeps the previous record's colours.
 */
package com.valrevan.ebao.convenient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao123.std.clmana.dto.ClmListDTO;

import java.util.ArrayList;
import java.util.List;

public class ClmListAdapter extends BaseAdapter {

    private List<ClmListDTO.ClmDTO> mList = new ArrayList<>();
    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * Keeps the caller's list reference, and the adapter has no setter. New data means changing
     * that list and then calling notifyDataSetChanged.
     */
    public ClmListAdapter(Context mContext, List<ClmListDTO.ClmDTO> list) {
        this.mContext = mContext;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClmViewHolder holder;
        ClmListDTO.ClmDTO mData = mList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_year,
                    null);
            holder = new ClmViewHolder();
            holder.dateView = (TextView) convertView.findViewById(R.id.select_diagnose_date);
            holder.entView = (TextView) convertView.findViewById(R.id.select_diagnose_ent);
            holder.typeView = (TextView) convertView.findViewById(R.id.select_diagnose_type);
            convertView.setTag(holder);
        } else {
            holder = (ClmViewHolder) convertView.getTag();
        }
        // Uses exact string matches: "门诊" gets the bule drawable with xue_mei_lan, "住院" gets the
        // zhuyuan pair, and any other value, including an empty string, falls through to the
        // orange pair. Every branch sets both background and text colour, because a recycled row
        // would otherwise keep the last record's style. A null med type throws
        // NullPointerException here.
        if (mData.getMed_type().equals("门诊")) {
            holder.typeView.setBackground(mContext.getResources().getDrawable(R.drawable.would_bule_item));
            holder.typeView.setTextColor(mContext.getResources().getColor(R.color.xue_mei_lan));
        } else if (mData.getMed_type().equals("住院")) {
            holder.typeView.setBackground(mContext.getResources().getDrawable(R.drawable.would_zhuyuan_item));
            holder.typeView.setTextColor(mContext.getResources().getColor(R.color.zhuyuan_lv));
        } else {
            holder.typeView.setBackground(mContext.getResources().getDrawable(R.drawable.would_orange_item));
            holder.typeView.setTextColor(mContext.getResources().getColor(R.color.color_orange_fd953a));
        }
        // The raw claim date is passed through DateUtil.formatDate before display. The entity and
        // type texts are shown as they arrive.
        holder.dateView.setText(DateUtil.formatDate(mData.getClm_date()));
        holder.entView.setText(mData.getEnt());
        holder.typeView.setText(mData.getMed_type());
        return convertView;
    }

    /**
     * The fields are filled once when the row is inflated and reused on every later bind of that
     * view.
     */
    class ClmViewHolder {
        TextView dateView, entView, typeView;
    }

}
