/*
 * Lets Parcelize store a Compose Offset by writing x and then y as two floats.
 */
package com.fensalix.app.parcelers

import android.os.Parcel

import androidx.compose.ui.geometry.Offset

import kotlinx.parcelize.Parceler

object OffsetParceler : Parceler<Offset> {
    /**
     * Reads must match write's order: x first, then y.
     */
    override fun create(parcel: Parcel): Offset {
        val x = parcel.readFloat()
        val y = parcel.readFloat()
        return Offset(x, y)
    }

    override fun Offset.write(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
    }
}
