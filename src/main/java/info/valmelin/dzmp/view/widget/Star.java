/*
 * A row of five tappable star images that acts as a rating picker. Each image gets its own
 * fixed-size params, with a right margin on all but the last. Tapping the n-th image calls
 * setStar(n), which fills the first n images and empties the rest, and getStar returns the current
 * count as text.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import info.valmelin.dzmp.R;

import java.util.ArrayList;
import java.util.List;

public class Star extends LinearLayout {

    /**
     * Holds the stars left to right; setStar uses the list index to decide which images are
     * filled.
     */
    private List<ImageView> stars =new ArrayList<>();
    /**
     * Starts at 0, but the constructor sets no image resource, so the stars show no image until
     * setStar runs.
     */
    private int star=0;
    private final ImageView star1;
    private final ImageView star2;
    private final ImageView star3;
    private final ImageView star4;
    private final ImageView star5;

    public Star(Context context)
    {
        this(context, null);
    }

    public Star(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public Star(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        star1 = new ImageView(context);
        star2 = new ImageView(context);
        star3 = new ImageView(context);
        star4 = new ImageView(context);
        star5 = new ImageView(context);
        // Each star is dp_16 square, with dp_8 of spacing to its right.
        int defaultSize = getResources().getDimensionPixelSize(R.dimen.dp_16);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_8);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(defaultSize, defaultSize);
        layoutParams.setMargins(0,0,margin,0);
        star1.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(defaultSize, defaultSize);
        layoutParams2.setMargins(0,0,margin,0);
        star2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(defaultSize, defaultSize);
        layoutParams3.setMargins(0,0,margin,0);
        star3.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(defaultSize, defaultSize);
        layoutParams4.setMargins(0,0,margin,0);
        star4.setLayoutParams(layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(defaultSize, defaultSize);
        // The last star has no right margin, so the row ends flush with its final image.
        layoutParams5.setMargins(0,0,0,0);
        star5.setLayoutParams(layoutParams5);
        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);
        star1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setStar(1);
            }
        });
        star2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setStar(2);
            }
        });
        star3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setStar(3);
            }
        });
        star4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setStar(4);
            }
        });
        star5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setStar(5);
            }
        });
        addView(star1);
        addView(star2);
        addView(star3);
        addView(star4);
        addView(star5);
    }

    public void setStar(int star){
        // Valid counts run from 0 to 5; 0 empties every star, and an out-of-range value leaves
        // both the count and the images unchanged. Example: setStar(3) fills indexes 0 to 2 and
        // empties indexes 3 and 4.
        if (star<0||star>stars.size()){
            return;
        }
        this.star=star;
        //已选中的星
        for (int i = 0; i < star; i++) {
            stars.get(i).setImageResource(R.drawable.xingji);
        }
        //未选中的星
        for (int i = star; i < stars.size(); i++) {
            stars.get(i).setImageResource(R.drawable.xingji_);
        }
    }

    /**
     * Returns the count as text, for example "3", or "0" before any tap or setStar call.
     */
    public String getStar(){
        return String.valueOf(star);
    }

    /**
     * Each star gets fresh params with no margins, so the dp_8 spacing set in the constructor is
     * dropped.
     */
    public void setImageSize(int p_size) {
        star1.setLayoutParams(new LinearLayout.LayoutParams(p_size,p_size));
        star2.setLayoutParams(new LinearLayout.LayoutParams(p_size,p_size));
        star3.setLayoutParams(new LinearLayout.LayoutParams(p_size,p_size));
        star4.setLayoutParams(new LinearLayout.LayoutParams(p_size,p_size));
        star5.setLayoutParams(new LinearLayout.LayoutParams(p_size,p_size));
    }
}
