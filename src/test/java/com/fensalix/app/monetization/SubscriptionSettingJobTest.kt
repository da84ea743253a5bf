/*
 * Opens settings as a new user and clicks the subscription preference twice. The first click, as a
 * free user, must start the paywall. The second comes after the purchases SDK is pointed at a
 * loopback backend that reports an active premium entitlement, and must start the subscription
 * screen. Each click's started intent is polled from the settings activity's shadow.
 */
package com.fensalix.app.monetization

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.activities.SettingsActivity
import com.fensalix.app.fragments.SettingsFragment
import com.fensalix.app.monetization.paywall.PaywallActivity
import com.fensalix.app.monetization.settings.SubscriptionActivity
import com.fensalix.app.widgets.SubscriptionPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionSettingJobTest {

    @Test
    fun theSubscriptionRowOpensThePaywallForAFreeUserAndThePlanForASubscriber() {
        Jobs.newUser()
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settingsFragmentContainer) as SettingsFragment
        val row = fragment.findPreference<SubscriptionPreference>("pref_subscription_setting")!!
        var started: Intent? = null

        row.performClick()
        // nextStartedActivity consumes the intent, so the second wait sees only the second click's
        // activity.
        Jobs.waitFor { shadowOf(settings).nextStartedActivity?.also { started = it } != null }
        assertEquals(PaywallActivity::class.java.name, started!!.component!!.className)

        // Reconfigures the purchases SDK for the current user, so the next click reads subscriber
        // info from the loopback backend.
        SubscriberBackend.makeCurrentUserASubscriber()
        row.performClick()
        Jobs.waitFor { shadowOf(settings).nextStartedActivity?.also { started = it } != null }
        assertEquals(SubscriptionActivity::class.java.name, started!!.component!!.className)
    }
}
