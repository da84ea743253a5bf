/*
 * Reads the current user's Subscription through SubscriptionUtils.getSubscription and checks a new
 * user's free limits: one challenge creation and three participations. It then saves a Contest
 * owned by the user and expects the creation limit to read LIMIT_REACHED. Each call to
 * subscription() starts the read again, so the second read sees the new Contest.
 */
package com.fensalix.app.utils

import com.fensalix.app.Jobs
import com.fensalix.app.challenges.models.Subscription
import com.fensalix.app.type.SubscriptionType
import com.parse.ParseObject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The limits the challenge gates read: what a free user has left this week, as the server counts it. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionLimitsTest {

    /**
     * Launches the suspend call on MainScope and polls until the result is set. The !! relies on
     * the wait having passed.
     */
    private fun subscription(): Subscription {
        var result: Subscription? = null
        MainScope().launch { result = SubscriptionUtils.getSubscription() }
        Jobs.waitFor { result != null }
        return result!!
    }

    @Test
    fun aFreeUserWhoCreatedAChallengeThisWeekHasNoCreationLeft() {
        val user = Jobs.newUser()
        val fresh = subscription()
        assertEquals(SubscriptionType.free, fresh.type)
        assertEquals(1, fresh.challengeCreationLimit)
        assertEquals(3, fresh.challengeParticipationLimit)

        // save() returns once the row is stored, so the next read already counts it.
        ParseObject("Contest").apply { put("owner", user); put("name", "Red week") }.save()
        assertEquals(SubscriptionUtils.LIMIT_REACHED, subscription().challengeCreationLimit)
    }
}
