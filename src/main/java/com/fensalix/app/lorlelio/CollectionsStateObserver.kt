/*
 * Observes LiveData for the copy-outfit bottom sheet, with the type code deciding which state
 * class the value is cast to. Type 0 expects CollectionsState: it shows the loaded or in-progress
 * list, or switches the sheet to its loading layout. Other types expect OutfitCopyState and drive
 * the progress bar, a result toast and the adapter's selection. Because the observer is an
 * Observer<Any?>, it must be registered only on a stream whose values match its type code, or the
 * cast throws.
 */
package com.fensalix.app.lorlelio

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.fensalix.app.R

class CollectionsStateObserver(val dialog: CopyOutfitBottomSheetDialog, val type: Int) :
    Observer<Any?> {
    override fun onChanged(state: Any?) {
        when (type) {
            0 -> {
                when (state as CollectionsViewModel.CollectionsState) {
                    is CollectionsViewModel.CollectionsState.Adding, is CollectionsViewModel.CollectionsState.Loaded -> {
                        // Adding and Loaded both carry items. The safe cast takes Loaded's list
                        // and otherwise falls back to Adding's, so the list stays on screen while
                        // a collection is being created.
                        dialog.showFilteredCollections(
                            (state as? CollectionsViewModel.CollectionsState.Loaded)?.items
                                ?: (state as CollectionsViewModel.CollectionsState.Adding).items
                        )
                    }
                    is CollectionsViewModel.CollectionsState.Loading -> {
                        // During loading only the spinner is visible. The empty view, list and
                        // header stay hidden until the next state arrives.
                        dialog.progressBar.visibility = View.VISIBLE
                        dialog.collectionEmptyView.visibility = View.GONE
                        dialog.collectionRecyclerView.visibility = View.GONE
                        dialog.txtOutfitsHeader.visibility = View.GONE

                    }
                }
            }
            else -> {
                when (state as CollectionsViewModel.OutfitCopyState) {
                    is CollectionsViewModel.OutfitCopyState.Error -> {
                        // On failure the spinner is hidden and the selection is left as it was.
                        dialog.progressBar.visibility = View.GONE
                        Toast.makeText(
                            dialog.requireContext(),
                            dialog.getString(R.string.message_failed_to_copy_outfit),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    is CollectionsViewModel.OutfitCopyState.Loading -> {
                        dialog.progressBar.visibility = View.VISIBLE
                    }
                    is CollectionsViewModel.OutfitCopyState.Success -> {
                        dialog.progressBar.visibility = View.GONE
                        // A fresh list with the target collection id appended replaces selectedIds
                        // instead of mutating the old list. notifyDataSetChanged then redraws
                        // every row, so the collection just copied into shows as selected.
                        dialog.collectionsAdapter.selectedIds =
                            dialog.collectionsAdapter.selectedIds.toMutableList()
                                .also { it.add((state as CollectionsViewModel.OutfitCopyState.Success).collectionId) }
                        dialog.collectionsAdapter.notifyDataSetChanged()
                        Toast.makeText(
                            dialog.requireContext(),
                            dialog.getString(R.string.message_outfit_copied_success),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

    }
}
