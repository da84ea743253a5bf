/*
 * Publishes one post to the feed on the calling thread and returns it as a feed item. call first
 * uploads the optional wallpaper and rich-image files. It then takes one of four branches,
 * checking itemId, outfitId and challengeOutfitId in that order and falling back to a new
 * combination bitmap when all three are null. Each branch builds and saves a Parse activity and
 * then saves its mention activities; the outfit and bitmap branches also save a public combination
 * and stickers, and the bitmap branch sends tracking events. At the end the saved activity is
 * fetched back by id and converted with feedFilter.
 */
package com.fensalix.app.repositories

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fensalix.app.App
import com.fensalix.app.challenges.bus.ChallengeEditEvent
import com.fensalix.app.challenges.bus.PostingChallengeEvent
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.ChallengeOutfit
import com.fensalix.app.db.DbHelper
import com.fensalix.app.db.MeOutfitDataSource
import com.fensalix.app.exceptions.CrashlyticsException
import com.fensalix.app.exceptions.PostToFeedException
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.utils.CacheUtils
import com.fensalix.app.utils.ObletixUtils
import com.fensalix.app.utils.Constants
import com.fensalix.app.utils.CrashUtils
import com.fensalix.app.utils.getFeedListData
import com.fensalix.app.utils.ImageUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.trackOutfitPosted
import com.fensalix.app.utils.trackPostedChallengeOutfit
import com.parse.ParseException
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseUser
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Collections
import java.util.SortedMap
import java.util.TreeMap
import java.util.concurrent.Callable

/**
 * Holds every input for one post. Which of itemId, outfitId and challengeOutfitId is non-null
 * picks the branch in call, and combinationBitmap is read only when all three are null.
 */
