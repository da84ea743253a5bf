/*
 * Wraps a rendezvous Channel, so emit suspends until a collector takes the value and each value
 * reaches only one collector; collect skips nulls and stops collecting below STARTED.
 */
package com.fensalix.app.utils.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class SingleFlow<T> {

    private val channel = Channel<T>()

    private val flow = channel.receiveAsFlow()
    suspend fun emit(data: T) {
        channel.send(data)
    }

    suspend fun collect(lifecycle: Lifecycle, collector: (T) -> Unit) {
        flow.flowWithLifecycle(lifecycle).collect { if (it != null) collector(it) }
    }

}
