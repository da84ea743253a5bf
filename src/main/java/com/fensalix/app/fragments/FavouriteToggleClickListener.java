/*
 * Passes a tapped sticker item, its list position and its added state to the owning fragment, then
 * closes the bottom sheet. Type 0 treats the fragment as a StickerFragment and every other type as
 * an ItemDrawerFragment, so the caller must pair the type with the matching fragment or the cast
 * throws ClassCastException.
 */
package com.fensalix.app.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fensalix.app.itemDrawer.ItemDrawerFragment;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FavouriteToggleClickListener implements View.OnClickListener {

    public final int type;
    public final Fragment fragment;
    public final QuickAddItemItem item;
    public final int position;
    public final BottomSheetDialog dialog;

    public FavouriteToggleClickListener(final Fragment fragment, final QuickAddItemItem item, int position,
                                      final BottomSheetDialog dialog, final int type) {
        this.type = type;
        this.fragment = fragment;
        this.item = item;
        this.position = position;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        // An item counts as added only if it has an addBoughtId as well as the added flag; for
        // example, added true with a null addBoughtId passes false.
        boolean added = item.addBoughtId != null && item.added;

        switch (type) {
            case 0:
                ((StickerFragment) fragment).onStickerPositionChanged(position, item, added);
                break;
            default:
                ((ItemDrawerFragment) fragment).onStickerPositionChanged(position, item, added);
                break;
        }

        // The dialog is dismissed only after the fragment call returns, so an exception in the
        // cast leaves it open.
        dialog.dismiss();
    }
}
