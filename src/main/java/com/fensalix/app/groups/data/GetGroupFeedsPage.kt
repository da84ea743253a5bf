/*
 * Converts one page of group activity from a GraphQL query into FeedItem objects, stores them
 * locally and wraps them in a PageInfo. Each edge's fragment type picks a converter: two types go
 * to external converters, outfit shares are built field by field here, and any other type is
 * dropped. The resulting list then passes through the repository's like/share and bought-status
 * updates in that order. It is then written to DbHelper as feed items, users and quick-add items.
 * Page cursors come from the first and last edges, and the `after` value given at construction
 * sets one of the PageInfo flags.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.GroupFeedQuery
import com.fensalix.app.db.DbHelper
import com.fensalix.app.graphql.toGroupItemFeedItem
import com.fensalix.app.graphql.toGroupTextFeedItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.MentionItem
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.repositories.PageInfo

internal class GetGroupFeedsPage(
    private val repository: GroupRepository,
    private val after: String?
): suspend (GroupFeedQuery.Data) -> PageInfo<FeedItem> {
    override suspend operator fun invoke(t: GroupFeedQuery.Data): PageInfo<FeedItem> {
        // If edges is null the whole chain yields null and falls back to an empty list; mapNotNull
        // drops null edges, null nodes and unmatched types, since each of those ends in the else
        // branch.
        var items = t.activityCombinations.edges?.mapNotNull {
            val activityCombinationFragment = it?.node?.activityCombinationFragment

            // A null fragment gives a null type, which matches no string case and so lands in
            // else.
            when (activityCombinationFragment?.type) {
                "shareGroupUserItem" -> {
                    activityCombinationFragment.toGroupItemFeedItem()
                }
                "shareGroupTextPost" -> {
                    activityCombinationFragment.toGroupTextFeedItem()
                }
                "shareGroupOutfit" -> {
                    val source = activityCombinationFragment.type
                    val feedItem = GroupOutfitFeedItem()
                    // image may be null; every later read goes through ?. so a missing combination
                    // leaves fields unset and counts at 0.
                    val image = activityCombinationFragment.publicCombination?.publicCombinationFragment

                    feedItem.id = activityCombinationFragment.objectId
                    feedItem.text = activityCombinationFragment.objectId
                    feedItem.source = source
                    feedItem.liked2 = source == "shareContestOutfit"
                    if (feedItem.liked2) {
                        feedItem.rating = image?.votes?.toInt() ?: 0
                        feedItem.rank = image?.rank?.toInt() ?: 0
                        feedItem.createdDate = image?.contest?.objectId
                        feedItem.isPublic = image?.isStaffPicked == true
                    }
                    // The rich thumbnail wins over the plain one; if neither exists, name keeps
                    // whatever GroupOutfitFeedItem starts with.
                    if (image?.richImageThumbnail != null) {
                        feedItem.name = image.richImageThumbnail.url
                    } else if (image?.imageThumbnail != null) {
                        feedItem.name = image.imageThumbnail.url
                    }

                    // Same preference order for the full image: richImage first, then image.
                    if (image?.richImage != null) {
                        feedItem.description = image.richImage.url
                    } else if (image?.image != null) {
                        feedItem.description = image.image.url
                    }

                    feedItem.outfitId = image?.objectId
                    feedItem.url = activityCombinationFragment.content
                    feedItem.likeCount = image?.likeCount?.toInt() ?: 0
                    feedItem.commentCount = image?.comments?.toInt() ?: 0

                    // Each of layer1 to layer5 that is present fills one plain field with the
                    // layer's objectId and one QuickAddItemItem slot; onSale is true only when the
                    // shop exists and isTrackable is exactly true.
                    if (image?.layer1 != null) {
                        feedItem.thumbnailUrl = image.layer1.objectId
                        feedItem.topItem = QuickAddItemItem().apply {
                            onSale = image.layer1.shop?.isTrackable == true
                            shopDisplayName = image.layer1.shop?.shopNameKey
                            id = image.layer1.objectId
                        }
                    }

                    if (image?.layer2 != null) {
                        feedItem.imageUrl = image.layer2.objectId
                        feedItem.bottomItem = QuickAddItemItem().apply {
                            onSale = image.layer2.shop?.isTrackable == true
                            shopDisplayName = image.layer2.shop?.shopNameKey
                            id = image.layer2.objectId
                        }
                    }

                    if (image?.layer3 != null) {
                        feedItem.creatorName = image.layer3.objectId
                        feedItem.shoesItem = QuickAddItemItem().apply {
                            onSale = image.layer3.shop?.isTrackable == true
                            shopDisplayName = image.layer3.shop?.shopNameKey
                            id = image.layer3.objectId
                        }
                    }

                    if (image?.layer4 != null) {
                        feedItem.creatorAvatarUrl = image.layer4.objectId
                        feedItem.accessoryItem =
                            QuickAddItemItem().apply {
                                onSale = image.layer4.shop?.isTrackable == true
                                shopDisplayName = image.layer4.shop?.shopNameKey
                                id = image.layer4.objectId
                            }
                    }

                    if (image?.layer5 != null) {
                        feedItem.shareUrl = image.layer5.objectId
                        feedItem.bagItem = QuickAddItemItem().apply {
                            onSale = image.layer5.shop?.isTrackable == true
                            shopDisplayName = image.layer5.shop?.shopNameKey
                            id = image.layer5.objectId
                        }
                    }

                    when {
                        // The wallpaper's thumbnail takes precedence; the custom thumbnail is used
                        // only when the first is absent.
                        image?.wallpaper?.thumbnailImage != null -> {
                            feedItem.hashtags = image.wallpaper.thumbnailImage.url
                        }
                        image?.wallpaperCustomThumbnailImage != null -> {
                            feedItem.hashtags =
                                image.wallpaperCustomThumbnailImage.url
                        }
                    }

                    // Each mention becomes a MentionItem whose userId is the toString of the
                    // element value, so a missing value yields the text "null" rather than being
                    // skipped.
                    activityCombinationFragment.mentions?.map { mention ->
                        mention?.onElement?.value.toString()
                    }?.map {
                        feedItem.addMention(MentionItem().apply {
                            userId = it
                        })
                    }

                    if (source == "shareUserChallengeOutfit") {
                        feedItem.featured = true
                        if (image?.contest != null) {
                            feedItem.category = image.contest.name
                            feedItem.style = image.contest.objectId
                        }
                    }

                    feedItem.user = activityCombinationFragment.fromUser?.userFragment?.toUserItem()
                    if (activityCombinationFragment.group != null) {
                        activityCombinationFragment.group.groupFragment.toGroup()
                    }

                    // A null reshares count is stored as 0.
                    feedItem.viewCount = activityCombinationFragment.reshares?.toInt() ?: 0

                    // Both timestamps take createdAt, so a freshly loaded item has updatedAt equal
                    // to createdAt.
                    feedItem.updatedAt = activityCombinationFragment.createdAt
                    feedItem.createdAt = activityCombinationFragment.createdAt

                    feedItem
                }
                else -> {
                    null
                }
            }
        } ?: emptyList()

        // Items without a user are removed before the repository calls, so those updates and the
        // saves below only see items that carry one.
        items = items.filter { it.user != null }
        items = repository.updateLikeAndShareStatus(items)
        items = repository.updateBoughtId(items)

        // Every item except group text posts is saved as a feed item.
        DbHelper.saveFeedItems(items.filter { it !is GroupTextFeedItem })
        // The user filter is repeated here because the repository calls return new lists, which
        // keeps the !! from failing on a null user.
        DbHelper.saveUsers(items.filter { it.user != null }.map { it.user!! })
        // Only FeedItemItem entries that carry a quickAddItem contribute to this save.
        DbHelper.saveQuickAddItems(items.filterIsInstance<FeedItemItem>().filter { it.quickAddItem != null }
            .map { it.quickAddItem!! }, true, false)

        // The second argument is true whenever this page had at least one edge and the third
        // whenever an after cursor was given. For example, a first page with three edges and after
        // = null gives true, false, then the cursors of edges 0 and 2.
        val pageInfo = PageInfo(items,
            t.activityCombinations.edges?.isNotEmpty() == true,
            after != null,
            t.activityCombinations.edges?.firstOrNull()?.cursor,
            t.activityCombinations.edges?.lastOrNull()?.cursor
        )
        return pageInfo
    }
}
