/*
 * Three outcomes of loading plans: the available plans plus an optional current plan, a possibly
 * null purchase error, or a loading marker carrying no data.
 */
package com.fensalix.app.monetization.paywall

import com.fensalix.app.monetization.models.SubscriptionPlan
import com.revenuecat.purchases.PurchasesError

sealed interface RemotePlansState {
    data class Success(
        val availablePlans: ArrayList<SubscriptionPlan>,
        val currentPlan: SubscriptionPlan?
    ) : RemotePlansState

    data class Error(
        val error: PurchasesError?
    ): RemotePlansState

    object Loading : RemotePlansState
}
