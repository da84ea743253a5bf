/*
 * Closed set of inputs: a singleton for items, and data classes wrapping an outfit flavor or a
 * FeedUser.
 */
package com.fensalix.app.feed.v2.main.ui.composables

import com.fensalix.app.feed.v2.main.data.models.FeedUser
import com.fensalix.app.feed.v2.main.data.models.PostOutfitFlavor

sealed interface CharmInput {

    object ForItem : CharmInput

    data class ForOutfitFlavor(val v: PostOutfitFlavor) : CharmInput

    data class ForRepost(val by: FeedUser) : CharmInput

}
