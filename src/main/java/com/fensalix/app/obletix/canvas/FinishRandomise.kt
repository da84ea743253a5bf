package com.fensalix.app.obletix.canvas

import androidx.compose.runtime.MutableState
import com.airbnb.lottie.compose.LottieAnimationState

internal suspend fun finishRandomise(
    progressValue: LottieAnimationState,
    startedState: MutableState<Boolean>
) {
    // Exact equality: progress must reach exactly 1f, so values just below 1 never reset.
    if (progressValue.value == 1f) {
        // Reset the started state when the progress is complete
        startedState.value = false
    }
}
