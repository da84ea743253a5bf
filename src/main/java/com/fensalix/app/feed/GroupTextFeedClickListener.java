/*
 * Handles clicks on a group text feed row, picked by action: 0 deletes, 1 shares, 2 likes, and any
 * other value opens the poster's image. The item is read from the holder at click time, and a null
 * item always ends the click. Every branch except delete also stops when blocking details hide the
 * item. Results go to the holder's listener, which is called without a null check.
 */
package com.fensalix.app.feed;

import android.view.View;

import com.fensalix.app.groups.data.GroupTextFeedItem;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.AnimationsUtils;

public final class GroupTextFeedClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int action;
    public final GroupTextFeedViewHolder holder;

    public GroupTextFeedClickListener(GroupTextFeedViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                GroupTextFeedItem item = holder.getItem();
                if (item == null) return;

                // Delete skips the blocking check, so a hidden item can still be removed.
                holder.getListener().onFeedItemDeleted(item);
                return;
            }

            case 1: {
                GroupTextFeedItem item = holder.getItem();
                if (item == null) return;

                if (holder.getBlockingDetails().shouldHideListItem(item)) return;

                holder.getListener().onFeedItemShared(item);
                return;
            }

            case 2: {
                FeedItem item = holder.getItem();
                if (item == null || holder.getBlockingDetails().shouldHideListItem(item)) return;

                // The small heart plays only when the item is not yet liked, so an unlike gets no
                // animation; the listener is told about the position in both cases.
                if (!item.liked) {
                    AnimationsUtils.animateHeartSmall(v);
                }
                holder.getListener().onPositionLiked(holder.getAdapterPosition());
                return;
            }

            default: {
                FeedItem item = holder.getItem();
                if (item == null || holder.getBlockingDetails().shouldHideListItem(item)) return;

                UserItem user = item.user;
                // A row without a user ends the click here instead of reaching onImageClicked.
                if (user == null) return;
                holder.getListener().onImageClicked(user.userId, user.getName(), v, !user.isShopOwner());
                return;
            }
        }
    }
}
