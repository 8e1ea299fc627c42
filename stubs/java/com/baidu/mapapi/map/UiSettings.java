// Stand-in for the Baidu map SDK (not available here): the map draws no compass.
package com.baidu.mapapi.map;

public class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }
}
