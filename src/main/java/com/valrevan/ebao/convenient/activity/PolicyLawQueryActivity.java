/*
 * Lists policy and law documents from the knowledge service in pages and opens one when it is
 * tapped. searchPolicyLaw stores the request and the mode (0 for refresh, 1 for load more) before
 * sending it. finishCallBack uses that mode to replace or extend the shared docs list that backs
 * the adapter. onLoad asks for the next page starting from the current count, and a reload repeats
 * the last stored request.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.knowledge.KnowledgeRequests;
import cn.valrevan.app.knowledge.KnowledgeService;
import cn.valrevan.app.knowledge.KnowledgeServiceBase;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.PolicyLawAdapter;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.ArrayList;

public class PolicyLawQueryActivity extends BaseActivity implements AdapterView.OnItemClickListener, AutoListView.OnLoadListener {
	private KnowledgeServiceBase mKnowledge;
	public static final String INTENT_FLAG = "siDic";

	public static final String INTENT_POLICY_LAW = "policyLaw";		//政策法规

	private String	type= "";
	private JsonParams mComrequestParams;							//最近一次请求的参数，重新加载时复用

	private PolicyLawAdapter mAdapter;
	/**
	 * 内容listview
	 */
	private AutoListView mListView;

	private ArrayList<String> mDocLabels = new ArrayList<String>();	//由type得来

	private int touchEventState;									//Listview
																	//加载：刷新为0，加载下一页为1

	private ArrayList<DocSsListDTO.Doc> docs = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_policy_law_query);
		getIntentFlag();
		initManager();
		initView();
		// The first query is a refresh from offset 0.
		searchPolicyLaw(0, 0);
	}

	private void getIntentFlag() {
		Intent intent = getIntent();
		if (null != intent){
			type = intent.getStringExtra(INTENT_FLAG);
		}
	}

	private void initManager() {
		mKnowledge = KnowledgeService.getInstance();
		mKnowledge.register(this);
	}

	private void initView() {

		if(INTENT_POLICY_LAW.equals(type)){
			setTitle("政策法规");
		}
		
		
		mListView = (AutoListView) findViewById(R.id.policy_law_content_listview);
		mListView.setPageSize(AppConfig.maxCacheSize);
		mListView.setResultSize(0);
		mListView.setOnLoadListener(this);
		mListView.setOnItemClickListener(this);
		mAdapter = new PolicyLawAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setHeaderVisible(false);
	}

	/**
	 * 查询政策法规请求
	 *
	 */
	private void searchPolicyLaw(int curpage, int touchEventState) {
		// The mode must be stored before sending, because the reply is handled according to it.
		this.touchEventState = touchEventState;
		mDocLabels.clear();
		if(INTENT_POLICY_LAW.equals(type)){
			mDocLabels.add("FILETYPE1");		//政策法规的KeyWord传FILETYPE1
		}
		// The keyword is fixed to FILETYPE1 and curpage is sent as given; onLoad passes
		// docs.size(), so after 20 loaded documents it sends 20.
		mComrequestParams = KnowledgeRequests.buildSearchRequest("", "MIC230800",
				new String[] { "FILETYPE1"},
				curpage + "",
				AppConfig.maxCacheSize + "");
		mKnowledge.searchSiKnowledgeList(mComrequestParams);
	}

	@Override
	public void onLoad() {
		// With no documents loaded there is nothing to page from, so the footer is stopped without
		// a request.
		if(docs != null){
			if(docs.size()>0){
				searchPolicyLaw(docs.size(), 1);
			} else {
				mListView.onLoadComplete();
			}
		}else {
			mListView.onLoadComplete();
		}
	}

	@Override
	public void finishCallBack(String action, String code, Object data, String... params) {
		if ("searchSiKnowledgeList".equals(action)) {
			if ("0".equals(code)) {
				DocSsListDTO mSiQueryDTO = (DocSsListDTO) data;
				// A refresh replaces docs, and an empty or missing list shows no rows; load more
				// appends only when the page has rows.
				if (touchEventState == 0) {
					mListView.onRefreshComplete();
					docs.clear();
					if (null != mSiQueryDTO.getDoclist() && mSiQueryDTO.getDoclist().size() > 0) {
						docs.addAll(mSiQueryDTO.getDoclist());
						mAdapter.setData(docs);
						mListView.setResultSize(mSiQueryDTO.getDoclist().size());
					} else {
						mAdapter.setData(new ArrayList<DocSsListDTO.Doc>());
						mListView.setResultSize(0);
					}
				} else if (touchEventState == 1) {
					mListView.onLoadComplete();
					if (null != mSiQueryDTO.getDoclist() && mSiQueryDTO.getDoclist().size() > 0) {
						docs.addAll(mSiQueryDTO.getDoclist());
						mAdapter.setData(docs);
						mListView.setResultSize(mSiQueryDTO.getDoclist().size());
					}
				}
			} else if (touchEventState == 1) {
				mListView.onLoadComplete();
			}
		}
		
		// The empty view is created on the first reply, and later replies hide it through
		// mEmptyView.
		if(mListView.getEmptyView() == null) {
			emptyView = mEmptyView.createEmptyView(mListView,"抱歉！暂无数据信息哦");
			mListView.setEmptyView(emptyView);
		}else{
			mEmptyView.setVisible(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, SiDicHtmlActivity.class);
		// The tapped position indexes docs directly.
		intent.putExtra("docSsId", docs.get(position).getDocSsId());
		intent.putExtra("share_content", docs.get(position).getTitle());
		startActivity(intent);
	}

	@Override
	public void onReLoadViewData() {
		// Reuses the last request, including its page and the stored mode.
		mKnowledge.searchSiKnowledgeList(mComrequestParams);
		super.onReLoadViewData();
	}

	
}
