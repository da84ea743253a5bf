/*
 * Routes callbacks from the report dialog, the confirm dialog and the image carousel to the
 * activity and its model, and adds analytics events for reports and deletions.
 */
package com.fensalix.app.singleItem

import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.utils.trackFeedDeleteTapped
import com.fensalix.app.utils.trackReportSent
import com.fensalix.app.widgets.ObletixRecyclerView

class SingleItemDialogListener(val activity: SingleItemActivity) : ReportDialog.ReportDialogListener, FensalixConfirmDialog.ConfirmDialogListener, ObletixRecyclerView.OnCenterItemChangedListener {
    override fun onReportSubmitted(message: String) {
        activity.model.reportItem(message)
        trackReportSent("item")
    }

    /**
     * A false result does nothing. After the delete call, the deletion is tracked only if the item
     * read from the model has an owner.
     */
    override fun onResult(result: Boolean) {
        if (result) {
            activity.model.deleteUserItem()
            activity.model.getQuickAddItem()?.run {
                if (hasOwner()) {
                    trackFeedDeleteTapped("item")
                }
            }
        }
    }

    /**
     * Keeps the page indicators in step with the carousel; SingleItemObserver registers this
     * listener on imagesRecyclerView.
     */
    override fun onCenterItemChanged(adapterPosition: Int, pageIndex: Int) {
        activity.setSelectedImageButton(adapterPosition)
    }

    override fun onCenterScrollingChanged(isScrolling: Boolean) {
    }

}
