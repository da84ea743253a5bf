/*
 * Within one gesture, waits for the first press, then reads events on the Main pass until no
 * pointer is pressed, emitting CanvasTransformation.End at that moment.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun AwaitPointerEventScope.detectTapEnd(
    canvasTransformationFlow: MutableSharedFlow<CanvasTransformation>
) {
    awaitFirstDown()

    // Follows the gesture until no pointer is pressed, emitting End when that happens
    do {
        val event = awaitPointerEvent(PointerEventPass.Main)
        if (event.changes.none { it.pressed }) {
            // tryEmit never suspends; if the flow has no room, the End event is dropped.
            canvasTransformationFlow.tryEmit(CanvasTransformation.End)
        }
    } while (event.changes.any { it.pressed })
}
