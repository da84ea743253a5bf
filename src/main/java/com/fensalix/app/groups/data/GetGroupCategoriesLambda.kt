package com.fensalix.app.groups.data

import com.fensalix.app.GroupCategoriesQuery
import com.fensalix.app.repositories.PageInfo

/**
 * Maps a page of group categories; further pages are reported while the page has edges, earlier ones when the [cursor] is set.
 */
class GetGroupCategoriesLambda(private val cursor: String?) {

    suspend operator fun invoke(data: GroupCategoriesQuery.Data): PageInfo<GroupCategory> {
        // Null edges and nodes are dropped, and tags keep only non-null element values as strings,
        // so a category without readable tags gets an empty list.
        val groupCategories = data.groupCategories.edges?.mapNotNull { it?.node }
            ?.map { node ->
                GroupCategory(
                    node.objectId,
                    node.name,
                    node.nameDE,
                    node.nameES,
                    node.order,
                    tags = node.tags.mapNotNull { tag -> tag?.onElement?.value?.toString() }
                )
            }
            .orEmpty()

        // hasNextPage is true whenever any edge was returned.
        return PageInfo(
            items = groupCategories,
            hasNextPage = !data.groupCategories.edges.isNullOrEmpty(),
            hasPreviousPage = cursor != null,
            startCursor = data.groupCategories.edges?.firstOrNull()?.cursor,
            endCursor = data.groupCategories.pageInfo.endCursor
        )
    }
}
