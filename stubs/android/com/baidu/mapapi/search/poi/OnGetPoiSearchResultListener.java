// A stand-in for the Baidu search com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener (not the real SDK): receives a search's places.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);
}
