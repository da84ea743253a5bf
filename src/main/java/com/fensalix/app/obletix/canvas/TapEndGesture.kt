/*
 * Runs detectTapEnd for each gesture in turn, so every release of all pointers emits End into the
 * flow.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun PointerInputScope.tapEndGesture(flow: MutableSharedFlow<CanvasTransformation>) {
    awaitEachGesture { detectTapEnd(flow) }
}
