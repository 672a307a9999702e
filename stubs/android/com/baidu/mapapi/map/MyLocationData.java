// A stand-in for the Baidu map com.baidu.mapapi.map.MyLocationData (not the real SDK): a location for the map's location layer.
package com.baidu.mapapi.map;

public class MyLocationData {
    private final double latitude, longitude;

    private MyLocationData(Builder builder) {
        latitude = builder.latitude;
        longitude = builder.longitude;
    }

    public static class Builder {
        private double latitude, longitude;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
