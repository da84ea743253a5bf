/*
 * Turns Parse activity records into the feed's display models and keeps those models in step with
 * later activity. getFeedListData is the entry point. For each record it picks the object to build
 * from: the record itself, or its activityCombination for some likes and reshares. It then
 * dispatches on that object's type to the builders here, and a second pass collects the raw
 * activities, public combinations and item records into a FeedListData. updateFeedListData marks
 * the built models as liked, mentioned, reshared or voted by matching further records against
 * them, and the share functions request a short link whose callback either starts the share task
 * or shows an error toast.
 */
@file:JvmName("FeedUtils")

package com.fensalix.app.utils

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.fensalix.app.R
import com.fensalix.app.asynctasks.ShareFeedItemTask
import com.fensalix.app.feed.models.FeedItemGroup
import com.fensalix.app.feed.models.SimpleFeedGroup
import com.fensalix.app.groups.data.GroupOutfitFeedItem
import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.FeedItemUserChallenge
import com.fensalix.app.pojos.FeedListData
import com.fensalix.app.pojos.MentionItem
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.share.ShareBody
import com.parse.ParseObject
import com.parse.ParseUser
import io.branch.referral.BranchError
import java.util.Date

/**
 * Builds an item card from a share record and the single layer object picked by getLayer, or
 * returns null when the record has no fromUser or no layer was found. Social counts come from the
 * layer for shareUserItem and reshareUserItem, and from the record's own likes and comments
 * otherwise. user3 is the sharer for shareUserItem and the toUser for reshareUserItem. A
 * reshareUserItem without a toUser yields null.
 */
private fun createFeedItemItem(
        feedObject: ParseObject,
        layer: ParseObject?,
        category: String?,
        autocompleteMentions: List<AutocompleteMentionItem>
): FeedItemItem? {
    // Checked first because createUserItem below is always given fromUser.
    if (feedObject.getParseObject("fromUser") == null) {
        Log.w(TAG, "missing fromUser")
        return null
    }

    if (layer == null) {
        Log.w(TAG, "missing layer")
        return null
    }

    val feedItemItem = FeedItemItem()
    feedItemItem.source = feedObject.getString("type")

    if (feedObject.getString("type") == "shareUserItem") {
        feedItemItem.likeCount = layer.getInt("socialLikes")
        feedItemItem.commentCount = layer.getInt("socialComments")
        feedItemItem.user3 = TransformUtils.createUserItem(feedObject.getParseUser("fromUser"))
    } else if (feedObject.getString("type") == "reshareUserItem") {
        feedItemItem.likeCount = layer.getInt("socialLikes")
        feedItemItem.commentCount = layer.getInt("socialComments")
        if (feedObject.getParseUser("toUser") == null) {
            return null
        }
        feedItemItem.user3 = TransformUtils.createUserItem(feedObject.getParseUser("toUser"))
    } else {
        feedItemItem.likeCount = feedObject.getInt("likes")
        feedItemItem.commentCount = feedObject.getInt("comments")
    }
    // Both id and text hold the record's objectId. updateFeedListData matches likes and mentions
    // against text.
    feedItemItem.id = feedObject.objectId
    feedItemItem.text = feedObject.objectId
    if (feedObject.getString("itemImageUrl") != null) {
        feedItemItem.imageUrl = feedObject.getString("itemImageUrl")
    }
    feedItemItem.user = TransformUtils.createUserItem(feedObject.getParseUser("fromUser"))
    // category is the layer key (for example "layer3"), which the quick-add item is built from
    // alongside the layer.
    feedItemItem.quickAddItem = TransformUtils.createQuickAddItemFromLayerObject(layer, category)
    feedItemItem.category = category

    feedItemItem.url = feedObject.getString("content")

    // Each mention id gets a display name from the first autocomplete entry with the same id. Ids
    // with no matching entry are added without a name, and duplicate ids in the list are added
    // once per occurrence.
    if (feedObject.getList<Any>("mentions") != null) {
        for (userId in feedObject.getList<Any>("mentions")) {
            val mentionItem = MentionItem()
            mentionItem.userId = userId as String?
            val user = autocompleteMentions
                    .firstOrNull({ it -> it.id == userId })
            if (user != null) {
                mentionItem.displayName = user.name
            }
            feedItemItem.addMention(mentionItem)
        }
    }
    // updatedAt deliberately takes createdAt as well, so both dates are the record's creation
    // time.
    feedItemItem.createdAt = feedObject.createdAt
    feedItemItem.updatedAt = feedObject.createdAt
    return feedItemItem
}

