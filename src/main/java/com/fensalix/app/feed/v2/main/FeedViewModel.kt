/*
 * Backs the feed screen by building use-case interactors and a Pager over one FeedRepository,
 * exposing paged posts cached in viewModelScope, and holding Compose state with the current error
 * and collection item ids. Post actions run through the interactors with the shared job. Failures
 * go to handleFailure, which stores a FeedError whose action can retry the same call. A background
 * loop periodically snapshots the seen items collected by the SeenEventHolder delegate, sends
 * their ids, and removes them only after the send succeeds.
 */
package com.fensalix.app.feed.v2.main

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import arrow.core.Either
import com.fensalix.app.compose.wrappers.toImmutableList
import com.fensalix.app.feed.v2.decorators.SeenEventHolder
import com.fensalix.app.feed.v2.main.data.FeedInteractors
import com.fensalix.app.feed.v2.main.data.FeedPostSource
import com.fensalix.app.feed.v2.main.data.FeedRepository
import com.fensalix.app.feed.v2.main.data.models.Post
import com.fensalix.app.feed.v2.main.data.usecase.DiscoverPost
import com.fensalix.app.feed.v2.main.data.usecase.FavoritePost
import com.fensalix.app.feed.v2.main.data.usecase.GetPosts
import com.fensalix.app.feed.v2.main.data.usecase.GetSuperLikeBalance
import com.fensalix.app.feed.v2.main.data.usecase.LikePost
import com.fensalix.app.feed.v2.main.data.usecase.MarkSeen
import com.fensalix.app.feed.v2.main.data.usecase.PostReport
import com.fensalix.app.feed.v2.main.data.usecase.ReportPost
import com.fensalix.app.feed.v2.main.data.usecase.SuperLikePost
import com.fensalix.app.feed.v2.main.data.usecase.UndiscoverPost
import com.fensalix.app.feed.v2.main.data.usecase.UnfavoritePost
import com.fensalix.app.feed.v2.main.data.usecase.UnlikePost
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.repositories.StickerRepository
import com.fensalix.app.utils.Failure
import com.fensalix.app.utils.removeFirst
import com.fensalix.app.utils.tickerFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

/**
 * Seen-item tracking comes from SeenEventHolder.Default through delegation, which supplies the
 * seenItems list read by the reporting loop in the second init block.
 */
class FeedViewModel : ViewModel(), SeenEventHolder<Post> by SeenEventHolder.Default() {

    /**
     * extraBufferCapacity lets tryEmit succeed with no subscriber until five events are buffered;
     * once that is full, emit suspends under the default overflow mode.
     */
    val action = MutableSharedFlow<PostAction>(extraBufferCapacity = 5)
    val showFirstDicoverer = MutableSharedFlow<Boolean>(extraBufferCapacity = 5)
    /**
     * With one slot and DROP_OLDEST, a new paywall event replaces an unconsumed one, so emitting
     * never suspends.
     */
    val showSuperLikePaywall = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    internal val interactor: FeedInteractors

    val pagingData: Flow<PagingData<Post>>

    init {
        // Interactors and paging share one repository instance
        val repository = FeedRepository()
        interactor = FeedInteractors(
            getPosts = GetPosts(),
            likePost = LikePost(repository),
            unlikePost = UnlikePost(repository),
            discoverPost = DiscoverPost(repository),
            undiscoverPost = UndiscoverPost(repository),
            superLikePost = SuperLikePost(repository),
            getSuperLikeBalance = GetSuperLikeBalance(repository),
            favoritePost = FavoritePost(repository),
            unfavoritePost = UnfavoritePost(repository),
            markSeen = MarkSeen(repository),
            reportPost = ReportPost(repository)
        )
        // cachedIn keeps loaded pages for the life of the ViewModel, so new collectors reuse them;
        // each invalidation builds a new FeedPostSource over the same remote data source.
        pagingData = Pager(
            PagingConfig(pageSize = 10),
            pagingSourceFactory = { FeedPostSource(repository.remoteDataSource) }
        ).flow.cachedIn(viewModelScope)
    }

