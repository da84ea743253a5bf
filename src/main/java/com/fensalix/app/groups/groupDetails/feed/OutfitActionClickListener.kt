/*
 * Runs one action from an outfit's bottom-sheet menu, chosen by mode, and then dismisses the
 * sheet. Mode 0 confirms deleting the outfit, mode 1 opens a report dialog and mode 2 opens the
 * outfit's item breakdown screen. Any other mode confirms sending an exchange offer. Both dialogs
 * are shown on the fragment's child fragment manager and hand their result to
 * GroupOutfitListDialogListener for the same item.
 */
package com.fensalix.app.groups.groupDetails.feed

import android.content.Intent
import android.view.View
import com.fensalix.app.R
import com.fensalix.app.activities.OutfitItemBreakdownActivity
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.pojos.FeedItem
import com.google.android.material.bottomsheet.BottomSheetDialog

class OutfitActionClickListener(private val fragment: GroupOutfitListFragment, private val dialog: BottomSheetDialog, private val item: FeedItem, private val mode: Int) : View.OnClickListener {

    /**
     * The secondary constructor takes item before dialog and always uses mode 2, the breakdown
     * screen.
     */
    constructor(
        fragment: GroupOutfitListFragment,
        item: FeedItem,
        dialog: BottomSheetDialog
    ) : this(fragment, dialog, item, 2)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val title = fragment.getString(R.string.fensalix_confirm_dialog_title_delete_outfit)
                val message = fragment.getString(R.string.fensalix_confirm_dialog_description_delete_outfit)
                // The delete confirmation maps to listener mode 2, the report to 1 and the
                // exchange offer to 0. These codes differ from this class's own modes.
                FensalixConfirmDialog.newInstance(title, message, GroupOutfitListDialogListener(fragment, item, 2))
                    .show(fragment.childFragmentManager, "fensalix_confirm_dialog")
                dialog.dismiss()
            }
            1 -> {
                val title = fragment.getString(R.string.report_dialog_title_outfit)
                val description = fragment.getString(R.string.report_outfit_dialog_description_html_format)
                val reportHint = fragment.getString(R.string.report_dialog_hint)
                ReportDialog.newInstance(title, description, reportHint, GroupOutfitListDialogListener(fragment, item, 1))
                    .show(fragment.childFragmentManager, "report_dialog")
                dialog.dismiss()
            }
            2 -> {
                val intent = Intent(fragment.activity, OutfitItemBreakdownActivity::class.java)
                // Only the feed item id is passed on, so the breakdown screen gets nothing else
                // about the outfit.
                intent.putExtra("extra_feed_item_id", item.id)
                fragment.startActivity(intent)
                dialog.dismiss()
            }
            else -> {
                val title = fragment.getString(R.string.send_outfit_exchange_offer_dialog_title)
                val description = fragment.getString(R.string.send_outfit_exchange_offer_dialog_description)
                // This is the only dialog built as cancelable, with explicit question and confirm
                // labels.
                FensalixConfirmDialog.newInstanceWithCancelable(
                    title,
                    description,
                    fragment.getString(R.string.question),
                    fragment.getString(R.string.confirm),
                    true,
                    GroupOutfitListDialogListener(fragment, item, 0)
                )
                    .show(fragment.childFragmentManager, "fensalix_confirm_dialog")
                dialog.dismiss()
            }
        }
    }

}
