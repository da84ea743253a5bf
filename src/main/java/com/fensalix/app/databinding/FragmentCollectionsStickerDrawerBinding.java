package com.fensalix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the coordinator layout as root and the toolbar binding. The content binding passed in is
 * not stored.
 */
public final class FragmentCollectionsStickerDrawerBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ItemCollectionsFragmentToolbarTypeTwoBinding toolbar;

    /**
     * The content binding is not stored. The coordinator layout is the root; the toolbar binding
     * is held for later access.
     */
    public FragmentCollectionsStickerDrawerBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ContentFragmentCollectionsBinding content, @NonNull ItemCollectionsFragmentToolbarTypeTwoBinding toolbar) {
        this.rootView = coordinatorLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
