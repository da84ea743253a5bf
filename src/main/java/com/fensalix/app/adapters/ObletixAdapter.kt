/*
 * Binds one obletix layer's items into a RecyclerView with three row kinds: loading rows for null
 * entries, a tutorial row, and image rows. Image rows are positioned by scaling each item's
 * marginY. Their height is fixed at bind time, and their width is set once content is shown.
 * Remote images load through Glide with a progress bar, while placeholder and tutorial items show
 * a bundled drawable. When a remote bitmap arrives, the host fragment may be asked to position its
 * swipe tooltip for the active layer.
 */
package com.fensalix.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fensalix.app.R
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.obletix.ObletixHostFragment
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.ObletixUtils
import kotlin.math.max

/**
 * Adapter for the items of a single obletix layer.
 */
open class ObletixAdapter(
    private val context: Context,
    var items: ArrayList<QuickAddItemItem?>,
    val itemLayoutRes: Int,
    var scale: Float,
    val layerKey: String,
    val maxTopMargin: Int,
    val host: ObletixHostFragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getItem(position: Int): QuickAddItemItem? {
        return items[position]
    }

    /**
     * Inserts at the front, so every existing item shifts down one position and only the insertion
     * at index 0 is announced to RecyclerView.
     */
    fun addItem(newItem: QuickAddItemItem) {
        items.add(0, newItem)
        notifyItemInserted(0)
    }

    /**
     * Returns true as soon as one non-null item has an id containing neither "placeholder" nor
     * "tutorial". An empty list, or one holding only nulls and such items, gives false. Matching
     * is by substring, so any id that contains either word anywhere counts as non-content.
     */
    fun hasContentItems(): Boolean {
        if (items.size == 0) return false
        for (i in 0 until items.size) {
            val itemId = items[i]?.id ?: continue
            if (!itemId.contains("placeholder") && !itemId.contains("tutorial")) {
                return true
            }
        }
        return false
    }

    /**
     * Removes only the first item with a matching id and returns the index it had before removal,
     * or -1 if no item matches.
     */
    fun removeItem(id: String): Int {
        // listIterator lets the loop remove the match in place, while nextIndex(), read before
        // next(), records the position the match had.
        val it = items.listIterator()
        var itemPosition = -1
        while (it.hasNext()) {
            val index = it.nextIndex()
            val item = it.next()
            if (item?.id == id) {
                it.remove()
                itemPosition = index
                break
            }
        }
        if (itemPosition >= 0) notifyItemRemoved(itemPosition)
        return itemPosition
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Null entries are loading rows. The tutorial row is used only inside ObletixHostActivity,
     * for layer2 items whose id starts with "placeholder".
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] == null)
            return VIEW_PROGRESS

        if (context is ObletixHostActivity
            && items[position]?.layerKey == "layer2"
            && items[position]?.id?.startsWith("placeholder") == true
        ) {
            return VIEW_TUTORIAL
        }

        return VIEW_ITEM
    }

    /**
     * Any view type other than VIEW_ITEM and VIEW_TUTORIAL, which means VIEW_PROGRESS, falls
     * through to the loader row at the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_ITEM) {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(itemLayoutRes, parent, false)
            val holder = ItemViewHolder(itemView)
            val scrollView = itemView.findViewById<ConstraintLayout>(R.id.scroll_view)
            // These lateinit fields must be set here, before binding, because onBindViewHolder
            // reads them for every image row.
            holder.image = itemView.findViewById(R.id.quick_add_image)
            holder.progressBar = itemView.findViewById(R.id.view_progress_bar)
            return holder
        }

        if (viewType == VIEW_TUTORIAL) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.obletix_tutorial_placeholder, parent, false)
            return Layer2TutorialPlaceHolderViewHolder(itemView)
        }

        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_loader_view, parent, false)
        return ProgressViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // configureLayout already runs in the holder's init. Calling it again on bind recomputes
        // the sizes with the current scale and host dimensions.
        if (holder is Layer2TutorialPlaceHolderViewHolder) {
            holder.configureLayout()
        }
        if (holder is ItemViewHolder) {
            val progressBar = holder.progressBar
            val image = holder.image
            val item = items[position] ?: return

            val marginLayoutParams = image.layoutParams as ConstraintLayout.LayoutParams
            // Worked example: marginY 40 with scale 1.5 gives topMargin 60.
            val topMargin = (item.marginY * scale).toInt()

            // For layer5 the scaled margin is reduced by maxTopMargin and clamped at zero. With
            // topMargin 60, maxTopMargin 50 gives 10, while maxTopMargin 60 or 80 gives 0. Other
            // layers keep 60 as it is, and any negative result becomes 0.
            if (item.layerKey == "layer5") {
                if (topMargin <= 0) {
                    marginLayoutParams.topMargin = 0
                } else if (topMargin < maxTopMargin) {
                    marginLayoutParams.topMargin = 0
                } else {
                    marginLayoutParams.topMargin = topMargin - maxTopMargin
                }
            } else {
                if (topMargin <= 0) {
                    marginLayoutParams.topMargin = 0
                } else {
                    marginLayoutParams.topMargin = topMargin
                }
            }

            // Height is fixed now, but width is reset to WRAP_CONTENT, so a recycled row does not
            // keep the previous item's width until the new content sets it.
            marginLayoutParams.height = item.height
            marginLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

            image.layoutParams = marginLayoutParams

            val itemId = item.id
            if (itemId.startsWith("placeholder")) {
                // For placeholder items, imageNoBorderUrl holds a drawable resource id as text,
                // and toInt() throws NumberFormatException if it is not numeric. These rows skip
                // Glide and hide the progress bar.
                image.setImageResource(item.imageNoBorderUrl.toInt())
                marginLayoutParams.width = item.width
                image.layoutParams = marginLayoutParams
                progressBar.visibility = View.GONE
                return
            }
            // Tutorial items take the same bundled-drawable path as placeholders and return before
            // any Glide request is made.
            if (itemId.startsWith("tutorial")) {
                image.setImageResource(item.imageNoBorderUrl.toInt())
                marginLayoutParams.width = item.width
                image.layoutParams = marginLayoutParams
                return
            }

            progressBar.visibility = View.VISIBLE

            var baseGlide = Glide.with(context)
                .asBitmap()
                .load(item.imageIphone)
            // The request is resized to the item's original dimensions only when both are known; a
            // zero in either leaves Glide's default sizing.
            if (item.orgWidth != 0 && item.orgHeight != 0) {
                baseGlide = baseGlide.override(item.orgWidth, item.orgHeight)
            }

            baseGlide
                .centerCrop()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        progressBar.visibility = View.GONE
                        // Returning false lets Glide continue its normal failure handling for the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        progressBar.visibility = View.GONE
                        val image = holder.image
                        val params = image.layoutParams as ConstraintLayout.LayoutParams
                        // Width is applied only here, from item.width, so the row stays
                        // WRAP_CONTENT while the image is loading.
                        params.width = item.width
                        image.layoutParams = params

                        if (host != null) {
                            // The position is read when the callback fires, because the holder may
                            // have moved or been rebound since the load started.
                            val adapterPos = holder.absoluteAdapterPosition
                            val activeLayer = layerKey
                            val visibleRecycler = host.getLayerRecycler(activeLayer)
                            val activeTabLayer = host.currentLayerKey
                            // Only position the tooltip for the active layer once its recycler shows this item
                            if (activeTabLayer != null && activeTabLayer == activeLayer
                                && (visibleRecycler == null
                                        || visibleRecycler.getFirstVisibleItemPosition() == adapterPos)
                            ) {
                                host.positionSwipeTooltip(adapterPos, activeLayer)
                            }
                        }
                        // Returning false lets Glide still deliver the bitmap into the ImageView.
                        return false
                    }
                })
                .into(image)
        }
    }

    interface ObletixAdapterListener
    open class ProgressViewHolder(v: View?) : RecyclerView.ViewHolder(v!!)
    /**
     * The constructor unwraps v with !!, so passing null throws.
     */
    open class ItemViewHolder(v: View?) : RecyclerView.ViewHolder(v!!) {
        lateinit var progressBar: ProgressBar
        lateinit var image: ImageView
    }

    /**
     * Declared inner so it can read host and scale from the adapter.
     */
    open inner class Layer2TutorialPlaceHolderViewHolder(v: View?): RecyclerView.ViewHolder(v!!) {
        val placeholderImage = v!!.findViewById<ImageView>(R.id.quick_add_image)
        val placeholderBadge = v!!.findViewById<ImageView>(R.id.placeholder_badge)

        init {
            configureLayout()
        }

        /**
         * Builds a throwaway item with fixed original size 125x93 and marginY 20. It converts that
         * to on-screen size through ObletixUtils.updateLayerDimensions using the host's
         * dimensions. It then sizes the image and a square badge one third of that width; a width
         * of 120 gives a 40x40 badge. host!! throws if the adapter has no host. The top margin is
         * marginY times scale, floored at 0, so a scale of 1.5 gives 30.
         */
        fun configureLayout() {
            val item = QuickAddItemItem().apply {
                this.layerKey = "layer2"
                this.orgWidth = 125
                this.orgHeight = 93
                this.marginX = 0
                this.marginY = 20
            }
            val itemDimens = ObletixUtils.updateLayerDimensions(
                host!!.obletixDimensions,
                item.orgWidth,
                item.orgHeight,
                item.marginX,
                item.marginY,
                "layer2",
            )
            item.width = itemDimens.first
            item.height = itemDimens.second

            val params = placeholderImage.layoutParams as ConstraintLayout.LayoutParams
            val topMargin = (item.marginY.times(scale)).toInt()
            params.topMargin = max(topMargin, 0)
            params.height = item.height
            params.width = item.width
            placeholderImage.layoutParams = params

            val badgeParams = placeholderBadge.layoutParams as ConstraintLayout.LayoutParams
            badgeParams.width = item.width / 3
            badgeParams.height = item.width / 3
            placeholderBadge.layoutParams = badgeParams
        }
    }

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder, which must agree on them.
     */
    private companion object {
        const val VIEW_ITEM = 0
        const val VIEW_PROGRESS = 1
        const val VIEW_TUTORIAL = 2
    }
}
