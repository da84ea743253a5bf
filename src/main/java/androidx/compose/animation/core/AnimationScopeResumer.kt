/*
 * Runs each frame after the first. It casts the frame time to Long, takes the scope that
 * AnimationScopeLauncher stored in scopeRef, and runs SuspendAnimationKt.i on it with the same
 * scale, animation, state and end callback.
 */
package androidx.compose.animation.core

import kotlin.Unit
import kotlin.jvm.internal.Ref

/**
 * Runs a following frame on the [AnimationScope] stored in [scopeRef].
 */
class AnimationScopeResumer(
    val scopeRef: Ref.ObjectRef<Any?>,
    val scale: Float,
    val animation: Animation<Any?, AnimationVector>,
    val animationState: AnimationState<Any?, AnimationVector>,
    val onEnd: Function1<Any?, Any?>?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val frameTime = p1 as Long
        // The non-null assertion throws if no scope has been stored yet.
        val scope = scopeRef
            .element!!
        SuspendAnimationKt.i(
            scope as AnimationScope<Any?, AnimationVector>,
            frameTime,
            scale,
            animation,
            animationState,
            onEnd,
        )
        return Unit
    }
}
