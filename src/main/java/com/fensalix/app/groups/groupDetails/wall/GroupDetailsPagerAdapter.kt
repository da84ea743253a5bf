/*
 * Supplies the three pages of a group's detail screen to a view pager: a wall page at position 0
 * and two feed pages that use the same fragment class. The two feed pages differ only in their
 * integer arg_type argument. getCount, getPageTitle and getItem all assume positions 0 to 2, so
 * they must stay in step, and any other position throws. Every page gets the group id under the
 * arg_group_id key.
 */
package com.fensalix.app.groups.groupDetails.wall

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fensalix.app.R
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.groups.groupDetails.GroupWallFragment
import com.fensalix.app.groups.groupDetails.feed.GroupFeedFragment

class GroupDetailsPagerAdapter(val activity: GroupActivity, val groupId: String) : FragmentStatePagerAdapter(activity.supportFragmentManager) {
    override fun getCount() = 3

    override fun getPageTitle(position: Int) = activity.getString(when (position) {
        0 -> R.string.group_wall_header
        1 -> R.string.group_outfits_header
        2 -> R.string.group_items_header
        else -> throw IllegalArgumentException("position must be between 0 or 2")
    })

    override fun getItem(position: Int): Fragment = groupId.let { _groupId ->
        when (position) {
            0 -> GroupWallFragment().also {
                it.arguments = bundleOf("arg_group_id" to _groupId)
            }
            1 -> GroupFeedFragment().also {
                it.arguments = Bundle().apply {
                    putInt("arg_type", 12)
                    putString("arg_group_id", _groupId)
                }
            }
            // Built exactly like position 1; only the arg_type value tells this page apart from
            // that one.
            2 -> GroupFeedFragment().also {
                it.arguments = Bundle().apply {
                    putInt("arg_type", 13)
                    putString("arg_group_id", _groupId)
                }
            }
            else -> throw IllegalArgumentException("position must be between 0 or 2")
        }
    }
}
