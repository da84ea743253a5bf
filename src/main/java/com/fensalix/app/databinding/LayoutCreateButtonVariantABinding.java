/*
 * Gives typed access to a layout's root. The inflate overloads build the tree and call bind, and
 * bind, the only user of the private constructor, wraps the root it is given.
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
 * Binds the layout_create_button_variant_a layout, whose root is a FrameLayout.
 */
public final class LayoutCreateButtonVariantABinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutCreateButtonVariantABinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same view object that was passed to bind.
        return rootView;
    }

    @NonNull
    public static LayoutCreateButtonVariantABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCreateButtonVariantABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's root. The optional attach below happens after
        // inflation and needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_create_button_variant_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCreateButtonVariantABinding bind(@NonNull View rootView) {
        // Rejects null explicitly, with the message rootView, because casting null would succeed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutCreateButtonVariantABinding((FrameLayout) rootView);
    }
}
