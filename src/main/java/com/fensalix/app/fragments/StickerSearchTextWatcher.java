/*
 * Attached to StickerFragment's search field in onCreateView; it writes directly to the fragment's
 * clearButton and searchIconView, which must already be bound.
 */
package com.fensalix.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Swaps the clear button and the search icon as the user types, based on the current text
 * length.
 */
class StickerSearchTextWatcher implements TextWatcher {
    private final StickerFragment fragment;

    StickerSearchTextWatcher(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One character is enough. Typing "a" shows the clear button, and deleting back to an
        // empty field restores the search icon.
        if (s.length() >= 1) {
            fragment.clearButton.setVisibility(View.VISIBLE);
            fragment.searchIconView.setVisibility(View.GONE);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
            fragment.searchIconView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
