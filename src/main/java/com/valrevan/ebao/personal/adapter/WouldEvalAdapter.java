/*
 * Binds a list of unevaluated treatment records to rows that show hospital, treatment type and
 * date. When it is registered as the list's item click listener, it opens EstimateDetailActivity
 * for the tapped record. Row views are recycled through a ViewHolder kept in each view's tag. Both
 * binding and clicks look records up by position in the same list.
 */
package com.valrevan.ebao.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.personal.activity.EstimateDetailActivity;
import com.valrevan.ebao.personal.style.TreatmentTagStyler;
import com.valrevan.ebao123.std.evaluate.dto.UnevalDTO;

import java.util.ArrayList;

public class WouldEvalAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private LayoutInflater mInflater;
	/**
	 * The list is held by reference and not copied. After changing it, callers need to call
	 * notifyDataSetChanged, because getCount reads its size directly.
	 */
	private ArrayList<UnevalDTO.Uneval> mwouldList;
	private Context mContext;

	public WouldEvalAdapter(Context mContext, ArrayList<UnevalDTO.Uneval> mwouldList) {
		this.mContext = mContext;
		this.mwouldList = mwouldList;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mwouldList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the record, so a caller of getItem
		// gets an index to look up in the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			// Inflating with a null parent means the root's layout_* attributes in the item layout
			// are not applied.
			convertView = mInflater.inflate(R.layout.item_mine_would_estimate, null);

			holder.tvHospital = (TextView) convertView.findViewById(R.id.would_treatment_hop);
			holder.tvTreatType = (TextView) convertView.findViewById(R.id.would_treatment_type);
			holder.tvTreatDateValue = (TextView) convertView.findViewById(R.id.would_treatment_date_value);
			holder.tvTreatDate = (TextView) convertView.findViewById(R.id.would_treatment_date);
			convertView.setTag(holder);
		}else{
			// A recycled row already holds its looked-up TextViews, so no findViewById calls are
			// repeated here.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvHospital.setText(mwouldList.get(position).getHosp());
		// Every row gets the same green default tag style whatever its type; the per-type colours
		// of applyTagStyle are not used here.
		TreatmentTagStyler.applyDefaultTagStyle(mContext, holder.tvTreatType);
		holder.tvTreatType.setText(mwouldList.get(position).getTreat_type());
		holder.tvTreatDateValue.setText(mwouldList.get(position).getTreat_date());

		// Pharmacy purchases label the date as a settlement date, other types as a visit date.
		if(!TextUtils.isEmpty(mwouldList.get(position).getTreat_type())){
			if(mwouldList.get(position).getTreat_type().equals("药店购药")){
				holder.tvTreatDate.setText("结算日期：");
			}else{
				holder.tvTreatDate.setText("就诊日期：");
			}
		}

		return convertView;
	}

	class ViewHolder{
		TextView tvHospital;
		TextView tvTreatType;
		TextView tvTreatDateValue;
		TextView tvTreatDate;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 将点击哪一项的信息传递到下一个Activity
		Intent intent = new Intent();
		intent.setClass(mContext, EstimateDetailActivity.class);
		intent.putExtra("type", "0"); // type 传递一个固定参数
		// Only the clicked record's treatment id is sent, together with the fixed type value; the
		// record object itself is not passed.
		intent.putExtra("treatment_id", mwouldList.get(position).getTreatment_id());
		mContext.startActivity(intent);
	}
}
