/*
 * Checks that the create-challenge tooltip balloon shows on a user's first visit to the challenges
 * container and not on the second. Both visits open the screen through openFirstChallengeScreen
 * with the first-challenge extra set, so only what the first visit left behind can differ. The
 * first activity is finished before the second opens, and a second of looper time gives any
 * balloon the chance to appear.
 */
package com.fensalix.app.challenges.feeds

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.challenges.ChallengesContainerActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CreateChallengeTooltipJobTest {

    private fun openFirstChallengeScreen(): ChallengesContainerFragment {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ChallengesContainerActivity::class.java).putExtra("arg_is_first_challenge", true)
        val activity = Robolectric.buildActivity(ChallengesContainerActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.container) as ChallengesContainerFragment
    }

    @Test
    fun theCreateTooltipShowsOnTheFirstVisitAndNotAgain() {
        Jobs.newUser()
        val first = openFirstChallengeScreen()
        Jobs.waitFor { first.balloon?.isShowing == true }
        first.requireActivity().finish()

        val second = openFirstChallengeScreen()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(second.balloon?.isShowing == true)
    }
}
