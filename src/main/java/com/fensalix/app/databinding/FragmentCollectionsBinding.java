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
    public final FrameLayout container;

    /**
     * The rootLayout and content arguments are not stored. Only the third argument becomes a
     * field.
     */
    public FragmentCollectionsBinding(@NonNull LinearLayout rootLayout, @NonNull ContentFragmentCollectionsBinding content, @NonNull FrameLayout container) {
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
