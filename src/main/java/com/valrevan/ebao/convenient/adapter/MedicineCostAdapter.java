/*
 * Lists ClmDetail cost lines from a claim as rows of item_cost_detail, showing item name, copay
 * type, quantity with its sale unit and the amount in yuan. The list is fixed at construction and
 * there is no setData, so the contents change only through the list object the caller passed in,
 * followed by a refresh. Rows are reused through CostViewHolder, and every text is set again on
 * each bind.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.clmana.dto.ClmDtlDTO.ClmDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用明细
 *
 */
public class MedicineCostAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list, so the caller must not pass null.
     */
    private List<ClmDetail> mList = new ArrayList<ClmDetail>();
    private Context mContext;
    /**
     * Created once from the context so getView does not look up the inflater for each row.
     */
    private LayoutInflater mInflater;
    private String flag;

    public MedicineCostAdapter(Context context, List<ClmDetail> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int index) {
        return mList.get(index);
    }

    public long getItemId(int index) {
        return index;
    }

    public View getView(final int index, View convertView, ViewGroup parent) {
        CostViewHolder viewHolder;
        // Read before the row is inflated or reused; a position past the end of the list throws
        // here.
        final ClmDetail dto = mList.get(index);
        if (convertView == null) {
            // Inflated with a null parent, so the root's XML layout parameters are not applied.
            convertView = mInflater.inflate(R.layout.item_cost_detail, null);
            viewHolder = new CostViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.cost_medicine_name);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.tex_medicine_type);
            viewHolder.boxNumView = (TextView) convertView.findViewById(R.id.tex_box_num);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.cost_medicine_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CostViewHolder) convertView.getTag();
        }

        // The amount goes through formatAmountOrDash, and "元" is appended whatever that returns.
        viewHolder.moneyView.setText(AmountFormatUtil.formatAmountOrDash(dto.getSum_money()) + "元");
        viewHolder.nameView.setText(dto.getItem_name());
        viewHolder.typeView.setText(dto.getCopay_type());
        // The count comes first, then the text StringUtil.formatSaleUnit returns for the sale
        // unit, joined by string concatenation.
        viewHolder.boxNumView.setText(dto.getCnt() + StringUtil.formatSaleUnit(dto.getSale_unit()));
        return convertView;
    }

    class CostViewHolder {
        private TextView nameView;
        private TextView typeView;
        private TextView boxNumView;
        private TextView moneyView;
    }
}
