/*
 * Two-argument Compose callback that renders a whole paywall from a stored PaywallState, two
 * callbacks and a modifier. It chooses PaywallVariantAUIKt.paywallScreen for variant 0 and
 * PaywallVariantBUIKt.SubscriptionOptionView for any other variant. Both targets get the same
 * flags, derived from the stored changed value with its lowest bit set.
 */
package com.fensalix.app.monetization.paywall.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.monetization.paywall.PaywallState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaywallVariantLambda implements Function2 {
   public final int variant;
   public final PaywallState state;
   public final Function1 primaryCallback;
   public final Function1 secondaryCallback;
   public final Modifier modifier;
   public final int changed;

   public PaywallVariantLambda(PaywallState state, Function1 primaryCallback, Function1 secondaryCallback, Modifier modifier, int changed, int variant) {
      this.variant = variant;
      this.state = state;
      this.primaryCallback = primaryCallback;
      this.secondaryCallback = secondaryCallback;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      ((Number)object2).intValue();
      // For example, a stored changed of 8 is passed in as 9.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      PaywallState paywallState = this.state;
      Function1 first = this.primaryCallback;
      Function1 second = this.secondaryCallback;
      Modifier screenModifier = this.modifier;
      switch (this.variant) {
         case 0:
            PaywallVariantAUIKt.paywallScreen(paywallState, first, second, screenModifier, composer, flags);
            return Unit.INSTANCE;
         // Every non-zero variant, negative ones included, goes to the variant B view.
         default:
            PaywallVariantBUIKt.SubscriptionOptionView(paywallState, first, second, screenModifier, composer, flags);
            return Unit.INSTANCE;
      }
   }
}