/**
 * Builds an outfit card. feedObject is the object chosen by getFeedListData, while the id, its
 * creation date and the public combination come from the outer activity record. Returns null when
 * the combination, the record's fromUser or the combination's owner is missing. The liked2,
 * imageUrl2, creatorName and creatorUserId arguments are copied into visible, title, location2 and
 * season unchanged.
 */
fun createFeedItemOutfit(
        feedObject: ParseObject,
        activityCombinationId: String?,
        activityCombinationCreatedAt: Date?,
        combination: ParseObject?,
        liked2: Boolean,
        imageUrl2: String?,
        creatorName: String?,
        creatorUserId: String?,
        autocompleteMentions: List<AutocompleteMentionItem>
): FeedItemOutfit? {
    if (combination == null) {
        Log.w(TAG, "missing publicCombination")
        return null
    }
    if (feedObject.getParseObject("fromUser") == null) {
        Log.w(TAG, "missing fromUser")
        return null
    }
    if (combination.getParseUser("owner") == null) {
        Log.w(TAG, "missing owner")
        return null
    }
    val feedItemOutfit = FeedItemOutfit()
    // The card's id is the outer activity's objectId while text is the built object's objectId.
    // For a reshare these differ, and updateFeedListData matches against text.
    feedItemOutfit.id = activityCombinationId
    feedItemOutfit.text = feedObject.objectId
    feedItemOutfit.visible = liked2
    feedItemOutfit.title = imageUrl2
    feedItemOutfit.source = feedObject.getString("type")
    // Only shareContestOutfit records set liked2. The contest fields below, and the later vote
    // matching in updateFeedListData, depend on it.
    feedItemOutfit.liked2 = feedObject.getString("type") == "shareContestOutfit"
    if (feedItemOutfit.liked2) {
        feedItemOutfit.likeCount2 = combination.getInt("votes")
        feedItemOutfit.commentCount2 = combination.getInt("rank")
        feedItemOutfit.createdDate = combination.getParseObject("contest").objectId
        feedItemOutfit.isPublic = combination.getBoolean("isStaffPicked")
    }
    feedItemOutfit.user = TransformUtils.createUserItem(feedObject.getParseUser("fromUser"))
    // The rich thumbnail wins over the plain one and the rich image over the plain image. If none
    // exists, name or description stays unset.
    if (combination.getParseFile("rich_image_thumbnail") != null) {
        feedItemOutfit.name = combination.getParseFile("rich_image_thumbnail").url
    } else if (combination.getParseFile("image_thumbnail") != null) {
        feedItemOutfit.name = combination.getParseFile("image_thumbnail").url
    }
    if (combination.getParseFile("rich_image") != null) {
        feedItemOutfit.description = combination.getParseFile("rich_image").url
    } else if (combination.getParseFile("image") != null) {
        feedItemOutfit.description = combination.getParseFile("image").url
    }

    feedItemOutfit.outfitId = combination.objectId
    feedItemOutfit.publicCombinationId = combination.objectId

    // For each layer key that holds an object, that layer's objectId is stored in one per-layer
    // field. Keys other than layer1 to layer5 store nothing.
    for (layerKey in ParseUtils.LAYER_KEYS) {
        if (combination.getParseObject(layerKey) != null) {
            val objectId = combination.getParseObject(layerKey).objectId
            when (layerKey) {
                "layer1" -> feedItemOutfit.thumbnailUrl = objectId
                "layer2" -> feedItemOutfit.imageUrl = objectId
                "layer3" -> feedItemOutfit.creatorName = objectId
                "layer4" -> feedItemOutfit.creatorAvatarUrl = objectId
                "layer5" -> feedItemOutfit.shareUrl = objectId
            }

            // A layer counts as a shop item only when it has a shop and that shop has a profile.
            // Only then is a quick-add entry attached to the matching slot, for example layer2 to
            // bottomItem.
            val isShop = combination.getParseObject(layerKey).getParseObject("shop") != null
                    && combination.getParseObject(layerKey).getParseObject("shop").getParseObject("profile") != null

            if (isShop) {
                val quickAddItemItem = QuickAddItemItem()
                quickAddItemItem.shopDisplayName = combination
                        .getParseObject(layerKey)
                        .getParseObject("shop")
                        .getString("shopNameKey")
                quickAddItemItem.onSale = combination
                        .getParseObject(layerKey)
                        .getParseObject("shop")
                        .getBoolean("isTrackable")


                when (layerKey) {
                    "layer1" -> feedItemOutfit.topItem = quickAddItemItem
                    "layer2" -> feedItemOutfit.bottomItem = quickAddItemItem
                    "layer3" -> feedItemOutfit.shoesItem = quickAddItemItem
                    "layer4" -> feedItemOutfit.accessoryItem = quickAddItemItem
                    "layer5" -> feedItemOutfit.bagItem = quickAddItemItem
                }
            }
        }
    }

    feedItemOutfit.url = feedObject.getString("content")
    feedItemOutfit.likeCount = combination.getInt("likeCount")
    feedItemOutfit.commentCount = combination.getInt("comments")
    // A wallpaper object takes precedence even when it has no thumbnail. In that case hashtags
    // stays unset and the custom thumbnail is not consulted, because that branch runs only when
    // there is no wallpaper object.
    if (combination.getParseObject("wallpaper") != null) {
        if (combination.getParseObject("wallpaper").getParseFile("thumbnail_image") != null) {
            feedItemOutfit.hashtags = combination.getParseObject("wallpaper").getParseFile("thumbnail_image").url
        }
    } else if (combination.getParseFile("wallpaperCustomThumbnailImage") != null) {
        feedItemOutfit.hashtags = combination.getParseFile("wallpaperCustomThumbnailImage").url
    }
    if (feedObject.getList<Any>("mentions") != null) {
        for (userId in feedObject.getList<Any>("mentions")) {
            val mentionItem = MentionItem()
            mentionItem.userId = userId as String?
            val user = autocompleteMentions
                    .firstOrNull({ it -> it.id == userId })
            if (user != null) {
                mentionItem.displayName = user.name
            }
            feedItemOutfit.addMention(mentionItem)
        }
    }
    feedItemOutfit.location2 = creatorName
    feedItemOutfit.season = creatorUserId
    // viewCount is filled from the reshares count, and rank is later filled from views when that
    // key is present.
    feedItemOutfit.viewCount = feedObject.getInt("reshares")
    feedItemOutfit.createdAt = activityCombinationCreatedAt
    feedItemOutfit.updatedAt = feedObject.createdAt
    // Challenge outfits are flagged and take the contest's name and id when a contest is attached.
    if (feedObject.getString("type") == "shareUserChallengeOutfit") {
        feedItemOutfit.userChallenge = true
        if (combination.getParseObject("contest") != null) {
            feedItemOutfit.category = combination.getParseObject("contest").getString("name")
            feedItemOutfit.style = combination.getParseObject("contest").objectId
        }
    }
    if (feedObject.get("views") != null) {
        feedItemOutfit.rank = feedObject.get("views") as Int
    }
    return feedItemOutfit
}

