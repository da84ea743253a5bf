/*
 * Shows a paged list inside swipe-to-refresh and picks what to draw from the paging load states.
 * Feed owns one LazyListState and shares it with each decorator and with FeedList. Decorators draw
 * once for the whole list before the list itself, and again before each item. FeedList uses the
 * refresh state to choose between empty, loading, error and list content, and reports the scroll
 * direction through onScrollingUp. Prepend and append states are drawn either as list items or
 * over the whole box, depending on the PageState variant.
 */
@file:JvmName("FeedKt")

package com.fensalix.app.feed.v2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.fensalix.app.feed.v2.decorators.FeedDecorator
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import timber.log.Timber

/**
 * The default errorContent and errorState both show FeedError wired to pagingItems.retry().
 * Passing null for loadingState or errorState turns off all prepend and append UI for that state.
 */
@Composable
fun <T : Any> Feed(
    pagingItems: LazyPagingItems<T>,
    decorators: List<FeedDecorator<T>>,
    modifier: Modifier = Modifier,
    isRefreshing: Boolean = false,
    onScrollingUp: (Boolean) -> Unit,
    onRefresh: (LazyPagingItems<T>) -> Unit = {},
    emptyContent: @Composable BoxScope.() -> Unit = {},
    loadingContent: @Composable BoxScope.() -> Unit = {},
    errorContent: @Composable BoxScope.(LoadState.Error) -> Unit = {
        FeedError(onRetry = { pagingItems.retry() })
    },
    loadingState: PageState<LoadState.Loading>? = PageState.Item(loadingItem),
    errorState: PageState<LoadState.Error>? = PageState.Full {
        FeedError(onRetry = { pagingItems.retry() })
    },
    itemKey: (T) -> Any,
    content: @Composable (T) -> Unit,
) {
    // The refresh indicator follows the isRefreshing argument. onRefresh passes pagingItems back
    // so the caller decides how to reload.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing)

    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = { onRefresh(pagingItems) },
        modifier = modifier,
    ) {
        // The same listState goes to the decorators and to FeedList, so every decorator sees the
        // real scroll position of the LazyColumn.
        val listState = rememberLazyListState()
        // Each decorator's renderItems runs in list order on every composition of this content,
        // before the list is laid out.
        decorators.forEach {
            it.renderItems(pagingItems, listState)
        }
        FeedList(
            pagingItems,
            state = listState,
            emptyContent = emptyContent,
            loadingContent = loadingContent,
            errorContent = errorContent,
            loadingState = loadingState,
            errorState = errorState,
            onScrollingUp = onScrollingUp,
        ) { _ ->
            items(
                count = pagingItems.itemCount,
                key = pagingItems.itemKey(itemKey),
            ) { index ->
                val item = pagingItems[index]
                // A null item draws an empty slot, and neither the decorators nor the content run
                // for it.
                if (item != null) {
                    // Per-item decorators run before content, in the order of the decorators list,
                    // all sharing the one listState.
                    decorators.forEach {
                        it.renderItem(index, item, listState)
                    }
                    content(item)
                }
            }
        }
    }
}

