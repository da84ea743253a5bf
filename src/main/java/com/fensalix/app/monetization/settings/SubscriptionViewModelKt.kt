/*
 * Sets input blocking on Success; Loading and Error are returned unchanged.
 */
package com.fensalix.app.monetization.settings

fun SubscriptionState.withInputBlocked(isInputBlocked: Boolean): SubscriptionState {
  return when (this) {
    is SubscriptionState.Success -> copy(isInputBlocked = isInputBlocked)
    SubscriptionState.Loading -> this
    is SubscriptionState.Error -> this
  }
}
