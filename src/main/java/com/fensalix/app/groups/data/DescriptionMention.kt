/*
 * Parcelable record of one mention in a group description, holding its user and nullable start and
 * end values.
 */
package com.fensalix.app.groups.data

import android.os.Parcelable
import com.fensalix.app.pojos.UserItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class DescriptionMention(
    val id: String,
    val content: String?,
    val user: UserItem?,
    val start: Double?,
    val end: Double?
) : Parcelable
