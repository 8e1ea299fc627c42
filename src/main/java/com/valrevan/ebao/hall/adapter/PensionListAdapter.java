/*
 * Lists monthly pension records from a PensionListDTO, one row each, with the month formatted as
 * yyyy-MM and the amount beside it. setListData copies pension_list into the adapter's own list
 * and notifies. Each row view carries its raw month under the pension_month tag key, so a click
 * handler can tell which month was chosen.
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
import com.valrevan.ebao123.std.pension.dto.PensionListDTO;

import java.util.ArrayList;
import java.util.List;

public class PensionListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty; rows appear only after setListData.
     */
    private List<PensionListDTO.Pension> listDate = new ArrayList<>();

    /**
     * Only the context is used here; the list is filled later through setListData.
     */
    public PensionListAdapter(Context context, PensionListDTO des) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListData(PensionListDTO dataEntity) {
        // Shows a copy of the new DTO's pension_list, so the DTO's own list is left as it is.
        listDate.clear();
        // Clearing and then copying means each call fully replaces the shown rows.
        listDate.addAll(dataEntity.getPension_list());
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
            convertView = mInflater.inflate(R.layout.item_pensionquery, null);
            viewHolder = new ViewHolder();
            viewHolder.year = (TextView) convertView.findViewById(R.id.tv_year);
            viewHolder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PensionListDTO.Pension bean = (PensionListDTO.Pension) getItem(position);
        viewHolder.year.setText(DateUtil.formatDateWithPattern(bean.getMonth(), "yyyy-MM"));
        viewHolder.amount.setText(AmountFormatUtil.formatAmountOrDash(bean.getMoney()));
        // Stores the unformatted month from the record, in a keyed tag separate from the holder
        // tag.
        convertView.setTag(R.id.pension_month, bean.getMonth());
        return convertView;
    }

    class ViewHolder {
        TextView year;
        TextView amount;
    }
}
