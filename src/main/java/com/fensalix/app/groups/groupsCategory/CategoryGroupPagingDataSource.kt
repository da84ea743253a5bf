/*
 * Loads the groups that match a list of tags from the repository, one cursor-based page at a time,
 * for the Paging library. Each load passes the previous page's end cursor back to the repository,
 * and any non-zero status becomes a load error.
 */
package com.fensalix.app.groups.groupsCategory

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupRepository

class CategoryGroupPagingDataSource(
    val tags: List<String>,
    val groupRepository: GroupRepository
) : PagingSource<String, Group>() {

    /**
     * Returning null makes every refresh start again from the first page, with a null cursor.
     */
    override fun getRefreshKey(state: PagingState<String, Group>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Group> {
        val cursor = params.key
        val result = groupRepository.getGroups(tags, cursor, 15)
        // Status 0 marks a successful result.
        return if (result.status == 0) {
            val pageInfo = result.data as com.fensalix.app.repositories.PageInfo<Group>?
            val groups = pageInfo?.items ?: emptyList()

            LoadResult.Page(
                data = groups,
                prevKey = null,
                nextKey = if (groups.isEmpty() || pageInfo == null) {
                    null
                } else {
                    pageInfo.endCursor
                }
            )
        } else {
            LoadResult.Error(result.exception ?: Exception("Unknown error"))
        }
    }

}
