/*
 * Handles a click on a followable accepted-member row: mode 0 reports a user click along with the
 * row's avatar view, and any other mode asks the adapter's callback to toggle following that
 * member's user. The member is read from the holder at click time, so a rebound holder reports its
 * current member.
 */
package com.fensalix.app.groups.groupMembers.accepted;

import android.view.View;

import com.fensalix.app.groups.data.GroupMember;

public final class FollowUserClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int mode;
    public final GroupAcceptedMembersAdapter.FollowUserViewHolder holder;
    public final GroupAcceptedMembersAdapter adapter;

    public FollowUserClickListener(GroupAcceptedMembersAdapter.FollowUserViewHolder holder, GroupAcceptedMembersAdapter adapter, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GroupMember groupMember;
        // Any nonzero mode takes the follow-toggle path. A null member in either path ignores the
        // click.
        if (this.mode != 0) {
            groupMember = this.holder.getMember();
            if (groupMember != null) {
                this.adapter.getCallback().onFollowToggle(groupMember.getUser());
            }
        } else {
            groupMember = this.holder.getMember();
            if (groupMember != null) {
                this.adapter.getCallback().onUserClick(groupMember.getUser(), this.holder.getAvatar());
            }
        }
    }
}
