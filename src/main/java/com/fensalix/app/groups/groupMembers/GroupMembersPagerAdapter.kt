/*
 * Supplies the two pages of the group members screen: the requests list at position 0 and the
 * accepted members list at position 1. Both pages receive the group id, and only the members page
 * also receives the configurable flag. The requests tab title comes from a callback into the
 * activity so that it can show a live count.
 */
package com.fensalix.app.groups.groupMembers

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fensalix.app.R
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersFragment
import com.fensalix.app.groups.groupMembers.requests.GroupRequestsFragment

class GroupMembersPagerAdapter(
    private val activity : FragmentActivity,
    private val groupId : String,
    private val isConfigurable: Boolean,
    private val titleProvider : () -> CharSequence
) : FragmentStatePagerAdapter(activity.supportFragmentManager) {
    override fun getCount(): Int = 2

    /**
     * Any position other than 0 or 1 throws, matching the fixed count of two pages.
     */
    override fun getPageTitle(position: Int): CharSequence = when(position) {
        0 -> titleProvider()
        1 -> activity.getString(R.string.activity_group_members_members_tab_title)
        else -> throw IllegalAccessError("$position is not a valid position")
    }

    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> { // Requests tab
                // The group id is passed under the "arg_group_id" key of the fragment's arguments.
                GroupRequestsFragment()
                    .apply { arguments = bundleOf(
                        Pair(
                            "arg_group_id",
                            groupId
                        )
                    ) }
            }
            1 -> { // Members tab
                GroupAcceptedMembersFragment
                    .newInstance(
                        groupId,
                        isConfigurable = isConfigurable
                    )
            }
            else -> throw IllegalArgumentException("position must be 0 or 1")
        }
    }
}
