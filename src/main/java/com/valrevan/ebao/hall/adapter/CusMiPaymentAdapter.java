/*
 * Drives an expandable list of medical insurance payment periods. Each group is one PayStat
 * showing its month, status and personal contribution, and each group has exactly one child that
 * renders the same PayStat's detail. The child holds a container of per-insurance rows that is
 * grown or trimmed on every bind to match the detail's collection list, and each row gets an id
 * equal to its index so it can be found again. The employer city flag from UserInfoStore decides
 * whether the organisation name and organisation contribution rows show in the child.
 */
package com.valrevan.ebao.hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.pay.dto.MedInsDetDTO;
import com.valrevan.ebao123.std.pay.dto.MedInsDetDTO.CollStat;
import com.valrevan.ebao123.std.pay.dto.MedInsStatDTO.PayStat;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 医保缴费信息适配器</p>
 */
public class CusMiPaymentAdapter extends BaseExpandableListAdapter {

    private List<PayStat> mList = new ArrayList<PayStat>();
    private Context context;
    private LayoutInflater inflater;

    public CusMiPaymentAdapter(Context mcontext) {
        this.context = mcontext;
        inflater = LayoutInflater.from(context);
    }


    /**
     * The list is taken by reference and must not be null, because getGroupCount and the view
     * methods call it directly.
     */
    public void refreshListData(List<PayStat> list){
    	mList = list;
    	this.notifyDataSetChanged();
    }
    
    
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children carry no data of their own, so the group's PayStat is returned whatever
        // childPosition is.
        return mList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint({ "SetTextI18n", "InflateParams" })
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MiDetailHolder miDetailHolder = null;
        MedInsDetDTO medInsDetDTO = mList.get(groupPosition).getDetail();
        if (convertView == null) {
            miDetailHolder = new MiDetailHolder();
            convertView = inflater.inflate(R.layout.item_mi_payment_detail_worker, null);
            miDetailHolder.orgName = (TextView) convertView.findViewById(R.id.tv_org_name);
            miDetailHolder.collLayout = (LinearLayout) convertView.findViewById(R.id.layout_type);
            miDetailHolder.address = (TextView) convertView.findViewById(R.id.tv_addr);
            miDetailHolder.type = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(miDetailHolder);
        } else {
            miDetailHolder = (MiDetailHolder) convertView.getTag();
        }
        if (medInsDetDTO != null) {
    		if (UserInfoStore.getInstance().isEmpCityFlagOne()) {
    			((View) miDetailHolder.orgName.getParent()).setVisibility(View.VISIBLE);
			}else {
				((View) miDetailHolder.orgName.getParent()).setVisibility(View.GONE);
			}
            miDetailHolder.orgName.setText(StringUtil.toDisplayText(medInsDetDTO.getSi_org_name())); //参保单位
            miDetailHolder.address.setText(StringUtil.toDisplayText(medInsDetDTO.getCounty()));
            miDetailHolder.type.setText(StringUtil.toDisplayText(medInsDetDTO.getColl_type()));

            // Recycled child views keep the rows from an earlier bind, so the row count is
            // reconciled here rather than rebuilt.
            int childCount = miDetailHolder.collLayout.getChildCount();
            int newChildCount = medInsDetDTO.getColl_stat_list().size();//获取新的子视图的个数
            //当原有的比新的多时，移除多余的子View
            if (childCount > newChildCount) {
                // Example: with 5 existing rows and 2 new entries, this removes 3 views starting
                // at index 2, which leaves the rows with ids 0 and 1.
                miDetailHolder.collLayout.removeViews(newChildCount, childCount - newChildCount);
            } else if (childCount < newChildCount) { //当原有的比新的少时，添加子View
                // Example: with 2 existing rows and 5 new entries, this inflates 3 rows with ids
                // 2, 3 and 4, continuing the index sequence.
                for (int i = 0; i < newChildCount - childCount; i++) {
                    View view = inflater.inflate(R.layout.mi_payment_insurance, null);
                    view.setId(i + childCount);
                    miDetailHolder.collLayout.addView(view);
                }
            }
            //给子视图赋值
            for (int i = 0; i < newChildCount; i++) {
                // Rows are looked up by the index ids set when they were added. A row or entry
                // that is null is skipped and keeps whatever it showed before.
                View childLayout = miDetailHolder.collLayout.findViewById(i);
                CollStat collStat = (CollStat) medInsDetDTO.getColl_stat_list().get(i);
                if (childLayout != null && collStat != null) {
                    ((TextView) childLayout.findViewById(R.id.tv_insurance)).setText(StringUtil.toDisplayText(collStat.getSi_cat()) + ":");
                    ((TextView) childLayout.findViewById(R.id.tv_base)).setText(AmountFormatUtil.formatAmountOrDash(collStat.getColl_base()));
                    TextView tvOrgColl = (TextView) childLayout.findViewById(R.id.tv_org_coll);
                    // The organisation share is written only when its row is visible; otherwise
                    // the row is hidden and its text is left unchanged.
                    if (UserInfoStore.getInstance().isEmpCityFlagOne()) {
                    	tvOrgColl.setText(AmountFormatUtil.formatAmountOrDash(collStat.getOrg_coll()));
                    	((View) tvOrgColl.getParent()).setVisibility(View.VISIBLE);
					}else {
						((View) tvOrgColl.getParent()).setVisibility(View.GONE);
					}
                    ((TextView) childLayout.findViewById(R.id.tv_self_coll)).setText(AmountFormatUtil.formatAmountOrDash(collStat.getSelf_coll()));
                }
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group holds the whole detail panel.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint({ "SetTextI18n", "InflateParams" })
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MiGroupHolder miDatailHolder = null;
        if (convertView == null) {
            miDatailHolder = new MiGroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mi_payment, null);
            miDatailHolder.month = (TextView) convertView.findViewById(R.id.tv_date);
            miDatailHolder.payStatus = (TextView) convertView.findViewById(R.id.tv_pay_statu);
            miDatailHolder.collSummary = (TextView) convertView.findViewById(R.id.tv_coll);
            miDatailHolder.arrow =(ImageView) convertView.findViewById(R.id.arrow);
            convertView.setTag(miDatailHolder);
        } else {
            miDatailHolder = (MiGroupHolder) convertView.getTag();
        }

        // The arrow icon is set from the group's expanded state on every bind, since a recycled
        // view may come from a group in the other state.
        if(isExpanded){
        	miDatailHolder.arrow.setImageResource(R.drawable.health_icon_arrow_unfold);
        }else {
        	miDatailHolder.arrow.setImageResource(R.drawable.health_icon_arrow_packup);
        }
        
        PayStat payStat = mList.get(groupPosition);
        if (payStat != null) {
        	 miDatailHolder.month.setText(payStat.getMonth());
             // The status text is the coll_stat value prefixed with 已, and the summary shows only
             // the personal share, formatted through AmountFormatUtil.
             miDatailHolder.payStatus.setText("已" + payStat.getColl_stat());
             miDatailHolder.collSummary.setText("个人:" + AmountFormatUtil.formatAmountOrDash(payStat.getSelf_coll()));
		}
        
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class MiGroupHolder {
        TextView month;
        TextView payStatus;
        TextView collSummary;
        ImageView arrow;
    }

    /**
     * collLayout holds one inflated row per insurance entry and is reused across binds.
     */
    class MiDetailHolder {
        TextView orgName;
        TextView address;
        TextView type;
        LinearLayout collLayout;
    }
}
