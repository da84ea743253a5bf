/*
 * Binds breakdown items into grid cells. Each cell shows the item photo, then the owner, the buyer
 * or the shop name, a heart that reflects selection, and a hidden state when the owner is blocked.
 * Row taps, heart taps and cell taps go back to the hosting fragment, and cell taps are ignored
 * while the owner is blocked. selectedItems and blockingDetails are mutable fields read only at
 * bind time, so changes to them show only once the affected rows are rebound.
 */
package com.fensalix.app.lorlelio.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.widgets.UsernameTextView

@StabilityInferred(parameters = 0)
class CollectionOutfitBreakdownAdapter(private val fragment: CollectionOutfitBreakdownFragment) :
        ListAdapter<QuickAddItemItem, CollectionOutfitBreakdownAdapter.ViewHolder>(QuickAddItemItem.ITEM_CALLBACK) {

    /**
     * Keyed by item id. An id with no entry counts as not selected, so its heart is drawn empty.
     */
    var selectedItems: HashMap<String, Boolean> = LinkedHashMap()

    /**
     * Starts from the cached details when the adapter is built; assigning a new value affects only
     * rows bound afterwards.
     */
    var blockingDetails: BlockingDetails = BlockingUtils.getCachedBlockingDetails()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_collection_outfit, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)!!
        val isSelected = selectedItems[item.id] ?: false

        // Shared by the owner and buyer branches so both load avatars the same way. The
        // placeholder shows while loading and also when the URL is null, through fallback.
        fun ImageView.loadOwnerAvatar(avatarUrl: String?) {
            Glide.with(holder.itemView.context.applicationContext)
                    .load(avatarUrl)
                    .placeholder(R.drawable.ic_placeholder_avatar)
                    .fallback(R.drawable.ic_placeholder_avatar)
                    .into(this)
        }

        with(holder) {
            Glide.with(itemView.context.applicationContext)
                    .load(item.imageNoBorderUrl)
                    .into(photoView)

            // This branch makes nameText visible but leaves itemNameText alone; the visibility
            // block near the end gives itemNameText its final state.
            if (item.hasOwner()) {
                rowLayout.visibility = View.VISIBLE
                nameText.visibility = View.VISIBLE

                usernameView.setText(item.owner?.name)
                usernameView.setBadgeType(item.owner)
                userAvatar.loadOwnerAvatar(item.owner?.avatarUrl)
            } else {
                // The item name is shown first and is replaced by the buyer's name when a buyer
                // exists. The designer's display name wins over the shop name whenever it is
                // non-empty.
                usernameView.setText(item.name)
                if (!item.displayNameDesigner.isNullOrEmpty()) {
                    nameText.text = item.displayNameDesigner
                } else {
                    nameText.text = item.shopDisplayName
                }

                // With a buyer, the user row shows the buyer instead of the separate item-name
                // line.
                if (item.buyer != null) {
                    itemNameText.visibility = View.GONE
                    rowLayout.visibility = View.VISIBLE

                    usernameView.setText(item.buyer?.name)
                    usernameView.setBadgeType(item.buyer)
                    userAvatar.loadOwnerAvatar(item.buyer?.avatarUrl)
                } else {
                    itemNameText.visibility = View.VISIBLE
                    itemNameText.text = item.shopDisplayName

                    rowLayout.visibility = View.GONE
                }
            }

            // Listeners are reassigned on every bind so a recycled holder never reports the item
            // it showed before.
            rowLayout.setOnClickListener { fragment.onUserClicked(item) }

            if (isSelected) {
                favoriteButton.setImageResource(R.drawable.ic_heart_full_yellow)
            } else {
                favoriteButton.setImageResource(R.drawable.ic_heart_empty_yellow)
            }
            favoriteButton.setOnClickListener { fragment.onItemDetailsRequested(item) }

            // Only items with an owner can be blocked; items without an owner are never hidden
            // here.
            val isOwnerBlocked = item.hasOwner() && blockingDetails.isUserHidden(item.ownerId)

            // The listener is always set, but taps do nothing while the owner is blocked.
            itemView.setOnClickListener {
                if (!isOwnerBlocked) {
                    fragment.onItemClicked(item)
                }
            }

            with(favoriteButton) { visibility = if (isOwnerBlocked) View.GONE else View.VISIBLE }
            with(contentLayout) { visibility = if (isOwnerBlocked) View.GONE else View.VISIBLE }
            // This only hides the row; when the owner is not blocked, the row keeps the visibility
            // chosen by the branches above.
            with(rowLayout) { if (isOwnerBlocked) visibility = View.GONE }
            with(hiddenMessage) { visibility = if (isOwnerBlocked) View.VISIBLE else View.GONE }

            // Final say on the item-name line. For example, an owned, unblocked item with no buyer
            // ends up with the line visible.
            with(itemNameText) { visibility = if (isOwnerBlocked || item.buyer != null) View.GONE else View.VISIBLE }
            // Blocked cells dim the photo to 0.2 alpha; all others show it at 0.8.
            with(photoView) { alpha = if (isOwnerBlocked) 0.2F else 0.8F}
        }
    }

    /**
     * Lists the three click routes. The adapter calls them on its fragment, which implements this
     * interface.
     */
    interface Callback {
        fun onItemClicked(item: QuickAddItemItem)

        fun onUserClicked(item: QuickAddItemItem)

        fun onItemDetailsRequested(item: QuickAddItemItem)
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: ImageView = itemView.findViewById(R.id.photo_view)
        val rowLayout: LinearLayout = itemView.findViewById(R.id.row_layout)
        val nameText: TextView = itemView.findViewById(R.id.name_text)
        val usernameView: UsernameTextView = itemView.findViewById(R.id.username_view)
        val userAvatar: ImageView = itemView.findViewById(R.id.user_avatar)
        val itemNameText: TextView = itemView.findViewById(R.id.item_name_text)
        val favoriteButton: ImageView = itemView.findViewById(R.id.favorite_button)
        val contentLayout: LinearLayout = itemView.findViewById(R.id.content_layout)
        val hiddenMessage: TextView = itemView.findViewById(R.id.hidden_message)
    }
}
