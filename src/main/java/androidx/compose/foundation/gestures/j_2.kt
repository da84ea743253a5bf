/*
 * Takes one pending wheel delta from logic's e, if there is one, merges it into rawDelta and
 * recomputes deltaPixels through scrollingLogic's g and i. It then sets scrolled from a applied to
 * the difference between deltaPixels and floatValue.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

/**
 * Applies the next pending mouse wheel delta, if any, and reports whether one was available.
 */
class j_2(
    @JvmField val logic: MouseWheelScrollingLogic,
    @JvmField val rawDelta: Ref.ObjectRef<MouseWheelScrollingLogic.MouseWheelScrollDelta>,
    @JvmField val deltaPixels: Ref.FloatRef,
    @JvmField val scrollingLogic: ScrollingLogic,
    @JvmField val scrolled: Ref.BooleanRef,
) : Function1<Float, Boolean> {
    override fun invoke(floatValue: Float): Boolean {
        val mouseWheelDelta = MouseWheelScrollingLogic.d(logic.e)
        if (mouseWheelDelta != null) {
            logic.e(mouseWheelDelta)
            rawDelta.element = rawDelta.element.a(mouseWheelDelta)
            deltaPixels.element = scrollingLogic.i(
                scrollingLogic.g(rawDelta.element.a)
            )
            scrolled.element = !a(deltaPixels.element - floatValue)
        }
        // Returns true only when a delta was taken; on false every ref keeps its old value.
        return mouseWheelDelta != null
    }
}
