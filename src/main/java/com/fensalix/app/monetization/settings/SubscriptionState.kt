/*
 * Screen states: Loading until a fetch ends, Error with an optional store error, and Success.
 * Success holds the subscription, the optional plans, both dialog flags and the input-blocked
 * flag.
 */
package com.fensalix.app.monetization.settings

import com.fensalix.app.monetization.models.SubscriptionInfo
import com.fensalix.app.monetization.models.SubscriptionPlan
import com.revenuecat.purchases.PurchasesError

sealed interface SubscriptionState {
  object Loading : SubscriptionState

  data class Error(val e: PurchasesError?) : SubscriptionState

  data class Success(
      val current: SubscriptionInfo,
      val availablePlans: List<SubscriptionPlan?>,
      val isCancelSubscriptionDialogShown: Boolean,
      val switchPlansDialogTarget: SubscriptionPlan?,
      val isInputBlocked: Boolean,
  ) : SubscriptionState
}
