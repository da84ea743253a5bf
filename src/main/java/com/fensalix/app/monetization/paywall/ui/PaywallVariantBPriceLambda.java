/*
 * Two-argument Compose callback that re-invokes PaywallVariantBUIKt.PlanOptionRow with the
 * selection state, click handler, title, modifier, highlight flag and enabled flag captured at
 * construction. It passes on the received Composer and flags built from the stored changed value
 * with its lowest bit set.
 */
package com.fensalix.app.monetization.paywall.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaywallVariantBPriceLambda implements Function2 {
   public final boolean isSelected;
   public final Function0 onClick;
   public final String title;
   public final Modifier modifier;
   public final boolean highlighted;
   public final boolean isEnabled;
   public final int changed;

   public PaywallVariantBPriceLambda(boolean isSelected, Function0 onClick, String title, Modifier modifier, boolean highlighted, boolean isEnabled, int changed) {
      this.isSelected = isSelected;
      this.onClick = onClick;
      this.title = title;
      this.modifier = modifier;
      this.highlighted = highlighted;
      this.isEnabled = isEnabled;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      Composer composer = (Composer)object;
      ((Number)object2).intValue();
      // For example, a stored changed of 2 becomes 3 before updateChangedFlags.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      boolean selected = this.isSelected;
      Function0 click = this.onClick;
      String titleText = this.title;
      Modifier rowModifier = this.modifier;
      boolean isHighlighted = this.highlighted;
      boolean enabled = this.isEnabled;
      // Here the modifier comes before the highlight flag, unlike the variant A card, so
      // constructor arguments must keep PlanOptionRow's order.
      PaywallVariantBUIKt.PlanOptionRow(selected, click, titleText, rowModifier, isHighlighted, enabled, composer, flags);
      return Unit.INSTANCE;
   }
}
