/*
 * Deletes the collection a fragment is showing when the positive button of a confirmation dialog
 * is tapped. The fragment is cast to the list type that matches destination, and the current value
 * of that view model's live data is read. deleteCollection runs only when that value is in its
 * Loaded state. The dialog is dismissed either way.
 */
package app.callbacks

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.fensalix.app.itemcollections.CollectionState
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.lorlelio.CollectionOutfitListFragment
import com.fensalix.app.lorlelio.CollectionsViewModel

class DeleteCollectionDialogListener(
    private val fragment: Fragment,
    private val destination: Int
) : DialogInterface.OnClickListener {

    // 0 deletes an item collection, any other value an outfit collection
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (destination) {
            0 -> {
                // The cast throws ClassCastException if destination 0 is paired with a fragment of
                // another type.
                val listFragment = fragment as ItemCollectionsListFragment
                val collectionState = listFragment.model.itemCollectionLiveData.value
                // A null value or any state other than Loaded skips the delete, because only
                // Loaded carries the collection item.
                if (collectionState is CollectionState.Loaded) {
                    listFragment.model.deleteCollection(collectionState.item)
                }
                dialog?.dismiss()
            }
            else -> {
                val outfitFragment = fragment as CollectionOutfitListFragment
                val collectionsState = outfitFragment.viewModel.getOutfitCollectionLiveData().value
                // This checks the view model's own nested CollectionState, which is a different
                // type from the item collection state used in the branch above.
                if (collectionsState is CollectionsViewModel.CollectionState.Loaded) {
                    outfitFragment.viewModel.deleteCollection(collectionsState.item)
                }
                dialog?.dismiss()
            }
        }
    }
}
