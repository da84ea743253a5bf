/*
 * Starts a drag only when the node's N accepts the down change. It zeroes the node's T, ensures a
 * single listener coroutine is running for the channel Q, seeds the velocity tracker and queues a
 * DragStarted event.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.a
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Handles the start of a drag: starts listening for drag events if needed and sends the
 * drag start position.
 */
class f_2(
    @JvmField val node: DragGestureNode,
    @JvmField val velocityTracker: VelocityTracker,
) : Function3<PointerInputChange, PointerInputChange, Offset, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        down: PointerInputChange,
        first: PointerInputChange,
        overSlop: Offset
    ) {
        node.T = Offset.Zero
        if (node.N.invoke(down) as Boolean) {
            // S is set before the launch, so later calls skip this block.
            if (!node.S) {
                if (node.Q == null) {
                    // 2147483647 is Int.MAX_VALUE, which kotlinx.coroutines treats as unlimited
                    // capacity, so trySend is not refused for lack of room.
                    node.Q = Channel(capacity = 2147483647)
                }
                node.S = true
                node.T1().launch(
                    block = `DragGestureNode$startListeningForEvents$1`(node, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            velocityTracker.a(down, Offset.Zero)
            // Example: first.c = (110, 50) with overSlop (10, 0) gives a start of (100, 50).
            val startPointerOffset: Offset = first.c - overSlop
            node.Q?.trySend(DragEvent.DragStarted(startPointerOffset))
        }
    }
}
