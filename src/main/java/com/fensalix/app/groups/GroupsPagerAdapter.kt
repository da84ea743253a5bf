/*
 * Supplies the two fragments behind the groups pager: position 0 is UserGroupsFragment and
 * position 1 is AllGroupsFragment. Each is created with a strategy argument of 0 under its own
 * extra key.
 */
package com.fensalix.app.groups

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fensalix.app.groups.allGroups.AllGroupsFragment
import com.fensalix.app.groups.userGroups.UserGroupsFragment

/**
 * A [FragmentStateAdapter] for [GroupsActivity].
 */
class GroupsPagerAdapter(
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {

    /**
     * Fixed at two pages, matching the two titles GroupsActivity's mediator accepts; any other
     * position throws.
     */
    override fun getItemCount(): Int = 2

    /**
     * The argument keys are literal strings, so they only take effect if they equal the keys each
     * fragment reads. The user groups fragment gets an explicit null user id.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> UserGroupsFragment().apply {
                arguments = bundleOf(
                    "com.fensalix.app.groups.myGroups.UserGroupsFragment.extras.EXTRA_STRATEGY" to DEFAULT_STRATEGY,
                    "com.fensalix.app.groups.myGroups.UserGroupsFragment.extras.EXTRA_USER_ID" to null
                )
            }
            1 -> AllGroupsFragment().apply {
                arguments = bundleOf(
                    "com.fensalix.app.groups.allGroups.AllGroupsFragment.extras.EXTRA_STRATEGY" to DEFAULT_STRATEGY,
                )
            }
            else -> throw IllegalArgumentException("position must be 0 or 1")
        }
    }

    companion object {

        private const val DEFAULT_STRATEGY = 0

    }

}
