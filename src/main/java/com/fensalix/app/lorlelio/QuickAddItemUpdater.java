/*
 * Function1 that refreshes one entry of a CollectionsViewModel list. It captures the item and its
 * position and, when invoked, asks the view model to update that slot.
 */
package com.fensalix.app.lorlelio;

import com.fensalix.app.pojos.QuickAddItemItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuickAddItemUpdater
        implements Function1 {

    /** Selects the branch taken by {@link #invoke(Object)}. */
    public final int type;

    public final CollectionsViewModel viewModel;

    public final QuickAddItemItem item;

    /**
     * Passed to updateItemInList unchanged. It is captured at construction, so if the list changes
     * before invoke runs, it can point at a different entry.
     */
    public final int position;

    public QuickAddItemUpdater(CollectionsViewModel viewModel, QuickAddItemItem item, int position, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.item = item;
        this.position = position;
    }

    @Override
    public final Object invoke(Object object) {
        // Both branches make the same call, so neither the type code nor the invoke argument
        // changes the outcome, and the result is always Unit.
        switch (this.type) {
            case 0:
                this.viewModel.updateItemInList(this.item, this.position);
                return Unit.INSTANCE;
            default:
                this.viewModel.updateItemInList(this.item, this.position);
                return Unit.INSTANCE;
        }
    }
}
