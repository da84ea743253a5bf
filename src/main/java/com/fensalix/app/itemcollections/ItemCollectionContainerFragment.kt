/*
 * Hosts collection navigation inside its own child fragment manager, always in R.id.container with
 * slide animations and back-stack entries. On first view creation it shows an
 * ItemCollectionsFragment. showItemCollectionsList then swaps in an ItemCollectionsListFragment
 * for one collection, and popListFragment goes back only while that list is on top.
 * pendingBackNavigation lets a caller ask for that pop to happen at the next onResume.
 */
package com.fensalix.app.itemcollections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fensalix.app.R
import com.fensalix.app.pojos.OutfitCollection

class ItemCollectionContainerFragment : Fragment() {
    /**
     * Returns the first child fragment and throws while none is attached, so it must not be read
     * before the initial transaction has run.
     */
    val currentChildFragment: Fragment
        get() {
            val fragments = childFragmentManager.fragments
            if (fragments.isEmpty()) {
                throw IllegalArgumentException("This fragment should initialize a child fragment")
            }
            return fragments[0]
        }

    var pendingBackNavigation: Boolean = false

    fun showItemCollectionsList(collection: OutfitCollection) {
        // A collection with no objectId cannot be listed, so the call returns without navigating.
        val objectId = collection.objectId ?: run {
            return
        }

        val targetFragment =
            ItemCollectionsListFragment.newInstance(objectId, null, false)
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_right,
            R.anim.slide_out_left,
            R.anim.slide_left,
            R.anim.slide_out_right
        )
        transaction.replace(
            R.id.container,
            targetFragment,
            ItemCollectionsListFragment::class.java.simpleName
        )
        transaction.addToBackStack(ItemCollectionsListFragment::class.java.simpleName)
        transaction.commit()
    }

    fun popListFragment(): Boolean {
        val currentChildFragment = currentChildFragment
        return if (currentChildFragment is ItemCollectionsListFragment) {
            // popBackStack is asynchronous, so true means the pop was queued, not that it has
            // finished.
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_item_collections_container, container, false)
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared after use, so a requested pop happens only once.
        if (pendingBackNavigation) {
            popListFragment()
            pendingBackNavigation = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the fragment manager restores the children itself, and adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) {
            return
        }

        val fragment = ItemCollectionsFragment.newInstance(
            toolbarType = 2,
            previewUrl = null,
            previewItem = null,
            screenOrigin = null,
            isUserStickerScreen = false,
            collectionsTrackingOrigin = "sticker_collections_drawer",
            isFromSavingOtherCollection = false
        )

        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_right,
            R.anim.slide_out_left,
            R.anim.slide_left,
            R.anim.slide_out_right
        )

        transaction.replace(
            R.id.container,
            fragment,
            ItemCollectionsFragment::class.java.simpleName
        )
        transaction.addToBackStack(ItemCollectionsListFragment::class.java.simpleName)
        transaction.commit()
    }
}
