/*
 * Shows the user's item collections: on create it adds a collections fragment, choosing a
 * collection swaps in a list fragment on the back stack, and the create/edit screen is started to
 * edit a collection (request 9) or to create one from a suggestion (request 8). When request 9
 * returns OK with a parcelable collection, that collection is passed to the first fragment in the
 * fragment manager, but only if it is an ItemCollectionsListFragment. A favourite change opens a
 * bottom sheet kept in bottomSheetDialog, which is cleared when the sheet reports dismissal, so at
 * most one sheet is opened at a time. Back closes the activity when one back stack entry remains.
 */
package com.fensalix.app.collections

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.adapters.CollectionsAdapter
import com.fensalix.app.itemcollections.ItemCollectionsBottomSheetDialog
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.EdgeToEdgeHelper

class MyItemCollectionsActivity : NotificationActivity(),
    ItemCollectionsFragment.Callback,
    ItemCollectionsListFragment.Callback,
    ItemCollectionsBottomSheetDialog.Callback,
    CollectionsAdapter.Callback {

    /**
     * Set only by onItemFavouriteChanged and reset by onCollectionsDismissed; while non-null it
     * stops a second sheet from being opened.
     */
    var bottomSheetDialog: ItemCollectionsBottomSheetDialog? = null

    override fun onAddToCollection(item: QuickAddItemItem?, collectionIds: List<String>) {}

    override fun onItemChosen(quickAddItemItem: QuickAddItemItem) {
    }

    override fun onFragmentDestroyed() {
    }

    /**
     * Request code 9 is the one onActivityResult matches to push the edited collection into the
     * list fragment.
     */
    override fun onCollectionSelected(collectionId: String) {
        startActivityForResult(
            CreateAndEditCollectionActivity.createEditIntent(this, "items", collectionId), 9
        )
    }

    override fun onCollectionChosen(collection: OutfitCollection?) {
        // A null collection or one without objectId is ignored, which is also what makes the !!
        // below hold.
        if (collection?.objectId == null) return
        val fragment = ItemCollectionsListFragment.newInstance(
            collection.objectId!!,
            null,
            true
        )
        // Replace plus a back stack entry raises the count to 2, so back pops to the collections
        // screen instead of finishing.
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.screen_entry, R.anim.screen_exit, R.anim.screen_pop_entry, R.anim.screen_pop_exit)
            replace(R.id.container, fragment, "ItemCollectionsListFragment")
            addToBackStack("ItemCollectionsListFragment")
            commit()
        }
    }

    override fun onCollectionsDismissed() {
        bottomSheetDialog = null
    }

    override fun onCreateFromSuggestion(suggestion: String?) {
        val intent = CreateAndEditCollectionActivity.createIntent(
            this,
            "collections_type_items",
            suggestion,
            "navigation_tab",
            false
        )
        // Request code 8 is not matched in onActivityResult, so its result only reaches super.
        startActivityForResult(intent, 8)
    }

    override fun onCollectionClicked(collection: OutfitCollection) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == 9) {
            val updatedCollection = data?.extras?.getParcelable<OutfitCollection>("EXTRA_COLLECTION")
            if (updatedCollection != null) {
                val fragments: List<Fragment> = supportFragmentManager.fragments
                // The manager's first fragment is read as the current screen, so an empty list
                // throws here instead of failing at the index.
                if (fragments.isEmpty()) {
                    throw IllegalArgumentException("This activity should initialize a fragment")
                }
                // Any fragment other than ItemCollectionsListFragment at index 0 is left unchanged
                // and the result is dropped.
                val currentFragment: Fragment = fragments[0]
                if (currentFragment is ItemCollectionsListFragment) {
                    currentFragment.bindCollection(updatedCollection)
                }
            }
        }
        // Runs for every request and result code, including request 8 and cancelled results.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        when (supportFragmentManager.backStackEntryCount) {
            // The root fragment is itself on the back stack, so a count of 1 means only the
            // collections screen is left; popping it would leave the container empty, so the
            // activity finishes instead.
            1 -> finish()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_item_collections)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        val fragment = ItemCollectionsFragment.newInstanceForTracking(
            6,
            "navigation_tab",
            86
        )

        supportFragmentManager.beginTransaction().apply {
            // Adding the root fragment to the back stack makes it count as one entry, which is the
            // case onBackPressed checks for.
            add(R.id.container, fragment, "ItemCollectionsFragment")
            addToBackStack("ItemCollectionsFragment")
            commit()
        }
    }

    override fun onIndexChanged(index: Int) {
    }

    override fun onItemFavouriteChanged(item: QuickAddItemItem, isFavourite: Boolean) {
        // Calls that arrive while a sheet is already open do nothing, so the open sheet keeps its
        // original pending item.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = ItemCollectionsBottomSheetDialog.newInstanceForSaveToOther(
                "my_collections",
                true
            )
            bottomSheetDialog?.pendingItem = item
            bottomSheetDialog?.show(
                supportFragmentManager,
                "ItemCollectionsBottomSheetDialog"
            )
        }
    }

    companion object
}
