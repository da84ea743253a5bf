/*
 * Loads one user's groups from GroupRepository in pages of 15, using the repository's string
 * cursor as the page key and paging forward only.
 */
package com.fensalix.app.groups.userGroups

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.Resource
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupRepository

class UserGroupsPagingDataSource(
    private val repository: GroupRepository,
    private val userId: String
) : PagingSource<String, Group>() {

    /**
     * Returning null makes every refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, Group>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Group> {
        val cursor = params.key
        val result = repository.getUserGroups(cursor, 15, userId)

        return when (result.status) {
            Resource.SUCCESS -> {
                // A successful result with no data gives an empty page with no next key, which
                // ends paging. A next key is set only when hasNextPage is true.
                val pageInfo = result.data as com.fensalix.app.repositories.PageInfo<Group>?
                LoadResult.Page(
                    data = pageInfo?.items ?: emptyList(),
                    prevKey =  null,
                    nextKey = if (pageInfo?.hasNextPage == true) pageInfo.endCursor else null
                )
            }
            else -> {
                // Any non-success status becomes an error page, falling back to a generic
                // exception when the result carries none.
                LoadResult.Error(result.exception ?: Exception("Refresh error"))
            }
        }
    }
}
