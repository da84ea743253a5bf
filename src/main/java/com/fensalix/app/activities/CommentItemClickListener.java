/*
 * One click handler reused by several controls on the comment screen, with the actionType fixed at
 * construction picking the behaviour. 0 opens the owner's profile, 1 and 2 open
 * SendPrivateMessageActivity for an item or an outfit, 3 toggles the like, and any other value
 * reshares or asks to undo a reshare. Each case casts item to the type it needs, so a listener
 * must be built with an item matching its actionType. An undo goes through FensalixConfirmDialog,
 * whose answer reaches CommentActionCallbacks with actionType 3 and so its deleteReshare branch.
 */
package com.fensalix.app.activities;

import android.content.Intent;
import android.view.View;

import com.fensalix.app.dialogs.FensalixConfirmDialog;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedItemItem;
import com.fensalix.app.pojos.FeedItemOutfit;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.AnimationsUtils;

public final class CommentItemClickListener implements View.OnClickListener {
    public final int actionType;
    public final CommentActivity activity;
    public final FeedItem item;

    public CommentItemClickListener(CommentActivity activity, FeedItem item, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                UserItem owner = ((FeedItemItem) item).user3;
                activity.openUserProfile(owner.userId, owner.getName(), null, false);
                break;
            }
            case 1: {
                Intent intent = new Intent(activity, SendPrivateMessageActivity.class);
                FeedItemItem feedItem = (FeedItemItem) item;
                intent.putExtra("extra_item_id", feedItem.quickAddItem.id);
                intent.putExtra("extra_layer_key", feedItem.quickAddItem.layerKey);
                // The extra always mirrors hasUser(), so the receiving screen can tell a user's
                // item from another kind.
                if (feedItem.hasUser()) {
                    intent.putExtra("extra_is_user_item", true);
                } else {
                    intent.putExtra("extra_is_user_item", false);
                }
                activity.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(activity, SendPrivateMessageActivity.class);
                // Challenge outfits get their own share type string; both kinds send the feed
                // item's id as the combination id.
                if (((FeedItemOutfit) item).userChallenge) {
                    intent.putExtra("extra_activity_combination_share_outfit_type", "shareUserChallengeOutfit");
                } else {
                    intent.putExtra("extra_activity_combination_share_outfit_type", "shareOutfit");
                }
                intent.putExtra("extra_activity_combination_id", item.id);
                activity.startActivity(intent);
                break;
            }
            case 3:
                // Only animate when the item is about to be liked
                if (!item.liked && item.likeId == null) {
                    AnimationsUtils.animateHeart(activity.likeIcon);
                }
                activity.viewModel.onLikeClick();
                break;
            default:
                // A user-owned FeedItemItem is reshared directly. A FeedItemItem without a user
                // matches neither branch and the click does nothing.
                if (item instanceof FeedItemItem && ((FeedItemItem) item).hasUser()) {
                    activity.reshareUserItem();
                } else if (item instanceof FeedItemOutfit) {
                    // Reshare state is read from the view model's feed item, not from the item
                    // captured by this listener.
                    FeedItemOutfit feedItem = (FeedItemOutfit) activity.viewModel.getFeedItem();
                    boolean isReshared = feedItem.reshared;
                    // Only consistent states act: reshared with an id asks to undo, and not
                    // reshared without an id reshares. A mixed state, such as reshared true with
                    // resharedId null, does nothing.
                    if (isReshared && feedItem.resharedId != null) {
                        FensalixConfirmDialog.newInstance(activity.getString(2131886550), activity.getString(2131886549), new CommentActionCallbacks(activity, 3))
                                .show(activity.getSupportFragmentManager(), "fensalix_confirm_dialog");
                    } else if (!isReshared && feedItem.resharedId == null) {
                        activity.viewModel.reshareOutfit(feedItem.userChallenge);
                    }
                }
                break;
        }
    }
}
