/*
 * Celebration data with two option labels, always using the large achievement icon and confetti;
 * the details id may be null or 0.
 */
package com.fensalix.app.celebrations

import androidx.annotation.StringRes
import com.fensalix.app.R

class CelebrationDataWithAction(
  @StringRes messageRes: Int,
  @StringRes detailsRes: Int?,
  val option1: StringOrRes.Res,
  val option2: StringOrRes.Res,
) : CelebrationData(
  icon = R.drawable.ic_achievement_large,
  messageRes = messageRes,
  detailsRes = detailsRes,
  showConfetti = true,
)
