/*
 * Chooses on each swipe-to-refresh between re-running a search and reloading the full list. The
 * only thing it reads is the shared GroupsViewModel's current search status.
 */
package com.fensalix.app.groups.allGroups;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensalix.app.groups.GroupsViewModel;

// Reads the current search status on every refresh: repeats the active search, otherwise reloads all groups.
public final class AllGroupsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final AllGroupsFragment fragment;

    public AllGroupsRefreshListener(AllGroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A null status, as when none has been set yet, falls through to the full reload below.
        GroupsViewModel.SearchChange searchChange = fragment.getGroupsViewModel().getSearchStatus().getValue();

        if (searchChange != null && searchChange.getActive()) {
            // The query comes from the same status object that was checked, so an active search is
            // repeated with its current text.
            fragment.getAllGroupsViewModel().search(searchChange.getQuery());
        } else {
            fragment.getAllGroupsViewModel().loadAllGroups();
        }
    }
}
