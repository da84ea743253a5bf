/*
 * Runs one of four actions from a sticker's bottom sheet, chosen by type, then closes the sheet.
 * Type 0 selects the sticker, type 1 opens it as a single item, and type 2 passes it to the
 * fragment's listener. Any other value removes the sticker from the view model, using the layer
 * class derived from its layerKey.
 */
package com.fensalix.app.fragments;

import android.view.View;

import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.utils.ParseUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public final class StickerActionClickListener implements View.OnClickListener {

    public final int type;
    public final StickerFragment fragment;
    public final QuickAddItemItem item;
    public final BottomSheetDialog dialog;

    public StickerActionClickListener(final StickerFragment fragment, final QuickAddItemItem item,
                                      final BottomSheetDialog dialog, final int type) {
        this.type = type;
        this.fragment = fragment;
        this.item = item;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        switch (type) {
            case 0:
                fragment.onStickerSelected(item);
                break;
            case 1:
                fragment.openSingleItem(item);
                break;
            case 2:
                fragment.listener.onItemSelected(item);
                break;
            default: {
                // The current LiveData value is read directly, and indexOf uses equals, so the
                // first equal entry is the one targeted.
                List<QuickAddItemItem> stickers = (List) fragment.stickerViewModel.getStickers().getValue();

                int index = stickers.indexOf(item);

                // indexOf gives -1 when the item is no longer in the list, and then nothing is
                // removed.
                if (index >= 0) {
                    fragment.stickerViewModel.removeSticker(index, ParseUtils.getLayerClassForLayerKey(item.layerKey));
                }
                break;
            }
        }

        dialog.dismiss();
    }
}
