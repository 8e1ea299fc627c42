/*
 * Shows a complaint history list, one row per ComplainHistroy with its record number, date,
 * organisation and a yes/no team flag. setListData swaps in a new list and notifies the view.
 * getView recycles rows through a ComplainHolder kept in the view tag and also tags each row with
 * the complaint's id under a separate key for click handling.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintHistroyDTO;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 功能：投诉反馈适配器
 *
 */
public class ComplainListAdapter extends BaseAdapter{

	/**
	 * Starts empty, so getCount returns 0 before any data is set.
	 */
	private List<ComplaintHistroyDTO.ComplainHistroy> listDate = new ArrayList<ComplaintHistroyDTO.ComplainHistroy>();
	private LayoutInflater mInflater;
    private Context mContext;

    public ComplainListAdapter(Context c){
        this.mContext = c;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The incoming list replaces the current one by reference; the old list, if it is a different
     * instance, is cleared first, which also empties it for any other holder of that list.
     */
    public void setListData(List<ComplaintHistroyDTO.ComplainHistroy> list){
        if(this.listDate!=null && this.listDate!=list){
            this.listDate.clear();
        }
        this.listDate = list;

        // Without this notification the list would keep drawing the old rows and count.
        notifyDataSetChanged();
    }

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ComplainHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_complain,null);
            holder = new ComplainHolder();
            holder.recordNo = (TextView) convertView.findViewById(R.id.tv_complain_id);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.org = (TextView) convertView.findViewById(R.id.tv_complain_org_name);
            holder.teamFlag = (TextView) convertView.findViewById(R.id.tv_teamflag);
            convertView.setTag(holder);
        }else{
            holder = (ComplainHolder) convertView.getTag();
        }

        // getItem returns Object, so the cast is needed; position is always in range because
        // getCount bounds it.
        ComplaintHistroyDTO.ComplainHistroy bean = (ComplaintHistroyDTO.ComplainHistroy) getItem(position);
        holder.recordNo.setText(bean.getRecordNo());
        holder.date.setText(bean.getDate());
        holder.org.setText(bean.getOrg());

        String teamFlag = bean.getTeamFlg();
		String teamFlagStr = "";
		// Only the exact string "1" shows 是; null, empty or any other value shows 否.
		if("1".equals(teamFlag)){
			teamFlagStr = "是";
		}else{
			teamFlagStr = "否";
		}
        holder.teamFlag.setText(teamFlagStr);

		//用来标志当前点击的item
		convertView.setTag(R.id.comment_view_tag, bean.getBcId());

        return convertView;
	}

    @Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return listDate.get(position);
	}

	@Override
	public int getCount() {
		// A null list passed to setListData gives an empty list rather than a crash, since getItem
		// is then never called.
		return listDate == null? 0 : listDate.size();
	}

    class ComplainHolder{
        TextView recordNo;
        TextView date;
        TextView org;
		TextView teamFlag;
	}
}
