/*
 * Lists medical reimbursement records, one row each, showing the date, the total cost, the getEnt
 * text and a medical type badge coloured by type. Each row also shows two amounts picked out of
 * the record's pay_list by fee column name. refreshListData replaces the backing list and addData
 * appends to it, and both notify the view. Each row view also carries the record's clm_id under
 * the comment_view_tag key, so a click handler can read it back from the clicked view.
 */
package com.valrevan.ebao.hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao123.std.clmana.dto.ClmPayDTO;
import com.valrevan.ebao123.std.medbx.dto.MedBxListDTO;

import java.util.ArrayList;
import java.util.List;

public class MedicalSubmitAdapter extends BaseAdapter {

    private Context context;
    /**
     * addData appends into whatever list refreshListData last set, so that list must accept
     * addAll. The initial ArrayList does.
     */
    private List<MedBxListDTO.MedBx> mList = new ArrayList<>();

    public MedicalSubmitAdapter(Context context) {
        this.context = context;
    }

    public void refreshListData(List<MedBxListDTO.MedBx> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list without replacing it, so the existing rows keep their positions
     * and the new records follow them.
     */
    public void addData(List<MedBxListDTO.MedBx> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MedBxListDTO.MedBx getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medica_submit, null);
            viewHolder = new ViewHolder();
            viewHolder.date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.cost = (TextView) convertView.findViewById(R.id.tv_cost);
            viewHolder.pay = (TextView) convertView.findViewById(R.id.tv_pay);
            viewHolder.fundPay = (TextView) convertView.findViewById(R.id.tv_fund_pay);
            viewHolder.ent = (TextView) convertView.findViewById(R.id.tv_ent);
            viewHolder.medType = (TextView) convertView.findViewById(R.id.tv_med_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MedBxListDTO.MedBx bean = getItem(position);
        viewHolder.date.setText(DateUtil.formatDate(bean.getDate()));
        viewHolder.cost.setText(String.format(context.getResources().getString(R.string.medical_cost_all), AmountFormatUtil.formatAmountOrDash(bean.getAll_pay())));
        // Both amounts are cleared first because pay_list may hold neither matching column.
        // Otherwise a recycled row would show the previous record's amounts.
        viewHolder.pay.setText("");
        viewHolder.fundPay.setText("");
        // Walks the whole pay_list. If a fee column name appears more than once, the later entry's
        // text overwrites the earlier one, while "PAY_FC_E" and "PAY_F_TOT" fill separate views in
        // either order.
        for (int i = 0; i < bean.getPay_list().size(); i++) {
            ClmPayDTO b = bean.getPay_list().get(i);
            if ("PAY_FC_E".equals(b.getFee_col_name())) {
                viewHolder.pay.setText(b.getDisp_name() + "：" + AmountFormatUtil.formatAmountOrDash(b.getMoney()));
            } else if ("PAY_F_TOT".equals(b.getFee_col_name())) {
                viewHolder.fundPay.setText(b.getDisp_name() + "：" + AmountFormatUtil.formatAmountOrDash(b.getMoney()));
            }
        }
        // The badge has three styles: "门诊" gets blue, "住院" gets the zhuyuan colours, and any other
        // value falls to orange.
        if (bean.getMed_type().equals("门诊")) {
            viewHolder.medType.setBackground(context.getResources().getDrawable(R.drawable.would_bule_item));
            viewHolder.medType.setTextColor(context.getResources().getColor(R.color.xue_mei_lan));
        } else if (bean.getMed_type().equals("住院")) {
            viewHolder.medType.setBackground(context.getResources().getDrawable(R.drawable.would_zhuyuan_item));
            viewHolder.medType.setTextColor(context.getResources().getColor(R.color.zhuyuan_lv));
        } else {
            viewHolder.medType.setBackground(context.getResources().getDrawable(R.drawable.would_orange_item));
            viewHolder.medType.setTextColor(context.getResources().getColor(R.color.color_orange_fd953a));
        }
        viewHolder.medType.setText(bean.getMed_type());
        viewHolder.ent.setText(bean.getEnt());
        // This is a keyed tag, separate from the holder stored by setTag(Object), so both coexist
        // on the same view.
        convertView.setTag(R.id.comment_view_tag, bean.getClm_id());
        return convertView;
    }

    class ViewHolder {
        TextView date;
        TextView cost;
        TextView pay;
        TextView fundPay;
        TextView medType;
        TextView ent;
    }
}
