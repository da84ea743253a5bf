/*
 * Pages one group's member requests from GroupRepository, keyed by page number starting at 0.
 */
package com.fensalix.app.groups.groupMembers.requests

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.Resource
import com.fensalix.app.groups.data.GroupMember
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.repositories.PageInfo

internal class GroupRequestsPagingSource(
    private val repo: GroupRepository,
    private val groupId: String
) : PagingSource<Int, GroupMember>() {
    override fun getRefreshKey(state: PagingState<Int, GroupMember>): Int? {
        return state.anchorPosition?.let { position ->
            val anchorPage = state.closestPageToPosition(position)
            // Recovers the anchor page's own number: prevKey 2 gives 3, and with no previous page
            // nextKey 1 gives 0; the result is null when there is no anchor.
            if (anchorPage != null && anchorPage.prevKey != null) {
                anchorPage.prevKey!! + 1
            } else {
                anchorPage?.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GroupMember> {
        val offset = params.key ?: 0
        // The page key is multiplied by the page size of 15 to get the item offset
        val resource = repo.getGroupMemberRequests(groupId, offset * 15)
        // A status of 0 counts as success; any other status becomes an Error carrying the
        // resource's message.
        if (resource.status == 0) {
            val data = resource.data as com.fensalix.app.repositories.PageInfo<GroupMember>
            // With key 2 and both flags set, the neighbour keys are 1 and 3; a false flag gives
            // null, which ends paging in that direction.
            return LoadResult.Page(data.items, if (data.hasPreviousPage) offset - 1 else null, if (data.hasNextPage) offset + 1 else null)
        }
        return LoadResult.Error(Exception(resource.message))
    }
}
