/*
 * Shows wallpaper items, each with a checkbox icon reflecting whether its row equals
 * selectedPosition, plus either a placeholder icon or an image loaded with Glide. Lists passed to
 * ListAdapter's submitList are compared with WallpaperDiff, so only changed rows rebind. Taps and
 * long presses go back to the owner through WallpaperListener. selectedPosition is only read here,
 * so the owner must change it and rebind the affected rows before a checkbox changes.
 */
package com.fensalix.app.wallpapers

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.obletix.data.WallpaperType
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.utils.ImageUtils

/**
 * The type sets the starting selection: FENSALIX starts with row 0 checked, while any other type
 * starts at -1, which matches no row.
 */
class WallpaperAdapter(
    private val listener: WallpaperListener,
    private val type: WallpaperType
) : ListAdapter<WallpaperItem, WallpaperAdapter.WallpaperViewHolder>(
    WallpaperAdapter.WallpaperDiff()
) {

    /**
     * Index of the selected wallpaper.
     */
    var selectedPosition = if (type == WallpaperType.FENSALIX) 0 else -1

    /**
     * Creates a new view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {

        return WallpaperViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.wallpaper_item, parent, false))
    }

    /**
     * Binds the item to the view holder.
     */
    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {

        val item = getItem(position)
        // With selectedPosition at -1, this is false for every row, so every row shows the
        // unselected icon.
        val selected = position == selectedPosition

        holder.apply {

            // Captures the item bound now rather than its index, so a tap reports this data even
            // if rows move before the next bind.
            container.setOnClickListener { listener.onWallpaperSelected(item) }
            container.setOnLongClickListener {
                // Reports the item's current index, which stays correct if the list shifts
                // without a rebind.
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener.onWallpaperLongPressed(currentPosition)
                }
                // Returning true consumes the long press, so the tap listener does not also fire.
                true
            }

            itemView.run {
                Glide.with(context)
                    .load(if (selected) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_unselected)
                    .into(selectedIcon)
            }

            // Items with any of these three titles are empty slots, which show the placeholder
            // icon and load no image.
            if (item.title == "emptyUserWallpaperId" || item.title == "emptyFensalixWallpaperId" || item.title == "emptyTemplateId") {

                emptyIcon.visibility = View.VISIBLE
                wallpaperImage.visibility = View.GONE

            } else {

                // Both visibilities are set in each branch because holders are recycled, and a
                // reused holder would otherwise keep the previous row's state.
                emptyIcon.visibility = View.GONE
                wallpaperImage.visibility = View.VISIBLE

                val imageUrl = item.imageUrl

                // Only values starting with "https" are loaded from the network; null, "http" or
                // anything else takes the local storage branch.
                if (imageUrl != null && imageUrl.startsWith("https")) {

                    itemView.run {

                        Glide.with(context)
                            .load(imageUrl)
                            .into(wallpaperImage)
                    }

                } else {

                    // Not a remote URL, so the image is read from local storage
                    val imagePath = ImageUtils.loadImageFromStorage(itemView.context, item.imageUrl)

                    // The result of ImageUtils is turned into a file URI, so Glide reads the image
                    // from disk.
                    Glide.with(itemView.context)
                        .asDrawable()
                        .load(Uri.fromFile(imagePath))
                        .into(wallpaperImage)
                }
            }
        }
    }

    /**
     * Represents the recycler view item.
     */
    class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val container: ViewGroup = itemView.findViewById(R.id.wallpaper_container)
        val selectedIcon: ImageView = itemView.findViewById(R.id.selected_ic)
        val emptyIcon: ImageView = itemView.findViewById(R.id.emoji_ic)
        val wallpaperImage: ImageView = itemView.findViewById(R.id.wallpaper)
    }

    /**
     * Callback for calculating the diff between two non-null items.
     */
    class WallpaperDiff : DiffUtil.ItemCallback<WallpaperItem>() {

        override fun areItemsTheSame(oldItem: WallpaperItem, newItem: WallpaperItem): Boolean {

            // Both title and URL must match, so a changed URL counts as a removal plus an
            // insertion, not an update.
            return oldItem.title == newItem.title && oldItem.imageUrl == newItem.imageUrl
        }

        override fun areContentsTheSame(oldItem: WallpaperItem, newItem: WallpaperItem): Boolean {

            return oldItem.imageUrl == newItem.imageUrl
        }
    }

    /**
     * Interface for handling callbacks from the Adapter class.
     */
    interface WallpaperListener {
        fun onWallpaperSelected(item: WallpaperItem)
        /**
         * Receives the holder's current adapter position, not an item, so the owner looks up the
         * item itself.
         */
        fun onWallpaperLongPressed(position: Int)
    }
}
