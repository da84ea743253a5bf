/*
 * Compose restart lambda for the welcome to premium content. It keeps the event callback, the
 * modifier and both flag words, and on invoke redraws WelcomeToPremiumContent with the Composer it
 * is given.
 */
package com.fensalix.app.monetization.welcome;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WelcomeToPremiumLambda
        implements Function2 {
    public final Function1 onEvent;

    public final Modifier modifier;

    public final int changedFlags;

    public final int defaultFlags;

    public WelcomeToPremiumLambda(Function1 onEvent, Modifier modifier, int changedFlags, int defaultFlags) {
        this.defaultFlags = defaultFlags;
        this.changedFlags = changedFlags;
        this.modifier = modifier;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer_ = (Composer) composer;
        // changedFlags is ORed with 1 before updateChangedFlags, while defaultFlags passes through
        // unchanged. The second invoke argument is ignored.
        WelcomeToPremiumActivityKt.WelcomeToPremiumContent(this.onEvent, this.modifier, composer_, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }

}
