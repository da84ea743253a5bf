/*
 * Kotlin single-argument function that receives a Resource and forwards it, with the stored view
 * model, feed item and quick-add item, to an undo handler on FeedViewModel. Action 0 goes to
 * onAddClickUndo and any other value to onRemoveClickUndo. The handler's return value is returned
 * unchanged.
 */
package com.fensalix.app.feed;

import com.fensalix.app.Resource;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.QuickAddItemItem;

import kotlin.jvm.functions.Function1;

public final class FeedItemQuickAddResourceHandler implements Function1 {
    // Selects which view model handler is called
    public final int action;
    public final FeedViewModel viewModel;
    public final FeedItem feedItem;
    public final QuickAddItemItem item;

    public FeedItemQuickAddResourceHandler(int action, FeedViewModel feedViewModel, FeedItem feedItem, QuickAddItemItem quickAddItemItem) {
        this.action = action;
        this.viewModel = feedViewModel;
        this.feedItem = feedItem;
        this.item = quickAddItemItem;
    }

    @Override
    public final Object invoke(Object o) {
        // Any argument that is not a Resource makes this cast throw ClassCastException.
        Resource resource = (Resource) o;
        switch (action) {
            case 0:
                return FeedViewModel.onAddClickUndo(viewModel, feedItem, item, resource);
            default:
                return FeedViewModel.onRemoveClickUndo(viewModel, feedItem, item, resource);
        }
    }
}