/**
 * Builds a challenge card from a shareUserChallenge record. Any other type throws, so callers must
 * check the type first, as getFeedListData does. It returns null, with a warning, when fromUser,
 * toUser or contest is missing. Unlike the other builders, mentions are added without display
 * names.
 */
fun createFeedItemUserChallenge(feedObject: ParseObject): FeedItemUserChallenge? {
    if (feedObject.getString("type") != "shareUserChallenge") {
        throw RuntimeException("Unknown challenge type")
    }

    if (feedObject.getParseObject("fromUser") == null) {
        Log.w(TAG, "missing fromUser")
        return null
    }

    if (feedObject.getParseUser("toUser") == null) {
        Log.w(TAG, "missing owner")
        return null
    }

    if (feedObject.getParseObject("contest") == null) {
        Log.w(TAG, "missing contest")
        return null
    }

    val feedItemUserChallenge = FeedItemUserChallenge()
    feedItemUserChallenge.id = feedObject.objectId
    feedItemUserChallenge.text = feedObject.objectId
    feedItemUserChallenge.source = feedObject.getString("type")
    feedItemUserChallenge.createdAt = feedObject.createdAt
    feedItemUserChallenge.url = feedObject.getString("content")
    feedItemUserChallenge.updatedAt = feedObject.createdAt
    // challengeId takes the contest's name and contestId takes its objectId.
    feedItemUserChallenge.challengeId = feedObject.getParseObject("contest").getString("name")
    feedItemUserChallenge.contestId = feedObject.getParseObject("contest").objectId
    feedItemUserChallenge.user = TransformUtils.createUserItem(feedObject.getParseUser("fromUser"))
    feedItemUserChallenge.user4 = TransformUtils.createUserItem(feedObject.getParseUser("toUser"))
    feedItemUserChallenge.userId = feedObject.getParseUser("toUser").objectId

    if (feedObject.getParseObject("contest").getParseFile("image") != null) {
        feedItemUserChallenge.imageUrl4 = feedObject.getParseObject("contest").getParseFile("image").url
    }

    if (feedObject.getList<Any>("mentions") != null) {
        for (userId in feedObject.getList<Any>("mentions")) {

            val mentionItem = MentionItem()
            mentionItem.userId = userId as String?
            feedItemUserChallenge.addMention(mentionItem)
        }
    }

    return feedItemUserChallenge
}

