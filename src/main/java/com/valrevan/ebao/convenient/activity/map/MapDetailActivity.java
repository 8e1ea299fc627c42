/*
 * Shows one drugstore, hospital or agency, passed in the launching Intent under "dto", as a marker
 * with a pop-up. onCreate depends on order: tvName is found before initBDData sets the title.
 * initBDData fills markerBean, picks the icons and adds the marker before initPopView reads
 * markerBean. The click listener is then attached and invoked once, so the pop-up opens by
 * default. Location fixes only redraw the location dot and record the first position for centring
 * and routing.
 */
package com.valrevan.ebao.convenient.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valrevan.app.location.LocationService;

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
import com.valrevan.ebao.util.AppInfoUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;

/**
 * 地图详情（药店、医院或经办机构）
 */
public class MapDetailActivity extends BaseActivity implements BDLocationListener {

    MapView mMapView;
    BaiduMap mBaiduMap;
    /**
     * These icons stay null until initBDData picks them by DTO type; onDestroy recycles only
     * non-null ones.
     */
    BitmapDescriptor icon_marker;
    BitmapDescriptor icon_marker_selected;
    BitmapDescriptor mCurrentMarker;
    RelativeLayout ll_back;
    TextView tvName;
    RelativeLayout rl_location;

    boolean isFirstLoc = true;
    LatLng myLatLng = null;

    private LocationService mBDClient;

