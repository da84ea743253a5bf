/*
 * Hands the members activity its launch values as a function: kind 0 gives the group id, 1 the
 * configurable flag, and any other kind the notification flag.
 */
package com.fensalix.app.groups.groupMembers.accepted

// Reads one of the activity's intent extras, chosen by extraKind.
class IntentExtrasProvider(
    private val activity: GroupAcceptedMembersActivity,
    private val extraKind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (extraKind) {
        0 -> activity.intent.extras?.getString("extra_group_id", null)!!
        1 -> activity.intent.extras?.getBoolean("extra_group_members_is_configurable", false)!!
        else -> activity.intent.extras?.getBoolean("extra_from_notification", false)!!
    }
}
