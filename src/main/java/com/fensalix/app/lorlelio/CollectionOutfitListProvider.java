/*
 * Supplies one of two values for a CollectionOutfitListFragment as a no-argument function. Type 0
 * returns the CollectionsViewModel scoped to the host activity; any other type reads a selection
 * flag from the fragment's arguments.
 */
package com.fensalix.app.lorlelio;

import android.os.BaseBundle;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;

public final class CollectionOutfitListProvider implements Function0 {
    /** Selects the value produced by {@link #invoke()}. */
    public final int type;

    public final CollectionOutfitListFragment fragment;

    public CollectionOutfitListProvider(CollectionOutfitListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        CollectionsViewModel.Factory factory;
        // Type 0 scopes the view model to the activity, so fragments under that activity share one
        // instance. The factory and repository are built on every call, but ViewModelProviders
        // only uses the factory when no instance exists yet.
        switch (this.type) {
            case 0:
                factory = new CollectionsViewModel.Factory(new OutfitCollectionRepository());
                return ViewModelProviders.of(this.fragment.requireActivity(), factory).get(CollectionsViewModel.class);
            default:
                BaseBundle bundle = this.fragment.getArguments();
                // A null arguments bundle gives false, and so does a missing key, because of the
                // explicit default.
                return bundle != null ? bundle.getBoolean("arg_is_view_for_outfit_selection", false) : false;
        }
    }

}
