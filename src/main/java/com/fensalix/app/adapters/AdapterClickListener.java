/*
 * Dispatches taps from several list adapters through one View.OnClickListener, where the int kind
 * picks the branch and decides how the three untyped fields are cast. Kind 0 handles
 * activity-center rows. It reads the tapped row's position from the parent RecyclerView, looks the
 * item up in the adapter's differ list, then routes by item type to a profile, a comment screen,
 * an item or feed screen, or challenge details, and most routes also log a tap label. Kinds 1 and
 * 2 pass a follow or search row's position to a listener. Kind 3, kind 4 and any other kind serve
 * sticker holders and report to a StickerAdapter.Callback. If a kind is paired with the wrong
 * field types, the first cast throws ClassCastException.
 */
package com.fensalix.app.adapters;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.activities.ActivityCenterActivity;
import com.fensalix.app.activities.FeedCommentActivity;
import com.fensalix.app.challenges.details.ChallengeDetailsActivity;
import com.fensalix.app.collections.MyItemCollectionsActivity;
import com.fensalix.app.pojos.ActivityItem;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.singleItem.SingleItemActivity;
import com.fensalix.app.utils.TrackingExtensionsKt;

/**
 * The fields are public, final and untyped, and their meaning depends on kind, so each branch
 * casts them before use.
 */
