/*
 * Builds a horizontal row of user portraits, one rounded image per call, and returns the pixel
 * width each image takes up so the caller can add up the width of the row. Images are loaded from
 * the configured base address plus each user's portrait path.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.StoreBrowses;

import java.util.ArrayList;

public class ShopBrowsesUserPortraitContainerLinearLayout extends LinearLayout {

    private final Context mContext;
    private final ImageLoader mImageLoader;
    private final int dp40;
    private final int dp8;
    /**
     * Holds every portrait added so far; only its size is read, to tell the first portrait apart
     * from the later ones.
     */
    private ArrayList<RoundedImageView> roundedImageViews = new ArrayList<>();

    public ShopBrowsesUserPortraitContainerLinearLayout(Context context) {
        this(context, null);
    }

    public ShopBrowsesUserPortraitContainerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopBrowsesUserPortraitContainerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mImageLoader = ImageLoader.with(context);
        dp40 = getResources().getDimensionPixelSize(R.dimen.dp_40);
        dp8 = getResources().getDimensionPixelSize(R.dimen.dp_8);
    }

    /**
     * Returns the width in pixels added by this call: dp40 for the first portrait, and dp40+dp8
     * for each later one because it gets a left margin of dp8. For example, three calls return
     * 40dp, 48dp and 48dp, so the row is 136dp wide.
     */
    public int addUserPortrait(StoreBrowses.UsersBean usersBean){
        RoundedImageView roundedImageView = (RoundedImageView) View.inflate(mContext, R.layout.layout_roundedimageview, null);
        LayoutParams layoutParams = new LayoutParams(dp40, dp40);
        // The image URL is the base address joined directly to the portrait path, with no
        // separator added.
        mImageLoader.loadPortrait(MainConfig.BaseAddress+usersBean.getPortrait(), roundedImageView);
        if (roundedImageViews.size()==0){
            roundedImageView.setLayoutParams(layoutParams);
            addView(roundedImageView);
            roundedImageViews.add(roundedImageView);
            return dp40;
        }else {
            layoutParams.setMargins(dp8, 0, 0, 0);
            roundedImageView.setLayoutParams(layoutParams);
            addView(roundedImageView);
            roundedImageViews.add(roundedImageView);
            return dp40+dp8;
        }
    }

}
