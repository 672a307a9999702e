/*
 * Asks the user for the permissions passed in the intent and reports the outcome as the activity
 * result code, 0 when every permission is held or granted and 1 otherwise. Callers start it
 * through startActivityForResult and read the code in their own onActivityResult. The activity
 * sets no layout; onCreate either opens the system request dialog or finishes at once, depending
 * on what PermissionsChecker.lacksPermissions reports.
 */
package com.jalvato.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.jalvato.common.util.PermissionsChecker;

/**
 * 权限申请页面: 申请传入的权限, 结果码 0 为全部授权, 1 为有权限被拒绝
 */
public class PermissionsActivity extends Activity {

    private static final int PERMISSIONS_GRANTED = 0; // 权限授权
    private static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.jalvato.common.permissions";

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        // The varargs arrive as a String[] and travel as one array extra, which onCreate reads
        // back under the same key.
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (new PermissionsChecker(this).lacksPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            setResult(PERMISSIONS_GRANTED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults, as when the request is interrupted, counts as denied; otherwise a
        // single non-granted entry flips the result, e.g. [granted, denied] gives 1.
        int result = grantResults.length > 0 ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result = PERMISSIONS_DENIED;
            }
        }
        setResult(result);
        finish();
    }
}
