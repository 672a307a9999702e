/*
 * Custom View that holds a list of strings supplied through `setData`. Measuring uses the default
 * View behaviour.
 */
package info.valmelin.dzmp.view.widget.scrollpicker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class ScrollPickerItem extends View {

    private List<String> items;

    public ScrollPickerItem(Context context) {
        this(context, null);
    }

    public ScrollPickerItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the reference as given; it does not copy the list or trigger a redraw or relayout.
     */
    public void setData(List<String> items) {
        this.items = items;
    }

    /**
     * Defers entirely to `View`'s default sizing, so the stored strings have no effect on the
     * measured size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
