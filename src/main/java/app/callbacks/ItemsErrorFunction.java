/*
 * Wraps two ItemCollectionsViewModel error handlers as one Function1 over a Throwable. The call
 * passes along the view model and the ItemsState.Loaded captured at construction. Type 0 calls
 * handleMoreItemsError, and any other type calls handleItemFromCollectionError.
 */
package app.callbacks;

import com.fensalix.app.itemcollections.ItemCollectionsViewModel;
import com.fensalix.app.itemcollections.ItemsState;

import kotlin.jvm.functions.Function1;

public final class ItemsErrorFunction implements Function1 {
    public final ItemCollectionsViewModel viewModel;
    public final ItemsState.Loaded state;
    // Selects which error handler this shared function forwards to
    public final int type;

    /**
     * The handler receives the state object held since construction, not one looked up when the
     * error arrives.
     */
    public ItemsErrorFunction(ItemCollectionsViewModel viewModel, ItemsState.Loaded state, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        Object result;
        switch (this.type) {
            case 0:
                result = ItemCollectionsViewModel.handleMoreItemsError(this.viewModel, this.state, (Throwable) value);
                break;
            default:
                result = ItemCollectionsViewModel.handleItemFromCollectionError(this.viewModel, this.state, (Throwable) value);
        }

        return result;
    }
}
