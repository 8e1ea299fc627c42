/*
 * Lists documents with a title and a formatted publish date, reusing inflated rows through a
 * holder in the view's tag. setData appends to the current list, while setDefaultData empties the
 * list before adding. Each row view also carries the document's id under the comment_view_tag key,
 * so a click handler can read it from the clicked view.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.StringUtil;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO.Doc;

import java.util.ArrayList;
import java.util.List;

public class ProblemAdapter extends BaseAdapter {

	private List<Doc> list = new ArrayList<Doc>();
	private Context context;

	public ProblemAdapter(Context context) {
		this.context = context;
	}

	public ProblemAdapter(Context context, List<Doc> list) {
		this.context = context;
		// Keeps the caller's list object itself, so setData and setDefaultData then change that
		// same list.
		this.list = list;
	}

	public void setData(List<Doc> mlist) {
		if (mlist != null) {
			// Appends rather than replaces: ten shown items plus ten new ones give twenty rows.
			this.list.addAll(mlist);
		}
		notifyDataSetChanged();
	}
	public void setDefaultData(List<Doc> mlist) {
		// Clears first; a null argument leaves the list empty and still notifies.
		list.clear();
		if (mlist != null) {
			this.list.addAll(mlist);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The null check covers a null list passed to the second constructor.
		return list == null ? 0 : list.size();
	}

	@Override
	public DocSsListDTO.Doc getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {

		ProblemViewHolder viewHolder;
		if (converView == null) {
			converView = LayoutInflater.from(context).inflate(R.layout.item_problem, null);
			viewHolder = new ProblemViewHolder();
			viewHolder.titleView = (TextView) converView.findViewById(R.id.tv_title);
			viewHolder.dateView = (TextView) converView.findViewById(R.id.tv_date);
			converView.setTag(viewHolder);
		} else {
			viewHolder = (ProblemViewHolder) converView.getTag();
		}

		DocSsListDTO.Doc doc = list.get(position);
		viewHolder.titleView.setText(StringUtil.formatText(doc.getTitle()));
		viewHolder.dateView.setText(DateUtil.formatDate(doc.getPubTime()));

		// Set on every bind, because a recycled view may have carried another document's id.
		converView.setTag(R.id.comment_view_tag, doc.getDocSsId());

		return converView;
	}

	class ProblemViewHolder {
		TextView titleView;
		TextView dateView;
	}
}
