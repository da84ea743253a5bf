package com.fensalix.app.feed.v2.main.data

/**
 * store state of paging source
 */
private data class PagingSourceState(
    var items: Set<FensalixTab0RowItem> = mutableSetOf(),
    var consecutiveRetriesCount: Int = 0,
)
