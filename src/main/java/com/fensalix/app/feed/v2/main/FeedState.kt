/*
 * Holds the feed's refresh flag, optional error and collection item strings.
 */
package com.fensalix.app.feed.v2.main

import com.fensalix.app.compose.wrappers.ImmutableList

data class FeedState(
    val isRefreshing: Boolean,
    val error: FeedError?,
    val collectionItems: ImmutableList<String>,
) {
    companion object
}
