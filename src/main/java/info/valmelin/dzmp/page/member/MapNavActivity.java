/*
 * Shows a single passed-in point as the "my location" marker on a map. startIntent packs a list of
 * doubles into the "point" extra. On Android M and later, onCreate first checks five permissions
 * and either sets up the map or requests them. onRequestPermissionsResult then sets up the map or
 * closes the screen. initViews reads the point as longitude and latitude and pushes it to the
 * map's location layer. onDestroy destroys the map view, if one was created, before the activity
 * itself.
 */
package info.valmelin.dzmp.page.member;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.List;

public class MapNavActivity extends LoadingViewBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private MapView mapView;
    /**
     * Holds the longitude at index 0 and the latitude at index 1, as initViews reads them.
     */
    private double[] points;

    private BaiduMap mBaiduMap;

    /**
     * All five must be granted. If any one is missing, the whole set is requested.
     */
    private final String[] locationNeedPermission = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        points = getIntent().getDoubleArrayExtra("point");
        setContentView(R.layout.activity_map_nav);
        ButterKnife.bind(this);

        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        // Before Android M, permissions come with the install, so the map is set up at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        } else {
            initViews();
        }
    }

    private void checkLocationPermission() {
        boolean hasPermission = true;
        for (String s : locationNeedPermission) {
            if (ActivityCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        if (hasPermission) {
            initViews();
        } else {
            // The answer arrives in onRequestPermissionsResult, which either sets up the map or
            // closes the screen.
            ActivityCompat.requestPermissions(this, locationNeedPermission, 101);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // The map view is looked up here rather than bound, so it stays null until initViews runs.
        mapView = (MapView) findViewById(R.id.mapView);
        mBaiduMap = mapView.getMap();
        // LatLng takes latitude first, so points [116.40, 39.91] become latitude 39.91 and
        // longitude 116.40. The array needs at least two values.
        LatLng currentLocation = new LatLng(points[1], points[0]);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder().latitude(currentLocation.latitude)
                .longitude(currentLocation.longitude).build();
        // Places the location marker at the passed point rather than at a device fix.
        mBaiduMap.setMyLocationData(locData);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // mapView is null when initViews never ran, for example while a permission request is
        // pending or after a denial.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 创建跳转intent
     *
     * @param context
     */
    public static void startIntent(Context context, List<Double> point) {
        // Unboxes each Double, in list order, into a primitive array for the intent extra; a null
        // element throws a NullPointerException.
        double[] pointArray = new double[point.size()];
        int count = 0;
        for (Double p : point) {
            pointArray[count] = p;
            count++;
        }
        Intent intent = new Intent(context, MapNavActivity.class);
        intent.putExtra("point", pointArray);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array (the request was cancelled) counts as a denial.
        boolean hasPermission = grantResults.length > 0;
        // One entry that is not granted is enough to fail the whole set.
        for (int gr : grantResults) {
            if (gr != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        if (hasPermission) {
            initViews();
        } else {
            Toast.makeText(this, "请允许提示的权限", Toast.LENGTH_SHORT).show();
            // Without the permissions the map is never set up, so the screen closes after the
            // message.
            finish();
        }
    }
}