/**
 * Builds a group card from a shareGroup record and throws on any other type. Returns null when the
 * group is absent or when fillFeedItem rejects the record, for example because fromUser is
 * missing.
 */
fun createGroupFeedItem(feedObject: ParseObject): FeedItemGroup? {
    if (feedObject.getString("type") != "shareGroup") {
        throw RuntimeException("Unknown group type")
    }

    if (feedObject.getParseObject("group") == null) {
        Log.w(TAG, "missing group")
        return null
    }

    val group = feedObject.getParseObject("group") ?: return null

    // Owner id and image URL may be null, since both use safe calls.
    val simpleFeedGroup = SimpleFeedGroup(
            group.objectId,
            group.getString("name"),
            group.getParseUser("owner")?.objectId,
            group.getInt("memberCount"),
            group.getParseFile("image")?.url,
            group.getString("description"),
            group.getString("type"),
            group.getBoolean("isPrivate")
    )

    val feedItemGroup = FeedItemGroup(simpleFeedGroup)
    if (!fillFeedItem(feedObject, feedItemGroup)) {
        return null
    }

    return feedItemGroup
}

/**
 * Builds a text post card for group text posts. Counts come from the record's own likes and
 * comments, and mentions carry no display name. Returns null only when fromUser is missing.
 */
private fun createTextFeedItem(feedObject: ParseObject): GroupTextFeedItem? {
    if (feedObject.getParseObject("fromUser") == null) {
        Log.w(TAG, "missing fromUser")
        return null
    }

    val feedItemItem = GroupTextFeedItem()
    feedItemItem.source = feedObject.getString("type")

    feedItemItem.likeCount = feedObject.getInt("likes")
    feedItemItem.commentCount = feedObject.getInt("comments")
    feedItemItem.id = feedObject.objectId
    feedItemItem.text = feedObject.objectId
    feedItemItem.user = TransformUtils.createUserItem(feedObject.getParseUser("fromUser"))
    feedItemItem.url = feedObject.getString("content")

    if (feedObject.getList<Any>("mentions") != null) {
        for (userId in feedObject.getList<Any>("mentions")) {
            val mentionItem = MentionItem()
            mentionItem.userId = userId as String?
            feedItemItem.addMention(mentionItem)
        }
    }
    feedItemItem.createdAt = feedObject.createdAt
    feedItemItem.updatedAt = feedObject.createdAt
    return feedItemItem
}

/**
 * Copies the fields common to every card onto feedItem and reports success. It returns false,
 * leaving feedItem partly untouched, when fromUser is missing, or when toUser is missing and the
 * type is not shareGroup. Since createGroupFeedItem only passes shareGroup records, groups never
 * need a toUser.
 */
private fun fillFeedItem(feedObject: ParseObject, feedItem: FeedItem): Boolean {
    if (feedObject.getParseObject("fromUser") == null) {
        Log.w(TAG, "missing fromUser")
        return false
    }

    if (feedObject.getParseUser("toUser") == null && feedObject.getString("type") != "shareGroup") {
        Log.w(TAG, "missing toUser")
        return false
    }

    feedItem.id = feedObject.objectId
    feedItem.text = feedObject.objectId
    feedItem.source = feedObject.getString("type")
    feedItem.createdAt = feedObject.createdAt
    feedItem.url = feedObject.getString("content")
    feedItem.updatedAt = feedObject.createdAt
    feedItem.user = TransformUtils.createUserItem(feedObject.getParseUser("fromUser"))

    if (feedObject.getList<Any>("mentions") != null) {
        for (userId in feedObject.getList<Any>("mentions")) {
            val mentionItem = MentionItem()
            mentionItem.userId = userId as String?
            feedItem.addMention(mentionItem)
        }
    }
    return true
}

