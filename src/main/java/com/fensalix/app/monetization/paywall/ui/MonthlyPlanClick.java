/*
 * Click handler that hands a fixed monthly subscription plan to a supplied callback when it is
 * invoked with no arguments. The four switch branches are identical: each calls the callback with
 * the stored plan and returns Unit, so the stored variant never changes the outcome.
 */
package com.fensalix.app.monetization.paywall.ui;

import com.fensalix.app.monetization.models.SubscriptionPlan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MonthlyPlanClick implements Function0 {
   public final int variant;
   public final Function1 callback;
   public final SubscriptionPlan.Monthly plan;

   public MonthlyPlanClick(Function1 callback, SubscriptionPlan.Monthly plan, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.plan = plan;
   }

   @Override
   public final Object invoke() {
      // Any variant value, including ones outside 0 to 2, reaches a branch that makes the same
      // call.
      int type = this.variant;
      // Unit is returned whatever the callback returns, meeting the Kotlin Function0 contract.
      Object result = Unit.INSTANCE;
      SubscriptionPlan selectedPlan;
      Function1 listener;
      switch (type) {
         case 0:
            SubscriptionPlan.Monthly monthly = this.plan;
            listener = this.callback;
            selectedPlan = monthly;
            listener.invoke(selectedPlan);
            return result;
         case 1:
            SubscriptionPlan.Monthly monthlyPlan = this.plan;
            listener = this.callback;
            selectedPlan = monthlyPlan;
            listener.invoke(selectedPlan);
            return result;
         case 2:
            SubscriptionPlan.Monthly monthlyOption = this.plan;
            listener = this.callback;
            selectedPlan = monthlyOption;
            listener.invoke(selectedPlan);
            return result;
         default:
            SubscriptionPlan.Monthly monthlyChoice = this.plan;
            listener = this.callback;
            selectedPlan = monthlyChoice;
            listener.invoke(selectedPlan);
            return result;
      }
   }
}
