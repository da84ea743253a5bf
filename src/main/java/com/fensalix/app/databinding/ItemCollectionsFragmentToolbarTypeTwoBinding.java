package com.fensalix.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Toolbar binding whose only field is the icon passed to the constructor.
 */
public final class ItemCollectionsFragmentToolbarTypeTwoBinding implements ViewBinding {

    @NonNull
    public final ImageView icon;

    /**
     * The icon must be non-null and is stored exactly as given.
     */
    public ItemCollectionsFragmentToolbarTypeTwoBinding(@NonNull ImageView icon) {
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
