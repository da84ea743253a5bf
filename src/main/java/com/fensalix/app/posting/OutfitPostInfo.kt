package com.fensalix.app.posting

import android.os.Parcelable
import com.fensalix.app.obletix.data.Wallpaper
import com.fensalix.app.pojos.StickerInfo
import kotlinx.parcelize.Parcelize

sealed interface OutfitPostInfo : Parcelable {

    /**
     * Nullable, so every variant must handle an outfit without a wallpaper.
     */
    val wallpaper: Wallpaper?
    val stickers: List<StickerInfo>
    val timeSpent: Long // Time spent creating the outfit

    // For outfit updates
    @Parcelize
    data class UpdatingCollectionOutfit(
        override val wallpaper: Wallpaper?,
        override val stickers: List<StickerInfo>,
        override val timeSpent: Long,
        val clearAutoSave: Boolean
    ) : OutfitPostInfo

    // For posting a new outfit to a collection
    @Parcelize
    data class CollectionOutfit(
        val collectionId: String,
        override val wallpaper: Wallpaper?,
        override val stickers: List<StickerInfo>,
        override val timeSpent: Long,
        val clearAutoSave: Boolean
    ) : OutfitPostInfo

    // For posting a new outfit to challenge
    @Parcelize
    data class Challenge(
        val challengeId: String,
        override val wallpaper: Wallpaper?,
        override val stickers: List<StickerInfo>,
        override val timeSpent: Long,
        val clearAutoSave: Boolean
    ) : OutfitPostInfo

    // For posting an outfit to feed, which may come from an existing collection outfit
    @Parcelize
    data class Feed(
        val isCollectionOutfit: Boolean,
        override val wallpaper: Wallpaper?,
        override val stickers: List<StickerInfo>,
        override val timeSpent: Long,
        val clearAutoSave: Boolean
    ) : OutfitPostInfo
}
