/*
 * Shows nearby drugstores on a Baidu map around the device's first location fix, and shows details
 * for the one the user taps. onCreate sets up the map and registers the activity with the location
 * service. The first fix in onReceiveLocation stores myLatLng, centres the map and calls getData,
 * and the reply arrives in finishCallBack, which redraws the markers and refills marksers. A
 * marker click finds the tapped marker in marksers and opens a popup with name, address, phone and
 * a route button. Markers therefore exist only after a location fix and a successful query.
 */
package com.valrevan.ebao.convenient.activity.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valrevan.app.find.FindActions;
import cn.valrevan.app.find.FindRequests;
import cn.valrevan.app.find.FindService;
import cn.valrevan.app.location.LocationService;
import cn.valrevan.app.params.JsonParams;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.AmountFormatUtil;
import com.valrevan.ebao.util.AppConfig;
import com.valrevan.ebao.util.AppInfoUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao123.common.dto.find.DrugBaseListDTO;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 医疗-》查药店-->地图界面
 */
public class FindDrugStoreMapActivity extends BaseActivity implements
		BDLocationListener {

	RelativeLayout ll_back;
	TextView tvName;
	RelativeLayout rl_location;
	MapView mMapView;
	BaiduMap mBaiduMap;
	BitmapDescriptor mCurrentMarker;
	/**
	 * Singleton location source; this activity is added as a listener in onCreate and removed at
	 * the end of onDestroy.
	 */
	private LocationService mBDClient;
	/**
	 * Rebuilt on each click that matches a drugstore, then shown or hidden depending on
	 * lastMarker.
	 */
	private InfoWindow mInfoWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findhosptialmap);

		ll_back = (RelativeLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tvName = (TextView) findViewById(R.id.tv_name);
		tvName.setText("药店");
		rl_location = (RelativeLayout) findViewById(R.id.rl_location);
		rl_location.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setCenterPosition();
			}
		});
		
		mMapView = (MapView) findViewById(R.id.bmapView);

		mMapView.showZoomControls(false);// 设置是否显示缩放控件
		mMapView.showScaleControl(false);// 设置是否显示比例尺控件
		/**
		 * 获取地图控制器
		 */
		mBaiduMap = mMapView.getMap();

		// Must be on for the data passed to setMyLocationData in onReceiveLocation to be drawn;
		// onDestroy turns it off again.
		mBaiduMap.setMyLocationEnabled(true);

		/**
		 * 设置最大和最小缩放级别
		 */
		mBaiduMap.setMaxAndMinZoomLevel(19, 9);
		// 获取定位服务
		mBDClient = LocationService.getInstance();
		// The listener is added before start, so the first fix reaches onReceiveLocation, which
		// starts the drugstore query.
		mBDClient.addListener(this);
		mBDClient.start();

		mBaiduMap.getUiSettings().setCompassEnabled(false);
		// Only zooms here, because no position is known yet; panning waits for the first fix
		// through setCenterPosition.
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(18.0f);
		mBaiduMap.animateMapStatus(u);

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			// Every marker is reset to the normal icon and only the tapped one gets the selected
			// icon; returning true marks the click as handled.
			public boolean onMarkerClick(final Marker marker) {
				DrugstoreDTO drugstore = null;
				// Markers are matched by reference, so a marker not in marksers leaves drugstore
				// null and only the icon reset happens.
				for (int i = 0; i < marksers.size(); i++) {
					DrugstoreMarker mark = marksers.get(i);
					mark.marker.setIcon(icon_marker);
					if (mark.marker == marker) {
						drugstore = mark.drugstore;
						mark.marker.setIcon(icon_marker_selected);
					}
				}
				if(drugstore != null){
					View view = LayoutInflater.from(FindDrugStoreMapActivity.this).inflate(
							R.layout.view_map_pop, null);
					TextView tvTitle = (TextView) view.findViewById(R.id.tv_name);
					TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
					TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
					TextView tvDaozhe = (TextView) view.findViewById(R.id.tv_daozhe);
					tvTitle.setText(drugstore.getDrugstore_name());
					tvAddress.setText(drugstore.getAddr());
					final String phone1 = drugstore.getPhone1();
					// With a number, tapping the phone view dials it; with a null or empty number,
					// the view shows placeholder text and gets no click handler.
					if(!TextUtils.isEmpty(phone1)){
						tvPhone.setOnClickListener(new View.OnClickListener(){
							
							@Override
							public void onClick(View v) {
								call(phone1);
							}
						});
					}else{
						tvPhone.setText("暂无号码");
					}
					final String longitude = drugstore.getLongitude();
					final String latitude = drugstore.getLatitude();
					final String name = drugstore.getDrugstore_name();
					tvDaozhe.setOnClickListener(new View.OnClickListener(){
						
						@Override
						public void onClick(View v) {
							// Uses myLatLng as the route start; markers are added only after the
							// first fix has set it.
							AppInfoUtils.navigateByBaiduMap(FindDrugStoreMapActivity.this, myLatLng.latitude, myLatLng.longitude
									, latitude, longitude, name);
						}
					});
					LatLng ll = marker.getPosition();
					// A negative y offset of the selected icon's height places the popup above the
					// marker instead of over it.
					int height = icon_marker_selected.getBitmap().getHeight();
					mInfoWindow = new InfoWindow(view, ll,
							-1 * height);
					// A second tap on the same marker closes its popup. For example, tapping A
					// shows A's popup (lastMarker=A), tapping A again restores its icon and hides
					// the popup, and tapping B then shows B's popup.
					if(lastMarker != null && lastMarker == marker){
						lastMarker = null ;
						marker.setIcon(icon_marker);
						mBaiduMap.hideInfoWindow();
					}else{
						lastMarker = marker;
						mBaiduMap.showInfoWindow(mInfoWindow);
					}
				}
				return true;
			}
		});
	}

	@Override
	protected void onPause() {
		// The map view gets the pause and resume lifecycle calls; onPause also cancels any toast
		// shown through ToastUtil.
		mMapView.onPause();
		super.onPause();
		ToastUtil.cancel();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// With mMapView null, onReceiveLocation ignores fixes that arrive after this point but
		// before removeListener runs below.
		mMapView = null;
		super.onDestroy();
		icon_marker.recycle();
		icon_marker_selected.recycle();
		mBDClient.removeListener(this);
	}
	
	/**
	 * Called by the locate button and by the first fix; before any fix it only shows a "locating"
	 * toast, otherwise it zooms to 18 and pans to myLatLng.
	 */
	void setCenterPosition(){
		if(myLatLng == null){
			Toast.makeText(FindDrugStoreMapActivity.this, "正在定位", Toast.LENGTH_SHORT).show();
		}else{
			MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(18.0f);
			mBaiduMap.animateMapStatus(u);
			u = MapStatusUpdateFactory.newLatLng(myLatLng);
			mBaiduMap.animateMapStatus(u);
		}
	}
	void getData(LatLng ll){
		// The query is centred on the given point, passed as longitude and then latitude strings;
		// the retry count comes from AppConfig.
		JsonParams jp = FindRequests.buildQueryDrugstoreRequest("", ll.longitude+"", ll.latitude+"", "", "", "","0", AppConfig.maxRetryCount+"");
		FindService gs = FindService.getInstance();
		// Registering this activity is what routes the reply back to finishCallBack.
		gs.register(this);
		gs.request(jp, FindActions.queryDrugstore);
	}
	
	void toast(String msg){
		ToastUtil.show(this, msg, Toast.LENGTH_SHORT);
	}
	
	private void call(String phoneNum) {
		ToastUtil2.callPhone(this, phoneNum);
	}
	
	/**
	 * Both icons are created when the activity is constructed and recycled in onDestroy.
	 */
	BitmapDescriptor icon_marker = BitmapDescriptorFactory.fromResource(R.drawable.map_position_pharmacy_blue);
	BitmapDescriptor icon_marker_selected = BitmapDescriptorFactory.fromResource(R.drawable.map_position_pharmacy_red);
	
	@Override
	public void finishCallBack(String method, String code,
			Object etData, String... extraData) {
		// Handles only the drugstore query with code "0"; other methods and codes are ignored, and
		// a null or empty list keeps the current markers.
		if(FindActions.queryDrugstore.equals(method) && "0".equals(code)){
			DrugBaseListDTO classDrug = (DrugBaseListDTO) etData;
			List<DrugstoreDTO> list = classDrug.getList();
			if(list != null && list.size() != 0){
				// The overlays and the lookup list are cleared together, so marksers never refers
				// to markers that have been removed.
				mBaiduMap.clear();
				marksers.clear();
				for (int i = 0; i < list.size(); i++) {
					DrugstoreMarker mark = new DrugstoreMarker();
					DrugstoreDTO dh = list.get(i);
					// Null entries are skipped, and so is any entry whose latitude or longitude
					// parseFloatSafe reads as 0.
					if (dh == null
							|| AmountFormatUtil.parseFloatSafe(dh.getLatitude()) == 0
							|| AmountFormatUtil.parseFloatSafe(dh.getLongitude()) == 0)
						continue;
					mark.drugstore = dh;
					LatLng llDot = new LatLng(Float.parseFloat(dh.getLatitude()), Float.parseFloat(dh.getLongitude()));

					// 构建MarkerOption，用于在地图上添加Marker
					OverlayOptions option = new MarkerOptions()
							.position(llDot).icon(icon_marker).zIndex(9)
							.draggable(true);
					// 在地图上添加Marker，并显示
					mark.marker = (Marker) mBaiduMap.addOverlay(option);
					marksers.add(mark);
				}
			}
		}
	}
	
	/**
	 * Stays null until the first fix; it is not updated by later fixes.
	 */
	LatLng myLatLng = null;
	/**
	 * Limits centring and the query to the first fix; later fixes only update the drawn location.
	 */
	boolean isFirstLoc = true;
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || mMapView == null) {
			return;
		}
		// Accuracy comes from the fix's radius, while the direction is fixed at 100.
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				.direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		mBaiduMap.setMyLocationData(locData);
		if (isFirstLoc) {
			isFirstLoc = false;
			myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
			setCenterPosition();
			getData(myLatLng);
		}
	}
	
	/**
	 * Pairs each drawn marker with its drugstore; filled in finishCallBack and searched on every
	 * marker click.
	 */
	List<DrugstoreMarker> marksers = new ArrayList<DrugstoreMarker>() ;
	
	class DrugstoreMarker {
		public DrugstoreDTO drugstore ;
		public Marker marker ;
	}
	
	/**
	 * Marker whose popup is currently open, or null; used by the second-tap check.
	 */
	private Marker lastMarker = null;
}
