/*
 * Two-argument Compose callback that re-runs one of several plan or post composables with the
 * arguments captured at construction. The first constructor stores a SubscriptionPlan and an
 * ArrayList and takes a variant that selects PaywallBaseUIKt.PlanOption (0),
 * PaywallVariantAUIKt.planOption (1) or PaywallVariantBUIKt.PlanItem (2). The second stores a
 * PostItem and a Function0 and fixes the variant at 3, which routes to PostItemKt.postItem. The
 * model and payload fields are untyped and cast back in invoke, so their runtime types must match
 * the chosen variant.
 */
package com.fensalix.app.monetization.paywall.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.feed.v2.main.data.models.PostItem;
import com.fensalix.app.feed.v2.main.ui.posts.PostItemKt;
import com.fensalix.app.monetization.models.SubscriptionPlan;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaywallPlanLambda implements Function2 {
   public final int variant;
   /**
    * Holds either a SubscriptionPlan or a PostItem, depending on which constructor ran.
    */
   public final Object model;
   public final boolean flag;
   /**
    * Holds the ArrayList passed with a plan or the Function0 passed with a post item.
    */
   public final Object payload;
   public final Function1 callback;
   public final Modifier modifier;
   public final int changed;

   /**
    * Only variants 0, 1 and 2 fit here; any other value reaches the default branch, which casts
    * model to PostItem.
    */
   public PaywallPlanLambda(SubscriptionPlan plan, Function1 callback, ArrayList list, Modifier modifier, boolean flag, int changed, int variant) {
      this.variant = variant;
      this.model = plan;
      this.callback = callback;
      this.payload = list;
      this.modifier = modifier;
      this.flag = flag;
      this.changed = changed;
   }

   public PaywallPlanLambda(PostItem item, boolean flag, Function0 action, Function1 callback, Modifier modifier, int changed) {
      // Variant 3 is outside the plan cases, so invoke takes the default branch that renders the
      // post item.
      this.variant = 3;
      this.model = item;
      this.flag = flag;
      this.payload = action;
      this.callback = callback;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      switch (this.variant) {
         case 0: {
            SubscriptionPlan plan = (SubscriptionPlan)this.model;
            ArrayList list = (ArrayList)this.payload;
            Composer composer = (Composer)object;
            ((Number)object2).intValue();
            // changed | 1 sets the lowest bit before recomputing; for example, a stored 6 becomes
            // 7.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PaywallBaseUIKt.PlanOption(plan, this.callback, list, this.modifier, this.flag, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            SubscriptionPlan plan = (SubscriptionPlan)this.model;
            ArrayList list = (ArrayList)this.payload;
            Composer composer = (Composer)object;
            ((Number)object2).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PaywallVariantAUIKt.planOption(plan, this.callback, list, this.modifier, this.flag, composer, flags);
            return Unit.INSTANCE;
         }
         case 2: {
            SubscriptionPlan plan = (SubscriptionPlan)this.model;
            ArrayList list = (ArrayList)this.payload;
            Composer composer = (Composer)object;
            ((Number)object2).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PaywallVariantBUIKt.PlanItem(plan, this.callback, list, this.modifier, this.flag, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            PostItem item = (PostItem)this.model;
            Function0 action = (Function0)this.payload;
            Composer composer = (Composer)object;
            ((Number)object2).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // Argument order follows postItem: item, flag, action, callback, modifier, then
            // composer and flags.
            PostItemKt.postItem(item, this.flag, action, this.callback, this.modifier, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
