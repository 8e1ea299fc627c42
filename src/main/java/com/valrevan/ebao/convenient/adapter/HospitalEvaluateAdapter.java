/*
 * Shows TmEvStarColDTO evaluation records as rows of item_hospital_evaluate, with user code,
 * formatted time, content and a star rating. Unlike a replace-style adapter, setData appends, so
 * each call adds to the rows already shown and nothing here clears them. getView reuses rows
 * through EvaluateViewHolder and also stores the record's ent_id on each row under a keyed tag.
 */
package com.valrevan.ebao.convenient.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院评价适配器
 *
 */
public class HospitalEvaluateAdapter extends BaseAdapter {

	private List<TmEvStarColDTO> hospitalList = new ArrayList<TmEvStarColDTO>();
	private Context context;

	private Dialog dialog;

	public HospitalEvaluateAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list object, so later setData calls add into that same object.
	 */
	public HospitalEvaluateAdapter(Context context, List<TmEvStarColDTO> hospitalList) {
		this.context = context;
		this.hospitalList = hospitalList;
	}

	/**
	 * Appends rather than replaces; null is skipped but the refresh still runs. Passing the same
	 * list twice shows its rows twice.
	 */
	public void setData(List<TmEvStarColDTO> list) {
		if(list!=null)
			hospitalList.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hospitalList.size();
	}

	@Override
	public TmEvStarColDTO getItem(int index) {
		return hospitalList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewGroup) {
		EvaluateViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with a null parent, so the root's XML layout parameters are ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hospital_evaluate, null);
			viewHolder = new EvaluateViewHolder();
			viewHolder.userView = (TextView) convertView.findViewById(R.id.tv_evaluate_name);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_evaluate_time);
			viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar_evaluate);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_evaluate_info);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EvaluateViewHolder) convertView.getTag();
		}
		TmEvStarColDTO hospitalDto = hospitalList.get(index);
		viewHolder.userView.setText(hospitalDto.getUser_code());
		// The raw evaluation time is turned into display text by DateUtil.formatDate.
		viewHolder.timeView.setText(DateUtil.formatDate(hospitalDto.getEv_time()));
		viewHolder.contentView.setText(hospitalDto.getEv_content());
		// Ratings up to 5 are shown. Empty or higher ratings show 0 stars, and non-numeric text
		// throws NumberFormatException.
		if (!TextUtils.isEmpty(hospitalDto.getStar_lvl_all()) && Float.valueOf(hospitalDto.getStar_lvl_all()) <= 5) {
			viewHolder.ratingBar.setRating(Float.parseFloat(hospitalDto.getStar_lvl_all()));
		} else {
			viewHolder.ratingBar.setRating(0);
		}
		// Uses a resource-id key so the ViewHolder in the plain tag is kept.
		convertView.setTag(R.id.comment_view_tag, hospitalDto.getEnt_id());
		return convertView;
	}

	class EvaluateViewHolder {
		TextView userView;
		TextView timeView;
		TextView contentView;
		RatingBar ratingBar;
	}

}
