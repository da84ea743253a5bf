/*
 * Builds a binding that holds only its root. inflate creates the view tree, and bind checks and
 * casts it before the private constructor stores it.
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
 * Binds the layout_create_button_base layout, whose root is a FrameLayout.
 */
public final class LayoutCreateButtonBaseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutCreateButtonBaseBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCreateButtonBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Defaults to no parent and no attaching, which also leaves the root without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCreateButtonBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_create_button_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCreateButtonBaseBinding bind(@NonNull View rootView) {
        // Without this check null would slip through the cast and getRoot would return null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root class other than FrameLayout makes this cast throw ClassCastException.
        return new LayoutCreateButtonBaseBinding((FrameLayout) rootView);
    }
}
