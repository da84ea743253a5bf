/*
 * Click handlers for an outfit's option sheet. One opens CopyOutfitBottomSheetDialog for the
 * outfit and the fragment's collection, and the other asks the fragment's callback to open the
 * outfit's breakdown. Both then dismiss the sheet they were attached to.
 */
package com.fensalix.app.lorlelio

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class OutfitOptionsClickListener(val fragment: CollectionOutfitListFragment,
                                 val outfitId: String,
                                 val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Shown on childFragmentManager, so the copy sheet is owned by the collection fragment.
        CopyOutfitBottomSheetDialog
            .newInstance(outfitId, fragment.collectionId)
            .show(fragment.childFragmentManager, "CopyOutfitBottomSheetDialog")
        dialog.dismiss()
    }
}



class OutfitCollectionClickListener(val fragment: CollectionOutfitListFragment,
                                    val outfitId: String,
                                    val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.callback.openOutfitBreakdown(fragment.collectionId, outfitId)
        dialog.dismiss()
    }
}
