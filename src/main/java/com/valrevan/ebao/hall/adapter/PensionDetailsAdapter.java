/*
 * Shows the pension detail entries of a PensionDetDTO plus one appended total row, and highlights
 * that last row. setData copies det_list into listDate, adds a total built from the DTO's
 * sum_money, and notifies. getView formats each entry's month as yyyy-MM along with its money, and
 * colours the row by whether it is the last one. Until setData runs, the list is empty and nothing
 * is shown.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao123.std.pension.dto.PensionDetDTO;

import java.util.ArrayList;
import java.util.List;

public class PensionDetailsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Keeps the DTO passed to the latest setData. Only sum_money is read from it.
     */
    private PensionDetDTO bean = new PensionDetDTO();
    /**
     * Holds the det_list entries followed by the synthetic total, so after setData its size is the
     * detail count plus one.
     */
    private List<PensionDetDTO.PensionDet> listDate = new ArrayList<>();


    public PensionDetailsAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Shows a copy of the DTO's det_list followed by a synthetic total row; the DTO's own list is
     * left as it is.
     */
    public void setData(PensionDetDTO dataEntity) {
        bean = dataEntity;
        // Clearing first keeps repeated setData calls from piling up old rows and earlier totals.
        listDate.clear();
        listDate.addAll(bean.getDet_list());
        // This local shadows the field, so this.bean on the next lines refers to the DTO.
        PensionDetDTO.PensionDet bean = new PensionDetDTO.PensionDet();
        bean.setType("共计：");
        // The money is formatted here, and getView passes it through formatAmountOrDash a second
        // time.
        bean.setMoney(AmountFormatUtil.formatAmountOrDash(this.bean.getSum_money()));
        // The total row has an empty month, which getView still passes to formatDateWithPattern.
        bean.setMonth("");
        listDate.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return listDate.get(position);
    }

    @Override
    public int getCount() {
        return listDate.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pensionquery_details, null);
            viewHolder = new ViewHolder();
            viewHolder.year = (TextView) convertView.findViewById(R.id.tv_year);
            viewHolder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            viewHolder.type = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PensionDetDTO.PensionDet bean = (PensionDetDTO.PensionDet) getItem(position);
        viewHolder.year.setText(DateUtil.formatDateWithPattern(bean.getMonth(), "yyyy-MM"));
        viewHolder.amount.setText(AmountFormatUtil.formatAmountOrDash(bean.getMoney()));
        viewHolder.type.setText(bean.getType());
        // After setData the last position is always the total row. For example, with 4 details,
        // positions 0-3 are drawn black and position 4 uses type_selected. The else branch resets
        // the colours so recycled rows drop the highlight.
        if (position == listDate.size() - 1) {
            viewHolder.year.setTextColor(mContext.getResources().getColor(R.color.type_selected));
            viewHolder.amount.setTextColor(mContext.getResources().getColor(R.color.type_selected));
            viewHolder.type.setTextColor(mContext.getResources().getColor(R.color.type_selected));
        } else {
            viewHolder.year.setTextColor(mContext.getResources().getColor(R.color.color_black_484747));
            viewHolder.amount.setTextColor(mContext.getResources().getColor(R.color.color_black_484747));
            viewHolder.type.setTextColor(mContext.getResources().getColor(R.color.color_black_484747));
        }

        return convertView;
    }

    class ViewHolder {
        TextView year;
        TextView amount;
        TextView type;
    }
}
