/*
 * Handles the keyboard's search action for SearchFragment. It hides the keyboard, reads the typed
 * query and finds the page currently shown in the view pager. If that page is an
 * AllGroupsFragment, it posts a SearchChange to the page's view model. A blank query posts an
 * empty string with false, which clears the search. Any other query posts the text with true. Only
 * the search action is consumed; every other editor action returns false so default handling goes
 * on.
 */
package com.fensalix.app.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fensalix.app.groups.GroupsViewModel;
import com.fensalix.app.groups.allGroups.AllGroupsFragment;
import com.fensalix.app.utils.Utils;

import kotlin.text.StringsKt;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchFragment searchFragment;

    public SearchEditorActionListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchFragment searchFragment = this.searchFragment;
            Utils.hideKeyboard(searchFragment.searchInput);
            String query = searchFragment.searchInput.getText().toString();
            PagerAdapter adapter = searchFragment.viewPager.getAdapter();
            ViewPager viewPager = searchFragment.viewPager;
            // The adapter is asked for the page at the current index. The cast assumes every page
            // this adapter produces is a Fragment.
            Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (fragment instanceof AllGroupsFragment) {
                AllGroupsFragment groupsFragment = (AllGroupsFragment) fragment;
                // isBlank is true for empty or whitespace-only text, so typing "   " clears the
                // search rather than searching for spaces.
                if (query == null || StringsKt.isBlank(query)) {
                    groupsFragment.getGroupsViewModel().getSearchStatus().setValue(new GroupsViewModel.SearchChange("", false));
                } else {
                    groupsFragment.getGroupsViewModel().getSearchStatus().setValue(new GroupsViewModel.SearchChange(query, true));
                }
            }
            // The search action is consumed even when the current page is not a groups page, so
            // the keyboard never handles it further.
            return true;
        }
        return false;
    }
}
