/*
 * Holds a ViewModel-scoped shared flow carrying WelcomeToPremiumAction events to collectors.
 */
package com.fensalix.app.monetization.welcome

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class WelcomeToPremiumViewModel : ViewModel() {
    /**
     * No replay, so events emitted without a collector are lost; five buffered slots let emitters
     * outpace slow collectors before suspending.
     */
    val action = MutableSharedFlow<WelcomeToPremiumAction>(extraBufferCapacity = 5)
}
