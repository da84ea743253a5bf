/*
 * A parcelable colour option: an id plus an optional hex value, names, icon URL and sort order.
 */
package com.fensalix.app.itemDrawer.color

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorItem(
    val id: String,
    val hex: String?,
    val nameEn: String?,
    val nameEs: String?,
    val nameDe: String?,
    val iconUrl: String?,
    val order: Double?
) : Parcelable
