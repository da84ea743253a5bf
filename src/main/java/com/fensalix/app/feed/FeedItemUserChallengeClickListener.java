/*
 * Routes clicks on a user-challenge feed row to the feed fragment, which is stored as its
 * FeedAdapterListener. The holder's item is read at click time and must be a
 * FeedItemUserChallenge; for any other item type, or a null item, challenge stays null and the
 * click does nothing. Actions 0 and 1 also drop the click when blocking details say the item is
 * hidden. The challenge opener receives only the challenge id. The image handler receives the
 * challenge user's id and name, the clicked view, and a flag that is true for non-shop-owners.
 */
package com.fensalix.app.feed;

import android.view.View;

import com.fensalix.app.fragments.FeedFragment;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedItemUserChallenge;
import com.fensalix.app.pojos.UserItem;

/**
 * Action 0 opens the challenge, 1 opens the challenge user's image, and any other value opens the
 * challenge too.
 */
public final class FeedItemUserChallengeClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int action;
    public final FeedAdapterListener listener;
    public final FeedItemUserChallengeViewHolder holder;

    public FeedItemUserChallengeClickListener(FeedFragment fragment,
                                              FeedItemUserChallengeViewHolder holder, int action) {
        this.action = action;
        // The fragment is stored as the adapter listener; a null fragment turns every click into a
        // no-op.
        this.listener = fragment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Left null unless the current item is a challenge, which every branch tests before
        // calling the listener.
        FeedItemUserChallenge challenge = null;
        switch (action) {
            case 0: {
                if (listener != null) {
                    FeedItem item = holder.getItem();
                    if (item instanceof FeedItemUserChallenge) {
                        challenge = (FeedItemUserChallenge) item;
                    }
                    if (challenge != null && !holder.getBlockingDetails().shouldHideListItem(challenge)) {
                        listener.onProductClicked(challenge.challengeId);
                    }
                }
                return;
            }
            case 1: {
                if (listener != null) {
                    FeedItem item = holder.getItem();
                    if (item instanceof FeedItemUserChallenge) {
                        challenge = (FeedItemUserChallenge) item;
                    }
                    if (challenge != null && !holder.getBlockingDetails().shouldHideListItem(challenge)) {
                        UserItem challengeUser = challenge.user;
                        // Image, name and the shop-owner flag all come from the challenge's user.
                        if (challengeUser != null) {
                            listener.onImageClicked(challengeUser.userId, challengeUser.getName(), v, !challengeUser.isShopOwner());
                        }
                    }
                }
                return;
            }
            default: {
                if (listener != null) {
                    FeedItem item = holder.getItem();
                    if (item instanceof FeedItemUserChallenge) {
                        challenge = (FeedItemUserChallenge) item;
                    }
                    // Unlike action 0, this branch does not consult blocking details, so a hidden
                    // challenge still reaches onProductClicked.
                    if (challenge != null) {
                        listener.onProductClicked(challenge.challengeId);
                    }
                }
                return;
            }
        }
    }
}
