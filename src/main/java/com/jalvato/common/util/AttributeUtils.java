/*
 * Resolves one color attribute through a styled-attribute lookup on the given context, returning 0
 * if it is unresolved, and recycles the TypedArray after reading it.
 */
package com.jalvato.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.util.TypedValue;

public class AttributeUtils {

    public static int getColor(Context context, @AttrRes int id) {
        TypedValue typedValue = new TypedValue();
        TypedArray arr = context.obtainStyledAttributes(typedValue.data, new int[]{id});
        int color = arr.getColor(0, 0);
        arr.recycle();
        return color;
    }

}
