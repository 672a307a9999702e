/*
 * Pages a ViewPager forward on a timer: a Runnable on a Handler advances one page and reposts
 * itself every interval milliseconds until stopAutoScroll removes it. A replacement Scroller,
 * installed by reflection, scales the page animation by autoScrollFactor only while isAutoScroll
 * is raised around the timer's own setCurrentItem call, so user swipes keep their normal speed.
 */
package com.jalvato.common.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 自动翻页的 ViewPager
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private boolean isCycle = true;
    private double autoScrollFactor = 1.0;
    private boolean isAutoScroll = false;
    /**
     * Built without a Looper argument, so it runs the task on the thread that created the view.
     */
    private final Handler handler = new Handler();
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 替换 ViewPager 的 Scroller, 使自动翻页的动画时长乘以 autoScrollFactor
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // If either private field is missing or can't be accessed, the exception is only
            // printed, the default Scroller stays in place and the factor has no effect.
            scrollerField.set(this, new Scroller(context, (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // E.g. a 600 ms page animation with a factor of 2.0 runs for 1200 ms.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * (isAutoScroll ? autoScrollFactor : 1.0)));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 翻页间隔(毫秒)
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 自动翻页动画时长的倍数
     */
    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollFactor = factor;
    }

    /**
     * 到最后一页后是否回到第一页
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void startAutoScroll() {
        // Removing the task first keeps repeated starts from posting a second chain of it.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    private void scrollOnce() {
        // With no adapter or a single page nothing moves, but run still reposts the task.
        if (getAdapter() == null || getAdapter().getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        isAutoScroll = true;
        if (next < getAdapter().getCount()) {
            setCurrentItem(next, true);
        } else if (isCycle) {
            // The jump back to page 0 is not animated; with cycling off the pager stays on the
            // last page.
            setCurrentItem(0, false);
        }
        isAutoScroll = false;
    }
}
