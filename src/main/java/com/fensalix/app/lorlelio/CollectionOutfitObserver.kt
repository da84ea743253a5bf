/*
 * Two LiveData observers keep CollectionOutfitListFragment's views in step with
 * CollectionsViewModel. CollectionOutfitObserver switches between the progress, empty and list
 * views and submits loaded outfits to the fragment's adapter. CollectionsObserver paints the
 * header and status bar from the loaded collection and leaves the screen once it is deleted.
 */
package com.fensalix.app.lorlelio

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import com.fensalix.app.R

class CollectionOutfitObserver(
    val fragment: CollectionOutfitListFragment
) : Observer<CollectionsViewModel.OutfitsState> {
    override fun onChanged(outfitsState: CollectionsViewModel.OutfitsState) {
        when (outfitsState) {
            is CollectionsViewModel.OutfitsState.Loading -> {
                fragment.loadingProgress.visibility = View.VISIBLE
                fragment.emptyView.visibility = View.GONE
                // During a reload the old list stays on screen only when the state asks for it.
                fragment.outfitsRecyclerView.visibility =
                    if (outfitsState.showCurrentOutfits) View.VISIBLE else View.GONE
            }
            is CollectionsViewModel.OutfitsState.Loaded -> {
                // Ignore results that belong to another collection
                if (outfitsState.collectionId == fragment.collectionId) {
                    val outfits = outfitsState.items
                    fragment.outfitAdapter.submitList(outfits)
                    fragment.outfitsRecyclerView.visibility = if (outfits.isEmpty()) View.GONE else View.VISIBLE
                    fragment.emptyView.visibility = if (outfits.isEmpty()) View.VISIBLE else View.GONE
                    // INVISIBLE rather than GONE, so the spinner keeps its space in the layout.
                    fragment.loadingProgress.visibility = View.INVISIBLE
                }
            }
        }
    }
}

class CollectionsObserver(
    val fragment: CollectionOutfitListFragment
) : Observer<CollectionsViewModel.CollectionState> {
    override fun onChanged(collectionState: CollectionsViewModel.CollectionState) {
        when (collectionState) {
            is CollectionsViewModel.CollectionState.Loaded -> {
                val collection = collectionState.item
                fragment.titleText.text = collection.name
                // mutate() gives this header its own drawable state, so the tint is not shared
                // with other views that use the same drawable resource.
                val background = fragment.headerLayout.background.mutate()
                // Color.parseColor throws IllegalArgumentException if the stored color string
                // cannot be parsed.
                background.setTint(Color.parseColor(collection.color))
                fragment.resources.getIntArray(R.array.collection_colors).forEach {
                    // Masking drops the alpha byte and %06X writes six uppercase hex digits, so
                    // 0xFF3A7BD5 becomes "#3A7BD5". The comparison with collection.color is exact,
                    // case included.
                    val compareString = String.format("#%06X", 0xFFFFFF and it)
                    if (collection.color == compareString) {
                        fragment.callback.setStatusBarColor2(it)
                        // Leaves onChanged at the first matching palette entry. With no match the
                        // status bar keeps its current color.
                        return
                    }
                }
            }
            is CollectionsViewModel.CollectionState.Deleted -> {
                fragment.fragmentManager?.popBackStack()
            }
        }
    }
}
