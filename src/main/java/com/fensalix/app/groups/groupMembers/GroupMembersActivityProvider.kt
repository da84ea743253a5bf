/*
 * Acts as a lazy initializer for GroupMembersActivity, where the index picks the value: 0 to 2
 * read intent extras, 3 gets the view model keyed by the activity's groupId, 4 builds the pager
 * adapter, and any other index builds the requests tab title from the current count.
 */
package com.fensalix.app.groups.groupMembers

import androidx.lifecycle.ViewModelProvider

class GroupMembersActivityProvider(
    private val activity: GroupMembersActivity,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.intent.extras?.getString("extra_group_id", null)!!
            1 -> activity.intent.extras?.getBoolean("extra_group_members_is_configurable", false)!!
            2 -> activity.intent.extras?.getBoolean("extra_from_notification", false)!!
            3 -> ViewModelProvider(
                activity.viewModelStore,
                GroupMembersViewModel.Factory(activity.groupId)
            ).get(GroupMembersViewModel::class)
            4 -> GroupMembersPagerAdapter(
                activity,
                activity.groupId,
                activity.fromGroupDetails,
                { GroupMembersActivityProvider(activity, 5)() as CharSequence }
            )
            else -> activity.buildTabTitle(
                activity.viewModel.requestCount.value
            )
        }
    }
}
