/*
 * Keeps the navigation screen's state. It sets showPaywallBanner to the opposite of
 * SubscriptionUtils.isActiveSubscriber(), once at construction and again whenever
 * onSubscriptionStateChange is called.
 */
package com.fensalix.app.fragments.extendedNavigation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensalix.app.utils.SubscriptionUtils
import kotlinx.coroutines.launch

class ExtendedNavigationViewModel: ViewModel() {

    /**
     * The banner starts hidden, so it appears only after the launched check finds no active
     * subscription.
     */
    val state = mutableStateOf(ExtendedNavigationState(showPaywallBanner = false))

    init {
        onSubscriptionStateChange()
    }

    fun onSubscriptionStateChange() {
        viewModelScope.launch {
            val oldState = state.value
            val active = SubscriptionUtils.isActiveSubscriber()
            val newState = oldState.copy(showPaywallBanner = !active)
            state.value = newState
        }
    }
}
