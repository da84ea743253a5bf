package com.fensalix.app.posting

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fensalix.app.lorlelio.CollectionsFragment
import com.fensalix.app.pojos.OutfitCollection

class CollectionResultCallback(
    val activity: OutfitPostingActivity
) : ActivityResultCallback<ActivityResult> {

    /**
     * Cancelled or any other result codes are ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        // check if the result from intent was ok
        if (result.resultCode == Activity.RESULT_OK) {
            // and if the child fragments list is not empty
            activity.supportFragmentManager.fragments
                .ifEmpty {
                    // Crashes if the activity holds no fragment when a successful result arrives.
                    throw IllegalArgumentException(
                        "This activity should initialize a fragment"
                    )
                }
                .last() // we want to get the top-most one
                // pass the new collection to the fragment
                .also {
                    /*
                     * we check if the result from intent
                     * was of type [OutfitCollection]
                     */
                    val parcelable: OutfitCollection? = result.data?.extras?.let { extras ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            extras.getParcelable("EXTRA_COLLECTION", OutfitCollection::class.java)
                        } else {
                            // Below API 33 the untyped getter is used, and a value that is not an
                            // OutfitCollection becomes null through the safe cast.
                            @Suppress("DEPRECATION")
                            extras.getParcelable<Parcelable>("EXTRA_COLLECTION") as? OutfitCollection
                        }
                    }
                    // Only a top-most CollectionsFragment receives the collection; any other
                    // fragment, or a missing or mistyped extra, is ignored.
                    when (it) {
                        is CollectionsFragment -> {
                            // if the result was of expected type, then
                            parcelable?.let { collection ->
                                // hand over the collection to view model
                                it.outfitCollectionViewModel.addNewCollection(collection)
                            }
                        }
                        else -> {}
                    }
                }
        }
    }
}
