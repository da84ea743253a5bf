/*
 * Replays one of two composables from captured arguments. Variants 0 and 1 call renderDescription
 * with a text, a list and two callbacks, and any other variant calls Charm with a CharmInput and
 * three callbacks. The constructor taking a CharmInput fixes the variant at 2, while the one
 * taking text and a list takes the variant from its caller. invoke reads the variant, casts the
 * untyped primary and secondary fields back to that branch's types, and passes them on with the
 * captured modifier, default flags and change flags with the low bit set.
 */
package com.fensalix.app.compose.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.compose.wrappers.ImmutableList;
import com.fensalix.app.feed.v2.main.ui.composables.CharmInput;
import com.fensalix.app.feed.v2.main.ui.composables.CharmsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapperLambda implements Function2 {

    // Selects which composable invoke() calls
    public final int variant;

    /**
     * Holds the String text for variants 0 and 1 and the CharmInput for the Charm branch.
     */
    public final Object primary;

    /**
     * Holds the ImmutableList for variants 0 and 1 and the third callback for the Charm branch,
     * which Charm receives as its fourth argument after the other two callbacks.
     */
    public final Object secondary;

    public final Function1 firstCallback;

    public final Function1 secondCallback;

    public final Modifier modifier;

    public final int changed;

    public final int defaultFlags;

    public ComposableWrapperLambda(CharmInput charmInput, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Modifier modifier, int changed, int defaultFlags) {
        // Pinning 2 routes invoke to the default branch, the only one that reads primary as a
        // CharmInput.
        this.variant = 2;
        this.primary = charmInput;
        this.secondary = thirdCallback;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Cases 0 and 1 make the same call, so either value routes to renderDescription. The
        // incoming changed argument is unboxed in each branch but never reaches the call.
        switch (this.variant) {
            case 0: {
                String text = (String) this.primary;
                ImmutableList list = (ImmutableList) this.secondary;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                DescriptionKt.renderDescription(text, list, (Function1) this.firstCallback, (Function1) this.secondCallback, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) this.primary;
                ImmutableList list = (ImmutableList) this.secondary;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                DescriptionKt.renderDescription(text, list, (Function1) this.firstCallback, (Function1) this.secondCallback, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                CharmInput charmInput = (CharmInput) this.primary;
                Function1 function = (Function1) this.secondary;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                CharmsKt.Charm(charmInput, (Function1) this.firstCallback, (Function1) this.secondCallback, function, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Only variants 0 and 1 read primary as a String. Any other value built through this
     * constructor lands in the default branch, where casting the String to CharmInput throws
     * ClassCastException.
     */
    public ComposableWrapperLambda(String text, ImmutableList list, Function1 firstCallback, Function1 secondCallback, Modifier modifier, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.primary = text;
        this.secondary = list;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
