/*
 * A no-argument callable whose result depends on the action code, with the target cast to a
 * different type for each action. Action 0 starts CreateChallengeActivity for a result, action 1
 * builds a ChallengesAdapter sized from the screen width, and any other code asks a
 * ChallengesViewModel to show the big celebration. A target of the wrong type throws
 * ClassCastException only when invoke runs.
 */
package com.fensalix.app.challenges.feeds

import android.content.Intent
import com.fensalix.app.challenges.create.CreateChallengeActivity
import com.fensalix.app.utils.Utils

/**
 * Supplier for challenge-related actions.
 *
 * @param action The action type (see companion constants).
 * @param target The target object this supplier applies to.
 */
class ChallengesSupplier(
    private val action: Int,
    private val target: Any
) : () -> Any? {

    companion object {
        const val LAUNCH_CREATE_CHALLENGE = 0
        const val CHALLENGES_ADAPTER = 1
    }

    override fun invoke(): Any {
        return when (action) {
            LAUNCH_CREATE_CHALLENGE -> {
                val fragment = target as ChallengesContainerFragment
                fragment.startActivityForResult(
                    Intent(fragment.requireContext(), CreateChallengeActivity::class.java),
                    123
                )
                // startActivityForResult returns nothing, so Unit is returned to keep the non-null
                // Any result type.
                Unit
            }
            CHALLENGES_ADAPTER -> {
                val challengesFragment = target as ChallengesFragment
                // Item width is the screen width minus 48 converted to pixels, scaled by 1.13 and
                // truncated; for example 1080 px wide at density 3 gives (1080 - 144) * 1.13 =
                // 1057.68, which becomes 1057.
                val width = ((Utils.getScreenWidthPx(challengesFragment.requireActivity())
                    - Utils.getPx(challengesFragment.requireContext(), 48.0f)) * 1.13f)
                    .toInt()
                ChallengesAdapter(
                    challengesFragment.requireContext(),
                    width,
                    challengesFragment
                )
            }
            else -> {
                // Returns the Boolean from showBigCelebration; ChallengesViewModel creates this
                // supplier with action 2 and casts the result to Boolean.
                val viewModel = target as ChallengesViewModel
                viewModel.showBigCelebration()
            }
        }
    }
}
