/*
 * Parcelable canvas size, with an optional top bar height and a required bottom bar height.
 */
package com.fensalix.app.obletix.canvas.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CanvasInfo(
    val width: Float,
    val height: Float,
    val topBarHeight: Float?,
    val bottomBarHeight: Float
) : Parcelable
