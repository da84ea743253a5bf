/*
 * Loads a group's feed page by page for the Paging library, keyed by a cursor string. Each load
 * either replays a stored page once when useCachedResult is set, or asks the repository for the
 * page after params.key and maps its status to a page or an error. nextPageKey is shared state:
 * each successful fetch writes it, and the replay path reuses it as the next key.
 */
package com.fensalix.app.groups.groupDetails

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.pojos.FeedItem

class GroupFeedPagingSource(
    private val repo: GroupRepository,
    private val groupId: String,
    private val feedTypes: List<String>
) : PagingSource<String, FeedItem>() {

    /**
     * Items replayed by the next load when useCachedResult is true; an empty, non-null list here
     * also turns a failed fetch into an empty last page.
     */
    var cachedItems: List<FeedItem>? = null
    var nextPageKey: String? = null
    var useCachedResult = false

    /**
     * A refresh restarts from the first page; pages have no previous key.
     */
    override fun getRefreshKey(state: PagingState<String, FeedItem>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, FeedItem> {
        // The flag is cleared first, so the stored page is returned for one load only and the
        // following load fetches again.
        if (useCachedResult) {
            useCachedResult = false
            return LoadResult.Page(cachedItems ?: emptyList(), null, nextPageKey)
        }

        val result = repo.getGroupFeeds(groupId, feedTypes, params.key)

        return when (result.status) {
            // 0 is the success status
            0 -> {
                val pageInfo = result.data as com.fensalix.app.repositories.PageInfo<com.fensalix.app.pojos.FeedItem>?
                nextPageKey = pageInfo?.endCursor?.takeIf { pageInfo.hasNextPage }
                LoadResult.Page(pageInfo?.items ?: emptyList(), null, nextPageKey)
            }
            else -> {
                // Only a non-null empty cache hides the failure; a null or non-empty cache yields
                // LoadResult.Error with the repository's message.
                if (cachedItems?.isEmpty() == true) {
                    nextPageKey = null
                    LoadResult.Page(emptyList(), null, nextPageKey)
                } else {
                    LoadResult.Error(Exception(result.message))
                }
            }
        }
    }


}
