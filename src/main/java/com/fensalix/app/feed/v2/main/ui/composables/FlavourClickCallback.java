/*
 * Turns an invoke on a DiscoveredFlavour into a call on a Function1 with data from the flavour's
 * discoverer. The first constructor (kind 0) sends the discoverer's object id, and the second
 * (kind 1) sends the discoverer itself.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import com.fensalix.app.feed.v2.main.data.models.DiscoveredFlavour;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlavourClickCallback implements Function0 {
    public final int kind;
    public final DiscoveredFlavour flavour;
    public final Function1 callback;

    public FlavourClickCallback(DiscoveredFlavour flavour, Function1 callback) {
        this.kind = 0;
        this.flavour = flavour;
        this.callback = callback;
    }

    public FlavourClickCallback(Function1 callback, DiscoveredFlavour flavour) {
        this.kind = 1;
        this.callback = callback;
        this.flavour = flavour;
    }

    @Override public final Object invoke() {
        switch (kind) {
      case 0:
      {
          String discovererId = flavour.getDiscoverer().getObjectId();
          // When the discoverer has no object id the callback is skipped, so on this path the
          // callback only ever receives non-null ids.
          if (discovererId != null) {
              callback.invoke(discovererId);
          }
          return Unit.INSTANCE;
      }
      
      default:{
      Function1 onAvatarSelected = callback;
          // On this path the callback may be null, and then the invoke is ignored.
          // flavour.getDiscoverer() is only read when a callback exists.
          if (onAvatarSelected != null) {
              onAvatarSelected.invoke(flavour.getDiscoverer());
          }
          return Unit.INSTANCE;
      }
      }
    }
}
