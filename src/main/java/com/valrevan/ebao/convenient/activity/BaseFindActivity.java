/*
 * Base screen for listing places found near the user, with search and filters left to subclasses.
 * onCreate checks location permission, reads SearchPageType (default 4), registers with
 * FindService and LocationService, builds the shared views, then loads filters and starts locating
 * unless the type is 3. Type 3 waits for the first onResume instead, guarded by isLoc. Each
 * location fix stores longitude and latitude as strings and, except for type 3, calls the subclass
 * sendRequest. finishCallBack passes a successful DTO to loadListViewData, or calls
 * loadListErrView on failure. The location listener is added in onCreate and onResume and removed
 * in onPause.
 */
package com.valrevan.ebao.convenient.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.find.FindActions;
import cn.valrevan.app.find.FindService;
import cn.valrevan.app.location.LocationService;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.GlobalConfigStore;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.util.log.Logger;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.CommomSearchLayout;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.SettingConditionDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;

import java.util.HashMap;

public abstract class BaseFindActivity extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener, BDLocationListener,AutoListView.OnLoadListener{
	// ui
	protected CommomSearchLayout  searchTitleLayout;
	/**
	 * Hidden by onFocusChange once the focus listener reports focus.
	 */
	protected RelativeLayout layoutSearch;
	/**
	 * Starts hidden; onSearch hides it again and shows it only when a clear happens with no
	 * keyword active.
	 */
	public AutoListView mListview;
	private ImageView mImgRefresh;
	protected TextView mLocaTextView;
	protected EditText etSearch;
	protected LinearLayout mUnderLayout;

	protected BaseAdapter adapter;
	protected Context mContext;

	protected ExpandTabView mSingleTab;
	// 业务
	protected FindService org;
	/**
	 * Message given to createEmptyView; initCommonView sets it to a fixed text.
	 */
	protected String emptyTip;
	/**
	 * Read from the intent extra, default 4. Type 3 hides mUnderLayout, starts locating from
	 * onResume and sends no request after a fix; type 4 makes edit clicks call doGoSearch.
	 */
	protected int SearchPageType;
	// 是否查询
	protected boolean isHaveSearchKey = false;
	/**
	 * Last keyword submitted through onSearch, kept for searchKeyData.
	 */
	protected String serachKeyString = "";
	protected boolean isSearchKey=false;
	// 是否需要定位
	protected boolean isLoc=true;
	protected abstract void sendRequest();
	protected abstract void loadListViewData(
			BaseDTO dto);
	protected abstract void loadListErrView();

	protected LocationService mBdClient;

