/*
 * Provides the three fixed pages of the main feed pager. Position 0 is a MainFeedFragment, and
 * positions 1 and 2 each get a new FeedFragment built with the argument 1 and 0 respectively.
 */
package com.fensalix.app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fensalix.app.feed.v2.main.MainFeedFragment;
import com.fensalix.app.fragments.FeedFragment;

public class MainFeedPagerAdapter extends FragmentPagerAdapter {

    public final String[] titles;

    /**
     * titles needs at least three entries, one per page. Behavior 0 is
     * FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT.
     */
    public MainFeedPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm, 0);
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment item = null;

        switch (position) {
            case 0:
                item = new MainFeedFragment();
                break;
            case 1:
                item = FeedFragment.Companion.newInstance(1);
                break;
            case 2:
                item = FeedFragment.Companion.newInstance(0);
                break;
        }

        return item;
    }
}
