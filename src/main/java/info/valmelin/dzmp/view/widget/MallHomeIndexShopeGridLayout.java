/*
 * Fills a three-column grid with top-level category tiles. Each tile shows the category's icon,
 * fetched from MainConfig.BaseAddress joined with its icon path, plus its name. Tiles are appended
 * one per call with an index that fixes their cell, and taps go to one listener as the whole
 * Category.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.MainConfig;

/**
 * Explain ：商城主页分类
 */
public class MallHomeIndexShopeGridLayout extends GridLayout {

    private final int dp30 = getResources().getDimensionPixelSize(R.dimen.dp_30);
    private final ImageLoader mImageLoader;

    public MallHomeIndexShopeGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mImageLoader = ImageLoader.with(context);
    }

    public MallHomeIndexShopeGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallHomeIndexShopeGridLayout(Context context) {
        this(context, null);
    }

    public void addSubCategory(int i, final Category category) {
        LinearLayout layout = (LinearLayout) View.inflate(getContext(), R.layout.shoppe_item, null);

        // The row is i / 3 and the column i % 3, each column weighted 1 to split the width evenly.
        // For example, i = 5 lands at row 1, column 2. A repeated index shares a cell.
        LayoutParams param = new LayoutParams(GridLayout.spec(i / 3),
                GridLayout.spec(i % 3, 1f));
        ImageView img = (ImageView) layout.findViewById(R.id.shoppe_img);
        TextView text = (TextView) layout.findViewById(R.id.shoppe_txt);
        mImageLoader.loadCategoryImage(MainConfig.BaseAddress + category.getIcon(), img);
        text.setText(category.getName());
        layout.setLayoutParams(param);

        // The handler reads the listener when tapped, so setOnCategoryItemClick works before or
        // after tiles are added. With none set, taps are ignored.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCategoryItemClick != null) {
                    mOnCategoryItemClick.onItemClick(category);
                }
            }
        });
        addView(layout);
    }

    private OnCategoryItemClick mOnCategoryItemClick;

    public void setOnCategoryItemClick(OnCategoryItemClick onCategoryItemClick) {
        mOnCategoryItemClick = onCategoryItemClick;
    }

    public interface OnCategoryItemClick {
        void onItemClick(Category category);
    }
}
