/*
 * Turns outfit data from two backends into canvas stickers and supplies the geometry used to place
 * them. A Parse query for a collection's outfit yields one StickerInfo per filled layer,
 * positioned either from a stored "transforms" map scaled to the canvas size or from per-layer
 * default positions in ObletixDimensions. A GraphQL random outfit is mapped slot by slot into
 * StickerInfo and then into CanvasSticker through createCanvasSticker, which clamps sizes with
 * clampStickerDimension. computeRotatedRect combines scaledDpValue, scaleOrZero and rotatePoint to
 * find a sticker's corners after drag, scale and rotation.
 */
package com.fensalix.app.obletix.canvas.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.apollographql.apollo.api.Optional
import com.fensalix.app.RandomOutfitQuery
import com.fensalix.app.obletix.canvas.models.CanvasInfo
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.fensalix.app.obletix.canvas.models.RotatedRect
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.Response
import com.fensalix.app.graphql.asResponse
import com.fensalix.app.pojos.ObletixDimensions
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ObletixUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.pxToDp
import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseObject
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Converts a raw transform value (a String or a number) to Float, or null.
 */
private fun Any?.coerceToFloat(): Float? = when (this) {
    is String -> this.toFloatOrNull()
    is Float -> this
    is Double -> this.toFloat()
    is Int -> this.toFloat()
    is Long -> this.toFloat()
    else -> null
}

/**
 * Creates a CanvasSticker from StickerInfo.
 * Returns null if the item id, parse id, layer key or image URL is missing.
 */
fun createCanvasSticker(info: StickerInfo, layerIndex: Int): CanvasSticker? {
    // Each missing required field returns null at once, so mapIndexedNotNull in the GraphQL fetch
    // drops that slot instead of building a partial sticker.
    val itemId = info.itemId ?: return null
    val parseId = info.parseId ?: return null
    val layerKey = info.layerKey ?: return null
    val imageUrl = info.imageUrl ?: return null
    // Sizes go from userWidth and userHeight in px, truncated to Int, through pxToDp, then clamped
    // to 10..4000 dp. Scale restarts at 1, lock at false, and z is the given layer index.
    return CanvasSticker(
        itemId = itemId,
        layerId = parseId,
        imageUrl = imageUrl,
        width = Dp(clampStickerDimension(pxToDp(info.userWidth.toInt()))),
        height = Dp(clampStickerDimension(pxToDp(info.userHeight.toInt()))),
        x = info.userX,
        y = info.userY,
        z = layerIndex,
        rotation = info.rotation,
        scaleX = 1f,
        scaleY = 1f,
        flip = info.flip,
        layerKey = layerKey,
        lock = false
    )
}

/**
 * Loads the stickers of a collection's outfit and places them on the canvas.
 */
