/*
 * Builds one value chosen by caseIndex, casting target to GroupActivity for cases 0 to 2 and to
 * GroupWallFragment otherwise, so a mismatched target throws ClassCastException; case 2 collapses
 * the app bar and returns Unit.
 */
package com.fensalix.app.groups.groupDetails

import com.fensalix.app.R

class GroupLazyProvider(private val caseIndex: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> GroupMemberPreviewAdapter(target as GroupActivity)
        1 -> (target as GroupActivity).getString(R.string.groups_leave_dialog_body)
        2 -> (target as GroupActivity).appBarTabLayout.setExpanded(false)
        else -> GroupPostingAdapter(
            (target as GroupWallFragment).groupViewModel::role,
            target,
            PostingTarget.Wall(target)
        )
    }
}
