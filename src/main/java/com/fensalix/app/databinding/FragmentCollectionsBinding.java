package com.fensalix.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only container is retained. Callers needing the root layout or nested content binding must hold
 * those themselves.
 */
public final class FragmentCollectionsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * The content argument is not stored. rootLayout is the root and the third argument the
     * container field.
     */
    public FragmentCollectionsBinding(@NonNull LinearLayout rootLayout, @NonNull ContentFragmentCollectionsBinding content, @NonNull FrameLayout container) {
        this.rootView = rootLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
