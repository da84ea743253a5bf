/*
 * Decides what a create-challenge request leads to, based on the super like balance fetched from
 * the feed repository. It must run in a coroutine while the fragment is attached, because
 * requireContext and childFragmentManager need a host.
 */
package com.fensalix.app.challenges.feeds

import android.widget.Toast
import arrow.core.Either
import com.fensalix.app.R
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.monetization.superlike.SuperLikePurchaseFragment

/**
 * Checks the user's super like balance to see if they
 * can create a challenge or not
 */
suspend fun ChallengesContainerFragment.createChallenge() {
    feedRepository.getSuperLikeBalance().let { balance ->
        when (balance) {
            is Either.Right -> {
                val superLikeBalance = balance.value
                // A balance of 5 or more opens the confirm dialog, whose listener chain leads to
                // launching challenge creation; a balance of 4 or less opens the super like
                // purchase sheet instead.
                if (superLikeBalance >= 5) {
                    val buyStarsFragment = FensalixConfirmDialog.newInstanceWithButtonColors(
                        getString(R.string.allotted_super_likes),
                        getString(R.string.spend_x_super_likes_for_create_challenge),
                        getString(R.string.buy_super_likes),
                        getString(R.string.sure),
                        requireContext().getColor(
                            R.color.backgroundSecondary
                        ),
                        requireContext().getColor(
                            R.color.textColor
                        ),
                        ChallengesFeedListener(1, ChallengesSupplier(ChallengesSupplier.LAUNCH_CREATE_CHALLENGE, this))
                    )

                    buyStarsFragment.show(
                        childFragmentManager,
                        "fensalix_confirm_dialog"
                    )
                } else {
                    SuperLikePurchaseFragment().show(childFragmentManager, "SuperLikePurchaseFragment")
                }
            }
            is Either.Left -> {
                // A failed balance lookup only shows a generic error toast.
                val failure = balance.value
                Toast.makeText(
                    requireContext(), getString(R.string.error_occurred),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
