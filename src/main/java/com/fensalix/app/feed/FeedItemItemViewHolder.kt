/*
 * Shows a feed card for a quick-add item and sends its taps to a FeedAdapterListener. The
 * constructor looks up the container, icon and label and sets the click listeners once. bind()
 * then sets the container's activated state, the label text and the icon from the item's liked
 * flag. The listeners read adapterPosition and the holder's item when a tap happens, so they act
 * on the item bound last and do nothing while the holder has no position.
 */
package com.fensalix.app.feed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.BlockingDetails

open class FeedItemItemViewHolder(view: View, listener: FeedAdapterListener) :
    FeedBaseViewHolder<FeedAdapterListener>(view, listener) {
    val container: LinearLayout
    val icon: ImageView
    val label: TextView

    /**
     * Final, so subclasses cannot replace it. Items that are not FeedItemItem get only the base
     * bind; liked items show add_it with the active icon, and the rest show add_inspiration with
     * the inactive icon.
     */
    final override fun bind(item: FeedItem, blockingDetails: BlockingDetails, position: Int) {
        super.bind(item, blockingDetails, position)
        if (item !is FeedItemItem) return
        val quickAddItem: QuickAddItemItem = (item as FeedItemItem).quickAddItem
        val liked: Boolean = quickAddItem.liked
        if (liked) {
            container.setActivated(true)
            label.setText(R.string.add_it)
            icon.setImageResource(R.drawable.ic_add_file_active)
        } else {
            container.setActivated(false)
            label.setText(R.string.add_inspiration)
            icon.setImageResource(R.drawable.ic_add_file_inactive)
        }
    }

    init {
        container = view.findViewById(R.id.container)
        icon = view.findViewById(R.id.icon)
        label = view.findViewById(R.id.description)
        // Tapping either the avatar or placeholder2 reports an image click for the bound item's
        // user, passing false.
        val moreLessClickIds: List<Int> = listOf(
            R.id.avatar,
            R.id.placeholder2
        )
        for (id in moreLessClickIds) {
            view.findViewById<View>(id).setOnClickListener { v: View? ->
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    item?.let { listener.onImageClicked(it.userId, it.user?.username, v, false) }
                }
            }
        }
        // The container that bind() activates also reports the current position to
        // onPositionMenuClicked when tapped.
        view.findViewById<View>(R.id.container).setOnClickListener { v: View? ->
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onPositionMenuClicked(adapterPosition)
            }
        }
        // The "more" view passes the bound item to onFeedItemDeleted.
        view.findViewById<View>(R.id.more).setOnClickListener { v: View? ->
            if (adapterPosition != RecyclerView.NO_POSITION) {
                item?.let { listener.onFeedItemDeleted(it) }
            }
        }
    }

    companion object
}
