/*
 * Creates the binding only through inflate or bind. Both inflate forms end in bind, which checks
 * and casts the root and calls the private constructor, and getRoot then returns that same root
 * view.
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
 * Binds the activity_edit_sticker_view layout, whose root is a FrameLayout.
 */
public final class ActivityEditStickerViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityEditStickerViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditStickerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's
        // layout_* attributes are dropped and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditStickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_sticker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditStickerViewBinding bind(@NonNull View rootView) {
        // Casting null never fails, so without this check a null root would produce a binding
        // whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityEditStickerViewBinding((FrameLayout) rootView);
    }
}
