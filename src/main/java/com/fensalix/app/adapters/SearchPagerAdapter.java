/*
 * Supplies the three fragments of a search screen's tab pager, together with their titles.
 */
package com.fensalix.app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fensalix.app.fragments.SearchHashtagFragment;
import com.fensalix.app.fragments.SearchPeopleFragment;
import com.fensalix.app.groups.allGroups.AllGroupsFragment;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    public final String[] titles;

    public SearchPagerAdapter(FragmentManager manager, String[] searchTabTitles) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the mode in which page fragments learn through
        // setUserVisibleHint which one is shown.
        super(manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        titles = searchTabTitles;
    }

    @Override
    public int getCount() {
        // Fixed at three tabs, so titles needs at least three entries or getPageTitle throws
        // ArrayIndexOutOfBoundsException.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new AllGroupsFragment();
                Bundle bundle = new Bundle();

                // The groups page is opened with strategy value 1, passed under the fragment's
                // extras key.
                bundle.putInt("com.fensalix.app.groups.allGroups.AllGroupsFragment.extras.EXTRA_STRATEGY", 1);
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new SearchPeopleFragment();
                break;
            case 2:
                fragment = new SearchHashtagFragment();
                break;
            default:
                // shouldn't happen
                return null;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
