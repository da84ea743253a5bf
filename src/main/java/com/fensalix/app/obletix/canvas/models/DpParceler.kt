/*
 * Writes a Dp as its raw float and reads it back the same way, so the Dp fields of CanvasSticker
 * survive parceling.
 */
package com.fensalix.app.obletix.canvas.models

import android.os.Parcel

import androidx.compose.ui.unit.Dp

import kotlinx.parcelize.Parceler

object DpParceler : Parceler<Dp> {
    override fun create(parcel: Parcel): Dp = Dp(parcel.readFloat())

    override fun Dp.write(parcel: Parcel, flags: Int) {
        parcel.writeFloat(value)
    }
}
