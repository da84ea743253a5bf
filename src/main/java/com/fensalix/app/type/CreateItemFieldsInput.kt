/*
 * Collects the values for one create call in forty-one parameters. All are Optional, so each can
 * be Absent, Present(null) or Present(value). Only available and approved lack defaults and must
 * be passed every time, even if only as Optional.Absent. color, shop, currency and owner take
 * pointer inputs, while brand stays a plain String. Images are FileInputs, and counts, layers,
 * sizes and margins are Doubles.
 */
package com.fensalix.app.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional

/**
 * ACL has a default but comes before the two required parameters, so a positional call must supply
 * ACL to reach them, e.g. CreateItemFieldsInput(Optional.Absent, Optional.Present(true),
 * Optional.Present(false)); named arguments avoid this. tags and keywords accept a null list or
 * null entries, such as listOf("a", null). Here layer through layer5 are plain numbers, not the
 * CreateKeyListofShopFieldsInput objects used by the layer fields of the other inputs.
 */
@StabilityInferred(parameters = 0)
data class CreateItemFieldsInput(
    val ACL: Optional<ACLInput?> = Optional.Absent,
    val available: Optional<Boolean?>,
    val approved: Optional<Boolean?>,
    val tags: Optional<List<String?>?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val description: Optional<String?> = Optional.Absent,
    val productUrl: Optional<String?> = Optional.Absent,
    val price: Optional<Double?> = Optional.Absent,
    val color: Optional<ColorsPointerInput?> = Optional.Absent,
    val brand: Optional<String?> = Optional.Absent,
    val shop: Optional<ShopPointerInput?> = Optional.Absent,
    val currency: Optional<CurrencyPointerInput?> = Optional.Absent,
    val owner: Optional<UserPointerInput?> = Optional.Absent,
    val keywords: Optional<List<String?>?> = Optional.Absent,
    val commentCount: Optional<Double?> = Optional.Absent,
    val stickerCount: Optional<Double?> = Optional.Absent,
    val likeCount: Optional<Double?> = Optional.Absent,
    val hideLayer3: Optional<Boolean?> = Optional.Absent,
    val layer: Optional<Double?> = Optional.Absent,
    val layer1: Optional<Double?> = Optional.Absent,
    val layer2: Optional<Double?> = Optional.Absent,
    val layer3: Optional<Double?> = Optional.Absent,
    val layer4: Optional<Double?> = Optional.Absent,
    val layer5: Optional<Double?> = Optional.Absent,
    val imgOriginal: Optional<FileInput?> = Optional.Absent,
    val imgOriginalGallery1: Optional<FileInput?> = Optional.Absent,
    val imgOriginalGallery2: Optional<FileInput?> = Optional.Absent,
    val imgOriginalGallery3: Optional<FileInput?> = Optional.Absent,
    val imgOriginalGallery4: Optional<FileInput?> = Optional.Absent,
    val imgOriginalGallery5: Optional<FileInput?> = Optional.Absent,
    val imgCutXL: Optional<FileInput?> = Optional.Absent,
    val imgCutL: Optional<FileInput?> = Optional.Absent,
    val imgCutM: Optional<FileInput?> = Optional.Absent,
    val imgCutS: Optional<FileInput?> = Optional.Absent,
    val imgCutXS: Optional<FileInput?> = Optional.Absent,
    val height: Optional<Double?> = Optional.Absent,
    val width: Optional<Double?> = Optional.Absent,
    val marginX: Optional<Double?> = Optional.Absent,
    val marginY: Optional<Double?> = Optional.Absent,
    val addCount: Optional<Double?> = Optional.Absent,
    val productId: Optional<String?> = Optional.Absent,
)
