package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun randomiseDelay(
    progress: Float,
    startedState: MutableState<Boolean>
) {
    if (!startedState.value) {
        // After one second, mark as started if the progress has moved past zero
        delay(1_000L)
        // Checks the progress captured at call time, not its value after the delay.
        startedState.value =
            progress > 0f
    }
}
