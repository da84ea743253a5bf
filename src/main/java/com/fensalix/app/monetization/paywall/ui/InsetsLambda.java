/*
 * Two-argument function whose variant decides how the stored target and int value are used.
 * Variants 0 and 1 treat the target as a callback and the arguments as a Compose Composer plus an
 * int, and re-invoke continueButton or ShareActivityKt.Toolbar with flags derived from the stored
 * value. Any other variant treats the target as a ComponentActivity and both arguments as Insets,
 * and returns what EdgeToEdgeHelper.handleSimpleInsets returns.
 */
package com.fensalix.app.monetization.paywall.ui;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.core.graphics.Insets;

import com.fensalix.app.share.ShareActivityKt;
import com.fensalix.app.utils.EdgeToEdgeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InsetsLambda implements Function2 {
   public final int variant;
   public final Object target;
   public final int value;

   public InsetsLambda(int value, int variant, Object target) {
      this.variant = variant;
      this.target = target;
      this.value = value;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      int type = this.variant;
      Object result;
      switch (type) {
         case 0:
            Function1 continueCallback = (Function1)this.target;
            Composer buttonComposer = (Composer)object;
            ((Number)object2).intValue();
            // value | 1 sets the lowest bit before updateChangedFlags; a stored value of 4, for
            // example, is passed in as 5.
            PaywallVariantAUIKt.continueButton(continueCallback, buttonComposer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
            result = Unit.INSTANCE;
            break;
         case 1:
            Function1 toolbarCallback = (Function1)this.target;
            Composer toolbarComposer = (Composer)object;
            ((Number)object2).intValue();
            ShareActivityKt.Toolbar(toolbarCallback, toolbarComposer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
            result = Unit.INSTANCE;
            break;
         default:
            Object activity = this.target;
            Insets systemInsets = (Insets)object;
            Insets otherInsets = (Insets)object2;
            // Unlike the composable branches, this one hands the helper's return value back to the
            // caller instead of Unit.
            result = EdgeToEdgeHelper.handleSimpleInsets((ComponentActivity)activity, this.value, systemInsets, otherInsets);
      }

      return result;
   }
}
