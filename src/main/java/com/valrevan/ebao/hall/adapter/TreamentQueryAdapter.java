/*
 * Binds a list of TurnoutItem records to rows of the itme_treament_query layout for a ListView,
 * one row per record. getView reuses recycled rows through a ViewHolder stored as the row's tag.
 * It then rewrites every text field from the record at that position, passing most fields through
 * StringUtil.toDisplayText and the approval date through DateUtil.formatDate.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.query.dto.TurnoutDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 就医备案查询 适配器
 */

public class TreamentQueryAdapter extends BaseAdapter {
	private List<TurnoutDTO.TurnoutItem> mList = new ArrayList<TurnoutDTO.TurnoutItem>();
	private LayoutInflater mInflater;
	private Context mContext;
	private String flag;

	public TreamentQueryAdapter(Context context, List<TurnoutDTO.TurnoutItem> list) {
		this.mContext = context;
		// The initial ArrayList is replaced by the caller's list, so the adapter reads that same
		// list, and notifyDataSetChanged is needed after the caller changes it.
		this.mList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setFlag(String flag){
		this.flag=flag;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TurnoutDTO.TurnoutItem turnoutItem = mList.get(position);
		ViewHolder viewHolder = null;
		// A null convertView means no recycled row is available, so the row is inflated once and
		// its seven TextViews are cached in a holder; later reuse then skips findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.itme_treament_query, null);
			viewHolder = new ViewHolder();
			viewHolder.auditingDate = (TextView) convertView.findViewById(R.id.auditing_date);
			viewHolder.placeHospital = (TextView) convertView.findViewById(R.id.place_hospital);
			viewHolder.turnHospital = (TextView) convertView.findViewById(R.id.turn_hospital);
			viewHolder.administrativeOffice = (TextView) convertView.findViewById(R.id.administrative_office);
			viewHolder.treamentProvince = (TextView) convertView.findViewById(R.id.treament_province);
			viewHolder.turnDoctor = (TextView) convertView.findViewById(R.id.turn_doctor);
			viewHolder.clinicPathogeny = (TextView) convertView.findViewById(R.id.clinic_pathogeny);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// All fields are set on every call, because a recycled row still shows the values of the
		// record it last displayed.
		viewHolder.auditingDate.setText(DateUtil.formatDate(turnoutItem.getApproval_date()));
		viewHolder.placeHospital.setText(StringUtil.toDisplayText(turnoutItem.getNow_hospital()));
		viewHolder.turnHospital.setText(StringUtil.toDisplayText(turnoutItem.getTo_hospita()));
		viewHolder.administrativeOffice.setText(StringUtil.toDisplayText(turnoutItem.getHospital_section()));
		viewHolder.turnDoctor.setText(StringUtil.toDisplayText(turnoutItem.getTurnout_doctor()));
		viewHolder.clinicPathogeny.setText(StringUtil.toDisplayText(turnoutItem.getClinical_cause()));
		// "1" shows 省内 and "2" shows 省外, and any other non-empty value is shown as is; null or
		// empty shows "--", so a reused row never keeps an old label.
		if (!TextUtils.isEmpty(turnoutItem.getProvince_in_out())) {
			if (turnoutItem.getProvince_in_out().equals("1")) {
				viewHolder.treamentProvince.setText("省内");
			}else if (turnoutItem.getProvince_in_out().equals("2")) {
				viewHolder.treamentProvince.setText("省外");
			}else {
				viewHolder.treamentProvince.setText(turnoutItem.getProvince_in_out());
			}
		}else {
			viewHolder.treamentProvince.setText("--");
		}
		return convertView;
	}

	class ViewHolder {
		private TextView auditingDate,placeHospital,turnHospital,administrativeOffice,
		treamentProvince,turnDoctor,clinicPathogeny;
	}
}
