/*
 * Keeps two flags, both starting false, that record whether the paywall and logo animations have
 * run. Each getter returns the mutable flow itself, so callers can also set it.
 */
package com.fensalix.app.main

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class MainActivityViewModel : ViewModel() {
    private val _hasTriggeredPaywallAnimation = MutableStateFlow(false)
    val hasTriggeredPaywallAnimation: MutableStateFlow<Boolean>
        get() = _hasTriggeredPaywallAnimation

    private val _hasTriggeredLogoAnimation = MutableStateFlow(false)
    val hasTriggeredLogoAnimation: MutableStateFlow<Boolean>
        get() = _hasTriggeredLogoAnimation
}
