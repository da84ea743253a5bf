/*
 * Kotlin single-argument function that passes a Resource, with the stored view model and quick-add
 * item, to FeedViewModel. Action 0 calls onAddClickUnit and any other value calls
 * onRemoveClickUnit. It carries no FeedItem, unlike the undo handler variant, and returns the
 * handler's result.
 */
package com.fensalix.app.feed;

import com.fensalix.app.Resource;
import com.fensalix.app.pojos.QuickAddItemItem;

import kotlin.jvm.functions.Function1;

public final class QuickAddResourceHandler implements Function1 {
    // Selects which view model handler is called
    public final int action;
    public final FeedViewModel viewModel;
    public final QuickAddItemItem item;

    public QuickAddResourceHandler(FeedViewModel feedViewModel, QuickAddItemItem quickAddItemItem, int action) {
        this.action = action;
        this.viewModel = feedViewModel;
        this.item = quickAddItemItem;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-Resource argument makes this cast throw ClassCastException.
        Resource resource = (Resource) o;
        switch (action) {
            case 0:
                return FeedViewModel.onAddClickUnit(viewModel, item, resource);
            default:
                return FeedViewModel.onRemoveClickUnit(viewModel, item, resource);
        }
    }
}
