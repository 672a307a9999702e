/*
 * Draws a row of round dots, one per distinct page of a ViewPager, and recolors them as the pager
 * scrolls. setupWithViewPager builds the dots, registers this view as a page listener and paints
 * the current page. Each later scroll passes through onPageScrolled into setPosition, which blends
 * the current and next dot between the two colors by the scroll offset.
 */
package info.valmelin.dzmp.view.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.adapter.InfiniteViewPagerAdapter;

public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private Context mContext;
    /**
     * select dot color
     */
    private int mSelectedDotColor = 0xffffffff;
    /**
     * unselect dot color
     */
    private int mNormalDotColor = 0xff888888;
    /**
     * default dot margin
     */
    private int mMarginBetweenDots = 10;
    /**
     * default dot diameter
     */
    private int mDotSize = 10;
    private int mCount = 0;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(HORIZONTAL);
        // Size and gap both default to 8dp, replacing the field initializers; styled attributes
        // can override each.
        mDotSize = mMarginBetweenDots = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,8,mContext.getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
            if (a != null) {
                // Styleable entries are read by index: 0 dot size, 1 gap, 2 normal color, 3
                // selected color.
                mSelectedDotColor = a.getColor(3, mSelectedDotColor);
                mNormalDotColor = a.getColor(2, mNormalDotColor);
                mMarginBetweenDots = a.getDimensionPixelSize(1, mMarginBetweenDots);
                mDotSize = a.getDimensionPixelSize(0, mDotSize);
                a.recycle();
            }
        }
    }

    /**
     * Existing dots keep their colors until the next setPosition repaints them.
     */
    public void setColor(int selectedDotColor, int normalDotColor) {
        mSelectedDotColor = selectedDotColor;
        mNormalDotColor = normalDotColor;
    }

    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setDotsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        if (adapter.getCount() > 0) {
            // Example: an infinite adapter with 3 unique items on raw item 301 selects dot 301 % 3
            // = 1.
            setPosition(viewPager.getCurrentItem() % mCount, 0);
        }
    }

    public void setDotsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        LayoutParams lp = new LayoutParams(mDotSize, mDotSize);
        if(adapter instanceof InfiniteViewPagerAdapter){
            // A looping adapter gets one dot per real page, not per raw position.
            mCount = ((InfiniteViewPagerAdapter) adapter).getUniqueItemCount();
        }else {
            mCount = adapter.getCount();
        }
        removeAllViews();
        for (int i = 0; i < mCount; i++) {
            RoundedImageView radioButton = new RoundedImageView(mContext);
            radioButton.mutateBackground(true);
            radioButton.setOval(true);
            addView(radioButton, new LayoutParams(lp));
            // Each dot gets its own copy of lp, which gains a left margin after the first dot is
            // added, so only the first dot has no gap before it.
            if (i == 0) {
                lp.setMargins(mMarginBetweenDots, 0, 0, 0);
            }
        }
    }

    private static ArgbEvaluator mEvaluator = new ArgbEvaluator();

    /**
     * Example with 3 dots, position 2, offset 0.25: dot 2 is 75% selected, wrapped dot 0 is 25%
     * selected, the first loop stops at 1 so dot 0 keeps its blend, and dot 1 turns normal.
     */
    private void setPosition(int position, float positionOffset) {
        if (position >= mCount) {
            setPosition(position % mCount, positionOffset);
            return;
        }
        // Skips painting if the dots have not been built yet.
        if (position >= getChildCount()) {
            return;
        }
        // Fraction 0 gives the normal color and 1 the selected one, so offset 0 leaves this dot
        // fully selected.
        int color = (int) mEvaluator.evaluate(1 - positionOffset, mNormalDotColor, mSelectedDotColor);
        ((ImageView) getChildAt(position)).setBackgroundColor(color);
        if (positionOffset > 0) {
            color = (int) mEvaluator.evaluate(positionOffset, mNormalDotColor, mSelectedDotColor);
            ((ImageView) getChildAt((position + 1)%mCount)).setBackgroundColor(color);
        }
        for (int i = position - 1; i >= (positionOffset > 0 && position + 1 == mCount ? 1 : 0); i--) {
            getChildAt(i).setBackgroundColor(mNormalDotColor);
        }
        // After a blend the next dot is already colored, so resetting starts one further.
        for (int i = position + (positionOffset == 0 ? 1 : 2); i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(mNormalDotColor);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With a looping adapter raw positions exceed the dot count, hence the modulo.
        setPosition(position % mCount, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
