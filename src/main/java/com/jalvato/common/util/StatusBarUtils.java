/*
 * Colors the status bar on Android 5.0 and above and does nothing on older versions. The
 * one-argument overload takes the theme's colorPrimary through AttributeUtils, and
 * transparentStatusBar lays content out under the bar before reusing tintStatusBar with a
 * transparent color.
 */
package com.jalvato.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalvato.common.R;

/**
 * 状态栏着色工具 (Android 5.0 以上生效)
 */
public class StatusBarUtils {

    /**
     * 状态栏使用主题的 colorPrimary
     */
    public static void tintStatusBar(Activity activity) {
        tintStatusBar(activity, AttributeUtils.getColor(activity, R.attr.colorPrimary));
    }

    /**
     * 状态栏使用指定颜色; 已设置的布局标志(如透明状态栏的全屏布局)保持不变
     */
    public static void tintStatusBar(Activity activity, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The status bar color only shows when the translucent status flag is off and the
            // window draws system bar backgrounds, so both flags are adjusted first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 透明状态栏, 内容延伸到状态栏下方 (占位高度见 Utils.getStatusBarHeight)
     */
    public static void transparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setSystemUiVisibility replaces the decor view's earlier visibility flags rather than
            // adding to them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            tintStatusBar(activity, Color.TRANSPARENT);
        }
    }
}
