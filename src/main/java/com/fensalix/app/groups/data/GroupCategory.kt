/*
 * Parcelable group category whose getName picks a localized name using App.LOCALE.
 */
package com.fensalix.app.groups.data

import android.os.Parcelable
import com.fensalix.app.App
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupCategory(
    val id: String,
    val nameEn: String?,
    val nameDe: String?,
    val nameEs: String?,
    val order: Double?,
    val tags: List<String>,
) : Parcelable {
    fun getName(): String? {
        fun defaultLab() = nameEn;
        // "de" or "es" use their own name, falling back to nameEn if that is null; any other
        // locale, such as "fr", gets nameEn.
        return if (App.LOCALE == "de") nameDe ?: defaultLab()
        else if (App.LOCALE == "es") nameEs ?: defaultLab()
        else defaultLab()
    }
}
