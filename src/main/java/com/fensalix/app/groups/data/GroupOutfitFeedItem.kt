/*
 * Defines a group-feed subtype of FeedItemOutfit that can be built empty or as a copy of an
 * existing outfit. The copy constructor lets the superclass copy its own fields first, then
 * assigns each outfit property from the source. The copy ends up with the same values as the
 * source in every property listed.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.pojos.FeedItemOutfit

/**
 * As a subclass, an instance works anywhere a FeedItemOutfit is expected, and a type check can
 * still tell it apart from a plain outfit.
 */
class GroupOutfitFeedItem : FeedItemOutfit {

    // Copies every field of the given outfit into this group feed item; super copies the FeedItem
    // fields, user and text included.
    constructor(other: FeedItemOutfit) : super(other) {
        // Each property needs its own line here: one added to FeedItemOutfit but not listed is not
        // copied by this constructor.
        outfitId = other.outfitId
        name = other.name
        description = other.description
        thumbnailUrl = other.thumbnailUrl
        creatorName = other.creatorName
        creatorAvatarUrl = other.creatorAvatarUrl
        shareUrl = other.shareUrl
        topItem = other.topItem
        bottomItem = other.bottomItem
        shoesItem = other.shoesItem
        accessoryItem = other.accessoryItem
        bagItem = other.bagItem
        liked2 = other.liked2
        saved = other.saved
        likeCount2 = other.likeCount2
        commentCount2 = other.commentCount2
        createdDate = other.createdDate
        isPublic = other.isPublic
        hashtags = other.hashtags
        location2 = other.location2
        season = other.season
        sponsored = other.sponsored
        brand = other.brand
        viewCount = other.viewCount
        category = other.category
        style = other.style
        id = other.id
        createdAt = other.createdAt
        imageUrl = other.imageUrl
        liked = other.liked
        likeCount = other.likeCount
        commentCount = other.commentCount
        location = other.location
        rank = other.rank
    }

    /**
     * Leaves every property at the default that FeedItemOutfit's no-argument constructor sets.
     */
    constructor() : super()
}
