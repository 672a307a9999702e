/*
 * A RecyclerView subclass that adds no behaviour of its own; each of its three constructors only
 * passes its arguments on to RecyclerView.
 */
package info.valmelin.dzmp.view.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class OrderRecyclerView extends RecyclerView {

    public OrderRecyclerView(Context context) {
        super(context);
    }

    public OrderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public OrderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
