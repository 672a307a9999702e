/*
 * Horizontal `LinearLayout` that collects `ScrollPickerItem` columns into a list. Adding an item
 * records it in the list without attaching it as a child view.
 */
package info.valmelin.dzmp.view.widget.scrollpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollPicker extends LinearLayout {

    // 各列选择项
    private List<ScrollPickerItem> scrollPickerItems;

    /**
     * Every constructor chains down to the three-argument one, so the orientation and the list are
     * always set up.
     */
    public ScrollPicker(Context context) {
        this(context, null);
    }

    public ScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        scrollPickerItems = new ArrayList<ScrollPickerItem>();
    }

    public void addItem(ScrollPickerItem item) {
        scrollPickerItems.add(item);
    }

    /**
     * Passing a null list throws `NullPointerException` from `addAll`.
     */
    public void addItems(List<ScrollPickerItem> list) {
        scrollPickerItems.addAll(list);
    }

}
