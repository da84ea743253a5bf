/*
 * Bottom sheet that hosts an ItemCollectionsFragment for saving pendingItem into a collection. The
 * factories store origin and tracking values in arguments, and onViewCreated turns them into the
 * child's settings. pendingItem must therefore be set before the view is created if it is to reach
 * the preview. saveItemToSelectedCollection and forwardCollection hand work to that child, and
 * each dismissal is reported through Callback to the parent fragment or the hosting activity.
 */
package com.fensalix.app.itemcollections

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.fensalix.app.R
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddItemItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ItemCollectionsBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Assigned in onAttach and used by onDismiss; because it is lateinit, reading it before
     * assignment throws.
     */
    lateinit var callback: Callback

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // A parent fragment that implements Callback takes precedence over the activity, and if
        // neither implements it, attaching fails.
        if (parentFragment is Callback) {
            callback = parentFragment as Callback
        } else if (activity is Callback) {
            callback = activity as Callback
        } else {
            throw IllegalArgumentException("The activity hosting this bottom " + "dialog must implement ItemCollectionsBottomSheetDialog.Callback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_item_collections_bottom_sheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback.onCollectionsDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the origin "my_collections" selects toolbar type 5; any other origin, including
        // missing arguments, selects 3. Missing boolean arguments read as false.
        val fragment = if (arguments?.getString("arg_screen_origin") == "my_collections") {
            ItemCollectionsFragment.newInstance(
                toolbarType = 5,
                previewUrl = pendingItem?.imageSingleItemViewUrl,
                previewItem = pendingItem,
                screenOrigin = arguments?.getString("arg_screen_origin"),
                isUserStickerScreen = arguments?.getBoolean("arg_user_sticker_screen") ?: false,
                collectionsTrackingOrigin = arguments?.getString("arg_collection_tracking_origin"),
                isFromSavingOtherCollection = arguments?.getBoolean("arg_from_save_to_other") == true
            )
        } else {
            ItemCollectionsFragment.newInstance(
                toolbarType = 3,
                previewUrl = pendingItem?.imageSingleItemViewUrl,
                previewItem = pendingItem,
                screenOrigin = arguments?.getString("arg_screen_origin"),
                isUserStickerScreen = arguments?.getBoolean("arg_user_sticker_screen") ?: false,
                collectionsTrackingOrigin = arguments?.getString("arg_collection_tracking_origin"),
                isFromSavingOtherCollection = arguments?.getBoolean("arg_from_save_to_other") == true
            )
        }

        val transaction = childFragmentManager.beginTransaction()
        // No tag is set, and the child is later found as the first fragment by
        // getCurrentChildFragment.
        transaction.replace(
            R.id.container,
            fragment,
            null
        )
        transaction.addToBackStack(
            ItemCollectionsFragment::class.java.simpleName
        )
        transaction.commit()
    }

    /**
     * Returns the first child and throws when none is attached yet.
     */
    fun getCurrentChildFragment(): Fragment {
        val fragments = childFragmentManager.fragments
        if (fragments.isEmpty()) {
            throw IllegalArgumentException("This activity should initialize a fragment")
        }
        return fragments[0]
    }

    fun saveItemToSelectedCollection(collection: OutfitCollection) {
        val childFragment = getCurrentChildFragment()
        val item = pendingItem
        // Nothing is saved unless the child is an ItemCollectionsFragment and an item is pending.
        // A null collection name reaches the view model as the text "null".
        if (childFragment is ItemCollectionsFragment && item != null) {
            childFragment.itemCollectionsViewModel.saveItemToCollection(
                item,
                collection.objectId,
                "${collection.name}"
            )
        }
        // Cleared even when nothing was saved, so a repeated call does nothing until a new item is
        // set.
        pendingItem = null
    }

    fun forwardCollection(collection: OutfitCollection) {
        val childFragment = getCurrentChildFragment()
        // Child fragments of any other type ignore the collection.
        if (childFragment is ItemCollectionsFragment) {
            childFragment.addNewCollection(collection)
        }
    }

    companion object {
        fun newInstance(
            screenOrigin: String?,
            trackingCollectionDrawerOrigin: String?,
            trackingUserStickerPage: Boolean = false,
            fromSaveToOther: Boolean = false
        ): ItemCollectionsBottomSheetDialog =
            ItemCollectionsBottomSheetDialog().apply {
                arguments = bundleOf(
                    "arg_screen_origin" to screenOrigin,
                    "arg_user_sticker_screen" to trackingUserStickerPage,
                    "arg_collection_tracking_origin" to trackingCollectionDrawerOrigin,
                    "arg_from_save_to_other" to fromSaveToOther
                )
            }

        fun newInstanceForSaveToOther(
            screenOrigin: String?,
            fromSaveToOther: Boolean = false
        ): ItemCollectionsBottomSheetDialog =
            ItemCollectionsBottomSheetDialog().apply {
                // The tracking keys are left out, so onViewCreated reads a null tracking origin
                // and false for the sticker-screen flag.
                arguments = bundleOf(
                    "arg_screen_origin" to screenOrigin,
                    "arg_from_save_to_other" to fromSaveToOther
                )
            }
    }

    /**
     * Read when the child fragment is built in onViewCreated and again by
     * saveItemToSelectedCollection, which clears it.
     */
    var pendingItem: QuickAddItemItem? = null

    interface Callback {
        fun onCollectionsDismissed()
    }
}