    private InfoWindow mInfoWindow;
    /**
     * The pop-up view is inflated once and reused each time the window is shown.
     */
    private View mapView;
    /**
     * True while the pop-up is open; each marker click flips it.
     */
    private boolean isPopShow = false;
    /**
     * Created by initBDData whenever the intent is non-null; holds the displayed fields and the
     * single marker.
     */
    MapMarkerBean markerBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findhosptialmap);

        initTopbar();

        tvName = (TextView) findViewById(R.id.tv_name);
        ll_back = (RelativeLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
        mBaiduMap.setMyLocationEnabled(true);
        // 设置地图缩放级别9~19
        mBaiduMap.setMaxAndMinZoomLevel(19, 9);

        mBDClient = LocationService.getInstance();
        mBDClient.addListener(this);
        mBDClient.start();// 定位SDK

        // Must run after tvName is found, because it sets the title, and before initPopView, which
        // reads markerBean.
        initBDData();

        initPopView();

        BaiduMap.OnMarkerClickListener mMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // Only one overlay is ever added here, so any click toggles markerBean's marker,
                // using the clicked marker's position.
                LatLng ll = marker.getPosition();

                if (isPopShow) {
                    isPopShow = false;
                    markerBean.marker.setIcon(icon_marker);
                     mBaiduMap.hideInfoWindow();
                } else {
                    isPopShow = true;
                    markerBean.marker.setIcon(icon_marker_selected);
                    // The offset is the selected icon's bitmap height, which places the window
                    // above the icon, as on the agency map.
                    int offset= icon_marker_selected.getBitmap().getHeight();
                    mInfoWindow = new InfoWindow(mapView, ll, -1*offset);
                     // Any window already shown is hidden before the new one is shown.
                     mBaiduMap.hideInfoWindow();
                    mBaiduMap.showInfoWindow(mInfoWindow);
                }
                return true;
            }
        };
        mBaiduMap.setOnMarkerClickListener(mMarkerClickListener);

        // 默认显示标记的气泡
        if(markerBean != null && markerBean.marker != null){
        	mMarkerClickListener.onMarkerClick(markerBean.marker);
        }
    }

    /**
     * Fills the pop-up once from markerBean; the phone and route actions capture its values at
     * this point.
     */
    private void initPopView() {
        mapView = LayoutInflater.from(MapDetailActivity.this).inflate(
                R.layout.view_map_pop, null);
        TextView tvPopName = (TextView) mapView.findViewById(R.id.tv_name);
        TextView tvPopAddress = (TextView) mapView.findViewById(R.id.tv_address);
        TextView tvPopPhone = (TextView) mapView.findViewById(R.id.tv_phone);
        TextView tvPopRiute = (TextView) mapView.findViewById(R.id.tv_daozhe);

        tvPopName.setText(markerBean.name);
        tvPopAddress.setText(markerBean.address);
        final String phone = markerBean.phone;
        // With a null or empty phone, placeholder text replaces the number and no call action is
        // set.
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

        final String lng = markerBean.longitude;
        final String lat = markerBean.latitude;

        tvPopRiute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Route taps do nothing until the first location fix has set myLatLng.
                if (myLatLng == null || markerBean == null) return;
                AppInfoUtils.navigateByBaiduMap(MapDetailActivity.this,
                		 Double.valueOf(myLatLng.latitude),
                         Double.valueOf(myLatLng.longitude),
                        lat, lng, markerBean.name);
            }
        });
    }

    @Override
    protected void onPause() {
        // Map view pause and resume are forwarded to keep it in step with the activity.
        mMapView.onPause();
        super.onPause();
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
        mMapView = null;
        super.onDestroy();
        // 回收 bitmap 资源
        if (icon_marker != null) {
            icon_marker.recycle();
        }
        if (icon_marker_selected != null) {
            icon_marker_selected.recycle();
        }
        mBDClient.removeListener(this);
    }

    /**
     * 设置地图显示到当前位置
     */
    void setCenterPosition() {
        if (myLatLng == null) {
            Toast.makeText(this, "正在定位", Toast.LENGTH_SHORT).show();
        } else {
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18f);
            mBaiduMap.animateMapStatus(msu);
            msu = MapStatusUpdateFactory.newLatLng(myLatLng);
            mBaiduMap.animateMapStatus(msu);
        }
    }

    void toast(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_SHORT);
    }

    private void call(String phoneNum) {
        ToastUtil2.callPhone(this, phoneNum);
    }

    /**
     * The intent extra's runtime type selects the icon pair, the title and the fields copied into
     * markerBean. Drugstores and hospitals supply getPhone1, while agencies supply getPhone.
     */
    void initBDData() {
        Intent intent = getIntent();
        if (intent != null) {
            markerBean = new MapMarkerBean();
            // The extra is cast to BaseDTO before the type checks, so each branch casts it again
            // to its own DTO type.
            BaseDTO serializable = (BaseDTO) intent.getSerializableExtra("dto");

            if (serializable != null) {

                if (serializable instanceof DrugstoreDTO) {
                    DrugstoreDTO dto = (DrugstoreDTO) serializable;

                    icon_marker = BitmapDescriptorFactory
                            .fromResource(R.drawable.map_position_pharmacy_blue);
                    icon_marker_selected = BitmapDescriptorFactory
                            .fromResource(R.drawable.map_position_pharmacy_red);
                    markerBean.name = dto.getDrugstore_name();
                    markerBean.address = dto.getAddr();
                    markerBean.latitude = dto.getLatitude();
                    markerBean.longitude = dto.getLongitude();
                    markerBean.phone = dto.getPhone1();
                    tvName.setText("药店");

                } else if (serializable instanceof HospitalDTO) {
                    HospitalDTO dto = (HospitalDTO) serializable;

                    icon_marker = BitmapDescriptorFactory
                            .fromResource(R.drawable.map_position_hospital_blue);
                    icon_marker_selected = BitmapDescriptorFactory
                            .fromResource(R.drawable.map_position_hospital_red);
                    markerBean.name = dto.getHosp_name();
                    markerBean.address = dto.getAddr();
                    markerBean.latitude = dto.getLatitude();
                    markerBean.longitude = dto.getLongitude();
                    markerBean.phone = dto.getPhone1();
                    tvName.setText("医院");

                } else if (serializable instanceof HandleDTO) {
                    HandleDTO dto = (HandleDTO) serializable;

                    icon_marker = BitmapDescriptorFactory
                            .fromResource(R.drawable.map_position_mechanism_blue);
                    icon_marker_selected = BitmapDescriptorFactory
                            .fromResource(R.drawable.map_position_mechanism_red);
                    markerBean.name = dto.getAgency_name();
                    markerBean.address = dto.getAddr();
                    markerBean.latitude = dto.getLatitude();
                    markerBean.longitude = dto.getLongitude();
                    markerBean.phone = dto.getPhone();
                    tvName.setText("经办机构");
                }

                // The marker is added only when both coordinate strings parse to non-zero values.
                // Otherwise markerBean.marker stays null and no pop-up opens by default.
                if (markerBean != null && AmountFormatUtil.parseFloatSafe(markerBean.latitude) != 0.0f
                        && AmountFormatUtil.parseFloatSafe(markerBean.longitude) != 0.0f) {
                    LatLng ll = new LatLng(Float.parseFloat(markerBean.latitude),
                            Float.parseFloat(markerBean.longitude));
                    OverlayOptions co = new MarkerOptions().position(ll)
                            .icon(icon_marker).zIndex(9).draggable(true);
                    Marker marker = (Marker) mBaiduMap.addOverlay(co);
                    markerBean.marker = marker;

                    // 移动地图到标记位置
                    MapStatusUpdate update = MapStatusUpdateFactory
                            .zoomTo(18.0f);
                    mBaiduMap.animateMapStatus(update);

                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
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

        // Every fix redraws the location dot with a fixed direction of 100 and the fix radius as
        // accuracy.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        // Only the first fix sets myLatLng, which the centre button and the route action use.
        if (isFirstLoc) {
            isFirstLoc = false;
            myLatLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
        }
    }

    /**
     * Fields common to the three DTO types, with coordinates kept as the DTOs' strings, plus the
     * marker drawn for them.
     */
    class MapMarkerBean {
        public String name;
        public String address;
        public String latitude;
        public String longitude;
        public Marker marker;
        public String phone;
    }
}
