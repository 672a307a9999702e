/*
 * Opens driving routes to a destination in one of three map apps by sending an ACTION_VIEW intent
 * with that app's own URI scheme, and checks whether a package is installed. Destinations arrive
 * as latitude and longitude, and only the Baidu route converts them first through gcj02_To_Bd09.
 * Each launcher catches and logs every failure, including a missing target app, so callers get no
 * signal; isAvilible with the matching package constant can check beforehand.
 */
package info.valmelin.dzmp.model.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MapUtil{

    public static final String AutoNavi ="com.autonavi.minimap"; //高德
    public static final String Baidu = "com.baidu.BaiduMap";  //百度
    public static final String Tencent = "com.tencent.map";//腾讯
    /**
     * 跳转高德导航
     * @param context
     * @param lat  目标经纬度纬度
     * @param lon  目标经纬度经度
     */
    public static void goToNaviActivity(Context context  , double lat ,  double lon){
        try {
            // The destination name is left empty, so only dlat and dlon carry the target.
            String uriString = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "&dname=" + "" + "&dev=" + 1 + "&t=" + 0;
            Uri uri = Uri.parse(uriString);

            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Restricting the intent to the AutoNavi package makes startActivity throw
            // ActivityNotFoundException, caught below, when that app is missing.
            intent.setPackage(AutoNavi);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
   * 跳转到腾讯地图
   *
   * */
    public static void gotoTengxun(Context context, double lat ,  double lon){
        try {
            // No package is set, so any app registered for the qqmap scheme may handle the intent;
            // tocoord is written as lat,lon.
            Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=&tocoord=" + lat + "," + lon + "&policy=0&referer=appName");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转百度导航
     * @param context
     * @param lat
     * @param lon
     */
    public static void goToBaiduActivity(Context context ,  double lat ,  double lon){
        try {
            double [] baiduPoint = gcj02_To_Bd09(lat,lon); //将高德坐标系转化为百度坐标系
            // baiduPoint is {lat, lon}, so the destination is written as lat,lon.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("baidumap://map/direction?destination=" +baiduPoint[0] +","+baiduPoint[1] +"&mode="+"driving"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 高德地图坐标经纬度转百度地图
     * @param gg_lat
     * @param gg_lon
     * @return 百度坐标 {纬度, 经度}
     */
    public static double[] gcj02_To_Bd09(double gg_lat, double gg_lon){
        // Treats (lon, lat) as a point in the plane, nudges its radius and angle by small
        // sinusoidal terms, then shifts it by 0.0065 in longitude and 0.006 in latitude. Example:
        // (0, 0) gives z = 0 and theta = 0.000003, so the result is {0.006, 0.0065}.
        double x = gg_lon, y = gg_lat;
        double z =Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat,bd_lon};
    }




    /**
     * 判断安装软件是否存在
     * @param context  上下文
     * @param packageName  包名
     * @return 存在或者不存在
     */
    public  static boolean isAvilible(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Collects the name of every installed package and checks membership; a null package list
        // gives false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名

        if(pinfo != null){
            for(int i=0; i<pinfo.size(); i++){

                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }


}
