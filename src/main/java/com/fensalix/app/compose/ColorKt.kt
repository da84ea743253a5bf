/*
 * Defines the app's fixed colour constants as Compose Color values. Several repeat an earlier
 * value: shade15 and shade16 match, and shade17, shade18, shade19 and shade20 equal shade05,
 * shade03, shade10 and shade04. ThemeKt's palettes draw on shade01–shade04 and shade06.
 */
package com.fensalix.app.compose

import androidx.compose.ui.graphics.Color

val shade01 = Color(0xfffafafa)
val shade02 = Color(0xffbbbbbb)
val shade03 = Color(0xffff8338)
val shade04 = Color(0xffffffff)
val shade05 = Color(0xfff3f3f3)
val shade06 = Color(0xff282828)
val shade07 = Color(0xff757575)
val shade08 = Color(0xffed5e4e)
val shade09 = Color(0xffff536d)
val shade10 = Color(0xff171717)
val shade11 = Color(0xff6f6f6f)
val shade12 = Color(0xffff546e)
val shade13 = Color(0xff299757)
val shade14 = Color(0xfff2f2f2)
val shade15 = Color(0xfff06000)
val shade16 = Color(0xfff06000)
val shade17 = Color(0xfff3f3f3)
val shade18 = Color(0xffff8338)
val shade19 = Color(0xff171717)
val shade20 = Color(0xffffffff)
val shade21 = Color(0xffe8e8e8)
