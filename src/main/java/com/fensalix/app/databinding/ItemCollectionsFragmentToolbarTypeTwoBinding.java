/*
 * Pairs a root view with the icon found under it. bind is the only method here that checks the
 * icon exists, throwing with its resource name when it does not.
 */
package com.fensalix.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensalix.app.R;

/**
 * Toolbar binding whose only view field is the icon passed to the constructor.
 */
public final class ItemCollectionsFragmentToolbarTypeTwoBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    public ItemCollectionsFragmentToolbarTypeTwoBinding(@NonNull View rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCollectionsFragmentToolbarTypeTwoBinding bind(@NonNull View rootView) {
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.icon)));
        }
        // The root is stored uncast as a View, so any view class can serve as root as long as an
        // icon child of the right class is found.
        return new ItemCollectionsFragmentToolbarTypeTwoBinding(rootView, icon);
    }
}
