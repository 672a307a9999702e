/*
 * Checks whether the app still lacks any of a set of runtime permissions; it keeps the application
 * context, so the checker never holds on to an activity.
 */
package com.jalvato.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检测器
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 缺少其中任何一个权限时返回 true
     */
    public boolean lacksPermissions(String... permissions) {
        // With no permissions passed the loop never runs and the result is false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
