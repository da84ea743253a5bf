/*
 * Handles a click on a configurable accepted-member row: mode 0 reports a user click along with
 * the row's avatar view, and any other mode asks the adapter's callback to configure that member.
 * The member is read from the holder at click time, so a rebound holder reports its current
 * member.
 */
package com.fensalix.app.groups.groupMembers.accepted;

import android.view.View;

import com.fensalix.app.groups.data.GroupMember;

public final class ConfigureUserClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int mode;
    public final GroupAcceptedMembersAdapter.ConfigureUserViewHolder holder;
    public final GroupAcceptedMembersAdapter adapter;

    public ConfigureUserClickListener(GroupAcceptedMembersAdapter.ConfigureUserViewHolder holder, GroupAcceptedMembersAdapter adapter, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GroupMember groupMember;
        // Any nonzero mode takes the configure path. In either path, a holder with no bound member
        // makes the click do nothing.
        if (this.mode != 0) {
            groupMember = this.holder.getMember();
            if (groupMember != null) {
                this.adapter.getCallback().onConfigureClick(groupMember);
            }
        } else {
            groupMember = this.holder.getMember();
            if (groupMember != null) {
                this.adapter.getCallback().onUserClick(groupMember.getUser(), this.holder.getAvatar());
            }
        }
    }
}
