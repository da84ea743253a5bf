/*
 * Lets static ItemCollectionsViewModel handlers be passed as Function1 callbacks. Each instance
 * captures a view model and a type. invoke casts its argument to what the selected handler expects
 * and returns that handler's result. Types 0, 6, 8 and 10 take a Throwable; 1 and 3 a Boolean; 4
 * and 5 a Pair; 7 and 9 a List; 11 a Disposable. Type 2 and every unmatched value take an
 * ItemsState.Loaded.
 */
package app.callbacks;

import com.fensalix.app.itemcollections.ItemCollectionsViewModel;
import com.fensalix.app.itemcollections.ItemsState;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ItemCollectionsCallback implements Function1 {
    // Selects which view model callback this shared function forwards to
    public final int type;
    public final ItemCollectionsViewModel viewModel;

    /**
     * The argument later given to invoke must match the type chosen here. For example, an instance
     * built with type 1 that receives a Throwable fails with ClassCastException at the Boolean
     * cast.
     */
    public ItemCollectionsCallback(ItemCollectionsViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        Object result;
        switch (this.type) {
            case 0:
                result = ItemCollectionsViewModel.handleDeleteCollectionError(this.viewModel, (Throwable) value);
                break;
            case 1:
                result = ItemCollectionsViewModel.applyWishlistMigrationStatus(this.viewModel, (Boolean) value);
                break;
            case 2:
                result = ItemCollectionsViewModel.setItemsLoaded(this.viewModel, (ItemsState.Loaded) value);
                break;
            case 3:
                result = ItemCollectionsViewModel.applyWardrobeMigrationStatus(this.viewModel, (Boolean) value);
                break;
            case 4:
                result = ItemCollectionsViewModel.applyWishlistWardrobeStatusPair(this.viewModel, (Pair) value);
                break;
            case 5:
                result = ItemCollectionsViewModel.setCollectionsPairLoaded(this.viewModel, (Pair) value);
                break;
            case 6:
                result = ItemCollectionsViewModel.handleItemCollectionsLoadFailure(this.viewModel, (Throwable) value);
                break;
            case 7:
                result = ItemCollectionsViewModel.setCollectionsLoaded(this.viewModel, (List) value);
                break;
            case 8:
                result = ItemCollectionsViewModel.handleItemCollectionsError(this.viewModel, (Throwable) value);
                break;
            case 9:
                result = ItemCollectionsViewModel.createCollectionsSingle(this.viewModel, (List) value);
                break;
            case 10:
                result = ItemCollectionsViewModel.handleSaveCollectionError(this.viewModel, (Throwable) value);
                break;
            case 11:
                result = ItemCollectionsViewModel.showMoreItemsLoading(this.viewModel, (Disposable) value);
                break;
            // Any value not matched above lands here, including 12 and negatives, and it needs an
            // ItemsState.Loaded argument.
            default:
                result = ItemCollectionsViewModel.setMoreItemsLoaded(this.viewModel, (ItemsState.Loaded) value);
        }
        return result;
    }
}
