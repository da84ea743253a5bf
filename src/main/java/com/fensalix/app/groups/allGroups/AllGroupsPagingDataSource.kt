/*
 * Pages group categories by string cursor and, for each category on a page, fetches up to six of
 * its groups, so each loaded item pairs a category with a preview list. Only the category request
 * decides whether the whole page fails, and that page's end cursor becomes the next key.
 */
package com.fensalix.app.groups.allGroups

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.groups.data.GroupRepository

class AllGroupsPagingDataSource(
    val repository: GroupRepository
) : PagingSource<String, CategoryWithGroups>() {

    /**
     * Returning null makes every refresh restart from the first page, with a null cursor, rather
     * than near the last viewed position.
     */
    override fun getRefreshKey(state: PagingState<String, CategoryWithGroups>): String? =
        null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CategoryWithGroups> {
        val cursor = params.key

        val categoriesResult = repository.getGroupCategories(cursor)
        // Any non-zero status is treated as a failed request
        if (categoriesResult.status != 0) {
            return LoadResult.Error(
                categoriesResult.exception ?: Exception("Refresh error")
            )
        }
        // Null data still yields an empty page, and each group fetch ignores its status and falls
        // back to an empty list.
        val categories = categoriesResult.data as com.fensalix.app.repositories.PageInfo<com.fensalix.app.groups.data.GroupCategory>?

        val list = categories?.items?.map { category ->
            CategoryWithGroups(
                category = category,
                groups = (repository.getGroups(
                    category = category.tags,
                    query = null,
                    pageSize = 2 * 3
                )
                    .data as com.fensalix.app.repositories.PageInfo<com.fensalix.app.groups.data.Group>?)?.items ?: listOf()
            )
        } ?: listOf()

        return LoadResult.Page(
            data = list,
            prevKey = null,
            nextKey = if (categories != null && categories.hasNextPage) categories.endCursor else null
        )
    }
}
