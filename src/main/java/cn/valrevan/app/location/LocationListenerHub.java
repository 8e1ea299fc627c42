/*
 * Keeps an ordered list of BDLocationListener objects without duplicates. LocationService adds and
 * removes listeners through it and calls dispatchLocation when a fix arrives. The list is created
 * on the first add, and every method checks for null before using it.
 */
package cn.valrevan.app.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;

/**
 * 百度定位监听器集线器（单例），收到定位数据后将其转发给所有已加入的监听器。
 */
public class LocationListenerHub {

    private static LocationListenerHub instance;

    /**
     * Stays null until the first addListener call; each listener appears at most once, in the
     * order it was added.
     */
    private ArrayList<BDLocationListener> listeners;

    private LocationListenerHub() {

    }

    public static LocationListenerHub getInstance() {
        if (instance == null) {
            instance = new LocationListenerHub();
        }
        return instance;
    }

    public void addListener(BDLocationListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<BDLocationListener>();
        }
        // contains compares with equals, so adding the same listener twice keeps one entry, and
        // that listener is notified once per dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BDLocationListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public void dispatchLocation(BDLocation location) {
        if (listeners != null) {
            // Iterates over a copy, so a listener may add or remove listeners from inside
            // onReceiveLocation without disturbing this loop.
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                // addListener can store a null entry once, so null entries are skipped here
                // instead of being called.
                if (listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        }
    }

}
