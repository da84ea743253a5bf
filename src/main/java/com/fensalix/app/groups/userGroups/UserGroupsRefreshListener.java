/*
 * On swipe-to-refresh, reloads the user groups list in whichever mode the shared groups view model
 * reports: it reruns the active search or reloads the user's own groups.
 */
package com.fensalix.app.groups.userGroups;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensalix.app.groups.GroupsViewModel;

public final class UserGroupsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserGroupsFragment fragment;

    public UserGroupsRefreshListener(UserGroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        UserGroupsFragment userGroupsFragment = this.fragment;
        GroupsViewModel groupsViewModel = userGroupsFragment.getGroupsViewModel();
        GroupsViewModel.SearchChange searchChange = groupsViewModel.getSearchStatus().getValue();
        // A null search status counts as no search, so the plain reload runs. The early return
        // keeps both loads from running.
        if (searchChange != null && searchChange.getActive()) {
            userGroupsFragment.getViewModel().searchGroups(searchChange.getQuery());
            return;
        }
        userGroupsFragment.getViewModel().loadMyGroups();
    }
}
