/*
 * Captures the arguments of one BlockableContent call (its enabled flag, modifier, content, body,
 * change flags and default bits) and calls BlockableContent with them again whenever invoke
 * receives a composer.
 */
package com.fensalix.app.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BlockableContentLambda implements Function2 {

    public final boolean enabled;

    public final Modifier modifier;

    public final Function3 content;

    public final ComposableLambdaImpl body;

    public final int changed;

    public final int defaultBits;

    public BlockableContentLambda(boolean enabled, Modifier modifier, Function3 content, ComposableLambdaImpl body, int changed, int defaultBits) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = content;
        this.body = body;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // body is held as ComposableLambdaImpl but passed as a Function3, so it must implement
        // Function3 or the cast throws ClassCastException. defaultBits goes through unchanged
        // while changed gets its low bit set, so a captured 6 becomes 7.
        BlockableContentKt.BlockableContent(this.enabled, this.modifier, this.content, (Function3) this.body, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultBits);
        return Unit.INSTANCE;
    }
}
