package com.fensalix.app.feed.discovered

import com.fensalix.app.DiscoveredPostsQuery
import com.fensalix.app.repositories.PageInfo

/**
 * Turns one page of discovered posts from the server into feed items through the repository.
 */
class FetchDiscoveredFeedBlock(private val repo: DiscoveredFeedRepository) :
    suspend (DiscoveredPostsQuery.Data) -> PageInfo<FeedItemDiscovered> {
    override suspend fun invoke(data: DiscoveredPostsQuery.Data): PageInfo<FeedItemDiscovered> =
        repo.fetchDiscoveredFeed(data)
}
