/*
 * Adds Modifier shortcuts that run Compose's tap detector inside pointerInput and pass taps, and
 * optionally long presses, to plain callbacks.
 */
package com.fensalix.app.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.detectTapGestures(
    onClick: (() -> Unit)
): Modifier {
    // Keyed on onClick, so the detector restarts and uses the latest onClick passed in.
    return pointerInput(onClick) {
        // Resolves to the foundation PointerInputScope detector, not this Modifier extension,
        // because the receiver here is PointerInputScope.
        detectTapGestures(
            onTap = { onClick() }
        )
    }
}

fun Modifier.detectTapGesturesWithSecondary(
    onClick: (() -> Unit),
    onLongPress: (() -> Unit)?
): Modifier {
    // Keyed on both callbacks, so changing either restarts detection; a null onLongPress is passed
    // as null, leaving long presses undetected.
    return pointerInput(onClick, onLongPress) {
        detectTapGestures(
            onLongPress = if(onLongPress != null) { { onLongPress() } } else null,
            onTap = { onClick() },

            )
    }
}
