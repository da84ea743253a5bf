/*
 * Lists outfit collections as colored tiles, each showing its name and item count, a check when
 * its id is in selectedIds, and an arrow when it is the selected object while selection is
 * enabled. Callers set the data through setCollections, which redraws every row, and a tap on a
 * row passes its collection to the Callback. The compact flag is fixed per adapter and handed to
 * each holder, and for those holders binding strips horizontal margins and hides the footer.
 */
package com.fensalix.app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.pojos.OutfitCollection
import com.facebook.shimmer.ShimmerFrameLayout

class CollectionsAdapter(private val callback: Callback, val compactLayout: Boolean)
    : RecyclerView.Adapter<CollectionsAdapter.OutfitCollectionItemViewHolder>() {

    inner class OutfitCollectionItemViewHolder constructor(view: View, val compact: Boolean)
        : RecyclerView.ViewHolder(view) {
        val checkIcon: ImageView = view.findViewById(R.id.imageview_check)
        val nameText: TextView = view.findViewById(R.id.textview_collection_name)
        val colorNameText: TextView = view.findViewById(R.id.textview_color_collection_name)
        val container: ConstraintLayout = view.findViewById(R.id.outfit_collection_container)
        val shimmer: ShimmerFrameLayout = view.findViewById(R.id.shimmer_loading)
        val countText: TextView = view.findViewById(R.id.textview_count)
        val selectedIndicator: View = view.findViewById(R.id.view_selected_arrow)
        val footer: LinearLayout = view.findViewById(R.id.linearlayout_footer)
    }

    interface Callback {
        fun onCollectionClicked(collection: OutfitCollection)
    }

    /**
     * selectedIds drives the check icons, while selectedObjectId marks one row with the arrow only
     * when selectionEnabled is true; assigning these fields directly does not redraw any row.
     */
    var collections: ArrayList<OutfitCollection> = ArrayList()
    var selectedIds: List<String> = emptyList()
    var highlightFirst: Boolean = false
    var selectedObjectId: String? = null
    var selectionEnabled: Boolean = false

    fun setCollections(
        collections: ArrayList<OutfitCollection>,
        selectedIds: List<String>,
        highlightFirst: Boolean
    ) {
        this.collections = collections
        this.selectedIds = selectedIds
        this.highlightFirst = highlightFirst
        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutfitCollectionItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_closet_outfit_collection, parent, false)
        return OutfitCollectionItemViewHolder(view, compact = compactLayout)
    }

    override fun onBindViewHolder(holder: OutfitCollectionItemViewHolder, position: Int) {
        val collection = collections[position]
        // A collection with no objectId is never shown as selected.
        val isSelected = collection.objectId?.let { selectedIds.contains(it) } == true
        val isHighlighted = highlightFirst && position == 0

        val container = holder.container
        val nameText = holder.nameText
        val colorNameText = holder.colorNameText

        // Set again on each bind, so a recycled holder reports the collection now at this
        // position.
        holder.itemView.setOnClickListener {
            callback.onCollectionClicked(collection)
        }
        holder.checkIcon.isVisible = isSelected
        nameText.text = collection.name
        colorNameText.text = collection.name
        // mutate gives this view its own drawable state, so tinting it does not recolor other
        // tiles that share the background; color must be a string Color.parseColor accepts, such
        // as #RRGGBB, or it throws.
        val bg = container.background.mutate()
        bg.setTint(Color.parseColor(collection.color))
        val colorNameBg = colorNameText.background.mutate()
        colorNameBg.setTint(Color.parseColor(collection.color))
        // With highlightFirst, only position 0 shows the shimmer in place of its plain name.
        holder.shimmer.isVisible = isHighlighted
        nameText.isVisible = !isHighlighted
        // A missing count shows as 0.
        holder.countText.text = (collection.count ?: 0).toString()
        holder.selectedIndicator.isVisible = selectionEnabled && selectedObjectId == collection.objectId

        // No else branch restores the margins or footer because every holder created by one
        // adapter has the same compact value, so a holder never switches modes.
        if (holder.compact) {
            val nameParams = colorNameText.layoutParams
            if (nameParams is FrameLayout.LayoutParams) {
                nameParams.marginStart = 0
                nameParams.marginEnd = 0
                // Both the start/end and the left/right margins are cleared, since either pair can
                // supply the horizontal margin.
                nameParams.leftMargin = 0
                nameParams.rightMargin = 0
                // Reassigning layoutParams requests a new layout with the changed margins.
                colorNameText.layoutParams = nameParams
            }

            val containerParams = container.layoutParams
            if (containerParams is FrameLayout.LayoutParams) {
                containerParams.marginStart = 0
                containerParams.marginEnd = 0
                containerParams.leftMargin = 0
                containerParams.rightMargin = 0
                container.layoutParams = containerParams
            }

            holder.footer.isVisible = false
        }
    }

    override fun getItemCount(): Int = collections.size
}
