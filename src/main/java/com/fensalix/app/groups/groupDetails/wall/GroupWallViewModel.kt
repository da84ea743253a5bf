/*
 * Backs a group's wall screen by paging feed items from a GroupFeedPagingSource through a Pager,
 * dropping items whose author is hidden by the cached blocking details, and exposing the result
 * through pagingItems. User actions on the wall (posting text, liking, deleting, reporting,
 * exiling a member, favouriting) run GraphQL or Rx calls off the main thread and report their
 * progress through LiveData fields that the screen observes. groupId must be set before
 * loadFeedItems, exileUser or posting. The refresh flag together with lastItems and nextPageKey
 * lets invalidateWithItems rebuild the paging source from items already loaded instead of fetching
 * page one again.
 */
package com.fensalix.app.groups.groupDetails.wall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import com.apollographql.apollo.api.Optional
import com.fensalix.app.CreateGroupTextPostMutation
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.addToFavourites
import com.fensalix.app.feed.discovered.ActivityCombinationStatus
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.graphql.toGroupTextFeedItem
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupItemFeedItem
import com.fensalix.app.groups.data.GroupOutfitFeedItem
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.groups.groupDetails.GroupFeedPagingSource
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.pojos.GroupTextFeedPostingContent
import com.fensalix.app.pojos.MentionItem
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.removeFromFavourites
import com.fensalix.app.repositories.CommentRepository
import com.fensalix.app.repositories.FeedRepository
import com.fensalix.app.repositories.PostToFeedRepository
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.SnackbarMessage
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.trackGroupWallPosted
import com.fensalix.app.challenges.ChallengeOperation
import com.parse.ParseUser
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GroupWallViewModel : ViewModel() {

    val repository by lazy { GroupRepository() }
    val commentRepository by lazy { CommentRepository() }
    val feedRepository by lazy { FeedRepository() }
    val postToFeedRepository by lazy { PostToFeedRepository() }

    /**
     * Latest source built by the Pager factory; invalidateWithItems reads its page key and
     * invalidates it.
     */
    private var discoverFeedPagingSource: GroupFeedPagingSource? = null

    /**
     * A MediatorLiveData lets each loadFeedItems call swap the upstream pager while the screen's
     * observer stays attached to this one object.
     */
    val pagingItems = MediatorLiveData<PagingData<FeedItem>>()
    val updateItemLiveData = SingleLiveEvent<FeedItem>()

    /**
     * Snapshot saved by invalidateWithItems and consumed by the next createPagingSource call that
     * runs while refresh is false.
     */
    private var lastItems: List<FeedItem> = listOf()
    private var nextPageKey: String? = ""
    private var lastPagingLiveData: LiveData<PagingData<FeedItem>>? = null
    /**
     * True means the next source the factory builds starts empty instead of being seeded from the
     * snapshot.
     */
    private var refresh = true

    var snackbarMessage = SnackbarMessage()
    val postingItemLiveData = MutableLiveData<FeedItemPosting>()
    val addFeedItemItemLiveData = MutableLiveData<FeedItem>()
    val deleteFeedItem = MutableLiveData<FeedItemDeleteStatus>()
    val exileGroupMemberStatus = MutableLiveData<ExileGroupMemberStatus>()


    var groupId: String? = null
    var group: Group? = null

    /**
     * The Pager calls this on first collection and again after every invalidation. The first
     * source after loadFeedItems sets refresh to true, so it is built without cache. refresh is
     * then cleared, so every later source, such as one rebuilt by invalidateWithItems, gets the
     * saved key and items.
     */
    private fun createPagingSource(groupId: String): GroupFeedPagingSource {
        val hashTagsToHide = listOf("shareGroupTextPost")
        return GroupFeedPagingSource(repository, groupId, hashTagsToHide).also {
            discoverFeedPagingSource = it
            if (!refresh) {
                val nextPageKey = nextPageKey
                val items = lastItems
                // Cached items are reused only when the snapshot is non-empty and the saved key
                // differs from the field's initial value. A null key, saved from a source with no
                // further page, also passes this check.
                val useCachedItems = nextPageKey != "" && lastItems.isNotEmpty()
                it.nextPageKey = nextPageKey
                it.cachedItems = items
                it.useCachedResult = useCachedItems
            }
            refresh = false
        }
    }

    /**
     * Runs one createSecondaryActivityCombination call per mention, one after another, linking the
     * mention to the activity combination acId. The label is the mention's name when present,
     * otherwise "@" plus the username. Each call's result is discarded.
     */
    private suspend fun saveMentions(
        mentions: List<AutocompleteMentionItem>,
        acId: String,
        type: String
    ) {
        for (mention in mentions) {
            val hashtag =
                if (mention.name != null) mention.name else "@${mention.username}"
            asResource(
                GraphQl.createSecondaryActivityCombination(
                    acId,
                    type,
                    hashtag,
                    mention.id
                )
            ) { }
        }
    }

    /**
     * Loading is posted first so the row can show progress. The operation runs on the io scheduler
     * and its outcome is delivered on the main thread as Success or Error for the same item.
     */
    fun deleteFeedItem(feedItem: FeedItem) {
        deleteFeedItem.postValue(FeedItemDeleteStatus.FeedItemDeleteLoading(feedItem))
        Completable.fromCallable(ChallengeOperation(feedItem.id, 17))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {
                    deleteFeedItem.postValue(FeedItemDeleteStatus.FeedItemDeleteSuccess(feedItem))
                }

                override fun onError(e: Throwable) {

                    deleteFeedItem.postValue(FeedItemDeleteStatus.FeedItemDeleteError(feedItem))
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * Does nothing when either id is null. Otherwise it first looks up the user's membership
     * record in this group and then removes that record, posting Loading, then Success or Error,
     * keyed by userId.
     */
    fun exileUser(userId: String?) {
        if (userId == null) return
        val groupId = groupId ?: return

        exileGroupMemberStatus.postValue(ExileGroupMemberStatus.Loading(userId))

        viewModelScope.launch(Dispatchers.IO) {

            // With no membership edge the user is not in the group, so Success is posted; the
            // null id keeps the removal mutation from running.
            val groupMemberResult = asResource(
                GraphQl.fetchGroupsPerUser(
                    groupId,
                    userId
                )
            ) { response ->
                response.groupMembers.edges?.firstOrNull()?.node?.objectId
                    ?: run {
                        exileGroupMemberStatus.postValue(
                            ExileGroupMemberStatus.Success(
                                userId
                            )
                        )
                        null
                    }
            }

            // status 0 marks a successful response
            if (groupMemberResult.status != 0) {
                exileGroupMemberStatus.postValue(ExileGroupMemberStatus.Error(userId))
                return@launch
            }

            // A null id here means the lookup found no membership and Success was already posted,
            // so there is nothing to remove.
            val groupMemberId = groupMemberResult.data as String? ?: return@launch

            val result = asResource(
                GraphQl.removeMemberFromGroup(
                    groupMemberId = groupMemberId
                )
            ) {
                true
            }

            if (result.status == 0)
                exileGroupMemberStatus.postValue(ExileGroupMemberStatus.Success(userId))
            else
                exileGroupMemberStatus.postValue(ExileGroupMemberStatus.Error(userId))

        }


    }

    /**
     * Saves the list the screen currently holds and the live source's page key, then invalidates
     * the source. The replacement source built by createPagingSource then returns these items
     * instead of reloading. Example: 45 shown items with key K give a new source with cachedItems
     * of those 45 and nextPageKey K.
     */
    fun invalidateWithItems(items: List<FeedItem>) {
        lastItems = items
        nextPageKey = discoverFeedPagingSource?.nextPageKey
        discoverFeedPagingSource?.invalidate()
    }

    fun loadFeedItems() {
        val groupId = groupId ?: return

        // Forces the first source of this new pager to load from scratch rather than reuse an
        // older snapshot.
        refresh = true
        // Pages of 30 with a prefetch distance of 62 items, so loading starts about two pages
        // before the end of the list.
        Pager(PagingConfig(pageSize = 30, prefetchDistance = 2 * 31)) {
            createPagingSource(
                groupId
            )
        }.flow
            .map { pagingData ->
                val blockingDetails = BlockingUtils.getCachedBlockingDetails()
                pagingData.filter { !blockingDetails.isUserHidden(userId = it.user?.userId) }
            }
            .cachedIn(viewModelScope)
            .asLiveData().apply {
                // Only the newest pager may feed pagingItems; otherwise an older pager's emissions
                // would keep overwriting the current list.
                lastPagingLiveData?.let { pagingItems.removeSource(it) }
                pagingItems.addSource(this) {
                    pagingItems.value = it
                }
                lastPagingLiveData = this
            }
    }

    /**
     * Shows a local preview of the post at once through postingItemLiveData, then runs the create
     * mutation on IO. On success the preview is cleared, mentions are saved against the new post's
     * id, and the created item is posted. On failure a FeedItemPosting is posted that carries the
     * original content and mentions.
     */
    fun postText(content: String, mentions: List<AutocompleteMentionItem>) {
        val feedItem = GroupTextFeedItem()
        feedItem.user = TransformUtils.createUserItem(ParseUser.getCurrentUser())
        feedItem.mentions = mentions.map {
            MentionItem().apply {
                userId = it.id
                // The preview shows the raw username, while the item built from the server
                // response uses the name or "@username".
                displayName = it.username
            }
        }
        feedItem.url = content
        feedItem.id = "___"
        feedItem.group = group

        postingItemLiveData.postValue(
            FeedItemPosting(
                feedItem,
                4
            )
        )

        viewModelScope.launch(Dispatchers.IO) {
            val result = asResource(
                GraphQl.getApolloClient()
                    .mutation(
                        CreateGroupTextPostMutation(
                            content = Optional.presentIfNotNull(content),
                            posterId = Optional.presentIfNotNull(ParseUser.getCurrentUser().objectId),
                            acl = GraphQl.createAclInput(),
                            mentions = Optional.presentIfNotNull(mentions.map { it.id }),
                            groupId = Optional.presentIfNotNull(groupId)
                        )
                    )
            ) {
                // A response without the created combination throws instead of yielding a null
                // item.
                val item =
                    it.createActivityCombination?.activityCombination?.activityCombinationFragment?.toGroupTextFeedItem()
                        ?: throw IllegalStateException("Failed to create group text post")

                if (mentions.isNotEmpty()) {
                    item.mentions = mentions.map {
                        MentionItem().apply {
                            userId = it.id
                            displayName =
                                if (it.name != null) it.name else "@${it.username}"
                        }
                    }
                }
                item
            }

            if (result.status == 0) {
                trackGroupWallPosted(
                    name = group?.name,
                    type = "text",
                    groupId = group?.id,
                    isPrivate = group?.isPrivate
                )
                postingItemLiveData.postValue(null)
                // The id falls back to an empty string when no item came back, and saveMentions
                // runs with it either way.
                val id = (result.data as FeedItem?)?.id ?: ""
                saveMentions(
                    mentions = mentions,
                    acId = id,
                    type = "mentionSharedTextPost"
                )
                addFeedItemItemLiveData.postValue(result.data as FeedItem?)
            } else {
                postingItemLiveData.postValue(FeedItemPosting(
                    4,
                    null,
                    feedItem,
                    true,
                    GroupTextFeedPostingContent(
                        content = content,
                        mentions = mentions
                    )
                ))
            }
        }
    }

    /**
     * The FeedItemOutfit check runs after the FeedItemItem check and takes precedence. Items get
     * the item message, outfits the outfit message, and every other type the fallback resource.
     * The snackbar is set right after the report call returns, whatever its outcome.
     */
    fun reportFeedItem(
        content: String?,
        feedItem: FeedItem
    ) {
        CommentRepository.reportFeedItem(feedItem, content)

        val snackbarStringRes = if (feedItem is FeedItemItem) {
            R.string.reported_user_item_snackbar
        } else {
            2131886561
        }

        val actualStringRes = if (feedItem is FeedItemOutfit) {
            R.string.reported_outfit_snackbar
        } else {
            snackbarStringRes
        }
        snackbarMessage.value = actualStringRes
    }

    /**
     * A null addBoughtId means the item is not yet added, so the tap adds it; otherwise it removes
     * it. The returned LiveData comes from the add or remove call.
     */
    fun updateAddStatus(feedItem: GroupItemFeedItem): LiveData<Resource<QuickAddItemItem>> {
        val quickAddItem = feedItem.quickAddItem
        return if (quickAddItem.addBoughtId == null) {
            quickAddItem.addToFavourites(
                updateDatabase = true,
                updateBadges = true,
                updateCount = true
            )
        } else {
            quickAddItem.removeFromFavourites(
                updateDatabase = true,
                updateBadges = true,
                updateCount = true
            )
        }
    }

    /**
     * Refreshes the blocking details in the background; the result is not used here and only
     * affects later feed filtering.
     */
    fun updateBlockingDetails() {
        viewModelScope.launch(Dispatchers.IO) {
            BlockingUtils.getBlockingDetails()
        }

    }

    /**
     * feedItem.location holds the id of the like's activity combination. Liked with an id means
     * the item can be unliked. Not liked with no id means it can be liked. Liked without an id is
     * a like still in flight, and taps in that state are ignored because neither branch matches.
     */
    fun updateLike(
        feedItem: FeedItem
    ) {
        // Types not listed get an empty type string.
        val feedType = when (feedItem) {
            is GroupOutfitFeedItem -> {
                "likeSharedGroupOutfit"
            }
            is GroupItemFeedItem -> {
                "likeSharedGroupUserItem"
            }
            is GroupTextFeedItem -> {
                "likeSharedGroupTextPost"
            }
            else -> {
                ""
            }
        }


        // Optimistic unlike: the count drops at once and is restored on error. Example: likeCount
        // 4 becomes 3 immediately and goes back to 4 if the call fails.
        if (feedItem.liked && feedItem.location != null) {
            feedItem.liked = false
            feedItem.likeCount = feedItem.likeCount - 1
            updateItemLiveData.postValue(feedItem)

            FeedRepository.fetchInBackground(feedItem.location).subscribe(
                object : CompletableObserver {
                    override fun onComplete() {
                        // Clearing the id is what lets the next tap take the like branch.
                        feedItem.location = null
                        updateItemLiveData.postValue(feedItem)
                        FeedRepository.sendHashtagInBackground(
                            feedItem.likeCount,
                            feedItem.text,
                            null,
                            false
                        )
                    }

                    override fun onError(e: Throwable) {
                        feedItem.liked = true
                        feedItem.likeCount = feedItem.likeCount + 1
                        updateItemLiveData.postValue(feedItem)
                    }

                    override fun onSubscribe(d: Disposable) {}
                }
            )
        } else if (!feedItem.liked && feedItem.location == null) {

            // Optimistic like: liked and count are set before the request, and location stays null
            // until the server returns the new id.
            feedItem.liked = true
            feedItem.likeCount = feedItem.likeCount + 1
            updateItemLiveData.postValue(feedItem)

            viewModelScope.launch(Dispatchers.IO) {

                val result = asResource(
                    GraphQl.createSecondaryActivityCombinationWithoutAcl(
                        feedItem.id,
                        feedType,
                        feedItem.user?.userId,
                        if (feedItem is GroupOutfitFeedItem) feedItem.outfitId else null,
                        groupId
                    )

                ) {
                    it.createActivityCombination?.activityCombination?.let {
                        ActivityCombinationStatus(
                            it.objectId,
                            it.createdAt,
                            it.type,
                            feedItem.id,
                            it.toUser?.objectId,
                            null
                        )
                    }
                }

                // Success needs a non-null result. Its acId is stored in location so the next tap
                // unlikes. Any other outcome reverts liked and the count.
                if (result.status == 0 && result.data != null) {
                    feedItem.location = (result.data as ActivityCombinationStatus).acId
                    feedItem.liked = true
                    updateItemLiveData.postValue(feedItem)
                } else {
                    feedItem.location = null
                    feedItem.liked = false
                    feedItem.likeCount = feedItem.likeCount - 1
                    updateItemLiveData.postValue(feedItem)
                }
            }

        }
    }

    /**
     * Each state carries its item so the observer can tell which row it refers to.
     */
    abstract class FeedItemDeleteStatus(val feedItem: FeedItem) {
        class FeedItemDeleteLoading(feedItem: FeedItem) : FeedItemDeleteStatus(feedItem)
        class FeedItemDeleteError(feedItem: FeedItem) : FeedItemDeleteStatus(feedItem)
        class FeedItemDeleteSuccess(feedItem: FeedItem) : FeedItemDeleteStatus(feedItem)
    }

    /**
     * Each state carries the userId so the observer can tell which member the result belongs to.
     */
    abstract class ExileGroupMemberStatus(val userId: String) {
        class Loading(userId: String) : ExileGroupMemberStatus(userId)
        class Success(userId: String) : ExileGroupMemberStatus(userId)
        class Error(userId: String) : ExileGroupMemberStatus(userId)
    }
}
