/*
 * Stores the arguments of one ActionBarKt.ActionBarSection call and replays it with a given
 * Composer. Compose can thereby re-run the section with the same count, flag, modifier, level and
 * click handler.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionBarSectionComposable implements Function2 {
    public final int count;
    public final boolean flag;
    public final Modifier modifier;
    public final int level;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ActionBarSectionComposable(int count, boolean flag, Modifier modifier, int level, Function0 onClick,
            int changedFlags, int defaultFlags) {
        this.count = count;
        this.flag = flag;
        this.modifier = modifier;
        this.level = level;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
      ((Number) p1).intValue();
      // changedFlags gets bit 0 set before updateChangedFlags, so 6 becomes 7. defaultFlags is
      // forwarded as captured and comes last, after the Composer and the derived flags.
      ActionBarKt.ActionBarSection(this.count, this.flag, this.modifier, this.level, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
      return Unit.INSTANCE;
    }
}
