/*
 * Maps one view state onto the challenge details screen in a single pass. At most one of the three
 * status headers is shown, and the submit button depends on the state and on who owns the
 * challenge. The winner count drives the selection controls, and each of the three winner places
 * switches between an empty placeholder and a filled layout in both the selecting and closed
 * sections. The pass ends by setting the collapsed header's minimum height for the state.
 */
package com.fensalix.app.challenges.details

import android.view.View
import com.fensalix.app.challenges.details.binding.setWinnerImage
import com.fensalix.app.challenges.details.binding.setWinnerName
import com.parse.ParseUser

fun ChallengeDetailsActivity.renderState(state: ChallengeDetailsViewState) {
    val scale = applicationContext.resources.displayMetrics.density

    openHeader.visibility = if (state is ChallengeDetailsViewState.Open) View.VISIBLE else View.GONE

    selectingHeader.visibility = if (state is ChallengeDetailsViewState.Selecting) View.VISIBLE else View.GONE
    closedHeader.visibility = if (state is ChallengeDetailsViewState.Closed) View.VISIBLE else View.GONE

    // Participate always shows the submit button. UserChallenge shows it only when the challenge
    // owner's userId differs from the current Parse user's objectId, and every other state hides
    // it.
    val submitVisible = if (state is ChallengeDetailsViewState.Participate) {
        true
    } else {
        model.challenge?.owner?.userId != ParseUser.getCurrentUser().objectId &&
                state is ChallengeDetailsViewState.UserChallenge
    }

    btnSubmit.visibility = if (submitVisible) View.VISIBLE else View.GONE

    val count = state.count
    val winners = state.winners

    // The count is shown against a fixed maximum of three winners. Zero shows the hint and hides
    // Announce, and three shows the completion icon.
    tvSelectionTitle.text = "$count/3"
    tvAnnounceHint.visibility = if (count == 0) View.VISIBLE else View.GONE
    ivSelectionIcon.visibility = if (count == 3) View.VISIBLE else View.GONE
    btnAnnounce.visibility = if (count > 0) View.VISIBLE else View.GONE

    val third = winners.third
    val second = winners.second
    val first = winners.first

    // Each placeholder shows only while its place has no winner, and the matching layout below
    // does the opposite, so exactly one of each pair is visible.
    civSelectingThird.visibility = if (third == null) View.VISIBLE else View.GONE
    civSelectingSecond.visibility = if (second == null) View.VISIBLE else View.GONE
    civSelectingFirst.visibility = if (first == null) View.VISIBLE else View.GONE

    layoutSelectingThird.visibility = if (third != null) View.VISIBLE else View.GONE
    layoutSelectingSecond.visibility = if (second != null) View.VISIBLE else View.GONE
    layoutSelectingFirst.visibility = if (first != null) View.VISIBLE else View.GONE

    // The binding helpers get the nullable winner, so they run for empty places too.
    civSelectingFirstAvatar.setWinnerImage(first)
    civSelectingSecondAvatar.setWinnerImage(second)
    civSelectingThirdAvatar.setWinnerImage(third)

    civClosedFirst.setWinnerImage(first)
    civClosedSecond.setWinnerImage(second)
    civClosedThird.setWinnerImage(third)

    closedThirdLayout.visibility = if (third != null) View.VISIBLE else View.GONE
    closedSecondLayout.visibility = if (second != null) View.VISIBLE else View.GONE
    closedFirstLayout.visibility = if (first != null) View.VISIBLE else View.GONE

    tvClosedFirst.setWinnerName(first)
    tvClosedSecond.setWinnerName(second)
    tvClosedThird.setWinnerName(third)

    // Collapsed header height in dp, converted to px
    when (state) {
        is ChallengeDetailsViewState.Participate,
        is ChallengeDetailsViewState.UserChallenge -> {
            // Adding 0.5 before toInt rounds to the nearest pixel instead of truncating. For
            // example, 95 dp at density 1.5 gives 142.5 + 0.5 = 143 px. The Uninitialized state
            // leaves the current minimum height unchanged.
            collapsingHeader.minimumHeight = (56 * scale + 0.5f).toInt()
        }
        is ChallengeDetailsViewState.Selecting,
        is ChallengeDetailsViewState.Open -> {
            collapsingHeader.minimumHeight = (95 * scale + 0.5f).toInt()
        }
        is ChallengeDetailsViewState.Closed -> {
            collapsingHeader.minimumHeight = (105 * scale + 0.5f).toInt()
        }
        is ChallengeDetailsViewState.Uninitialized -> {}
    }
}
