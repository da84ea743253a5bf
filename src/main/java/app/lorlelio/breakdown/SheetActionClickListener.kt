/*
 * Carries out a bottom-sheet action, picked by fromViewId, on the outfit shown first in the
 * breakdown fragment's outfits recycler view. Each branch looks up the current outfit through the
 * view model by that position. It then opens the copy dialog, copies an id to the clipboard, loads
 * a screenshot for posting, or opens ObletixHostActivity. Apart from code 0, the sheet is
 * dismissed only after an outfit was found, so it stays open when the position has none.
 */
package app.lorlelio.breakdown

import android.content.Intent
import android.view.View
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.lorlelio.CopyOutfitBottomSheetDialog
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownFragment
import com.fensalix.app.lorlelio.details.getFirstVisibleItemPosition
import com.fensalix.app.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetActionClickListener(
    private val fragment: CollectionOutfitBreakdownFragment,
    private val dialog: BottomSheetDialog,
    private val fromViewId: Int
) : View.OnClickListener {

    /**
     * Builds code 0, which dismisses the sheet before opening the copy dialog.
     */
    constructor(dialog: BottomSheetDialog, fragment: CollectionOutfitBreakdownFragment) : this(fragment, dialog, 0)

    override fun onClick(v: View?) {
        when (fromViewId) {
            0 -> {
                dialog.dismiss()
                val currentItemPosition = fragment.binding!!.outfitsRecyclerView.getFirstVisibleItemPosition()
                val currentOutfit = fragment.viewModel.getCurrentOutfit(currentItemPosition)
                currentOutfit?.let {
                    val outfitId = it.outfitId
                    val collectionId = fragment.collectionId
                    // The copy dialog is shown in the fragment's child fragment manager under a
                    // fixed tag, with the outfit id and the fragment's collection id.
                    CopyOutfitBottomSheetDialog
                        .newInstance(outfitId, collectionId)
                        .show(fragment.childFragmentManager, "CopyOutfitBottomSheetDialog")
                }
            }

            1 -> {
                val currentItemPosition = fragment.binding!!.outfitsRecyclerView.getFirstVisibleItemPosition()
                val currentOutfit = fragment.viewModel.getCurrentOutfit(currentItemPosition)
                currentOutfit?.let {
                    // The variant id is preferred, and the outfit id is copied when id is null.
                    val variantId = it.id ?: it.outfitId
                    Utils.copyToClipboard(fragment.requireContext(), variantId)
                    dialog.dismiss()
                }
            }

            2 -> {
                val currentItemPosition = fragment.binding!!.outfitsRecyclerView.getFirstVisibleItemPosition()
                val currentOutfit = fragment.viewModel.getCurrentOutfit(currentItemPosition)
                currentOutfit?.let {
                    // Loading the screenshot is left to the view model, and the sheet closes right
                    // after the call is made.
                    fragment.viewModel.loadScreenshotForPost(fragment.requireContext(), it)
                    dialog.dismiss()
                }
            }

            3 -> {
                val currentItemPosition = fragment.binding!!.outfitsRecyclerView.getFirstVisibleItemPosition()
                val currentOutfit = fragment.viewModel.getCurrentOutfit(currentItemPosition)
                currentOutfit?.let {
                    val outfitId = it.outfitId
                    val intent = Intent(fragment.requireContext(), ObletixHostActivity::class.java)
                    intent.putExtra("extra_public_combination_id", outfitId)
                    // Request code 1 matches the one used for the editor opened from the options
                    // dialog.
                    fragment.startActivityForResult(intent, 1)
                    dialog.dismiss()
                }
            }

            else -> {
                val currentItemPosition = fragment.binding!!.outfitsRecyclerView.getFirstVisibleItemPosition()
                val currentOutfit = fragment.viewModel.getCurrentOutfit(currentItemPosition)
                currentOutfit?.let {
                    val outfitId = it.outfitId
                    val collectionId = fragment.collectionId
                    // Same copy dialog as code 0, but here the sheet is closed only after the
                    // dialog is shown.
                    CopyOutfitBottomSheetDialog
                        .newInstance(outfitId, collectionId)
                        .show(fragment.childFragmentManager, "CopyOutfitBottomSheetDialog")
                    dialog.dismiss()
                }
            }
        }
    }
}
