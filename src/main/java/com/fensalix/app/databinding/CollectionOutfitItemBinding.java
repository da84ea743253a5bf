package com.fensalix.app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a collection outfit item. itemLayout is both a field and the root view.
 */
public final class CollectionOutfitItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView outfitImage;

    public CollectionOutfitItemBinding(@NonNull ConstraintLayout itemLayout, @NonNull ImageView outfitImage) {
        this.itemLayout = itemLayout;
        this.outfitImage = outfitImage;
    }

    /**
     * Returns the layout supplied to the constructor. The annotation requires it to be non-null.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.itemLayout;
    }
}
