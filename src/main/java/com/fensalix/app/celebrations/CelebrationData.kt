/*
 * Holds what a celebration dialog shows: icon, message, optional details text and whether confetti
 * plays; the secondary constructor wraps string resource ids.
 */
package com.fensalix.app.celebrations

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

open class CelebrationData(
  @DrawableRes
  val icon: Int,
  val message: StringOrRes,
  val detailsMessage: StringOrRes?,
  val showConfetti: Boolean
) {
  constructor(
    icon: Int,
    @StringRes messageRes: Int,
    @StringRes detailsRes: Int?,
    showConfetti: Boolean
  ) : this(
    icon = icon,
    message = StringOrRes.Res(resId = messageRes),
    detailsMessage = if (detailsRes != null && detailsRes != 0) {
      StringOrRes.Res(resId = detailsRes)
    } else {
      null
    },
    showConfetti = showConfetti
  )
}
