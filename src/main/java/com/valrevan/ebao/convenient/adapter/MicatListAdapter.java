/*
 * Shows medical insurance catalogue entries (MiCat) as rows of item_micat, with name, insurance
 * code and a label that depends on the catalogue type. The type flag is fixed at construction: 1
 * for drugs, 2 for treatments, and anything else for materials. It decides which label, image and
 * charge-type views a row shows. setData appends a page of results, while setDefaultData clears
 * first, so a new search starts from an empty list.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO.MiCat;

import java.util.ArrayList;
import java.util.List;

/**
 * 医保目录查询结果列表适配器
 *
 */
public class MicatListAdapter extends BaseAdapter {
	private List<MiCat> mList = new ArrayList<MiCat>();
	private Context context;
	private int flag; // 1=药品目录，2=诊疗目录，其他=材料目录

	/**
	 * Leaves flag at 0, so rows take the materials branch in getView.
	 */
	public MicatListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * flag is set only here and has no setter, so every row of one adapter takes the same branch
	 * in getView.
	 */
	public MicatListAdapter(Context context, int flag) {
		this.context = context;
		this.flag = flag;
	}

	/**
	 * Appends; null is skipped but the list still refreshes.
	 */
	public void setData(List<MiCat> list) {
		if (list != null) {
			mList.addAll(list);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Clears before adding, so this replaces the shown rows; null leaves the list empty.
	 */
	public void setDefaultData(List<MiCat> list) {
		mList.clear();
		if (list != null) {
			mList.addAll(list);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public MiCat getItem(int index) {
		return mList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewGroup) {
		MicatViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with a null parent, so the root's XML layout parameters are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_micat, null);
			viewHolder = new MicatViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_specDesc);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_micat_name);
			viewHolder.altNameView = (TextView) convertView.findViewById(R.id.tv_micat_name1);
			viewHolder.miItemCodeView1 = (TextView) convertView.findViewById(R.id.tv_micat_miItemCode1);
			viewHolder.miItemCodeView = (TextView) convertView.findViewById(R.id.tv_miItemCode);
			viewHolder.chrgTypeView = (TextView) convertView.findViewById(R.id.tv_miChrgTypeId);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MicatViewHolder) convertView.getTag();
		}
		MiCat dto = mList.get(index);
		viewHolder.nameView.setText(dto.getMiItemName());
		viewHolder.miItemCodeView.setText(dto.getMiItemCode());
		viewHolder.miItemCodeView1.setText("医保编码：");
		// Because flag is the same for every row, the visibility set in a branch stays consistent
		// across recycled rows. Only drug rows store the doc id, under a resource key beside the
		// holder; this branch leaves the image and charge-type views as the layout inflated them.
		if (flag == 1) {
			viewHolder.altNameView.setText("药品名称：");
			convertView.setTag(R.id.comment_view_tag, dto.getDocId());
		} else if (flag == 2) {
			viewHolder.altNameView.setText("诊疗名称：");
			viewHolder.imageView.setVisibility(View.GONE);
		} else {
			viewHolder.altNameView.setText("材料名称：");
			viewHolder.imageView.setVisibility(View.GONE);
			viewHolder.chrgTypeView.setVisibility(View.VISIBLE);
			// The charge type is shown only for materials, as the text StringUtil.formatChrgType
			// returns for the raw value.
			viewHolder.chrgTypeView.setText(StringUtil.formatChrgType(dto.getMiChrgTypeValue()));
		}
		return convertView;
	}

	class MicatViewHolder {
		TextView nameView;
		TextView altNameView;
		TextView miItemCodeView;
		TextView miItemCodeView1;
		TextView chrgTypeView;
		ImageView imageView;
	}
}
