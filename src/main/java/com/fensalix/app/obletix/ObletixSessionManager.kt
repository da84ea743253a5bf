/*
 * Holds the current session in a state flow, which starts as null.
 */
package com.fensalix.app.obletix

import kotlinx.coroutines.flow.MutableStateFlow

class ObletixSessionManager {

    val sessionState : MutableStateFlow<ObletixSession?>  = MutableStateFlow(null)

}
