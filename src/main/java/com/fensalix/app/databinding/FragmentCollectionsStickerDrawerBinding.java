package com.fensalix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the toolbar binding. The coordinator layout and content binding passed in are not
 * stored.
 */
public final class FragmentCollectionsStickerDrawerBinding implements ViewBinding {

    @NonNull
    public final ItemCollectionsFragmentToolbarTypeTwoBinding toolbar;

    /**
     * The first two arguments are not stored. The toolbar binding is held for later access.
     */
    public FragmentCollectionsStickerDrawerBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ContentFragmentCollectionsBinding content, @NonNull ItemCollectionsFragmentToolbarTypeTwoBinding toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
