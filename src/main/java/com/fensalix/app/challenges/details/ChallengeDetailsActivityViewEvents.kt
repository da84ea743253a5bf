/*
 * Turns one-off view events into UI: either a selection tip fragment, or an announce confirmation
 * dialog whose title and message match how many winners are chosen.
 */
package com.fensalix.app.challenges.details

import com.fensalix.app.R
import com.fensalix.app.challenges.models.ChallengeStatus

fun ChallengeDetailsActivity.handleViewEvent(viewEvent: ChallengeDetailsViewEvent)  {
    when(viewEvent) {
        is ChallengeDetailsViewEvent.ShowSelectionTip -> {
            ChallengeSelectionTipFragment()
                .show(supportFragmentManager, "ChallengeSelectionTipFragment")
        }
        is ChallengeDetailsViewEvent.ShowAnnounceConfirmation -> {
            val challenge = model.challenge
            val status = challenge?.status as ChallengeStatus.Selecting
            val count = model.getWinnersCount(status.winners)
            // Only counts 1, 2 and 3 have texts, so any other count, including 0, shows no dialog.
            when(count) {
                1 -> showConfirmDialog(R.string.congrats_winner_selected_title, R.string.announce_confirm_dialog_message_1)
                2 -> showConfirmDialog(R.string.congrats_winners_selected_title_2, R.string.announce_confirm_dialog_message_2)
                3 -> showConfirmDialog(R.string.congrats_winners_selected_title_3, R.string.announce_confirm_dialog_message_3)
            }
        }
    }
}
