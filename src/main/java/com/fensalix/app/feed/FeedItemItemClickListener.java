/*
 * Click listener for a feed row whose behavior is fixed at construction by an action number.
 * Action 0 reports the poster's image with id, name and view, action 1 reports the row position,
 * and any other value reports the item itself as selected. Nothing happens when the listener is
 * null, and branches that read the item also stop when it is missing or hidden by the holder's
 * blocking details. The holder is read at click time, so a recycled holder reports its current
 * item.
 */
package com.fensalix.app.feed;

import android.view.View;

import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.UserItem;

public final class FeedItemItemClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int action;
    public final FeedAdapterListener listener;
    public final FeedItemItemViewHolder holder;

    public FeedItemItemClickListener(FeedAdapterListener listener, FeedItemItemViewHolder holder, int action) {
        this.action = action;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                if (listener != null) {
                    FeedItem item = holder.getItem();
                    // Blocked or hidden posts must not open anything, so the click is dropped
                    // before the user is read.
                    if (item == null || holder.getBlockingDetails().shouldHideListItem(item)) return;

                    UserItem user = item.user;

                    // The last argument is true only for users who are not shop owners.
                    listener.onImageClicked(user.userId, user.getName(), v, !item.user.isShopOwner());
                }
                return;
            }
            case 1: {
                if (listener != null) {
                    // Uses the absolute adapter position and skips the item and blocking checks,
                    // so it fires even for hidden rows.
                    listener.onItemClicked(holder.getAbsoluteAdapterPosition());
                }
                return;
            }
            default: {
                if (listener != null) {
                    FeedItem item = holder.getItem();
                    if (item == null || holder.getBlockingDetails().shouldHideListItem(item)) return;

                    // The false flag is passed through unchanged to onFeedItemSelected.
                    listener.onFeedItemSelected(item, false);
                }
                return;
            }
        }
    }
}