internal suspend fun fetchCollectionOutfitStickers(
    collectionId: String,
    canvasInfo: CanvasInfo,
    dimensions: ObletixDimensions
): List<StickerInfo> = suspendCancellableCoroutine { cont ->
    val query = ParseUtils.createStickersQuery(CacheUtils.createEmptyPublicCombination(collectionId))
    // The Parse callback is bridged into the coroutine, and both branches below call resume, so
    // the suspended caller gets either the sorted list or an empty one.
    query.findInBackground(object : FindCallback<ParseObject> {
        override fun done(combinations: MutableList<ParseObject>?, e: ParseException?) {
            // A ParseException or a null result is logged and becomes an empty list rather than a
            // thrown error.
            if (e == null && combinations != null) {
                val stickerList = arrayListOf<StickerInfo>()
                // Set to true as soon as any filled layer in any combination lacks transforms, and
                // it then changes the sort of the whole list below.
                var isGlobalStickers = false
                // For every combination, each key in LAYER_KEYS whose ParseObject is present
                // yields one StickerInfo, and empty layers map to null and are dropped.
                combinations.forEach { combination ->
                    val layerItems = ParseUtils.LAYER_KEYS.mapNotNull { key ->
                        val layerObject = combination.getParseObject(key)
                        when {
                            layerObject != null -> {
                                val item = TransformUtils.createStickerItemFromItemObject(combination, key)
                                // The map is read from the combination, not from the layer object,
                                // so every layer of one combination gets the same transform
                                // values.
                                val transforms = combination.getMap<Any>("transforms")
                                when {
                                    transforms != null -> {
                                        // x is multiplied by the canvas width and halved, and y by
                                        // the canvas height and divided by 3. For example, width
                                        // 1080 and x 0.5 give 540 / 2 = 270, and height 1920 and y
                                        // 0.3 give 576 / 3 = 192.
                                        val transformX = transforms["x"]?.coerceToFloat()
                                            ?.let { scaleOrZero(canvasInfo.width, it) / 2f }
                                        val transformY = transforms["y"]?.coerceToFloat()
                                            ?.let { scaleOrZero(canvasInfo.height, it) / 3f }
                                        val transformH = transforms["height"]?.coerceToFloat()
                                            ?.let { scaleOrZero(canvasInfo.height, it) / 3f }
                                        val transformW = transforms["width"]?.coerceToFloat()
                                            ?.let { scaleOrZero(canvasInfo.width, it) / 2f }
                                        // Rotation is taken as stored, with no canvas scaling.
                                        val rotation = transforms["rotation"]?.coerceToFloat()
                                        // z may be a String, a floating value (rounded, so 2.6
                                        // becomes 3) or an integer. Anything missing or unparsable
                                        // falls back to order 0.
                                        val order = when (val z = transforms["z"]) {
                                            is String -> z.toIntOrNull()
                                            is Float -> z.roundToInt()
                                            is Double -> z.roundToInt()
                                            is Int -> z
                                            is Long -> z.toInt()
                                            else -> null
                                        } ?: 0
                                        // A String is true only for "true" in any letter case, and
                                        // any other type or a missing value gives false.
                                        val isFlipped = when (val flipped = transforms["flip"]) {
                                            is String -> flipped.toBoolean()
                                            is Boolean -> flipped
                                            else -> null
                                        } ?: false

                                        // Any transform that was absent or unparsable leaves the
                                        // StickerInfo default in place.
                                        StickerInfo().apply {
                                            this.layerKey = key
                                            parseId = item.id
                                            itemId = item.note
                                            imageUrl = item.imageIphone
                                            orgHeight = item.orgHeight.toFloat()
                                            orgWidth = item.orgWidth.toFloat()
                                            this.order = order
                                            transformX?.let { userX = it }
                                            transformY?.let { userY = it }
                                            transformW?.let { userWidth = it }
                                            transformH?.let { userHeight = it }
                                            rotation?.let { this@apply.rotation = it }
                                            flip = isFlipped
                                        }
                                    }
                                    else -> {
                                        // Without transforms, the sticker is sized and placed from
                                        // the layer defaults in dimensions.
                                        val itemInfo = ObletixUtils.getStickerInfo(item)!!
                                        val windowWidth = canvasInfo.width.toInt()
                                        // Either side of the returned pair may be null, and in
                                        // that case the size already in itemInfo is kept.
                                        val layerDimensions = ObletixUtils.updateLayerDimensions(
                                            dimensions,
                                            itemInfo.orgWidth.toInt(),
                                            itemInfo.orgHeight.toInt(),
                                            itemInfo.marginX,
                                            itemInfo.marginY,
                                            itemInfo.layerKey
                                        )
                                        itemInfo.userWidth = layerDimensions.first?.toFloat() ?: itemInfo.userWidth
                                        itemInfo.userHeight = layerDimensions.second?.toFloat() ?: itemInfo.userHeight

                                        // The vertical margin is marginY scaled by
                                        // dimensions.scale, added to the layer's top for layers 1
                                        // to 3 and 5.
                                        val margin = itemInfo.marginY * dimensions.scale
                                        // Layers 1 to 4 are centred horizontally at windowWidth /
                                        // 2 - userWidth / 2, where the halving of windowWidth is
                                        // integer division. For example, 1080 and 400 give 540 -
                                        // 200 = 340. Layer 5 is right-aligned to layer5Right, and
                                        // any other key lands at (0, 0).
                                        val xy = when (itemInfo.layerKey) {
                                            "layer1" -> Pair(
                                                (windowWidth / 2 - itemInfo.userWidth / 2).toFloat(),
                                                (dimensions.layer1Top + margin)
                                            )
                                            "layer2" -> Pair(
                                                (windowWidth / 2 - itemInfo.userWidth / 2).toFloat(),
                                                (dimensions.layer2Top + margin)
                                            )
                                            "layer3" -> Pair(
                                                (windowWidth / 2 - itemInfo.userWidth / 2).toFloat(),
                                                (dimensions.layer3Top + margin)
                                            )
                                            "layer4" -> {
                                                val marginTop = when {
                                                    itemInfo.marginY > 0 -> margin.toInt() +
                                                            itemInfo.userHeight
                                                    else -> itemInfo.userHeight
                                                }
                                                (if (marginTop > dimensions.layer4Height)
                                                    dimensions.layer4Height - marginTop
                                                else
                                                    margin.toInt()).toInt()

                                                // Layer 4 is bottom-anchored, so its y is
                                                // layer4Bottom minus the sticker height, for example
                                                // 1500 - 300 = 1200.
                                                Pair(
                                                    (windowWidth / 2 - itemInfo.userWidth / 2).toFloat(),
                                                    dimensions.layer4Bottom - itemInfo.userHeight
                                                )
                                            }
                                            "layer5" -> Pair(
                                                (dimensions.layer5Right - itemInfo.userWidth).toFloat(),
                                                (dimensions.layer5Top + margin)
                                            )
                                            else -> Pair(0f, 0f)
                                        }

                                        // One default-placed sticker is enough to make the final
                                        // list sort by layer key.
                                        isGlobalStickers = true
                                        itemInfo.apply {
                                            userX = xy.first
                                            userY = xy.second
                                        }
                                    }
                                }
                            }
                            else -> null
                        }
                    }

                    stickerList.addAll(layerItems)
                }

                // Stickers placed by layer defaults are ordered by layer, transformed ones by their z order
                val finalStickers = if (isGlobalStickers) {
                    // Keys are compared as strings, so "layer1" through "layer5" sort in layer
                    // order because each has one digit.
                    stickerList.sortedBy { it.layerKey }
                } else {
                    // sortedBy is stable, so stickers with equal order keep the order in which the
                    // query returned them.
                    stickerList.sortedBy { it.order }
                }

                cont.resume(finalStickers, null)
            } else {
                Timber.e(e)
                cont.resume(emptyList(), null)
            }
        }
    })
}

