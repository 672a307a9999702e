/*
 * Uses the same wrapping scheme as InfiniteViewPagerAdapter: pages repeat the subclass's unique
 * fragments by position modulo their count, and an empty set reports zero pages.
 */
package info.valmelin.dzmp.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class ViewPagerAdapter extends FragmentStatePagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract int getUniqueItemCount();

    public abstract Fragment getUniqueItem(int uniquePosition);

    @Override
    public Fragment getItem(int position) {
        return getUniqueItem(position % getUniqueItemCount());
    }

    @Override
    public int getCount() {
        return getUniqueItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
