/*
 * A ProgressDialog whose one-argument constructor passes -1 as the theme resource id.
 */
package info.valmelin.dzmp.view;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingView extends ProgressDialog {
    public LoadingView(Context context) {
        this(context,-1);
    }

    public LoadingView(Context context, int themeResId) {
        super(context, themeResId);
    }
}
