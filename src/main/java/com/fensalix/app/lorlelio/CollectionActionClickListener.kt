/*
 * Handles a tap on one action in a collection's bottom sheet. Type 0 asks the fragment's callback
 * to edit the collection. Any other type opens a confirmation dialog for deleting it. Either way
 * the sheet is then dismissed.
 */
package com.fensalix.app.lorlelio

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fensalix.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.callbacks.DeleteCollectionDialogListener
import app.callbacks.DialogButtonListener

class CollectionActionClickListener(
    val fragment: CollectionOutfitListFragment,
    val dialog: BottomSheetDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The fragment's current collectionId is read at tap time, so the edit targets
                // whichever collection the list fragment is showing.
                fragment.callback.onEditCollection(fragment.collectionId)
                dialog.dismiss()

            }
            else -> {
                AlertDialog.Builder(fragment.requireContext())
                    .apply {
                        setTitle(R.string.label_delete_collection)
                        setMessage(R.string.message_delete_collection)
                        setPositiveButton(
                            R.string.action_delete,
                            DeleteCollectionDialogListener(fragment, 1)
                        )
                        setNegativeButton(R.string.action_cancel, DialogButtonListener(3))

                    }.create().show()
                // The sheet closes only after the alert is shown. The delete choice is handled by
                // DeleteCollectionDialogListener with code 1, and cancel by DialogButtonListener
                // with code 3, not here.
                dialog.dismiss()
            }
        }

    }

}