class ShareCombinationCallable(
    repository: PostToFeedRepository?,
    val wallpaper: WallpaperItem?,
    val wallpaperUri: String?,
    val wallpaperId: String?,
    val richImage: Bitmap?,
    val mentions: List<AutocompleteMentionItem>,
    val itemId: String?,
    val caption: String?,
    val outfitId: String?,
    val stickerLayers: SortedMap<String?, StickerInfo?>,
    val extraStickers: List<StickerInfo?>,
    val challengeOutfitId: String?,
    val combinationBitmap: Bitmap?,
    val isChallenge: Boolean,
    val challenge: Challenge?,
    val sessionId: Long?,
    val feedFilter: ArrayList<AutocompleteMentionItem>
) : Callable<FeedItem?> {

    /**
     * ParseObject.save and ParseQuery.find are blocking network calls in the Parse SDK, so call
     * must run off the main thread; their ParseException reaches the caller.
     */
    @Throws(ParseException::class)
    override fun call(): FeedItem? {
        // At most one wallpaper source gets set: either the two files for a local custom
        // wallpaper, or emptyWallpaper as a pointer to an existing remote one. All three stay null
        // when wallpaper is null.
        var wallpaperImage: ParseFile? = null
        var wallpaperThumbnail: ParseFile? = null
        var emptyWallpaper: ParseObject? = null
        // Prepare custom wallpaper files or point to an existing wallpaper
        if (wallpaper != null) {
            // wallpaperUri must be non-null whenever wallpaper is set. Any uri that does not start
            // with "https" is read as a file name relative to the image cache dir.
            if (!wallpaperUri!!.startsWith("https")) {
                // Uri of a custom wallpaper is a local image
                val bitmap =
                    BitmapFactory.decodeFile(ImageUtils.getCacheDir() + wallpaperUri)
                if (bitmap != null) {
                    // The full image is capped at 1000000 pixels and the thumbnail at 300000, and
                    // both come from the same decoded bitmap.
                    val imageFile =
                        ImageUtils.createPNGBytesWithMaxPixels(bitmap, 1000000)
                    val wallpaperThumbnaiBytes =
                        ImageUtils.createPNGBytesWithMaxPixels(bitmap, 300000)
                    wallpaperImage = ParseFile("wallpaper.png", imageFile)
                    wallpaperThumbnail = ParseFile("wallpaper_thumbnail.png", wallpaperThumbnaiBytes)
                } else {
                    // A missing or undecodable file is only logged; the post goes on without
                    // wallpaper files.
                    CrashUtils.logException(
                        CrashlyticsException("Custom Wallpaper bitmap is null, uri: $wallpaperUri")
                    )
                }
            } else {
                // Remote wallpaper: reference the existing object
                emptyWallpaper = CacheUtils.createEmptyWallpaper(wallpaperId)
            }
        }
        var richImageFile: ParseFile? = null
        var richImageThumbnail: ParseFile? = null
        // Rich image files are built as JPG with the same 1000000 and 300000 pixel caps.
        if (richImage != null) {
            val richImageFileBytes =
                ImageUtils.createJPGBytesWithMaxPixels(richImage, 1000000)
            val richImageThumbnailBytes =
                ImageUtils.createJPGBytesWithMaxPixels(richImage, 300000)
            richImageFile = ParseFile("image_rich.jpg", richImageFileBytes)
            richImageThumbnail = ParseFile(
                "image_rich_thumbnail.jpg",
                richImageThumbnailBytes
            )
            // Both files are saved before any branch runs, so they are uploaded even if a later
            // step throws.
            richImageFile.save()
            richImageThumbnail.save()
        }
        // The activity stores only the ids of mentioned users, while the full mention items go to
        // saveMentionActivities.
        val mentionIds = ArrayList<String>()
        for (item in mentions) {
            mentionIds.add(item.id)
        }
        val activity: ParseObject
        // itemId branch: shares one cached item and does not use the wallpaper or rich-image files
        // prepared above.
        if (itemId != null) {
            // Throws PostToFeedException when the item is not in the local cache, before anything
            // else is saved.
            val item = DbHelper.getQuickAddItem(itemId)
                ?: throw PostToFeedException("Item $itemId is not in the cache")
            val layerEmptyCombination =
                CacheUtils.createEmptyLayerObject(item.getLayerTokenName(), item.id)
            // An owned item becomes a share when its owner is the current user and a reshare that
            // credits the owner otherwise. An item with no owner uses the plain share-item
            // activity.
            if (item.hasOwner()) {
                activity = if (item.ownerId == ParseUser.getCurrentUser().objectId) {
                    // New User Wardrobe Item Published (share)
                    ParseUtils.createShareUserItemActivityCombination(
                        item.layerKey,
                        layerEmptyCombination,
                        item.imageNoBorderUrl,
                        caption,
                        mentionIds
                    )
                } else {
                    // New User Wardrobe Item Published (reshare)
                    ParseUtils.createReshareUserItemActivityCombination(
                        CacheUtils.createEmptyParseUser(item.ownerId),
                        item.layerKey,
                        layerEmptyCombination,
                        item.imageNoBorderUrl,
                        caption,
                        mentionIds
                    )
                }
            } else {
                // New Item Published
                activity = ParseUtils.createShareItemActivityCombination(
                    item.layerKey,
                    CacheUtils.createEmptyLayerObject(item.getLayerTokenName(), item.id),
                    item.imageNoBorderUrl,
                    caption,
                    mentionIds
                )
            }
            // The activity is saved first so that it has an object id when it is passed to
            // saveMentionActivities and later to getFeedById.
            activity.save()
            PostToFeedRepository.saveMentionActivities(
                activity,
                "mentionShareItem",
                mentions
            )
        } else if (outfitId != null) {
            // outfitId branch: loads the outfit from the local outfit data source.
            val item = MeOutfitDataSource(App.getApp()).loadMeOutfit(outfitId)
            // An outfit that is already a challenge outfit is shared by pointing at its existing
            // public combination, so no new combination or images are made.
            if (item is ChallengeOutfit) {
                activity = ParseUtils.createShareChallengeOutfit(
                    CacheUtils.createEmptyPublicCombination((item as ChallengeOutfit).outfitId),
                    caption,
                    mentionIds
                )
                activity.save()
                PostToFeedRepository.saveMentionActivities(
                    activity,
                    "mentionShareOutfit",
                    mentions
                )
            } else {
                // Otherwise each of the outfit's layer items becomes sticker info keyed by its
                // layerKey. A layerKey outside layer1 to layer5 is dropped, and a repeated key
                // keeps the last item.
                val stickers: SortedMap<String?, StickerInfo?> = TreeMap()
                val quickAddItems = ArrayList<QuickAddItemItem>()
                if (item.layer1 != null) {
                    quickAddItems.add(item.layer1)
                }
                if (item.layer2 != null) {
                    quickAddItems.add(item.layer2)
                }
                if (item.layer3 != null) {
                    quickAddItems.add(item.layer3)
                }
                if (item.layer4 != null) {
                    quickAddItems.add(item.layer4)
                }
                if (item.layer5 != null) {
                    quickAddItems.add(item.layer5)
                }
                for (item in quickAddItems) {
                    ObletixUtils.getStickerInfo(item)
                    when (item.layerKey) {
                        "layer1" -> stickers["layer1"] =
                            ObletixUtils.getStickerInfo(item)
                        "layer2" -> stickers["layer2"] =
                            ObletixUtils.getStickerInfo(item)
                        "layer3" -> stickers["layer3"] =
                            ObletixUtils.getStickerInfo(item)
                        "layer4" -> stickers["layer4"] =
                            ObletixUtils.getStickerInfo(item)
                        "layer5" -> stickers["layer5"] =
                            ObletixUtils.getStickerInfo(item)
                    }
                }
                // A missing layer gives a null id, which is passed on as an empty slot.
                val layer1 = stickers["layer1"]?.parseId
                val layer2 = stickers["layer2"]?.parseId
                val layer3 = stickers["layer3"]?.parseId
                val layer4 = stickers["layer4"]?.parseId
                val layer5 = stickers["layer5"]?.parseId
                // Share user outfit
                val parseCombination = ParseUtils.createSingleMyCombinationQuery(item.outfitId).find().get(0) as ParseObject
                // The public combination reuses the image and thumbnail of the user's own
                // combination found by outfitId, and get(0) throws if that query finds nothing.
                // The wallpaper and rich-image values prepared above are attached here as well.
                val parsePublicCombination = ParseUtils.createPublicCombination(
                    parseCombination.getParseFile("image"),
                    parseCombination.getParseFile("image_thumbnail"),
                    layer1,
                    layer2,
                    layer3,
                    layer4,
                    layer5,
                    emptyWallpaper,
                    wallpaperImage,
                    wallpaperThumbnail,
                    richImageFile,
                    richImageThumbnail,
                    null
                )
                // The combination is saved before the activity so that the activity points at a
                // stored object.
                parsePublicCombination.save()
                activity = ParseUtils.createShareOutfitActivityCombination(
                    parsePublicCombination,
                    caption,
                    mentionIds
                )
                activity.save()

                // Save stickers
                PostToFeedRepository.saveStickers(parsePublicCombination, extraStickers)
                PostToFeedRepository.saveMentionActivities(
                    activity,
                    "mentionShareOutfit",
                    mentions
                )
            }
        } else if (challengeOutfitId != null) {
            // challengeOutfitId branch: the cached feed item must be a FeedItemOutfit or the cast
            // throws, and its outfitId names the public combination to share.
            val publicCombination = (DbHelper.getFeedItem(challengeOutfitId) as FeedItemOutfit).outfitId
            activity = ParseUtils.createShareChallengeOutfit(
                CacheUtils.createEmptyPublicCombination(publicCombination),
                caption,
                mentionIds
            )
            activity.save()
            PostToFeedRepository.saveMentionActivities(
                activity,
                "mentionShareOutfit",
                mentions
            )
        } else {
            // Final branch: nothing names an existing item or outfit, so the combination bitmap
            // must be present. A null bitmap is logged and then ends the post with
            // PostToFeedException.
            val bitmap = combinationBitmap
            if (bitmap == null) {
                CrashUtils.logException(CrashlyticsException("PostAsyncTask: bitmap is null"))
                throw PostToFeedException("Bitmap is null")
            }

            // Save combination
            val combinationImageBytes =
                ImageUtils.createPNGBytesWithMaxPixels(bitmap, 1000000)
            val combinationThumbnailBytes =
                ImageUtils.createPNGBytesWithMaxPixels(bitmap, 300000)
            // Both files are saved before the combination that refers to them is created.
            val combinationThumbnail = ParseFile("image_thumbnail.png", combinationThumbnailBytes)
            val combinationImage = ParseFile("combination.png", combinationImageBytes)
            combinationThumbnail.save()
            combinationImage.save()

            // Layer sticker ids
            val layer1 = stickerLayers["layer1"]?.parseId
            val layer2 = stickerLayers["layer2"]?.parseId
            val layer3 = stickerLayers["layer3"]?.parseId
            val layer4 = stickerLayers["layer4"]?.parseId
            val layer5 = stickerLayers["layer5"]?.parseId
            // A challenge post needs a non-null challenge and links the combination to it, while
            // other posts pass null for that pointer.
            val parseCombination = if (isChallenge) {
                ParseUtils.createUserChallengePublicCombination(
                    combinationImage,
                    combinationThumbnail,
                    layer1,
                    layer2,
                    layer3,
                    layer4,
                    layer5,
                    emptyWallpaper,
                    wallpaperImage,
                    wallpaperThumbnail,
                    richImageFile,
                    richImageThumbnail,
                    CacheUtils.createEmptyChallenge(challenge!!.id)
                )
            } else {
                ParseUtils.createPublicCombination(
                    combinationImage,
                    combinationThumbnail,
                    layer1,
                    layer2,
                    layer3,
                    layer4,
                    layer5,
                    emptyWallpaper,
                    wallpaperImage,
                    wallpaperThumbnail,
                    richImageFile,
                    richImageThumbnail,
                    null
                )
            }
            parseCombination.save()
            // Extra stickers come first, then layer1 to layer5. Every entry in extraStickers must
            // be non-null; one not saved yet (no parseId) is not tracked. This list feeds tracking
            // only.
            val stickers = ArrayList<String>()
            for (i in extraStickers.indices) {
                extraStickers[i]!!.parseId?.let { stickers.add(it) }
            }
            if (layer1 != null) {
                stickers.add(layer1)
            }
            if (layer2 != null) {
                stickers.add(layer2)
            }
            if (layer3 != null) {
                stickers.add(layer3)
            }
            if (layer4 != null) {
                stickers.add(layer4)
            }
            if (layer5 != null) {
                stickers.add(layer5)
            }

            // Check if the caption contains a hashtag
            val hasHashtag: Boolean = Constants.hashtagPattern.matcher(caption ?: "").find()
            // The role is "creator" only when the challenge has an owner whose userId matches the
            // current user, and "participant" otherwise, including when owner is null.
            if (isChallenge) {
                val owner = challenge!!.owner
                val isOwner = owner != null && owner.userId == ParseUser.getCurrentUser().objectId
                val role: String = if (isOwner) "creator" else "participant"
                val emptyWallpaperId = emptyWallpaper?.objectId
                // Tracking uses the remote wallpaper's object id when emptyWallpaper carries one.
                // Otherwise it sends "customWallpaper" if any wallpaperUri was given and
                // "emptyWallpaper" if not. For example, a local uri "bg.png" gives
                // "customWallpaper".
                if (emptyWallpaperId != null) {
                    trackPostedChallengeOutfit(emptyWallpaperId, challenge!!.id, false, stickers, hasHashtag, role)
                } else {
                    trackPostedChallengeOutfit(
                        if (wallpaperUri == null) "emptyWallpaper" else "customWallpaper",
                        challenge!!.id, false, stickers, hasHashtag, role)
                }
                activity = ParseUtils.createShareUserChallengeOutfitActivityCombination(
                    parseCombination,
                    caption,
                    mentionIds,
                    owner?.let { CacheUtils.createEmptyParseUser(it.userId) },
                    CacheUtils.createEmptyChallenge(challenge!!.id)
                )
                // A pending sticky PostingChallengeEvent is replaced by a sticky
                // ChallengeEditEvent(true). The new event is posted before the old one is removed.
                val postingChallengeEvent =
                    EventBus.getDefault().getStickyEvent(PostingChallengeEvent::class.java)
                if (postingChallengeEvent != null) {
                    EventBus.getDefault().postSticky(ChallengeEditEvent(true))
                    EventBus.getDefault().removeStickyEvent(postingChallengeEvent)
                }
            } else {
                activity = ParseUtils.createShareOutfitActivityCombination(
                    parseCombination,
                    caption,
                    mentionIds
                )
            }
            // Both the challenge and the plain activity are saved here. For challenges that is
            // after the challenge tracking call, and for all posts it is before trackOutfitPosted,
            // which reads activity.objectId.
            activity.save()

            // Save stickers
            PostToFeedRepository.saveStickers(parseCombination, extraStickers)

            // Save mentions
            PostToFeedRepository.saveMentionActivities(
                activity,
                "mentionShareOutfit",
                mentions
            )
            // The type is chosen by enum ordinal, so reordering that enum changes the tracked
            // names. For example ordinal 2 gives "user_wallpaper", and a null wallpaper gives
            // "empty".
            val wallpaperType: String = when (wallpaper?.getType()?.ordinal) {
                0 -> "wallpaper"
                1 -> "template"
                2 -> "user_wallpaper"
                else -> "empty"
            }
            // The same wallpaper choice as for challenge tracking, now with the session id, the
            // wallpaper type and the saved activity's id.
            val emptyWallpaperId = emptyWallpaper?.objectId
            if (emptyWallpaperId != null) {
                trackOutfitPosted(
                    false, emptyWallpaperId, false, stickers,
                    hasHashtag, sessionId, wallpaperType, activity.objectId
                )
            } else {
                trackOutfitPosted(
                    false,
                    if (wallpaperUri == null) "emptyWallpaper" else "customWallpaper",
                    false,
                    stickers,
                    hasHashtag,
                    sessionId,
                    wallpaperType,
                    activity.objectId
                )
            }
        }
        // activity is assigned on every branch that returns. It is reloaded by object id and
        // converted with feedFilter; itemList[0] throws if the conversion yields no items, and the
        // first item is cast to FeedItem.
        return getFeedListData(
            Collections.singletonList(ParseUtils.getFeedById(activity.objectId)),
            feedFilter
        ).itemList[0] as FeedItem
    }
}
