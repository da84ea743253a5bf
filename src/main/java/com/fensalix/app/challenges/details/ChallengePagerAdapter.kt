/*
 * Supplies two FeedFragment pages for one challenge. Both get the challenge id and differ only in
 * arg_type: 6 for position 0 and 7 for position 1. Titles are read from the titles array by
 * position, so it needs at least two entries.
 */
package com.fensalix.app.challenges.details

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.fensalix.app.fragments.FeedFragment

import timber.log.Timber

class ChallengePagerAdapter(
    fm: FragmentManager,
    val titles: Array<String>,
    val challengeId: String
) : FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    fun updateFragmentData(`object`: Any) {
        // The cast throws if the object is not a FeedFragment; otherwise the method only logs and
        // changes nothing.
        `object` as FeedFragment
        Timber.tag(TAG).d("updateFragmentData fragment")
    }

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> FeedFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_type", 6)
                    putString("arg_challenge_id", challengeId)
                }
            }
            1 -> FeedFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_type", 7)
                    putString("arg_challenge_id", challengeId)
                }
            }
            else -> throw IllegalArgumentException("position must be between 0 and 1")
        }
    }

    /**
     * The count is fixed at 2, matching the positions getItem accepts; any other position throws.
     */
    override fun getCount() = 2

    companion object {
        /**
         * This tag labels the Timber log lines written by this adapter.
         */
        const val TAG = "FeedFragment"
    }
}
