/*
 * Captures the arguments of one ActionBarKt.ActionBarAction call and replays it with a supplied
 * Composer, in the Function2 shape Compose uses to restart a composable. All ten constructor
 * values are stored as given. invoke passes them back in declaration order, except that
 * changedFlags is first OR-ed with 1 and sent through updateChangedFlags, while defaultFlags
 * passes through unchanged.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionBarComposable implements Function2 {
    public final int labelRes;
    public final boolean selected;
    public final long itemId;
    public final int count;
    public final Modifier modifier;
    public final int flags;
    public final Function1 onAction;
    public final Function0 onDismiss;
    public final int changedFlags;
    public final int defaultFlags;

    public ActionBarComposable(int labelRes, boolean selected, long itemId, int count, Modifier modifier, int flags,
            Function1 onAction, Function0 onDismiss, int changedFlags, int defaultFlags) {
        this.labelRes = labelRes;
        this.selected = selected;
        this.itemId = itemId;
        this.count = count;
        this.modifier = modifier;
        this.flags = flags;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
      ((Number) p1).intValue();
      // Only changedFlags is adjusted: with changedFlags 4 the call receives
      // updateChangedFlags(5), while a defaultFlags of 2 stays 2. Both are plain ints in
      // neighbouring positions, so swapping them would compile unnoticed.
      ActionBarKt.ActionBarAction(this.labelRes, this.selected, this.itemId, this.count, this.modifier, this.flags, this.onAction, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
      return Unit.INSTANCE;
    }
}
