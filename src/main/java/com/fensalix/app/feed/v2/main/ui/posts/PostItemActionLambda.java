/*
 * Turns a tap on a post into a typed action. invoke wraps the stored PostItem in a Share,
 * ViewDetails or Bookmark action, chosen by selector, hands it to the stored callback and returns
 * Unit.
 */
package com.fensalix.app.feed.v2.main.ui.posts;

import com.fensalix.app.feed.v2.main.data.models.PostItem;
import com.fensalix.app.feed.v2.main.ui.PostAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PostItemActionLambda implements Function0 {
    /**
     * 0 means Share and 1 means ViewDetails; every other value, including negatives, sends
     * Bookmark.
     */
    public final int selector;
    public final Function1 $onAction;
    public final PostItem $item;

    public PostItemActionLambda(Function1 onAction, PostItem item, int selector) {

        this.selector = selector;
        this.$onAction = onAction;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                PostAction.Item.Share share = new PostAction.Item.Share(this.$item);
                // A new action object is built on each invoke, so the callback never receives the
                // same instance twice.
                this.$onAction.invoke(share);
                return Unit.INSTANCE;
            case 1:
                PostAction.Item.ViewDetails viewDetails = new PostAction.Item.ViewDetails(this.$item);
                this.$onAction.invoke(viewDetails);
                return Unit.INSTANCE;
            default:
                PostAction.Item.Bookmark bookmark = new PostAction.Item.Bookmark(this.$item);
                this.$onAction.invoke(bookmark);
                return Unit.INSTANCE; }
    }
}
