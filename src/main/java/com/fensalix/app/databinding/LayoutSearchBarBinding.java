/*
 * Provides a root-only binding. bind wraps an existing view after a null check and a cast, and
 * inflate creates the view tree from the layout before calling bind.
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
 * Binds the layout_search_bar layout, whose root is a FrameLayout.
 */
public final class LayoutSearchBarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutSearchBarBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the exact view bind received.
        return rootView;
    }

    @NonNull
    public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchBarBinding bind(@NonNull View rootView) {
        // A null cast would succeed, so this check is what stops bind from wrapping a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutSearchBarBinding((FrameLayout) rootView);
    }
}
