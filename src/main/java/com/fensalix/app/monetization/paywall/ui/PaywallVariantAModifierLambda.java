/*
 * Two-argument Compose callback that re-invokes PaywallVariantAUIKt.androidViewHost with a stored
 * int and modifier, deriving flags from the stored changed value with its lowest bit set.
 */
package com.fensalix.app.monetization.paywall.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaywallVariantAModifierLambda implements Function2 {
   public final int value;
   public final Modifier modifier;
   public final int changed;

   public PaywallVariantAModifierLambda(int value, int changed, Modifier modifier) {
      this.value = value;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      ((Number)object2).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Argument order differs from the constructor: value, then flags, then the Composer, then
      // the modifier.
      PaywallVariantAUIKt.androidViewHost(this.value, flags, composer, this.modifier);
      return Unit.INSTANCE;
   }
}
