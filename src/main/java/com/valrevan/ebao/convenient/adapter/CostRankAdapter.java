/*
 * Lists the detail rows of one cost statistic. sta_type and cost_name, fixed at construction,
 * choose between a normal layout, a hospitalization block and a chronic-disease block. Each
 * inflated row holds all three sections in one layout, and getView only toggles visibility and
 * fills text, so one holder serves every mode. The medical-type tag is restyled on every bind by
 * exact match on med_type_name. The common fee, date and organisation fields are filled last for
 * every row.
 */
package com.valrevan.ebao.convenient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.personal.style.TreatmentTagStyler;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao123.std.statistics.dto.YearStatDtlDTO;

import java.util.ArrayList;
import java.util.List;

public class CostRankAdapter extends BaseAdapter {

    private List<YearStatDtlDTO.DtlItem> mList = new ArrayList<>();
    private LayoutInflater mInflater;

    private Context mContext;
    /**
     * Both values are set once in the constructor and never change, so every row of one adapter
     * takes the same branch in getView. That is why the GONE settings below never need undoing for
     * recycled rows.
     */
    private String sta_type, cost_name;

    public CostRankAdapter(Context mContext, List<YearStatDtlDTO.DtlItem> list, String sta_type, String cost_name) {
        this.mContext = mContext;
        this.mList = list;
        this.sta_type = sta_type;
        this.cost_name = cost_name;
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        YearStatDtlDTO.DtlItem mData = mList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cost_rank,
                    null);
            holder = new RankViewHolder();
            holder.normalLayout = (LinearLayout) convertView.findViewById(R.id.rank_nomal_lay);
            holder.medicineNameView = (TextView) convertView.findViewById(R.id.rank_medicine_name);
            holder.medicineFeeView = (TextView) convertView.findViewById(R.id.rank_medicine_fee);
            holder.costDateView = (TextView) convertView.findViewById(R.id.rank_cost_date);
            holder.costEntView = (TextView) convertView.findViewById(R.id.rank_cost_ent);
            holder.hospitalizeFeeView = (TextView) convertView.findViewById(R.id.rank_hospitalize_fee);
            holder.itemTypeView = (TextView) convertView.findViewById(R.id.rank_itme_type);
            holder.hospitalizeLayout = (RelativeLayout) convertView.findViewById(R.id.rank_hospitalize_lay);
            holder.costDiseaseView = (TextView) convertView.findViewById(R.id.rank_cost_disease);
            holder.chronicLayout = (LinearLayout) convertView.findViewById(R.id.rank_chronic_lay);
            holder.chronicNameView = (TextView) convertView.findViewById(R.id.rank_chronic_name);
            holder.chronicFeeView = (TextView) convertView.findViewById(R.id.rank_chronic_fee);
            holder.chronicDateView = (TextView) convertView.findViewById(R.id.rank_chronic_date);
            holder.chronicEntView = (TextView) convertView.findViewById(R.id.rank_chronic_ent);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }
        // When sta_type is "3", the type tag and hospitalization block are hidden and the title
        // becomes cost_name plus "费用". Any other sta_type shows pay_tot in the hospitalization fee
        // field and fills the type tag.
        if (sta_type.equals("3")) {
            holder.medicineNameView.setText(cost_name + "费用");
            holder.itemTypeView.setVisibility(View.GONE);
            holder.hospitalizeLayout.setVisibility(View.GONE);
            // Only the cost name "重症慢病" swaps the normal layout for the chronic layout. That
            // layout fills the fee with a "元" suffix, the organisation, and the sd_desc text.
            if (cost_name.equals("重症慢病")) {
                holder.normalLayout.setVisibility(View.GONE);
                holder.chronicLayout.setVisibility(View.VISIBLE);
                holder.chronicNameView.setText("就医费用");
                holder.chronicFeeView.setText(AmountFormatUtil.formatAmountOrDash(mData.getFee()) + "元");
                // An "住院" record shows entr_date to disch_date joined by "至", both formatted. Any
                // other type shows only the formatted clm_date.
                if (mData.getMed_type_name().equals("住院")) {
                    holder.chronicDateView.setText(DateUtil.formatDate(mData.getEntr_date()) + "至" + DateUtil.formatDate(mData.getDisch_date()));
                } else {
                    holder.chronicDateView.setText(DateUtil.formatDate(mData.getClm_date()));
                }
                holder.chronicEntView.setText(mData.getOrg_name());
                holder.costDiseaseView.setText(mData.getSd_desc());
            }
        } else {
            holder.medicineNameView.setText(cost_name);
            holder.hospitalizeFeeView.setText(AmountFormatUtil.formatAmountOrDash(mData.getPay_tot()) + "元");
            // The default tag style is applied before the background and text colour set below, so
            // those two always come from the med-type branch.
            TreatmentTagStyler.applyDefaultTagStyle(mContext, holder.itemTypeView);
            holder.itemTypeView.setText(mData.getMed_type_name());
        }
        // Runs in both modes, even when the tag is hidden. The colour pairs are the same ones used
        // for claim rows, and a null med_type_name throws NullPointerException here.
        if (mData.getMed_type_name().equals("门诊")) {
            holder.itemTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.would_bule_item));
            holder.itemTypeView.setTextColor(mContext.getResources().getColor(R.color.xue_mei_lan));
        } else if (mData.getMed_type_name().equals("住院")) {
            holder.itemTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.would_zhuyuan_item));
            holder.itemTypeView.setTextColor(mContext.getResources().getColor(R.color.zhuyuan_lv));
        } else {
            holder.itemTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.would_orange_item));
            holder.itemTypeView.setTextColor(mContext.getResources().getColor(R.color.color_orange_fd953a));
        }
        // These fields are filled for every row, including chronic rows where the normal layout
        // that holds them is hidden.
        holder.medicineFeeView.setText(AmountFormatUtil.formatAmountOrDash(mData.getFee()) + "元");
        holder.costDateView.setText(DateUtil.formatDate(mData.getClm_date()));
        holder.costEntView.setText(mData.getOrg_name());
        return convertView;
    }

    class RankViewHolder {
        private LinearLayout normalLayout;
        private LinearLayout chronicLayout;
        private TextView medicineNameView, medicineFeeView, costDateView, costEntView;
        private TextView hospitalizeFeeView, itemTypeView;
        private RelativeLayout hospitalizeLayout;
        private TextView chronicNameView, chronicFeeView, chronicDateView, chronicEntView, costDiseaseView;
    }

}
