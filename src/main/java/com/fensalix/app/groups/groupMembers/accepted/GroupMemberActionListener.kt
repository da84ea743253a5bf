/*
 * Acts on dialog results for one member shown on the accepted-members screen. A confirmed dialog
 * asks the fragment's view model to remove the member and shows the progress bar. A submitted
 * report queues a report object for the member's user and shows a toast.
 */
package com.fensalix.app.groups.groupMembers.accepted

import android.view.View
import android.widget.Toast

import com.fensalix.app.R
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.groups.data.GroupMember
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ParseUtils

class GroupMemberActionListener(
    private val fragment: GroupAcceptedMembersFragment,
    private val groupMember: GroupMember
    ) : ReportDialog.ReportDialogListener, FensalixConfirmDialog.ConfirmDialogListener{

    constructor(groupMember: GroupMember, fragment: GroupAcceptedMembersFragment) : this(fragment, groupMember)

    override fun onResult(confirmed: Boolean) {
        if (confirmed) {
            // A null member id returns before the progress bar is shown. The !! throws if the
            // fragment has no view model.
            fragment.viewModel!!.exileUser(groupMember.id ?: return)
            fragment.progressbar.visibility = View.VISIBLE
        }
    }

    override fun onReportSubmitted(reason: String) {
        ParseUtils.createUserReportObject(
            CacheUtils.createEmptyParseUser(groupMember.user.userId),
            reason
        ).saveEventually()
        Toast.makeText(
            fragment.requireContext(),
            R.string.report_user_toast_text,
            Toast.LENGTH_LONG
        ).show()
    }
}
