/*
 * Turns a StringOrRes into display text, looking resource ids up through the app.
 */
@file:JvmName("CelebrationDataKt")

package com.fensalix.app.celebrations

import com.fensalix.app.App

fun StringOrRes.resolveText(app: App): String = when (this) {
  is StringOrRes.Res -> app.getString(resId)
  is StringOrRes.String -> text
}
