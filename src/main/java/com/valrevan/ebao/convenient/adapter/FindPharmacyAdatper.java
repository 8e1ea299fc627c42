/*
 * Binds DrugstoreDTO pharmacy records to the item_side_service row layout, showing name, address,
 * a non-insured badge, the first phone number and a distance label. The list comes from a
 * constructor or setData, and getView reuses rows through PharmacyViewHolder, setting every text,
 * visibility and listener again on each bind. The dial click reads the phone field of the record
 * captured at bind time and hands it to ToastUtil2, or shows a "暂无电话" toast when there is nothing
 * to dial. The map click always attaches that record as the "dto" extra when starting
 * MapDetailActivity.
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
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *定点查询结果列表
 *
 */
public class FindPharmacyAdatper extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0; the constructor and setData keep the caller's list
	 * object itself.
	 */
	private List<DrugstoreDTO> pharmacies = new ArrayList<DrugstoreDTO>();
	private Context context;

	public FindPharmacyAdatper(Context context) {
		this.context = context;
	}

	public FindPharmacyAdatper(Context context, List<DrugstoreDTO> pharmacies) {
		this.context = context;
		this.pharmacies = pharmacies;
	}

	/**
	 * The list must not be null, since getCount calls size on it.
	 */
	public void setData(List<DrugstoreDTO> pharmacies) {
		this.pharmacies = pharmacies;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return pharmacies.size();
	}

	@Override
	public DrugstoreDTO getItem(int index) {
		return pharmacies.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewGroup) {
		PharmacyViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with a null parent, so the root's XML layout parameters are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_side_service, null);
			viewHolder = new PharmacyViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
			viewHolder.telView = (TextView) convertView.findViewById(R.id.tv_item_tel);
			viewHolder.addrView = (TextView) convertView.findViewById(R.id.tv_item_addr);
			viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_item_distance);
			viewHolder.selfpayLayout = (LinearLayout) convertView.findViewById(R.id.layout_selfpay);
			viewHolder.selfpayView = (TextView) convertView.findViewById(R.id.tv_item_selfpay);
			viewHolder.callLayout =	(LinearLayout) convertView.findViewById(R.id.layout_call);
			viewHolder.gotoLayout =	(LinearLayout) convertView.findViewById(R.id.layout_goto);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PharmacyViewHolder) convertView.getTag();
		}
		final DrugstoreDTO mPharmacy = getItem(index);
		viewHolder.nameView.setText(mPharmacy.getDrugstore_name());
		viewHolder.addrView.setText("地址 : "+mPharmacy.getAddr());
		// Only the exact string "true" shows the badge; anything else, including null, hides the
		// whole badge layout.
		if ("true".equals(mPharmacy.getIs_selfpay())) {
			viewHolder.selfpayView.setText("非医保");
			viewHolder.selfpayLayout.setVisibility(View.VISIBLE);
		}else{
			viewHolder.selfpayLayout.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(mPharmacy.getPhone1())){
			viewHolder.telView.setVisibility(View.GONE);
		}else{
			viewHolder.telView.setVisibility(View.VISIBLE);
			// Only the first comma-separated number is displayed, e.g. "123,456" shows "电话 : 123";
			// a value of only commas splits to an empty list and hides the field.
			List<String> list = Arrays.asList(mPharmacy.getPhone1().split(","));
			if(list != null&&!list.isEmpty()){
				viewHolder.telView.setText("电话 : "+list.get(0));
			}else{
				viewHolder.telView.setVisibility(View.GONE);
			}
		}
		
		double dis=0;
		try{
			 // Null or non-numeric distance text throws, is caught, and leaves dis at 0, hiding
			 // the label.
			 dis = Double.parseDouble(mPharmacy.getDistance());
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		viewHolder.distanceView.setVisibility(View.VISIBLE);
		// Under 1 metre hides the label; under 1000 shows whole metres (356.8 gives "356m");
		// strictly above 20000 shows ">20.0km"; otherwise 1534.6 is passed as 1.5346 to
		// roundOneDecimal and "km" is appended.
		if(((int)dis) == 0){
			viewHolder.distanceView.setVisibility(View.INVISIBLE);
		}else if(dis < 1000){
			viewHolder.distanceView.setText(((int) dis) + "m");
		}else if(dis > 20000){
			viewHolder.distanceView.setText(">20.0km");
		}else{
            viewHolder.distanceView.setText(FormatUtils2.roundOneDecimal(dis/1000)+"km");
		}

		viewHolder.callLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phoneNumber = mPharmacy.getPhone1();
				if(!TextUtils.isEmpty(phoneNumber)){
					// A value of only commas splits to an empty list and gets the toast; otherwise
					// the full phone string, not just its first entry, is dialled.
					List<String> list = Arrays.asList(mPharmacy.getPhone1().split(","));
					if(list != null&&!list.isEmpty()){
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
				// Attached without any coordinate check; putExtra needs DrugstoreDTO to be
				// Serializable or Parcelable for this call to compile.
				intent.putExtra("dto", mPharmacy);
				// No new-task flag is added, so the adapter's context has to be able to start an
				// activity directly, such as an Activity.
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	private void call(String phone) {
		ToastUtil2.callPhone(context, phone);
		
	}

	/**
	 * Created once per inflated row and kept in its plain tag so rebinding skips findViewById.
	 */
	class PharmacyViewHolder {
		TextView nameView;
		TextView spareView;
		TextView spareView2;
		TextView telView;
		TextView addrView;
		TextView distanceView;
		TextView selfpayView;
		LinearLayout gotoLayout;
		LinearLayout callLayout;
		LinearLayout selfpayLayout;
	}
}
