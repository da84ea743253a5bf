/*
 * Two one-shot events the challenge details screen can emit: show a selection tip or confirm an
 * announcement.
 */
package com.fensalix.app.challenges.details

sealed class ChallengeDetailsViewEvent {
    object ShowSelectionTip : ChallengeDetailsViewEvent()
    object ShowAnnounceConfirmation : ChallengeDetailsViewEvent()
}
