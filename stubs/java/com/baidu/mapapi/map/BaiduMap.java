// Stand-in for the Baidu map SDK (not available here): places each marker as an ImageView in the
// MapView (in a simple grid, in the order added), calls the marker listener on a tap and shows the
// info window view at the bottom of the MapView. Zoom, camera and location layer are not drawn.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BaiduMap {

    private static final int CELL = 120;
    private static final int COLUMNS = 4;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    private View infoView;
    private int markerCount;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        // Only MarkerOptions work; the SDK's other overlay options, such as polylines, fail this
        // cast with ClassCastException.
        MarkerOptions mo = (MarkerOptions) options;
        ImageView view = new ImageView(mapView.getContext());
        final Marker marker = new Marker(view, mo.position);
        marker.setIcon(mo.icon);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(CELL, CELL);
        lp.leftMargin = markerCount % COLUMNS * CELL;
        lp.topMargin = markerCount / COLUMNS * CELL;
        markerCount++;
        mapView.addView(view, lp);
        return marker;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoView = window.view;
        mapView.addView(infoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void hideInfoWindow() {
        if (infoView != null) {
            mapView.removeView(infoView);
            infoView = null;
        }
    }

    public void clear() {
        mapView.removeAllViews();
        infoView = null;
        markerCount = 0;
    }
}
