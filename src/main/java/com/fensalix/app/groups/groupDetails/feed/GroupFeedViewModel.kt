/*
 * Backs a group's feed screen by loading pages of group posts, posting new item and outfit shares,
 * and applying likes, deletions, reports, blocking and member exile to the shown list. Paging
 * state (cursor, loading flag) lives here and is advanced only by loadFeed, while every other
 * action edits a copy of the current feedItems list and posts it back. Network work runs either in
 * viewModelScope coroutines on the IO dispatcher, whose resources count as success when status is
 * 0, or in RxJava streams. New posts appear at once as a placeholder "posting" entry in their own
 * LiveData, which is then cleared or flagged as failed when the server answers.
 */
package com.fensalix.app.groups.groupDetails.feed

import com.fensalix.app.repositories.PageInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.fensalix.app.App
import com.fensalix.app.CreateGroupItemPostMutation
import com.fensalix.app.R
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.db.DbHelper
import com.fensalix.app.feed.deleteFeedItem
import com.fensalix.app.feed.discovered.ActivityCombinationStatus
import com.fensalix.app.feed.shareOutfit
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.graphql.toGroupItemFeedItem
import com.fensalix.app.groups.DeleteFeedItemInfo
import com.fensalix.app.groups.ExileUserInfo
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.GroupItemFeedItem
import com.fensalix.app.groups.data.GroupOutfitFeedItem
import com.fensalix.app.groups.data.GroupRepository
import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.pojos.ListItem
import com.fensalix.app.pojos.MentionItem
import com.fensalix.app.repositories.CommentRepository
import com.fensalix.app.repositories.FeedRepository
import com.fensalix.app.repositories.PostToFeedRepository
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.trackGroupWallPosted
import com.parse.ParseUser
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupFeedViewModel : ViewModel() {
    companion object {
        /**
         * Marker stored in lastCursor once a page comes back empty, so later non-reset loads stop
         * instead of asking for more.
         */
        const val CURSOR_LAST_PAGE = "cursor_last_page"
        const val ITEMS_PER_PAGE = 15
        /**
         * Value for emptyViewId meaning no empty-state layout should be shown; otherwise
         * emptyViewId holds a layout resource id.
         */
        const val EMPTY_VIEW_ID_NO_VIEW = -1
    }

    /**
     * Carries the pending placeholder for an item post; null clears it, and a FeedItemPosting with
     * its flag set to true marks the post as failed.
     */
    val itemsPostingItemLiveData: MutableLiveData<FeedItemPosting> 
    val itemsAddFeedItemItemLiveData: MutableLiveData<GroupItemFeedItem> 
    val outfitsPostingItemLiveData: MutableLiveData<FeedItemPosting> 
    val outfitsAddFeedItemItemLiveData: MutableLiveData<GroupOutfitFeedItem> 
    val showLoading = MutableLiveData<Boolean>()
    /**
     * Error or info messages for the screen; the third argument echoes the feed type and the last
     * one tells which action the snackbar belongs to.
     */
    val snackbarMessage: SingleLiveEvent<RetrySnackBar> =  SingleLiveEvent()
    val emptyViewId = MutableLiveData<Int>()
    val feedItems = MutableLiveData<List<ListItem>>()
    private val repository: GroupRepository by lazy { GroupRepository() }
    private val feedRepository: FeedRepository by lazy { FeedRepository() }
    val commentRepository: CommentRepository by lazy { CommentRepository() }
    private val postToFeedRepository: PostToFeedRepository by lazy { PostToFeedRepository() }
    /**
     * Holds the Rx subscriptions made by postOutfit so onCleared can drop them when the ViewModel
     * goes away.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Paging cursor for the next request: null means first page, CURSOR_LAST_PAGE means no more
     * pages.
     */
    private var lastCursor: String? = null
    /**
     * Feed type chosen by the screen; loadFeed treats 12 as the outfit feed and 13 as the item
     * feed, and the value is echoed in every RetrySnackBar.
     */
    var type: Int = -1
    private var groupId: String = ""
    /**
     * Set before a load starts and cleared after its coroutine finishes, so a second loadFeed call
     * during a running load returns at once.
     */
    private var loading: Boolean = false
    val isLoading: Boolean
        get() = loading

    init {
        itemsPostingItemLiveData = MutableLiveData<FeedItemPosting>()
        itemsAddFeedItemItemLiveData = MutableLiveData<GroupItemFeedItem>()
        outfitsPostingItemLiveData = MutableLiveData<FeedItemPosting>()
        outfitsAddFeedItemItemLiveData = MutableLiveData<GroupOutfitFeedItem>()
    }

    fun setGroupId(groupId: String) {
        this.groupId = groupId
    }

    fun isShowLoading(): Boolean {
        // Treats a never-set showLoading as not loading.
        return if (showLoading.value != null) showLoading.value ?: false else false
    }

    /**
     * Loads one page into feedItems; reset=true starts again from the first page and replaces the
     * list, reset=false appends the next page after the current list.
     */
    fun loadFeed(reset: Boolean) {
        // A non-reset call after the last page is ignored, but a reset call still proceeds even
        // when lastCursor is the sentinel, because the reset clears it below.
        if (isLoading || !reset && CURSOR_LAST_PAGE == lastCursor) {
            return
        }
        if (reset) {
            lastCursor = null
        }

        loading = true
        showLoading.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            // type 12 is the outfit feed, everything else loads shared items
            val feedDataResource = repository.getGroupFeeds(
                    groupId,
                    if (type == 12) listOf("shareGroupOutfit") else listOf("shareGroupUserItem"),
                    lastCursor
            )


            if (feedDataResource.status == 0) {
                // On success data is a page of feed items plus the cursor for the following page;
                // a null page is handled as an empty one.
                val data = feedDataResource.data as PageInfo<FeedItem>?
                val webFeedData = data?.items?: emptyList()

                var newWebFeedData: List<ListItem> = webFeedData

                if (!reset) {
                    // Appends to a copy of the current list rather than the LiveData's own list,
                    // so observers always receive a new list.
                    newWebFeedData = (this@GroupFeedViewModel.feedItems.value ?: emptyList()).toMutableList().apply {
                        addAll(webFeedData)
                    }
                }

                // The empty check runs on the combined list, so an empty later page keeps the
                // current items and shows no empty view.
                if (newWebFeedData.isEmpty()) {
                    emptyViewId.postValue(R.layout.view_empty_group_feed)
                } else {
                    emptyViewId.postValue(EMPTY_VIEW_ID_NO_VIEW)
                }

                // item feed: keep only the first post of each quick add item
                if (type == 13) {
                    // Only FeedItemItem entries survive this step, so any other list item is
                    // dropped from the item feed; e.g. three posts with quick add ids A, B, A give
                    // the list [A, B] in their first order.
                    val itemFeed = newWebFeedData.filterIsInstance<FeedItemItem>()
                    val acIds = hashSetOf<String>()
                    val withoutDups = ArrayList<ListItem>()
                    itemFeed.forEach {
                        if (acIds.add(it.quickAddItem.id))
                            withoutDups.add(it)
                    }
                    newWebFeedData = withoutDups
                }

                feedItems.postValue(newWebFeedData)
                // The cursor is updated after the list is posted; a page with no items marks the
                // end, otherwise the next load continues from endCursor.
                lastCursor = if (webFeedData.isEmpty()) CURSOR_LAST_PAGE else data?.endCursor
            } else {
                // Failure leaves the list and cursor as they were, so a later call retries the
                // same page.
                snackbarMessage.postValue(RetrySnackBar(
                        R.string.generic_error_message,
                        R.string.error_snack_bar_action,
                        type,
                        8))
            }

            // Both flags are cleared on either path, letting the next loadFeed run.
            showLoading.postValue(false)
            loading = false
        }
    }

    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Shows an optimistic placeholder for a shared item at once, then creates the post on the
     * server and swaps in the real feed item, or flags the placeholder as failed.
     */
    fun postItem(group: Group?, data: PostActivity.PostEvent.GroupItemPost) {
        val item = GroupItemFeedItem().apply {
            user = TransformUtils.createUserItem(ParseUser.getCurrentUser())
            mentions = data.mentions.map {
                MentionItem().apply {
                    userId = it.id
                    displayName = it.username
                }
            }
            url = data.message
            // Placeholder id until the server returns the real one.
            id = "___"
            quickAddItem = data.quickAddItemItem
        }

        itemsPostingItemLiveData.postValue(FeedItemPosting(item, 3))

        viewModelScope.launch(Dispatchers.IO) {
            val quickAddItem = data.quickAddItemItem
            // The quick add item's id goes into exactly one of the five layer slots, the one
            // matching its layerKey; e.g. layerKey "layer3" fills the third slot and leaves the
            // other four absent, and no slot is filled for any other key.
            val createGroupItemPostMutation = asResource(GraphQl.getApolloClient().mutation(
                    CreateGroupItemPostMutation(
                            Optional.presentIfNotNull(data.message),
                            Optional.presentIfNotNull(ParseUser.getCurrentUser().objectId),
                            GraphQl.createAclInput(),
                            Optional.presentIfNotNull(data.mentions.map { it.id }),
                            Optional.presentIfNotNull(groupId),
                            Optional.presentIfNotNull(quickAddItem?.takeIf { it.layerKey == "layer1" }?.id),
                            Optional.presentIfNotNull(quickAddItem?.takeIf { it.layerKey == "layer2" }?.id),
                            Optional.presentIfNotNull(quickAddItem?.takeIf { it.layerKey == "layer3" }?.id),
                            Optional.presentIfNotNull(quickAddItem?.takeIf { it.layerKey == "layer4" }?.id),
                            Optional.presentIfNotNull(quickAddItem?.takeIf { it.layerKey == "layer5" }?.id),
                            Optional.presentIfNotNull(quickAddItem?.imageSingleItemViewUrl)
                    )
            )) {
                val mentions = data.mentions
                // The created activity combination is converted into the group item that will
                // replace the placeholder.
                val groupItemFeedItem = it.createActivityCombination?.activityCombination?.activityCombinationFragment?.toGroupItemFeedItem()

                val id = groupItemFeedItem?.id

                if (id != null) {
                    // Mentions are saved against the new post's id before the result is returned,
                    // so this coroutine waits for each mention request.
                    saveMentions(mentions, id, "mentionSharedGroupItem")
                }

                if (groupItemFeedItem != null && mentions.isNotEmpty()) {
                    groupItemFeedItem.apply {
                        this.mentions = mentions.map {
                            MentionItem().apply {
                                userId = it.id
                                // The server copy shows the mentioned user's name, or "@username"
                                // when there is none, while the placeholder showed the bare
                                // username.
                                displayName = it.name ?: "@${it.username}"
                            }
                        }
                    }
                }

                // A missing result throws instead of yielding null data, so the failure branch
                // below handles it.
                groupItemFeedItem
                        ?: throw java.lang.IllegalStateException("Failed to create group item")
            }

            if (createGroupItemPostMutation.status == 0) {
                trackGroupWallPosted(group?.name, "item", group?.id, group?.isPrivate)
                // The placeholder is cleared before the real item is posted.
                itemsPostingItemLiveData.postValue(null)
                itemsAddFeedItemItemLiveData.postValue(createGroupItemPostMutation.data as GroupItemFeedItem?)
            } else {
                // On failure the same placeholder and the original post data are posted again with
                // the flag set to true.
                itemsPostingItemLiveData.postValue(FeedItemPosting(3, null, item, true, data))
            }
        }
    }

    /**
     * Outfit counterpart of postItem: posts a placeholder with the outfit bitmap, shares the
     * outfit through PostToFeedRepository, then replaces the placeholder with the saved group
     * outfit item or flags it as failed.
     */
    fun postOutfit(group: Group?, data: PostActivity.PostEvent.GroupOutfitPost) {
        val messageString = data.message
        val feedItemOutfit = GroupOutfitFeedItem().apply {
            user = TransformUtils.createUserItem(ParseUser.getCurrentUser())
            mentions = data.mentions.map {
                MentionItem().apply {
                    userId = it.id
                    displayName = it.username
                }
            }
            url = messageString
            id = "___"
        }
        // Bitmap is looked up by the key carried in the post event and shown only in the first
        // placeholder.
        val bitmap = App.getApp().getBitmap(data.bitmapKey)

        outfitsPostingItemLiveData.postValue(FeedItemPosting(1, bitmap, feedItemOutfit, false, data))

        postToFeedRepository.shareOutfit(data.postInfo.summary, messageString, groupId, data.mentions.toMutableList())
                .subscribe(
                        Consumer {
                            trackGroupWallPosted(group?.name, "outfit", group?.id, group?.isPrivate,
                                    data.postInfo.title)

                            outfitsPostingItemLiveData.postValue(null)

                            val feedItem = it.feedItem
                            // The placeholder is cleared even when the shared result is not an
                            // outfit, in which case nothing is added to the feed.
                            if (feedItem is FeedItemOutfit) {
                                if (data.mentions.isNotEmpty()) {
                                    feedItem.mentions = data.mentions.map {
                                        MentionItem().apply {
                                            userId = it.id
                                            displayName = it.name ?: "@${it.username}"
                                        }
                                    }
                                }
                                // The outfit result is wrapped as a group outfit item, stored in
                                // the local database, then handed to observers.
                                val groupsOutfitPostItem = GroupOutfitFeedItem(feedItem)

                                DbHelper.saveFeedItem(groupsOutfitPostItem)


                                outfitsAddFeedItemItemLiveData.postValue(groupsOutfitPostItem)
                            }

                        },
                        Consumer {
                            // Failure reposts the placeholder without the bitmap and with the flag
                            // set to true.
                            outfitsPostingItemLiveData.postValue(
                                    FeedItemPosting(1, null, feedItemOutfit, true, data))
                        }
                ).also {
                    compositeDisposable.add(it)
                }
    }

    /**
     * Replaces an entry of a copy of feedItems with the given item and posts the copy; nothing is
     * posted when the list is empty or the item is not found by equality. Callers change an item
     * in place and then pass that same object here, so it is still found.
     */
    internal fun updateItem(feedItem: FeedItem) {
        feedItems.value?.toMutableList()?.apply {
            val indexOf = indexOf(feedItem)
            if (indexOf != -1) {
                set(indexOf, feedItem)
                feedItems.postValue(this)
            }
        }
    }

    /**
     * Sends one request per mention, one after another, linking the mentioned user to the activity
     * combination acId under the given type; the results are not checked.
     */
    internal suspend fun saveMentions(mentions: List<AutocompleteMentionItem>, acId: String, type: String) {
        mentions.forEach {
            asResource(GraphQl.createSecondaryActivityCombination(
                    acId,
                    type,
                    it.name ?: "@${it.username}",
                    it.id
            )) {

            }
        }
    }

    /**
     * Hides every post by the user from the list; entries that are not FeedItem are dropped too,
     * because the list is first narrowed to FeedItem.
     */
    fun removeUserOutfits(userId: String) {
        feedItems.value?.filterIsInstance(FeedItem::class.java)?.filter {
            it.user?.userId != userId
        }?.toMutableList()?.also {
            feedItems.postValue(it)
        }
    }

    /**
     * Deletes the post on the server; the item leaves the list only once the deletion completes,
     * matched by id, and a failure shows a snackbar carrying the item.
     */
    fun deleteFeedItem(feedItem: FeedItem) {
        feedRepository.deleteFeedItem(feedItem.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        feedItems.value?.filterNot { it.id == feedItem.id }?.also {
                            feedItems.postValue(it)
                        }
                    }

                    override fun onError(e: Throwable) {
                        snackbarMessage.postValue(RetrySnackBar(
                                R.string.generic_error_message,
                                R.string.error_snack_bar_action,
                                type,
                                DeleteFeedItemInfo(feedItem)))
                    }


                })
    }

    /**
     * Removes the user from the current group in two steps: find the user's membership objectId in
     * this group, then delete that membership and hide the user's posts. Nothing happens without a
     * user id or after setGroupId has never set a non-empty id.
     */
    fun exileUser(userId: String?) {
        if (userId == null || groupId == "") {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val dataResource = asResource(GraphQl.fetchGroupsPerUser(groupId, userId)) {
                val id = it.groupMembers.edges?.firstOrNull()?.node?.objectId

                // With no membership found, the user's posts are hidden locally and the lookup
                // ends with no id.
                if (id == null) {
                    removeUserOutfits(userId)
                    null
                } else {
                    id
                }
            }

            // A failed lookup stops here, so no removal is attempted.
            if (dataResource.status != 0) {
                snackbarMessage.postValue(RetrySnackBar(
                        R.string.generic_error_message,
                        R.string.error_snack_bar_action,
                        type,
                        ExileUserInfo(userId)
                ))
                return@launch
            }

            val objectId = dataResource.data as String?

            objectId?.apply {
                val exileResource = asResource(GraphQl.removeMemberFromGroup(objectId)) {
                    true
                }

                if (exileResource.status == 0) {
                    removeUserOutfits(userId)
                } else {
                    snackbarMessage.postValue(RetrySnackBar(
                            R.string.generic_error_message,
                            R.string.error_snack_bar_action,
                            type,
                            ExileUserInfo(userId)))
                }
            }
        }
    }

    /**
     * Sends the report without waiting for a result, then confirms with a snackbar that has no
     * action button.
     */
    fun reportFeedItem(reason: String?, feedItem: FeedItem) {
        CommentRepository.reportFeedItem(feedItem, reason)
        snackbarMessage.postValue(RetrySnackBar(
                R.string.report_feed_item_message,
                null,
                null,
                14
        ))
    }

    fun updateBlockingDetails(details: BlockingDetails) {
        // Drops every entry that the blocking details say should be hidden.
        feedItems.value?.filterNot {
            details.shouldHideListItem(it)

        }?.also {
            feedItems.postValue(it)
        }
    }

    /**
     * Toggles the like on the item at pos optimistically, then confirms with the server and
     * reverts on failure; location holds the id of the like's activity combination while the item
     * is liked.
     */
    fun updateLike(pos: Int) {
        feedItems.value?.let { items ->
            if (pos < items.size) {
                val item = items[pos]
                val feedItem = if (item is FeedItem) item else null

                feedItem?.apply {
                    // Activity type used when creating the like; an unknown item kind gets an
                    // empty string.
                    val source = when (this) {
                        is GroupOutfitFeedItem -> "likeSharedGroupOutfit"
                        is GroupItemFeedItem -> "likeSharedGroupUserItem"
                        is GroupTextFeedItem -> "likeSharedGroupTextPost"
                        else -> ""
                    }

                    // Only two states start a request: liked with a stored like id, or not liked
                    // with none; while a request is in flight the item is in one of the other two
                    // states, so extra taps are ignored.
                    if (liked && location != null) {
                        liked = false
                        // The counter moves before the server answers, e.g. 5 likes becomes 4 at
                        // once, and returns to 5 if the request fails.
                        likeCount -= 1
                        updateItem(this)

                        val acId = location

                        // The stored like id is sent to FeedRepository.fetchInBackground; the like
                        // id is cleared only when that call completes.
                        FeedRepository.fetchInBackground(acId).subscribe(object : CompletableObserver {
                            override fun onSubscribe(d: Disposable) {

                            }

                            override fun onComplete() {
                                location = null

                                updateItem(this@apply)

                                val text = text
                                val likeCount = likeCount

                                // After the unlike succeeds, the new count and the item's text are
                                // sent on through FeedRepository.sendHashtagInBackground.
                                FeedRepository.sendHashtagInBackground(likeCount, text, null, false)
                            }

                            override fun onError(e: Throwable) {
                                liked = true
                                likeCount += 1
                                updateItem(this@apply)
                            }
                        })
                    } else if (!liked && location == null) {
                        liked = true
                        likeCount += 1

                        updateItem(this)

                        // Creates the like as an activity combination on the item, linked to the
                        // item owner and, for outfits, to the outfit id.
                        viewModelScope.launch(Dispatchers.IO) {
                            val activityCombinationStatusResource = asResource(GraphQl.createSecondaryActivityCombinationWithoutAcl(
                                    id,
                                    source,
                                    user?.userId,
                                    (this@apply as? GroupOutfitFeedItem)?.outfitId,
                                    null
                            )) {
                                // Yields null when the server returns no activity combination,
                                // which the check below treats as a failure.
                                it.createActivityCombination?.activityCombination?.let { ac ->
                                    ActivityCombinationStatus(
                                            ac.objectId,
                                            ac.createdAt,
                                            ac.type,
                                            this@apply.id,
                                            ac.toUser?.objectId,
                                            null
                                    )
                                }
                            }

                            val activityCombinationStatus = activityCombinationStatusResource.data as ActivityCombinationStatus?

                            if (activityCombinationStatusResource.status == 0 && activityCombinationStatus != null) {
                                // The new like's id is kept so a later tap can undo it.
                                location = activityCombinationStatus.acId
                                liked = true
                                updateItem(this@apply)


                            } else {
                                // Reverts the optimistic like, e.g. 6 likes back to 5.
                                location = null
                                liked = false
                                likeCount -= 1
                                updateItem(this@apply)
                            }
                        }
                    }
                }
            }
        }
    }
}
