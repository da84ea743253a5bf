/*
 * Favourite and collection state for an item post, with favourite count.
 */
package com.fensalix.app.feed.v2.main.data.models

data class PostItemInteractions(
    val isFavourite: Boolean,
    val favoriteCount: Int,
    val isAddedToCollection: Boolean,
)
