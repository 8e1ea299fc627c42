/*
 * Fills a list view with DocSsOther entries, one row per entry, and each row shows only the
 * entry's title after StringUtil.toTitleText. Rows are recycled: a view is inflated only when none
 * is offered, and an ExplainHolder kept in the view's tag saves repeated lookups.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.docssother.DocSsOtherDTO.DocSsOther;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommonExplainAdapter extends BaseAdapter {
	private List<DocSsOther> mList = new ArrayList<DocSsOther>();
	private Context mContext;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	private AndroidApplication mApplication = AndroidApplication.getInstance();
	private String flag;
	public CommonExplainAdapter(Context mContext, List<DocSsOther> list) {
		super();
		this.mImageLoader = this.mApplication.getImageLoader(mContext);
		this.mContext = mContext;
		// The caller's list is kept by reference, not copied, so it must not be null, and later
		// changes to it show once the adapter is notified.
		this.mList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setFlag(String flag) {
		this.flag = flag;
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
		DocSsOther docSsOther = mList.get(position);
		ExplainHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the row root's layout params are not resolved against
			// the list.
			convertView = mInflater.inflate(R.layout.itme_common_explain, null);
			holder = new ExplainHolder();
			holder.title = (TextView) convertView.findViewById(R.id.explain_title);
			convertView.setTag(holder);
		} else {
			holder = (ExplainHolder) convertView.getTag();
			
		}
		holder.title.setText(StringUtil.toTitleText(docSsOther.getTitle()));
		return convertView;
	}
	class ExplainHolder {
		private TextView title;
	}

}
