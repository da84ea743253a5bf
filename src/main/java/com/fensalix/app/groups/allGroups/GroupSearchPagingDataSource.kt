/*
 * Loads group search results fifteen at a time. The page key is a page index, and it is multiplied
 * by the limit to get the repository offset. The target picks which repository search runs and
 * which analytics label, if any, is recorded for the first page. Only forward keys are produced.
 */
package com.fensalix.app.groups.allGroups

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.Resource
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.utils.trackGroupsSearched

/**
 * PagingSource that searches groups of the given [Target] and tracks searches on the first page.
 */
class GroupSearchPagingDataSource(
    private val searchTerm: String,
    private val repository: GroupRepository,
    private val target: Target
) : PagingSource<Int, Group>() {
    override fun getRefreshKey(state: PagingState<Int, Group>): Int? {
        // Because load always sets prevKey to null, this normally falls back to nextKey minus one.
        // For example, nextKey 4 gives 3.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    sealed interface Target {
        object AllGroups : Target
        object MyGroups : Target
        class UserGroups(val userId: String) : Target
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Group> {
        // A null key on the first load means page 0. Page 2 asks the repository for offset 30.
        val offset: Int = params.key ?: 0
        val limit = 15

        val (result, eventType) = when (target) {
            Target.AllGroups -> {
                repository.searchAllGroups(searchTerm, offset * limit) to "all_groups"
            }
            Target.MyGroups -> {
                repository.searchMyGroups(searchTerm, offset * limit) to "my_groups"
            }
            is Target.UserGroups -> {
                repository.searchUserGroups(searchTerm, offset * limit, target.userId) to null
            }
        }

        // Tracking happens before the status check, so a failed first search is still recorded,
        // with a count of 0 when data is null.
        if (offset == 0 && eventType != null) {
            val count = (result.data as com.fensalix.app.repositories.PageInfo<Group>?)?.items?.size ?: 0
            trackGroupsSearched(query = searchTerm, from = eventType, results = count)
        }

        return if (result.status == 0) {
            val posts = (result.data as com.fensalix.app.repositories.PageInfo<Group>?)?.items ?: listOf()

            LoadResult.Page(
                data = posts,
                prevKey = null, // Only paging forward.
                nextKey = if (posts.size < limit) null else offset + 1,
            )
        } else {
            LoadResult.Error(result.exception ?: Exception("Unknown error"))
        }
    }
}
