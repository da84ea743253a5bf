/*
 * Maps each button on the collections screens to an action through a type code. Codes 0 and 4 open
 * the outfit collection tooltip screen. Codes 1 and 3, and any unknown code, ask the fragment's
 * callback to add a collection. Code 2 finishes the host activity. The label given to the tracking
 * call ("save_outfit", "outfit_collections" or "post_view") is what tells otherwise identical
 * actions apart.
 */
package com.fensalix.app.lorlelio

import android.content.Intent
import android.view.View
import com.fensalix.app.activities.OutfitCollectionToolTipActivity
import com.fensalix.app.utils.trackCreateNewCollectionTapped
import com.fensalix.app.utils.trackOutfitCollectionTooltipTapped

class CollectionsClickListener(val fragment: CollectionsFragment, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                trackOutfitCollectionTooltipTapped("save_outfit")
                // The activity serves as both the Intent context and the starter, so the fragment
                // must be attached when this runs.
                fragment.requireActivity().also {
                    it.startActivity(
                        Intent(
                            it,
                            OutfitCollectionToolTipActivity::class.java
                        )
                    )
                }
            }
            1 -> {
                fragment.callback.onAddCollectionRequested()
                trackCreateNewCollectionTapped("save_outfit")
            }
            2 -> {
                // Closes the whole host activity, not only this fragment.
                fragment.requireActivity().finish()
            }
            3-> {
                fragment.callback.onAddCollectionRequested()
                trackCreateNewCollectionTapped("outfit_collections")
            }
            4 -> {
                trackOutfitCollectionTooltipTapped("post_view")
                fragment.requireActivity().also {
                    it.startActivity(
                        Intent(
                            it,
                            OutfitCollectionToolTipActivity::class.java
                        )
                    )
                }
            }
            else -> {
                // Unknown codes fall here and behave as an add request labelled "post_view".
                trackCreateNewCollectionTapped("post_view")
                fragment.callback.onAddCollectionRequested()
            }
        }

    }
}
