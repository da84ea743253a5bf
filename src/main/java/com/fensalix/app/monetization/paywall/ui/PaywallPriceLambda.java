/*
 * Two-argument Compose callback that re-invokes PaywallBaseUIKt.PlanCard with the selection state,
 * click handler, title, price and caption texts, modifier and enabled flag captured at
 * construction, passing on the Composer it receives. Its flags come from the stored changed value
 * with the lowest bit set, while the second invoke argument is only unboxed.
 */
package com.fensalix.app.monetization.paywall.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaywallPriceLambda implements Function2 {
   public final boolean isSelected;
   public final Function0 onClick;
   public final String title;
   public final String price;
   public final String caption;
   public final Modifier modifier;
   public final boolean isEnabled;
   public final int changed;

   public PaywallPriceLambda(boolean isSelected, Function0 onClick, String title, String price, String caption, Modifier modifier, boolean isEnabled, int changed) {
      this.isSelected = isSelected;
      this.onClick = onClick;
      this.title = title;
      this.price = price;
      this.caption = caption;
      this.modifier = modifier;
      this.isEnabled = isEnabled;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      ((Number)object2).intValue();
      // For example, a stored changed of 0 or 1 both become 1 before updateChangedFlags.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      boolean selected = this.isSelected;
      Function0 click = this.onClick;
      String titleText = this.title;
      String priceText = this.price;
      String captionText = this.caption;
      Modifier cardModifier = this.modifier;
      boolean enabled = this.isEnabled;
      // Arguments keep constructor order, followed by the Composer and the derived flags.
      PaywallBaseUIKt.PlanCard(selected, click, titleText, priceText, captionText, cardModifier, enabled, composer, flags);
      return Unit.INSTANCE;
   }
}
