/*
 * Adapts two CollectionsViewModel save-collection handlers to a one-argument Kotlin function,
 * binding the view model and an item list at construction. Type 0 passes a Disposable to
 * setSaveCollectionAdding; any other type passes an OutfitCollection to setSavedCollectionsLoaded.
 */
package com.fensalix.app.lorlelio;

import com.fensalix.app.pojos.OutfitCollection;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class CollectionsItemCallback
        implements Function1 {

    /** Selects the view model handler called by {@link #invoke(Object)}. */
    public final int type;

    public final CollectionsViewModel viewModel;

    /**
     * The same list instance goes to both handlers, so any change one of them makes is visible to
     * whoever supplied the list.
     */
    public final ArrayList items;

    public CollectionsItemCallback(CollectionsViewModel viewModel, ArrayList items, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0:
                return CollectionsViewModel.setSaveCollectionAdding(this.viewModel, this.items, (Disposable) object);
            default:
                return CollectionsViewModel.setSavedCollectionsLoaded(this.viewModel, this.items, (OutfitCollection) object);
        }
    }
}
