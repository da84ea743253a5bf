package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Scope given to press handlers; both operations suspend through the passed continuation.
 */
interface PressGestureScope : Density {
    /**
     * Both return Any? because they take an explicit continuation and may suspend.
     */
    fun G0(continuation: ContinuationImpl): Any?

    fun O(continuation: ContinuationImpl): Any?
}
