/*
 * Click handler that passes a fixed annual subscription plan to a supplied callback when it is
 * invoked with no arguments. The variant is stored, but each of the four switch branches does the
 * same thing: it calls the callback with the stored plan and returns Unit.
 */
package com.fensalix.app.monetization.paywall.ui;

import com.fensalix.app.monetization.models.SubscriptionPlan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnnualPlanClick implements Function0 {
   public final int variant;
   public final Function1 callback;
   public final SubscriptionPlan.Annual plan;

   public AnnualPlanClick(Function1 callback, SubscriptionPlan.Annual plan, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.plan = plan;
   }

   @Override
   public final Object invoke() {
      // Variant only picks a branch; any value, including ones outside 0 to 2, ends in the same
      // callback call with the same plan.
      int type = this.variant;
      // The callback's own return value is discarded; Unit is returned to satisfy the Kotlin
      // Function0 contract.
      Object result = Unit.INSTANCE;
      SubscriptionPlan selectedPlan;
      Function1 listener;
      switch (type) {
         case 0:
            SubscriptionPlan.Annual annual = this.plan;
            listener = this.callback;
            selectedPlan = annual;
            listener.invoke(selectedPlan);
            return result;
         case 1:
            SubscriptionPlan.Annual annualPlan = this.plan;
            listener = this.callback;
            selectedPlan = annualPlan;
            listener.invoke(selectedPlan);
            return result;
         case 2:
            SubscriptionPlan.Annual annualOption = this.plan;
            listener = this.callback;
            selectedPlan = annualOption;
            listener.invoke(selectedPlan);
            return result;
         default:
            SubscriptionPlan.Annual annualChoice = this.plan;
            listener = this.callback;
            selectedPlan = annualChoice;
            listener.invoke(selectedPlan);
            return result;
      }
   }
}
