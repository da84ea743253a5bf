/*
 * Pages search results for one group's members, either accepted members or pending requests, by
 * turning a page number into a row offset for the repository. A successful response becomes a
 * Paging page whose keys step by one, and a failed one becomes a load error.
 */
package com.fensalix.app.groups.groupMembers

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fensalix.app.Resource
import com.fensalix.app.groups.data.GroupMember
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.repositories.PageInfo

class GroupMembersSearchPagingSource(
    private val groupId: String,
    private val searchTerm: String,
    private val repository: GroupRepository,
    private val target: Target
) : PagingSource<Int, GroupMember>() {

    /**
     * Picks the repository search to run, and configurable accepted members use a separate query.
     */
    sealed interface Target {
        object MemberRequests : Target
        data class AcceptedMembers(val isConfigurable: Boolean) : Target
    }

    /**
     * Rebuilds the key of the page nearest the anchor from its neighbours: a prevKey of 2 gives 3,
     * or with no prevKey a nextKey of 1 gives 0. With no anchor it returns null, so the refresh
     * starts from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, GroupMember>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage: LoadResult.Page<Int, GroupMember>? =
                state.closestPageToPosition(
                    anchorPosition
                )
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GroupMember> {
        val pageIndex = params.key ?: 0
        val response: Resource<PageInfo<GroupMember>> = when(target){
            is Target.AcceptedMembers -> if(target.isConfigurable){
                // The offset is the page number times 15, so page 2 asks for rows from 30, and
                // params.loadSize is not used.
                repository.searchConfigurableGroupMembers(searchTerm, GROUP_MEMBERS_PER_PAGE * pageIndex, groupId)
            } else{
                repository.searchGroupMembers(searchTerm, GROUP_MEMBERS_PER_PAGE * pageIndex, groupId)
            }
            Target.MemberRequests -> repository.searchGroupMemberRequests(searchTerm, GROUP_MEMBERS_PER_PAGE * pageIndex, groupId)
        }
        return if (response.status == Resource.SUCCESS) {
            val page = response.data as com.fensalix.app.repositories.PageInfo<GroupMember>
            val items = page.items
            // Page 0 has no previous page.
            val prevKey = if (pageIndex - 1 < 0) {
                null
            } else {
                pageIndex - 1
            }
            // A page ends paging only when the server returned no rows, so one that filtering
            // emptied still continues.
            val nextKey = if (!page.hasNextPage) {
                null
            } else {
                pageIndex + 1
            }
            LoadResult.Page(items, prevKey, nextKey)
        } else {
            // When there is no exception, the response message is wrapped so the failure still
            // reaches Paging.
            LoadResult.Error(response.exception ?: Exception(response.message))
        }
    }

    companion object {
        private const val GROUP_MEMBERS_PER_PAGE = 15
    }
}
