package com.fensalix.app.fragments;

import android.view.View;

import com.fensalix.app.utils.Utils;

/**
 * StickerClickListener: Sticker click class
 */
public class StickerClickListener implements View.OnClickListener {

    private final int action;
    private final StickerFragment fragment;

    /**
     * The action is fixed at construction, one listener instance per view.
     */
    public StickerClickListener(StickerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * onClick of StickerClickListener
     *
     * Action 0: if the search text is not empty, show the search button and hide the clear button
     *
     * Action 1: clear the search text, hide both buttons and show the search icon
     *
     * Any other action: clear the search text and show the keyboard
     *
     */
    @Override
    public void onClick(View v) {
        int action = this.action;
        switch (action) {
            case 0:
                // With empty text this branch changes nothing.
                if (!fragment.searchEditText.getText().toString().isEmpty()) {
                    fragment.searchEditText.getText().toString();
                    fragment.searchButton.setVisibility(View.VISIBLE);
                    fragment.clearButton.setVisibility(View.GONE);
                }
                break;
            case 1:
                fragment.searchEditText.getText().clear();
                fragment.searchButton.setVisibility(View.GONE);
                fragment.clearButton.setVisibility(View.GONE);
                fragment.searchIconView.setVisibility(View.VISIBLE);
                break;
            default:
                // Any action other than 0 and 1 ends up here.
                fragment.searchEditText.getText().clear();
                Utils.showKeyboard(fragment.searchEditText);
        }
    }
}
