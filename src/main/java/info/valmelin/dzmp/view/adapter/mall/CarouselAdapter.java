/*
 * Supplies the pages of a carousel pager from a list of picture paths, building every page view
 * once in the constructor. Each page holds an image loaded from MainConfig.BaseAddress plus its
 * path, and its own row of indicator dots, one dot per picture. The pager attaches and detaches
 * these prebuilt views in instantiateItem and destroyItem. When the page changes,
 * carouselItemChange moves the focused dot.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.view.CarouselViewPager;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Never null after construction: a null argument becomes an empty list, which gives zero pages
     * and zero prebuilt views.
     */
    private final List<String> pictures;
    private final List<View> viewList;
    private final ImageLoader imageLoader;

    /**
     * Repaints dots only inside the page now shown. The old index goes back to dot_normal before
     * the new index gets dot_focused, so when both indexes are equal that dot ends up focused.
     */
    public CarouselViewPager.CarouselItemChange carouselItemChange = new CarouselViewPager.CarouselItemChange() {
        @Override
        public void onItemChanged(int oldPosition, int currentPosition) {
            LinearLayout dotLayout = (LinearLayout) viewList.get(currentPosition).findViewById(R.id.carousel_item_dot);
            ImageView oldDot = (ImageView) dotLayout.getChildAt(oldPosition);
            ImageView currentDot = (ImageView) dotLayout.getChildAt(currentPosition);
            oldDot.setImageResource(R.drawable.dot_normal);
            currentDot.setImageResource(R.drawable.dot_focused);
        }
    };

    public CarouselAdapter(Context context, List<String> pictures) {
        this.context = context;
        imageLoader = ImageLoader.with(context);
        viewList = new ArrayList<>();
        if (pictures == null) {
            this.pictures = new ArrayList<>();
        } else {
            this.pictures = pictures;
            for (int i = 0; i < this.pictures.size(); i++) {
                View v = View.inflate(context, R.layout.carousel_item, null);
                LinearLayout dotLayout = (LinearLayout) v.findViewById(R.id.carousel_item_dot);
                ImageView imageView = (ImageView) v.findViewById(R.id.carousel_item_image);
                LoadImage(imageView, i);
                //dot
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
                // Every page gets a full row of dots, all unfocused at first; 4 pictures give 4
                // pages of 4 dots each.
                for (int k = 0; k < pictures.size(); k++) {
                    ImageView img = new ImageView(context);
                    img.setLayoutParams(params);
                    params.setMargins(10, 0, 10, 0);
                    img.setScaleType(ImageView.ScaleType.CENTER);
                    img.setImageResource(R.drawable.dot_normal);
                    dotLayout.addView(img);
                }
                viewList.add(v);
            }
        }
    }

    /**
     * 轮播图片加载
     */
    private void LoadImage(ImageView imageView, int position) {
        imageLoader.loadImage(MainConfig.BaseAddress + pictures.get(position), imageView);
    }

    /**
     * 轮播图数量
     */
    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The prebuilt view is attached and also returned as the page key, which isViewFromObject
        // then matches by identity.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view but keeps it in viewList, so instantiateItem can attach the same view
        // again later.
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