@Composable
fun <T : Any> FeedList(
    pagingItems: LazyPagingItems<T>,
    modifier: Modifier = Modifier,
    state: LazyListState,
    emptyContent: (@Composable BoxScope.() -> Unit)?,
    loadingContent: (@Composable BoxScope.() -> Unit)?,
    errorContent: (@Composable BoxScope.(LoadState.Error) -> Unit)?,
    loadingState: PageState<LoadState.Loading>?,
    errorState: PageState<LoadState.Error>?,
    onScrollingUp: (Boolean) -> Unit,
    items: LazyListScope.(LazyPagingItems<T>) -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        // Only a NotLoading refresh can show the list. Loading and Error swap the whole body for
        // loadingContent or errorContent.
        when (val refresh = pagingItems.loadState.refresh) {
            is LoadState.NotLoading -> {
                // With zero items, an append that has reached its end means the feed is truly
                // empty. Otherwise more data may still arrive, so loading content is shown
                // instead.
                if (pagingItems.itemCount == 0) {
                    if (pagingItems.loadState.append.endOfPaginationReached) {
                        emptyContent?.invoke(this)
                    } else {
                        loadingContent?.invoke(this)
                    }
                } else {
                    // Scroll direction is derived by comparing against the last seen list position
                    var previousIndex by remember(state) {
                        mutableIntStateOf(state.firstVisibleItemIndex)
                    }
                    var previousScrollOffset by remember(state) {
                        mutableIntStateOf(state.firstVisibleItemScrollOffset)
                    }
                    var scrollingUp by remember(state) {
                        mutableStateOf(false)
                    }
                    // The derivedStateOf block updates the previous index and offset as a side
                    // effect each time it reads them. A change of index wins over a change of
                    // offset. If neither changed, the last direction is kept. Example: index 5 to
                    // 3 gives true; with index 5 unchanged, offset 120 to 40 also gives true.
                    val isScrollingUp by remember(state) {
                        derivedStateOf {
                            if (previousIndex != state.firstVisibleItemIndex) {
                                scrollingUp = previousIndex > state.firstVisibleItemIndex
                            } else if (previousScrollOffset != state.firstVisibleItemScrollOffset) {
                                scrollingUp = previousScrollOffset > state.firstVisibleItemScrollOffset
                            }
                            previousIndex = state.firstVisibleItemIndex
                            previousScrollOffset = state.firstVisibleItemScrollOffset
                            scrollingUp
                        }
                    }
                    // This call runs on every recomposition of the branch, so the callback can
                    // receive the same value many times.
                    onScrollingUp(isScrollingUp)
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = state,
                    ) {
                        // The prepend item goes before the paged items and the append item after
                        // them, so each appears at its own end of the list. Only the
                        // PageState.Item variants add anything here.
                        pagingLoadStateItem(pagingItems.loadState.prepend, "prepend", loadingState, errorState)
                        items.invoke(this, pagingItems)
                        pagingLoadStateItem(pagingItems.loadState.append, "append", loadingState, errorState)
                    }
                }
            }
            // LoadState.Loading is compared by equality rather than with is, unlike the other
            // branches.
            LoadState.Loading -> {
                loadingContent?.invoke(this)
            }
            is LoadState.Error -> {
                Timber.e(refresh.error)
                errorContent?.invoke(this, refresh)
            }
        }

        // The Full variants are drawn in the Box after the main body, so they sit on top of it.
        // They are checked whatever the refresh state is.
        when (val prepend = pagingItems.loadState.prepend) {
            is LoadState.Loading -> {
                if (loadingState is PageState.Full) {
                    loadingState.content(this, prepend)
                }
            }
            is LoadState.Error -> {
                Timber.e(prepend.error)
                if (errorState is PageState.Full) {
                    errorState.content(this, prepend)
                }
            }
            else -> Unit
        }

        when (val append = pagingItems.loadState.append) {
            is LoadState.Loading -> {
                if (loadingState is PageState.Full) {
                    loadingState.content(this, append)
                }
            }
            is LoadState.Error -> {
                Timber.e(append.error)
                if (errorState is PageState.Full) {
                    errorState.content(this, append)
                }
            }
            else -> Unit
        }
    }
}

/**
 * Adds at most one keyed item per call, and only for Loading or Error. A NotLoading state adds
 * nothing. The item key is built from itemName, for example "loadingItem_append", so the prepend
 * and append items keep separate keys in the same LazyColumn.
 */
fun LazyListScope.pagingLoadStateItem(
    loadState: LoadState,
    itemName: String,
    pageState: PageState<LoadState.Loading>?,
    secondaryPageState: PageState<LoadState.Error>?,
) {
    if (loadState is LoadState.Loading) {
        if (pageState is PageState.Item) {
            item(key = "loadingItem_$itemName") {
                pageState.content(this, loadState)
            }
        }
    }

    if (loadState is LoadState.Error) {
        // The error is logged every time this list content is built, whether or not an error item
        // is shown.
        Timber.e(loadState.error)
        if (secondaryPageState is PageState.Item) {
            item(key = "errorItem_$itemName") {
                secondaryPageState.content(this, loadState)
            }
        }
    }
}
