/*
 * Loads the discovered feed in pages of 30 through a GraphQL query keyed by a cursor string. Each
 * response goes through asResource with a FetchDiscoveredFeedBlock, and status 0 is read as a page
 * of items. A page is only ever appended after the current one, since no page gets a previous key.
 * A caller can set cachedItems and nextCursor and then raise hasCachedPage, so the next load
 * returns that page once without querying.
 */
package com.fensalix.app.feed.discovered

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo.api.Optional
import com.fensalix.app.DiscoveredPostsQuery
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.repositories.PageInfo

class DiscoverFeedPagingSource(val repo: DiscoveredFeedRepository) : PagingSource<String, FeedItemDiscovered>() {
    /**
     * Shared by the cached path and the network path, and overwritten by every successful load.
     */
    var nextCursor: String? = null
    var cachedItems: List<FeedItemDiscovered>? = null
    var hasCachedPage = false

    /**
     * Returns null so that a refresh reloads from the start, as the query only fetches posts after a cursor.
     */
    override fun getRefreshKey(state: PagingState<String, FeedItemDiscovered>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, FeedItemDiscovered> {
        if (hasCachedPage) {
            hasCachedPage = false
            // The cached page ignores params.key and lowers the flag, so it is served only once.
            // Null cachedItems give an empty page.
            return LoadResult.Page(cachedItems ?: listOf(), null, nextCursor)
        }

        val cursor = params.key
        val apolloClient = GraphQl.getApolloClient()
        val apolloCall = apolloClient.query(DiscoveredPostsQuery(
                Optional.present(30),
                Optional.presentIfNotNull(cursor)
        ))
        val result = asResource(apolloCall, FetchDiscoveredFeedBlock(repo))

        return when (result.status) {
            // Status 0 is a successful load
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val data = result.data as PageInfo<FeedItemDiscovered>?
                nextCursor = if (data != null && data.hasNextPage) data.endCursor else null
                LoadResult.Page(data?.items ?: listOf(), null, nextCursor)
            }
            else -> LoadResult.Error(Exception(result.message))
        }
    }

}
