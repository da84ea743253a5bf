/*
 * Describes one sticker placed on a canvas and is Parcelable, so it can be passed through a Bundle
 * or Intent. The extension function turns its user-set position, size, rotation, order and flip
 * into a StickerTransformInput. Equality and hashing use only parseId, so two infos with the same
 * parseId are equal whatever their placement or uuid.
 */
package com.fensalix.app.pojos

import android.os.Parcelable

import com.fensalix.app.type.StickerTransformInput

import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class StickerInfo(
    var parseId: String? = null,
    var layerKey: String? = null,
    var imageUrl: String? = null,
    var orgWidth: Float = 0f,
    var orgHeight: Float = 0f,
    var marginX: Int = 0,
    var marginY: Int = 0,
    var userWidth: Float = 0f,
    var userHeight: Float = 0f,
    var userX: Float = 0f,
    var userY: Float = 0f,
    var rotation: Float = 0f,
    var isOutfitSticker: Boolean = false,
    var aiaShopName: String? = null,
    var isTrackable: Boolean = false,
    var order: Int = 0,
    var itemId: String? = null,
    var flip: Boolean = false,
    // Left out of the sticker list sent to the post screen.
    var excludedFromPost: Boolean = false,
    // Tags the sticker's view on the canvas, so the view can be found again from its info.
    var uuid: String = UUID.randomUUID().toString(),
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes, not using is, keeps a subclass instance unequal to a plain
        // StickerInfo.
        if ((other == null) || (other::class.java != this::class.java)) return false
        other as StickerInfo
        // Two infos that both have a null parseId are equal; this agrees with hashCode giving 0
        // for null.
        return if (parseId != null) parseId == other.parseId else other.parseId == null
    }

    override fun hashCode(): Int {
        parseId?.let {
            return it.hashCode()
        } ?: return 0
    }
}

/**
 * Floats widen to Double and order becomes z; for example order 3 gives z = 3.
 */
fun StickerInfo.toTransformInput(): StickerTransformInput {
    return StickerTransformInput(
        x = userX.toDouble(),
        y = userY.toDouble(),
        z = order,
        width = userWidth.toDouble(),
        height = userHeight.toDouble(),
        rotation = rotation.toDouble(),
        flip = flip,
    )
}
