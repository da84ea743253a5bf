package com.fensalix.app.feed

import androidx.lifecycle.viewModelScope
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.repositories.FeedCacheLoader
import com.fensalix.app.repositories.FeedRepository
import com.fensalix.app.utils.Failure
import com.fensalix.app.utils.PrefUtils
import com.parse.ParseUser
import kotlinx.coroutines.launch
import timber.log.Timber
import android.app.Application
import android.content.ContentValues
import androidx.core.util.Pair
import com.fensalix.app.App
import com.fensalix.app.challenges.ChallengePersistenceTask
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.db.DbHelper
import com.fensalix.app.db.FeedDataSource
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ParseUtils
import com.parse.ParseACL
import com.parse.ParseObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import android.graphics.Bitmap
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.feed.models.SimpleFeedGroup
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.repositories.CommentRepository
import com.fensalix.app.repositories.PostOutfitToFeedCallable
import com.fensalix.app.repositories.PostToFeedCallable
import com.fensalix.app.repositories.PostToFeedRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.TreeMap

/**
 * The event is kept in outfitPostEvent until the post succeeds, so it is still there after a
 * failure.
 */
fun FeedViewModel.post(
    event: PostActivity.PostEvent.FeedOutfit,
    retry: Boolean
) {
    outfitPostEvent = event
    viewModelScope.launch {
        // The placeholder with the preview bitmap appears before the upload finishes. Both
        // outcomes replace it: with the new item on success, or with null on failure.
        addNewLoadingItem(1, event.previewBitmap)
        outfitPostingRepository.shareOutfitToFeed(event, retry)
            .fold(
                ifLeft = { failure: Failure ->
                    val errorMsg = failure.toString()
                    replaceLoadingItemWithNewItem(null)
                    isShowOutfitPostErrorSnackbar().value = true
                    Timber.e(errorMsg)
                },
                ifRight = { feedItem: FeedItem ->
                    outfitPostEvent = null
                    replaceLoadingItemWithNewItem(feedItem)
                    compositeDisposable.add(
                        FeedRepository.runCompletableInBackground(
                            listOf(feedItem)
                        )
                    )

                    when (ParseUser.getCurrentUser().getInt("shareToFeedCount")) {
                        // The count is read from the current ParseUser. Only 24 and 0 trigger
                        // anything, each with its own preference key and action code.
                        24 -> {
                            PrefUtils.once(
                                getApplication(),
                                "pref_show_25th_outfit_shared",
                                { FeedViewModelAction(this@post, 2).invoke() as Boolean }
                            )
                        }
                        0 -> {
                            PrefUtils.once(
                                getApplication(),
                                "pref_show_first_outfit_shared",
                                { FeedViewModelAction(this@post, 3).invoke() as Boolean }
                            )
                        }
                    }
                }
            )
    }
}

// The cache, paging and like members of FeedRepository that the feed view model calls.

/** Cached items of the given ids; types 8, 5, 3 and 6 by id only, others with users and items. */
@Suppress("UNCHECKED_CAST")
fun FeedRepository.loadFromCache(type: Int, ids: ArrayList<String>): List<FeedItem> =
    FeedCacheLoader(type, 1, ids).call() as List<FeedItem>

/** The stored first page of the feed type, or an empty list when it is incomplete. */
@Suppress("UNCHECKED_CAST")
fun FeedRepository.loadFirstPageFromCache(type: Int, application: Application): List<FeedItem> =
    FeedCacheLoader(type, 0, application).call() as List<FeedItem>

fun FeedRepository.loadFromCacheIds(ids: ArrayList<String>): List<FeedItem> = DbHelper.getFeedItemsWithinLimit(ids)

/** Drops the items that the blocking details hide. */
fun FeedRepository.blockingFilter(items: List<FeedItem>): Single<List<FeedItem>> {
    val details = BlockingUtils.getBlockingDetails()
    return Single.just(items.filter { !details.shouldHideListItem(it) })
}

@Suppress("UNCHECKED_CAST")
fun FeedRepository.loadPage(
    older: Boolean, dateLimit: Date?, type: Int, layerKey: String?, itemId: String?, userId: String?,
    hashtag: String?, pageLimit: Int, challengeId: String?, winners: ChallengeWinners?, cacheIds: ArrayList<*>?,
): Single<Pair<List<FeedItem>, Boolean>> =
    loadFeed(older, dateLimit, type, layerKey, itemId, userId, hashtag, pageLimit, challengeId, winners, cacheIds)
        as Single<Pair<List<FeedItem>, Boolean>>

/** Shows the cached page when it has items; otherwise the first page comes from the server. */
fun FeedRepository.loadFeedWithFallback(
    cached: List<FeedItem>, application: Application, type: Int, layerKey: String?, itemId: String?,
    userId: String?, hashtag: String?, pageLimit: Int, challengeId: String?, winners: ChallengeWinners?,
    cacheIds: ArrayList<*>?,
): Single<Pair<List<FeedItem>, Boolean>> =
    if (cached.isEmpty()) loadPage(false, null, type, layerKey, itemId, userId, hashtag, pageLimit, challengeId, winners, cacheIds)
    else Single.just(Pair(cached, false))

/** Restores the list of the saved ids; an empty result loads the first page from the server. */
fun FeedRepository.loadFeedAfterCacheIds(
    cached: List<FeedItem>, application: Application, type: Int, layerKey: String?, itemId: String?,
    userId: String?, hashtag: String?, pageLimit: Int, challengeId: String?, winners: ChallengeWinners?,
    cacheIds: ArrayList<*>?,
): Single<Pair<List<FeedItem>, Boolean>> =
    loadFeedWithFallback(cached, application, type, layerKey, itemId, userId, hashtag, pageLimit, challengeId, winners, cacheIds)

