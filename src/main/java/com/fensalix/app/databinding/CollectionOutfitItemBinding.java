/*
 * Binds a list item layout. inflate builds the tree and passes its root to bind, which finds the
 * outfit image under the root, fails with the id's resource name if it is absent, and pairs the
 * two in a new binding.
 */
package com.fensalix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensalix.app.R;

public final class CollectionOutfitItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView outfitImage;

    public CollectionOutfitItemBinding(@NonNull ConstraintLayout itemLayout, @NonNull ImageView outfitImage) {
        this.itemLayout = itemLayout;
        this.outfitImage = outfitImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.itemLayout;
    }

    @NonNull
    public static CollectionOutfitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so bind gets the layout root and not parent.
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.collection_outfit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollectionOutfitItemBinding bind(@NonNull View rootView) {
        // The lookup searches below rootView, not the root itself. A found view of another class
        // throws ClassCastException at this assignment.
        ImageView outfitImage = ViewBindings.findChildViewById(rootView, R.id.outfitImage);
        if (outfitImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.outfitImage)));
        }
        // itemLayout is the root itself, not a child, and a root of another class fails this cast.
        return new CollectionOutfitItemBinding((ConstraintLayout) rootView, outfitImage);
    }
}
