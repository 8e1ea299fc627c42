/*
 * Shows a flat list of documents, each row holding a title and a strip of at most three text
 * labels built when the row is bound. setData copies the given documents into the adapter's own
 * list and notifies the view. Rows are inflated once and reused through a holder in the view's
 * tag. The label strip is emptied and rebuilt on every bind. The constructor loads a label text
 * size and three background and colour pairs into mColors.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名称：PolicyLawAdapter
 * @类描述：政策法规查询
 */
public class PolicyLawAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * The adapter's own list; setData copies into it, so later changes to the caller's list show
	 * only after another setData.
	 */
	private ArrayList<DocSsListDTO.Doc> mDocs = new ArrayList<DocSsListDTO.Doc>();
	private ArrayList<LabelColor> mColors = new ArrayList<>();
	private Context mContext;
	private float labelTexSize;

	@SuppressWarnings("deprecation")
	public PolicyLawAdapter(Context mContext) {
		mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		Resources resources = mContext.getResources();
		labelTexSize = resources.getDimension(R.dimen.pocliy_law_label_textsize);
		mColors.add(new LabelColor(R.drawable.textview_bg_circle_conner1, resources.getColor(R.color.textview_bg_circle_color1)));
		mColors.add(new LabelColor(R.drawable.textview_bg_circle_conner2, resources.getColor(R.color.textview_bg_circle_color2)));
		mColors.add(new LabelColor(R.drawable.textview_bg_circle_conner3, resources.getColor(R.color.textview_bg_circle_color3)));
	}

	/**
	 * docs must not be null, since addAll is called on it directly.
	 */
	public void setData(List<DocSsListDTO.Doc> docs) {
		mDocs.clear();
		mDocs.addAll(docs);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDocs.size();
	}

	@Override
	public Object getItem(int position) {
		return mDocs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PolicyLawViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new PolicyLawViewHolder();
			convertView = mInflater.inflate(R.layout.item_policy_law_adapter, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_policy_lay_title);
			viewHolder.labelsLayout = (LinearLayout) convertView.findViewById(R.id.item_policy_lay_labels);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PolicyLawViewHolder) convertView.getTag();
		}
		viewHolder.titleView.setText(StringUtil.formatText(mDocs.get(position).getTitle()));
		List<String> labels = mDocs.get(position).getLabels();
		if (labels != null && labels.size() > 0) {
			viewHolder.labelsLayout.setVisibility(View.VISIBLE);
			// Emptying the strip first matters because a recycled row still holds the labels of
			// the document it showed before.
			viewHolder.labelsLayout.removeAllViews();
			int len = labels.size();
			// 最多显示3个标签
			for (int i = 0; i < len; i++) {
				// Caps the strip at three labels: a document with five labels shows only the first
				// three.
				if (i >= 3) {
					break;
				}
				TextView label = new TextView(mContext);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				label.setText(labels.get(i));
				// setTextSize with one argument uses sp; the padding and the margin below are raw
				// pixels.
				label.setTextSize(11);
				label.setPadding(3, 3, 3, 3);
				label.setTextColor(mContext.getResources().getColor(R.color.color_green_92cb2d));
				// The first label sits flush left and each later one gets an 8 pixel left gap.
				if (i != 0) {
					layoutParams.leftMargin = 8;
				}
				label.setBackgroundResource(R.drawable.would_green_item);
				viewHolder.labelsLayout.addView(label, layoutParams);
			}
		} else {
			// GONE also removes the strip's space from the row; old label views stay inside it
			// until the next rebuild.
			viewHolder.labelsLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	class PolicyLawViewHolder {
		TextView titleView;
		LinearLayout labelsLayout;
	}

	/**
	 * Pairs a background drawable resource with a resolved colour value.
	 */
	class LabelColor{
		int backgroundRes;
		int color;
		LabelColor(int backgroundRes, int color){
			this.color = color;
			this.backgroundRes = backgroundRes;
		}
	}
}
