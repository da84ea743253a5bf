/*
 * Routes clicks from the challenge details screen and its selection tip to a behaviour chosen by
 * an integer code fixed when the listener is built. Most codes cast the target to
 * ChallengeDetailsActivity and call into its model, its pager or Android navigation, while the
 * fallback branch dismisses a ChallengeSelectionTipFragment instead. Several codes share one
 * handler, such as the five that show the selection tip. The listener keeps only its code and
 * target, so whoever creates it must pair them correctly.
 */
package com.fensalix.app.challenges.details

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.fensalix.app.challenges.ChallengesContainerActivity
import com.fensalix.app.challenges.models.ChallengeRole
import com.fensalix.app.challenges.models.toList
import com.fensalix.app.dialogs.UserChallengeBottomDialog
import com.fensalix.app.feed.Steerable
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.share.ShareActivity
import com.fensalix.app.share.ShareBody
import com.fensalix.app.utils.trackChallengeCreatorMenuTapped
import com.fensalix.app.utils.trackWinnerProfileTapped
import com.parse.ParseUser

/**
 * Click handlers of the challenge details screen; [action] selects the handler run on [target].
 */
class ChallengeDetailsClickListener(
    private val action: Int,
    private val target: Any
) : View.OnClickListener {

    /**
     * Every branch uses a hard cast, so a code paired with the wrong kind of target throws
     * ClassCastException on click instead of doing nothing.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as ChallengeDetailsActivity).apply {
                // submitChallenge runs only once the activity's lifecycle is at least STARTED, so
                // a tap made while the screen is stopped waits until it is visible again.
                lifecycleScope.launchWhenStarted {
                    submitChallenge()
                }
            }

            1 -> (target as ChallengeDetailsActivity).model.onShowSelectionTip()
            2 -> (target as ChallengeDetailsActivity).model.onShowSelectionTip()
            3 -> (target as ChallengeDetailsActivity).model.onShowSelectionTip()

            4 -> (target as ChallengeDetailsActivity).model.startSelecting()

            5 -> (target as ChallengeDetailsActivity).model.onShowSelectionTip()

            6 -> (target as ChallengeDetailsActivity).model.onAnnounceClicked()

            7 -> (target as ChallengeDetailsActivity).apply {
                if (model.state.winners.first?.feedItem != null) {
                    trackWinnerProfileTapped("first")
                    // The adapter is asked for the fragment of the page now shown; if that
                    // fragment is not Steerable, the tap only records the tracking event.
                    val viewPagerFragment = pagerAdapter?.instantiateItem(viewPager, viewPager.currentItem)
                    (viewPagerFragment as? Steerable)?.steerToPosition(0)
                }
            }
            8 -> (target as ChallengeDetailsActivity).apply {
                if (model.state.winners.second?.feedItem != null) {
                    trackWinnerProfileTapped("second")
                    // The index counts only earlier winners that have a feed item, so it is 1 when
                    // the first winner has one and 0 when it does not.
                    val viewPagerFragment = pagerAdapter?.instantiateItem(viewPager, viewPager.currentItem)
                    (viewPagerFragment as? Steerable)?.steerToPosition(
                        when (model.state.winners.first?.feedItem) {
                            null -> 0
                            else -> 1
                        }
                    )
                }
            }
            9 -> (target as ChallengeDetailsActivity).apply {
                if (model.state.winners.third?.feedItem != null) {
                    trackWinnerProfileTapped("third")
                    // The index is the number of winners from toList that are non-null and have a
                    // feed item, minus one; with first and third present but second lacking a feed
                    // item, that gives 2 - 1 = 1.
                    val viewPagerFragment = pagerAdapter?.instantiateItem(viewPager, viewPager.currentItem)
                    (viewPagerFragment as? Steerable)?.steerToPosition(
                        model.state.winners.toList().filterNotNull()
                            .filter { it.feedItem != null }.size - 1
                    )
                }
            }

            10 -> {
                (target as ChallengeDetailsActivity).apply {
                    // Opens the challenges list and finishes this screen, so Back does not return
                    // to it.
                    startActivity(Intent(this, ChallengesContainerActivity::class.java))
                    finish()
                }
            }

            11 -> (target as ChallengeDetailsActivity).model.launchLoadContent()

            12 -> (target as ChallengeDetailsActivity).model.onShowSelectionTip()

            13 -> (target as ChallengeDetailsActivity).apply {
                toggleDescriptionLineLength()
            }
            14 -> (target as ChallengeDetailsActivity).apply {
                toggleDescriptionLineLength()
            }

            15 -> (target as ChallengeDetailsActivity).apply {
                onBackPressed()
            }

            16 -> (target as ChallengeDetailsActivity).apply {
                val intent = Intent(this, ProfileActivity::class.java)
                intent.putExtra("arg_user_id", model.challenge?.owner?.userId)
                intent.putExtra("arg_user_name", model.challenge?.owner?.name)
                // The avatar view and the name transitionProfile form the shared-element
                // transition into the profile screen.
                startActivity(
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        ivAvatar,
                        "transitionProfile"
                    ).toBundle()
                )
            }

            17 -> (target as ChallengeDetailsActivity).apply {
                // Missing challenge fields or a missing extra_challenge_id fall back to empty
                // strings, so the body is always built.
                val body = ShareBody.Challenge(
                    model.challenge?.name ?: "",
                    intent.getStringExtra("extra_challenge_id") ?: "",
                    "shareUserChallenge",
                    model.challenge?.imageUrl ?: ""
                )
                startActivity(
                    Intent(this, ShareActivity::class.java)
                        .putExtra("extra_share_body", body)
                )
            }
            18 -> (target as ChallengeDetailsActivity).apply {
                // Tracking fires only for the owner role, but the menu below is shown for any
                // loaded challenge.
                if (model.challenge?.role == ChallengeRole.OWNER) {
                    trackChallengeCreatorMenuTapped()
                }
                model.challenge?.apply {
                    var showParticipate = false
                    val showDelete: Boolean
                    val showReport: Boolean
                    // Ownership is decided by comparing the owner's id with the signed-in Parse
                    // user, not by role. The owner gets delete, plus participate while the state
                    // is interactive; anyone else gets report only, with participate left false.
                    if (owner?.userId == ParseUser.getCurrentUser().objectId) {
                        showParticipate = model.state.isInteractive()
                        showDelete = true
                        showReport = false
                    } else {
                        showDelete = false
                        showReport = true
                    }
                    val bottomDialog = UserChallengeBottomDialog()

                    bottomDialog.arguments = Bundle().apply {
                        putBoolean("arg_show_delete", showDelete)
                        putBoolean("arg_show_report", showReport)
                        putBoolean("arg_show_participate", showParticipate)
                        // The object id is put only when the challenge has one, so the dialog can
                        // receive no arg_object_id.
                        id?.let {
                            putString("arg_object_id", it)
                        }
                    }
                    bottomDialog.show(supportFragmentManager, "UserChallengeBottomDialog")
                }
            }

            else -> (target as ChallengeSelectionTipFragment).dismiss()
        }
    }
}
