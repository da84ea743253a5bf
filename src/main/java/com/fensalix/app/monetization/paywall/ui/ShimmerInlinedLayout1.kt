/*
 * Composer lambda that calls composer.F() only when the low two bits of changed equal 2 and
 * composer.i() returns true.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.runtime.Composer

public class ShimmerInlinedLayout1 protected constructor() : Function2<Composer, Int, Unit> {
  public override operator fun invoke(composer: Composer, changed: Int) {
    // changed = 6 gives 6 and 3 = 2, which passes the first test. changed = 5 gives 1, which fails
    // it.
    if ((changed and 3) != 2 || !composer.i()) {
      throw NullPointerException()
    }
    composer.F()
  }
}
