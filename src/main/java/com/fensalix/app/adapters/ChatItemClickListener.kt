/*
 * Sends taps on chat message views to the ChatAdapter's listener, and the constructor's type picks
 * the callback. Each branch reads the holder's absolute adapter position and subtracts 1 when
 * hasLoadMore is set, because that leaves one extra row ahead of the entries in items. Types 0 and
 * 2/4/6 pass only the index, to delete a message or open its reactions. Types 1, 3, 5 and 7 look
 * up the item first, and any other value falls through to the long-click callback. When listener
 * is null the safe calls make every branch do nothing.
 */
package com.fensalix.app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChatItemClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: ChatAdapter,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // An unbound holder returns here, so the branches below never work with NO_POSITION (-1).
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
        when (type) {
            0 -> {
                val pos = (holder as ChatAdapter.ChatItemBaseViewHolder).absoluteAdapterPosition
                val callback = adapter.listener
                // For example, with hasLoadMore a message at adapter position 5 is reported as
                // index 4; without it, as 5.
                if (adapter.hasLoadMore) {
                    callback?.onMessageDelete(pos - 1)
                } else {
                    callback?.onMessageDelete(pos)
                }
            }
            // All three type codes lead to the same reaction callback.
            2, 4, 6 -> {
                val pos = (holder as ChatAdapter.ChatItemBaseViewHolder).absoluteAdapterPosition
                val callback = adapter.listener
                if (adapter.hasLoadMore) {
                    callback?.onReactionClick(pos - 1)
                } else {
                    callback?.onReactionClick(pos)
                }
            }
            1 -> {
                val pos = (holder as ChatAdapter.ChatItemBaseViewHolder).absoluteAdapterPosition
                val item = if (adapter.hasLoadMore) {
                    adapter.items[pos - 1]
                } else {
                    adapter.items[pos]
                }
                // The outfit callback fires only for messages that carry a quickAddItem, and it
                // gets that item's id and layerKey.
                val quickAddItem = item.quickAddItem
                if (quickAddItem != null) {
                    val callback = adapter.listener
                    callback?.onOutfitClick(quickAddItem.id, quickAddItem.layerKey)
                }
            }
            3 -> {
                val pos = (holder as ChatAdapter.ChatItemBaseViewHolder).absoluteAdapterPosition
                val item = if (adapter.hasLoadMore) {
                    adapter.items[pos - 1]
                } else {
                    adapter.items[pos]
                }
                val quickAddItem = item.quickAddItem
                // As with outfits, a challenge tap is ignored unless the message has a
                // quickAddItem.
                if (quickAddItem != null) {
                    val callback = adapter.listener
                    callback?.onChallengeClick(quickAddItem.id, quickAddItem.layerKey)
                }
            }
            5 -> {
                val pos = (holder as ChatAdapter.ChatItemBaseViewHolder).absoluteAdapterPosition
                val item = if (adapter.hasLoadMore) {
                    adapter.items[pos - 1]
                } else {
                    adapter.items[pos]
                }
                val callback = adapter.listener
                callback?.onItemClick(item)
            }
            7 -> {
                val pos = (holder as ChatAdapter.ChatItemBaseViewHolder).absoluteAdapterPosition
                val item = if (adapter.hasLoadMore) {
                    adapter.items[pos - 1]
                } else {
                    adapter.items[pos]
                }
                val callback = adapter.listener
                // The hashtag callback gets the message's activityCombinationId, not the item.
                callback?.onHashtagClick(item.activityCombinationId)
            }
            else -> {
                val pos = (holder as ChatAdapter.ChatItemBaseViewHolder).absoluteAdapterPosition
                val item = if (adapter.hasLoadMore) {
                    adapter.items[pos - 1]
                } else {
                    adapter.items[pos]
                }
                val callback = adapter.listener
                callback?.onItemLongClick(item)
            }
        }
    }
}
