/*
 * Handles two clicks on the outfit breakdown screen: action 0 sends the back click to the
 * fragment's callback, and any other action opens an options menu. When the fragment reports its
 * submit tips as displayed, the menu is a bottom sheet built here, and each of its three buttons
 * gets a SheetActionClickListener holding the same dialog. Otherwise the fragment's own options
 * dialog is shown, told whether its arguments carry a challenge id.
 */
package app.lorlelio.breakdown

import android.view.View
import android.widget.Button
import com.fensalix.app.R
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class OutfitBreakdownClickListener(
    private val fragment: CollectionOutfitBreakdownFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.callback.onBackClicked()
            }

            else -> {
                val showedSubmitOutfit = fragment.isSubmitTipsDisplayed
                if (showedSubmitOutfit) {
                    val dialog = BottomSheetDialog(fragment.requireContext())
                    val view = fragment.layoutInflater.inflate(R.layout.copy_outfit_bottom_sheet, null)
                    val copyOutfit = view.findViewById<Button>(R.id.action_copy_outfit)
                    val sendToFav = view.findViewById<Button>(R.id.action_send_to_your_favorites)
                    val shareOutfit = view.findViewById<Button>(R.id.action_share_outfit)
                    val contactUs = view.findViewById<Button>(R.id.action_contact_us)

                    // The codes pick the branch in SheetActionClickListener: 2 loads a screenshot
                    // for posting, 3 opens ObletixHostActivity for the outfit and 4 opens
                    // CopyOutfitBottomSheetDialog.
                    copyOutfit.setOnClickListener(SheetActionClickListener(fragment, dialog, 2))
                    sendToFav.setOnClickListener(SheetActionClickListener(fragment, dialog, 3))
                    shareOutfit.setOnClickListener(SheetActionClickListener(fragment, dialog, 4))
                    contactUs.visibility = View.GONE

                    dialog.setContentView(view)
                    dialog.show()
                } else {
                    val fromChallenge = fragment.arguments?.containsKey("arg_challenge_id") == true

                    if (fromChallenge) {
                        fragment.showOptionsDialog(true)
                    } else {
                        fragment.showOptionsDialog(false)
                    }
                }
            }
        }
    }
}
