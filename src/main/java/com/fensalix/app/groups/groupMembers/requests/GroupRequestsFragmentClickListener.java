/*
 * Retries loading on a click by calling retry() on the fragment's requests adapter, which is
 * looked up at click time rather than at construction.
 */
package com.fensalix.app.groups.groupMembers.requests;

import android.view.View;

public final class GroupRequestsFragmentClickListener implements View.OnClickListener {
    public final GroupRequestsFragment fragment;

    public GroupRequestsFragmentClickListener(GroupRequestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GroupRequestsFragment groupRequestsFragment = this.fragment;
        groupRequestsFragment.getAdapter().retry();
    }
}
