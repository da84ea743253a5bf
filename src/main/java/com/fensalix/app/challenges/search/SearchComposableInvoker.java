/*
 * Function2 that Compose calls with a Composer and a changed mask to redraw either the search
 * screen or its placeholder. Type 0 reads value as a Flow and calls ChallengesSearchScreen. Any
 * other type reads it as a String and calls PlaceholderScreen, each with the stored callback.
 */
package com.fensalix.app.challenges.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

/** Recomposition lambda for the search screen and its placeholder. */
public final class SearchComposableInvoker implements Function2 {
    public final int type;
    public final Object value;
    public final Function1 callback;

    /**
     * The changed argument is accepted but not kept; both branches build their flags from the
     * constant 1.
     */
    public SearchComposableInvoker(Object value, Function1 callback, int changed, int type) {
        this.type = type;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (type) {
            case 0:
                {
                    Flow flow = (Flow) this.value;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    ChallengesSearchActivityKt.ChallengesSearchScreen(flow, callback, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // A value that is not a String here fails with ClassCastException.
                    String str = (String) this.value;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    ChallengesSearchActivityKt.PlaceholderScreen(str, callback, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
