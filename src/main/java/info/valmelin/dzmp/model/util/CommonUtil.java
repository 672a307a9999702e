/*
 * Reports whether the default camera can be opened by opening it and releasing it at once; any
 * exception from open means unusable.
 */
package info.valmelin.dzmp.model.util;

import android.hardware.Camera;

public class CommonUtil {
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
        } catch (Exception e) {
            canUse = false;
        }
        if (canUse && mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }
}
