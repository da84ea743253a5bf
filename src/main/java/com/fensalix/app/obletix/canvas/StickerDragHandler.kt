/*
 * Turns raw pointer events on one sticker into a pinch scale, a drag kept near the canvas, or a
 * tap. Each gesture runs in one awaitEachGesture pass. While fingers are down, scale and position
 * are written straight to the shared Compose states. Once all fingers are lifted, a finished pinch
 * or drag is handed to the focus manager as a copy of the sticker, and a short touch that never
 * dragged toggles the sticker's actions instead. The per-gesture flags are local variables, while
 * the constructor's states are shared with the code that owns them.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.fensalix.app.obletix.canvas.focus.FocusManager
import com.fensalix.app.obletix.canvas.models.CanvasInfo
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import kotlin.math.abs
import kotlin.ranges.coerceIn

/**
 * Handles all pointer input for sticker manipulation including:
 * - Scaling (two finger pinch)
 * - Positioning (single finger drag, kept within the canvas)
 * - Tap (toggle actions)
 */
class StickerDragHandler(
    private val focusManager: FocusManager,
    private val canvasInfo: CanvasInfo,

    // Mutable states
    private val isZooming: MutableState<Boolean>,
    private val isSelected: MutableState<Boolean>,
    private val stickerState: State<CanvasSticker>,
    private val scaleX: MutableFloatState,
    private val scaleY: MutableFloatState,
    private val isDragging: MutableState<Boolean>,
    private val positionState: MutableState<Offset>,
    private val onChange: (CanvasSticker) -> Unit,
    private val rotation: MutableFloatState,
    private val updateCount: MutableIntState
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // requireUnconsumed = false lets the gesture start even when another handler has
            // already consumed the down event.
            val firstDown = awaitFirstDown(requireUnconsumed = false)
            // This wall-clock start is used only after release, to decide whether an unmoved touch
            // was short enough to count as a tap.
            val gestureTimeStart = System.currentTimeMillis()
            var moved = false
            var isMultiTouch = false
            // This local shadows the isDragging state passed to the constructor, which is reached
            // through this@StickerDragHandler.
            var isDragging = false
            var initialDistance = 0f

            // Events are read in the Main pass, so anything consumed here is already marked
            // consumed when Final-pass handlers see it.
            var event = awaitPointerEvent(pass = PointerEventPass.Main)
            while (true) {
                val pointersDown =
                    event.changes.filter { it.pressed }

                // Two or more pointers
                if (pointersDown.size >= 2) {
                    // A pinch can only start when no drag is under way; if a one-finger drag has
                    // begun, a second finger is only consumed below and never scales.
                    if (!isMultiTouch && !isDragging) {
                        // Multi touch just started
                        isMultiTouch = true
                        isZooming.value = true
                        isSelected.value = false
                        focusManager.requestFocus(stickerState.value.canvasId)

                        // Only the first two pressed pointers are measured, so any further fingers
                        // have no effect on the scale.
                        initialDistance = (pointersDown[0].position - pointersDown[1].position).getDistance()
                    } else if (isMultiTouch && pointersDown.size >= 2) {
                        // Calculate distance between two fingers
                        val finger1 = pointersDown[0].position
                        val finger2 = pointersDown[1].position

                        val currentDistance = (finger1 - finger2).getDistance()

                        // A zero distance, with two fingers on the same point, would give a zero
                        // or infinite ratio, so it only resets the reference.
                        if (initialDistance > 0f && currentDistance > 0f) {
                            val scaleFactor = currentDistance / initialDistance

                            // Changes of 1% or less are ignored, and the reference distance is kept
                            // until a change is applied, so a slow pinch still adds up. Example:
                            // 200 px to 220 px gives 1.1, so scale 1.0 becomes 1.1, clamped to
                            // 0.3–3.
                            if (abs(scaleFactor - 1f) > 0.01f) {
                                // Both axes are multiplied by the same factor but clamped
                                // separately, so at a bound their ratio can change: 2.9 and 1.0
                                // times 1.1 give 3.0 and 1.1.
                                val newScaleX = (scaleX.floatValue * scaleFactor).coerceIn(0.3f, 3f)
                                val newScaleY = (scaleY.floatValue * scaleFactor).coerceIn(0.3f, 3f)

                                scaleX.floatValue = newScaleX
                                scaleY.floatValue = newScaleY

                                // Update reference for next frame
                                initialDistance = currentDistance
                            }
                        } else {
                            // Update reference for next frame
                            initialDistance = currentDistance
                        }
                    }

                    // Consume all events during multi-touch
                    pointersDown.forEach { it.consume() }
                }
                // Single pointer - Drag when not multi touch
                else if (pointersDown.size == 1 && !isMultiTouch) {
                    val change = pointersDown[0]

                    // The 10 px slop is measured from the first down, not the previous event, so
                    // jitter before the threshold never moves the sticker; once crossed, dragging
                    // stays on for the rest of the gesture.
                    if ((change.position - firstDown.position).getDistance() > 10f && !isDragging) {
                        isDragging = true
                        this@StickerDragHandler.isDragging.value = true
                        isSelected.value = false
                        focusManager.requestFocus(stickerState.value.canvasId)
                        moved = true
                    }

                    if (isDragging) {
                        // Only the per-event delta is added, so the movement that crossed the 10
                        // px slop is not applied to the position.
                        val deltaMovement = change.position - change.previousPosition

                        val newPosition = positionState.value + deltaMovement

                        // Converted with the pointer input scope's density
                        val stickerWidth = with(this@invoke) { stickerState.value.width.toPx() }
                        // Half the scaled width lets the sticker go half its size past the left
                        // edge. Example: width 100 px at scale 1.2 gives 60, so x stays between
                        // -60 and the canvas width minus 60.
                        val adjustedWidth = (stickerWidth * scaleX.floatValue) / 2
                        val adjustedHeight = (stickerWidth * scaleX.floatValue) / 2
                        val constrainedX = newPosition.x.coerceIn(-adjustedWidth, canvasInfo.width - adjustedWidth)
                        val constrainedY = newPosition.y.coerceIn(-adjustedHeight, canvasInfo.height - adjustedHeight)

                        positionState.value = Offset(constrainedX, constrainedY)

                        // Consuming the drag change keeps other pointer handlers from acting on
                        // the same movement.
                        change.consume()
                        moved = true
                    }
                }

                // Check if we should continue tracking events
                val anyPressed = event.changes.any { it.pressed }
                // The loop ends only when every pointer is up; lifting one finger of a pinch
                // leaves isMultiTouch set, so the remaining finger cannot start a drag.
                if (!anyPressed) break
                event = awaitPointerEvent(PointerEventPass.Main)
            }

            // Values are read from the states at release, so the saved sticker carries the last
            // scale and position plus the current rotation, which this handler never changes.
            if (isMultiTouch || isDragging) {
                // Save the changes state to back-prop
                focusManager.selectSticker(
                    sticker = stickerState.value.copy(
                        x = positionState.value.x,
                        y = positionState.value.y,
                        rotation = rotation.floatValue,
                        scaleX = scaleX.floatValue,
                        scaleY = scaleY.floatValue
                    ),
                    onSuccess = onChange
                )
                this@StickerDragHandler.isDragging.value = false
                isZooming.value = false
                // The counter rises by one after each finished pinch or drag, so observers see
                // exactly one change per committed gesture.
                updateCount.intValue += 1
            } else {
                // Single Tap, show action if not moved
                if (!moved) {
                    // A tap needs no drag and a press shorter than 500 ms; a longer still press
                    // does nothing at all.
                    val gestureDuration = System.currentTimeMillis() - gestureTimeStart
                    if (gestureDuration < 500) {
                        focusManager.toggleActions(stickerState.value.canvasId)
                        isSelected.value = true
                    }
                }
            }
        }
    }
}
