/*
 * Supplies one of two values for a CollectionsFragment as a no-argument function. Type 0 returns
 * the activity-scoped CollectionsViewModel; any other type reports the hide-add-button argument.
 */
package com.fensalix.app.lorlelio;

import android.os.BaseBundle;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;

public final class CollectionsFragmentProvider implements Function0 {
    /** Selects the value produced by {@link #invoke()}. */
    public final int type;

    public final CollectionsFragment fragment;

    public CollectionsFragmentProvider(CollectionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        CollectionsViewModel.Factory factory;
        switch (this.type) {
            case 0:
                factory = new CollectionsViewModel.Factory(new OutfitCollectionRepository());
                return ViewModelProviders.of(this.fragment.requireActivity(), factory).get(CollectionsViewModel.class);
            default:
                BaseBundle bundle = this.fragment.getArguments();
                // getBoolean without a default yields false for a missing key, and a null bundle
                // also gives false, so the result is true only when the argument was stored as
                // true.
                return bundle != null ? bundle.getBoolean("ARG_HIDE_ADD_BUTTON") : false;
        }
    }

}
