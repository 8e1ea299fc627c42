/*
 * Binds a list of HandleDTO agency records to rows of the item_side_service layout, with one click
 * target that dials and one that opens MapDetailActivity. The list comes from a constructor or
 * from setData, and the list widget calls getView for each visible position, reusing recycled rows
 * through AgencyViewHolder. Each bind sets every text, visibility and listener again, because a
 * recycled row still carries the previous record's state. The click listeners capture the record
 * bound at that moment, and each later bind of the same row replaces them.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.FormatUtils2;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 公共服务查询结果列表
 */
public class FindAgenciesAdatper extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0 before any data arrives. The two-argument constructor and
	 * setData keep the caller's list object itself, so later changes to it show after the next
	 * notifyDataSetChanged.
	 */
	private List<HandleDTO> dto = new ArrayList<HandleDTO>();
	private Context context;

	public FindAgenciesAdatper(Context context) {
		this.context = context;
	}

	public FindAgenciesAdatper(Context context, List<HandleDTO> dto) {
		this.context = context;
		this.dto = dto;
	}

	/**
	 * The list must not be null, since getCount calls size on it; the refresh makes the widget
	 * call getView again for the visible rows.
	 */
	public void setData(List<HandleDTO> dto) {
		this.dto = dto;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dto.size();
	}

	@Override
	public HandleDTO getItem(int index) {
		return dto.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the id, so ids follow row order, not the record.
		return index;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup viewGroup) {
		AgencyViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with a null parent, so the layout root's own layout parameters are not
			// applied; the holder caches the lookups so findViewById runs once per created row.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_side_service, null);
			viewHolder = new AgencyViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
			viewHolder.telView = (TextView) convertView.findViewById(R.id.tv_item_tel);
			viewHolder.addrView = (TextView) convertView.findViewById(R.id.tv_item_addr);
			viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_item_distance);
			viewHolder.callLayout =	(LinearLayout) convertView.findViewById(R.id.layout_call);
			viewHolder.gotoLayout =	(LinearLayout) convertView.findViewById(R.id.layout_goto);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AgencyViewHolder) convertView.getTag();
		}
		final HandleDTO dto = getItem(index);
		viewHolder.nameView.setText(dto.getAgency_name());
		viewHolder.addrView.setText("地址 : "+dto.getAddr());
		// Only the first comma-separated number is shown, e.g. "123,456" shows "电话 ： 123". A value
		// made only of commas splits to an empty list and hides the field.
		if(TextUtils.isEmpty(dto.getPhone())){
			viewHolder.telView.setVisibility(View.GONE);
		}else{
			viewHolder.telView.setVisibility(View.VISIBLE);
			List<String> list = Arrays.asList(dto.getPhone().split(","));
			if(list != null&&!list.isEmpty()){
				viewHolder.telView.setText("电话 ： "+list.get(0));
			}else{
				viewHolder.telView.setVisibility(View.GONE);
			}
		}
		// Distance is read as metres from a string; null or non-numeric text throws inside
		// parseDouble, is caught, and leaves dis at 0, which hides the label below.
		double dis=0;
		try{
			 dis = Double.parseDouble(dto.getDistance());
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		viewHolder.distanceView.setVisibility(View.VISIBLE);
		// The int cast hides anything under 1 metre. Under 1000 shows whole metres (356.8 gives
		// "356m"); 20000 and above shows ">20.0km"; otherwise 1534.6 goes to roundOneDecimal as
		// 1.5346 and "km" is appended.
		if(((int)dis) == 0){
			viewHolder.distanceView.setVisibility(View.INVISIBLE);
		}else if(dis < 1000){
			viewHolder.distanceView.setText(((int) dis) + "m");
		}else if(dis >= 20000){
			viewHolder.distanceView.setText(">20.0km");
		}else{
            viewHolder.distanceView.setText(FormatUtils2.roundOneDecimal(dis/1000)+"km");
		}
		viewHolder.callLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phoneNumber = dto.getPhone();
				if(!TextUtils.isEmpty(phoneNumber)){
					List<String> list = Arrays.asList(dto.getPhone().split(","));
					if(list != null&&!list.isEmpty()){
						// The whole stored phone string is passed on, not only the first entry
						// shown in the row.
						call(phoneNumber);
					}else{
						ToastUtil.showToast(context, "暂无电话");
					}
				}else{
					ToastUtil.showToast(context, "暂无电话");
				}
			}
		});
		viewHolder.gotoLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,MapDetailActivity.class);
				// The map screen always opens. The record is attached only when both coordinates
				// are non-empty and not the literal "0", so unlocated agencies arrive without the
				// "dto" extra.
				if(dto!=null&&!TextUtils.isEmpty(dto.getLatitude())&&!TextUtils.isEmpty(dto.getLongitude())&&!"0".equals(dto.getLatitude())&&!"0".equals(dto.getLongitude())){
					intent.putExtra("dto", dto);
				}
				// No FLAG_ACTIVITY_NEW_TASK is set, so the context given to the adapter has to be
				// one that can start an activity directly, such as an Activity.
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Dialling is left entirely to ToastUtil2.callPhone, using the adapter's context.
	 */
	private void call(String phone) {
		ToastUtil2.callPhone(context, phone);
		
	}

	/**
	 * Created once per inflated row and kept in the row's plain tag, so recycled rows skip the
	 * view lookups.
	 */
	class AgencyViewHolder {
		TextView nameView;
		TextView spareView;
		TextView spareView2;
		TextView telView;
		TextView addrView;
		TextView distanceView;
		LinearLayout gotoLayout;
		LinearLayout callLayout;
	}
}
