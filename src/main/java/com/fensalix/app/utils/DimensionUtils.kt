package com.fensalix.app.utils

import android.content.res.Resources

/**
 * Converts between dp and px with the display density. The canvas stores sizes in px and
 * lays stickers out in dp.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

fun Number.dpToPx(): Float = toFloat() * density

fun pxToDp(px: Int): Float = px / density

@JvmName("intPxToDp")
fun Int.pxToDp(): Float = pxToDp(this)
