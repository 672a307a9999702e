// A stand-in for the Baidu map com.baidu.mapapi.map.BaiduMap (not the real SDK): keeps the location layer settings and draws nothing.
package com.baidu.mapapi.map;

public class BaiduMap {
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }
}
