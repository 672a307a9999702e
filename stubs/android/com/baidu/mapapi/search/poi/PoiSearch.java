// A stand-in for the Baidu search com.baidu.mapapi.search.poi.PoiSearch (not the real SDK): finds, among a few places of its
// own, those whose name or address holds the keyword, and answers on the main thread as the SDK does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final String[][] PLACES = {
            {"滨江会展中心", "杭州市滨江区滨江路1号", "120.2103", "30.2084"},
            {"滨江大酒店", "杭州市滨江区滨江路88号", "120.2151", "30.2102"},
            {"钱江新城市民中心", "杭州市上城区解放东路18号", "120.2110", "30.2450"},
            {"西溪湿地游客中心", "杭州市西湖区天目山路518号", "120.0800", "30.2700"}};
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final List<PoiInfo> found = new ArrayList<>();
        for (String[] p : PLACES)
            if (p[0].contains(option.keyword) || p[1].contains(option.keyword))
                found.add(new PoiInfo(p[0], p[1], new LatLng(Double.parseDouble(p[3]), Double.parseDouble(p[2]))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetPoiResult(new PoiResult(found));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
