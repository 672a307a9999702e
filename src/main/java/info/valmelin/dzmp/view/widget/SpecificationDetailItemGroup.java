/*
 * Lays out inflated chips left to right, wrapping them into rows, and keeps one chosen chip per
 * group. createTitle opens a group by appending an empty list to spaceItems and adding an untagged
 * title view. createTextView appends a SpaceItem to the latest group and adds a tagged, clickable
 * chip, so a title must come before the first chip. onMeasure and onLayout walk the children in
 * the same order with the same wrap test, so a row break found while measuring falls on the same
 * child when placing. A chip click clears the earlier choice in that group, marks the clicked chip
 * and reports the parent and item to the listener.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.SpaceItem;
import info.valmelin.dzmp.model.SpecificationItems;

import java.util.ArrayList;

public class SpecificationDetailItemGroup extends ViewGroup {
    private int dp16;
    private int dp8;
    private int dp4;
    private int dp40;
    private final int HorInterval=16;//每项之间的间隔
    private final int VerInterval=16;//每行的间隔
    private int viewWidth;
    private int viewHeight;
    /**
     * One list per createTitle call, in call order; list index i matches the i-th untagged
     * TextView among the children, and the click handler relies on that match to find a chip's
     * view.
     */
    private ArrayList<ArrayList<SpaceItem>> spaceItems=new ArrayList<>();
    /**
     * Set through setOnChangeSpecificationListener; while it is null, chip clicks change no
     * selection at all.
     */
    private SpecificationDetailContainer.OnChangeSpecificationListener mOnChangeSpecificationListener;



    public SpecificationDetailItemGroup(Context context) {
        this(context, null);
    }

    public SpecificationDetailItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SpecificationDetailItemGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
         dp16 = getResources().getDimensionPixelSize(R.dimen.dp_16);
         dp8 = getResources().getDimensionPixelSize(R.dimen.dp_8);
         dp4 = getResources().getDimensionPixelSize(R.dimen.dp_4);
         dp40 = getResources().getDimensionPixelSize(R.dimen.dp_40);
    }

    /**
     * Sizes each visible child plus its margins and packs the children into rows; the width is the
     * widest row and the height is the sum of each row's tallest child, each plus padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++)
        {
            View child = getChildAt(i);
            // GONE children take no space and do not count toward any row.
            if (View.GONE == child.getVisibility())
            {
                continue;
            }
            // 测量每一个child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到child的lp
            MarginLayoutParams mAytoLayoutParams = (MarginLayoutParams) child.getLayoutParams();

            // 当前子空间实际占据的宽度
            int childWidth = child.getMeasuredWidth() + mAytoLayoutParams.leftMargin
                    + mAytoLayoutParams.rightMargin;
            // 当前子空间实际占据的高度
            int childHeight = child.getMeasuredHeight() + mAytoLayoutParams.topMargin
                    + mAytoLayoutParams.bottomMargin;

            // Example: with 300 px inside the padding and children 120, 120 and 100 wide, the
            // third gives 240 + 100 = 340 > 300, so row one closes at 240 and the third child
            // opens row two at 100. If the spec size is 0, every child gets its own row.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight())
            {
                // 对比得到最大宽度
                width = Math.max(width, lineWidth);
                // 重置lineWidth
                lineWidth = childWidth;
                // 记录行高
                height += lineHeight;
                lineHeight = childHeight;
            } else
            // 未换行
            {
                // 叠加行宽
                lineWidth += childWidth;
                // 得到当前行最大的高度
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 特殊情况,最后一行
            if (i == cCount - 1)
            {
                // The wrap branch only closes the row before the current child, so the final row's
                // width and height are added here.
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

        }
        // EXACTLY keeps the spec size; AT_MOST and UNSPECIFIED report the content size plus
        // padding, with no clamp to an AT_MOST limit.
        setMeasuredDimension(
                (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width + getPaddingLeft()
                        + getPaddingRight(), (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight
                        : height + getPaddingTop() + getPaddingBottom());
    }

    private int measureWidth(int p_widthMeasureSpec)
    {
        int measureSize=0;
        //记录如何测量模式
        int widthMode=MeasureSpec.getMode(p_widthMeasureSpec);
        int widthSize=MeasureSpec.getSize(p_widthMeasureSpec);
        Log.i("view","testtestwidthSize="+widthSize);
        switch (widthMode)
        {
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                measureSize=widthSize;
                break;
        }
        return measureSize;
    }
    private int measureHeight(int p_widthMeasureSpec)
    {
        int measureSize=0;
        //记录如何测量模式
        int heightMode=MeasureSpec.getMode(p_widthMeasureSpec);
        int heightSize=MeasureSpec.getSize(p_widthMeasureSpec);
        switch (heightMode)
        {
            case MeasureSpec.UNSPECIFIED:
                measureSize=getSuggestedMinimumHeight();
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                measureSize=heightSize;
                break;
        }
        return measureSize;
    }
    private int getViewHeight(){
        //上下间隔
        int compute=VerInterval;
        if (getChildCount()>0){
            compute+=getChildAt(0).getMeasuredHeight();
        }else{
            return compute;
        }
        //计算一行需要填充的数值
        int lineSum=VerInterval;
        for (int i = 0; i < getChildCount(); i++) {
            View view=getChildAt(i);
            int viewMeasuredHeight = view.getMeasuredHeight();
            int viewMeasuredWidth = view.getMeasuredWidth();
            int nextHorLastPos = getNextHorLastPos(i);
            if (nextHorLastPos+lineSum>viewWidth){
                lineSum=viewMeasuredWidth+HorInterval*2;
                //换行操作
                compute+=(viewMeasuredHeight+VerInterval);
            }else{
                lineSum+=(viewMeasuredWidth+HorInterval);
            }
        }

        return compute;
    }

    /**
     * The empty list and the untagged title are added together because the click handler counts
     * untagged TextViews to find a group's index; adding one without the other shifts every later
     * group.
     */
    public void createTitle(SpecificationItems items){
        ArrayList<SpaceItem> temp=new ArrayList<>();
        spaceItems.add(temp);
        // Inflating against this parent without attaching gets its layout params from
        // generateLayoutParams, so they are MarginLayoutParams and the casts in onMeasure and
        // onLayout hold.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_title_flow, this, false);
        TextView inflate1 = (TextView) inflate;
        inflate1.setText(items.getName());
        inflate1.setTextColor(ContextCompat.getColor(getContext(),R.color.grey_800));
        addView(inflate1);
    }

    /**
     * Adds one selectable chip to the group opened by the latest createTitle; with no group yet,
     * spaceItems.get(-1) throws.
     */
    public void createTextView(final String parent, final String item){
        SpaceItem spaceItem=new SpaceItem();
        spaceItem.setItemParent(parent);
        spaceItem.setItemChild(item);
        spaceItems.get(spaceItems.size()-1).add(spaceItem);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_flow, this, false);
        TextView inflate1 = (TextView) inflate;
        inflate1.setText(item);
        inflate1.setTextColor(ContextCompat.getColor(getContext(),R.color.grey_800));
        inflate1.setGravity(Gravity.CENTER);
        // The tag holds the item text; it identifies the chip on click, and tagged views are never
        // counted as group titles.
        inflate1.setTag(item);
        inflate1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans the groups in order. In each group whose items carry this parent, it
                // clears the item marked as chosen and records the position of the item whose text
                // equals the clicked tag. isClear stops the scan only at the start of the next
                // group, so later items of the current group are still checked. Example: groups
                // [Color: red, blue] and [Size: S, M] with red chosen; clicking blue restores
                // red's style and unmarks it, sets x=0, y=1, then selects blue and reports
                // ("Color", "blue").
                if (mOnChangeSpecificationListener!=null) {
                    boolean isClear = false;
                    int x=0;
                    int y=0;
                    for (int i = 0; i < spaceItems.size(); i++) {
                        ArrayList<SpaceItem> spaceItem1 = spaceItems.get(i);
                        if (isClear){
                            break;
                        }
                        for (int j = 0; j < spaceItem1.size(); j++) {
                            SpaceItem spaceItem2 = spaceItem1.get(j);
                            if (spaceItem2.getItemParent().equals(parent)){
                                if (spaceItem2.isChoose()) {
                                    // Views are matched by tag text within group i; each
                                    // untagged title starts the next group.
                                    int group = -1;
                                    for (int k = 0; k < getChildCount(); k++) {
                                        if (getChildAt(k) instanceof TextView) {
                                            if (getChildAt(k).getTag() == null) group++;
                                            if (getChildAt(k).getTag() != null) {
                                                String o = (String) getChildAt(k).getTag();
                                                if (group == i && o.equals(spaceItem2.getItemChild())) {
                                                    ((TextView) getChildAt(k)).setBackgroundResource(R.drawable.specification_item);
                                                    ((TextView) getChildAt(k)).setTextColor(ContextCompat.getColor(getContext(),R.color.grey_800));
                                                    spaceItem2.setChoose(false);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Clicking the chip that is already chosen clears and then
                                    // re-marks it, and the listener is still called.
                                    isClear = true;
                                }
                                if(spaceItem2.getItemChild().equals(((TextView) view).getTag())){
                                    x=i;
                                    y=j;
                                }
                            }
                        }
                    }
                    // The clicked view itself gets the selected style; x and y only pick which
                    // SpaceItem is marked chosen.
                    TextView inflate1 = (TextView) view;
                    inflate1.setBackgroundResource(R.drawable.specification_select_item);
                    inflate1.setTextColor(ContextCompat.getColor(getContext(),R.color.color_ffffff));
                    spaceItems.get(x).get(y).setChoose(true);
                    mOnChangeSpecificationListener.onChange(parent,item);
                }
            }


        });
        // Every chip starts with the unselected background.
        inflate1.setBackgroundResource(R.drawable.specification_item);
        addView(inflate1);
    }

    /**
     * Adds a divider view from item_line_flow; it gets no SpaceItem and is wrapped into rows like
     * any other child.
     */
    public void addLine(){
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_line_flow, this, false);
        addView(inflate);
    }

    public void setOnChangeSpecificationListener(SpecificationDetailContainer.OnChangeSpecificationListener p_onChangeSpecificationListener) {
        this.mOnChangeSpecificationListener = p_onChangeSpecificationListener;
    }

    private int getNextHorLastPos(int i){
        View child = getChildAt(i);
        return child.getMeasuredWidth()+HorInterval;
    }
    /**
     * Places the children with the same row packing as onMeasure, but tests against the view's
     * actual width instead of the spec size.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();

        int cWidth = 0;
        int cHeight = 0;
        MarginLayoutParams cParams = null;

        // 当前ViewGroup的宽度
        int sm_width = getWidth();
        // 记录当前行的宽度和当前行的最大高度
        int lineWidth = 0;
        int lineHeight = 0;
        // 记录当前ViewGroup的宽度
        int width = sm_width;

        // 记录当前的坐标
        int x = 0 + getPaddingLeft();
        int y = 0 + getPaddingTop();

        for (int i = 0; i < cCount; i++)
        {
            View child = getChildAt(i);
            // 8 is the value of View.GONE, so hidden children are skipped here as in onMeasure.
            if (8 == child.getVisibility())
            {
                continue;
            }
            // 得到测量出的宽和高
            cWidth = child.getMeasuredWidth();
            cHeight = child.getMeasuredHeight();
            // 得到child的lp
            cParams = (MarginLayoutParams) child.getLayoutParams();
            // 当前需要占位的宽度和高度
            int childWidth = cWidth + cParams.leftMargin + cParams.rightMargin;
            int childHeight = cHeight + cParams.topMargin + cParams.bottomMargin;

            // 是否需要换行
            if (lineWidth + childWidth > width - getPaddingLeft() - getPaddingRight())
            {
                // 重置X坐标,换行的情况下缩进肯定是0
                x = 0 + getPaddingLeft();
                // 换行,按上一行的最大高度重置Y
                y += lineHeight;
                lineHeight = childHeight;
                lineWidth = childWidth;
            } else
            // 不换行
            {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            //定位child
            int lc = x + cParams.leftMargin;
            int tc = y + cParams.topMargin;
            int rc = lc + cWidth;
            int bc = tc + cHeight;
            child.layout(lc, tc, rc, bc);

            // The next child starts right after this child's right margin.
            x = lc + cWidth + cParams.rightMargin;
        }
    }
    /**
     * Returning MarginLayoutParams for XML-inflated children is what lets onMeasure and onLayout
     * cast every child's params and read its margins.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
