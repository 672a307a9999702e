/*
 * Wraps any child views in a FrameLayout and overlays a small count badge, a private TextView
 * subclass. The badge is added first in the constructor and then moved back on top each time a
 * child is added. Styling comes either from XML attributes in the two-argument constructor or from
 * Builder, which constructs the layout and then restyles its badge directly. The badge's margins
 * mirror the layout's padding so it sits at the outer edge, and outside the layout editor it
 * starts hidden with no text.
 */
package com.jalvato.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvato.common.R;

/**
 * 徽章图层抽象
 *
 */
public class BadgeLayout extends FrameLayout {

    /**
     * Mirrors the last value given to setBadgeVisibility; isBadgeVisible reads this flag, not the
     * badge view's own visibility.
     */
    private boolean mBadgeVisibility;
    private BadgeView mBadgeView;
    /**
     * Last count shown. It starts at 0, so the constructor's setBadgeCount(0) returns early and
     * the badge text stays empty until a different count is set.
     */
    private int mCount = 0;

    public BadgeLayout(Context context) {
        this(context, null);
    }

    public BadgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mBadgeView = new BadgeView(getContext());
        // Added before any XML children; onViewAdded and onFinishInflate then move it back to the
        // top of the drawing order.
        addView(mBadgeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BadgeLayout);
            if (ta != null) {
                // Without the attribute, falls back to the library's default badge drawable.
                mBadgeView.setBackground(ta.hasValue(R.styleable.BadgeLayout_bl_badgeBackground) ? ta.getDrawable(R.styleable.BadgeLayout_bl_badgeBackground)
                        : ContextCompat.getDrawable(getContext(), R.drawable.badgeview_default_background));
                // The size is read in pixels and applied as COMPLEX_UNIT_PX. The default is 11sp
                // converted with the display metrics, e.g. 22px at a scaled density of 2.
                mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(
                        R.styleable.BadgeLayout_bl_badgeTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics())));
                mBadgeView.setTextColor(ta.getColor(R.styleable.BadgeLayout_bl_badgeTextColor, Color.WHITE));
                // The single padding value is the fallback for each side, so an explicit side
                // attribute overrides only that side.
                int padding = ta.getDimensionPixelSize(R.styleable.BadgeLayout_bl_badgeTextPadding, 0);
                mBadgeView.setPadding(
                        ta.getDimensionPixelSize(R.styleable.BadgeLayout_bl_badgeTextPaddingLeft, padding),
                        ta.getDimensionPixelSize(R.styleable.BadgeLayout_bl_badgeTextPaddingTop, padding),
                        ta.getDimensionPixelSize(R.styleable.BadgeLayout_bl_badgeTextPaddingRight, padding),
                        ta.getDimensionPixelSize(R.styleable.BadgeLayout_bl_badgeTextPaddingBottom, padding));
                // The gravity is written into the badge's FrameLayout params and is top-right
                // unless the attribute says otherwise.
                int gravity = ta.getInt(R.styleable.BadgeLayout_bl_badgeGravity, Gravity.RIGHT | Gravity.TOP);
                ((LayoutParams) mBadgeView.getLayoutParams()).gravity = gravity;

                ta.recycle();
            }
        }

        // Padding from XML has already been applied by the super constructor, so the badge starts
        // outside that padding.
        fixBadgeViewPosition();

        // The layout editor shows a visible badge reading 99 as a preview; at run time the badge
        // starts GONE.
        if (isInEditMode()) {
            setBadgeVisibility(true);
            setBadgeCount(99);
        } else {
            setBadgeVisibility(false);
            setBadgeCount(0);
        }
    }

    /**
     * Skips the text update when the count is unchanged. Any int, including zero or a negative
     * number, is shown as its decimal string.
     */
    public void setBadgeCount(int count) {
        if (mCount == count) {
            return;
        }
        this.mCount = count;
        mBadgeView.setText(String.valueOf(count));
    }

    public boolean isBadgeVisible() {
        return mBadgeVisibility;
    }

    /**
     * Uses GONE rather than INVISIBLE when hidden, so the badge takes no space in measurement.
     */
    public void setBadgeVisibility(boolean visibility) {
        this.mBadgeVisibility = visibility;
        if (visibility) {
            mBadgeView.setVisibility(VISIBLE);
        } else {
            mBadgeView.setVisibility(GONE);
        }
    }

    /**
     * Sets negative margins equal to the layout's padding, so the badge is placed against the
     * layout's outer edge rather than inside the padding; e.g. a left padding of 16px gives a
     * -16px left margin. Clipping to padding is turned off so the part drawn in the padding area
     * is not cut. The null checks let it run before the badge exists.
     */
    private void fixBadgeViewPosition() {
        if (mBadgeView != null) {
            if (mBadgeView.getLayoutParams() != null) {
                ((LayoutParams) mBadgeView.getLayoutParams()).setMargins(-getPaddingLeft(), -getPaddingTop(), -getPaddingRight(), -getPaddingBottom());
            }
        }
        setClipToPadding(false);
    }

    /**
     * Padding changes move the badge margins with them; without this the badge would shift inward
     * by the new padding.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        fixBadgeViewPosition();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        fixBadgeViewPosition();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keeps the badge last in child order so it draws over the children inflated from XML.
        mBadgeView.bringToFront();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs for every child added later as well, so the badge stays drawn over new children.
        mBadgeView.bringToFront();
    }

    /**
     * Creates a BadgeLayout in code. build applies the stored values on top of the defaults left
     * by the one-argument constructor.
     */
    public static class Builder {

        private final Context mContext;
        private Drawable mBackground = null;
        /**
         * In sp: build passes it to TextView.setTextSize(float), which uses scaled pixels, unlike
         * the pixel value the XML path applies.
         */
        private int mTextSize = 11;
        private int mTextColor = Color.WHITE;
        private int mGravity = Gravity.RIGHT | Gravity.TOP;
        /**
         * The padding fields stay 0 unless setPadding is called.
         */
        private int mPaddingLeft;
        private int mPaddingTop;
        private int mPaddingRight;
        private int mPaddingBottom;

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public Builder setBackground(Drawable background) {
            this.mBackground = background;
            return this;
        }

        public Builder setTextSize(int size) {
            this.mTextSize = size;
            return this;
        }

        public Builder setTextColor(int color) {
            this.mTextColor = color;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        public Builder setPadding(int left, int top, int right, int bottom) {
            this.mPaddingLeft = left;
            this.mPaddingTop = top;
            this.mPaddingRight = right;
            this.mPaddingBottom = bottom;
            return this;
        }

        public BadgeLayout build() {
            BadgeLayout badgeLayout = new BadgeLayout(mContext);

            // A null background means the default badge drawable is loaded here. mutate is applied
            // so later changes to this drawable do not alter other users of the same resource.
            if (mBackground == null) {
                mBackground = ContextCompat.getDrawable(mContext, R.drawable.badgeview_default_background);
            }

            badgeLayout.mBadgeView.setBackground(mBackground.mutate());
            badgeLayout.mBadgeView.setTextColor(mTextColor);
            badgeLayout.mBadgeView.setTextSize(mTextSize);
            badgeLayout.mBadgeView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);

            if (badgeLayout.mBadgeView.getLayoutParams() != null) {
                ((LayoutParams) badgeLayout.mBadgeView.getLayoutParams()).gravity = mGravity;
            }

            return badgeLayout;
        }
    }

    private static class BadgeView extends TextView {

        public BadgeView(Context context) {
            this(context, null);
        }

        public BadgeView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setGravity(Gravity.CENTER);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Widens the badge to at least its height so short counts form a circle or square;
            // e.g. measured 20x30 is measured again at width 30, in this pass, and a longer count
            // measured later is free to grow or shrink back.
            if (getMeasuredWidth() < getMeasuredHeight()) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }

    }

}
