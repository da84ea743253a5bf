/*
 * Wraps a FeedFragment and a FeedOutfit post event as a Kotlin no-argument function that, when
 * invoked, passes the outfit to the fragment's handlePostingEvent and returns Unit.
 */
package com.fensalix.app.fragments;

import com.fensalix.app.activities.PostActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedPostingCallback implements Function0 {
    public final FeedFragment feedFragment;
    public final PostActivity.PostEvent.FeedOutfit feedOutfit;

    public FeedPostingCallback(FeedFragment feedFragment, PostActivity.PostEvent.FeedOutfit feedOutfit) {
        this.feedFragment = feedFragment;
        this.feedOutfit = feedOutfit;
    }

    @Override
    public final Object invoke() {
        this.feedFragment.handlePostingEvent(this.feedOutfit);
        return Unit.INSTANCE;
    }
}
