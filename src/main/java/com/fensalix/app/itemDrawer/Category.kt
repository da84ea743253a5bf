/*
 * Parcelable category record whose name property picks a label by the app-wide locale and falls
 * back to the English name.
 */
package com.fensalix.app.itemDrawer

import android.os.Parcelable
import com.fensalix.app.App
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    val id: String,
    val nameEn: String?,
    val nameDe: String?,
    val nameEs: String?,
    val order: Double?,
    val iconUrl: String?,
    val iconSelectedUrl: String?,
    val tags: List<String>,
    val bundle: Boolean
) : Parcelable {
    /**
     * Builds a category from its id and names only, so order and icons are null, tags are empty
     * and bundle is false.
     */
    constructor(
        id: String,
        nameEn: String?,
        nameDe: String?,
        nameEs: String?
    ) : this(
        id = id,
        nameEn = nameEn,
        nameDe = nameDe,
        nameEs = nameEs,
        order = null,
        iconUrl = null,
        iconSelectedUrl = null,
        tags = listOf(),
        bundle = false,
    )

    val name: String?
        get() {
            // For example, with locale "es" and a null nameEs this returns nameEn, and any other
            // locale always returns nameEn.
            return when (App.LOCALE) {
                "de" -> nameDe ?: nameEn
                "es" -> nameEs ?: nameEn
                else -> nameEn
            }
        }
}
