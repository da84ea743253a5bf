/*
 * Click handler that wraps the stored PaywallState in a new PaywallAction.Subscribe and hands it
 * to the callback, returning Unit. Both switch branches build the same action, so the variant does
 * not change the outcome.
 */
package com.fensalix.app.monetization.paywall.ui;

import com.fensalix.app.monetization.paywall.PaywallAction;
import com.fensalix.app.monetization.paywall.PaywallState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubscribeClick implements Function0 {
   public final int variant;
   public final Function1 callback;
   public final PaywallState state;

   public SubscribeClick(Function1 callback, PaywallState state, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      int type = this.variant;
      Object result = Unit.INSTANCE;
      Function1 listener;
      PaywallAction.Subscribe subscribe;
      switch (type) {
         case 0:
            listener = this.callback;
            // A fresh Subscribe is built on every click, carrying the state captured at
            // construction.
            subscribe = new PaywallAction.Subscribe(this.state);
            break;
         default:
            listener = this.callback;
            subscribe = new PaywallAction.Subscribe(this.state);
      }

      // The callback's return value is ignored; Unit is returned to meet the Function0 contract.
      listener.invoke(subscribe);
      return result;
   }
}
