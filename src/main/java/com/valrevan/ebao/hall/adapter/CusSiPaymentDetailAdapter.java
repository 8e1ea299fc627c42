/*
 * Renders social insurance payment details per insurance type as an expandable list. Each group is
 * one CollDetail showing its type, base or level, organisation or government share and personal
 * share. A group expands to one child with the organisation name and county only when its
 * coll_info stat is "1". setViewData turns an amount string plus a status code into either
 * formatted text or a status icon, and the employer city flag from UserInfoStore picks which
 * fields fill the base and unity columns.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.valrevan.ebao123.std.pay.dto.SocInsDetDTO.CollDetail;

import java.util.ArrayList;
import java.util.List;

public class CusSiPaymentDetailAdapter extends BaseExpandableListAdapter {

	private LayoutInflater mInflater;

	private ArrayList<CollDetail> mData = new ArrayList<CollDetail>();

	private String STATU_FLAG_PAY = "1";
	private String STATU_FLAG_NOPAY = "2";
	private String STATU_FLAG_NOTIINSURED = "3";

	private Context mContext;

	public CusSiPaymentDetailAdapter(Context c) {
		mContext = c;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Copies the given entries into the adapter's own list, so later changes to the caller's list
	 * do not show; the argument must not be null.
	 */
	public void setData(List<CollDetail> data) {
		mData.clear();
		mData.addAll(data);
		notifyDataSetChanged();
	}

	private void setViewData(TextView tv,String money,String code){
		// The text is cleared first so a recycled view never shows an earlier amount when an icon
		// is chosen.
		tv.setText("");
		if(!TextUtils.isEmpty(money)){
			// The exact string -1.0 shows the paid icon with no text instead of an amount; any
			// other non-empty value is formatted and any icon is removed.
			if(money.equals("-1.0")){
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.social_icon_pay), null);
			}else{
				tv.setText(AmountFormatUtil.formatAmountOrDash(money));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		}else {
			if (STATU_FLAG_PAY.equals(code)) { // 已缴费
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.social_icon_pay), null);
			} else if (STATU_FLAG_NOPAY.equals(code)) {// 待缴费
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.social_icon_unpaid), null);
			} else if (STATU_FLAG_NOTIINSURED.equals(code)) { // 未参保
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.social_icon_nothing), null);
			}
		}
	}
	@Override
	public int getGroupCount() {
		return mData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group has one child only when coll_info's stat is exactly "1", otherwise it cannot
		// expand; getGroupView uses the same test to show the arrow.
		return mData.get(groupPosition).getColl_info().getStat()
				.equals("1") ? 1 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the position itself rather than the CollDetail.
		return groupPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mData.get(groupPosition).getColl_info();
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
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		SiHolder holder;
		if (convertView == null) {
			holder = new SiHolder();
			convertView = mInflater.inflate(R.layout.item_sipayment_detail_parent, null);
			holder.siType = (TextView) convertView.findViewById(R.id.si_type);
			holder.baseLine = (TextView) convertView
					.findViewById(R.id.si_base_line);
			holder.unity = (TextView) convertView.findViewById(R.id.si_unity);
			holder.person = (TextView) convertView.findViewById(R.id.si_person);
			holder.arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
			convertView.setTag(holder);
		} else {
			holder = (SiHolder) convertView.getTag();
		}
		CollDetail collDetail = mData.get(groupPosition);
		String code = collDetail.getColl_stat();
		holder.siType.setText(StringUtil.toDisplayText(collDetail.getSi_cat()));
		setViewData(holder.person, collDetail.getSelf_coll(), code);
		
		// With the flag set, the base line and unity columns show coll_base and org_coll through
		// setViewData; otherwise the base line shows the coll_lvl text and unity shows grv_coll.
		if (UserInfoStore.getInstance().isEmpCityFlagOne()) {
			setViewData(holder.baseLine, collDetail.getColl_base(), code);
			setViewData(holder.unity, collDetail.getOrg_coll(), code);
		} else {
			holder.baseLine.setText(StringUtil.toDisplayText(collDetail.getColl_lvl()));
			setViewData(holder.unity, collDetail.getGrv_coll(), code);
		}
		
		if ("1".equals(collDetail.getColl_info().getStat())) {
			if (isExpanded) {
				holder.arrow.setImageResource(R.drawable.health_icon_arrow_unfold);
			} else {
				holder.arrow.setImageResource(R.drawable.health_icon_arrow_packup);
			}
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the arrow's space in the layout, unlike GONE.
			holder.arrow.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Group and child views share SiHolder, but a child view fills only the organisation name
		// and county fields.
		SiHolder holder;
		if (convertView == null) {
			holder = new SiHolder();
			convertView = mInflater.inflate(R.layout.item_sipayment_detail_child, null);
			holder.childOrgName = (TextView) convertView.findViewById(R.id.tv_si_org_name);
			holder.childCounty = (TextView) convertView.findViewById(R.id.tv_county);
			convertView.setTag(holder);
		} else {
			holder = (SiHolder) convertView.getTag();
		}
		holder.childOrgName.setText(mData.get(groupPosition).getColl_info().getSi_org_name());
		holder.childCounty.setText(mData.get(groupPosition).getColl_info().getCounty());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	class SiHolder {
		TextView siType;
		TextView baseLine;
		TextView unity;
		TextView person;
		ImageView unusedIcon;
		LinearLayout unusedContainer;
		
		
		TextView childOrgName;
		TextView childCounty;
		
		ImageView arrow;
	}

}
