/*
 * Parcelable group snapshot passed between Android components; memberCount and userMemberStatus
 * are mutable, so they can be updated in place, while other fields are fixed once the group is
 * built.
 */
package com.fensalix.app.groups.data

import android.os.Parcelable
import com.fensalix.app.pojos.UserItem
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class Group(
    val id: String,
    val name: String?,
    val owner: UserItem?,
    var memberCount: Int,
    val tags: List<String>,
    val image: String?,
    val shout: String?,
    val shoutedAt: Date?,
    val createdAt: Date?,
    val description: String?,
    val mentions: List<DescriptionMention>?,
    val type: String?,
    var userMemberStatus: GroupMemberStatus?,
    val isPrivate: Boolean,
    val requestCount: Int?
) : Parcelable
