/*
 * Holds the arguments of one EmptyGroupsViewContent call, so Compose can call it again with the
 * same values when the scope recomposes.
 */
package com.fensalix.app.groups.allGroups;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition entry that renders EmptyGroupsViewContent with the captured arguments.
public final class EmptyGroupsParamContent implements Function2 {

    public final int groupCount;

    public final int limit;

    public final boolean loading;

    public final Function0<Unit> onAction;

    public final int flags;

    public EmptyGroupsParamContent(int groupCount, int limit, boolean loading, Function0<Unit> onAction, int flags) {
        this.groupCount = groupCount;
        this.limit = limit;
        this.loading = loading;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The stored flags get bit 0 set before updateChangedFlags, so flags 6 becomes 7. The
        // changed argument given to invoke is ignored.
        EmptyGroupsViewKt.EmptyGroupsViewContent(groupCount, limit, loading, onAction,
                (androidx.compose.runtime.Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
