/*
 * Two-argument Compose callback that renders a single text with a modifier through one of three
 * composables chosen by the variant: PaywallVariantAUIKt.headlineText for 0,
 * SubscriptionActivityKt.featureRow for 1 and WelcomeToPremiumActivityKt.PremiumFeatureRow for any
 * other value. Each branch passes updateChangedFlags(1) with the Composer it receives.
 */
package com.fensalix.app.monetization.paywall.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.monetization.settings.SubscriptionActivityKt;
import com.fensalix.app.monetization.welcome.WelcomeToPremiumActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaywallSectionLambda implements Function2 {
   public final int variant;
   public final String text;
   public final Modifier modifier;

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      // The second argument is cast to Integer, so another Number type such as a Long throws
      // ClassCastException.
      int changedFlags = (Integer)object2;
      int type = this.variant;
      String label = this.text;
      Modifier rowModifier = this.modifier;
      switch (type) {
         case 0:
            // flags is declared in this case and assigned again in the later cases, which share
            // the switch's scope.
            int flags = RecomposeScopeImplKt.updateChangedFlags(1);
            PaywallVariantAUIKt.headlineText(label, rowModifier, composer, flags);
            break;
         case 1:
            flags = RecomposeScopeImplKt.updateChangedFlags(1);
            SubscriptionActivityKt.featureRow(label, rowModifier, composer, flags);
            break;
         default:
            flags = RecomposeScopeImplKt.updateChangedFlags(1);
            // Any variant other than 0 or 1, negative values included, renders the premium feature
            // row.
            WelcomeToPremiumActivityKt.PremiumFeatureRow(label, rowModifier, composer, flags);
      }

      return Unit.INSTANCE;
   }

   public PaywallSectionLambda(String text, Modifier modifier, int changed, int variant) {
      this.variant = variant;
      this.text = text;
      this.modifier = modifier;
   }
}
