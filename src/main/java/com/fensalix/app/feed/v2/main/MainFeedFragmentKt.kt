/*
 * Renders the main feed as a paged Compose list and picks a post composable from each post's
 * concrete type. The paging flow is collected into lazy items that Feed shows with a seen-event
 * decorator and pull-to-refresh. The refresh flag and collection items come from the caller's
 * MutableState. Superlike success events update the counts of outfit posts that are already
 * loaded.
 */
@file:JvmName("MainFeedFragmentKt")

package com.fensalix.app.feed.v2.main

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.fensalix.app.feed.v2.Feed
import com.fensalix.app.feed.v2.decorators.SeenEventDecorator
import com.fensalix.app.feed.v2.decorators.SeenEventHolder
import com.fensalix.app.feed.v2.main.data.models.Post
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.feed.v2.main.data.models.PostChallenge
import com.fensalix.app.feed.v2.main.data.models.PostGroup
import com.fensalix.app.feed.v2.main.data.models.PostItem
import com.fensalix.app.feed.v2.main.data.models.PostRepost
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.feed.v2.main.ui.posts.PopupHost
import com.fensalix.app.feed.v2.main.ui.posts.PostChallenge
import com.fensalix.app.feed.v2.main.ui.posts.PostGroup
import com.fensalix.app.feed.v2.main.ui.posts.postItem
import com.fensalix.app.feed.v2.main.ui.posts.renderPostOutfit
import com.fensalix.app.feed.v2.main.ui.posts.renderRepost
import kotlinx.coroutines.flow.Flow

@Composable
fun MainFeed(
    seenEventHolderProvider: () -> SeenEventHolder<Post>,
    feedState: MutableState<FeedState>,
    pagingDataProvider: () -> Flow<PagingData<Post>>,
    superLikeEvents: Flow<SuperLikeSuccessEvent>,
    onPostAction: (PostAction) -> Unit,
    modifier: Modifier = Modifier,
    contextMenu: PopupHost,
    reportPost: PopupHost,
) {
    // Keeps the first MutableState passed in, so a different instance passed on a later
    // recomposition is ignored.
    val rememberedState = remember { feedState }

    val items = pagingDataProvider().collectAsLazyPagingItems()

    // Apply successful superlikes to the matching outfit posts already loaded
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it starts once and collects the first superLikeEvents flow until
        // MainFeed leaves composition. Only posts in the current snapshot are updated.
        superLikeEvents.collect { event ->
            items.itemSnapshotList.items.forEach { item ->
                if (item is PostOutfit && item.objectId == event.postId) {
                    // copy keeps the other interaction fields. For example, an event with postId
                    // "p1" and count 7 sets superLikeCount to 7 on every loaded outfit whose
                    // objectId is "p1".
                    val current = item.interactions.value
                    item.interactions.value = current.copy(
                        superLikeCount = event.superlikeCount
                    )
                }
            }
        }
    }

    // Built once, so seenEventHolderProvider runs only on the first composition.
    val seenEventDecorator = remember { listOf(SeenEventDecorator(seenEventHolderProvider())) }

    // A stable lambda that reads the state at call time, so posts and reposts always see the
    // current collection items.
    val collectionItems = remember { { rememberedState.value.collectionItems } }
    // Posts are keyed by objectId, refresh goes straight to the paging items, and scrolling up
    // does nothing. Items are never shown as selected here.
    Feed(
        pagingItems = items,
        decorators = seenEventDecorator,
        modifier = modifier.background(Color.Companion.White),
        isRefreshing = rememberedState.value.isRefreshing,
        onScrollingUp = { },
        onRefresh = { it.refresh() },
        itemKey = { post -> post.objectId },
        content = { post ->
            when (post) {
                is PostChallenge -> PostChallenge(
                    value = post,
                    performAction = onPostAction,
                )

                is PostGroup -> PostGroup(
                    post = post,
                    performAction = onPostAction,
                )

                is PostItem -> postItem(
                    item = post,
                    isSelected = false,
                    collectionItems = collectionItems,
                    performAction = onPostAction,
                )

                is PostOutfit -> renderPostOutfit(
                    post = post,
                    performAction = onPostAction,
                    contextMenu = contextMenu,
                    reportPost = reportPost,
                )

                is PostRepost -> renderRepost(
                    value = post,
                    collectionItems = collectionItems,
                    performAction = onPostAction,
                )
            }
        }
    )
}
