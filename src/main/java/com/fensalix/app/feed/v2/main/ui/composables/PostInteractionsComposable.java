/*
 * One Function2 class replays three different composable calls, chosen by the constructor that
 * built it: mode 0 calls ActionBarKt.PostItemActionBar, mode 1 GroupTeaserKt.GroupTeaser, and mode
 * 2 SubscriptionActivityKt.SubscriptionPlanOption. The Object fields are shared slots whose types
 * depend on the mode, and invoke casts them back. Every branch sets bit 0 of changedFlags and
 * passes it through updateChangedFlags before the call.
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fensalix.app.feed.v2.main.data.models.PostItemInteractions;
import com.fensalix.app.monetization.models.SubscriptionPlan;
import com.fensalix.app.monetization.settings.SubscriptionActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("unchecked")

public final class PostInteractionsComposable implements Function2 {
    public final int mode;
    /**
     * What each slot holds in modes 0, 1 and 2. payload: the interactions, a String, a
     * SubscriptionPlan. function: a Function1, a String, a Function1. callback: a Function0, a
     * Function0, a String label. text: a Function0, a String, a Function1.
     */
    public final Object payload;
    public final Object function;
    public final Object callback;
    public final Object text;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * This mode 1 constructor takes changedFlags first and enabled last, unlike the other two
     * constructors, which both end with changedFlags.
     */
    public PostInteractionsComposable(int changedFlags, Modifier modifier, String payload, String function, String text,
            Function0 callback, boolean enabled) {
        this.mode = 1;
        this.payload = payload;
        this.function = function;
        this.enabled = enabled;
        this.modifier = modifier;
        this.text = text;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    public PostInteractionsComposable(PostItemInteractions interactions, boolean enabled, Function1 function,
            Function0 callback, Function0 text, Modifier modifier, int changedFlags) {
        this.mode = 0;
        this.payload = interactions;
        this.enabled = enabled;
        this.function = function;
        this.callback = callback;
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public PostInteractionsComposable(boolean enabled, Function1 function, SubscriptionPlan plan, String callback,
            Function1 text, Modifier modifier, int changedFlags) {
        this.mode = 2;
        this.enabled = enabled;
        this.function = function;
        this.payload = plan;
        this.callback = callback;
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override public final Object invoke(Object p0, Object p1) {
      Composer composer = (Composer) p0;
      ((Number) p1).intValue();
      
      switch (mode) {
      case 0:
      {
        ActionBarKt.PostItemActionBar((PostItemInteractions)payload, enabled, (Function1)function, (Function0)callback, (Function0)text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        
        return Unit.INSTANCE;
      }
      case 1:
      {
        // GroupTeaser takes the flags and the Composer first and enabled last, so the argument
        // order here differs from both its constructor and the other branches.
        GroupTeaserKt.GroupTeaser(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer, modifier, (String)payload, (String)function, (String)text, (Function0)callback, enabled);
        
        return Unit.INSTANCE;
      }
      default:
      {
      // Only the SubscriptionPlan constructor sets mode 2, so only such instances reach this
      // branch and the casts below match what that constructor stored.
      int i = changedFlags | 1;
      SubscriptionPlan subscriptionPlan = (SubscriptionPlan) payload;
      Function1 function1 = (Function1) function;
      String planLabel = (String) callback;
      Function1 function12 = (Function1) text;
      Modifier modifier1 = modifier;
      SubscriptionActivityKt.SubscriptionPlanOption(enabled, function1, subscriptionPlan, planLabel, function12, modifier1, composer, RecomposeScopeImplKt.updateChangedFlags(i));
      return Unit.INSTANCE;
      }
      }
    }
}
