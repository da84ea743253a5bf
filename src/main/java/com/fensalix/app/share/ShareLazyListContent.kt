/*
 * Builds the rows of a lazy list from a ShareState, and is invoked with a LazyListScope to add
 * items to it. It branches on the users state. Success shows a no-results row, a searching row, or
 * an optional header row followed by one row per user. Loading shows an optional header row and
 * ten placeholder rows. Error shows a message row and a footer row. The header row is left out
 * whenever the share body is an Outfit.
 */
package com.fensalix.app.share

import androidx.compose.foundation.lazy.LazyListScope

class ShareLazyListContent(
    private val state: ShareState,
    private val onItemClick: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyListScope: LazyListScope): Unit = with(lazyListScope) {
        val userItemsState = state.usersState
        val shareBody = state.shareBody
        when (userItemsState) {
            is UserItemState.Success -> {
                val userItems = userItemsState.userItems

                val searching = userItemsState.searching
                // An empty list counts as no results only once searching is DONE, so an empty
                // DEFAULT state still reaches the branch that shows the header row.
                if (searching == Searching.DONE && userItems.isEmpty()) {
                    item {
                        ShareNoResultsItem()
                    }
                } else if (searching == Searching.SEARCHING) {
                    item {
                        ShareSearchingItem()
                    }
                } else {
                    // The header row needs both the DEFAULT searching state and a non-Outfit body,
                    // so results from a finished search are listed without it.
                    if (searching == Searching.DEFAULT && shareBody !is ShareBody.Outfit) item {
                        ShareItems(state, onItemClick)
                    }

                    items(
                        count = userItems.size,
                        key = { index -> userItemsState.userItems[index].hashCode() },
                    ) { index ->
                        ShareUserItems(userItemsState, index, onItemClick)
                    }
                }
            }

            is UserItemState.Loading -> {
                if (shareBody !is ShareBody.Outfit) item {
                    ShareLoadingItem(state, onItemClick)
                }

                // Placeholder rows while the users are loading
                items(
                    count = 10,
                    key = { index -> index },
                ) {
                    ShareLoadingPlaceholderItem()
                }
            }

            is UserItemState.Error -> {
                item { ShareErrorItem(userItemsState) }
                item { ShareErrorFooterItem() }
            }
        }
    }
}
