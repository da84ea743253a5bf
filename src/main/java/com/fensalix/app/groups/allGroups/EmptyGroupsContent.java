/*
 * Wraps EmptyGroupsView as a two-argument composable callback, so the stored action can be
 * rendered again when its scope recomposes.
 */
package com.fensalix.app.groups.allGroups;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition entry that renders EmptyGroupsView with the captured action.
public final class EmptyGroupsContent implements Function2 {

    public final Function0 content;

    public EmptyGroupsContent(Function0 content, int kind) {
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed value passed to invoke is not read; the flags are always built from 1.
        EmptyGroupsViewKt.EmptyGroupsView(content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
