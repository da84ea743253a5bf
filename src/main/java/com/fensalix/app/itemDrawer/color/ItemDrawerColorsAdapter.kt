/*
 * Shows the colour swatches in a RecyclerView and marks the selected ones. colors holds the
 * entries to display and colorIds the ids of the selected colours. setSelectedColors replaces the
 * selection and rebinds every row. Each bind draws the swatch from its icon URL, or from a
 * background tinted with the hex value, or leaves it empty, then picks the card's border colour
 * from the selection state and the swatch colour.
 */
package com.fensalix.app.itemDrawer.color

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R

class ItemDrawerColorsAdapter(val callback: Callback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemDrawerColorViewHolder.Callback {
    var colors = emptyList<ColorItem>()
    /**
     * Selection is tracked by id, so a selected colour stays marked even if colors is replaced
     * with new ColorItem instances.
     */
    var colorIds = ArrayList<String>()

    fun setSelectedColors(colors: List<ColorItem>) {
        colorIds = colors.map { it.id }.toCollection(arrayListOf())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemDrawerColorViewHolder) {
            val item = colors[position]
            val isSelected = colorIds.contains(colors[position].id)
            val swatch = holder.swatch
            val parent = holder.itemView
            val iconUrl = item.iconUrl
            holder.item = item
            // hex is expected without a leading '#'. For example, "FF0000" parses as #FF0000.
            // Color.parseColor throws IllegalArgumentException on a malformed value.
            val colorValue = item.hex?.let { Color.parseColor("#$it") }
            // Clearing the earlier Glide request for this recycled view stops an image that loads
            // late from covering the new colour.
            Glide.with(parent.context).clear(swatch)
            if (iconUrl != null) {
                Glide.with(parent.context).load(iconUrl).into(swatch)
            } else if (colorValue != null) {
                // mutate gives this swatch its own drawable state, so the tint does not spread to
                // other users of card_background.
                parent.context.getDrawable(R.drawable.card_background)?.mutate()?.let {
                    it.setTint(colorValue)
                    swatch.setImageDrawable(it)
                }
            } else {
                swatch.setImageDrawable(null)
            }

            // Selected swatches get a black border (the active stroke on black ones);
            // plain white swatches get a visible border so they stand out
            val strokeColor = when {
                // Example: a selected red swatch gets a black border. A selected black swatch gets
                // stroke_active. An unselected FFFFFF swatch with no icon gets the default picker
                // border. Every other swatch gets white.
                isSelected && colorValue != Color.BLACK -> Color.BLACK
                isSelected -> parent.context.getColor(R.color.stroke_active)
                colorValue == Color.WHITE && iconUrl == null -> {
                    parent.context.getColor(R.color.color_picker_default_border)
                }

                else -> Color.WHITE
            }

            holder.card.setStrokeColor(strokeColor)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(group.context).inflate(
            R.layout.item_drawer_color_item,
            group,
            false
        )
        return ItemDrawerColorViewHolder(
            inflate,
            this
        )
    }

    interface Callback {
        fun onColorsSelected(colorIds: java.util.ArrayList<String>)
    }
}
