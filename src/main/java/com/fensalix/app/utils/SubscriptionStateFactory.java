/*
 * A zero-argument Kotlin function that returns the result of initializeStateFlow on each
 * invocation.
 */
package com.fensalix.app.utils;

import kotlin.jvm.functions.Function0;

public final class SubscriptionStateFactory
  implements Function0 {

  @Override
  public final Object invoke() {
    return SubscriptionUtils$createCurrentUserSubscriptionStateFlow$1.initializeStateFlow();
  }
}
