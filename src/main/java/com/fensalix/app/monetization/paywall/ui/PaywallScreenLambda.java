/*
 * Two-argument Compose callback that renders one of five paywall screens or content blocks from a
 * stored PaywallState, two callbacks and a modifier. The variant picks the target: 0 and 3 pass
 * updateChangedFlags(433), while 1, 2 and any other value pass updateChangedFlags(1). The Composer
 * comes from the first argument, and the second argument is only unboxed.
 */
package com.fensalix.app.monetization.paywall.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.monetization.paywall.PaywallState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaywallScreenLambda implements Function2 {
   public final int variant;
   public final PaywallState state;
   public final Function1 primaryCallback;
   public final Function1 secondaryCallback;
   public final Modifier modifier;

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      ((Number)object2).intValue();
      // Mapping: 0 is PaywallBaseUIKt.PaywallScreen, 1 is PaywallBaseUIKt.PaywallContent, 2 is
      // PaywallVariantAUIKt.paywallContent, 3 is PaywallVariantBUIKt.PaywallVariantBContent, and
      // anything else is PaywallVariantBUIKt.PaywallScreen.
      switch (this.variant) {
         case 0:
            // 433 is odd, so its lowest bit is already set, like the value | 1 pattern used for
            // flags in the other callbacks.
            PaywallBaseUIKt.PaywallScreen(this.state, this.primaryCallback, this.secondaryCallback, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(433));
            return Unit.INSTANCE;
         case 1:
            PaywallBaseUIKt.PaywallContent(this.state, this.primaryCallback, this.secondaryCallback, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         case 2:
            PaywallVariantAUIKt.paywallContent(this.state, this.primaryCallback, this.secondaryCallback, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         case 3:
            PaywallVariantBUIKt.PaywallVariantBContent(this.state, this.primaryCallback, this.secondaryCallback, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(433));
            return Unit.INSTANCE;
         default:
            PaywallVariantBUIKt.PaywallScreen(this.state, this.primaryCallback, this.secondaryCallback, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
      }
   }

   /**
    * Each field is final and set once here, so one instance always renders the same target with
    * the same inputs.
    */
   public PaywallScreenLambda(PaywallState state, Function1 primaryCallback, Function1 secondaryCallback, Modifier modifier, int changed, int variant) {
      this.variant = variant;
      this.state = state;
      this.primaryCallback = primaryCallback;
      this.secondaryCallback = secondaryCallback;
      this.modifier = modifier;
   }
}
