package com.fensalix.app.feed.v2.main.data

/**
 * store state of paging source
 */
internal data class PagingSourceState(
    var items: MutableSet<String> = mutableSetOf(),
    var consecutiveRetriesCount: Int = 0,
)
