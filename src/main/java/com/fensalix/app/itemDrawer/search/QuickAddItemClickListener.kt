/*
 * Handles a tap in a bottom sheet for one QuickAddItemItem. Type 0 selects it as a sticker, type 1
 * opens its detail, and any other value passes it to the fragment's callback. Every branch then
 * dismisses the dialog.
 */
package com.fensalix.app.itemDrawer.search

import android.view.View
import com.fensalix.app.pojos.QuickAddItemItem
import com.google.android.material.bottomsheet.BottomSheetDialog

class QuickAddItemClickListener(
  private val fragment: ItemSearchFragment,
  private val item: QuickAddItemItem,
  private val dialog: BottomSheetDialog,
  private val type: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        fragment.onStickerSelected(item)
        dialog.dismiss()
      }

      1 -> {
        fragment.openItemDetail(item)
        dialog.dismiss()
      }

      else -> {
        fragment.callback.onStickerClick(item)
        dialog.dismiss()
      }
    }
  }
}
