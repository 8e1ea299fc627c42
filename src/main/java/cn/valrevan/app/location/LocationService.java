/*
 * Wraps a Baidu LocationClient to get one location fix and hand it to the listeners kept in
 * LocationListenerHub. getInstance builds the client with the application context and configures
 * it. start registers this object and requests a fix, and onReceiveLocation stops the client
 * before dispatching, so each start gives one round of callbacks. A listener must be added before
 * the fix arrives in order to receive it.
 */
package cn.valrevan.app.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valrevan.ebao.application.AndroidApplication;

public class LocationService implements BDLocationListener {

    private static LocationService instance;

    private LocationClient client;

    private LocationListenerHub listenerHub;


    private LocationService() {

    }

    public static LocationService getInstance() {
        if (instance == null) {
            instance = new LocationService();
            // The client must exist before initOptions runs, because initOptions calls
            // setLocOption on it.
            instance.client = new LocationClient(AndroidApplication.getInstance().getApplicationContext());
            instance.initOptions();
            instance.listenerHub = LocationListenerHub.getInstance();
        }
        return instance;
    }

    /**
     * 设置定位参数
     */
    private void initOptions() {
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置是否需要地址信息，默认为无地址
        option.setIsNeedAddress(true);
        // 设置是否需要地址描述
        option.setIsNeedLocationDescribe(true);
        // 设置是否需要周边POI信息
        option.setIsNeedLocationPoiList(true);
        // 设置是否打开gps进行定位
        option.setOpenGps(true);
        option.setEnableSimulateGps(true);
        // 设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
        option.setScanSpan(0);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);

        client.setLocOption(option);
    }

    public void release() {

    }

    public void addListener(BDLocationListener listener) {
        listenerHub.addListener(listener);
    }

    public void removeListener(BDLocationListener listener) {
        listenerHub.removeListener(listener);
    }

    /**
     * Registers this object on every call. onReceiveLocation stops the client again, so start has
     * to be called once for each new fix.
     */
    public void start() {
        client.registerLocationListener(this);
        client.start();
        client.requestLocation();
    }


    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopping before dispatching ends the current request first, so a listener can call start
        // again from inside its callback.
        client.stop();
        listenerHub.dispatchLocation(location);
    }


}
