/*
 * Sends one action for a pending request member to the requests adapter's callback: mode 0 reports
 * the member, and any other mode accepts them. The member is fixed at construction rather than
 * read from a holder, so a row rebound to another member needs a new listener for the click to
 * reach that member.
 */
package com.fensalix.app.groups.groupMembers.requests;

import android.view.View;

import com.fensalix.app.groups.data.GroupMember;

public final class GroupRequestActionClickListener implements View.OnClickListener {
    // Selects which request action this listener performs
    public final int mode;
    public final GroupRequestsAdapter adapter;
    public final GroupMember member;

    public GroupRequestActionClickListener(GroupRequestsAdapter adapter, GroupMember member, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        GroupMember groupMember;
        GroupRequestsAdapter groupRequestsAdapter;
        // Only mode 0 reports the member. Any nonzero value accepts them.
        switch (this.mode) {
            case 0: {
                groupMember = this.member;
                groupRequestsAdapter = this.adapter;
                groupRequestsAdapter.getCallback().onMemberReport(groupMember);
                break;
            }
            default: {
                groupMember = this.member;
                groupRequestsAdapter = this.adapter;
                groupRequestsAdapter.getCallback().onMemberAccept(groupMember);
                break;
            }
        }
    }
}
