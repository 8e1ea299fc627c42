/*
 * Shows service agencies near the user on a Baidu map. The first location fix in onReceiveLocation
 * records myLatLng, centres the map and calls getData, which sends an agency query whose reply
 * arrives in finishCallBack. That callback clears the map and rebuilds marksers, pairing each
 * added Marker with its HandleDTO. The marker-click listener searches that list to recolour icons
 * and build the pop-up. lastMarker holds the marker whose pop-up is open, so a second click on it
 * closes the pop-up.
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
import com.valrevan.ebao123.common.dto.find.AgencyBaseListDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图找机构
 */
public class FindOrgMapActivity extends BaseActivity implements BDLocationListener {

    MapView mMapView;
    BaiduMap mBaiduMap;

    RelativeLayout ll_back;
    TextView tvName;
    RelativeLayout rl_location;
    /**
     * Each entry pairs an overlay marker with the agency it was drawn for. The list is rebuilt in
     * finishCallBack, and the click listener searches it by reference.
     */
    List<OrgMarker> marksers = new ArrayList<>();

    /**
     * All markers share this unselected icon and the selected one below; both are recycled in
     * onDestroy.
     */
    BitmapDescriptor icon_marker = BitmapDescriptorFactory
            .fromResource(R.drawable.map_position_mechanism_blue);
    BitmapDescriptor icon_marker_selected = BitmapDescriptorFactory
            .fromResource(R.drawable.map_position_mechanism_red);
    BitmapDescriptor mCurrentMarker;

    /**
     * Cleared by the first location fix, so only that fix centres the map and triggers the agency
     * query.
     */
    boolean isFirstLoc = true;
    /**
     * Stays null until the first fix arrives; setCenterPosition checks it before moving the map.
     */
    LatLng myLatLng = null;

    private LocationService mBDClient;

