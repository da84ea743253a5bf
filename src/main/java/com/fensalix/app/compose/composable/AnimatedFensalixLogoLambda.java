/*
 * Bridges Compose's two-argument restart callback to AnimatedFensalixLogo by turning the first
 * argument back into a Composer and forwarding the stored arguments.
 */
package com.fensalix.app.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for AnimatedFensalixLogo. Compose calls invoke() to re-run the logo with the
 * modifier, scale and change flags captured here.
 */
public final class AnimatedFensalixLogoLambda implements Function2 {

    public final Modifier modifier;

    public final float scale;

    public final int changed;

    public AnimatedFensalixLogoLambda(Modifier modifier, float scale, int changed) {
        this.modifier = modifier;
        this.scale = scale;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // Only the captured flags reach the call, and the incoming changed value is unboxed and
        // dropped. The low bit is set first, so a captured 4 becomes 5 before updateChangedFlags.
        AnimatedFensalixLogoKt.AnimatedFensalixLogo(this.modifier, this.scale, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
