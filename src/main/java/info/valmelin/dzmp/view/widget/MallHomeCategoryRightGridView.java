/*
 * Lays out sub-category tiles in a three-column grid. Each tile shows an icon loaded from
 * MainConfig.BaseAddress joined with the item's icon path, plus the item's name. Callers add tiles
 * one at a time with a running index, and one listener receives the tapped sub-category.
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
 * Explain ：商城主页分类右侧商品分类
 */
public class MallHomeCategoryRightGridView extends GridLayout {
    private final int dp30 = getResources().getDimensionPixelSize(R.dimen.dp_30);

    private final ImageLoader mImageLoader;

    public MallHomeCategoryRightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mImageLoader = ImageLoader.with(context);
    }

    public MallHomeCategoryRightGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallHomeCategoryRightGridView(Context context) {
        this(context, null);
    }

    public void addSubCategory(int i, final Category.SubCategoryListBean subCategoryListBean) {
        // The item is inflated without a parent, so it carries no layout params until the
        // GridLayout ones are set below.
        LinearLayout layout = (LinearLayout) View.inflate(getContext(), R.layout.shoppe_item, null);


        // Index i picks the cell: row i / 3 and column i % 3, each column weighted 1 to share the
        // width. For example, i = 4 goes to row 1, column 1. A repeated index puts two tiles in
        // one cell.
        LayoutParams param = new LayoutParams(GridLayout.spec(i / 3),
                GridLayout.spec(i % 3, 1f));

        ImageView img = (ImageView) layout.findViewById(R.id.shoppe_img);
        TextView text = (TextView) layout.findViewById(R.id.shoppe_txt);
        mImageLoader.loadCategoryImage(MainConfig.BaseAddress + subCategoryListBean.getIcon(), img);
        text.setText(subCategoryListBean.getName());
        layout.setLayoutParams(param);

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after tiles are added. While
                // it is unset, taps do nothing.
                if (mOnCategoryItemClick != null) {
                    mOnCategoryItemClick.onItemClick(subCategoryListBean);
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
        void onItemClick(Category.SubCategoryListBean category);
    }


}