public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Kind 0 holds an ActivityAdapter, kind 1 a FollowAdapter and kind 2 a SearchFacebookAdapter.
     * Kinds 3, 4 and the default hold the sticker view holder whose position is read.
     */
    public final Object owner;

    /**
     * Kind 0 holds the preferred view for openProfile, kinds 1 and 2 hold the row view whose
     * position is read, and the sticker kinds hold the StickerAdapter.Callback.
     */
    public final Object secondary;

    /**
     * Kind 0 holds the fallback view for openProfile, kinds 1 and 2 hold the view handed to the
     * listener, and the sticker kinds hold the QuickAddItemItem bound to the holder.
     */
    public final Object payload;

    /**
     * Values 0 to 4 select their own branch, and any other value takes the default user-sticker
     * branch.
     */
    public final int kind;

    public AdapterClickListener(Object owner, Object secondary, Object payload, int kind) {
        this.owner = owner;
        this.secondary = secondary;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clickView) {
        switch (kind) {
            case 0: {
                ActivityAdapter activityAdapter = (ActivityAdapter) owner;
                View transitionView = (View) secondary;
                View fallbackView = (View) payload;
                // The position is looked up from the clicked row at tap time, and clickView's
                // parent must be a RecyclerView or this cast fails.
                int position = ((RecyclerView) clickView.getParent()).getChildAdapterPosition(clickView);
                // NO_POSITION drops the click rather than indexing the list with it.
                if (position != RecyclerView.NO_POSITION) {
                    ActivityItem item = activityAdapter.getDiffer().getCurrentList().get(position);
                    UserItem user = item.user;
                    // With no user, or with a user whose avatarUrl is null, openProfile receives
                    // the fallback view. For example, a follow row with a null avatar passes
                    // payload instead of secondary.
                    if (user == null || user.avatarUrl == null) {
                        transitionView = fallbackView;
                    }
                    ActivityCenterActivity activity = activityAdapter.getActivity();
                    // This is a switch on a String, so item.type must be non-null or it throws
                    // NullPointerException, and types not listed here fall to default and do
                    // nothing.
                    switch (item.type) {
                        case "facebookFriend":
                        case "mentionShareUserChallenge":
                        case "shareUserChallenge":
                        case "acceptInviteFriend":
                            TrackingExtensionsKt.trackActivityCenterTapped("challenge_reposted");
                            activity.openProfile(item.user, transitionView);
                            break;
                        case "commentSharedUserChallengeOutfit":
                        case "commentSharedGroupOutfit":
                        case "reshareUserChallengeOutfit":
                        case "shareUserChallengeOutfit":
                        case "likeSharedUserChallengeOutfit":
                            activity.openComment(item);
                            TrackingExtensionsKt.trackActivityCenterTapped("challenge_outfit_submitted");
                            break;
                        // These three types open comments without logging any tap.
                        case "userChallengeComment":
                        case "mentionSharedGroupOutfit":
                        case "likeSharedGroupOutfit":
                            activity.openComment(item);
                            break;
                        case "follow":
                            TrackingExtensionsKt.trackActivityCenterTapped("new_follower");
                            activity.openProfile(item.user, transitionView);
                            break;
                        case "addUserItem":
                        case "reshareUserItem":
                        case "likeSharedUserItem": {
                            TrackingExtensionsKt.trackActivityCenterTapped("item_favourited");
                            // The tap is already logged before this check, so a row with no feed
                            // item id still counts as item_favourited and then shows the error
                            // dialog.
                            if (item.feedItemId == null) {
                                activity.showErrorDialog();
                                break;
                            }
                            Intent intent = new Intent(activity, SingleItemActivity.class);
                            intent.putExtra("arg_item_id", item.feedItemId);
                            // The layer key goes along with the item id without any null check of
                            // its own.
                            intent.putExtra("arg_layer_key", item.layerKey);
                            activity.startActivity(intent);
                            break;
                        }
                        case "mentionComment":
                            TrackingExtensionsKt.trackActivityCenterTapped("mentioned_in_comment");
                            activity.openComment(item);
                            break;
                        case "likeSharedGroupTextPost":
                        case "textComment":
                        case "commentSharedGroupTextPost": {
                            // Text-post types open the feed comment screen keyed by feedItemId and
                            // log under the same label as a comment mention.
                            Intent intent = new Intent(activity, FeedCommentActivity.class);
                            intent.putExtra("arg_feed_item_id", item.feedItemId);
                            activity.startActivity(intent);
                            TrackingExtensionsKt.trackActivityCenterTapped("mentioned_in_comment");
                            break;
                        }
                        case "announceTimedChallengeWinners":
                        case "timedChallengeWinner":
                            // The trailing 0 is passed to newIntent as is, and winner notices log
                            // no tap.
                            activity.startActivity(ChallengeDetailsActivity.Companion.newIntent(activity, item.challengeId, 0));
                            break;
                        case "mentionShareOutfit":
                        case "mentionShareItem":
                            activity.openComment(item);
                            TrackingExtensionsKt.trackActivityCenterTapped("mentioned_in_post");
                            break;
                        case "like":
                            activity.openComment(item);
                            TrackingExtensionsKt.trackActivityCenterTapped("comment_liked");
                            break;
                        case "vote":
                        case "contestComment":
                            if (item.feedItemId == null) {
                                activity.showErrorDialog();
                            }
                            break;
                        // The label is logged before the null check, so a tap with no feed item id
                        // still records mentioned_in_comment.
                        case "mentionSharedTextPost": {
                            TrackingExtensionsKt.trackActivityCenterTapped("mentioned_in_comment");
                            if (item.feedItemId == null) {
                                activity.showErrorDialog();
                                break;
                            }
                            Intent intent = new Intent(activity, FeedCommentActivity.class);
                            intent.putExtra("arg_feed_item_id", item.feedItemId);
                            activity.startActivity(intent);
                            break;
                        }
                        case "likeSharedItem":
                        case "comment":
                            activity.openComment(item);
                            TrackingExtensionsKt.trackActivityCenterTapped("comment_received");
                            break;
                        case "reshareOutfit":
                        case "outfitWithUserItem":
                            activity.openComment(item);
                            TrackingExtensionsKt.trackActivityCenterTapped("outfit_reposted");
                            break;
                        case "likeSharedOutfit":
                            activity.openComment(item);
                            TrackingExtensionsKt.trackActivityCenterTapped("outfit_liked");
                            break;
                        case "mentionSharedGroupItem":
                            activity.openComment(item);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            case 1: {
                FollowAdapter followAdapter = (FollowAdapter) owner;
                View itemView = (View) secondary;
                View targetView = (View) payload;
                // The position comes from the stored row view rather than the clicked one, and it
                // is passed on even when it is NO_POSITION. The listener field must be a
                // FollowAdapter.ClickListener.
                int position = ((RecyclerView) itemView.getParent()).getChildAdapterPosition(itemView);
                ((FollowAdapter.ClickListener) followAdapter.listener).onItemClick(targetView, position);
                break;
            }
            case 2: {
                SearchFacebookAdapter searchAdapter = (SearchFacebookAdapter) owner;
                View itemView = (View) secondary;
                View targetView = (View) payload;
                // With the shift, a row at adapter position 3 reaches the host activity as
                // position 2.
                int position = ((RecyclerView) itemView.getParent()).getChildAdapterPosition(itemView);
                // Listener positions are shifted back by one
                searchAdapter.hostActivity.onItemClick(targetView, position - 1);
                break;
            }
            case 3: {
                // Sticker holders read their own position, and clicks at NO_POSITION are dropped.
                RecyclerView.ViewHolder holder = (StickerAdapter.NormalStickerViewHolder) owner;
                StickerAdapter.Callback callback = (StickerAdapter.Callback) secondary;
                QuickAddItemItem item = (QuickAddItemItem) payload;
                // getAbsoluteAdapterPosition gives the holder's position within the whole adapter,
                // or NO_POSITION while the holder is unbound or its position is pending.
                int position = holder.getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The flag is true when the item has an owner, that is, it is a user item.
                    callback.onStickerPositionChanged(position, item, item.hasOwner());
                }
                break;
            }
            case 4: {
                RecyclerView.ViewHolder holder = (StickerAdapter.StickerViewHolder) owner;
                StickerAdapter.Callback callback = (StickerAdapter.Callback) secondary;
                QuickAddItemItem item = (QuickAddItemItem) payload;
                int position = holder.getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Inside MyItemCollectionsActivity, a tap goes to the collection callback with
                    // its position. Elsewhere it opens details, but only for items with an item id (note);
                    // otherwise nothing happens.
                    if (clickView.getContext() instanceof MyItemCollectionsActivity) {
                        // In that screen the item and position go to onStickerRemove, and the note
                        // check does not apply.
                        callback.onStickerRemove(item, position);
                    } else if (item.note != null) {
                        callback.onStickerClick(item);
                    }
                }
                break;
            }
            default: {
                // This branch behaves like kind 3 but for user-sticker holders. Any kind above 4
                // lands here, so owner must then be a UserStickerViewHolder.
                RecyclerView.ViewHolder holder = (StickerAdapter.UserStickerViewHolder) owner;
                StickerAdapter.Callback callback = (StickerAdapter.Callback) secondary;
                QuickAddItemItem item = (QuickAddItemItem) payload;
                int position = holder.getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    callback.onStickerPositionChanged(position, item, item.hasOwner());
                }
                break;
            }
        }
    }
}
