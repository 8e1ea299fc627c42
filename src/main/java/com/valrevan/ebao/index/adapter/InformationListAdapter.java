/*
 * Shows DbSsInfo records as list rows in one of three layouts, chosen by each record's display
 * type. "1" shows text only, "2" shows a text row with one image beside it, and any other value
 * shows the normal text layout together with a strip of three images. Images are loaded through
 * the application's universal ImageLoader using the shared list options from ImageOptions. Each
 * row's child views are cached in an InformationViewHolder tag, so recycled rows skip inflation
 * and view lookups.
 */
package com.valrevan.ebao.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.sql.greendao.DbSsInfo;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.ImageOptions;
import com.valrevan.ebao.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InformationListAdapter extends BaseAdapter {

	private AndroidApplication application = AndroidApplication.getInstance();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<DbSsInfo> listDate;
    private ImageLoader imageLoader;
    
    public InformationListAdapter(Context context , List<DbSsInfo> listDate) {
    	   this.mContext = context;
           // The loader comes from the application singleton, initialised with this adapter's
           // context.
           this.imageLoader = application.initImageLoader(mContext);
           this.mInflater = (LayoutInflater)mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
           this.listDate = listDate;
    }

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// The record is read before binding, so position must be below listDate.size().
		DbSsInfo ssInfo = listDate.get(position);
		InformationViewHolder viewHolder;
		if (null == view) {
			view = mInflater.inflate(R.layout.item_information_common, null);
			viewHolder = new InformationViewHolder();
			viewHolder.title = (TextView) view.findViewById(R.id.tv_information_title);
			viewHolder.photoLayout = (LinearLayout)view.findViewById(R.id.lay_information_photo);
			viewHolder.normalLayout = (LinearLayout)view.findViewById(R.id.information_normal_lay);//普通的显示
			viewHolder.oneImgLayout = (RelativeLayout)view.findViewById(R.id.information_oneimg_lay);//右边带图片的显示
			
			viewHolder.oneImgTitle = (TextView) view.findViewById(R.id.tv_oneimg_title);
			viewHolder.icon = (ImageView)view.findViewById(R.id.tv_information_icon);
			viewHolder.oneIcon = (ImageView)view.findViewById(R.id.tv_information_one_icon);
			viewHolder.twoIcon = (ImageView)view.findViewById(R.id.tv_information_two_icon);
			viewHolder.threeIcon = (ImageView)view.findViewById(R.id.tv_information_three_icon);
			view.setTag(viewHolder);
		} else {
			viewHolder = (InformationViewHolder) view.getTag();
		}
		// Every branch sets the visibility of all three layouts because a recycled row may still
		// show another type's layout. equals is called on getDispType(), so a record with a null
		// type throws here.
		if(ssInfo.getDispType().equals("1")){
			viewHolder.photoLayout.setVisibility(View.GONE);
			viewHolder.normalLayout.setVisibility(View.VISIBLE);
			viewHolder.oneImgLayout.setVisibility(View.GONE);
			
		}else if(ssInfo.getDispType().equals("2")){	
			// Type "2" loads only the first image id, into the single icon beside the text.
			viewHolder.photoLayout.setVisibility(View.GONE);
			viewHolder.normalLayout.setVisibility(View.GONE);
			viewHolder.oneImgLayout.setVisibility(View.VISIBLE);
			imageLoader.displayImage(ImageOptions.getImageUrl(ssInfo.getImgId1()),
					viewHolder.icon, ImageOptions.getInstance().listOptions);
			
		}else{
			// Any other type loads image ids 1, 2 and 3 into the three strip icons in that order.
			viewHolder.photoLayout.setVisibility(View.VISIBLE);
			viewHolder.oneImgLayout.setVisibility(View.GONE);
			viewHolder.normalLayout.setVisibility(View.VISIBLE);
			imageLoader.displayImage(ImageOptions.getImageUrl(ssInfo.getImgId1()),
					viewHolder.oneIcon, ImageOptions.getInstance().listOptions);
			imageLoader.displayImage(ImageOptions.getImageUrl(ssInfo.getImgId2()),
					viewHolder.twoIcon, ImageOptions.getInstance().listOptions);
			imageLoader.displayImage(ImageOptions.getImageUrl(ssInfo.getImgId3()),
					viewHolder.threeIcon, ImageOptions.getInstance().listOptions);
		}
		// Both titles are set on every bind, whatever layout is visible. The normal title goes
		// through StringUtil.toDisplayText, while the one-image title gets the raw text.
		viewHolder.title.setText(StringUtil.toDisplayText(ssInfo.getInfoTitle()));
		viewHolder.oneImgTitle.setText(ssInfo.getInfoTitle());
		return view;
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
		return listDate.size();
	}
	
	/**
	 * Filled once when a row is inflated and then reused for every later bind of that row.
	 */
	class InformationViewHolder {
		TextView title;
		LinearLayout photoLayout;
		LinearLayout normalLayout;
		RelativeLayout oneImgLayout;
		ImageView   icon;
		ImageView   oneIcon;
		ImageView   twoIcon;
		ImageView   threeIcon;
		TextView oneImgTitle;
	}
}
