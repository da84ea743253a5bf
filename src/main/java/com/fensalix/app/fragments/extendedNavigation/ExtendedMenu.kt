/*
 * One quick-action entry: resource ids for its label, icon and tint, plus a tag that identifies
 * it.
 */
package com.fensalix.app.fragments.extendedNavigation

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ExtendedMenu(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    @ColorRes val tint: Int,
    val tag: String
)
