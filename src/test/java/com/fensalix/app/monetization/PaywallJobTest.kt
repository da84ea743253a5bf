/*
 * Opens the paywall as a new user with no store to sell from and checks that its view model
 * settles on an error with no plan selected. It then taps Restore through the Compose helper,
 * waits for a toast and for input to be unblocked, and parses the activity's result with the
 * paywall contract, expecting an error.
 */
package com.fensalix.app.monetization

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.Jobs
import com.fensalix.app.monetization.paywall.PaywallActivity
import com.fensalix.app.monetization.paywall.PaywallResult
import com.fensalix.app.monetization.paywall.PaywallViewModel
import com.fensalix.app.monetization.paywall.RemotePlansState
import com.fensalix.app.monetization.paywall.ShowPaywall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaywallJobTest {

    @Test
    fun withoutAStoreThePaywallOffersNoPlanAndRestoreFindsNothing() {
        Jobs.newUser()
        // The feed header's premium button starts the paywall with this intent.
        val intent = Intent(RuntimeEnvironment.getApplication(), PaywallActivity::class.java)
        val paywall = Robolectric.buildActivity(PaywallActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(paywall)[PaywallViewModel::class.java]
        // Waiting only for loading to end lets the next line tell an error apart from loaded
        // plans.
        Jobs.waitFor { model.state.value.plans !is RemotePlansState.Loading }
        assertTrue(model.state.value.plans is RemotePlansState.Error)
        assertNull(model.state.value.selectedPlan)

        assertTrue(ComposeNodes.click(paywall, "Restore"))
        Jobs.waitFor { ShadowToast.getLatestToast() != null && !model.state.value.isInputBlocked }
        // ShowPaywall's parseResult turns the activity's result code and intent into the
        // PaywallResult a caller would receive.
        val result = ShowPaywall().parseResult(shadowOf(paywall).resultCode, shadowOf(paywall).resultIntent)
        assertEquals(PaywallResult.Error, result)
    }
}
