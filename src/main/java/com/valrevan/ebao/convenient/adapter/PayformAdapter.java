/*
 * Feeds an expandable list in which each group is one ClmPayDTO from the caller's list and its
 * children are the entries of that DTO's detail list, cast back to ClmPayDTO when drawn.
 * getGroupView and getChildView inflate a row only when no recycled view is given, keep its
 * widgets in a holder stored in the view's tag, then fill in the name and the amount formatted by
 * AmountFormatUtil. A group row shows an open or closed arrow only when it has children and a
 * positive amount. The names for personal payment and fund payment get a red or yellow dot.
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

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao123.std.clmana.dto.ClmPayDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用支付组成明细适配器
 */
public class PayformAdapter extends BaseExpandableListAdapter{

    private Context context;
    /**
     * This empty list is replaced in the constructor by the caller's list object itself, so the
     * adapter reads whatever that list holds.
     */
    private List<ClmPayDTO> mList = new ArrayList<>();
    private LayoutInflater mInflater;

    public PayformAdapter(Context context, List<ClmPayDTO> mList) {
        super();
        this.context = context;
        this.mList=mList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // One group per DTO in the list.
        return mList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null detail list counts as no children, as in getGroupView and isChildSelectable.
        return mList.get(i).getDtl_list()==null?0:mList.get(i).getDtl_list().size();
    }

    @Override
    public Object getGroup(int i) {
        return mList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // This reads the detail list without a null check; getChildrenCount reports 0 for a null
        // list, so the expandable list asks for no children there.
        return mList.get(i).getDtl_list().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Child ids are the child index, so they are unique only within one group.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // False because ids are plain positions, which change when the list changes.
        return false;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        GroupViewHolder holder;
        ClmPayDTO clmPayDTO=mList.get(groupPosition);
        if (convertView==null){
            holder=new GroupViewHolder();
            // Inflating with a null parent is why the lint warning is suppressed; layout params on
            // the XML root are not applied.
            convertView=mInflater.inflate(R.layout.item_statement_form,null);
            holder.nameView= (TextView) convertView.findViewById(R.id.statements_disp_name);
            holder.moneyView= (TextView) convertView.findViewById(R.id.statements_disp_money);
            holder.arrowView= (ImageView) convertView.findViewById(R.id.statements_arrow);
            // The holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        }else {
            holder= (GroupViewHolder) convertView.getTag();
        }

        // The arrow needs at least one child and a money string that parses as a float above zero:
        // money "12.5" on an expanded group gives the unfold icon, and "0" gives no icon.
        if (mList.get(groupPosition).getDtl_list()!=null&&getChildrenCount(groupPosition)>=1){
            if (Float.valueOf(mList.get(groupPosition).getMoney())>0){
                if (b){
                    holder.arrowView.setImageResource(R.drawable.health_icon_arrow_unfold);
                }else {
                    holder.arrowView.setImageResource(R.drawable.health_icon_arrow_packup);
                }

            }else {
                // Resource 0 clears the image, so a recycled row does not keep the arrow of the
                // group it showed before.
                holder.arrowView.setImageResource(0);
            }
        }else {
            holder.arrowView.setImageResource(0);
        }

        // A switch on a String needs a non-null display name; names other than these two set no
        // dot here.
        switch (clmPayDTO.getDisp_name()) {
            case "个人支付":
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.red_point);
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                break;
            case "基金支付":
                Drawable drawable2 = context.getResources().getDrawable(R.drawable.yellow_point);
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                break;
        }
        holder.nameView.setText(clmPayDTO.getDisp_name());
        holder.moneyView.setText(AmountFormatUtil.formatAmountOrDash(clmPayDTO.getMoney()));
        return convertView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder holder;
        // Detail entries are cast to ClmPayDTO, so the detail list must hold ClmPayDTO objects.
        ClmPayDTO clmPayDTO=(ClmPayDTO) mList.get(groupPosition).getDtl_list().get(childPosition);
        if (convertView==null){
            holder=new ChildViewHolder();
            convertView=mInflater.inflate(R.layout.item_statements_detail,null);
            holder.nameView= (TextView) convertView.findViewById(R.id.payform_detail_name);
            holder.moneyView= (TextView) convertView.findViewById(R.id.payform_detail_money);
            convertView.setTag(holder);
        }else {
            holder= (ChildViewHolder) convertView.getTag();
        }
        holder.nameView.setText(clmPayDTO.getDisp_name());
        holder.moneyView.setText(AmountFormatUtil.formatAmountOrDash(clmPayDTO.getMoney()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are selectable under the same has-children test used for the arrow, without the
        // amount check.
        if (mList.get(i).getDtl_list()!=null&&getChildrenCount(i)>=1){
            return true;
        }else {
            return false;
        }
    }
    class GroupViewHolder{
        TextView nameView;
        TextView moneyView;
        ImageView arrowView;

    }
    class ChildViewHolder{
        TextView nameView;
        TextView moneyView;

    }
}