/**
 * Fetches a random outfit and converts its slots to a CanvasSticker list.
 */
internal suspend fun getMeAnOutfitHaveNoClueWhatToWear(
    canvasInfo: CanvasInfo
): List<CanvasSticker> {
    // Both query arguments are passed as Optional.Absent, so they are left out of the request.
    val response = GraphQl.apolloClient.query(
        RandomOutfitQuery(Optional.Absent, Optional.Absent)
    ).asResponse()

    // An error response ends the function with an empty list, and no slots are processed.
    val slots = when (response) {
        is Response.Success -> response.value.randomizeOutfit.slots
        is Response.Error -> return emptyList()
    }

    // The slot index serves as both the sticker's order and its z layer, so the slot order decides
    // the stacking.
    return slots.mapIndexedNotNull { index, slot ->
        val sticker = StickerInfo()
        val item = slot.item
        val transforms = slot.transforms

        // layer is compared as a Double, so 3 and 3.0 both select layer3. Any other value leaves
        // parseId null, and createCanvasSticker then drops the slot.
        sticker.parseId = when (item.layer?.toDouble()) {
            1.0 -> item.layer1?.objectId
            2.0 -> item.layer2?.objectId
            3.0 -> item.layer3?.objectId
            4.0 -> item.layer4?.objectId
            5.0 -> item.layer5?.objectId
            else -> null
        }
        // toInt truncates, so a layer of 2.7 would look up the key for layer 2.
        sticker.layerKey =
            item.layer?.toInt()?.let { ParseUtils.getLayerKeyForLayerNumber(it) }

        // With no imgOriginal, the let yields null and mapIndexedNotNull skips the slot.
        item.imgOriginal?.let { image ->
            sticker.imageUrl = image.url
            val windowHeight = canvasInfo.height
            // This uses the same scaling as the Parse transforms path: width times the canvas
            // width over 2, and height times the canvas height over 3. The user size starts equal
            // to the original size.
            sticker.orgWidth = scaleOrZero(canvasInfo.width, transforms.width.toFloat()) / 2f
            sticker.orgHeight = scaleOrZero(windowHeight, transforms.height.toFloat()) / 3f
            sticker.userWidth = sticker.orgWidth
            sticker.userHeight = sticker.orgHeight
            sticker.userX = scaleOrZero(canvasInfo.width, transforms.x.toFloat()) / 2f
            sticker.userY = scaleOrZero(windowHeight, transforms.y.toFloat()) / 3f
            // Rotation is copied unscaled, as in the Parse path.
            sticker.rotation = transforms.rotation.toFloat()
            sticker.order = index
            sticker.itemId = item.objectId
            // The let evaluates to this call, so a null from a missing field also drops the slot.
            createCanvasSticker(sticker, index)
        }
    }
}

