/*
 * Binds a list of medical account entries to an expandable list, with one group row per entry and
 * exactly one child row under each. A group row shows the date, a formatted amount and a
 * one-character type badge whose text, circle background and colour depend on whether the entry's
 * type is "收入" or "支出". The arrow icon follows the group's expanded state. The child row fills a
 * string resource template with the entry's place. Data arrives through refreshListData, and both
 * view methods read the shared mList by group position.
 */
package com.valrevan.ebao.hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.pay.dto.MedicalAccountDto;

import java.util.ArrayList;
import java.util.List;

public class MedicalAccountAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Starts empty so getGroupCount returns 0 before the first refresh. refreshListData replaces
     * this reference without copying, so the caller's list object is what gets displayed.
     */
    private List<MedicalAccountDto.AccCurListBean> mList = new ArrayList<>();

    public MedicalAccountAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps in the caller's list and notifies the attached view, which then re-queries the counts
     * and rebinds the visible group and child rows.
     */
    public void refreshListData(List<MedicalAccountDto.AccCurListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has a single child, the remark row built in getChildView, so a list of 3
        // entries yields 3 groups and 3 children in total.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child data is looked up here; getChildView reads the remark directly from the group's
        // entry.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change whenever refreshListData swaps the list, so they
        // are reported as not stable.
        return false;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // On first inflate the looked-up views are cached in the row's tag, so a recycled
        // convertView skips the findViewById calls.
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medica_account_group, null);
            groupViewHolder.date = (TextView) convertView.findViewById(R.id.date);
            groupViewHolder.amount = (TextView) convertView.findViewById(R.id.amount);
            groupViewHolder.type = (TextView) convertView.findViewById(R.id.type);
            groupViewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow is set on every bind, including recycled rows; otherwise a reused row would
        // keep the arrow of whichever group it last showed.
        if (isExpanded) {
            groupViewHolder.arrow.setImageResource(R.drawable.health_icon_arrow_unfold);
        } else {
            groupViewHolder.arrow.setImageResource(R.drawable.health_icon_arrow_packup);
        }

        MedicalAccountDto.AccCurListBean data = mList.get(groupPosition);
        Double cost = Double.valueOf(data.getMoney());
        // nullToEmpty turns a null type into an empty string, so a null type falls through to the
        // final else branch.
        if (StringUtil.nullToEmpty(data.getType()).equals("收入")){
            groupViewHolder.amount.setText("已缴费"+AmountFormatUtil.formatDouble(cost));
            groupViewHolder.type.setText("缴");
            groupViewHolder.type.setBackground(context.getResources().getDrawable(R.drawable.empty_circle_red));
            groupViewHolder.type.setTextColor(context.getResources().getColor(R.color.color_db5853));
        } else if (StringUtil.nullToEmpty(data.getType()).equals("支出")){
            groupViewHolder.amount.setText("总支出"+AmountFormatUtil.formatDouble(cost));
            groupViewHolder.type.setText("支");
            groupViewHolder.type.setBackground(context.getResources().getDrawable(R.drawable.empty_circle_blue));
            groupViewHolder.type.setTextColor(context.getResources().getColor(R.color.xue_mei_lan));
        } else {
            groupViewHolder.amount.setText("");
            groupViewHolder.type.setText("");
            groupViewHolder.type.setBackground(null);
        }
        // The date is set in every branch, after the type-dependent fields.
        groupViewHolder.date.setText(DateUtil.formatDate(data.getDate()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medica_account_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        MedicalAccountDto.AccCurListBean bean = mList.get(groupPosition);
        // The account_remark resource is used as a format string, with the entry's place as its
        // single argument.
        childViewHolder.remark.setText(String.format(context.getResources().getString(R.string.account_remark),bean.getPlace()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }

    /**
     * One holder per group row view, kept in that view's tag between binds.
     */
    class GroupViewHolder {
        TextView date;
        TextView amount;
        TextView type;
        ImageView arrow;
    }

    class ChildViewHolder {
        TextView remark;
    }
}
