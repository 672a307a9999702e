/*
 * A ViewPager that gets its fragment adapter only when setFragmentManager is called; until then it
 * has no adapter.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ShoppesViewPager extends ViewPager {

    private ShoppesViewPagerAdapter mAdapter;

    public ShoppesViewPager(Context context) {
        super(context);
    }

    public ShoppesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call creates a new adapter bound to the given manager and replaces any earlier one.
     */
    public void setFragmentManager(FragmentManager fragmentManager){
        mAdapter = new ShoppesViewPagerAdapter(fragmentManager);
        setAdapter(mAdapter);
    }

    /**
     * Reports a page count of 0, so the pager has no pages to show.
     */
    static class ShoppesViewPagerAdapter extends FragmentPagerAdapter {

        public ShoppesViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return 0;
        }
    }
}
