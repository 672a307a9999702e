// A stand-in for the Baidu map com.baidu.mapapi.model.LatLng (not the real SDK): a latitude and longitude.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