fun FeedRepository.saveItemsInBackground(items: List<FeedItem>): Disposable =
    Completable.fromAction { ChallengePersistenceTask(items, ChallengePersistenceTask.SAVE_FEED_LIST).call() }.subscribeOn(Schedulers.io()).subscribe({ }, { })

fun FeedRepository.updateQuickAddItem(id: String, added: Boolean, addBoughtId: String?, addedDate: Date?, addCount: Int) =
    DbHelper.updateQuickAddAdded(id, added, addBoughtId, addedDate, addCount)

/** Saves the like record of a post: a shared item like for items, an outfit like otherwise. */
fun FeedRepository.createInBackground(feedItem: FeedItem): ParseObject {
    val like = if (feedItem is FeedItemItem) ParseUtils.createItemLikeActivityCombination(feedItem)
    else ParseUtils.createOutfitLikeActivityCombination(feedItem)
    like.save()
    return like
}

/** Saves the outfit to the current user's liked outfits. */
fun FeedRepository.createOutfitInBackground(outfitId: String?, ownerId: String?): ParseObject {
    val user = ParseUser.getCurrentUser()
    val like = ParseObject.create("ActivityCombination")
    like.put("type", "likeOutfit")
    like.put("fromUser", user)
    ownerId?.let { like.put("toUser", CacheUtils.createEmptyParseUser(it)) }
    outfitId?.let { like.put("publicCombination", CacheUtils.createEmptyPublicCombination(it)) }
    like.acl = ParseACL(user).apply { publicReadAccess = true }
    like.save()
    return like
}

/** Writes the new like count to the cached post of the outfit. */
fun FeedRepository.updateOutfitLike(outfitId: String?, likeCount: Int) {
    val values = ContentValues()
    values.put("like_count", likeCount)
    FeedDataSource(App.getApp()).database.update("feed", values, "id=?", arrayOf(outfitId))
}

// The posting members of PostToFeedRepository that the feed view model calls. Each runs the
// repository's callable for that kind of post.

/** Posts a saved outfit, into the group when groupId is set. */
@Suppress("UNCHECKED_CAST")
fun PostToFeedRepository.shareOutfit(
    outfitId: String?, text: String?, groupId: String?, mentions: List<AutocompleteMentionItem>?,
): Single<PostToFeedRepository.CollectionOutfitPostInfo> =
    shareWallpaperPost(outfitId, text, groupId, mentions.orEmpty()) as Single<PostToFeedRepository.CollectionOutfitPostInfo>

/** Blocking: posts the outfit as an entry of the challenge. */
fun PostToFeedRepository.shareChallengeOutfit(
    outfitId: String?, challenge: Challenge, mentions: List<AutocompleteMentionItem>?, text: String?,
): PostToFeedRepository.CollectionOutfitPostInfo =
    PostToFeedCallable(this, outfitId, challenge, mentions.orEmpty(), text).call() as PostToFeedRepository.CollectionOutfitPostInfo

/** Blocking: shares the user challenge of its creator. */
fun PostToFeedRepository.shareUserChallengeOutfit(
    mentions: List<AutocompleteMentionItem>?, userChallengeId: String, creatorId: String?, text: String?,
): FeedItem = PostOutfitToFeedCallable(this, mentions.orEmpty(), userChallengeId, creatorId, text).call() as FeedItem

/** Blocking: shares the group. */
fun PostToFeedRepository.shareGroup(mentions: List<AutocompleteMentionItem>?, group: SimpleFeedGroup, text: String?): FeedItem =
    PostToFeedCallable(this, mentions.orEmpty(), group, text).call() as FeedItem

/** Posts a new outfit made in the editor. */
@Suppress("UNCHECKED_CAST")
fun PostToFeedRepository.postOutfit(
    bitmap: Bitmap?, text: String?, wallpaper: WallpaperItem?, groupName: String?, mentions: List<AutocompleteMentionItem>?,
    outfitItemId: String?, feedItemId: String?, layers: TreeMap<String, StickerInfo?>, stickers: ArrayList<StickerInfo>,
    thumbnail: Bitmap?, isChallengeOutfit: Boolean, challenge: Challenge?, timeMillis: Long?,
): Single<FeedItem> = shareCombination(
    bitmap, text, wallpaper, groupName, mentions.orEmpty(), outfitItemId, feedItemId, layers, stickers, thumbnail,
    isChallengeOutfit, challenge, timeMillis,
) as Single<FeedItem>

/** Deletes the post on the server; completion is observed on the main thread. */
fun CommentRepository.deletePost(postId: String): Completable =
    Completable.fromAction { ParseObject.createWithoutData("ActivityCombination", postId).delete() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

/** Marks the cached copy of the post deleted, so cache loads skip it. */
fun CommentRepository.deleteCachedPost(postId: String) {
    val values = ContentValues()
    values.put("deleted", true)
    FeedDataSource(App.getApp()).database.update("feed", values, "id=?", arrayOf(postId))
}

fun CommentRepository.reportOutfit(feedItem: FeedItem, reason: String?) = CommentRepository.reportFeedItem(feedItem, reason)

/** Deletes the post on the server. */
fun FeedRepository.deleteFeedItem(postId: String): Completable = CommentRepository().deletePost(postId)
