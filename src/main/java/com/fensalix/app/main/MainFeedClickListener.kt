/*
 * Handles taps for the main feed container by switching on the mode given at construction, so one
 * listener class serves several views. Most modes start another activity from the fragment, some
 * after an analytics call. Mode 1 also clears the fragment's badge first, and mode 4 only scrolls
 * the current feed. The fragment is held for the listener's lifetime and supplies both the context
 * and the state it changes.
 */
package com.fensalix.app.main

import android.content.Intent
import android.view.View
import com.fensalix.app.R
import com.fensalix.app.activities.ActivityCenterActivity
import com.fensalix.app.activities.SearchActivity
import com.fensalix.app.challenges.ChallengesContainerActivity
import com.fensalix.app.collections.MyItemCollectionsActivity
import com.fensalix.app.groups.GroupsActivity
import com.fensalix.app.inivitefriends.InviteFriendsActivity
import com.fensalix.app.monetization.paywall.PaywallActivity
import com.fensalix.app.utils.trackEventNoParams
import com.fensalix.app.utils.trackTopBannerTapped

class MainFeedClickListener(val fragment: MainFeedContainerFragment, val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {

        // Any mode outside 0 to 7, including negatives, falls into the else branch and opens the
        // challenges screen.
        when (mode) {
            0 -> {
                trackTopBannerTapped(type = "collections")
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        MyItemCollectionsActivity::class.java
                    )
                )
            }
            1 -> {
                // badgeCount is set to 0 before updateBadgeCount is called, so that call sees the
                // cleared value.
                fragment.badgeCount = 0
                fragment.updateBadgeCount()
                trackEventNoParams("feed_activity_center_tapped")
                fragment.startActivity(Intent(fragment.activity, ActivityCenterActivity::class.java))
                // The transition override runs after startActivity and is skipped when the
                // fragment's activity is null.
                fragment.activity?.let {
                    it.overridePendingTransition(
                        R.anim.stay,
                        R.anim.slide_out_right
                    )
                }
            }
            2 -> {
                trackEventNoParams("feed_search_tapped")
                fragment.startActivity(Intent(fragment.activity, SearchActivity::class.java))
            }
            3 -> {
                trackEventNoParams("feed_invite_friends_tapped")
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        InviteFriendsActivity::class.java
                    )
                )
            }
            4 -> {
                fragment.scrollCurrentFeedToTop()
            }
            // Modes 5 and 6 both open the paywall, using getContext rather than activity as the
            // Intent's context.
            5 -> {
                fragment.startActivity(
                    Intent(
                        fragment.getContext(),
                        PaywallActivity::class.java
                    )
                )
            }
            6 -> {
                fragment.startActivity(
                    Intent(
                        fragment.getContext(),
                        PaywallActivity::class.java
                    )
                )
            }
            7 -> {
                trackTopBannerTapped(type = "groups")
                // requireContext throws if the fragment has no context, unlike the activity and
                // getContext calls in the other branches.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        GroupsActivity::class.java
                    )
                )
            }
            else -> {
                trackTopBannerTapped(type = "challenges")
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        ChallengesContainerActivity::class.java
                    )
                )
            }
        }
    }
}