/**
 * Runs two passes over the same records. The first builds display models in input order, skipping
 * nulls and any model the list already contains by its equals. The second collects raw activities,
 * public combinations and item records. Records filtered out in one pass are not necessarily
 * filtered out in the other.
 */
fun getFeedListData(objectList: List<ParseObject>, autocompleteMentions: List<AutocompleteMentionItem>): FeedListData {
    val feedItemsToShow = ArrayList<Any>()

    var feedItemOutfit: FeedItemOutfit?
    var feedItemItem: FeedItemItem?

    for (feedObject in objectList) {

        // These are reset for every record so that values from a like or a reshare never leak into
        // the next record's card.
        var combination: ParseObject?
        var imageUrl2: String?
        var liked2 = false
        var creatorName: String? = null
        var creatorUserId: String? = null

        combination = null
        imageUrl2 = null

        // a like by the "fensalix" account shows the liked outfit itself
        if (feedObject.getString("type") == "likeSharedOutfit"
                && feedObject.getParseUser("fromUser") != null
                && feedObject.getParseUser("fromUser").getString("username") == "fensalix") {

            // Example: a likeSharedOutfit whose activityCombination has type shareOutfit becomes
            // an outfit card built from that combination. The liker's avatar goes into imageUrl2
            // and liked2 is true. Without an activityCombination the record is dropped.
            liked2 = true
            if (feedObject.getParseObject("activityCombination") == null) {
                continue
            }

            imageUrl2 = TransformUtils.createUserItem(feedObject.getParseUser("fromUser")).avatarUrl
            combination = feedObject.getParseObject("activityCombination")
        }

        // For a reshare, the resharer's name and id are kept, and the reshared object is built in
        // place of the reshare record itself.
        if (feedObject.getString("type") == "reshareOutfit" || feedObject.getString("type") == "reshareUserChallengeOutfit") {
            if (feedObject.getParseUser("fromUser") == null || feedObject.getParseObject("activityCombination") == null) {
                continue
            }
            val user = TransformUtils.createUserItem(feedObject.getParseUser("fromUser"))
            creatorName = user.name
            creatorUserId = user.userId

            combination = feedObject.getParseObject("activityCombination")
        }

        if (feedObject.getString("type") == "shareUserChallenge") {
            // For this type neither branch above has set combination, so the record itself is
            // passed.
            val feedItemUserChallenge = createFeedItemUserChallenge(combination ?: feedObject)
            if (feedItemUserChallenge == null) {
                continue
            }
            if (!feedItemsToShow.contains(feedItemUserChallenge)) {
                feedItemsToShow.add(feedItemUserChallenge)
            }
        }

        if (feedObject.getString("type") == "shareGroup") {
            val groupFeedItem = createGroupFeedItem(combination ?: feedObject)
            if (groupFeedItem == null) {
                continue
            }

            if (!feedItemsToShow.contains(groupFeedItem)) {
                feedItemsToShow.add(groupFeedItem)
            }
        }

        // Every other record is classified by its own type.
        if (combination == null) {
            combination = feedObject
        }

        // The branches below classify by the chosen object's type, not by the outer record's type.
        // A reshareOutfit wrapping a shareOutfit is therefore built as an outfit.
        val isOutfit = combination.getString("type") == "shareOutfit"
                || combination.getString("type") == "shareContestOutfit"
                || combination.getString("type") == "shareUserChallengeOutfit"

        if (isOutfit) {
            feedItemOutfit = createFeedItemOutfit(combination,
                    feedObject.objectId,
                    feedObject.createdAt,
                    feedObject.getParseObject("publicCombination"),
                    liked2, imageUrl2, creatorName, creatorUserId, autocompleteMentions)

            if (feedItemOutfit != null && !feedItemsToShow.contains(feedItemOutfit)) {
                feedItemsToShow.add(feedItemOutfit)
            }
        } else {
            val isItem = combination.getString("type") == "shareItem"
                    || combination.getString("type") == "shareUserItem"
                    || combination.getString("type") == "shareGroupUserItem"
                    || combination.getString("type") == "reshareUserItem"

            if (isItem) {
                // The layer and its key are read from the outer record, with getLayer and
                // getLayerKey picking the same first non-null layer.
                feedItemItem = createFeedItemItem(combination, getLayer(feedObject), getLayerKey(feedObject), autocompleteMentions)
                if (feedItemItem != null && !feedItemsToShow.contains(feedItemItem)) {
                    feedItemsToShow.add(feedItemItem)
                }
            } else if (combination.getString("type") == "shareGroupTextPost") {
                val feedItem = createTextFeedItem(combination)
                if (feedItem != null && !feedItemsToShow.contains(feedItem)) {
                    feedItemsToShow.add(feedItem)
                }
            } else if (combination.getString("type") == "shareGroupOutfit") {
                // Group outfits are built with the normal outfit builder and then wrapped, and the
                // wrapper's source is set to shareGroupOutfit.
                feedItemOutfit = createFeedItemOutfit(combination,
                        feedObject.objectId,
                        feedObject.createdAt,
                        feedObject.getParseObject("publicCombination"),
                        liked2, imageUrl2, creatorName, creatorUserId, autocompleteMentions)
                if (feedItemOutfit != null) {
                    val feedItem = GroupOutfitFeedItem(feedItemOutfit)
                    feedItem.source = combination.getString("type")
                    if (!feedItemsToShow.contains(feedItem)) {
                        feedItemsToShow.add(feedItem)
                    }
                }
            } else {
                Log.w(TAG, "Unknown type: " + feedObject.getString("type"))
            }

        }
    }

    // allCombinations may hold nulls, because publicCombination is added without a check.
    val activities = ArrayList<ParseObject>()
    val allCombinations = ArrayList<ParseObject?>()
    val items = ArrayList<ParseObject>()

    // Each type matches at most one block below, so each record contributes at most once to each
    // list. Likes and reshares contribute their activityCombination, while shares contribute the
    // record itself.
    for (feedObject in objectList) {
        if (feedObject.getString("type") == "likeSharedOutfit" &&
                feedObject.getParseObject("fromUser") != null &&
                feedObject.getParseObject("fromUser").getString("username") == "fensalix") {
            if (feedObject.getParseObject("activityCombination") == null) {
                continue
            }
            allCombinations.add(feedObject.getParseObject("publicCombination"))
            activities.add(feedObject.getParseObject("activityCombination"))
        }

        // A reshare without an activityCombination is skipped entirely, so it also adds no public
        // combination.
        if (feedObject.getString("type") == "reshareOutfit") {
            if (feedObject.getParseObject("activityCombination") == null) {
                continue
            }
            allCombinations.add(feedObject.getParseObject("publicCombination"))
            activities.add(feedObject.getParseObject("activityCombination"))
        }

        if (feedObject.getString("type") == "reshareUserChallengeOutfit") {
            if (feedObject.getParseObject("activityCombination") == null) {
                continue
            }
            allCombinations.add(feedObject.getParseObject("publicCombination"))
            activities.add(feedObject.getParseObject("activityCombination"))
        }

        if (feedObject.getString("type") == "shareOutfit"
                || feedObject.getString("type") == "shareUserChallengeOutfit") {
            allCombinations.add(feedObject.getParseObject("publicCombination"))
            activities.add(feedObject)
        }

        // Item shares go both into items and into activities.
        if (feedObject.getString("type") == "shareItem"
                || feedObject.getString("type") == "shareUserItem"
                || feedObject.getString("type") == "reshareUserItem") {
            items.add(feedObject)
            activities.add(feedObject)
        }

        if (feedObject.getString("type") == "shareContestOutfit") {
            allCombinations.add(feedObject.getParseObject("publicCombination"))
            activities.add(feedObject)
        }

        if (feedObject.getString("type") == "shareUserChallenge") {
            activities.add(feedObject)
        }

        if (feedObject.getString("type") == "shareGroupOutfit"
                || feedObject.getString("type") == "shareGroupUserItem"
                || feedObject.getString("type") == "shareGroupTextPost") {
            activities.add(feedObject)
        }

        if (feedObject.getString("type") == "shareGroup") {
            activities.add(feedObject)
        }
    }

    return FeedListData(feedItemsToShow, activities, allCombinations, items)
}