    val superLikeSuccess = MutableSharedFlow<SuperLikeSuccessEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Starts with a false flag, no error and an empty collection list; handleFailure and
     * loadCollectionItemIds replace it with copies that change one field each.
     */
    val state = mutableStateOf(
        FeedState(false, null, listOf<String>().toImmutableList())
    )

    /**
     * Passed to every interactor call in this class; markSeen skips it by calling the repository
     * directly.
     */
    internal val job = Job()

    init {
        // Every 15 seconds report the seen posts and drop them once the report succeeded
        tickerFlow(15.seconds, 15.seconds)
            .map { synchronized(seenItems) { seenItems.take(seenItems.size) } }
            .filter { it.isNotEmpty() }
            .onEach { list ->
                if (markSeen(list.map { it.objectId })) {
                    // The snapshot is taken and removed under the same lock, and items seen while
                    // the request ran come after it. For example, if 3 items are sent and 2 more
                    // arrive, removing 3 leaves the 2 for the next tick. On failure nothing is
                    // removed, so the same items are sent again on the next tick.
                    synchronized(seenItems) { seenItems.removeFirst(list.size) }
                }
            }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Eagerly, Unit)

        // Collection ids load once on creation, alongside the eagerly started reporting loop.
        loadCollectionItemIds()
    }

    /**
     * Logs the failure and stores a FeedError. Favorite, report and unfavorite pass themselves as
     * the action so the UI can retry. Without an action, the error offers no retry.
     */
    fun handleFailure(failure: Failure, action: (() -> Unit)? = null) {
        Timber.e(failure.toString())
        state.value = state.value.copy(
            error = FeedError(
                message = failure.toString(),
                action = action
            )
        )
    }

    /**
     * Goes through the markSeen use case's repository to reach viewPosts instead of invoking the
     * use case. A Left is logged and returned as false, so the reporting loop keeps those items.
     */
    private suspend fun markSeen(ids: List<String>): Boolean {
        val result = interactor.markSeen.repository.viewPosts(ids)
        when (result) {
            is Either.Left -> Timber.e(result.value.toString())
            is Either.Right -> Unit
        }
        return result.isRight()
    }

    /**
     * Result handling is left to a FeedResultCallback bound to this ViewModel and the post id.
     */
    fun discoverPost(id: String) {
        launch {
            interactor.discoverPost(job, id, FeedResultCallback.DiscoverPost(this@FeedViewModel, id))
        }
    }

    fun favoritePost(id: String) {
        launch {
            interactor.favoritePost(job, id) { result -> result.fold({ handleFailure(it) { favoritePost(id) } }, {}) }
        }
    }

    fun likePost(id: String) {
        launch {
            interactor.likePost(job, id, FeedResultCallback.LikePost(this@FeedViewModel, id))
        }
    }

    /**
     * A new StickerRepository is made for each call, and only collectionItems is replaced.
     */
    fun loadCollectionItemIds() {
        viewModelScope.launch {
            val items = StickerRepository().loadCollectionItemIds()
            state.value = state.value.copy(collectionItems = items.toImmutableList())
        }
    }

    fun reportPost(postReport: PostReport) {
        launch {
            interactor.reportPost(job, postReport) { result -> result.fold({ handleFailure(it) { reportPost(postReport) } }, {}) }
        }
    }

    /**
     * Only the balance is requested here. What happens next is up to the balance callback, which
     * gets the post id.
     */
    fun superLikePost(id: String) {
        launch {
            interactor.getSuperLikeBalance(job, Unit, FeedResultCallback.GetSuperLikeBalance(this@FeedViewModel, id))
        }
    }

    fun unFavoritePost(id: String) {
        launch {
            interactor.unfavoritePost(job, id) { result -> result.fold({ handleFailure(it) { unFavoritePost(id) } }, {}) }
        }
    }

    fun undiscoverPost(id: String) {
        launch {
            interactor.undiscoverPost(job, id, FeedResultCallback.UndiscoverPost(this@FeedViewModel, id))
        }
    }

    /**
     * Unlike failures are recorded without a retry action.
     */
    fun unlikePost(id: String) {
        launch {
            interactor.unlikePost(job, id) { result -> result.fold({ handleFailure(it) }, {}) }
        }
    }
}
