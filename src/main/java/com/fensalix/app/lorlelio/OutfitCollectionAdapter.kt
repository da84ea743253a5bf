/*
 * Shows a collection's outfits as a list of images. Submitted lists are diffed with
 * FeedItemOutfit.DIFF_CALLBACK, and each row loads its outfit's image URL through Glide. A tap on
 * a row goes to ActionClickListener2 with the row's holder, the fragment and the item.
 */
package com.fensalix.app.lorlelio

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.activities.ActionClickListener2
import com.fensalix.app.databinding.CollectionOutfitItemBinding
import com.fensalix.app.pojos.FeedItemOutfit

class OutfitCollectionAdapter(
    val fragment: CollectionOutfitListFragment
) : ListAdapter<FeedItemOutfit, OutfitCollectionAdapter.ViewHolder>(FeedItemOutfit.DIFF_CALLBACK) {

    interface Callback {
        fun onOutfitImageReady(bitmap: Bitmap, imagePath: String)
    }

    class ViewHolder(val binding: CollectionOutfitItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        val itemView = holder.itemView
        /**
         * Glide is bound to the application context, so the request follows the application's
         * lifecycle rather than the fragment's.
         */
        Glide.with(itemView.context.applicationContext).load(item.imageUrl).into(holder.binding.outfitImage)

        itemView.setOnClickListener(ActionClickListener2(holder, fragment, item, 10))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = CollectionOutfitItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
