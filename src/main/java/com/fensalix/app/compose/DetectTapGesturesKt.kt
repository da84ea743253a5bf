package com.fensalix.app.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.detectTapGestures(
    onClick: (() -> Unit)
): Modifier {
    // Keyed on Unit, so the detector is not restarted and keeps the onClick from first
    // composition.
    return pointerInput(Unit) {
        detectTapGestures(
            onTap = { onClick() }
        )
    }
}

fun Modifier.detectTapGesturesWithSecondary(
    onClick: (() -> Unit),
    onLongPress: (() -> Unit)?
): Modifier {
    return pointerInput(Unit) {
        // A null onLongPress turns off long-press detection.
        detectTapGestures(
            onLongPress = if(onLongPress != null) { { onLongPress() } } else null,
            onTap = { onClick() },

            )
    }
}
