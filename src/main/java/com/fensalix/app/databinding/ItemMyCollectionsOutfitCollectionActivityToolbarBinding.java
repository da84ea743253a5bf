/*
 * Inflates or wraps a view tree whose root is the binding's only reference. Every path ends in
 * bind, which guards against null and a wrong root class before calling the private constructor.
 */
package com.fensalix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fensalix.app.R;

/**
 * Binds the item_my_collections_outfit_collection_activity_toolbar layout, whose root is a FrameLayout.
 */
public final class ItemMyCollectionsOutfitCollectionActivityToolbarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemMyCollectionsOutfitCollectionActivityToolbarBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyCollectionsOutfitCollectionActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyCollectionsOutfitCollectionActivityToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added to parent only when attachToParent is
        // true, so the value passed on is always the inflated root.
        View root = inflater.inflate(R.layout.item_my_collections_outfit_collection_activity_toolbar, parent, false);
        // A true attachToParent with a null parent fails here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyCollectionsOutfitCollectionActivityToolbarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException when the root is any other class.
        return new ItemMyCollectionsOutfitCollectionActivityToolbarBinding((FrameLayout) rootView);
    }
}
