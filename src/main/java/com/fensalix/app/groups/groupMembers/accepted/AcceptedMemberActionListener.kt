/*
 * Handles a tap in one accepted member's action sheet by closing the sheet and opening either a
 * confirmation dialog or a report dialog for that member. The constructor used fixes the mode, and
 * so the dialog, and each dialog gets a GroupMemberActionListener built from the same fragment and
 * member.
 */
package com.fensalix.app.groups.groupMembers.accepted

import android.view.View
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.groups.data.GroupMember
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class AcceptedMemberActionListener private constructor(
    private val mode: Int,
    private val fragment: GroupAcceptedMembersFragment,
    private val sheet: BottomSheetDialog,
    private val member: GroupMember,
) : View.OnClickListener {

    /**
     * Argument order fragment, sheet, member selects mode 1, the report branch.
     */
    constructor(
        fragment: GroupAcceptedMembersFragment,
        sheet: BottomSheetDialog,
        member: GroupMember
    ) : this(1, fragment, sheet, member)

    /**
     * Argument order sheet, fragment, member selects mode 0, the confirmation branch; both
     * overloads take the same types, so swapping arguments changes which dialog opens.
     */
    constructor(
        sheet: BottomSheetDialog,
        fragment: GroupAcceptedMembersFragment,
        member: GroupMember
    ) : this(0, fragment, sheet, member)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Here the sheet is dismissed before the dialog is built, while the report branch
                // dismisses it after showing its dialog.
                sheet.dismiss()
                FensalixConfirmDialog.newInstanceWithButtonColors(fragment.getString(2131886632), fragment.getString(2131886633), fragment.getString(2131886631), fragment.getString(2131886117), fragment.requireContext().getColor(2131099713), fragment.requireContext().getColor(2131099758), GroupMemberActionListener(fragment, member)).show(fragment.requireActivity().supportFragmentManager, "fensalix_confirm_dialog")
                return
            }
            else -> {
                val title = fragment.getString(2131886546)
                val message1 = fragment.getString(2131886545)
                val message2 = fragment.getString(2131886544)
                // The two branches pass fragment and member in opposite order, selecting different
                // GroupMemberActionListener constructors.
                ReportDialog.newInstance(title, message1, message2, GroupMemberActionListener(member, fragment)).show(fragment.requireActivity().supportFragmentManager, "report_dialog")
                sheet.dismiss()
                return
            }
        }
    }
}
