// A stand-in for the Baidu search com.baidu.mapapi.search.poi.PoiCitySearchOption (not the real SDK): the keyword of a place search.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String keyword = "";

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
