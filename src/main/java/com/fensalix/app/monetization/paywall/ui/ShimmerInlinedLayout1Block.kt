/*
 * No-argument Unit function with a protected constructor, whose invoke throws
 * NullPointerException.
 */
package com.fensalix.app.monetization.paywall.ui

public class ShimmerInlinedLayout1Block protected constructor() : Function0<Unit> {
  public override operator fun invoke(): Unit = throw NullPointerException()
}
