/*
 * Turns a superlikers query result into one page of users, dropping empty edges and any user whose
 * id is in excludedIds. Filtering happens after mapping, so a page can come back shorter than the
 * server's, or even empty, while hasNextPage is still true.
 */
package com.fensalix.app.feed.superlikers

import com.fensalix.app.GetSuperLikersQuery
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.repositories.PageInfo

// Maps a superlikers query result to a page of users, leaving out the excluded user ids
internal fun mapSuperLikersPage(
    data: GetSuperLikersQuery.Data,
    excludedIds: List<String?>
): PageInfo<UserItem> {
    val response = data.post.onPostOutfit
        ?.interactions
        ?.superlikes?.pageInfo
    val items = data.post
        .onPostOutfit
        ?.interactions
        ?.superlikes?.edges?.mapNotNull {
            val node = it?.node ?: return@mapNotNull null
            UserItem().apply {
                userId = node.objectId
                name = node.displayName
                // A username gets an "@" prefix, so "user1" becomes "@user1", and a null username
                // stays null.
                username = node.username?.let { "@$it" }
                avatarUrl = node.profilePicture?.url
            }
        } ?: emptyList()
    // Missing page info gives hasNextPage false and a null endCursor, which ends paging.
    return PageInfo(
        items.filter { it.userId !in excludedIds },
        response?.hasNextPage ?: false,
        endCursor = response?.endCursor
    )
}
