/*
 * A LinearLayout that keeps its TextView items in a parallel list, in the order they were added.
 * Positions passed to setSelectPosition and getItemText index that list. Views added any other way
 * are not tracked. clear empties the list and the layout together.
 */
package info.valmelin.dzmp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.valmelin.dzmp.R;

import java.util.ArrayList;

public class SchoolKCContainer extends LinearLayout {
    private ArrayList<TextView> textViews = new ArrayList<>();

    public SchoolKCContainer(Context context) {
        this(context,null);
    }

    public SchoolKCContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SchoolKCContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Paints position in the normal colour and newPosition in the selected colour. If both are the
     * same, that item ends up selected, because the second call wins.
     */
    public void setSelectPosition(int position, int newPosition){
        textViews.get(position).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.indigo_500));
        textViews.get(newPosition).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.red_500));
    }

    public void addTextItem(TextView textView){
        textViews.add(textView);

        addView(textView);
    }

    public String getItemText(int position){
        return textViews.get(position).getText().toString();
    }

    /**
     * Both stores are emptied together so positions keep matching the children.
     */
    public void clear(){
        textViews.clear();
        removeAllViews();
    }
}
