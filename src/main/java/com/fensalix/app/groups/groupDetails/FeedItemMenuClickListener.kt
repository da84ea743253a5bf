/*
 * Handles a tap on one row of a group wall post's bottom-sheet menu, and actionIndex chooses what
 * the tap does. Index 0 opens the breakdown screen, 1 asks to confirm a delete, 2 asks to confirm
 * a ban, and any other value opens a report dialog. Each dialog gets a GroupWallDialogListener
 * that carries its own index: 1 for delete, 0 for ban and 2 for report. Those numbers do not match
 * this class's indices. Every branch dismisses the bottom sheet once its follow-up is shown or
 * started.
 */
package com.fensalix.app.groups.groupDetails

import android.content.Intent
import android.view.View

import com.fensalix.app.R
import com.fensalix.app.activities.OutfitItemBreakdownActivity
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.groups.data.GroupItemFeedItem
import com.fensalix.app.groups.data.GroupOutfitFeedItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.utils.trackReportTapped
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * actionIndex 0 opens the breakdown, 1 deletes, 2 bans, and every other value falls through to
 * report.
 */
class FeedItemMenuClickListener(
    val fragment: GroupWallFragment,
    val dialog: BottomSheetDialog,
    val feedItem: FeedItem,
    val actionIndex: Int
) : View.OnClickListener {

    /**
     * Sets actionIndex to 0. The order (fragment, feedItem, dialog) is the only thing that tells
     * this constructor apart from the next one, which takes the same types in a different order.
     */
    constructor(fragment: GroupWallFragment, feedItem: FeedItem, dialog: BottomSheetDialog) :
            this(fragment, dialog, feedItem, 0)

    /**
     * Sets actionIndex to 3, which reaches the else (report) branch.
     */
    constructor(feedItem: FeedItem, fragment: GroupWallFragment, dialog: BottomSheetDialog) :
            this(fragment, dialog, feedItem, 3)

    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                val intent = Intent(fragment.activity, OutfitItemBreakdownActivity::class.java).apply {
                    // Only the item's id is passed to the activity, under this extra key.
                    putExtra("extra_feed_item_id", feedItem.id)
                }
                fragment.startActivity(intent)
                dialog.dismiss()
            }
            1 -> {
                val title = fragment.getString(R.string.are_you_sure_delete_post)
                val message = fragment.getString(R.string.this_action_cannot_be_undone)
                val okText = fragment.getString(R.string.ok_c)
                val cancelText = fragment.getString(R.string.cancel)
                // The delete confirmation is cancelable (true), and its listener is built with
                // index 1, not this class's own index.
                FensalixConfirmDialog.newInstanceWithCancelable(
                    title, message, okText, cancelText,
                    true, GroupWallDialogListener(fragment, feedItem, 1)
                ).show(fragment.childFragmentManager, "fensalix_confirm_dialog")
                dialog.dismiss()
            }
            2 -> {
                val title = fragment.getString(R.string.ban_troll_dialog_title)
                val message = fragment.getString(R.string.ban_troll_dialog_message)
                // The ban confirmation uses newInstance with no cancelable flag, and its listener
                // gets index 0.
                FensalixConfirmDialog.newInstance(title, message, GroupWallDialogListener(fragment, feedItem, 0))
                    .show(fragment.childFragmentManager, "fensalix_confirm_dialog")
                dialog.dismiss()
            }
            else -> {
                // The three titles and labels are chosen by checking the type in order:
                // GroupItemFeedItem, then GroupOutfitFeedItem, then anything else as a text post.
                // For example, an outfit post gets report_this_outfit, report_outfit_messsage and
                // report_outfit.
                val isItemPost = feedItem is GroupItemFeedItem
                val reportTitle = when {
                    isItemPost -> fragment.getString(R.string.report_this_item)
                    (feedItem is GroupOutfitFeedItem) -> fragment.getString(R.string.report_this_outfit)
                    else -> fragment.getString(R.string.report_this_post)
                }
                val reportMessage = when {
                    isItemPost -> fragment.getString(R.string.report_item_messsage)
                    (feedItem is GroupOutfitFeedItem) -> fragment.getString(R.string.report_outfit_messsage)
                    else -> fragment.getString(R.string.report_post_messsage)
                }
                val reportBtnText = when {
                    isItemPost -> fragment.getString(R.string.report_item)
                    (feedItem is GroupOutfitFeedItem) -> fragment.getString(R.string.report_outfit)
                    else -> fragment.getString(R.string.report_post)
                }
                ReportDialog.newInstance(
                    reportTitle, reportMessage, reportBtnText,
                    GroupWallDialogListener(fragment, feedItem, 2)
                ).show(fragment.childFragmentManager, "report_dialog")
                // Only posts that are neither item nor outfit posts are tracked, as "text_post".
                // The item and outfit branches do nothing.
                when {
                    isItemPost -> {
                    }
                    (feedItem is GroupOutfitFeedItem) -> {
                    }
                    else -> trackReportTapped("text_post")
                }
                dialog.dismiss()
            }
        }
    }
}
