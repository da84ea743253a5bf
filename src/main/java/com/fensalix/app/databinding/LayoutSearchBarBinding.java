package com.fensalix.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A ViewBinding that declares no view fields of its own.
 */
public final class LayoutSearchBarBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
