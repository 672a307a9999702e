/*
 * A Toolbar whose content is a custom inflated layout with a title, a back button and optional
 * text and image buttons. The constructor reads colour, tinting and title settings from XML, with
 * the TopBar_Light style as the default, and applies the colour to the title and the back icon.
 * The text and image buttons stay as inflated until setTextButton or setImageButton looks them up,
 * styles them and shows them.
 */
package com.jalvato.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvato.common.R;

/**
 * 顶栏控件
 *
 */
public class TopBar extends Toolbar {

    /**
     * Colour for the title, the text button and tinted icons. It stays white when no attributes
     * are given, because the whole attribute block is then skipped.
     */
    @ColorInt
    private int mColorPrimary = Color.WHITE;
    private boolean mTintDrawables = true;

    private TextView txt_title;
    private TextView btn_text = null;
    private ImageView btn_img = null;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Zero insets let the inflated layout span the full toolbar width.
        setContentInsetsRelative(0, 0);

        // init layout views
        LayoutInflater.from(context).inflate(R.layout.widget_view_topbar, this, true);

        txt_title = (TextView) findViewById(R.id.txt_title);

        if (attrs != null) {
            // TopBar_Light supplies defaults for any attribute the XML leaves out.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TopBar, 0, R.style.TopBar_Light);

            if (ta != null) {

                mColorPrimary = ta.getColor(R.styleable.TopBar_tb_color, Color.WHITE);
                mTintDrawables = ta.getBoolean(R.styleable.TopBar_tb_tintDrawables, true);

                if (ta.hasValue(R.styleable.TopBar_tb_title)) {
                    // ta.getString returns a String, so this calls the String overload below,
                    // which writes to txt_title rather than to Toolbar's own title.
                    setTitle(ta.getString(R.styleable.TopBar_tb_title));
                }

                // title
                txt_title.setTextColor(mColorPrimary);
                if (ta.hasValue(R.styleable.TopBar_tb_titleSize)) {
                    // The size is read in pixels and applied with COMPLEX_UNIT_PX.
                    txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.TopBar_tb_titleSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics())));
                }

                // back
                GoBackButton button = (GoBackButton) findViewById(R.id.btn_back);
                // A back drawable from XML replaces the button's arrow. With tinting on, either
                // that drawable or the button's current one is wrapped and tinted with the primary
                // colour.
                if (ta.hasValue(R.styleable.TopBar_tb_goBackDrawable)) {
                    Drawable drawable = ta.getDrawable(R.styleable.TopBar_tb_goBackDrawable);
                    if (mTintDrawables) {
                        drawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(drawable, mColorPrimary);
                    }
                    button.setImageDrawable(drawable);
                } else if (mTintDrawables) {
                    Drawable drawable = DrawableCompat.wrap(button.getDrawable());
                    DrawableCompat.setTint(drawable, mColorPrimary);
                    button.setImageDrawable(drawable);
                }

                ta.recycle();
            }
        }
    }

    /**
     * An overload taking String; calls with a CharSequence or a resource id still go to Toolbar's
     * own setTitle.
     */
    public void setTitle(String title) {
        txt_title.setText(title);
    }

    /**
     * 设置文本按钮
     *
     * @param text             文本
     * @param onClickListener 点击触发事件
     */
    public void setTextButton(String text, OnClickListener onClickListener) {
        // Looked up and coloured only on the first call; later calls just update the text, the
        // listener and the visibility.
        if (btn_text == null) {
            btn_text = (TextView) findViewById(R.id.btn_text);
            btn_text.setTextColor(mColorPrimary);
        }
        btn_text.setText(text);
        btn_text.setOnClickListener(onClickListener);
        btn_text.setVisibility(View.VISIBLE);
    }

    /**
     * 设置图片按钮
     *
     * @param drawable        图片
     * @param onClickListener 点击触发事件
     */
    public void setImageButton(Drawable drawable, OnClickListener onClickListener) {
        setImageButton(drawable, onClickListener, mTintDrawables);
    }

    /**
     * 设置图片按钮
     *
     * @param drawable        图片
     * @param onClickListener 点击触发事件
     * @param tint            图片是否染色
     */
    public void setImageButton(Drawable drawable, OnClickListener onClickListener, boolean tint) {
        if (btn_img == null) {
            btn_img = (ImageView) findViewById(R.id.btn_img);
        }
        // Wrapping through DrawableCompat lets setTint work on older platform levels too.
        if (tint) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, mColorPrimary);
        }
        btn_img.setImageDrawable(drawable);
        btn_img.setOnClickListener(onClickListener);
        btn_img.setVisibility(View.VISIBLE);
    }


}
