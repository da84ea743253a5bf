/*
 * Holds a row with a post-outfit button and forwards each tap to its Callback. The create method
 * inflates the layout without attaching it and leaves attaching to the RecyclerView.
 */
package com.fensalix.app.groups.groupDetails.feed

import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.google.android.material.button.MaterialButton

class GroupPostOutfitViewHolder(
    view: View,
    val callback: Callback
) : RecyclerView.ViewHolder(view) {

    /**
     * The listener is set once here rather than on each bind, because the callback stays the same
     * for the holder's whole life.
     */
    init {
        itemView.findViewById<MaterialButton>(R.id.btn_post_outfit)
            .setOnClickListener {
                callback.onOutfitActionClicked()
            }
    }

    interface Callback {
        fun onOutfitActionClicked()
    }

    companion object {
        fun create(parent: ViewGroup, callback: Callback): GroupPostOutfitViewHolder =
            GroupPostOutfitViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_group_post_outfit, parent, false), callback)
    }
}
