// A stand-in for the Baidu search com.baidu.mapapi.search.core.PoiInfo (not the real SDK): a place's name and address.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    private String name, address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
