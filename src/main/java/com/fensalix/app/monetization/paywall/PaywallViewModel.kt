/*
 * Fetches subscription offerings once, when the view model is created, and writes the outcome into
 * Compose-observable paywall state: a Success holding whichever monthly and annual plans were
 * found plus any current plan, or an Error.
 */
package com.fensalix.app.monetization.paywall

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensalix.app.monetization.models.SubscriptionPlan
import com.fensalix.app.utils.GetOfferingsResult
import com.fensalix.app.utils.SubscriptionUtils
import com.revenuecat.purchases.PackageType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PaywallViewModel: ViewModel() {

    val state = mutableStateOf(PaywallState.initialState())
    /**
     * With no replay, collectors see only actions emitted after they subscribe; while a collector
     * lags, five actions can wait in the buffer and a further emit suspends.
     */
    val action = MutableSharedFlow<PaywallAction>(
        extraBufferCapacity = 5,
        replay = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    init {
        fetchSubscriptionPlans()
    }

    private fun fetchSubscriptionPlans() {
        viewModelScope.launch {
            when (val offerings = SubscriptionUtils.getOfferings()) {
                is GetOfferingsResult.Success -> {
                    val current = offerings.offerings.current
                    // An empty list becomes null, so both lookups give null and zero packages
                    // yields a Success with no plans.
                    val versions = current?.availablePackages.takeIf { !it.isNullOrEmpty() }

                    val monthlyPackage = versions?.firstOrNull { it.packageType == PackageType.MONTHLY }
                    val yearlyPackage = versions?.firstOrNull { it.packageType == PackageType.ANNUAL }

                    // Monthly comes first; a missing package type is left out, so an annual-only
                    // offering gives one plan.
                    val plans = listOfNotNull(
                        monthlyPackage?.let { SubscriptionPlan.Monthly(it) },
                        yearlyPackage?.let { SubscriptionPlan.Annual(it) },
                    )

                    val subscriptionInfo = SubscriptionUtils.getSubscriptionInfo(offerings.offerings)

                    state.value = state.value.copy(
                        selectedPlan = if (subscriptionInfo != null) subscriptionInfo.plan else state.value.selectedPlan,
                        plans = RemotePlansState.Success(
                            availablePlans = ArrayList(plans),
                            currentPlan = subscriptionInfo?.plan
                        )
                    )
                }
                is GetOfferingsResult.Error -> {
                    // Only plans changes; the selection stays as it was.
                    state.value = state.value.copy(
                        plans = RemotePlansState.Error(error = offerings.error)
                    )
                }
            }
        }
    }
}
