/*
 * Supplies a grid of hall entries, each an icon resource and a label, taken from one of two fixed
 * preset lists or from lists passed in. After every load or change, the list is padded with blank
 * entries up to a multiple of three. getView hides the icon and label of any entry whose code is
 * 0, so the last grid row still holds three cells.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;

import java.util.ArrayList;

public class HallShowAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Backing list for the grid. Its size is a multiple of three after each call, because
	 * addRemainItem always runs last.
	 */
	private ArrayList<HallItem> mDefaultShow = new ArrayList<HallItem>();

	public HallShowAdapter(Context context, int hallShowType) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadDefaultShow(hallShowType);
	}

	/**
	 * Type 47 adds three entries and type 15 adds six. Any other value adds none, and the empty
	 * list needs no padding since 0 % 3 is 0.
	 */
	private void loadDefaultShow(int hallShowType) {
		switch (hallShowType) {
		case 47:
			mDefaultShow.add(new HallItem(R.drawable.hall_icon_account, "医保账户查询"));
			mDefaultShow.add(new HallItem(R.drawable.hall_icon_healthinsurance, "医保报销查询"));
			mDefaultShow.add(new HallItem(R.drawable.hall_icon_pay, "医保缴费查询"));
			break;
		case 15:
			mDefaultShow.add(new HallItem(R.drawable.hall_icon_information, "基本信息查询"));
			mDefaultShow.add(new HallItem(R.drawable.hall_icon_turn_out_a_doctor, "转外就医查询"));
			mDefaultShow.add(new HallItem(R.drawable.hall_icon_maternity_reimbursement, "生育报销查询"));
			mDefaultShow.add(new HallItem(R.drawable.hall_icon_remote_medical_treatment, "异地就医查询"));
			mDefaultShow.add(new HallItem(R.drawable.hall_icon_chronic_disease, "慢性病待遇查询"));
			mDefaultShow.add(new HallItem(R.drawable.hall_icon_pen, "全民参保登记"));
			break;
		}
		addRemainItem(mDefaultShow.size());
	}

	public void setData(ArrayList<HallItem> list) {
		mDefaultShow.clear();
		mDefaultShow.addAll(list);
		addRemainItem(mDefaultShow.size());
	}

	/**
	 * Appends after everything already present, including blanks from an earlier pad, then pads
	 * again.
	 */
	public void addData(ArrayList<HallItem> list) {
		mDefaultShow.addAll(list);
		addRemainItem(mDefaultShow.size());
	}

	/**
	 * Blanks carry code 0 and an empty label. For example, size 7 gives remain 1 and need 2,
	 * ending at 9 entries.
	 */
	private void addRemainItem(int size) {
		int remain = size % 3;
		if (remain != 0) { // 不足3的整数倍时，补充至3的整数倍
			int need = 3 - remain;
			for (int i = 0; i < need; i++) {
				mDefaultShow.add(new HallItem(0, ""));
			}
		}
	}

	@Override
	public int getCount() {
		return mDefaultShow.size();
	}

	@Override
	public Object getItem(int position) {
		return mDefaultShow.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HallShowViewHolder holder;
		if (convertView == null) {
			holder = new HallShowViewHolder();
			convertView = mInflater.inflate(R.layout.item_hall_gridview, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_hall_img);
			holder.label = (TextView) convertView.findViewById(R.id.item_hall_text);
			convertView.setTag(holder);
		} else
			holder = (HallShowViewHolder) convertView.getTag();

		// Code 0 marks a blank. INVISIBLE keeps the cell's space, and the other branch resets
		// VISIBLE because a recycled view may have been hidden.
		if (mDefaultShow.get(position).getCode() == 0) {
			holder.icon.setVisibility(View.INVISIBLE);
			holder.label.setVisibility(View.INVISIBLE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			holder.label.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(mDefaultShow.get(position).getCode());
			holder.label.setText(mDefaultShow.get(position).getLabel());
		}

		return convertView;
	}

	class HallShowViewHolder {
		ImageView icon;
		TextView label;
	}

}
