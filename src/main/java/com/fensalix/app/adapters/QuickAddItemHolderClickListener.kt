/*
 * Routes clicks from a QuickAddItemViewHolder to its callback, with `action` choosing avatar (0),
 * add (1), long click (2) or item click (any other value). Every branch does nothing while
 * holder.item is null; otherwise holder.callback must be set or `!!` throws. The avatar branch
 * also needs a non-null view. The long-click and item-click branches pass absoluteAdapterPosition.
 */
package com.fensalix.app.adapters

import android.view.View

class QuickAddItemHolderClickListener(val holder: QuickAddItemViewHolder, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val item = holder.item
                if (item != null) {
                    val callback = holder.callback
                    callback!!.onAvatarClick(item, view!!)
                }
                return
            }
            1 -> {
                val item = holder.item
                if (item != null) {
                    holder.callback!!.onAddClick(item)
                }
                return
            }
            2 -> {
                val item = holder.item
                if (item != null) {
                    holder.callback!!.onItemLongClick(item, holder.absoluteAdapterPosition)
                }
                return
            }
            else -> {
                val item = holder.item
                if (item != null) {
                    holder.callback!!.onItemClick(item, holder.absoluteAdapterPosition)
                }
                return
            }
        }
    }
}