	/**
	 * Filled as strings from each non-null fix; they stay null until the first one arrives.
	 */
	protected String longitude;
	protected String latitude;
	protected ExpandTabView mDoubleTab;
	/**
	 * Loaded with a linear interpolator; it runs on the refresh icon from getLocationInfo until
	 * onReceiveLocation clears it.
	 */
	private Animation operatingAnim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isHasPermission also fires the permission request when access is missing. The toast
		// warns the user but setup still continues.
		if(!isHasPermission())
		{
			ToastUtil.show(this,"未开启定位权限,会影响您的正常使用，请手动去开启");
		}
		mContext = this;
		setContentView(R.layout.activity_find_pharmacy);
		isModifyEmptyView = true;
		SearchPageType = getIntent().getIntExtra("SearchPageType", 4);
		// Order matters: the services must exist and initCommonView must find the views and
		// animation before getLocationInfo uses them. initView runs after that, so overrides can
		// rely on mListview.
		initManagerObj();
		initCommonView(); 
		initView();
		// 初始化筛选条件
		if (GlobalConfigStore.getGlobalConf() != null) {
			getFilterInfo();
		}
		if (SearchPageType != 3) {
			getLocationInfo();
		}

	}

	/***
	 * 获取定位信息
	 * */
	private void getLocationInfo() {
		// Starts the location client, shows a placeholder text and spins the refresh icon;
		// onReceiveLocation ends both.
		mBdClient.start();
		mLocaTextView.setText("正在定位中...");
		mImgRefresh.startAnimation(operatingAnim);
	}

	/**
	 *初始化操作类
	 * */
	private void initManagerObj() {
		// 业务
		org = FindService.getInstance();
		org.register(this);
		//百度
		mBdClient = LocationService.getInstance();
		mBdClient.addListener(this);
	}
	
	public void setTitle(String title){
		searchTitleLayout.setTitle(title);
	}
	
	private void initCommonView() {
		mLocaTextView = (TextView) findViewById(R.id.find_current_location);
		mUnderLayout= (LinearLayout) findViewById(R.id.under_search_edit_content);
		if (SearchPageType ==3) {
			mUnderLayout.setVisibility(View.GONE);
		}else{
			mUnderLayout.setVisibility(View.VISIBLE);
		}
		
		searchTitleLayout=(CommomSearchLayout) findViewById(R.id.title_search);
		etSearch = (EditText) findViewById(R.id.tv_search);
		// Not focusable, so a tap fires the click listener (doGoSearch) rather than opening the
		// keyboard.
		etSearch.setFocusable(false);
		etSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doGoSearch();
			}
		});

		mSingleTab = (ExpandTabView) findViewById(R.id.btn_filter);

		mDoubleTab = (ExpandTabView) findViewById(R.id.convenient_find_filter);

		layoutSearch = (RelativeLayout) findViewById(R.id.layout_serach);
		mImgRefresh = (ImageView) findViewById(R.id.img_refresh);
		mListview = (AutoListView)  findViewById(R.id.listview);
		mListview.setVisibility(View.GONE);

		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.location_icon_refresh);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);

		mImgRefresh.setOnClickListener(this);
		emptyTip="未找到相关机构";
		searchTitleLayout.setRightDefaultImg(R.drawable.titlebar_icon_map_normal);
		searchTitleLayout.setDefaultMode(SearchPageType);
		
		searchTitleLayout.setEditListenter(new CommomSearchLayout.EditListener() {
			
			@Override
			public void onSearch(String value, boolean isClera) {
				// Hides any existing empty view and switches its image to the search variant
				// before the list changes.
				if (mListview.getEmptyView() != null) {
					findViewById(android.R.id.empty).setVisibility(View.GONE);
					setSearchContentImg();
				}
				mListview.setVisibility(View.GONE);
				
				mUnderLayout.setVisibility(View.VISIBLE);
				// On clear with a keyword active, only the flag is reset and the list stays
				// hidden; with no keyword, the list is shown again. A new value is stored and
				// searched from page 0 with clearSize 0.
				if(isClera){
					if(isHaveSearchKey){
						isHaveSearchKey=false;
					}else{
						mListview.setVisibility(View.VISIBLE);
					}
				}else{
					isHaveSearchKey=true;
					serachKeyString=value;
					searchKeyData(0, 0);
				}
			}
			
			@Override
			public void onEditClick() {
				// Only type 4 pages react to edit clicks.
				if (SearchPageType==4) {
					doGoSearch();
				}
			}
		});
		mListview.setPageSize(AppConfig.maxRetryCount);
		mListview.setOnLoadListener(this);
	}
	
	/**
	 * Empty hook; subclasses override it to open their search screen.
	 */
	protected void doGoSearch(){
		
	}

	/**
	 * Binds whatever adapter is in the field at call time, so an override must set adapter before
	 * calling this.
	 */
	protected void initView() {
		mListview.setAdapter(adapter);
		mListview.setHeaderVisible(false);
	}

	@Override
	public void onFocusChange(View view, boolean isFocusable) {

		// Only gaining focus matters; losing it changes nothing.
		if (isFocusable) {
			layoutSearch.setVisibility(View.GONE);
			searchTitleLayout.setFocus();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_refresh: // 刷新操作
			getLocationInfo();
			break;
		}
	}

	@Override
	public void finishCallBack(String action, String errorCode, Object obj,
			String... params) {
		// "0" counts as success. All three actions are handled the same way, and a successful
		// callback with any other action loads nothing. Any other code calls loadListErrView.
		if ("0".equals(errorCode)) {
			 if (FindActions.queryDrugstore.equals(action)) {
				loadListViewData((BaseDTO) obj);
			}else if (FindActions.queryHospitalstore.equals(action)) {
				loadListViewData((BaseDTO) obj);
			}else if (FindActions.queryAgencies.equals(action)) {
				loadListViewData((BaseDTO) obj);
			}
		} else {
			loadListErrView();
		}
		// The empty view is created once, lazily, and is then made visible after every callback,
		// whether it succeeded or failed.
		if(mListview.getEmptyView()==null){
			emptyView=mEmptyView.createEmptyView(mListview, emptyTip);
			mListview.setEmptyView(emptyView);
		}
		findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onReceiveLocation(BDLocation location) {
		// The animation is stopped first, whatever the fix contains.
		if (mImgRefresh != null) {
			mImgRefresh.clearAnimation();
		}
		if (location != null) {
			if (mLocaTextView != null) {
				if (location.hasAddr()
						&& !TextUtils.isEmpty(location.getAddress().address)) {
					// When province and city have the same name, the city is left out. For example
					// province A, city A, district B, street C shows as 当前位置：ABC instead of AABC.
					if (location.getProvince().equals(location.getCity())) {
						mLocaTextView.setText("当前位置：" + location.getProvince()
								+ location.getDistrict() + location.getStreet());
					} else {
						mLocaTextView.setText("当前位置：" + location.getProvince()
								+ location.getCity() + location.getDistrict()
								+ location.getStreet());
					}
				} else {
					mLocaTextView.setText("当前位置：未获取到位置");
				}
			}
		} else {
			ToastUtil2.show(this, "获取当前位置失败！");
		}
		// A null fix keeps the previous coordinates, which may still be null, yet sendRequest
		// still runs below.
		if (location != null) {
			longitude = location.getLongitude() + "";
			latitude = location.getLatitude() + "";
		}
		Logger.info("定位"+longitude+","+latitude+","+SearchPageType);
		if (SearchPageType != 3) {
			sendRequest();
		}
	}

	public abstract void getFilterInfo();

	/**
	 * 获取单选框筛选值
	 */
	protected String getSingleValue(
			HashMap<String, com.valrevan.ebao.view.filter.model.FilterItem> hashMap,
			String name) {
		// Returns the key of the filter item stored under name, or null when no item is stored
		// there.
		return hashMap.get(name) != null ? hashMap.get(name).getKey() : null;
	}

	@Override
	protected void onResume() {
		// Re-added before super.onResume to pair with the removal in onPause.
		mBdClient.addListener(this);
		super.onResume();
		// Runs only on the first resume of a type 3 page: it creates the empty view if needed and
		// starts locating.
		if (isLoc&&SearchPageType == 3) {
			if(mListview.getEmptyView()==null){
				emptyView=mEmptyView.createEmptyView(mListview, emptyTip);
				mListview.setEmptyView(emptyView);
			}
			getLocationInfo();
			isLoc=false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		mBdClient.removeListener(this);
		super.onPause();
	}

	public abstract void searchKeyData(int curPage, int clearSize);

	@Override
	public void onReLoadViewData() {
		// A reload first restarts locating, so a new fix leads to a new request for types other
		// than 3.
		getLocationInfo();
		super.onReLoadViewData();
	}

	/**
	 * Linear scan that returns the first entry whose fid equals fid, or null when none matches.
	 */
	public SettingConditionDTO getFilterSettingObj(FindSettingDTO obj, String fid) {
		SettingConditionDTO listItem=null;
		for(SettingConditionDTO sub:obj.getList())
		{
			if(sub.getFid().equals(fid))
			{
				listItem =sub;
				break;
			}
		}
		return listItem;
		
	}

	public abstract void showFilterView();
	public abstract void setFilterInfo(Object subObj,Object subListData);

	/**
	 * Swaps in the filter no-result image and hides the empty view; it does nothing if the list or
	 * its empty view is missing.
	 */
	public void setFilterContentImg(){
		if (mListview!=null && mListview.getEmptyView()!=null) {
			((TextView)findViewById(android.R.id.empty)).setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.common_noresult2), null, null);
			mListview.getEmptyView().setVisibility(View.GONE);
		}
	}
	
	/**
	 * Same as setFilterContentImg but with the search no-result image.
	 */
	public void setSearchContentImg(){
		if (mListview!=null && mListview.getEmptyView()!=null) {
			((TextView)findViewById(android.R.id.empty)).setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.common_noresult1), null, null);
			mListview.getEmptyView().setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns true only if both coarse and fine location are granted. Otherwise it requests both
	 * and returns false.
	 */
	public boolean isHasPermission(){
		boolean f=true;
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
					BaseActivity.REQUEST_CODE);
			f=false;
		}
		return f;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if(requestCode==BaseActivity.REQUEST_CODE){
			// Each granted entry starts locating, so granting both permissions calls
			// getLocationInfo twice.
			for(int i:grantResults){
				if(i== PackageManager.PERMISSION_GRANTED){
					getLocationInfo();
				}
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
