/*
 * Loads pages of users for one post by string cursor, passing the repository the cached list of
 * hidden users each time. On success, PageInfo supplies the items and, when hasNextPage is set,
 * endCursor as the next key. Pages never carry a previous key, and any other status becomes
 * LoadResult.Error.
 */
package com.fensalix.app.feed.superlikers

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.Resource
import com.fensalix.app.repositories.PageInfo
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.BlockingUtils

class SuperLikersPagingSource(private val postId: String, private val repository: SuperLikersRepository) : PagingSource<String, UserItem>() {
    private var nextKey: String? = null
    override suspend fun load(params: LoadParams<String>): LoadResult<String, UserItem> {
        val key = params.key ?: ""

        val result = repository.getSuperLikers(postId, key, BlockingUtils.getCachedBlockingDetails().hiddenUsers)

        return when (result.status) {
            Resource.SUCCESS -> {
                @Suppress("UNCHECKED_CAST")
                val pageInfo = result.data as PageInfo<UserItem>?
                val next = pageInfo?.let {
                    if (it.hasNextPage) it.endCursor else null
                }
                nextKey = next
                // A null PageInfo gives an empty page with no next key, which ends paging.
                LoadResult.Page(pageInfo?.items ?: emptyList(), null, nextKey)
            }
            else -> LoadResult.Error(Exception(result.message))
        }
    }

    override fun getRefreshKey(state: PagingState<String, UserItem>): String? {
        val position = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(position)
        // Every page has a null prevKey, so a refresh always restarts from the first page.
        return page?.prevKey
    }

}
