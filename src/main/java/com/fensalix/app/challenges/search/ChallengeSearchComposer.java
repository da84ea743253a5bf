/*
 * Function2 that Compose calls with a Composer and a changed mask to redraw one of two composables
 * taking a text and a callback. Type 0 draws SearchBar and any other type draws ShareScreen.
 * Before each call, the stored changed flags get their lowest bit set and pass through
 * updateChangedFlags.
 */
package com.fensalix.app.challenges.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fensalix.app.share.ShareActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for a composable taking a text and an action callback. */
public final class ChallengeSearchComposer implements Function2 {
    public final int type;
    public final String text;
    public final Function1 callback;
    public final int changed;

    public ChallengeSearchComposer(String text, Function1 callback, int changed, int type) {
        this.type = type;
        this.text = text;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int type = this.type;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (type) {
            case 0:
                {
                    // The flags come from the stored value, not from the argument above.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ChallengesSearchActivityKt.SearchBar(text, callback, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ShareActivityKt.ShareScreen(text, callback, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
