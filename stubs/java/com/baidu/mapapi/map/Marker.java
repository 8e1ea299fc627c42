// Stand-in for the Baidu map SDK (not available here): a marker shown as an ImageView in the MapView.
package com.baidu.mapapi.map;

import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final ImageView view;
    private final LatLng position;

    Marker(ImageView view, LatLng position) {
        this.view = view;
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        view.setImageResource(icon.resId);
    }

    public LatLng getPosition() {
        return position;
    }
}
