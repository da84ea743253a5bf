/*
 * Carries out one of three actions on the item chosen from a bottom sheet. Action 0 opens the
 * item's detail screen, action 1 passes the item to the fragment's callback, and any other value
 * treats the item as a sticker. Each branch then dismisses the dialog.
 */
package com.fensalix.app.itemDrawer

import android.content.Intent
import android.view.View

import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.singleItem.SingleItemActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Handles clicks on the item options menu
 */
class ItemOptionsClickListener(
    private val fragment: ItemDrawerFragment,
    private val item: QuickAddItemItem,
    private val dialog: BottomSheetDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val intent = Intent(
                    fragment.requireContext(),
                    SingleItemActivity::class.java
                )
                intent.putExtra("arg_item_id", item.id)
                // The layer key extra is added only for items that have an owner. Otherwise the
                // detail screen receives just the item id.
                if (item.hasOwner()) {
                    intent.putExtra("arg_layer_key", item.layerKey)
                }
                fragment.startActivity(intent)
                dialog.dismiss()
            }
            1 -> {
                fragment.callback.onItemSelected(item)
                dialog.dismiss()
            }
            else -> {
                fragment.onStickerSelected(item)
                dialog.dismiss()
            }
        }
    }
}
