/*
 * Routes results from activities launched by CollectionsActivity, using a type code fixed at
 * construction. Types 1 and 2 read an OutfitCollection from the "EXTRA_COLLECTION" extra and give
 * it to the current fragment: type 1 adds it to the list, and type 2 refreshes a collection
 * header. Type 0 passes the result back to the activity's caller and finishes. Any other type
 * forwards the collection to the open item collections dialog. Every branch ignores a result code
 * other than RESULT_OK.
 */
package com.fensalix.app.lorlelio

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.fensalix.app.pojos.OutfitCollection

class CollectionResultCallback(val activity: CollectionsActivity, val type: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            1 -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    val currentFragment = activity.getCurrentFragment()
                    val newlyAddedCollection =
                        result.data?.extras?.getParcelable<OutfitCollection>("EXTRA_COLLECTION")
                    // Nothing happens when the extra is missing or the visible fragment is not the
                    // collections list, for example after the user navigated elsewhere.
                    if (currentFragment is CollectionsFragment && newlyAddedCollection != null) {
                        val viewModel = currentFragment.outfitCollectionViewModel
                        viewModel.addNewCollection(newlyAddedCollection)
                    }

                }
            }
            2 -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    val currentFragment = activity.getCurrentFragment()
                    val newlyAddedCollection =
                        result.data?.extras?.getParcelable<OutfitCollection>("EXTRA_COLLECTION")
                    // Here the header is refreshed only if the outfit list fragment is still
                    // current, so an edited collection is never pushed into the plain collections
                    // list.
                    if (currentFragment is CollectionOutfitListFragment && newlyAddedCollection != null) {
                        currentFragment.showCollectionHeader(newlyAddedCollection)
                    }

                }
            }
            0-> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    // The unchanged result intent is forwarded, so whoever started
                    // CollectionsActivity receives the same data.
                    activity.setResult(AppCompatActivity.RESULT_OK, result.data)
                    activity.finish()
                }
            }
            else -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    val newlyAddedCollection =
                        result.data?.extras?.getParcelable<OutfitCollection>("EXTRA_COLLECTION")
                    // The safe call makes this a no-op when no item collections dialog is open.
                    if (newlyAddedCollection != null) activity.itemCollectionsDialog?.forwardCollection(
                        newlyAddedCollection
                    )
                }
            }
        }

    }

}
