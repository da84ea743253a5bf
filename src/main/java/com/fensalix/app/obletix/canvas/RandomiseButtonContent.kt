/*
 * Fills a Row, as a RowScope extension, with a 48dp Lottie animation driven by a progress state
 * owned by the caller, followed by the white randomise label. Each time the progress value
 * changes, an effect checks whether the animation has finished and clears startedState when it
 * has.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.fensalix.app.R

// Content of the randomise button: the animation, a reset of the started state once it completes, and the label
@Composable
internal fun RowScope.RandomiseButtonContent(
    progressValue: LottieAnimationState,
    composition: LottieCompositionResult,
    startedState: MutableState<Boolean>
) {
    LottieAnimation(
        composition = composition.value,
        progress = progressValue.value,
        modifier = Modifier.size(48.dp)
    )

    // Keyed on the progress value, the effect restarts for each new value; only exactly 1f clears
    // startedState, so a value such as 0.99 leaves it set.
    LaunchedEffect(progressValue.value) {
        finishRandomise(
            progressValue = progressValue,
            startedState = startedState
        )
    }

    Text(
        text = stringResource(R.string.canvas_randomise),
        color = Color.White,
        style = TextStyle(
            letterSpacing = 0.sp
        )
    )
}
