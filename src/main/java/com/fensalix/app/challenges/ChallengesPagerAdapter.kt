/*
 * Supplies a fixed two-page pager in which each page is a ChallengesFragment built for its index,
 * and each tab title comes from the matching entry of the given array.
 */
package com.fensalix.app.challenges

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fensalix.app.challenges.feeds.ChallengesFragment

/**
 * A null manager fails at once with a NullPointerException, and titles needs at least two entries
 * or getPageTitle goes out of bounds.
 */
class ChallengesPagerAdapter(fm: FragmentManager?, private val titles: Array<String>) : FragmentPagerAdapter(fm!!) {

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return ChallengesFragment.newInstance(0, null, true)
            1 -> return ChallengesFragment.newInstance(1, null, true)
        }
        // Reached only for indexes outside 0 and 1.
        throw IllegalArgumentException("position must be between 0 and 1")
    }
}
