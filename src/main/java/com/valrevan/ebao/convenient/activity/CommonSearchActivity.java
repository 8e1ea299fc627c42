/*
 * Base search list screen. onCreate inflates the layout, sets the page size, creates a hidden
 * empty view, wires the search title and calls the initView and setAdapter hooks before loadData.
 * loadData chooses between a network request (sendRequest) and a local load
 * (loadDataFromDataBase), which subclasses override. Paging goes through onLoad, which increments
 * curPage. A new search restarts at page 0.
 */
package com.valrevan.ebao.convenient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.CommomSearchLayout;

public class CommonSearchActivity extends BaseActivity implements
		View.OnFocusChangeListener, AutoListView.OnLoadListener {

	protected BaseAdapter adapter;
	protected BaseAdapter adapterSearch; 

	protected CommomSearchLayout layoutTitle;
	protected EditText mEditText;
	protected AutoListView listview;
	
	/**
	 * Set once a load falls back to the database. After that, the network is used only while
	 * isFirstLoad is true.
	 */
	protected boolean isLoadFormDb;
	
	protected int curPage;
	protected String searchStr;
	/**
	 * Reset to true by onReLoadViewData, so a reload tries the network again even after a
	 * fallback.
	 */
	protected boolean isFirstLoad=true;
	protected boolean isLoad = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_search);

		layoutTitle = (CommomSearchLayout) findViewById(R.id.layout_search_title);
		mEditText = (EditText) findViewById(R.id.et_search);
		mEditText.clearFocus();
		mEditText.setOnFocusChangeListener(this);
		listview = (AutoListView) findViewById(R.id.listview);
		listview.setOnLoadListener(this);
		listview.setPageSize(AppConfig.maxCacheSize);
		//默认隐藏空白
		emptyView = mEmptyView.createEmptyView(listview, "抱歉！暂无数据信息哦");
		listview.setEmptyView(emptyView);
		findViewById(android.R.id.empty).setVisibility(View.GONE);
		layoutTitle.setEditListenter(new CommomSearchLayout.EditListener() {

			@Override
			public void onSearch(String value, boolean isClera) {
				isSearch=true;
				isLoad=false;
				 // A clear restores the default style and view. A new value starts a fresh request
				 // from page 0.
				 if(isClera){
					 initSearchStyle();
					 setDefaultView();
				 }else{
					 searchStr=value;
					 curPage=0;
					 sendRequest();
				 }
			}

			@Override
			public void onEditClick() {
				findViewById(android.R.id.empty).setVisibility(View.GONE);
				listview.setVisibility(View.GONE);
			}
		});
		//初始化视图
		initView();
		setAdapter();
		// Online, the list stays hidden until the request returns; offline, it is shown for
		// locally loaded data.
		if(NetworkUtil.isNetworkConnected()){
			listview.setVisibility(View.GONE);
		}else {
			listview.setVisibility(View.VISIBLE);
		}
		loadData();
	}
	
	/**
	 * 初始化视图
	 * */
	protected void initView() {
		
	}

	protected void loadData() {
		// Example: online with no fallback yet sends a request. Offline, it loads from the
		// database and sets the flag. Back online with the flag set and isFirstLoad false, it
		// still loads from the database.
		if (NetworkUtil.isNetworkConnected()&&(!isLoadFormDb||isFirstLoad)) {
			sendRequest();
		} else {
			isLoadFormDb=true;
			loadDataFromDataBase();
		}
	}

	protected void setAdapter() {
		listview.setAdapter(adapter);
		listview.setHeaderVisible(false);
		
	}
	
	protected void sendRequest() {
	}

	protected void setDefaultView() {
		
	}

	protected void loadDataFromDataBase() {
		// Default just ends the list's load state so it does not wait forever.
		listview.onLoadComplete();
	}

	@Override
	public void onFocusChange(View view, boolean isFocusable) {
		// Gaining focus hands input to the title layout and resets paging. Losing focus changes
		// nothing.
		if (isFocusable) {
			mEditText.setVisibility(View.GONE);
			layoutTitle.setFocus();
			listview.setVisibility(View.GONE);
			
			curPage=0;
			isLoad=false;
		} 
	}
	
	public void initSearchStyle(){
		isSearch = false;
		searchStr="";
		listview.setVisibility(View.VISIBLE);
		mEditText.setVisibility(View.VISIBLE);
		findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		layoutTitle.setDefaultMode(1);
		if (mEmptyView!=null) {
			mEmptyView.showEmptyState(isSearch);
		}
	}

	@Override
	public void onLoad() {
		// Next page: curPage goes up by one before loadData decides the source.
		isLoad=true;
		curPage++;
		loadData();
	}
	@Override
	public void onReLoadViewData() {
		isFirstLoad=true;
		loadData();
	}

	@Override
	public void finishCallBack(String action, String errorCode, Object obj,
			String... params) {
		// Every callback reveals the empty view, whatever the error code.
		findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
	}
}
