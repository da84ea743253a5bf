/*
 * Supplies group members to Paging in pages of 15, keyed by a zero-based page index whose offset
 * is the index times the page size. The fetchAllMembers flag chooses between two repository calls,
 * and the configurable call is given only the offset. Previous and next keys come from the
 * server's paging flags.
 */
package com.fensalix.app.groups.groupMembers.accepted

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.Resource
import com.fensalix.app.groups.data.GroupMember
import com.fensalix.app.groups.data.GroupRepository

class GroupAcceptedMembersPagingSource(
    private val groupId: String,
    private val repository: GroupRepository,
    private val fetchAllMembers: Boolean
) : PagingSource<Int, GroupMember>() {

    /**
     * Rebuilds the key of the page nearest the anchor. For example, a page with prevKey 2 gives 3,
     * and a first page with prevKey null and nextKey 1 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, GroupMember>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { page ->
                when {
                    page.prevKey != null -> page.prevKey!! + 1
                    page.nextKey != null -> page.nextKey!! - 1
                    else -> null
                }
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GroupMember> {
        // A null key marks the initial load, so loading starts at page 0. Page 2 requests offset
        // 30.
        return (params.key ?: 0).let { page ->
            val result =
                if (fetchAllMembers) repository.getConfigurableGroupMembers(groupId, page * PAGE_SIZE)
                else repository.getGroupMembers(groupId, PAGE_SIZE, page * PAGE_SIZE)

            when (result.status) {
                Resource.SUCCESS -> {
                    // The success payload is expected to be a PageInfo of members.
                    val data = result.data as com.fensalix.app.repositories.PageInfo<GroupMember>

                    val prevKey = if (data.hasPreviousPage) page - 1 else null
                    val nextKey = if (data.hasNextPage) page + 1 else null

                    LoadResult.Page(data.items, prevKey, nextKey)
                }
                else -> LoadResult.Error(Exception(result.message))
            }
        }
    }

    companion object {
        /**
         * The page size also scales the offset, so changing it shifts the key-to-offset mapping.
         */
        private const val PAGE_SIZE = 15
    }
}
