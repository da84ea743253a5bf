/*
 * Holds the state of one feed screen as LiveData and moves it between the local cache, the server
 * repositories and the UI. Every change to the list goes through setListValue, which merges in the
 * post placeholder (feedItemPosting) or the just-posted item (feedItemPosted) before posting the
 * value, so those two fields must be set before the list is rebuilt. loadFeed restores from cache
 * or loads pages from the server, and once a list is shown it can start a Handler loop that
 * re-runs loadFeed every 30 seconds; posts found by that loop wait in newItemIds until
 * showNewItems inserts them. Likes, quick adds and superlikes put a changed copy of the item into
 * the list first and put the old values back when the request fails. Each post overload adds a
 * placeholder when its request is subscribed and then swaps it for the server's item, or drops it
 * when the request fails.
 */
package com.fensalix.app.feed

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.core.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.GetSuperlikeBalanceQuery
import com.fensalix.app.SuperlikePostMutation
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.challenges.bus.ChallengeEditEvent
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.challenges.models.toList
import com.fensalix.app.db.DbHelper
import com.fensalix.app.deleteFavouriteItem
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.feed.discovered.DiscoveredFeedRepository
import com.fensalix.app.feed.models.SimpleFeedGroup
import com.fensalix.app.feed.posting.OutfitPostingRepository
import com.fensalix.app.feed.v2.main.data.FeedRemoteDataSource
import com.fensalix.app.fragments.FeedFragment
import com.fensalix.app.graphql.Response
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.pojos.FeedHeaderItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.pojos.ListItem
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.repositories.ChallengeWinnerFilter
import com.fensalix.app.repositories.CommentRepository
import com.fensalix.app.repositories.FeedRepository
import com.fensalix.app.repositories.PostToFeedRepository
import com.fensalix.app.savetoFavourite
import com.fensalix.app.type.WalletCurrencyType
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.Constants
import com.fensalix.app.utils.CrashUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.SingleLiveEvent
import com.fensalix.app.utils.SnackbarMessage
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.trackCelebrationTriggered
import com.fensalix.app.utils.trackItemAdded
import com.fensalix.app.utils.trackOutfitLiked
import com.fensalix.app.utils.trackPostedChallengeOutfit
import com.fensalix.app.viewmodels.PostViewModel.PostInfoType
import com.fensalix.app.viewmodels.PostViewModel.PostInfoType.ShareChallengeItem
import com.fensalix.app.viewmodels.PostViewModel.PostInfoType.ShareGroup
import com.fensalix.app.viewmodels.PostViewModel.PostInfoType.ShareMyCustomItem
import com.fensalix.app.viewmodels.PostViewModel.PostInfoType.ShareUserChallengeItem
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.TreeMap
import kotlin.math.min

/**
 * The constructor is private, so instances come only from the nested Factory, which passes in the
 * three repositories.
 */
