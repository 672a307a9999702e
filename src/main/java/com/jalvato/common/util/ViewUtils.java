/*
 * Finds the Activity that hosts a view by unwrapping the view's context.
 */
package com.jalvato.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * View 相关工具
 */
public class ViewUtils {

    /**
     * 沿 ContextWrapper 链找到 View 所在的 Activity, 找不到时返回 null
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Each step moves to the wrapped base context, and the loop returns null once it reaches a
        // context that isn't a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
