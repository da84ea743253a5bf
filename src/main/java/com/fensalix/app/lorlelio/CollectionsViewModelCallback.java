/*
 * Binds a CollectionsViewModel to a type code, so one Function1 class can serve as the loading,
 * success and error callback of several view model streams. invoke casts its argument to the type
 * the chosen handler takes and returns whatever that handler returns. The loading setters take a
 * Disposable, the error setters a Throwable, and the two list results a List. An argument of the
 * wrong class for the code fails with ClassCastException.
 */
package com.fensalix.app.lorlelio;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CollectionsViewModelCallback
        implements Function1 {

    /** Selects the view model handler called by {@link #invoke(Object)}. */
    public final int type;

    public final CollectionsViewModel viewModel;

    public CollectionsViewModelCallback(CollectionsViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object) {
        // Codes group by stream: 0 and 1 post data, 2, 4 and 5 outfit breakdown, 3 outfit deletion
        // errors, 6 to 8 LorleLio, 9 collection save errors, 10 and 11 outfits for a collection,
        // and 12 plus the default loading more outfits.
        switch (this.type) {
            case 0:
                return CollectionsViewModel.setPostDataLoading(this.viewModel, (Disposable) object);
            case 1:
                return CollectionsViewModel.setPostDataError(this.viewModel, (Throwable) object);
            case 2:
                return CollectionsViewModel.setOutfitBreakdownLoading(this.viewModel, (Disposable) object);
            case 3:
                return CollectionsViewModel.setDeleteOutfitError(this.viewModel, (Throwable) object);
            case 4:
                return CollectionsViewModel.loadItemCollectionsForBreakdown(this.viewModel, (List) object);
            case 5:
                return CollectionsViewModel.setOutfitBreakdownError(this.viewModel, (Throwable) object);
            case 6:
                return CollectionsViewModel.setLorleLioLoading(this.viewModel, (Disposable) object);
            case 7:
                return CollectionsViewModel.setLorleLioLoaded(this.viewModel, (List) object);
            case 8:
                return CollectionsViewModel.setLorleLioError(this.viewModel, (Throwable) object);
            case 9:
                return CollectionsViewModel.onSaveCollectionError(this.viewModel, (Throwable) object);
            case 10:
                return CollectionsViewModel.setOutfitsForCollectionLoading(this.viewModel, (Disposable) object);
            case 11:
                return CollectionsViewModel.setLoadOutfitsForCollectionError(this.viewModel, (Throwable) object);
            case 12:
                return CollectionsViewModel.setLoadMoreOutfitsLoading(this.viewModel, (Disposable) object);
            // Any code outside 0 to 12 reaches setLoadMoreOutfitsError, so an unknown code is
            // treated as a load-more failure and its argument must be a Throwable.
            default:
                return CollectionsViewModel.setLoadMoreOutfitsError(this.viewModel, (Throwable) object);
        }
    }
}
