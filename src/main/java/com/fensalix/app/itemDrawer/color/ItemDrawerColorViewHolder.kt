/*
 * Holds the views for one colour cell: a stadium-bordered card whose stroke shows the selection
 * state, and the swatch image. The adapter sets item on every bind. Clicks anywhere on the cell go
 * to a CreateClickListener built with 21 and this holder.
 */
package com.fensalix.app.itemDrawer.color

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.challenges.create.CreateClickListener
import com.fensalix.app.itemDrawer.StadiumBorderMaterialCard

class ItemDrawerColorViewHolder(
    view: View,
    val adapter: ItemDrawerColorsAdapter
) : RecyclerView.ViewHolder(view) {
    val card = itemView.findViewById<StadiumBorderMaterialCard>(R.id.card)
    val swatch = itemView.findViewById<ImageView>(R.id.swatch)
    var item: ColorItem? = null

    init {
        view.setOnClickListener(
            CreateClickListener(
                21,
                this
            )
        )
    }

    interface Callback {
    }
}
