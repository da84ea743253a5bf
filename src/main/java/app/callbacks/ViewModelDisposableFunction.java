/*
 * Forwards a Disposable, together with a captured view model and flag, to one of three
 * ItemCollectionsViewModel loading handlers and returns that handler's result. Type 0 calls
 * showItemsLoading, type 1 calls showItemCollectionsLoading, and any other type calls
 * showCollectionsLoadingIndicator.
 */
package app.callbacks;

import com.fensalix.app.itemcollections.ItemCollectionsViewModel;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class ViewModelDisposableFunction implements Function1 {
    public final ItemCollectionsViewModel viewModel;
    public final boolean flag;
    // Selects which view model callback this shared function forwards to
    public final int type;

    /**
     * This two-argument constructor always builds type 0. The other constructor takes the type
     * from the caller and lists the flag before the view model.
     */
    public ViewModelDisposableFunction(ItemCollectionsViewModel viewModel, boolean flag) {
        this.type = 0;
        this.viewModel = viewModel;
        this.flag = flag;
    }

    public ViewModelDisposableFunction(boolean flag, ItemCollectionsViewModel viewModel, int type) {
        this.type = type;
        this.flag = flag;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                return ItemCollectionsViewModel.showItemsLoading(this.viewModel, this.flag, (Disposable) value);
            case 1:
                return ItemCollectionsViewModel.showItemCollectionsLoading(this.viewModel, this.flag, (Disposable) value);
            default:
                return ItemCollectionsViewModel.showCollectionsLoadingIndicator(this.viewModel, this.flag, (Disposable) value);
        }
    }
}