/**
 * Computes the four world-space corners of a sticker's bounding box after
 * applying drag ([offset]), scale ([scaleX]/[scaleY]), and rotation ([rotationDegrees]).
 *
 * Corners are returned in the order: top-left, top-right, bottom-left, bottom-right.
 */
internal fun computeRotatedRect(
    sticker: CanvasSticker,
    density: Density,
    offset: Offset,
    scaleX: Float,
    scaleY: Float,
    rotationDegrees: Float
): RotatedRect {
    // w and h are dp values, and they are converted to px inside the density scope.
    val w = sticker.width.value
    val h = sticker.height.value
    with(density) {
        // Top-left of the transformed bounding box
        val tlX = Dp(w / 2 - scaledDpValue(w, scaleX) / 2).toPx() + offset.x
        val tlY = Dp(h / 2 - scaledDpValue(h, scaleY) / 2).toPx() + offset.y
        val topLeft = Offset(tlX, tlY)

        // Center of the transformed bounding box — pivot for rotation
        val cx = scaleOrZero(Dp(w).toPx(), scaleX) / 2 + topLeft.x
        val cy = scaleOrZero(Dp(h).toPx(), scaleY) / 2 + topLeft.y
        val center = Offset(cx, cy)

        // Each corner is built unrotated from topLeft plus the scaled size, then turned around the
        // centre. The centre itself is passed last, unrotated.
        return RotatedRect(
            rotatePoint(topLeft, center, rotationDegrees),
            rotatePoint(
                Offset(Dp(scaledDpValue(w, scaleX)).toPx() + topLeft.x, topLeft.y),
                center,
                rotationDegrees
            ),
            rotatePoint(
                Offset(topLeft.x, Dp(scaledDpValue(h, scaleY)).toPx() + topLeft.y),
                center,
                rotationDegrees
            ),
            rotatePoint(
                Offset(
                    Dp(scaledDpValue(w, scaleX)).toPx() + topLeft.x,
                    Dp(scaledDpValue(h, scaleY)).toPx() + topLeft.y
                ),
                center,
                rotationDegrees
            ),
            center
        )
    }
}

/**
 * Multiplies [value] by [factor], falling back to 0 when the result is NaN.
 */
internal fun scaleOrZero(value: Float, factor: Float): Float =
    (value * factor).takeUnless { it.isNaN() } ?: 0f

/**
 * Scales a dp [size] by [scale], falling back to 0 when the result is NaN.
 */
internal fun scaledDpValue(size: Float, scale: Float): Float =
    Dp(size * scale).takeUnless { it.value.isNaN() }?.value ?: 0f

/**
 * Rotates [point] around [pivot] by [degrees].
 */
internal fun rotatePoint(point: Offset, pivot: Offset, degrees: Float): Offset {
    // This is the standard 2D rotation about the pivot. Because screen y grows downward, positive
    // degrees turn clockwise on screen: a point 10 px right of the pivot at 90 degrees ends 10 px
    // below it.
    val delta = point - pivot
    val dx = delta.x
    val dy = delta.y
    val rad = degrees * Math.PI / 180
    return Offset(
        (cos(rad) * dx - sin(rad) * dy).toFloat(),
        (cos(rad) * dy + sin(rad) * dx).toFloat()
    ) + pivot
}

/**
 * Keeps a sticker dimension (in dp) within 10..4000, logging when it had to be clamped.
 */
internal fun clampStickerDimension(dimension: Float): Float {
    // Values are kept within 10..4000 dp. For example, 5 becomes 10, 5000 becomes 4000 and 200
    // stays 200.
    val clamped = dimension.coerceIn(10f, 4000f)
    // The warning is logged only when clamping changed the value.
    if (clamped == dimension) {
        return clamped
    }
    Timber.w("Canvas sticker dimension clamped: $dimension dp -> $clamped dp (min: 10.0, max: 4000.0)")
    return clamped
}
