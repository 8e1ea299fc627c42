/*
 * Shows the signed-in user's complaint history in a list and lets the user open a complaint or
 * start a new one. The first page is requested in three places: on create, after returning from
 * the new-complaint screen, and from the base activity's reload hook. Each request registers this
 * activity with the shared card service. The answer arrives in finishCallBack under the
 * complaint-list action name and is pushed into the adapter. A tapped row opens a detail screen,
 * keyed by an id stored on that row view.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.sicard.SiCardActions;
import cn.valrevan.app.sicard.SiCardRequests;
import cn.valrevan.app.sicard.SiCardService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.ComplainListAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintHistroyDTO;

public class TotalComplainReportActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private RelativeLayout layoutBottom;
	private ListView mListview;
	private ComplainListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hall_total_complain);
		initView();

		if (UserInfoStore.getInstance().getUserDTO() != null) {
			// The last id "0" starts the list from its beginning, and the page size comes from the
			// shared config. With no stored user no request is sent, so the list stays empty.
			sendRequest(UserInfoStore.getInstance().getUserDTO().getId(),"0", AppConfig.pageSize+"");
		}
	}
	
	private void initView() {
		tvTitle.setText("投诉举报");
		
		mListview = (ListView) findViewById(R.id.listview);
		adapter = new ComplainListAdapter(this);
		mListview.setAdapter(adapter);
		
		layoutBottom = (RelativeLayout) findViewById(R.id.layout_bottom);
		layoutBottom.setOnClickListener(this);
		
		mListview.setOnItemClickListener(this);
	}
	
	private void sendRequest(String userId,String last_id,String page_size) {
		SiCardService account = SiCardService.getInstance();
		JsonParams params = SiCardRequests.buildComplaintListRequest(userId,last_id, page_size);
		// Registration happens on every send and before the request goes out, so the callback is
		// in place when the answer arrives.
		account.register(this);
		account.sendRequest(params,SiCardActions.getComplaintListAction);
	}

	@Override
	public void finishCallBack(String requestName, String code, Object result,String... args) {
		if (SiCardActions.getComplaintListAction.equals(requestName)) {
			if ("0".equals(code)) {
				ComplaintHistroyDTO mlists = (ComplaintHistroyDTO)result;
				loadListData(mlists);
			}
		}
		
		// This runs for every callback, including failures and other request names, so the empty
		// message is attached even when no data came back. After a failed call the adapter keeps
		// whatever it already held.
		emptyView = mEmptyView.createEmptyView(mListview, "还没有任何投诉哦");
		mListview.setEmptyView(emptyView);
		
	}

	// 加载数据
	private void loadListData(ComplaintHistroyDTO result) {
		ComplaintHistroyDTO mDto = result;
		adapter.setListData(mDto.getComplainHistroyList());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_bottom:
			Intent intent = new Intent(this, ComplainReportNoticeActivity.class);
			// The screen is started for a result so that onActivityResult can refresh the list
			// when it returns.
			startActivityForResult(intent, 0);	
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, ComplainReportDetailActivity.class);
		// The complaint id is read from a String tag that the row view carries under
		// comment_view_tag, and it is passed on as the "id" extra.
		intent.putExtra("id", (String)view.getTag(R.id.comment_view_tag));
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Whatever result comes back from the new-complaint flow, the first page is fetched again
		// for a logged-in user so a new entry shows up.
		if (UserInfoStore.getInstance().getUserDTO() != null) {
			sendRequest(UserInfoStore.getInstance().getUserDTO().getId(),"0", AppConfig.pageSize+"");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onReLoadViewData() {
		sendRequest(UserInfoStore.getInstance().getUserDTO().getId(),"0", AppConfig.pageSize+"");
		super.onReLoadViewData();
	}
}
