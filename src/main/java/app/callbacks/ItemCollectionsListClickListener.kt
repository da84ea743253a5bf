/*
 * For destination 0 this presses back. Any other value builds a bottom sheet of collection
 * options, inflated from a layout, and shows it. Its edit and delete buttons both get a
 * CollectionOptionsClickListener holding this same sheet, so either one can dismiss it. The done
 * button gets a DismissClickListener.
 */
package app.callbacks

import android.view.View
import android.widget.Button
import com.fensalix.app.R
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class ItemCollectionsListClickListener(
    private val fragment: ItemCollectionsListFragment,
    private val destination: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (destination) {
            0 -> fragment.activity?.onBackPressed()
            else -> {
                // A new sheet is created on every tap, and this listener keeps no reference to it
                // after it is shown.
                val collectionDialog = BottomSheetDialog(fragment.requireActivity())
                // A null parent is passed because the sheet becomes the view's parent through
                // setContentView.
                val collectionView = fragment.requireActivity()
                        .layoutInflater.inflate(R.layout.bottom_sheet_collection_options, null)

                val btnEdit: Button = collectionView.findViewById(R.id.btn_edit)
                val btnDelete: Button = collectionView.findViewById(R.id.btn_delete)
                val btnSubmit: Button = collectionView.findViewById(R.id.btn_done)

                // Destination 0 reports the collection selection, and 1 opens the delete
                // confirmation alert.
                btnEdit.setOnClickListener(CollectionOptionsClickListener(fragment, collectionDialog, 0))
                btnDelete.setOnClickListener(CollectionOptionsClickListener(fragment, collectionDialog, 1))
                btnSubmit.setOnClickListener(DismissClickListener(collectionDialog, 1))

                collectionDialog.setContentView(collectionView)
                collectionDialog.show()
            }
        }
    }

}
