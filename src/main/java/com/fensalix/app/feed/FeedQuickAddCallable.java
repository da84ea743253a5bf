/*
 * Callable that runs a quick-add or quick-remove subscription step on FeedViewModel when invoked.
 * Action 0 calls onAddClickSubscribe, any other value calls onRemoveClickSubscribe, and the result
 * is returned as is.
 */
package com.fensalix.app.feed;

import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.QuickAddItemItem;

import java.util.concurrent.Callable;

public final class FeedQuickAddCallable implements Callable {

    // Selects which view model handler is called
    public final int action;
    public final FeedViewModel viewModel;
    public final QuickAddItemItem quickAddItem;
    public final FeedItem feedItem;

    /**
     * The constructor takes the feed item before the quick-add item, but the handlers receive them
     * in the opposite order.
     */
    public FeedQuickAddCallable(int action, FeedViewModel feedViewModel, FeedItem item, QuickAddItemItem quickAddItemItem) {
        this.action = action;
        viewModel = feedViewModel;
        quickAddItem = quickAddItemItem;
        this.feedItem = item;
    }

    @Override
    public final Object call() {
        switch (action) {
            case 0:
                return FeedViewModel.onAddClickSubscribe(viewModel, quickAddItem, feedItem);
            default:
                return FeedViewModel.onRemoveClickSubscribe(viewModel, quickAddItem, feedItem);
        }
    }
}
