package com.fensalix.app.repositories

import com.apollographql.apollo.api.Optional
import com.fensalix.app.UserStickersQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.graphql.asResource
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.ParseUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Loads a page of the user's stickers over GraphQL, updates their bought ids,
 * caches them in the local database and passes the result to [callback]. The page after
 * [cursor] is loaded, or the first page for a null cursor. The work runs on a background
 * coroutine, so the callback is not invoked on the main thread.
 */
internal fun StickerRepository.loadStickersPage(
    cursor: String?,
    callback: RepositoryCallback<*>,
) = GlobalScope.launch {
    val apolloClient = GraphQl.getApolloClient()
    val userId = ParseUtils.getParseUserId()
    val query = UserStickersQuery(
        userId,
        Optional.presentIfNotNull(cursor),
        Optional.present(32),
    )
    // Null edges and null nodes are dropped, and a missing edge list gives an empty page rather
    // than a failure.
    val resource = apolloClient.query(query).asResource<UserStickersQuery.Data, PageInfo<QuickAddItemItem>> {
        val quickAddItems = it.items.edges?.mapNotNull { edge -> edge?.node }?.map { node
            ->
            toQuickAddItem(node.itemFragment)
        } ?: emptyList()
        // Bought ids are set before the save below so the cached items carry them.
        updateBoughtStatus(quickAddItems)
        DbHelper.saveQuickAddItems(quickAddItems, true, false)
        // Only the end cursor is carried forward for requesting the next page.
        PageInfo(
            quickAddItems,
            endCursor = it.items.pageInfo.endCursor
        )
    }
    callback.onResult(resource)
}
