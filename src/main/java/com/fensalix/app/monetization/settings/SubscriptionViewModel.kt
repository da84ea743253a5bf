/*
 * Loads the offerings through SubscriptionUtils in viewModelScope and maps them to a
 * SubscriptionState, starting from Loading. The screen and the activity overwrite that state too.
 * fetchSubscription runs at creation and again on the activity's request. It never resets to
 * Loading, so the last state stays visible until the new result lands. Overlapping calls each
 * launch a coroutine, and the last to finish wins.
 */
package com.fensalix.app.monetization.settings

import androidx.compose.runtime.MutableState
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

class SubscriptionViewModel : ViewModel() {
  val state: MutableState<SubscriptionState> = mutableStateOf(SubscriptionState.Loading)
  /**
   * No replay, so actions emitted before the activity starts collecting are lost.
   */
  val action =
      MutableSharedFlow<SubscriptionAction>(
          replay = 0,
          extraBufferCapacity = 5,
          onBufferOverflow = BufferOverflow.SUSPEND,
      )

  init {
    fetchSubscription()
  }

  fun fetchSubscription() {
    viewModelScope.launch {
      when (val result = SubscriptionUtils.getOfferings()) {
        is GetOfferingsResult.Success -> {
          val current = result.offerings.current
          // An empty package list becomes null, leaving both plans null.
          val availablePackages = current?.availablePackages?.takeIf { it.isNotEmpty() }
          // Only the first monthly and the first annual package are used; any further ones of the
          // same type are ignored.
          val availableMonthlyPackage =
              availablePackages?.firstOrNull { it.packageType == PackageType.MONTHLY }?.let {
                  SubscriptionPlan.Monthly(it)
              }
          val availableAnnualPackage =
              availablePackages?.firstOrNull { it.packageType == PackageType.ANNUAL }?.let {
                  SubscriptionPlan.Annual(it)
              }

          val info =
              SubscriptionUtils.getSubscriptionInfo(result.offerings)
          // A new Success clears both dialogs and unblocks input.
          state.value =
              if (info == null) {
                // No subscription info gives an Error without a cause, shown with the generic
                // message.
                SubscriptionState.Error(e = null)
              } else {
                SubscriptionState.Success(
                    current = info,
                    availablePlans = listOf(availableMonthlyPackage, availableAnnualPackage),
                    isCancelSubscriptionDialogShown = false,
                    switchPlansDialogTarget = null,
                    isInputBlocked = false,
                )
              }
        }
        is GetOfferingsResult.Error -> {
          state.value = SubscriptionState.Error(result.error)
        }
      }
    }
  }
}
