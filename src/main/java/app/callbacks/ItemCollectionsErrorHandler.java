/*
 * Adapts the item collections view model's per-item error callbacks to a Kotlin one-argument
 * function: kind 0 passes the Throwable to the save-error handler, and any other kind passes it to
 * the delete-error handler, along with the stored view model and key.
 */
package app.callbacks;

import com.fensalix.app.itemcollections.ItemCollectionsViewModel;

import kotlin.jvm.functions.Function1;

public final class ItemCollectionsErrorHandler implements Function1 {
    public final int kind;
    public final ItemCollectionsViewModel viewModel;
    public final String key;

    public ItemCollectionsErrorHandler(ItemCollectionsViewModel viewModel, String key, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a Throwable in both branches, or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                Throwable it = (Throwable) value;
                return ItemCollectionsViewModel.onItemSaveError(viewModel, key, it);
            }
            default: {
                Throwable it = (Throwable) value;
                return ItemCollectionsViewModel.onItemDeleteError(viewModel, key, it);
            }
        }
    }
}
