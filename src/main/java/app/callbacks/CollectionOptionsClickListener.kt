/*
 * Handles taps on the buttons of the collection options bottom sheet, with the action picked by
 * destination. Destination 0 reports the fragment's collection id through its callback. Any other
 * value builds a yes/no alert whose yes button deletes the collection through
 * DeleteCollectionDialogListener. Every path closes the bottom sheet afterwards.
 */
package app.callbacks

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fensalix.app.R
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class CollectionOptionsClickListener(
    private val fragment: ItemCollectionsListFragment,
    private val dialog: BottomSheetDialog,
    private val destination: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (destination) {
            0 -> {
                fragment.callback.onCollectionSelected(fragment.collectionId)
                dialog.dismiss()
            }
            else -> {
                // The alert is built on the fragment's context, not the sheet's, so dismissing the
                // sheet on the last line leaves the alert on screen.
                val alertDialog = AlertDialog.Builder(fragment.requireContext()).apply {
                    f(R.string.modal_delete_collection_title)
                    b(R.string.modal_delete_collection_message)
                    // Destination 0 makes the delete listener cast the fragment to
                    // ItemCollectionsListFragment and delete an item collection.
                    d(R.string.modal_option_yes, DeleteCollectionDialogListener(fragment, 0))
                    c(R.string.modal_option_no, DialogButtonListener(0))
                }.a()
                alertDialog.setOnShowListener(DialogShowListener(alertDialog, fragment))
                alertDialog.show()
                dialog.dismiss()
            }
        }

    }

}
