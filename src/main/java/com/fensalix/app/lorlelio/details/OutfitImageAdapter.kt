/*
 * Shows outfits in a RecyclerView, one image per row, with list changes worked out by the DiffUtil
 * callback passed in. Each row inflates view_outfit_item and keeps its ImageView in a ViewHolder.
 * On bind, Glide loads the outfit's description, or its name when description is null, into that
 * view.
 */
package com.fensalix.app.lorlelio.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.pojos.FeedItemOutfit

class OutfitImageAdapter(diffCallback: DiffUtil.ItemCallback<FeedItemOutfit>) :
    ListAdapter<FeedItemOutfit, OutfitImageAdapter.ViewHolder>(diffCallback) {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so binding never searches the view tree again.
         */
        val imageView: ImageView = view.findViewById(R.id.image_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_outfit_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Glide gets the application context, so the load follows the application's lifecycle
        // rather than this screen's.
        Glide.with(holder.itemView.context.applicationContext)
            .load(item.description ?: item.name)
            .into(holder.imageView)
    }
}
