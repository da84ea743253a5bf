/*
 * Runs one of four saved-outfit options, chosen by action: 0 posts, 1 edits, 2 deletes, and any
 * other value forwards an item click to an adapter callback. The first three cast handler to the
 * options BottomSheetDialog and subject to the breakdown fragment. They track the option under the
 * challenge event or the plain event, depending on fromChallenge, and act on the outfit at the
 * first visible position of the outfits recycler view. The last branch casts handler and subject
 * to the adapter callback and the clicked item instead.
 */
package app.lorlelio.breakdown

import android.app.Activity
import android.content.Intent
import android.view.View
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.lorlelio.PickOutfitToEditResult
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownAdapter
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownFragment
import com.fensalix.app.lorlelio.details.getFirstVisibleItemPosition
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.trackSavedOutfitChallengeOptionSelected
import com.fensalix.app.utils.trackSavedOutfitOptionSelected
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * [handler] is the options dialog, or the adapter callback for the item click;
 * [subject] is the fragment, or the clicked item.
 */
class OutfitOptionClickListener(
    private val action: Int,
    private val handler: Any?,
    private val subject: Any?,
    private val fromChallenge: Boolean
) : View.OnClickListener {

    /**
     * Builds the delete action, code 2, for an options dialog.
     */
    constructor(
        fromChallenge: Boolean,
        fragment: CollectionOutfitBreakdownFragment,
        dialog: BottomSheetDialog
    ) : this(2, dialog, fragment, fromChallenge)

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val dialog = handler as BottomSheetDialog
                val fragment = subject as CollectionOutfitBreakdownFragment
                if (fromChallenge) {
                    trackSavedOutfitChallengeOptionSelected("submit")
                } else {
                    trackSavedOutfitOptionSelected("post")
                }

                dialog.dismiss()
                // The first visible position is taken as the current outfit. When the view model
                // finds no outfit for it, nothing is loaded after the dialog closes.
                val currentItemPosition = fragment.binding!!.outfitsRecyclerView.getFirstVisibleItemPosition()
                val currentOutfit = fragment.viewModel.getCurrentOutfit(currentItemPosition)
                currentOutfit?.let {
                    fragment.viewModel.loadScreenshotForPost(fragment.requireContext(), it)
                }
            }

            1 -> {
                val dialog = handler as BottomSheetDialog
                val fragment = subject as CollectionOutfitBreakdownFragment
                if (fromChallenge) {
                    trackSavedOutfitChallengeOptionSelected("edit")

                } else {
                    trackSavedOutfitOptionSelected("edit")
                }

                dialog.dismiss()
                // Only the argument value purpose_pick_for_edit hands the outfit back to the
                // caller instead of opening the editor.
                val purpose = fragment.arguments?.getString("arg_purpose")
                if (purpose != null && purpose == "purpose_pick_for_edit") {
                    val currentOutfit = fragment.viewModel.getCurrentOutfit(fragment.binding!!.outfitsRecyclerView.getFirstVisibleItemPosition())
                    currentOutfit?.let {
                        val activity = fragment.requireActivity()
                        val resultData = Intent()
                        val outfitId = it.outfitId
                        resultData.putExtra(
                            "extra_result_outfit_to_edit",
                            PickOutfitToEditResult.Picked(outfitId)
                        )
                        // The caller gets RESULT_OK with a Picked result carrying the outfit id,
                        // and then the activity finishes.
                        activity.setResult(Activity.RESULT_OK, resultData)
                        fragment.requireActivity().finish()
                    }
                    // Returns even when no outfit is found, so the editor path below never runs
                    // for this purpose.
                    return
                }

                val currentOutfit = fragment.viewModel.getCurrentOutfit(fragment.binding!!.outfitsRecyclerView.getFirstVisibleItemPosition())
                currentOutfit?.let {
                    val activity = fragment.requireActivity()
                    val resultData = Intent()
                    // The result is set before the editor starts, so the calling activity receives
                    // extra_result_collection_loaded when this one later finishes. With no current
                    // outfit, neither step happens.
                    resultData.putExtra("extra_result_collection_loaded", true)
                    activity.setResult(Activity.RESULT_OK, resultData)

                    val outfitId = it.outfitId
                    val intent = Intent(fragment.requireContext(), ObletixHostActivity::class.java)
                    intent.putExtra("extra_public_combination_id", outfitId)
                    // Request code 1 routes the editor's result back to this fragment.
                    fragment.startActivityForResult(intent, 1)
                }
            }

            2 -> {
                val fragment = subject as CollectionOutfitBreakdownFragment
                val dialog = handler as BottomSheetDialog
                if (fromChallenge) {
                    trackSavedOutfitChallengeOptionSelected("delete")
                } else {
                    trackSavedOutfitOptionSelected("delete")
                }

                // Deletion is by position, not by outfit, and the dialog closes only after the
                // call returns.
                fragment.viewModel.deleteOutfit(fragment.binding!!.outfitsRecyclerView.getFirstVisibleItemPosition())
                dialog.dismiss()
            }

            else -> {
                val callback = handler as CollectionOutfitBreakdownAdapter.Callback
                val item = subject as QuickAddItemItem
                // Item clicks are ignored when fromChallenge is true.
                if (!fromChallenge) {
                    callback.onItemClicked(item)
                }
            }
        }
    }
}