/**
 * Returns the first layer that is set, checked in order layer1 to layer5, or null. Example: with
 * layer1 unset and layer3 and layer5 set, it returns layer3.
 */
fun getLayer(feedObject: ParseObject): ParseObject? {
    if (feedObject.getParseObject("layer1") != null) {
        return feedObject.getParseObject("layer1")
    } else if (feedObject.getParseObject("layer2") != null) {
        return feedObject.getParseObject("layer2")
    } else if (feedObject.getParseObject("layer3") != null) {
        return feedObject.getParseObject("layer3")
    } else if (feedObject.getParseObject("layer4") != null) {
        return feedObject.getParseObject("layer4")
    } else if (feedObject.getParseObject("layer5") != null) {
        return feedObject.getParseObject("layer5")
    }
    return null
}

/**
 * Mirrors getLayer's order so the key returned always names the layer getLayer returns. Any change
 * to the order must be made in both functions.
 */
fun getLayerKey(feedObject: ParseObject): String? {
    if (feedObject.getParseObject("layer1") != null) {
        return "layer1"
    } else if (feedObject.getParseObject("layer2") != null) {
        return "layer2"
    } else if (feedObject.getParseObject("layer3") != null) {
        return "layer3"
    } else if (feedObject.getParseObject("layer4") != null) {
        return "layer4"
    } else if (feedObject.getParseObject("layer5") != null) {
        return "layer5"
    }
    return null
}