    private InfoWindow mInfoWindow;
    /**
     * The marker whose info window is open, or null when none is open.
     */
    private Marker lastMarker=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findhosptialmap);

        ll_back = (RelativeLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setText("经办机构");
        rl_location = (RelativeLayout) findViewById(R.id.rl_location);
        rl_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCenterPosition();
            }
        });
        mMapView = (MapView) findViewById(R.id.bmapView);
        // 隐藏掉缩放按钮和比例尺
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        // The location layer must be on for the data passed to setMyLocationData in
        // onReceiveLocation to be drawn.
        mBaiduMap.setMyLocationEnabled(true);
        // 设置地图缩放级别9~19
        mBaiduMap.setMaxAndMinZoomLevel(19, 9);

        // This activity registers on the shared location service and is removed again in
        // onDestroy.
        mBDClient = LocationService.getInstance();
        mBDClient.addListener(this);
        mBDClient.start();// 定位SDK

        // 隐藏指南针
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        // 设置缩放级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18f);
        mBaiduMap.animateMapStatus(msu);

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

            	HandleDTO dto = null;
            	// Every marker is first reset to the unselected icon. Only the clicked one,
            	// matched by reference, gets the selected icon and supplies its agency.
            	for (int i = 0; i < marksers.size(); i++) {
                    OrgMarker markerTag = marksers.get(i);
                    markerTag.marker.setIcon(icon_marker);
                    if (markerTag.marker == marker) {
                    	dto = markerTag.dto;
                    	markerTag.marker.setIcon(icon_marker_selected);
                    }
                }

            	// A click on a marker not found in marksers leaves dto null, so icons are reset
            	// but no pop-up opens.
            	if(dto != null){
            		// A fresh pop-up view is inflated on each click, so its listeners capture this
            		// agency's phone, name and coordinates.
            		View v = LayoutInflater.from(FindOrgMapActivity.this).inflate(R.layout.view_map_pop, null);
                    TextView tvPopName = (TextView) v.findViewById(R.id.tv_name);
                    TextView tvPopAddress = (TextView) v.findViewById(R.id.tv_address);
                    TextView tvPopPhone = (TextView) v.findViewById(R.id.tv_phone);
                    TextView tvPopRiute = (TextView) v.findViewById(R.id.tv_daozhe);

                    tvPopName.setText(dto.getAgency_name());
                    tvPopAddress.setText(dto.getAddr());
                    final String phone = dto.getPhone();
                    // With a null or empty phone, the field gets placeholder text and no click
                    // action.
                    if (!TextUtils.isEmpty(phone)) {
                        tvPopPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                call(phone);
                            }
                        });
                    } else {
                        tvPopPhone.setText("暂无号码");
                    }

                    final String lng = dto.getLongitude();
                    final String lat = dto.getLatitude();
                    final String name = dto.getAgency_name();
                    tvPopRiute.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // The route runs from the first-fix position to the agency's latitude
                            // and longitude, which are passed as the DTO's strings.
                            AppInfoUtils.navigateByBaiduMap(FindOrgMapActivity.this,
                                    Double.valueOf(myLatLng.latitude),
                                    Double.valueOf(myLatLng.longitude),
                                    lat,
                                    lng, name);
                        }
                    });

                    LatLng ll = marker.getPosition();
                    // The negative offset, the selected icon's bitmap height, lifts the window
                    // above the icon; for a 60-pixel icon the offset is -60.
                    int offset= icon_marker_selected.getBitmap().getHeight();
                    mInfoWindow = new InfoWindow(v, ll, -1*offset);
                    
                    // A second click on the same marker reverts its icon, hides the window and
                    // clears lastMarker. A click on a different marker shows the new window in
                    // place of the old one.
                    if(lastMarker!=null && lastMarker == marker){
                    	lastMarker=null;
                    	marker.setIcon(icon_marker);
                    	mBaiduMap.hideInfoWindow();
                    }else{
                    	lastMarker=marker;
                    	mBaiduMap.showInfoWindow(mInfoWindow);
                    }
            	}
                // Returning true consumes the click whether or not a pop-up was built.
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        // The map view's pause and resume are forwarded so it follows the activity's life cycle.
        mMapView.onPause();
        super.onPause();
        // Pending toasts are cancelled so they do not stay on screen after leaving.
        ToastUtil.cancel();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {

        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // onReceiveLocation checks this null to ignore fixes that arrive after the map is
        // destroyed.
        mMapView = null;
        super.onDestroy();
        // 回收 bitmap 资源
        icon_marker.recycle();
        icon_marker_selected.recycle();
        // Unregistering stops the shared location service from calling back into this finished
        // activity.
        mBDClient.removeListener(this);

    }

    /**
     * 设置地图显示到当前位置
     */
    void setCenterPosition() {
        // Before the first fix, this only tells the user that location is in progress.
        if (myLatLng == null) {
            Toast.makeText(this, "正在定位", Toast.LENGTH_SHORT).show();
        } else {
            // Zoom and pan are issued as two separate animations: zoom to level 18, then centre on
            // myLatLng.
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18f);
            mBaiduMap.animateMapStatus(msu);
            msu = MapStatusUpdateFactory.newLatLng(myLatLng);
            mBaiduMap.animateMapStatus(msu);
        }
    }

    void getData(LatLng latlng) {

        // The query carries the given coordinates as strings, longitude before latitude. The
        // remaining arguments are fixed values plus the configured retry count.
        JsonParams params = FindRequests.buildQueryAgencyRequest("",
                latlng.longitude + "", latlng.latitude + "", "", "", "", "0",
                AppConfig.maxRetryCount + "");
        FindService client = FindService.getInstance();
        // Registering this activity makes FindService deliver the reply to finishCallBack.
        client.register(this);
        client.sendRequest(params, FindActions.queryAgencies);
    }

    void toast(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Links a drawn marker to the agency record shown in its pop-up.
     */
    class OrgMarker {
        public Marker marker;
        public HandleDTO dto;
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    private void call(String phoneNum) {
        ToastUtil2.callPhone(this, phoneNum);
    }

    @SuppressWarnings("unchecked")
	@Override
    public void finishCallBack(String requestUrl, String errorCode,
            Object result, String... requestParams) {
        // Only agency-query replies with error code "0" are handled; all other replies are
        // ignored.
        if (FindActions.queryAgencies.equals(requestUrl)) {
            if ("0".equals(errorCode)) {
                AgencyBaseListDTO list = (AgencyBaseListDTO) result;
                List<HandleDTO> handles = list.getList();
                
                // A null or empty list returns before clearing, so markers from an earlier reply
                // stay on the map.
                if (handles == null || handles.size() == 0) {
                    return;
                }
                // The overlays and the list are cleared together so that every entry in marksers
                // refers to a marker still on the map.
                mBaiduMap.clear();
                marksers.clear();
                for (int i = 0; i < handles.size(); i++) {
                    OrgMarker fakeMarker = new OrgMarker();
                    HandleDTO agency = handles.get(i);
                    // Null entries, and entries whose latitude or longitude parseFloatSafe reads
                    // as 0, get no marker and no list entry.
                    if (agency == null
                            || AmountFormatUtil.parseFloatSafe(agency
                                    .getLatitude()) == 0.0f
                            || AmountFormatUtil.parseFloatSafe(agency
                                    .getLongitude()) == 0.0f) {
                        continue;
                    }
                    fakeMarker.dto = agency;
                    LatLng ll = new LatLng(Float.parseFloat(agency
                            .getLatitude()), Float.parseFloat(agency
                            .getLongitude()));
                    // Each marker starts with the unselected icon at z-index 9.
                    OverlayOptions co = new MarkerOptions().position(ll)
                            .icon(icon_marker).zIndex(9).draggable(true);
                    Marker marker = (Marker) mBaiduMap.addOverlay(co);
                    fakeMarker.marker = marker;
                    marksers.add(fakeMarker);
                }
            }
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || mMapView == null) {
            return;
        }

        // Each fix redraws the location dot, using the fix radius as accuracy and a fixed
        // direction of 100.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // Only the first fix sets myLatLng. Later movement does not change the centre button's
        // target or the route start.
        if (isFirstLoc) {
            isFirstLoc = false;
            myLatLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            setCenterPosition();

            getData(myLatLng);
        }
    }
}
