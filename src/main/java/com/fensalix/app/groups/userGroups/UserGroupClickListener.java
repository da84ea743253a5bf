/*
 * Reports a group click from one of two view holder kinds to that holder's callback, passing the
 * group and the holder's avatar view. Mode 0 treats the holder as a GroupOverviewViewHolder and
 * any other mode as a UserGroupViewHolder, so the mode must match the holder's real type or the
 * cast throws ClassCastException on the click.
 */
package com.fensalix.app.groups.userGroups;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.groups.allGroups.GroupListItem;

public final class UserGroupClickListener implements View.OnClickListener {
    // Selects which view holder type this listener serves
    public final int mode;
    public final RecyclerView.ViewHolder holder;

    public UserGroupClickListener(RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        GroupOverviewViewHolder groupOverviewViewHolder;
        GroupListItem.ItemGroupOverview overviewItem;
        UserGroupViewHolder userGroupViewHolder;
        GroupListItem.ItemGroup itemGroup;
        switch (this.mode) {
            case 0:
                // Overview rows wrap the group in an ItemGroupOverview. A row with no bound item
                // (null) ignores the click.
                groupOverviewViewHolder = (GroupOverviewViewHolder)this.holder;
                overviewItem = groupOverviewViewHolder.getOverviewItem();
                if (overviewItem != null) {
                    groupOverviewViewHolder.getCallback().onGroupClicked(overviewItem.getGroup(), groupOverviewViewHolder.getAvatarView());
                }
                break;
            default:
                // Regular rows hold an ItemGroup that is read at click time. A null value means
                // nothing is bound, and the click does nothing.
                userGroupViewHolder = (UserGroupViewHolder)this.holder;
                itemGroup = userGroupViewHolder.getGroup();
                if (itemGroup != null) {
                    userGroupViewHolder.getCallback().onGroupClicked(itemGroup.getGroup(), userGroupViewHolder.getAvatarView());
                }
                break;
        }
    }
}
