/*
 * Runs one of two jobs on the fragment depending on mode. Mode 0 queries in the background for
 * activity newer than the stored last-check time and schedules the fragment's scrollTask again.
 * Any other mode switches the pager to page 2 and throws if viewPager is null.
 */
package com.fensalix.app.main

import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import java.util.Date
import timber.log.Timber

class MainFeedTask(val fragment: MainFeedContainerFragment, val mode: Int) : Runnable {

    override fun run() {

        when (mode) {
            0 -> {

                Timber.tag("MainFeedContainerFragment").d("checkNotifications")

                val lastChecked = PrefUtils.getPrefActivityLastChecked(fragment.activity)

                Timber.tag("MainFeedContainerFragment")
                    .d("checkNotifications: lastChecked: %s", lastChecked)

                ParseUtils.createActivityBadgeQuery(Date(lastChecked))
                    .findInBackground(FeedUnseenCallback(fragment, lastChecked))

                // Reposts scrollTask 30,000 ms later, and only when both scrollTask and handler
                // are non-null.
                fragment.scrollTask?.let {
                    fragment.handler?.postDelayed(
                        it,
                        30L * 1000L
                    )
                }
            }
            else -> {
                fragment.viewPager!!.currentItem = 2
            }
        }
    }
}
