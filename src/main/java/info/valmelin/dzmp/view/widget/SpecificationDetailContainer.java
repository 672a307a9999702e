/*
 * Shows a row of selectable spec labels. addItem appends a clickable TextView, and each label
 * keeps its selected state as a Boolean tag. A click clears the first selected sibling, highlights
 * the clicked label, then searches the groups given to setData for a group containing the label
 * text. It reports that group's name and the matching item to the listener.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.SpecificationItems;

import java.util.ArrayList;

public class SpecificationDetailContainer extends LinearLayout {

    private ArrayList<LinearLayout> views = new ArrayList<>();

    /**
     * The spec groups searched on each click; null until setData is called, in which case clicks
     * report empty strings.
     */
    private ArrayList<SpecificationItems> specificationItemses;

    private boolean newLine = true;

    private final int windowWidth = getResources().getDisplayMetrics().widthPixels;
    private final int dp16;
    private final int dp8;
    private final int dp4;

    private OnChangeSpecificationListener mOnChangeSpecificationListener;

    public SpecificationDetailContainer(Context context) {
        this(context, null);
    }

    public SpecificationDetailContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecificationDetailContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        dp16 = getResources().getDimensionPixelSize(R.dimen.dp_16);
        dp8 = getResources().getDimensionPixelSize(R.dimen.dp_8);
        dp4 = getResources().getDimensionPixelSize(R.dimen.dp_4);
    }

    /**
     * Labels are appended to a single horizontal row with no wrapping.
     */
    public void addItem(String s){
        addView(createTextView(s));
    }

    private TextView createTextView(final String s) {
        TextView textView = new TextView(getContext());
        textView.setText(s);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_800));
        Paint paint = textView.getPaint();
        // This is the paint's text size in pixels, not a measured text width. The final width is
        // textSize*3*length, so 14px text with 2 characters gives 84px, and the dp16-based width
        // set just below is overwritten.
        int textWidth = (int) paint.getTextSize();
        LayoutParams layoutParams = new LayoutParams(dp16*s.length(), LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dp16,dp4,dp16,dp4);
        layoutParams.width = textWidth*3*s.length();
        textView.setLayoutParams(layoutParams);
        textView.setPadding(dp16, dp8, dp16, dp8);
        textView.setGravity(Gravity.CENTER);
        // The click handler casts the tag of every child of the parent to boolean. Each child must
        // therefore be a TextView with a Boolean tag, as this method creates them.
        textView.setTag(false);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView1 = (TextView)v;
                LinearLayout parent = (LinearLayout) v.getParent();
                // Resets only the first selected label found. Clicking a label that is already
                // selected clears it and then selects it again.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    TextView childAt = (TextView) parent.getChildAt(i);
                    if ((boolean)childAt.getTag()) {
                        childAt.setBackgroundResource(R.drawable.specification_item);
                        childAt.setTag(false);
                        break;
                    }
                }
                textView1.setBackgroundResource(R.drawable.specification_select_item);
                textView1.setTag(true);
                if (mOnChangeSpecificationListener!=null) {
                    // Both values stay "" when there is no data. When no group matches, spaceTyp
                    // ends up as the last group's name: for groups A and B with no match, the
                    // result is ("B", "").
                    String spaceTyp = "";
                    String spaceDet = "";
                    if (specificationItemses!=null&&specificationItemses.size()>0){
                        for (SpecificationItems specificationItems : specificationItemses){
                            spaceTyp = specificationItems.getName();
                            boolean find = false;
                            for (String item : specificationItems.getItems()) {
                                // Uses exact string equality, and the first group holding a
                                // matching item wins.
                                if (textView1.getText().toString().equals(item)){
                                    spaceDet = item;
                                    find = true;
                                    break;
                                }
                            }
                            if (find)break;
                        }
                    }
                    mOnChangeSpecificationListener.onChange(spaceTyp, spaceDet);
                }
            }
        });
        textView.setBackgroundResource(R.drawable.specification_item);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    public void setOnChangeSpecificationListener(OnChangeSpecificationListener onChangeSpecificationListener) {
        mOnChangeSpecificationListener = onChangeSpecificationListener;
    }

    /**
     * The list is stored as given and read at click time, so it can be set before or after labels
     * are added.
     */
    public void setData(ArrayList<SpecificationItems> specificationItemses) {
        this.specificationItemses = specificationItemses;
    }

    public interface OnChangeSpecificationListener{
        void onChange(String spaceTyp, String spaceDet);
    }
}
