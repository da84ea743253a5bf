/*
 * Maps an integer action to one of four click behaviours on a ChallengesContainerFragment: running
 * createChallenge in the fragment's lifecycle coroutine scope, opening MyChallengesActivity,
 * opening ChallengesSearchActivity, or finishing the host activity for any other value. Each
 * instance is bound to one action when it is constructed.
 */
package com.fensalix.app.challenges.feeds

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fensalix.app.challenges.search.ChallengesSearchActivity
import kotlinx.coroutines.launch

/**
 * Click listener for challenges container actions.
 *
 * @param fragment The ChallengesContainerFragment instance.
 * @param action   The action type (see companion constants).
 */
class ChallengesClickListener(
    private val fragment: ChallengesContainerFragment,
    private val action: Int
) : View.OnClickListener {

    companion object {
        const val POST_CHALLENGE = 0
        const val MY_CHALLENGES = 1
        const val CHALLENGES_SEARCH = 2
    }

    override fun onClick(view: View) {
        when (action) {
            POST_CHALLENGE -> {
                // Launching in lifecycleScope ties the work to the fragment, so the coroutine is
                // cancelled when the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.createChallenge()
                }
            }
            MY_CHALLENGES -> {
                fragment.startActivity(
                    Intent(fragment.context, MyChallengesActivity::class.java)
                )
            }
            CHALLENGES_SEARCH -> {
                fragment.startActivity(
                    Intent(fragment.context, ChallengesSearchActivity::class.java)
                )
            }
            else -> {
                // Any action outside 0 to 2 closes the host activity; requireActivity throws if
                // the fragment is no longer attached.
                fragment.requireActivity().finish()
            }
        }
    }
}
