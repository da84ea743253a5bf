/*
 * Shows a paged list of sticker items, each wrapped with its status, and picks a user row or a
 * normal row for each item. Rows bind through a weakly held callback. Paging diffs rows by item id
 * and a fixed set of display fields. Callers push selection and favourite changes in, and these
 * trigger rebinds tagged with payloads. Favourite updates edit the loaded item object in place
 * rather than submitting new paging data.
 */
package com.fensalix.app.itemDrawer.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.fensalix.app.R
import com.fensalix.app.adapters.StickerAdapter
import com.fensalix.app.pojos.QuickAddItemItem
import java.lang.ref.WeakReference
import java.util.Date

class ItemWithCollectionAdapter(
    callback: StickerAdapter.Callback
) : PagingDataAdapter<ItemWithCollectionStatus, StickerAdapter.StickerViewHolder>(DIFF_UTIL) {

    /**
     * Held weakly so the adapter does not keep the callback's owner alive; once it is collected,
     * rows are no longer bound.
     */
    private val callbackRef: WeakReference<StickerAdapter.Callback> = WeakReference<StickerAdapter.Callback>(callback)

    @Volatile private var selectedIds: Set<String> = emptySet()

    private fun setSelectedIds(set: Set<String>) {
        // Every row is rebound only when the set actually differs and the list is non-empty, so
        // repeating an equal set costs nothing.
        val changed = selectedIds != set
        selectedIds = set
        if (changed && itemCount > 0) {
            notifyItemRangeChanged(0, itemCount, UPDATE_PAYLOAD)
        }
    }

    companion object {
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<ItemWithCollectionStatus>() {
            override fun areItemsTheSame(
                oldItem: ItemWithCollectionStatus,
                newItem: ItemWithCollectionStatus
            ): Boolean = oldItem.item.id == newItem.item.id

            override fun areContentsTheSame(
                oldItem: ItemWithCollectionStatus,
                newItem: ItemWithCollectionStatus
            ): Boolean {
                val oldQWithUser = oldItem.item
                val newQWithUser = newItem.item
                // Any difference in ownership, image, name, owner or owner name, favourite id or
                // added flag marks the row as changed; changes to other fields are not seen by the
                // diff.
                if (oldQWithUser.hasOwner() != newQWithUser.hasOwner() ||
                    oldQWithUser.imageNoBorderUrl != newQWithUser.imageNoBorderUrl ||
                    oldQWithUser.name != newQWithUser.name ||
                    oldQWithUser.owner != newQWithUser.owner ||
                    oldQWithUser.owner?.name != newQWithUser.owner?.name ||
                    oldQWithUser.addBoughtId != newQWithUser.addBoughtId ||
                    oldQWithUser.added != newQWithUser.added) {
                    return false
                }

                return true
            }
        }

        private const val UPDATE_PAYLOAD = "COLLECTION_UPDATE"
        private const val FAVOURITE_UPDATE_PAYLOAD = "FAVOURITE_UPDATE"
    }

    /**
     * Unloaded placeholders come back as null entries, so list indices line up with adapter
     * positions.
     */
    fun getAllItems(): ArrayList<QuickAddItemItem?> = ArrayList(snapshot().map { it?.item })

    override fun onBindViewHolder(holder: StickerAdapter.StickerViewHolder, position: Int) {
        // Unloaded placeholders and a collected callback both leave the holder unbound.
        val itemWithStatus = getItem(position) ?: return
        val callback = callbackRef.get() ?: return
        holder.bind(itemWithStatus.item, callback, false)
    }

    fun updateSelectedIds(ids: Set<String>) = this.setSelectedIds(ids)

    fun updateFavouriteInfo(
        favouriteId: String?,
        added: Boolean,
        updatedAt: Date?,
        itemId: String?
    ): QuickAddItemItem? {
        if (itemId === null) return null

        val currentList = snapshot()
        // Matches the first loaded item with this id. Returns null when the id is null, absent or
        // only a placeholder; otherwise returns the updated item.
        val index = currentList.indexOfFirst { it?.item?.id == itemId }

        if (index == -1) return null

        val itemToUpdate = currentList[index]?.item ?: return null

        itemToUpdate.addBoughtId = favouriteId
        itemToUpdate.addBoughtUpdatedAt = updatedAt
        itemToUpdate.added = added

        // Without this notify the row would keep showing the old favourite state, because the item
        // was edited in place rather than resubmitted.
        notifyItemChanged(index, FAVOURITE_UPDATE_PAYLOAD)
        return itemToUpdate
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StickerAdapter.StickerViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())

        return if (viewType == 1) {
            StickerAdapter.UserStickerViewHolder(inflater.inflate(R.layout.user_sticker_row, parent, false))
        } else {
            StickerAdapter.NormalStickerViewHolder(inflater.inflate(R.layout.normal_sticker_row, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        val itemWithStatus = getItem(position)
        // Owned items use view type 1, the user row; items without an owner and unloaded
        // placeholders use 0, the normal row.
        return if (itemWithStatus?.item?.hasOwner() == true) 1 else 0
    }

}
