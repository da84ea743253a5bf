package com.fensalix.app.groups.groupDetails

/**
 * Role of the current user in a group; decides what the group screen shows and allows.
 * Members and the owner see and post to the wall; outsiders see it only in public groups.
 */
sealed class GroupRole {
    data class Owner(val isPrivate: Boolean) : GroupRole()
    data class Member(val groupMemberId: String?) : GroupRole()
    data class PendingMember(val groupMemberId: String?, val isPrivate: Boolean) : GroupRole()
    data class NonMember(val isPrivate: Boolean) : GroupRole()
    object Uninitialized : GroupRole()

    private fun isInGroup() = this is Owner || this is Member

    fun canSeeWall() = isInGroup() || (this is NonMember && !isPrivate) || (this is PendingMember && !isPrivate)
    fun canPost() = isInGroup()
    fun canPostShout() = this is Owner
    fun canConfigure() = this is Owner
    fun canChangeGroupPhoto() = this is Owner
    /** The second sheet action, leaving the group, is for members; the owner cannot leave. */
    fun canDoActionTwo() = this is Member
    fun canShare() = this !is Uninitialized
    fun canViewShout() = canSeeWall()
    fun canViewEmptyShout() = this is Owner
    fun canSeeMembers() = canSeeWall()
    fun canViewMembers() = canSeeWall()
    fun canViewContent() = canSeeWall()
    fun showMembers() = canSeeWall()
    fun defaultAboutState(): AboutGroupState =
        if (isInGroup()) AboutGroupState.Collapsed(false) else AboutGroupState.Expanded(false)
}
