/*
 * Describes what a share is about as one of five Parcelable cases: a default with no data, an
 * outfit, a challenge, an item or a group. @Parcelize generates each case's Parcel code, so a
 * ShareBody can be carried in a Bundle or Intent.
 */
package com.fensalix.app.share

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class ShareBody : Parcelable {
    @Parcelize
    object Default : ShareBody()
    @Parcelize
    data class Outfit(
        val activityCombinationType: String,
        val activityCombinationId: String,
        val imageUrl: String?,
        val userId: String,
        val userName: String?,
        val profilePictureUrl: String?
    ) : ShareBody()
    @Parcelize
    data class Challenge(
        val name: String,
        val challengeId: String,
        val type: String,
        val imageUrl: String
    ) : ShareBody()
    @Parcelize
    data class Item(
        val id: String,
        val layerKey: String,
        val isUserItem: Boolean,
        val branchTitle: String?,
        val branchDescription: String?,
        val imagePhone: String?,
        val imageSingeItemViewUrl: String
    ) : ShareBody()
    /**
     * Wraps the groups model whole rather than copying its fields.
     */
    @Parcelize
    data class Group(
        val group: com.fensalix.app.groups.data.Group
    ) : ShareBody()
}
