/*
 * Feeds a list of IndexEntry items to a list or grid view, one item_module row per entry showing
 * an icon and a title. Rows are reused through a ModuleViewHolder kept as the view's tag, so
 * getView inflates the layout and looks up its child views only when no recycled view is passed
 * in. The list given to the constructor is kept by reference.
 */
package com.valrevan.ebao.index.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.index.model.IndexEntry;
import com.valrevan.ebao.jiamusi.R;

import java.util.ArrayList;

public class IndexModuleAdapter extends BaseAdapter {

	private ArrayList<IndexEntry> moduleData;
	private LayoutInflater mInflater;
	
	
	public IndexModuleAdapter(Context context,ArrayList<IndexEntry> listData){
		this.moduleData = listData;
		// The inflater is fetched once here and reused for every new row in getView.
		mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}
	

	@Override
	public int getCount() {
		return moduleData.size();
	}


	@Override
	public Object getItem(int arg0) {
		return moduleData.get(arg0);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@SuppressLint("NewApi") @Override
	public View getView(int position, View view, ViewGroup arg2) {
		ModuleViewHolder holder;
		// A null view means there is no recycled row to reuse, so a new row is inflated and its
		// holder is attached as the tag; otherwise the stored holder is read back.
		if(view == null){
			view = mInflater.inflate(R.layout.item_module, null);
			holder = new ModuleViewHolder(); 
			holder.icon = (ImageView) view.findViewById(R.id.img_icon);
			holder.title = (TextView) view.findViewById(R.id.tv_title);
			view.setTag(holder);
		}else{
			holder = (ModuleViewHolder) view.getTag();
		}
		
		// getPageIndex() is passed to setImageResource, so it must hold a drawable resource id.
		holder.icon.setImageResource(moduleData.get(position).getPageIndex());
		holder.title.setText(moduleData.get(position).getName());
		return view;
	}
	
	
}
