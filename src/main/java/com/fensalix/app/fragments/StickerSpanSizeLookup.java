/*
 * Gives the span width of each cell in StickerFragment's three-column grid from the adapter's view
 * type: type 2 fills the row, types 0 and 1 take one column.
 */
package com.fensalix.app.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final StickerFragment fragment;

    StickerSpanSizeLookup(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (fragment.stickerAdapter == null || position >= fragment.stickerAdapter.getItemCount()) {
            // With no adapter or a position past the end, -1 is returned instead of a width; the
            // same happens for unknown view types.
            return -1;
        }
        switch (fragment.stickerAdapter.getItemViewType(position)) {
            // view type 2 spans the whole row
            case 2: return 3;
            case 0:
            case 1: return 1;
            default: return -1;
        }
    }
}
