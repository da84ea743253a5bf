/*
 * Replays a CharmsKt.RepostCharm call for one CharmInput.ForRepost with a supplied Composer,
 * reusing the repost, click handler and modifier captured at construction.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CharmRepostComposable implements Function2 {
    public final CharmInput.ForRepost repost;
    public final Function1 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * kind selects a branch in invoke, but both branches make the same RepostCharm call with the
     * same arguments, so the result does not depend on kind.
     */
    public final int kind;

    public CharmRepostComposable(CharmInput.ForRepost repost, Function1 onClick, Modifier modifier, int changedFlags,
            int kind) {
        this.kind = kind;
        this.repost = repost;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
      switch (kind) {
      case 0:
      {
          ((Number) p1).intValue();
          // changedFlags is OR-ed with 1 before updateChangedFlags, so captured flags of 2 reach
          // RepostCharm as updateChangedFlags(3).
          CharmsKt.RepostCharm(repost, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
      }
      
      default:{
      ((Number) p1).intValue();
          CharmsKt.RepostCharm(repost, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
      }
      }
    }
}