/**
 * Updates the existing models in place. Every record is checked against every feed item, so the
 * cost grows with records times items. Matches go through text, the objectId of the built object,
 * or through outfitId for votes.
 */
fun updateFeedListData(feedListData: FeedListData, objectList: List<ParseObject>) {
    for (feedObject in objectList) {
        // Only feed items take part; header and loading rows in the list are skipped.
        for (feedItem in feedListData.itemList.filterIsInstance<FeedItem>()) {
            if (feedObject.getParseObject("activityCombination") != null) {
                if ((feedObject.getString("type") == "likeSharedOutfit"
                        || feedObject.getString("type") == "likeSharedUserChallengeOutfit"
                        || feedObject.getString("type") == "likeSharedGroupTextPost"
                        || feedObject.getString("type") == "likeSharedGroupOutfit"
                        || feedObject.getString("type") == "likeSharedGroupUserItem"
                        || feedObject.getString("type") == "likeSharedItem")
                        && feedObject.getParseObject("activityCombination").objectId == feedItem.text) {
                    // location keeps the like record's id and liked marks the card.
                    feedItem.liked = true
                    feedItem.location = feedObject.objectId
                }

                if ((feedObject.getString("type") == "mentionSharedTextPost"
                        || feedObject.getString("type") == "mentionShareOutfit"
                        || feedObject.getString("type") == "mentionShareItem"
                        || feedObject.getString("type") == "mentionShareUserChallenge"
                        || feedObject.getString("type") == "mentionSharedGroup")
                        && feedObject.getParseObject("activityCombination").objectId == feedItem.text) {
                    // Each mention for the toUser gets the mention record's content as its display
                    // name. This requires the record to have a toUser.
                    val userId = feedObject.getParseUser("toUser").objectId
                    for (mentionItem in feedItem.mentions) {
                        if (mentionItem.userId == userId) {
                            mentionItem.displayName = feedObject.getString("content")
                        }
                    }
                }

                if (feedItem is FeedItemOutfit &&
                        (feedObject.getString("type") == "reshareOutfit" || feedObject.getString("type") == "reshareUserChallengeOutfit")
                        && feedObject.getParseObject("activityCombination").objectId == feedItem.text) {
                    // A reshare of this outfit sets sponsored and stores the reshare record's id
                    // in brand.
                    feedItem.sponsored = true
                    feedItem.brand = feedObject.objectId
                }
            }

            // Votes apply only to contest outfits, where liked2 is set. Once a matching vote is
            // found, the break leaves the feed-item loop, so no later item is checked for this
            // record.
            if (feedItem is FeedItemOutfit && feedItem.liked2) {
                if (feedObject.getString("type") == "vote"
                        && feedObject.getParseObject("publicCombination") != null
                        && feedObject.getParseObject("publicCombination").objectId == feedItem.outfitId) {
                    feedItem.saved = true
                    break
                }
            }

            // An item like matches when any layer of the like record has the same objectId as the
            // card's quick-add item. The break stops at the first matching layer only.
            if (feedItem is FeedItemItem && feedObject.getString("type") == "likeSharedUserItem") {
                for (layerKey in ParseUtils.LAYER_KEYS) {
                    if (feedObject.getParseObject(layerKey) != null && feedObject.getParseObject(layerKey).objectId == feedItem.quickAddItem!!.id) {
                        feedItem.liked = true
                        feedItem.location = feedObject.objectId
                        break
                    }
                }
            }
        }
    }
}

