/*
 * Binds HospitalDTO records to rows of item_side_hospital, showing name, region, level, a
 * non-insured badge, a distance label and a thumbnail. The list comes from a constructor or
 * setData, and the list widget calls getView per visible position, reusing rows through
 * HospitalViewHolder. Each bind sets the visibility of every optional view again because a
 * recycled row keeps the previous hospital's state. Both constructors fetch the image loader from
 * the application, and getView uses it on every bind; the hospital id is also stored on each row
 * under a keyed tag beside the holder.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.ImageOptions;
import com.valrevan.ebao.util.FormatUtils2;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FindHospictalAdatper extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0 until data is set; the other setters keep the caller's
	 * list object rather than a copy.
	 */
	private List<HospitalDTO> hospitalList = new ArrayList<HospitalDTO>();
	private Context context;
	private ImageLoader imageLoader;

	public FindHospictalAdatper(Context context) {
		this.context = context;
		imageLoader = AndroidApplication.getInstance().getImageLoader(context);
	}

	public FindHospictalAdatper(Context context, List<HospitalDTO> hospitalList) {
		this.context = context;
		this.hospitalList = hospitalList;
		imageLoader = AndroidApplication.getInstance().getImageLoader(context);
	}

	/**
	 * Must not receive null, since getCount calls size on the list; the refresh rebinds the
	 * visible rows.
	 */
	public void setData(List<HospitalDTO> hospitalList) {
		this.hospitalList = hospitalList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hospitalList.size();
	}

	@Override
	public HospitalDTO getItem(int index) {
		return hospitalList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewGroup) {
		HospitalViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with a null parent, so the root's layout parameters from the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_side_hospital, null);
			viewHolder = new HospitalViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_hostictal);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_honpital_name);
			viewHolder.levelView = (TextView) convertView.findViewById(R.id.tv_hospital_level);
			viewHolder.selfpayView = (TextView) convertView.findViewById(R.id.tv_hospital_selfpay);
			viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar_honpital);
			viewHolder.addrView = (TextView) convertView.findViewById(R.id.tv_honpital_addr);
			viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_hospital_distance);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HospitalViewHolder) convertView.getTag();
		}
		HospitalDTO hospitalDto = hospitalList.get(index);
		// Stored under a resource-id key so it does not replace the ViewHolder held by the plain
		// setTag.
		convertView.setTag(R.id.comment_view_tag, hospitalDto.getHosp_id());
		viewHolder.nameView.setText(hospitalDto.getHosp_name());
		viewHolder.addrView.setText(hospitalDto.getRegn_name());
		// An empty or null level hides the badge so a recycled row does not show the previous
		// hospital's level.
		if (!TextUtils.isEmpty(hospitalDto.getLevel())) {
			viewHolder.levelView.setText(hospitalDto.getLevel());
			viewHolder.levelView.setVisibility(View.VISIBLE);
		} else
			viewHolder.levelView.setVisibility(View.GONE);
		// Only the exact string "true" shows the 非医保 badge; null, "TRUE" or any other text hides
		// it.
		if ("true".equals(hospitalDto.getIs_selfpay())) {
			viewHolder.selfpayView.setVisibility(View.VISIBLE);
			viewHolder.selfpayView.setText("非医保");
		} else
			viewHolder.selfpayView.setVisibility(View.GONE);
		
		// Hidden on every bind, so this list never shows a rating.
		viewHolder.ratingBar.setVisibility(View.INVISIBLE);
		double dis=0;
		try{
			 // Null or non-numeric text throws, is caught, and leaves dis at 0, which hides the
			 // label.
			 dis = Double.parseDouble(hospitalDto.getDistance());
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		viewHolder.distanceView.setVisibility(View.VISIBLE);
		// Under 1 metre hides the label, under 1000 shows whole metres, and only values strictly
		// above 20000 show ">20.0km". Exactly 20000 falls through, so roundOneDecimal receives
		// 20.0 and "km" is appended.
		if(((int)dis) == 0){
			viewHolder.distanceView.setVisibility(View.INVISIBLE);
		}else if(dis < 1000){
			viewHolder.distanceView.setText(((int) dis) + "m");
		}else if(dis > 20000){
			viewHolder.distanceView.setText(">20.0km");
		}else{
            viewHolder.distanceView.setText(FormatUtils2.roundOneDecimal(dis/1000)+"km");
		}
		// Requested on every bind so a recycled ImageView is pointed at the current hospital's
		// thumbnail, using the hospitalOptions settings from ImageOptions.
		imageLoader.displayImage(ImageOptions.getThumbnailUrl(hospitalDto.getImage()), viewHolder.imageView, ImageOptions
				.getInstance().hospitalOptions);
		return convertView;
	}
	
	class HospitalViewHolder {
		ImageView imageView;
		TextView nameView;
		TextView levelView;
		TextView selfpayView;
		TextView addrView;
		TextView distanceView;
		RatingBar ratingBar;

	}
}
