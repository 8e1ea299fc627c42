/*
 * Shows a convenience screen with three top tiles and a list of services from ConvenientAdapter.
 * The layout is inflated once into the inherited view field and reused on later onCreateView
 * calls. Tile clicks start activities, two of them through startActivityForUser. List clicks read
 * a drawable resource id from the row's tag and map it to a target activity, some with an extra.
 * Unknown ids and the guide item show one shared "in development" toast.
 */
package com.valrevan.ebao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.convenient.activity.CostCountActivity;
import com.valrevan.ebao.convenient.activity.FindAgenciesActivity;
import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.FindPharmacyActivity;
import com.valrevan.ebao.convenient.activity.MicatListActivity;
import com.valrevan.ebao.convenient.activity.OrganizationBrowserActivity;
import com.valrevan.ebao.convenient.activity.PolicyLawQueryActivity;
import com.valrevan.ebao.convenient.activity.ProblemActivity;
import com.valrevan.ebao.convenient.activity.StatementActivity;
import com.valrevan.ebao.convenient.adapter.ConvenientAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.view.FacPeopleTopItemView;

/**
 * 
 * @类名称：ConvenienPeopleFragment
 * @类描述：便民
 */
public class ConvenienPeopleFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;

	private Toast toast;

	private ConvenientAdapter adapter;

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reusing the kept view needs it detached from its old parent first, since a View already
		// in a parent cannot be added to another.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_facpeople, null);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			tv_title.setText(R.string.facilitate_people_title);
			initView();
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (null != parent) {
				parent.removeView(view);
			}
		}
		return view;
	}

	private void initView() {
		((FacPeopleTopItemView) view.findViewById(R.id.facpeople_topview1)).setOnClickListener(this);
		((FacPeopleTopItemView) view.findViewById(R.id.facpeople_topview2)).setOnClickListener(this);
		((FacPeopleTopItemView) view.findViewById(R.id.facpeople_topview4)).setOnClickListener(this);

		listView = (ListView) view.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

		// The adapter is created before setListViewHeight, which reads it, and is attached to the
		// list only afterwards.
		adapter = new ConvenientAdapter(mContext);
		setListViewHeight();
		listView.setAdapter(adapter);
	}

	/**
	 * 按各子项测量的高度设置listview高度
	 */
	public void setListViewHeight() {
		// Fixes the list's height to the sum of each row's measured height, plus a divider term
		// and 10 extra pixels, so every row fits without the list having to scroll.
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			// Passing 0 for both specs measures each row UNSPECIFIED, at its natural size.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		totalHeight = totalHeight + listView.getDividerHeight()
				* (listView.getCount() - 1) + 10;

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight;
		listView.setLayoutParams(params);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.facpeople_topview1:
			startActivityForUser(
					new Intent(mContext, StatementActivity.class), true);
			break;
		case R.id.facpeople_topview2:
			startActivityForUser(new Intent(mContext,
					CostCountActivity.class), true);
			break;
		case R.id.facpeople_topview4:
			Intent intent = new Intent(mContext, OrganizationBrowserActivity.class);
			// The organisation browser gets doc_ot_type_id 1.
			intent.putExtra("doc_ot_type_id", 1);
			startActivity(intent);
			break;

		default:
			showToast();
			break;
		}
	}

	private void showToast() {
		// The toast is created once and reused on later taps.
		if (toast == null) {
			toast = Toast.makeText(mContext, "正在开发中...", Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Unboxing needs every row to carry an Integer under comment_view_tag; a missing tag fails
		// here.
		int resId = (Integer) view.getTag(R.id.comment_view_tag);
		Intent intent = new Intent();
		switch (resId) {
		case R.drawable.convenient_icon_organs:
			intent.setClass(mContext, FindAgenciesActivity.class);
			break;
		case R.drawable.convenient_icon_hospital:
			intent.setClass(mContext, FindHospitalActivity.class);
			break;
		case R.drawable.convenient_icon_pharmacy:
			intent.setClass(mContext, FindPharmacyActivity.class);
			break;
		case R.drawable.convenient_icon_drugs:
			intent = new Intent();
			intent.setClass(mContext, MicatListActivity.class);
			// The drugs, treatment and material icons all open MicatListActivity and differ only
			// in INTENT_FLAG, which is 1, 2 or 3.
			intent.putExtra(MicatListActivity.INTENT_FLAG, 1);
			break;
		case R.drawable.convenient_icon_treatment:
			intent = new Intent();
			intent.setClass(mContext, MicatListActivity.class);
			intent.putExtra(MicatListActivity.INTENT_FLAG, 2);
			break;
		// This case only shows the toast and, as the default case, starts nothing.
		case R.drawable.convenient_icon_guide:
			showToast();
			intent = null;
			break;
		case R.drawable.convenient_icon_regulation:
			intent.setClass(mContext, PolicyLawQueryActivity.class);
			// The policy screen gets siDic set to "policyLaw".
			intent.putExtra("siDic", "policyLaw");
			break;
		case R.drawable.convenient_icon_problem:
			intent.setClass(mContext, ProblemActivity.class);
			break;
		case R.drawable.convenient_icon_material:
			intent = new Intent();
			intent.setClass(mContext, MicatListActivity.class);
			intent.putExtra(MicatListActivity.INTENT_FLAG, 3);
			break;
		default:
			intent = null;
			break;
		}
		// A null intent means the clicked item starts nothing.
		if (intent != null) {
			startActivity(intent);
		}
	}

}
