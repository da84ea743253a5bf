/*
 * Supplies the three tabs of a user profile (outfits, items and challenges), building each page
 * with the user id, the fromMe flag and the showItems value. It keeps references to the fragments
 * it creates, so setShowItems2 can push a changed showItems value into their models and reload
 * them. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package com.fensalix.app.profile

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fensalix.app.R
import com.fensalix.app.challenges.feeds.ChallengesFragment

class UserProfilePagerAdapter(fm: FragmentManager, val context: Context, val userId: String, val fromMe: Boolean, val userName: String, var showItems: Boolean) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        /**
         * Tab order here must match the positions handled in getItem; the array size also sets the
         * page count.
         */
        private val titleResIds = arrayOf(R.string.fragment_guest_profile_outfits, R.string.feed_screen_mode_items, R.string.challenges)
    }

    override fun getCount(): Int = titleResIds.size

    override fun getPageTitle(position: Int): CharSequence? {
        return context.getString(titleResIds[position])
    }

    private var postsFragment: ProfileFeedFragment? = null
    private var itemsFragment: ProfileFeedFragment? = null
    private var challengesFragment: ChallengesFragment? = null

    /**
     * FragmentPagerAdapter calls this only when the page's fragment is not already in the
     * FragmentManager, so the stored references exist only for pages built here.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                val fragment = ProfileFeedFragment()
                fragment.setArguments(Bundle().apply {
                    // The outfits tab uses feed type 8 and is the only one given the user name;
                    // the items tab below uses type 5.
                    putInt("arg_type", 8)
                    putString("arg_user_id", userId)
                    putBoolean("arg_from_me", fromMe)
                    putBoolean("arg_show_items", showItems)
                    putString("arg_user_name", userName)
                })
                postsFragment = fragment
                return fragment
            }
            1 -> {
                val fragment = ProfileFeedFragment()
                fragment.setArguments(Bundle().apply {
                    putInt("arg_type", 5)
                    putString("arg_user_id", userId)
                    putBoolean("arg_from_me", fromMe)
                    putBoolean("arg_show_items", showItems)
                })
                itemsFragment = fragment
                return fragment
            }
            2 -> {
                val challengesFragment = ChallengesFragment.newInstance(4, userId, showItems)
                this.challengesFragment = challengesFragment
                return challengesFragment
            }
            else -> {
                throw IllegalArgumentException("position must be between 0 and 2");
            }
        }
    }

    fun setShowItems2(show: Boolean) {
        // Storing the flag first means pages created later get the new value; pages not yet
        // created are null and skipped.
        showItems = show
        postsFragment?.let {
            it.feedViewModel.showItems = show
            it.feedViewModel.loadFeed(true, false, false)
        }
        itemsFragment?.let {
            it.feedViewModel.showItems = show
            it.feedViewModel.loadFeed(true, false, false)
        }
        challengesFragment?.let {
            it.model.isShowItems = show
            it.model.loadChallenges(true, false)
        }
    }
}
