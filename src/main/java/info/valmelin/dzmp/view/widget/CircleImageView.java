/*
 * An AppCompatImageView whose three constructors pass straight through to the superclass; it adds
 * no behaviour beyond keeping an empty imagePaths list per instance.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class CircleImageView extends AppCompatImageView {

    private List<String> imagePaths = new ArrayList<>();

    public CircleImageView(Context context) {
        super(context);
    }

    /**
     * This two-argument form is the one used when the view is inflated from XML.
     */
    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
