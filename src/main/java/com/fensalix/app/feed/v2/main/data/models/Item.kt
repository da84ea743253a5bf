/*
 * Item with a required id and creation date; every other field, owner included, may be null.
 */
package com.fensalix.app.feed.v2.main.data.models

import com.fensalix.app.compose.wrappers.ImmutableDate

/**
 * Five layer strings and four imgCut strings sit beside the numeric layer, size and addCount
 * values.
 */
data class Item(
    val objectId: String,
    val name: String?,
    val layer: Double?,
    val width: Double?,
    val height: Double?,
    val createdAt: ImmutableDate,
    val layer1: String?,
    val layer2: String?,
    val layer3: String?,
    val layer4: String?,
    val layer5: String?,
    val imgCutL: String?,
    val imgCutXL: String?,
    val imgCutM: String?,
    val imgCutS: String?,
    val owner: Owner?,
    val addCount: Double?,
)
