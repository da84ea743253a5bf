/*
 * Replays a CharmsKt.DiscoveredCharm call for one DiscoveredFlavour with a supplied Composer,
 * reusing two click handlers and a modifier captured at construction.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.feed.v2.main.data.models.DiscoveredFlavour;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CharmsComposable implements Function2 {
    public final DiscoveredFlavour flavour;
    public final Function1 onClick;
    /**
     * onLongClick is a second Function1 beside onClick. Both go to DiscoveredCharm in that order,
     * so swapping them would compile but swap the two handlers.
     */
    public final Function1 onLongClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int kind;

    public CharmsComposable(DiscoveredFlavour flavour, Function1 onClick, Function1 onLongClick, Modifier modifier,
            int changedFlags, int kind) {
        this.kind = kind;
        this.flavour = flavour;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
      ((Number) p1).intValue();
      // Both branches make the same DiscoveredCharm call with the same arguments, so the result
      // does not depend on kind.
      switch (kind) {
      case 0:
      {
          // Bit 0 of changedFlags is set before updateChangedFlags, so 4 becomes 5.
          CharmsKt.DiscoveredCharm(flavour, onClick, onLongClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
      }
      
      default:{
      CharmsKt.DiscoveredCharm(flavour, onClick, onLongClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
      }
      }
    }
}
