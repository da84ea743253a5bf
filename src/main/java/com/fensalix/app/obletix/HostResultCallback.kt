/*
 * Routes activity results and stream values to a host screen, and kind chooses which one. For kind
 * 0, a new OutfitCollection returned as EXTRA_COLLECTION is added to the activity-scoped
 * CollectionsViewModel when the top fragment is a CollectionsFragment. For any other kind, a
 * PickOutfitToEditResult either finishes the activity with RESULT_OK or shows the picked outfit on
 * the host fragment's canvas. As a Consumer, it passes each emitted value to the target's save
 * handler.
 */
package com.fensalix.app.obletix

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fensalix.app.obletix.canvas.models.OutfitType
import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.Resource
import com.fensalix.app.lorlelio.CollectionsFragment
import com.fensalix.app.lorlelio.CollectionsViewModel
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.lorlelio.PickOutfitToEditResult
import com.fensalix.app.pojos.OutfitCollection
import io.reactivex.functions.Consumer

/**
 * kind 0 expects a ObletixHostActivity as target, and any other kind a
 * PlaceholderObletixFragment. As a Consumer, the target must be a SaveItemResultHandler. A
 * mismatched target throws ClassCastException.
 */
class HostResultCallback(val kind: Int, val target: Any?) : ActivityResultCallback<Any?>, Consumer<Any?> {

    /**
     * The cast checks only that the value is a Resource. Its type argument is erased, so a wrong
     * payload type fails later, inside the handler.
     */
    override fun accept(obj: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as SaveItemResultHandler).invoke(obj as Resource<QuickAddItemItem?>)
    }

    override fun onActivityResult(obj: Any?) {
        when (kind) {
            0 -> {
                val obletixHostActivity = target as ObletixHostActivity
                val activityResult = obj as ActivityResult
                // Cancelled and other results are ignored.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val fragments = obletixHostActivity.supportFragmentManager.fragments
                    // The activity must already hold at least one fragment; otherwise an OK result
                    // throws.
                    if (fragments.isEmpty()) {
                        throw IllegalArgumentException("This activity should initialize a fragment")
                    }
                    // The last fragment in the manager's list is taken as the one on screen.
                    val fragment = fragments.last()
                    var outfitCollection: OutfitCollection? = null
                    val intent = activityResult.data
                    if (intent != null) {
                        val extras = intent.extras
                        if (extras != null) {
                            // On API 33 and above the type-checked overload is used. Older
                            // versions cast with as?, so a value of another type becomes null
                            // instead of throwing.
                            outfitCollection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                extras.getParcelable("EXTRA_COLLECTION", OutfitCollection::class.java)
                            } else {
                                extras.getParcelable<Parcelable>("EXTRA_COLLECTION") as? OutfitCollection
                            }
                        }
                    }
                    if (fragment is CollectionsFragment && outfitCollection != null) {
                        // The fragment's view model is the activity-scoped one.
                        ViewModelProvider(obletixHostActivity)[CollectionsViewModel::class.java].addNewCollection(outfitCollection)
                    }
                }
            }
            else -> {
                val placeholderObletixFragment = target as PlaceholderObletixFragment
                val activityResult = obj as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    if (intent != null) {
                        // The same version split applies here: a wrong or missing extra gives
                        // null, and the result is ignored.
                        val pickOutfitToEditResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra("extra_result_outfit_to_edit", PickOutfitToEditResult::class.java)
                        } else {
                            intent.getParcelableExtra<Parcelable>("extra_result_outfit_to_edit") as? PickOutfitToEditResult
                        }
                        if (pickOutfitToEditResult != null) {
                            when (pickOutfitToEditResult) {
                                PickOutfitToEditResult.PostedDirectly -> {
                                    // The same RESULT_OK is passed on to the activity's own caller
                                    // before it closes.
                                    placeholderObletixFragment.requireActivity().setResult(Activity.RESULT_OK)
                                    placeholderObletixFragment.requireActivity().finish()
                                }
                                is PickOutfitToEditResult.Picked -> {
                                    val findHostFragment = placeholderObletixFragment.findHostFragment()
                                    // If no host fragment is found, the picked outfit is dropped.
                                    if (findHostFragment != null) {
                                        // Both calls receive this same CollectionOutfit, built
                                        // from the picked combination id.
                                        val collectionOutfit = OutfitType.CollectionOutfit(pickOutfitToEditResult.publicCombinationId, true)
                                        findHostFragment.applyOutfitType(collectionOutfit)
                                        findHostFragment.showCanvasFor(collectionOutfit)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
