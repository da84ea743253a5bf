/*
 * Handles the three rows of the group action sheet. The row is chosen by the constructor overload:
 * each takes the same three values in a different order and fixes actionId to 0, 1 or 2. Each
 * branch dismisses the sheet after starting its action. The members and configure rows start
 * activities, and configure goes through the activity's result launcher. The report row opens a
 * confirmation dialog that reports the group through the view model.
 */
package com.fensalix.app.groups.groupDetails

import android.content.Intent
import android.view.View
import com.fensalix.app.R
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.groups.create.GroupCreateEditActivity
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.groupMembers.GroupMembersActivity
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersActivity
import com.fensalix.app.utils.trackReportTapped
import com.google.android.material.bottomsheet.BottomSheetDialog

class GroupSheetItemListener : View.OnClickListener {

    private val actionId: Int
    /**
     * Every constructor assigns all three lateinit fields, so onClick never meets an uninitialized
     * one.
     */
    private lateinit var group: Group
    private lateinit var activity: GroupActivity
    private lateinit var dialog: BottomSheetDialog

    constructor(group: Group, activity: GroupActivity, dialog: BottomSheetDialog) {
        this.actionId = 0
        this.group = group
        this.activity = activity
        this.dialog = dialog
    }

    constructor(activity: GroupActivity, group: Group, dialog: BottomSheetDialog) {
        this.actionId = 1
        this.activity = activity
        this.group = group
        this.dialog = dialog
    }

    constructor(activity: GroupActivity, dialog: BottomSheetDialog, group: Group) {
        this.actionId = 2
        this.activity = activity
        this.dialog = dialog
        this.group = group
    }

    override fun onClick(view: View) {
        val group = group
        val dialog = dialog
        val activity = activity

        when(actionId) {

            0 -> {
                val groupId = group.id
                // Private groups open the full members screen through groupMembersResult, so the
                // activity receives a result; public groups start the accepted members list
                // directly, with no result expected.
                if (group.isPrivate) {
                    val intent = GroupMembersActivity.createIntent(activity, groupId)
                    activity.groupMembersResult.launch(intent)
                }
                else {
                    activity.startActivity(GroupAcceptedMembersActivity.newIntentWithDefaults(activity, groupId, 8))
                }
                dialog.dismiss()
            }

            1 -> {
                // open group editor activity
                val intent = Intent(activity.applicationContext, GroupCreateEditActivity::class.java)
                // The group is passed under extra_group, the same key GroupResultCallbacks reads a
                // Group from when a result arrives.
                intent.putExtra("extra_group", group)
                activity.configureGroupResult.launch(intent)
                dialog.dismiss()
            }

            else -> {
                ReportDialog.newInstance(
                    activity.getString(R.string.report_group_confirmation),
                    activity.getString(R.string.are_you_sure_you_want_to_report_this_group),
                    activity.getString(R.string.report),
                    ReportDialog.ReportDialogListener { activity.viewModel.reportGroup(it, group.id) }
                ).show(activity.supportFragmentManager, "report_dialog")
                // The report tap is tracked as soon as the dialog is shown, before the user
                // confirms; the report itself is sent only from the dialog listener, with its
                // value and the group id.
                trackReportTapped("group")
                dialog.dismiss()
            }
        }
    }
}
