/*
 * Handles the actions of a bottom sheet for one quick-add item, chosen by destination. Destination
 * 1 removes the item from the fragment's collection, 0 reports it as a favourite, and 2 passes it
 * to onStickerSelected. Any other value opens SingleItemActivity for the item. Every branch
 * dismisses the sheet.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.singleItem.SingleItemActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class QuickAddItemClickListener(
    private val fragment: ItemCollectionsListFragment,
    private val itemItem: QuickAddItemItem,
    private val dialog: BottomSheetDialog,
    private val destination: Int
) : View.OnClickListener {

    /**
     * This secondary constructor takes its parameters in a different order and always uses
     * destination 0, the favourite action.
     */
    constructor(
        dialog: BottomSheetDialog,
        fragment: ItemCollectionsListFragment,
        itemItem: QuickAddItemItem
    ) : this(fragment, itemItem, dialog, 0)

    override fun onClick(view: View?) {
        when (destination) {
            1 -> {
                fragment.model.removeItemToCollection(itemItem, fragment.collectionId)
                dialog.dismiss()
            }
            0 -> {
                // Only this branch dismisses the sheet before calling the callback. The others
                // dismiss it afterwards.
                dialog.dismiss()
                fragment.callback.onItemFavouriteChanged(itemItem, true)
            }
            2 -> {
                fragment.onStickerSelected(itemItem)
                dialog.dismiss()
            }
            else -> {
                val intent = Intent(fragment.requireContext(), SingleItemActivity::class.java)
                intent.putExtra("arg_item_id", itemItem.id)
                // The layer key extra is added only when hasOwner returns true. Otherwise the
                // activity gets only the item id.
                if (itemItem.hasOwner()) intent.putExtra("arg_layer_key", itemItem.layerKey)
                fragment.startActivity(intent)
                dialog.dismiss()
            }
        }
    }
}
