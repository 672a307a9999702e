/*
 * ViewPager that wraps around and can be advanced automatically: ScrollTask moves currentItem to
 * the next index and posts a message whose handler applies it with setCurrentItem, while the
 * listener added in init keeps currentItem in step with swipes, reports each change to the
 * CarouselItemChange from setListener, and after an edge drag jumps to the other end. setListener
 * must be called before any page is selected or setFirst runs, since both invoke the listener
 * directly.
 */
package info.valmelin.dzmp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 带无限轮播极简的ViewPager
 */

public class CarouselViewPager extends ViewPager {

    private int currentItem = 0;//当前条目索引
    private CarouselItemChange carouselItemChange;
    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarouselViewPager(Context context) {
        this(context, null);
    }

    private void init() {
        this.addOnPageChangeListener(listener);
    }

    public class ScrollTask implements Runnable {

        @Override
        public void run() {
            synchronized (this) {
                // Wraps to 0 after the last page; with 4 pages, currentItem 3 becomes (3+1)%4 = 0.
                // Needs an adapter with at least one page.
                currentItem = (currentItem + 1) % getAdapter().getCount();
                // The page change itself is left to the handler, which calls setCurrentItem on the
                // handler's thread.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    public void setListener(CarouselItemChange carouselItemChange){
            this.carouselItemChange = carouselItemChange;
    }

    public interface CarouselItemChange {
        void onItemChanged(int oldPosition, int newPosition);
    }

    public void setFirst(){
         this.carouselItemChange.onItemChanged(0,0);
    }

    public OnPageChangeListener listener = new OnPageChangeListener() {
        boolean isScroll = false;//是否滚动中
        private int oldPosition = 0;
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }


        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            carouselItemChange.onItemChanged(oldPosition, currentItem);
            oldPosition = currentItem;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isScroll = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    isScroll = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // isScroll stays false only when a drag ended without the pager settling, as
                    // when the user pulls past an edge; then the last page jumps to the first and
                    // the first page jumps to the last.
                    if (getCurrentItem() == getAdapter().getCount() - 1 && !isScroll) {
                        setCurrentItem(0);
                    } else if (getCurrentItem() == 0 && !isScroll) {
                        setCurrentItem(getAdapter().getCount() - 1);
                    }
                    break;
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 设置当前页面
            setCurrentItem(currentItem);
        }
    };
}
