/*
 * Creates root-only bindings through two routes that meet in bind: inflating the layout and
 * optionally attaching it, or binding a view the caller already has.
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
 * Binds the layout_create_button_variant_d layout, whose root is a FrameLayout.
 */
public final class LayoutCreateButtonVariantDBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutCreateButtonVariantDBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCreateButtonVariantDBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCreateButtonVariantDBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root and not parent. Attaching, if
        // requested, is a separate addView on a parent that must not be null.
        View root = inflater.inflate(R.layout.layout_create_button_variant_d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCreateButtonVariantDBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The given root is kept as is after the cast, and a root that is not a FrameLayout throws
        // ClassCastException.
        return new LayoutCreateButtonVariantDBinding((FrameLayout) rootView);
    }
}
