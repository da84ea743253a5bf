/*
 * Holds the image, title and close button views of an item drawer header row, wiring the close
 * button to the click listener passed in by the caller.
 */
package com.fensalix.app.itemDrawer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R

class InfoGraphicViewHolder(view: View, clickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {
    val rootView: View = view
    val imageView: ImageView
    val textView: TextView

    init {
        val closeButton: ImageView = rootView.findViewById(R.id.item_drawer_header_item_close_button)
        imageView = rootView.findViewById(R.id.item_drawer_header_item_image_view)
        textView = rootView.findViewById(R.id.item_drawer_header_item_title_text_view)
        // With a null listener the close button gets no click handler.
        closeButton.setOnClickListener(clickListener)
    }
}
