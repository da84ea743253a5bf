/*
 * Builds the dispose handler for a DisposableEffect: invoke only casts the given scope and returns
 * a new onDispose object holding the Transition, using the rememberTransition variant for tag 0
 * and the updateTransition one for any other tag.
 */
package androidx.compose.animation.core;

import Callables.ValueConverter;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class n implements Function1 {
    public final int e;
    public final Transition s;

    public n(Transition transition, int classId) {
        this.e = classId;
        this.s = transition;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.e;
        Transition transition = this.s;
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
        ValueConverter valueConverter = TransitionKt.a;
        switch (classId) {
            case 0:
                return new TransitionKt$rememberTransition$lambda$13$lambda$12$$inlined$onDispose$1(transition);
            default:
                return new TransitionKt$updateTransition$lambda$3$lambda$2$$inlined$onDispose$1(transition);
        }
    }
}
