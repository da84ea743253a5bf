/*
 * Captures one CharmsKt.CharmContainer call and replays it with a supplied Composer. The call
 * takes a content Function2, a modifier, a shape, two floats and a ComposableLambdaImpl, plus two
 * flag ints.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CharmsLayoutComposable implements Function2 {
    public final Function2 content;
    public final Modifier modifier;
    public final Shape shape;
    /**
     * elevation and radius are both floats passed side by side, so their order in the constructor,
     * the fields and invoke must agree or the values silently trade places.
     */
    public final float elevation;
    public final float radius;
    public final ComposableLambdaImpl contentLambda;
    public final int changedFlags;
    public final int defaultFlags;

    public CharmsLayoutComposable(Function2 content, Modifier modifier, Shape shape, float elevation, float radius,
            ComposableLambdaImpl contentLambda, int changedFlags, int defaultFlags) {
        this.content = content;
        this.modifier = modifier;
        this.shape = shape;
        this.elevation = elevation;
        this.radius = radius;
        this.contentLambda = contentLambda;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
      ((Number) p1).intValue();
      // Bit 0 of changedFlags is set before updateChangedFlags, so 8 becomes 9. defaultFlags
      // follows the derived value untouched.
      CharmsKt.CharmContainer(this.content, this.modifier, this.shape, this.elevation, this.radius, this.contentLambda, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
      return Unit.INSTANCE;
    }
}
