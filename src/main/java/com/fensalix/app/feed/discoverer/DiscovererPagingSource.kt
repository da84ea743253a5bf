/*
 * Loads pages of users for one activity combination from the repository, keyed by a cursor string.
 * Each successful load records its cursor in nextPageKey so the view model can read it before
 * invalidating. A one-shot cached mode lets a new source start from rows kept by the view model
 * instead of refetching them.
 */
package com.fensalix.app.feed.discoverer

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.feed.discovered.DiscoveredFeedRepository
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.repositories.PageInfo

class DiscovererPagingSource(
    private val activityCombinationId: String?,
    private val repository: DiscoveredFeedRepository
) : PagingSource<String, UserItem>() {

    var nextPageKey: String? = null
    var useCachedItems = false
    var cachedItems: List<UserItem>? = null

    /**
     * Every page here has a null prevKey, so this always returns null and a refresh restarts from
     * the first page.
     */
    override fun getRefreshKey(state: PagingState<String, UserItem>): String? {
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, UserItem> {
        // Serve the items kept from before the last invalidation once, without a network call
        if (useCachedItems) {
            // Cleared at once so the following append, keyed by nextPageKey, goes to the
            // repository.
            useCachedItems = false
            return LoadResult.Page(
                cachedItems ?: listOf(),
                null,
                nextPageKey
            )
        }
        // Null for the first page; afterwards it is the nextKey of the previous page.
        val pageKey = params.key
        with(repository.getDiscoverers(activityCombinationId.orEmpty(), pageKey)) {
            return when (status) {
                // Status 0 takes the page path; any other status becomes an error carrying the
                // response message.
                0 -> {
                    @Suppress("UNCHECKED_CAST")
                    val data = data as PageInfo<UserItem>?
                    nextPageKey =
                        if (data?.hasNextPage == true) data!!.endCursor
                        else null

                    LoadResult.Page(
                        data?.items ?: listOf(),
                        null,
                        nextPageKey
                    )
                }
                else -> LoadResult.Error(Exception(message))
            }
        }
    }
}
