/*
 * Two-argument Compose callback that re-invokes PaywallVariantAUIKt.subscriptionPlanCard with the
 * selection state, click handler, title, price, highlight flag, modifier and enabled flag captured
 * at construction. The Composer comes from the first argument; the second must be a Number and is
 * only unboxed.
 */
package com.fensalix.app.monetization.paywall.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaywallVariantAPriceLambda implements Function2 {
   public final boolean isSelected;
   public final Function0 onClick;
   public final String title;
   public final String price;
   public final boolean highlighted;
   public final Modifier modifier;
   public final boolean isEnabled;
   public final int changed;

   public PaywallVariantAPriceLambda(boolean isSelected, Function0 onClick, String title, String price, boolean highlighted, Modifier modifier, boolean isEnabled, int changed) {
      this.isSelected = isSelected;
      this.onClick = onClick;
      this.title = title;
      this.price = price;
      this.highlighted = highlighted;
      this.modifier = modifier;
      this.isEnabled = isEnabled;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      ((Number)object2).intValue();
      // Setting the low bit means a stored changed of 0 or 1 both yield updateChangedFlags(1).
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      boolean selected = this.isSelected;
      Function0 click = this.onClick;
      String titleText = this.title;
      String priceText = this.price;
      boolean isHighlighted = this.highlighted;
      Modifier cardModifier = this.modifier;
      boolean enabled = this.isEnabled;
      // Arguments are passed in constructor order, followed by the Composer and the derived flags.
      PaywallVariantAUIKt.subscriptionPlanCard(selected, click, titleText, priceText, isHighlighted, cardModifier, enabled, composer, flags);
      return Unit.INSTANCE;
   }
}
