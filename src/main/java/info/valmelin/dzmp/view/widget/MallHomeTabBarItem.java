/*
 * Draws one tab as a vertically stacked, centred layout holding a single 48 dp square image. The
 * image background switches between a selected and a normal drawable. The drawables and the
 * starting state come from the MallHomeSearchTab XML attributes, and setViewSelect changes the
 * state afterwards.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import info.valmelin.dzmp.R;

/**
 * Explain ：title的每个tab
 */
public class MallHomeTabBarItem extends LinearLayout {
    private int tabImgSelect;
    private int tabImgNormal;
    private int tabTextSelectColor;
    private int tabTextNormalColor;
    private String tabText;
    private boolean tabSelect;

    private final ImageView img;

    public MallHomeTabBarItem(Context context) {
        this(context, null);
    }

    public MallHomeTabBarItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallHomeTabBarItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        // When created from code with no attributes, both drawable ids stay 0, and a background
        // resource of 0 clears the image's background.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MallHomeSearchTab);

            tabImgSelect = array.getResourceId(R.styleable.MallHomeSearchTab_tabImgSelect, 0);
            tabImgNormal = array.getResourceId(R.styleable.MallHomeSearchTab_tabImgNormal, 0);
            tabTextSelectColor = array.getColor(R.styleable.MallHomeSearchTab_tabTextSelectColor, 0x00000000);
            tabTextNormalColor = array.getColor(R.styleable.MallHomeSearchTab_tabTextNormalColor, 0x00000000);
            tabText = array.getString(R.styleable.MallHomeSearchTab_tabText);
            tabSelect = array.getBoolean(R.styleable.MallHomeSearchTab_tabSelect, false);

            // TypedArray instances are pooled by the framework and must be recycled once read.
            array.recycle();

        }

        img = new ImageView(context);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Density converts 48 dp to pixels and the cast truncates. Density 2.0 gives 96 px, 2.625
        // gives 126 px and 1.5 gives 72 px.
        int w = (int) (metrics.density * 48);
        img.setLayoutParams(new LinearLayout.LayoutParams(w, w));
        addView(img);
        // The initial state is applied only after img exists, because both state methods write to
        // it.
        isSelectView();
    }

    private void isSelectView() {
        if (tabSelect) {
            setSelectView();
        } else {
            setNormalView();
        }
    }

    private void setNormalView() {
        img.setBackgroundResource(tabImgNormal);
    }

    private void setSelectView() {
        img.setBackgroundResource(tabImgSelect);
    }

    public void setViewSelect(boolean selectView) {
        // Redraws at once; passing the current state just reapplies the same drawable.
        tabSelect = selectView;
        isSelectView();
    }

}