open class FeedViewModel private constructor(
    application: Application,
    @JvmField val feedRepository: FeedRepository,
    private val commentRepository: CommentRepository,
    @JvmField protected val postToFeedRepository: PostToFeedRepository,
) : AndroidViewModel(application) {
    @JvmField
    internal val outfitPostingRepository = OutfitPostingRepository()
    /**
     * loadFeed wraps its result in a ChallengeWinnerFilter when any of first, second or third is
     * set. The success path for the older flag reads this field with !!, so it must not be null
     * when such a result arrives.
     */
    var closedChallengeWinners: ChallengeWinners? = ChallengeWinners.empty()
    /**
     * Selects the kind of feed. Its numeric values are compared throughout: polling runs only for
     * 0, 1, 2, 5, 6 and 8, saveToCache stores only 0, 1 and 3, and the empty-view layout is chosen
     * per value.
     */
    var type: Int = 0

    /**
     * Set from the newest item that polling finds. It is the date limit for the next poll, and
     * refresh and showNewItems clear it so the limit falls back to the items in the list.
     */
    var newestPostDate: Date? = null
    var userId: String? = null
    var profileFeedItemId: String? = null
    var hashtag: String? = null
    var shopName: String? = null
    /**
     * The placeholder shown while a post request runs. setListValue passes it to mergeFeedItems,
     * and replaceLoadingItemWithNewItem clears it when the request ends.
     */
    @JvmField
    var feedItemPosting: FeedItemPosting? = null
    /**
     * The item returned by the last successful post. It is merged into each rebuilt list until a
     * refresh or the next post clears it.
     */
    @JvmField
    var feedItemPosted: ListItem? = null
    @JvmField
    var outfitPostEvent: PostActivity.PostEvent.FeedOutfit? = null
    /**
     * When false, loadFeed loads nothing: it clears the list and shows the empty view for the
     * current type.
     */
    var showItems = true
    /**
     * Chooses between the two empty-view layouts for types 5 and 8.
     */
    var fromMe = false
    var itemId: String? = null
    /**
     * The list shown by the UI. All writes go through setListValue except in processCurrentFeed,
     * which posts its result directly and so skips the merge of the posting items.
     */
    private val feedItems = MutableLiveData<List<ListItem>>()
    private val showLoading = MutableLiveData<Boolean>()
    private val showNewPostButton = MutableLiveData<Boolean>()
    /**
     * Ids that polling found but that are not shown yet, newest first. The items themselves are
     * cached by saveItemsInBackground, so showNewItems can load them by id.
     */
    var newItemIds: ArrayList<String>? = ArrayList()
    /**
     * Set when a poll result reports true in its second value. showNewItems then replaces the
     * whole list with the queued items instead of putting them in front of the old ones.
     */
    var isReplaceAllNew = false
    val snackbarMessage = SnackbarMessage()
    private val showOutfitPostErrorSnackBar = SingleLiveEvent<Boolean>()
    val discoverPostSnackbarMessage = SnackbarMessage()
    val errorMessage = SingleLiveEvent<String>()
    val emptyViewId = MutableLiveData<Int>()
    val blockingDetails = MutableLiveData<BlockingDetails>()

    @JvmField
    val compositeDisposable = CompositeDisposable()
    val showCelebration = SingleLiveEvent<CelebrationData>()

    /**
     * Becomes true on the first loadFeed call that runs with showItems set, and nothing in this
     * class sets it back to false.
     */
    private var loadingStarted = false

    val showSuperLikePaywall = SingleLiveEvent<Boolean>()
    private val feedRemoteDataSource = FeedRemoteDataSource()
    val showFirstDiscoverMessage = SingleLiveEvent<Boolean>()
    private val discoveredFeedRepository = DiscoveredFeedRepository()
    var layerKey: String? = null
    var oldIds: ArrayList<String>? = null
    var challengeId: String? = null
    /**
     * Guards loadFeed against overlapping loads. Every success and error callback of a load sets
     * it back to false; the path for showItems false never sets it.
     */
    private var loading = false

    /**
     * handler and runnable are either both null or both set. Both are set while polling runs, and
     * stopCheck clears both.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    /**
     * Disposing the subscriptions stops pending callbacks from writing to the LiveData. stopCheck
     * stops the runnable from posting itself again after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        stopCheck()
    }

    /**
     * Polling is limited to types 0, 1, 2, 5, 6 and 8. Type 6 also needs an empty list, which
     * matches the older-page path stopping polling for type 6 once a poll returns items.
     */
    private fun startRunnableIfNeeded() {
        if (type != 0 && type != 1 && type != 2 && type != 8 && type != 5 && type != 6) {
            return
        }

        // Only polling for the first page feed
        if (type == 6 && feedItems.value != null && feedItems.value!!.size > 0) {
            return
        }

        // The runnable is built only once. Later calls return here until stopCheck clears it, so
        // there is never a second loop. Each run calls loadFeed with only older set and schedules
        // itself again after POLLING_FREQUENCY.
        if (runnable == null) {
            runnable = object : Runnable {
                override fun run() {
                    loadFeed(false, true, false)
                    handler!!.postDelayed(this, POLLING_FREQUENCY)
                }
            }
            // Bound to the looper of the calling thread, and myLooper()!! throws on a thread that
            // has none. The callers are main-thread subscribers, and post starts the first poll at
            // once instead of after the first interval.
            handler = Handler(Looper.myLooper()!!)
            handler!!.post(runnable!!)
        }
    }

    /**
     * Removes the pending run and clears both fields, so that a later startRunnableIfNeeded builds
     * a fresh runnable and handler.
     */
    fun stopCheck() {
        val handler = this.handler
        if (handler != null) {
            handler.removeCallbacks(runnable)
            this.handler = null
            runnable = null
        }
    }

    /**
     * Filters the current list through BlockingUtils and refreshes the quick-add state from the
     * database on the io scheduler. An error leaves the list as it is, and an empty list returns
     * without any work.
     */
    fun processCurrentFeed() {
        val value = feedItems.value ?: return
        compositeDisposable.add(
            Single.fromCallable { BlockingUtils.filterListItem(value) }
                .flatMap { listItems -> syncAddStatusWithCache(listItems) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { listItems, throwable ->
                    if (throwable == null) {
                        feedItems.postValue(listItems)
                    }
                }
        )
    }

    // Applies the cached quick add state to the items of the feed
    private fun syncAddStatusWithCache(feedItemTypeList: List<ListItem>): SingleSource<List<ListItem>> {
        // Runs on the io thread as part of processCurrentFeed's chain. It sets added and
        // addBoughtId on the quickAddItem objects already in the list instead of building new
        // items, and items without a cached quick-add entry keep their values.
        for (i in feedItemTypeList.indices) {
            val feedItemType = feedItemTypeList[i]
            if (feedItemType is FeedItemItem && feedItemType.quickAddItem != null) {
                val quickAddItem = DbHelper.getQuickAddItem(feedItemType.quickAddItem.id)
                if (quickAddItem != null) {
                    feedItemType.quickAddItem.addBoughtId = quickAddItem.addBoughtId
                    feedItemType.quickAddItem.added = quickAddItem.added
                }
            }
        }
        return Single.just(feedItemTypeList)
    }

    /**
     * Builds a new list with the placeholder first and then the old items, moving a FeedHeaderItem
     * to index 0 so the header stays above the placeholder. Example: [Header, A, B] becomes
     * [Header, Posting, A, B]. feedItemPosted is cleared so that only the new placeholder gets
     * merged.
     */
    fun addNewLoadingItem(postInfoType: Int, feedImage: Bitmap?) {
        val itemList: MutableList<ListItem> = ArrayList()
        val loadingItem = FeedItemPosting(postInfoType, feedImage, null, false, null)
        feedItemPosting = loadingItem
        feedItemPosted = null
        itemList.add(loadingItem)
        val value = feedItems.value
        if (value != null) {
            for (item in value) {
                if (item is FeedHeaderItem) {
                    // Add feedbackItem at top
                    itemList.add(0, item)
                } else {
                    itemList.add(item)
                }
            }
        }
        setListValue(itemList)
    }

    /**
     * Swaps the placeholder for listItem. A null listItem, passed when a post fails, just drops
     * the placeholder. When no placeholder is left, for example because a reload replaced the
     * list, the item goes right after the header. Example: [Header, A] with X becomes [Header, X,
     * A]. With no current list, only the two fields change.
     */
    fun replaceLoadingItemWithNewItem(listItem: ListItem?) {
        val currentItems = feedItems.value
        var addNewItem = true
        var feedHeaderItem: ListItem? = null
        val itemList: MutableList<ListItem> = ArrayList()
        feedItemPosting = null
        feedItemPosted = listItem
        if (currentItems != null) {
            for (item in currentItems) {
                if (item is FeedItemPosting) {
                    if (listItem != null) {
                        itemList.add(listItem)
                        addNewItem = false
                    }
                } else if (item is FeedHeaderItem) {
                    feedHeaderItem = item
                    itemList.add(item)
                } else {
                    itemList.add(item)
                }
            }
            if (addNewItem && listItem != null) {
                val index = if (feedHeaderItem != null) 1 else 0
                itemList.add(index, listItem)
            }
            setListValue(itemList)
        }
    }

    // Merges the pending or just posted item into the list before publishing it
    @Synchronized
    private fun setListValue(listItems: List<ListItem>) {
        // @Synchronized keeps calls from the main and io threads from running at the same time.
        // postValue sets the value later on the main thread, so reading feedItems.value right
        // after this call can still return the old list.
        val feedItems = FeedFragment.mergeFeedItems(listItems, feedItemPosting, feedItemPosted)
        this.feedItems.postValue(feedItems)
    }

    /**
     * feedItem is the copy taken before the optimistic change. Its copy gets the old rating back
     * and featured set to false, and replaces the changed item by id.
     */
    private fun revertSuperLike(feedItem: FeedItem, previousSuperLikeRating: Int) {
        val newFeedItem = feedItem.copy() as FeedItemOutfit
        newFeedItem.rating = previousSuperLikeRating
        newFeedItem.featured = false
        replaceItemInList(newFeedItem)
    }

    /**
     * Uses identity (===), so only the very StickerInfo instances held in the five layer fields
     * count as outfit layers; an equal but different object does not.
     */
    private fun isStickerOutfitItem(sticker: StickerInfo, postInfo: PostInfo): Boolean {
        return sticker === postInfo.sticker1 || sticker === postInfo.sticker2 || sticker === postInfo.sticker3 ||
                sticker === postInfo.sticker4 || sticker === postInfo.sticker5
    }

    /**
     * Header types 0 and 4 are the two headers that loadFeed can insert. Saving the preference
     * keeps the header from coming back on the next load, and only a header at index 0 is removed.
     */
    fun hideHeader(headerType: Int) {
        val context = getApplication<Application>()
        if (headerType == 0) {
            PrefUtils.setPrefShowFeedFeedback(context, false)
        } else if (headerType == 4) {
            PrefUtils.setPrefShowCommunitySurvey(context, false)
        }
        val feedItems = feedItems.value
        if (feedItems != null && feedItems.size > 0 && feedItems[0] is FeedHeaderItem) {
            val itemList: MutableList<ListItem> = ArrayList(feedItems)
            // Remove header which is at index 0
            itemList.removeAt(0)
            setListValue(itemList)
        }
    }

    /**
     * Only the two challenge kinds and the custom-item kind get a snackbar; every other kind of
     * post gets no message.
     */
    fun showPostFeedback(postInfoType: PostInfoType) {
        when (postInfoType) {
            is ShareChallengeItem, is ShareUserChallengeItem -> snackbarMessage.postValue(2131887578)
            is ShareMyCustomItem -> snackbarMessage.postValue(2131887579)
            else -> {}
        }
    }

    /**
     * Maps the kind of post to the int stored in the placeholder: ShareChallengeItem and
     * ShareUserChallengeItem give 2, ShareMyCustomItem gives 3, and every other kind gives 1.
     */
    private fun getPostingType(postInfoType: PostInfoType) = if (
        postInfoType !is ShareChallengeItem
        && postInfoType !is ShareUserChallengeItem
    ) {
        if (postInfoType is ShareMyCustomItem) {
            3
        } else {
            1
        }
    } else {
        2
    }

    /**
     * Runs only for posts without a group name. outfitsCount is the share count read before the
     * post, so 0 means this post is the first one and 24 means it is the 25th. Each celebration is
     * wrapped in PrefUtils.once with its own preference key.
     */
    private fun showCelebration(
        outfitsCount: Int,
        postInfo: PostInfo
    ) {
        if (postInfo.groupName == null) {
            if (outfitsCount == 24) {
                PrefUtils.once(
                    getApplication(),
                    "pref_show_25th_outfit_shared"
                ) {
                    trackCelebrationTriggered(
                        "big_celebration",
                        "25th_outfit_posted"
                    )
                    showCelebration.postValue(
                        CelebrationData(
                            2131231443,
                            2131886998,
                            null,
                            true
                        )
                    )
                    true
                }
            } else if (outfitsCount == 0) {
                PrefUtils.once(
                    getApplication(),
                    "pref_show_first_outfit_shared"
                ) {
                    trackCelebrationTriggered(
                        "big_celebration",
                        "first_outfit_posted"
                    )
                    showCelebration.postValue(
                        CelebrationData(
                            2131231433,
                            2131887003,
                            null,
                            true
                        )
                    )
                    true
                }
            }
        }
    }

    /**
     * Works on the list as it was when the call started. On success, the item at position is
     * removed from that snapshot and the cached copy is deleted. No scheduler is set here, so the
     * callbacks run on the thread where the repository call finishes.
     */
    private fun deletePost(position: Int) {
        val currentItems = feedItems.value ?: return
        val listItem = currentItems[position]
        commentRepository.deletePost(listItem.id).subscribe(object : CompletableObserver {
            override fun onComplete() {
                val itemList = ArrayList(currentItems)
                itemList.removeAt(position)
                setListValue(itemList)
                commentRepository.deleteCachedPost(listItem.id)
            }

            override fun onError(e: Throwable) {
                // Failures are ignored, the post stays in the list
            }

            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }
        })
    }

    /**
     * The sticky ChallengeEditEvent is posted right away, before the delete request has finished,
     * and it is posted even if the delete fails.
     */
    fun deleteOutfit(position: Int) {
        deletePost(position)
        EventBus.getDefault().postSticky(ChallengeEditEvent(false))
    }

    /**
     * Adds the quick add item to the user's favourites or removes it from them. The local state is
     * updated first and reverted when the request fails.
     *
     * @param position `ListAdapter` position of the item that the user clicked on
     */
    fun onAddClick(position: Int) {
        // Works on a copy of the item. The cast to FeedItemItem throws if the item at position is
        // of another type.
        val feedItem = (getFeedItems()!![position] as FeedItem).copy()
        val quickAddItem = (feedItem as FeedItemItem).quickAddItem

        // A null addBoughtId means the item is not added yet, so this branch adds it. Example:
        // addCnt 4 becomes 5 in the list at once, and a failure publishes a new copy with addCnt 5
        // - 1 = 4 and added set back to false.
        if (quickAddItem.addBoughtId == null) {
            trackItemAdded(quickAddItem.id, quickAddItem.hasOwner(), "siv")
            quickAddItem.added = true
            quickAddItem.addCnt++
            replaceItemInList(feedItem)

            // savetoFavourite reports its result through the two callbacks, so the outer subscribe
            // ignores both the result and any error. The callable runs on the io scheduler.
            Completable.fromCallable {
                quickAddItem.savetoFavourite(false, false, false, { resource ->
                    val savedItem = resource.data as QuickAddItemItem
                    val addBoughtId = savedItem.addBoughtId
                    val addedDate = savedItem.addBoughtUpdatedAt
                    PrefUtils.incrementObletixBadgeCount(getApplication<Application>())
                    PrefUtils.incrementLayerCount(getApplication<Application>(), quickAddItem.layerKey)
                    // Stores the new added state, the server's addBoughtId and its date in the
                    // repository, so later cache loads show the item as added.
                    feedRepository.updateQuickAddItem(quickAddItem.id, true, addBoughtId, addedDate, quickAddItem.addCnt)
                    snackbarMessage.postValue(2131886690)
                }, { _ ->
                    val newFeedItem = feedItem.copy()
                    val newQuickAddItem = (newFeedItem as FeedItemItem).quickAddItem
                    newQuickAddItem.added = false
                    newQuickAddItem.addCnt = quickAddItem.addCnt - 1
                    replaceItemInList(newFeedItem)
                })
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
        } else {  // Revert the quick add operation

            // Reverses an earlier add. Example: addCnt 5 becomes 4 at once, and a failure restores
            // added and sets addCnt to 4 + 1 = 5.
            quickAddItem.added = false
            quickAddItem.addCnt--
            replaceItemInList(feedItem)

            Completable.fromCallable {
                quickAddItem.deleteFavouriteItem(false, false, false, { _ ->
                    PrefUtils.decrementObletixBadgeCount(getApplication<Application>())
                    PrefUtils.decrementLayerCount(getApplication<Application>(), quickAddItem.layerKey)
                    // The repository entry loses its addBoughtId and date, so the next click on
                    // this item takes the add branch again.
                    feedRepository.updateQuickAddItem(quickAddItem.id, false, null, null, quickAddItem.addCnt)
                }, { _ ->
                    val newFeedItem = feedItem.copy()
                    val newQuickAddItem = (newFeedItem as FeedItemItem).quickAddItem
                    newQuickAddItem.added = true
                    newQuickAddItem.addCnt = quickAddItem.addCnt + 1
                    replaceItemInList(newFeedItem)
                })
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
        }
    }

    /**
     * An outfit with liked2 set takes the save path, and only while it is not saved yet. Every
     * other item toggles a like, and location holds the server id of the like object: a liked item
     * with a location is unliked, an unliked item without one is liked, and any other mix does
     * nothing.
     */
    fun onLikeClick(feedItemIndex: Int) {
        val feedItem = (getFeedItems()!![feedItemIndex] as FeedItem).copy()
        if (feedItem is FeedItemOutfit && feedItem.liked2) {
            val outfit: FeedItemOutfit = feedItem
            if (!outfit.saved) {
                // Save the new status
                outfit.saved = true
                outfit.likeCount2 = outfit.likeCount2 + 1
                replaceItemInList(outfit)

                val outfitId = outfit.outfitId
                val ownerId = outfit.userId
                // The outfit object is created on the io scheduler. Only after it succeeds is the
                // new likeCount2 stored through updateOutfitLike; a failure publishes a copy with
                // saved false and the count lowered by one.
                Single.fromCallable { feedRepository.createOutfitInBackground(outfitId, ownerId) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<ParseObject> {
                        override fun onSubscribe(d: Disposable) {
                            compositeDisposable.add(d)
                        }

                        override fun onSuccess(parseObject: ParseObject) {
                            val likedOutfitId = outfit.outfitId
                            val likeCount = outfit.likeCount2
                            Completable.fromCallable { feedRepository.updateOutfitLike(likedOutfitId, likeCount) }
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ }, { })
                        }

                        override fun onError(t: Throwable) {
                            // Revert the change of the UI
                            Timber.e(t)
                            val newFeedItem = outfit.copy() as FeedItemOutfit
                            newFeedItem.saved = false
                            newFeedItem.likeCount2 = outfit.likeCount2 - 1
                            replaceItemInList(newFeedItem)
                        }
                    })
            }
        } else {
            val liked = feedItem.liked
            if (liked && feedItem.location != null) {
                // Save the new status
                feedItem.liked = false
                feedItem.likeCount--
                replaceItemInList(feedItem)

                // Runs the repository call for the stored like object. On completion the object id
                // is cleared, and the new count goes out through the feed and outfit senders for a
                // FeedItemItem that has a user, or through the hashtag sender for any other item.
                FeedRepository.fetchInBackground(feedItem.location)
                    .subscribe(object : CompletableObserver {
                        override fun onSubscribe(d: Disposable) {
                            compositeDisposable.add(d)
                        }

                        override fun onComplete() {
                            feedItem.location = null
                            if (feedItem is FeedItemItem) {
                                if (feedItem.hasUser()) {
                                    FeedRepository.sendFeedInBackground(
                                        feedItem.likeCount,
                                        feedItem.quickAddItem.id,
                                        null,
                                        false
                                    )
                                    FeedRepository.sendOutfitInBackground(
                                        feedItem.likeCount,
                                        feedItem.quickAddItem.id
                                    )
                                    return
                                }
                            }
                            FeedRepository.sendHashtagInBackground(
                                feedItem.likeCount,
                                feedItem.text,
                                null,
                                false
                            )
                        }

                        // Restores the liked state and raises the count by one again. location
                        // keeps its value, so the next click tries the unlike again.
                        override fun onError(t: Throwable) {
                            Timber.e(t)
                            val newFeedItem = feedItem.copy()
                            newFeedItem.liked = true
                            newFeedItem.likeCount++
                            replaceItemInList(newFeedItem)
                        }
                    })
            } else if (!liked && feedItem.location == null) {
                // Save the new status
                feedItem.liked = true
                feedItem.likeCount++
                replaceItemInList(feedItem)

                Single.fromCallable { feedRepository.createInBackground(feedItem) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<ParseObject> {
                        override fun onSubscribe(d: Disposable) {
                            compositeDisposable.add(d)
                        }

                        // Keeping the object id in location is what lets the next click take the
                        // unlike branch.
                        override fun onSuccess(parseObject: ParseObject) {
                            // The object id is used to delete the like later
                            feedItem.location = parseObject.objectId
                            // The type string of the created object chooses the branch, and the
                            // cast assumes that an object of that type came from a FeedItemItem.
                            // getString!! throws if the object has no type.
                            if (parseObject.getString("type")!! == "likeSharedUserItem") {
                                val feedItemItem = feedItem as FeedItemItem
                                FeedRepository.sendFeedInBackground(
                                    feedItem.likeCount,
                                    feedItemItem.quickAddItem.id,
                                    parseObject.objectId,
                                    true
                                )
                                FeedRepository.sendOutfitInBackground(
                                    feedItem.likeCount,
                                    feedItemItem.quickAddItem.id
                                )
                                return
                            }
                            FeedRepository.sendHashtagInBackground(
                                feedItem.likeCount,
                                feedItem.text,
                                parseObject.objectId,
                                true
                            )
                        }

                        override fun onError(t: Throwable) {
                            // Revert the change of the UI
                            Timber.e(t)
                            val newFeedItem = feedItem.copy()
                            newFeedItem.location = null
                            newFeedItem.liked = false
                            newFeedItem.likeCount--
                            replaceItemInList(newFeedItem)
                        }
                    })
            }
        }
        // Runs right after the optimistic update, so it sees the new liked state before the server
        // has answered.
        sendGoogleAnalytics(feedItem)
    }

    /**
     * Treats a value that was never set as not loading.
     */
    fun isShowLoading() = showLoading.value ?: false

    /**
     * A pull-to-refresh reload: the first page is loaded again from the server and the new-post
     * queue is reset.
     */
    fun onRefresh() = loadFeed(true, false, false)

    /** Shows the posts found by polling and hides the button. */
    fun onNewPostsClicked() {
        showNewItems()
    }

    /**
     * Tracks only liked outfits, and never for types 8 and 5.
     */
    private fun sendGoogleAnalytics(feedItem: FeedItem) {
        if (type != 8 && type != 5 && feedItem is FeedItemOutfit && feedItem.liked) {
            if (feedItem.location2 != null) {
                trackOutfitLiked(feedItem.id)
                return
            }
            trackOutfitLiked(feedItem.id)
        }
    }

    /**
     * The flags choose the load: none set restores the shown ids from the cache or loads the first
     * page, refresh reloads from the start, and older looks for posts newer than the newest known
     * one. The polling runnable passes only older. With polling set and refresh not set, the
     * result is appended to the current list.
     */
    fun loadFeed(
        refresh: Boolean,
        older: Boolean,
        polling: Boolean
    ) {
        // Dropping the just-posted item stops mergeFeedItems from adding it to the fresh list.
        if (refresh) {
            feedItemPosted = null
        }
        if (showItems) {
            loadingStarted = true

            // A call made while another load runs is dropped, but loadingStarted is already set
            // and, for a refresh, feedItemPosted is already cleared.
            if (loading) return
            loading = true

            // A refresh hides the new-post button and clears the queue, so posts found by earlier
            // polls are not shown twice.
            if (refresh) {
                if (type != 1) {
                    emptyViewId.setValue(-1)
                }
                showNewPostButton.setValue(false)
                newestPostDate = null
                newItemIds!!.clear()
                isReplaceAllNew = false
            }

            val item = feedItems.value
            // The cache is used only when the list holds more than one item, or exactly one
            // FeedItem. Example: [Header] alone goes on to a network load, while [Header, A] is
            // reloaded from the cache by its ids.
            if (!refresh && !older && !polling && item != null &&
                (item.size > 1 || item.size > 0 && item[0] is FeedItem)
            ) {
                // Show items from cache
                val cacheIds = ArrayList<String>()
                for (listItem in item) {
                    if (listItem is FeedItem) {
                        cacheIds.add(listItem.id)
                    }
                }

                // type is copied because the callable runs later on the computation scheduler, and
                // the type field could change before then.
                val cacheType = type
                Single.fromCallable { feedRepository.loadFromCache(cacheType, cacheIds) }
                    .flatMap { feedItems2 -> feedRepository.blockingFilter(feedItems2) }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<List<FeedItem>> {
                        override fun onSubscribe(d: Disposable) {
                            compositeDisposable.add(d)
                        }

                        override fun onSuccess(feedItems2: List<FeedItem>) {
                            val items: MutableList<ListItem> = ArrayList()

                            // At most one header is added, and the feedback header (type 0) wins
                            // over the survey header (type 4).
                            if (FeedRepository
                                    .shouldShowFeedFeedback(getApplication<Application>(), type)
                            ) {
                                items.add(FeedHeaderItem(0))
                            } else if (FeedRepository
                                    .shouldShowCommunitySurvey(
                                        getApplication<Application>(),
                                        type
                                    )
                            ) {
                                items.add(FeedHeaderItem(4))
                            }

                            // Keep a posting item that is still loading (after the header)
                            val existingItems = feedItems.value
                            // A placeholder can sit at index 0, or at index 1 below a header. It
                            // is kept so that a post in flight does not disappear during a cache
                            // reload.
                            if (existingItems != null) {
                                if (existingItems.size > 0 && existingItems[0] is FeedItemPosting) {
                                    items.add(existingItems[0])
                                } else if (existingItems.size > 1 &&
                                    existingItems[1] is FeedItemPosting
                                ) {
                                    items.add(existingItems[1])
                                }
                            }

                            items.addAll(feedItems2)
                            setListValue(items)
                            loading = false
                            // Shows the button again when polling has queued ids, and starts
                            // polling now that the list is filled.
                            if (newItemIds != null && newItemIds!!.size > 0) {
                                showNewPostButton.setValue(true)
                            }
                            startRunnableIfNeeded()
                        }

                        override fun onError(t: Throwable) {
                            Timber.e(t)
                            loading = false
                        }
                    })

                return
            }

            // The spinner appears only for a plain load, not for a refresh or an older-posts
            // check.
            if (!older && !refresh) {
                showLoading.setValue(true)
            }
            var dateLimit: Date? = null
            val pageLimit: Int
            val cacheIds = ArrayList<String>()

            val feedCount = if (feedItems.value != null) feedItems.value!!.size else 0

            // The date limit is newestPostDate, or else the createdAt of the first FeedItem among
            // indices 0 to 2. Example: [Header, Posting, A] uses A's date. For type 6, the shown
            // ids are also passed on so the server can leave them out.
            if (older) {
                val newest = newestPostDate
                if (newest != null) {
                    dateLimit = newest
                } else if (feedCount > 0 && feedItems.value!![0] is FeedItem) {
                    dateLimit = (feedItems.value!![0] as FeedItem).createdAt
                } else if (feedCount > 1 && feedItems.value!![1] is FeedItem) {
                    dateLimit = (feedItems.value!![1] as FeedItem).createdAt
                } else if (feedCount > 2) {
                    dateLimit = (feedItems.value!![2] as FeedItem).createdAt
                }
                // Exclude the ids already shown
                val items = feedItems.value
                if (type == 6 && items != null) {
                    for (listItem in items) {
                        if (listItem is FeedItem) {
                            cacheIds.add(listItem.id)
                        }
                    }
                }
                pageLimit = 0
            } else if (!refresh && feedCount > 0) {
                val items = feedItems.value!!
                pageLimit = if (items[0] is FeedHeaderItem) {
                    if (feedCount > 1 && items[1] is FeedItemPosting) feedCount - 2 else feedCount - 1
                } else {
                    feedCount
                }
                val lastItem = items[feedCount - 1]
                if (lastItem is FeedItem) {
                    dateLimit = lastItem.createdAt
                }
                for (listItem in items) {
                    if (listItem is FeedItem) {
                        cacheIds.add(listItem.id)
                    }
                }
            } else {
                pageLimit = 0
            }

            // Load first result of each challenge on first load of feed
            val loadChallenge = refresh || !polling || feedItems.value == null || feedItems.value!!.isEmpty()

            // The fields are copied into locals so the async chain uses the values from the time
            // of the call.
            val application = getApplication<Application>()
            val feedType = type
            val layerKey = this.layerKey
            val itemId = this.itemId
            val userId = this.userId
            val hashtag = this.hashtag
            val ids = this.oldIds
            val challengeId = this.challengeId
            val winners = this.closedChallengeWinners
            var feedItemsSingle: Single<Pair<List<FeedItem>, Boolean>>
            // With no refresh, no older flag and no date limit, the first page comes from the
            // cache before the server is asked. oldIds chooses between the cached first page of
            // this type and those specific ids; every other case loads one page from the server.
            if (!refresh && !older && dateLimit == null) {
                if (ids == null) {
                    // Load first page from cache and then from server
                    feedItemsSingle = Single.fromCallable { feedRepository.loadFirstPageFromCache(feedType, application) }
                        .flatMap { feedItems2 -> feedRepository.blockingFilter(feedItems2) }
                        .subscribeOn(Schedulers.computation())
                        .flatMap { feedItems2 ->
                            feedRepository.loadFeedWithFallback(
                                feedItems2,
                                application,
                                feedType,
                                layerKey,
                                itemId,
                                userId,
                                hashtag,
                                pageLimit,
                                challengeId,
                                winners,
                                cacheIds
                            )
                        }
                } else {
                    feedItemsSingle = Single.fromCallable { feedRepository.loadFromCacheIds(ids) }
                        .flatMap { feedItems2 -> feedRepository.blockingFilter(feedItems2) }
                        .subscribeOn(Schedulers.computation())
                        .flatMap { feedItems2 -> feedRepository.blockingFilter(feedItems2) }
                        .flatMap { feedItems2 ->
                            feedRepository.loadFeedAfterCacheIds(
                                feedItems2,
                                application,
                                feedType,
                                layerKey,
                                itemId,
                                userId,
                                hashtag,
                                pageLimit,
                                challengeId,
                                winners,
                                cacheIds
                            )
                        }
                }
            } else {
                feedItemsSingle = feedRepository.loadPage(
                    older,
                    dateLimit,
                    feedType,
                    layerKey,
                    itemId,
                    userId,
                    hashtag,
                    pageLimit,
                    challengeId,
                    winners,
                    cacheIds
                )
            }

            // The winner filter is applied only when at least one winner is set and the type is
            // not 7.
            if (winners != null && (winners.first != null ||
                        winners.second != null ||
                        winners.third != null) &&
                feedType != 7
            ) {
                val winnerFilter = ChallengeWinnerFilter(winners, loadChallenge)
                @Suppress("UNCHECKED_CAST")
                feedItemsSingle = feedItemsSingle.map { winnerFilter.apply(it) as Pair<List<FeedItem>, Boolean> }
            }

            feedItemsSingle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Pair<List<FeedItem>, Boolean>> {
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    // The result is cached in the background first, so showNewItems can later load
                    // these items by id. An empty result leaves the empty view as it was.
                    override fun onSuccess(feedItemsOlderPagePair: Pair<List<FeedItem>, Boolean>) {
                        val feedItems2 = feedItemsOlderPagePair.first!!
                        compositeDisposable.add(
                            feedRepository.saveItemsInBackground(feedItems2)
                        )
                        loading = false
                        if (feedItems2.size > 0) {
                            emptyViewId.setValue(-1)
                        }
                        // For type 6, polling stops once a poll returns items. With a list already
                        // shown, the results are not put into the list: they are queued for the
                        // new-post button.
                        if (older) {
                            if (type == 6 && feedItems2.size > 0) {
                                stopCheck()
                            }
                            if (feedItems.value != null && feedItems.value!!.size != 0) {
                                if (feedItemsOlderPagePair.second!!) {
                                    isReplaceAllNew = true
                                }
                                val challengeWinnerPosts = ArrayList<FeedItemOutfit>()
                                // Reads the current closedChallengeWinners instead of the winners
                                // captured when the load started.
                                for (winner in closedChallengeWinners!!.toList().filterNotNull()) {
                                    val winnerPost = winner.feedItem
                                    if (winnerPost != null) {
                                        challengeWinnerPosts.add(winnerPost)
                                    }
                                }
                                val challengeWinnerPostIds = challengeWinnerPosts.map { it.id }
                                // New items other than the challenge winners
                                val newFeedItems = feedItems2.filter { !challengeWinnerPostIds.contains(it.id) }

                                // Ids are queued only when something other than a winner post came
                                // back. The reverse loop with add(0, ...) keeps the result order
                                // ahead of the old queue. Example: queue [X] and results [A, B]
                                // give [A, B, X].
                                if (newFeedItems.size > 0) {
                                    for (i in feedItems2.size - 1 downTo 0) {
                                        newItemIds!!.add(0, feedItems2[i].id)
                                    }

                                    // The winners are on top, so the newest date is among the first items
                                    val newestItem = feedItems2
                                        .take(challengeWinnerPosts.size + 1)
                                        .maxByOrNull { it.createdAt }
                                    if (newestItem != null) {
                                        newestPostDate = newestItem.createdAt
                                    }

                                    showNewPostButton.setValue(true)
                                }
                                return
                            }
                            // With an empty list, the results become the list directly, without a
                            // header.
                            setListValue(ArrayList<ListItem>(feedItems2))
                            return
                        }
                        val newItems: MutableList<ListItem>
                        // A non-refresh poll appends to the current list. Any other load starts
                        // from an empty list and, when nothing came back, chooses the empty-view
                        // layout by type; types such as 0, 2 and 3 set no layout here.
                        if (!refresh && polling) {
                            newItems = if (feedItems.value != null) ArrayList(feedItems.value!!) else ArrayList()
                        } else {
                            if (feedItems2.size == 0) {
                                if (type == 8) {
                                    if (fromMe) {
                                        emptyViewId.setValue(2131493222)
                                    } else {
                                        emptyViewId.setValue(2131493218)
                                    }
                                } else if (type == 5) {
                                    if (fromMe) {
                                        emptyViewId.setValue(2131493221)
                                    } else {
                                        emptyViewId.setValue(2131493218)
                                    }
                                } else if (type != 6 && type != 7) {
                                    if (type == 1) {
                                        emptyViewId.setValue(2131493211)
                                    }
                                } else {
                                    emptyViewId.setValue(2131493198)
                                }
                            }
                            newItems = ArrayList()
                        }

                        // The header is added only when the list is built from scratch, so an
                        // appended page never gets a second header.
                        if (newItems.isEmpty()) {
                            if (FeedRepository
                                    .shouldShowFeedFeedback(
                                        getApplication<Application>(),
                                        type
                                    )
                            ) {
                                newItems.add(FeedHeaderItem(0))
                            } else if (FeedRepository
                                    .shouldShowCommunitySurvey(
                                        getApplication<Application>(),
                                        type
                                    )
                            ) {
                                newItems.add(FeedHeaderItem(4))
                            }
                        }

                        newItems.addAll(feedItems2)
                        setListValue(newItems)
                        showLoading.setValue(false)
                        // Starts polling after the first successful load. Later calls return early
                        // because the runnable already exists.
                        startRunnableIfNeeded()
                    }

                    // The error layout is shown only when a plain load or a refresh fails with
                    // nothing on screen. Example: a failed refresh with items shown returns here
                    // and leaves the list as it was.
                    override fun onError(t: Throwable) {
                        loading = false
                        showLoading.setValue(false)
                        if (!refresh && (polling || older) || feedItems.value != null && feedItems.value!!.size != 0) {
                            return
                        }
                        emptyViewId.setValue(2131493213)
                    }
                })

        } else {
            // When showItems is false, the list is cleared and the empty layout is chosen by type.
            // Types without a layout map to 0, which sets nothing, and an unchanged layout is not
            // set again, so observers do not fire twice.
            showLoading.setValue(false)
            setListValue(ArrayList())
            val resId = when (type) {
                1 -> 2131493211

                5 -> if (fromMe) {
                    2131493221
                } else {
                    2131493218
                }

                6, 7 -> 2131493198

                8 -> if (fromMe) {
                    2131493222
                } else {
                    2131493218
                }

                else -> 0
            }
            val value = emptyViewId.value
            if (resId != 0 && (value == null || value != resId)) {
                // Show empty view
                emptyViewId.setValue(resId)
            }
        }
    }

    /**
     * Only types 1, 0 and 3 are stored. At most the first 100 list positions are scanned and only
     * FeedItem ids are kept, so a leading header leaves at most 99 ids. Type 1 goes to the follow
     * preference, 0 to the all preference, and 3 to the trending preference.
     */
    fun saveToCache() {
        if (
            (type == 1 || type == 0 || type == 3) &&
            feedItems.value != null
        ) {
            val ids = ArrayList<String>()
            for (i in 0 until min(feedItems.value!!.size, 100)) {
                if (feedItems.value!![i] is FeedItem) {
                    ids.add(feedItems.value!![i].id)
                }
            }
            val application = getApplication<Application>()
            if (type == 1) {
                PrefUtils.setPrefFollowFeedCache(application, ids)
                return
            }
            if (type == 0) {
                PrefUtils.setPrefAllFeedCache(application, ids)
                return
            }
            PrefUtils.setPrefTrendingFeedCache(application, ids)
        }
    }

    /**
     * Returns the LiveData at once and fills it later. No scheduler is set, so the database lookup
     * and the server query run on the calling thread. A user found on the server is saved to the
     * database for later calls, and a user found nowhere leaves the LiveData empty.
     */
    fun getUsername(userId: String?): LiveData<String> {
        val usernameText = MutableLiveData<String>()
        compositeDisposable.add(
            Completable.fromCallable {
                // Load and cache the user
                var user = DbHelper.getUser(userId)
                if (user == null) {
                    val parseUser = ParseUtils.createUserQuery(userId).first as ParseUser?
                    if (parseUser != null) {
                        user = TransformUtils.createUserItem(parseUser)
                        DbHelper.saveUser(user)
                    }
                }
                if (user != null) {
                    val username = user.username
                    val name = user.name
                    // An empty or null username falls back to the display name.
                    usernameText.postValue(if (username == null || username.isEmpty()) name else username)
                }
            }
                .subscribe({ }, { })
        )
        return usernameText
    }

    /**
     * Replaces the list item that has the same id as the given item.
     */
    private fun replaceItemInList(listItem: ListItem) {
        // Matches by id and replaces only the first match. If no item has that id, nothing is
        // published, so a revert after the item has left the list has no effect.
        val itemList = ArrayList<ListItem>(feedItems.value)
        var index = -1
        for (i in itemList.indices) {
            if (itemList[i].id == listItem.id) {
                index = i
                break
            }
        }
        if (index != -1) {
            itemList.set(index, listItem)
            setListValue(itemList)
        }
    }

    /**
     * Sets featured and raises the rating by one at once. Example: rating 3 shows 4 at once,
     * becomes 7 if the server reports 7, and goes back to 3 on failure.
     */
    private fun performSuperLike(feedItem: FeedItem, newFeedItem: FeedItemOutfit) {
        newFeedItem.featured = true
        val originalRating = newFeedItem.rating
        newFeedItem.rating = newFeedItem.rating + 1
        replaceItemInList(newFeedItem)
        // runBlocking on Dispatchers.IO runs the suspend call to completion inside the io thread
        // that subscribeOn picks.
        Single.fromCallable<Any> {
            runBlocking(Dispatchers.IO) { feedRemoteDataSource.superlikePost(newFeedItem.id) }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Any> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onSuccess(result: Any) {
                    // A success whose post is null, or whose count is negative, keeps the
                    // optimistic values. Any response that is not a Success is reverted, just like
                    // an error.
                    if (result is Response.Success<*>) {
                        val superlikePost = result.value as SuperlikePostMutation.SuperlikePost?
                        if (superlikePost != null) {
                            val superlikeCount = superlikePost.superlikeCount
                            if (superlikeCount >= 0) {
                                val updatedNewFeedItem = feedItem.copy() as FeedItemOutfit
                                updatedNewFeedItem.rating = superlikeCount
                                updatedNewFeedItem.featured = true
                                replaceItemInList(updatedNewFeedItem)
                            }
                        }
                        return
                    }
                    Timber.e("SuperLike failed")
                    revertSuperLike(feedItem, originalRating)
                }

                override fun onError(throwable: Throwable) {
                    Timber.e(throwable)
                    revertSuperLike(feedItem, originalRating)
                }
            })
    }

    /**
     * Checks the balance first and superlikes only when at least one superlike is left. The cast
     * throws before any request if the item at position is not an outfit.
     */
    fun superLikeOutfit(position: Int) {
        val feedItem = (getFeedItems()!![position] as FeedItem).copy()
        val outfit = feedItem as FeedItemOutfit
        Single.fromCallable<Any> {
            runBlocking(Dispatchers.IO) { feedRemoteDataSource.getSuperlikeBalance() }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Any> {
                override fun onError(e: Throwable) {
                    Timber.e(e)
                    showSuperLikePaywall.setValue(true)
                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                // A missing user or a missing Superlike currency counts as a balance of 0. A zero
                // balance, a response that is not a Success and any error all open the paywall.
                override fun onSuccess(result: Any) {
                    if (result is Response.Success<*>) {
                        val me = result.value as GetSuperlikeBalanceQuery.Me?
                        val balance = if (me != null) {
                            me.wallet.currencies
                                .firstOrNull { it.type == WalletCurrencyType.Superlike }
                                ?.value ?: 0
                        } else {
                            0
                        }
                        if (balance > 0) {
                            performSuperLike(feedItem, outfit)
                            return
                        }
                        showSuperLikePaywall.setValue(true)
                        return
                    }
                    showSuperLikePaywall.setValue(true)
                }
            })
    }

    /**
     * Returns false when nothing is queued, but the button is hidden and newestPostDate is cleared
     * in both cases. It returns true when a load of the queued ids has started.
     */
    fun showNewItems(): Boolean {
        showNewPostButton.setValue(false)
        newestPostDate = null

        if (newItemIds!!.size == 0) {
            return false
        }
        val ids = ArrayList(newItemIds!!)
        Single.fromCallable { feedRepository.loadFromCacheIds(ids) }
            .flatMap { feedItems2 -> feedRepository.blockingFilter(feedItems2) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<FeedItem>> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                // In replace mode, only a fresh header of the same type is kept above the new
                // items. Otherwise the new items go right after a header, or at the top. Example:
                // [Header, A, B] with [X, Y] becomes [Header, X, Y, A, B]. The list must not be
                // empty at that point.
                override fun onSuccess(feedItems2: List<FeedItem>) {
                    if (isReplaceAllNew) {
                        val itemList: MutableList<ListItem> = ArrayList()
                        val items = feedItems.value
                        if (items != null && items.size > 0) {
                            val headerItem = items[0]
                            if (headerItem is FeedHeaderItem) {
                                itemList.add(FeedHeaderItem(headerItem.headerType))
                            }
                        }
                        itemList.addAll(feedItems2)
                        setListValue(itemList)
                    } else {
                        val insertAfterCount = if (feedItems.value!![0] is FeedHeaderItem) 1 else 0
                        val itemList = ArrayList<ListItem>(feedItems.value!!)
                        itemList.addAll(insertAfterCount, feedItems2)
                        setListValue(itemList)
                    }
                    // The shown ids leave the queue only on success. After an error the ids stay
                    // queued, although the button is already hidden.
                    newItemIds!!.removeAll(ids)
                    isReplaceAllNew = false
                }

                override fun onError(t: Throwable) {
                    Timber.e(t)
                }
            })
        return true
    }

    /**
     * Shares an existing outfit. A challenge outfit shared to a ShareChallengeItem goes through
     * shareChallengeOutfit on the io scheduler; every other case uses shareOutfit, whose
     * scheduling is left to the repository. doOnSubscribe adds the placeholder before the request
     * starts.
     */
    fun post(
        info: PostInfo,
        text: String?,
        postInfoType: PostInfoType,
        mentions: List<AutocompleteMentionItem>?,
        loadingBitmap: Bitmap?
    ) {
        // Read before the post, so showCelebration sees the count of earlier posts. The current
        // user must exist here.
        val shareCount = ParseUser.getCurrentUser().getInt("shareToFeedCount")
        val postSingle = if (info.isChallengeOutfit && postInfoType is ShareChallengeItem) {
            val challenge = postInfoType.challenge
            val outfitId = info.summary
            Single.fromCallable { postToFeedRepository.shareChallengeOutfit(outfitId, challenge, mentions, text) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            postToFeedRepository.shareOutfit(info.summary, text, null, mentions)
        }
        compositeDisposable.add(
            postSingle
                .doOnSubscribe { addNewLoadingItem(getPostingType(postInfoType), loadingBitmap) }
                .subscribe({ result ->
                    val feedItem = result.feedItem
                    val outfit = result.combination
                    @Suppress("UNCHECKED_CAST")
                    val itemIds = result.layerObjectIds as List<String>
                    // Only reports whether the text contains a hashtag, and is sent with the
                    // tracking event.
                    val hasHashtag = text != null && Constants.hashtagPattern.matcher(text).find()
                    compositeDisposable.add(feedRepository.saveItemsInBackground(Collections.singletonList(feedItem)))
                    if (info.isChallengeOutfit && postInfoType is ShareChallengeItem) {
                        val challenge = postInfoType.challenge
                        // A challenge without an owner counts the poster as a participant.
                        val isCreator = challenge.owner?.userId == ParseUser.getCurrentUser().objectId
                        val wallpaper = outfit.getParseObject("wallpaper")
                        val wallpaperCustomImage = outfit.getParseFile("wallpaperCustomImage")
                        // The wallpaper label is "emptyWallpaper" when the outfit has neither
                        // wallpaper field, "customWallpaper" when it has only a custom image, and
                        // otherwise the wallpaper's object id.
                        trackPostedChallengeOutfit(
                            if (wallpaper == null && wallpaperCustomImage == null) "emptyWallpaper"
                            else if (wallpaper == null) "customWallpaper" else wallpaper.objectId,
                            challenge.id,
                            true,
                            itemIds,
                            hasHashtag,
                            if (isCreator) "creator" else "participant"
                        )
                    }
                    replaceLoadingItemWithNewItem(feedItem)
                    showPostFeedback(postInfoType)
                    showCelebration(shareCount, info)
                }, { e ->
                    replaceLoadingItemWithNewItem(null)
                    snackbarMessage.setValue(2131886190)
                    e.printStackTrace()
                })
        )
    }

    /**
     * Posts a new outfit. A ShareUserChallengeItem or ShareGroup kind sends only its ids, mentions
     * and text, and returns early. Every other kind uploads the image, layers and stickers through
     * postOutfit.
     */
    fun post(
        bitmap: Bitmap?,
        text: String?,
        wallpaper: WallpaperItem?,
        stickers: List<StickerInfo>,
        thumbnail: Bitmap?,
        info: PostInfo,
        postInfoType: PostInfoType,
        mentions: List<AutocompleteMentionItem>?,
        loadingBitmap: Bitmap?,
        timeMillis: Long?,
        context: Context
    ) {
        val shareCount = ParseUser.getCurrentUser().getInt("shareToFeedCount")
        // When all five info fields are null, the post stops before any placeholder is added, and
        // only a logged exception records it.
        if (info.groupName == null && info.title == null && info.date == null &&
            info.caption == null && info.tag == null
        ) {
            CrashUtils.logException(CrashlyticsException("Post: all is null"))
            return
        }
        // TreeMap keeps the keys sorted from layer1 to layer5. Empty layers stay in the map as
        // null values.
        val layers = TreeMap<String, StickerInfo?>()
        layers["layer1"] = info.sticker1
        layers["layer2"] = info.sticker2
        layers["layer3"] = info.sticker3
        layers["layer4"] = info.sticker4
        layers["layer5"] = info.sticker5
        // Stickers that are not one of the outfit layers
        val otherStickers = ArrayList<StickerInfo>()
        // Leaves out stickers that are outfit layers, by identity, and duplicates, by equals.
        // Example: [s1, t, t], where s1 is the object held in sticker1, gives [t].
        for (sticker in stickers) {
            if (!otherStickers.contains(sticker) && !isStickerOutfitItem(sticker, info)) {
                otherStickers.add(sticker)
            }
        }
        // Unlike the outfit path, this path shows no celebration on success.
        if (postInfoType is ShareUserChallengeItem) {
            val challenge = postInfoType.challenge
            val userChallengeId = challenge.id
            val creatorId = challenge.owner?.userId
            compositeDisposable.add(
                Single.fromCallable {
                    postToFeedRepository.shareUserChallengeOutfit(mentions, userChallengeId, creatorId, text)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { onShareUserChallengeSubscribed(this, postInfoType, loadingBitmap, it) }
                    .subscribe({ feedItem ->
                        compositeDisposable.add(feedRepository.saveItemsInBackground(Collections.singletonList(feedItem)))
                        replaceLoadingItemWithNewItem(feedItem)
                        showPostFeedback(postInfoType)
                    }, { e ->
                        snackbarMessage.setValue(2131886190)
                        replaceLoadingItemWithNewItem(null)
                        e.printStackTrace()
                    })
            )
            return
        }
        if (postInfoType is ShareGroup) {
            val group = postInfoType.group
            val owner = group.owner
            val source = group.type
            // A group without a type is sent with the source "shareGroup".
            val feedGroup = SimpleFeedGroup(
                group.id,
                group.name,
                owner?.userId,
                group.memberCount,
                group.image,
                group.description,
                source ?: "shareGroup",
                group.isPrivate
            )
            compositeDisposable.add(
                Single.fromCallable { postToFeedRepository.shareGroup(mentions, feedGroup, text) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { onShareGroupSubscribed(this, postInfoType, loadingBitmap, it) }
                    .subscribe({ feedItem ->
                        compositeDisposable.add(feedRepository.saveItemsInBackground(Collections.singletonList(feedItem)))
                        replaceLoadingItemWithNewItem(feedItem)
                        showPostFeedback(postInfoType)
                    }, { e ->
                        snackbarMessage.setValue(2131886190)
                        replaceLoadingItemWithNewItem(null)
                        Timber.e(e)
                    })
            )
            return
        }
        // Only a ShareChallengeItem kind passes its challenge on, and every other kind sends null.
        val challenge: Challenge? = if (postInfoType is ShareChallengeItem) postInfoType.challenge else null
        compositeDisposable.add(
            postToFeedRepository.postOutfit(
                bitmap,
                text,
                wallpaper,
                info.groupName,
                mentions,
                info.date,
                info.title,
                layers,
                otherStickers,
                thumbnail,
                info.isChallengeOutfit,
                challenge,
                timeMillis
            )
                .doOnSubscribe { addNewLoadingItem(getPostingType(postInfoType), loadingBitmap) }
                .subscribe({ feedItem ->
                    if (feedItem is FeedItemItem) {
                        // The item's quick-add data is taken from the database so its added state
                        // matches the local cache.
                        feedItem.quickAddItem = DbHelper.getQuickAddItem(feedItem.quickAddItem.id)
                    }
                    compositeDisposable.add(feedRepository.saveItemsInBackground(Collections.singletonList(feedItem)))
                    replaceLoadingItemWithNewItem(feedItem)
                    showPostFeedback(postInfoType)
                    showCelebration(shareCount, info)
                }, onError@{ e ->
                    replaceLoadingItemWithNewItem(null)
                    e.printStackTrace()
                    if (e is ParseException) {
                        // SCRIPT_ERROR is the Parse cloud-code error code. Only its JSON message with code
                        // 1000 gets the wait-time message built from hoursToWait. Every other
                        // failure ends with the generic snackbar.
                        if (e.code == ParseException.SCRIPT_ERROR) {
                            // A message that is not valid JSON gives null, and the generic
                            // snackbar is shown.
                            val json = try { JSONObject(e.message ?: "") } catch (je: JSONException) { null }
                            if (json != null && json.optInt("code").toString() == "1000") {
                                // The server's hoursToWait value is put into the string resource
                                // as its argument. The return skips the generic snackbar.
                                errorMessage.setValue(context.getString(2131887445, json.optInt("hoursToWait")))
                                return@onError
                            }
                        }
                    } else if (e is RuntimeException) {
                        // ParseException is a checked exception, so this branch never sees it. The
                        // log message holds the error message, the info's groupName, date and
                        // title, and the wallpaper id when there is a wallpaper.
                        val builder = StringBuilder()
                        builder.append(e.message)
                        builder.append(", layerId ")
                        builder.append(info.groupName)
                        builder.append(", outfitItemId: ")
                        builder.append(info.date)
                        builder.append(", feedItemId: ")
                        builder.append(info.title)
                        if (wallpaper != null) {
                            builder.append(", wallpaperId: ")
                            builder.append(wallpaper.id)
                        }
                        CrashUtils.logException(CrashlyticsException(builder.toString()))
                    }
                    snackbarMessage.setValue(2131886190)
                })
        )
    }

    /**
     * The report is sent before the snackbar is chosen. The message depends on whether the item is
     * a FeedItemItem with a user. The cast throws if the item at position is not a FeedItem.
     */
    fun reportOutfit(reason: String?, position: Int) {
        val feedItem = getFeedItemsLive().value!![position] as FeedItem
        commentRepository.reportOutfit(feedItem, reason)
        val messageId = if (getFeedItemsLive().value!![position] is FeedItemItem &&
            (getFeedItemsLive().value!![position] as FeedItemItem).hasUser()
        ) 2131886557 else 2131886561
        snackbarMessage.setValue(messageId)
    }

    fun updateBlockingDetails() {
        // Errors and null details are ignored, and any non-null details are posted from whatever
        // thread the Single ends on.
        compositeDisposable.add(
            BlockingUtils.getBlockingDetailsSingle().subscribe { details, _ ->
                if (details != null) {
                    blockingDetails.postValue(details)
                }
            }
        )
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun isLoadingStarted(): Boolean {
        return loadingStarted
    }

    /**
     * Returns the current value, which can lag behind a setListValue call that has not reached the
     * main thread yet.
     */
    fun getFeedItems(): List<ListItem>? {
        return feedItems.value
    }

    fun getFeedItemsLive(): MutableLiveData<List<ListItem>> = feedItems

    fun isShowLoadingLive(): MutableLiveData<Boolean> = showLoading

    fun isShowNewPostButtonLive(): MutableLiveData<Boolean> {
        return showNewPostButton
    }

    fun isShowOutfitPostErrorSnackbar(): SingleLiveEvent<Boolean> {
        return showOutfitPostErrorSnackBar
    }

    /**
     * Returns a FeedViewModel whatever modelClass is asked for, built from the repositories given
     * to the factory.
     */
    class Factory(
        @JvmField val application: Application,
        @JvmField val feedRepository: FeedRepository,
        @JvmField val commentRepository: CommentRepository,
        @JvmField val postToFeedRepository: PostToFeedRepository,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeedViewModel(application, feedRepository, commentRepository, postToFeedRepository) as T
        }
    }

    companion object {
        private const val TAG = "FeedViewModel"

        /**
         * The success step of a post: the new item is cached and replaces the placeholder, and the
         * feedback and celebration for this kind of post follow. shareCount is the user's share
         * count read before the post.
         */
        @JvmStatic
        fun onPostSuccess(viewModel: FeedViewModel, postInfoType: PostInfoType, shareCount: Int, info: PostInfo, feedItem: FeedItem) {
            // The caching disposable is added to the ViewModel's own CompositeDisposable, so
            // onCleared cancels it along with the rest.
            viewModel.compositeDisposable.add(viewModel.feedRepository.saveItemsInBackground(Collections.singletonList(feedItem)))
            viewModel.replaceLoadingItemWithNewItem(feedItem)
            viewModel.showPostFeedback(postInfoType)
            viewModel.showCelebration(shareCount, info)
        }

        /** On subscribing to a user challenge share, its placeholder goes into the list. */
        @JvmStatic
        fun onShareUserChallengeSubscribed(viewModel: FeedViewModel, postInfoType: ShareUserChallengeItem, loadingBitmap: Bitmap?, d: Disposable) {
            // getPostingType maps a ShareUserChallengeItem to 2. The Disposable d is not used.
            viewModel.addNewLoadingItem(viewModel.getPostingType(postInfoType), loadingBitmap)
        }

        /** On subscribing to a group share, its placeholder goes into the list. */
        @JvmStatic
        fun onShareGroupSubscribed(viewModel: FeedViewModel, postInfoType: ShareGroup, loadingBitmap: Bitmap?, d: Disposable) {
            // getPostingType maps a ShareGroup to 1, the default value.
            viewModel.addNewLoadingItem(viewModel.getPostingType(postInfoType), loadingBitmap)
        }

        /**
         * The interval in milliseconds with which [FeedViewModel.runnable] polls the feed
         */
        private const val POLLING_FREQUENCY: Long = 30000
    }
}
