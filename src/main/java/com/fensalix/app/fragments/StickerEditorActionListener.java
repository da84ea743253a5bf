/*
 * Reacts to the search key on the sticker search field by hiding the keyboard, showing the
 * progress bar and returning true to consume the action. Any other editor action returns false and
 * is left to default handling.
 */
package com.fensalix.app.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fensalix.app.utils.Utils;

public final class StickerEditorActionListener implements TextView.OnEditorActionListener {

    public final StickerFragment fragment;
    public final View view;

    public StickerEditorActionListener(final StickerFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Utils.hideKeyboard(view);

            fragment.searchEditText.getText().toString();
            fragment.progressBar.setVisibility(View.VISIBLE);

            return true;
        }

        return false;
    }
}
