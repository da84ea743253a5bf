/*
 * Checks that a user made a subscriber sees the premium welcome screen and that pressing its
 * "Premium" control closes it with RESULT_OK. The activity is built from the same Intent that
 * ShowWelcomeToPremium's createIntent produces, so the screen is reached the way the app launches
 * it.
 */
package com.fensalix.app.monetization

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.fensalix.app.Jobs
import com.fensalix.app.monetization.welcome.ShowWelcomeToPremium
import com.fensalix.app.monetization.welcome.WelcomeToPremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeToPremiumJobTest {

    @Test
    fun aSubscriberIsWelcomedAndTheScreenClosesWithItsResult() {
        Jobs.newUser()
        // The subscription is set on the backend before the activity is built.
        SubscriberBackend.makeCurrentUserASubscriber()

        val app = RuntimeEnvironment.getApplication()
        val welcome = Robolectric.buildActivity(
            WelcomeToPremiumActivity::class.java, ShowWelcomeToPremium().createIntent(app, Unit)
        ).setup().get()
        // Clicking before the Compose content has produced any text could find no node, so the
        // test waits for some text first.
        Jobs.waitFor { ComposeNodes.texts(welcome).isNotEmpty() }
        // assertTrue fails the test if the click helper reports that it did not click a "Premium"
        // node.
        assertTrue(ComposeNodes.click(welcome, "Premium"))
        Jobs.waitFor { welcome.isFinishing }
        // The shadow reports the result code the activity set before it finished.
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).resultCode)
    }
}
