/*
 * Closed set of the five outfit sources, each case carrying only its own data, so a when
 * expression over OutfitType must cover all five.
 */
package com.fensalix.app.obletix.canvas.models

import com.fensalix.app.pojos.PostInfo

sealed interface OutfitType {
    data class ChallengeOutfit(val challengeId: String): OutfitType
    data class CollectionOutfit(val publicCombinationId: String, val loadOutfit: Boolean): OutfitType
    object NewOutfit: OutfitType
    object RandoOutfit: OutfitType
    data class SwipeObletixOutfit(val postInfo: PostInfo, val dimensions: SwipeStickersDimensions): OutfitType
}
