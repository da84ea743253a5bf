/*
 * Runs deferred UI steps for ChallengeDetailsActivity, chosen by the action number: 0 advances the
 * view pager, 1 sets up the show-more control for the description, and anything else finishes the
 * activity.
 */
package com.fensalix.app.challenges.details

import android.view.View

class ChallengeDetailsRunnable(
    val activity: ChallengeDetailsActivity,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            // Move from the first page to the second one
            0 -> {
                // If the user has already left page 0, nothing happens.
                activity.viewPager.currentItem.takeIf { it == 0 }?.run {
                    activity.viewPager.setCurrentItem(1, true)
                }
            }
            // Offer "show more" only for long descriptions
            1 -> {
                // TextView reports lineCount as 0 before layout, so this check only gives a real
                // answer once the text has been laid out.
                if (activity.descriptionText.lineCount < 3) {
                    activity.showMoreLess.visibility = View.GONE
                } else {
                    // Both the toggle and the description text get a listener, with codes 13 and
                    // 14.
                    activity.showMoreLess.setOnClickListener(

                        ChallengeDetailsClickListener(

                            13
                        , activity)

                    )
                    activity.descriptionText.setOnClickListener(

                        ChallengeDetailsClickListener(
                            14
                        , activity)

                    )
                }
            }
            else -> {
                // Reached for any action other than 0 and 1, such as the 2 posted after a
                // deletion.
                activity.finish()
            }
        }
    }

}