/**
 * Log tag used by the warnings throughout these functions.
 */
private val TAG = "FeedUtils"

/**
 * Runs when short-link generation finishes. On success it fills the link into the "my outfit"
 * message when the current user owns the outfit, and into the other message otherwise, then starts
 * the share task. On any error it shows a long toast and shares nothing.
 */
private fun shareOutfitCallback(outfit: ShareBody.Outfit, activity: Activity, callbackUrl: String?, branchError: BranchError?) {

    if (branchError == null) {
        val message: String =
                if (ParseUser.getCurrentUser().objectId == outfit.userId) {
                    String.format(activity.getString(R.string.share_my_outfit_message), callbackUrl)
                } else {
                    String.format(activity.getString(R.string.share_f_outfit_message), callbackUrl)
                }

        ShareFeedItemTask.shareFeedItem(activity, outfit.imageUrl, outfit.profilePictureUrl, outfit.userName, message, callbackUrl, true)
    } else {
        Toast.makeText(activity, R.string.what_went_wrong, Toast.LENGTH_LONG).show()
    }
}

/**
 * Same flow as shareOutfitCallback, but for a feed card. Ownership needs a non-null user whose id
 * equals the current user's. The cast below means the card must be a FeedItemOutfit, or a
 * ClassCastException is thrown.
 */
private fun shareFeedItemCallback(feedItem: FeedItem, activity: Activity, callbackUrl: String?, branchError: BranchError?) {
    if (branchError == null) {
        val message: String =
                if (feedItem.user != null && ParseUser.getCurrentUser().objectId == feedItem.user?.userId) {
                    String.format(activity.getString(R.string.share_my_outfit_message), callbackUrl)
                } else {
                    String.format(activity.getString(R.string.share_f_outfit_message), callbackUrl)
                }

        val description = (feedItem as FeedItemOutfit).description
        ShareFeedItemTask.shareFeedItem(activity, description, feedItem.user?.avatarUrl, feedItem.user?.username, message, callbackUrl, false)
    } else {
        Toast.makeText(activity, R.string.what_went_wrong, Toast.LENGTH_LONG).show()
    }
}

/**
 * The share is tracked before the link is requested, so it is counted even when link generation
 * later fails. The result arrives asynchronously through the lambda.
 */
fun shareOutfit(activity: Activity, outfit: ShareBody.Outfit) {

    trackOutfitSent(outfit.activityCombinationId, "social_media")
    Utils.createShareOutfitLink(activity, outfit.activityCombinationId, Integer.toString(8))
            .generateShortUrl(activity, Utils.createShareOutfitLinkProperties()) { callbackUrl, branchError ->
                shareOutfitCallback(outfit, activity, callbackUrl, branchError)
            }
}

/**
 * Uses the card's id, which for outfits is the outer activity's objectId, both for tracking and
 * for the link.
 */
fun shareOutfit(activity: Activity, feedItem: FeedItem) {

    trackOutfitSent(feedItem.id, "social_media")
    Utils.createShareOutfitLink(activity, feedItem.id, Integer.toString(8))
            .generateShortUrl(activity, Utils.createShareOutfitLinkProperties()) { callbackUrl, branchError ->
                shareFeedItemCallback(feedItem, activity, callbackUrl, branchError)
            }
}

/**
 * Wraps a quick-add item into an item card, returning null for null input. The type id becomes
 * source, the layer key becomes category, and the owner becomes user3. The social counts and the
 * borderless image are copied directly.
 */
fun createFeedItemItem(quickAddItemItem: QuickAddItemItem?): FeedItemItem? {
    var feedItemItem: FeedItemItem? = null

    if (quickAddItemItem == null) {
        return feedItemItem
    }

    feedItemItem = FeedItemItem()
    feedItemItem.source = quickAddItemItem.typeId
    feedItemItem.quickAddItem = quickAddItemItem
    feedItemItem.category = quickAddItemItem.layerKey
    feedItemItem.user3 = quickAddItemItem.owner
    feedItemItem.likeCount = quickAddItemItem.socialLikeCnt
    feedItemItem.commentCount = quickAddItemItem.socialCommentCnt
    feedItemItem.imageUrl = quickAddItemItem.imageNoBorderUrl

    return feedItemItem
}
