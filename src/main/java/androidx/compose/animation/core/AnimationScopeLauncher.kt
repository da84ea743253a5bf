/*
 * Builds the scope for an animation's first frame from the captured start value, velocity and
 * animation. It runs that frame through SuspendAnimationKt.i at the frame time passed in, then
 * stores the scope in scopeRef. AnimationScopeResumer reads the same reference for later frames,
 * so a resumer called before this launcher finds no scope and throws at its non-null assertion.
 */
package androidx.compose.animation.core

import kotlin.Unit
import kotlin.jvm.internal.Ref

/**
 * Creates the [AnimationScope] for the first frame, runs that frame and stores the scope in [scopeRef].
 */
class AnimationScopeLauncher(
    val scopeRef: Ref.ObjectRef<Any?>,
    val initialValue: Any?,
    val animation: Animation<Any?, AnimationVector>,
    val initialVelocity: AnimationVector,
    val animationState: AnimationState<Any?, AnimationVector>,
    val scale: Float,
    val onEnd: Function1<Any?, Any?>?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        // The same frame time is passed twice to the scope constructor and again as the time of
        // the frame run below.
        val initialAnimationTime = p1 as Long

        val converter = animation.e()
        val targetValue = animation.g()
        val onCancel = f_2(1, animationState)
        val scope =
            AnimationScope<Any?, AnimationVector>(
                initialValue,
                converter,
                initialVelocity,
                initialAnimationTime,
                targetValue,
                initialAnimationTime,
                onCancel,
            )
        SuspendAnimationKt.i(
            scope,
            initialAnimationTime,
            scale,
            animation,
            animationState,
            onEnd,
        )
        // The scope is stored only after the first frame has run, so the reference is still unset
        // while that frame executes.
        scopeRef
            .element = scope
        return Unit
    }
}
