/*
 * Maps fetched fragment data into the feed's post models: challenge posts, item posts and post
 * descriptions. toPostItem builds an Item and its Owner from the item fragment, passes the
 * optional description to toPostDescription and wraps interactions in Compose state.
 * toPostDescription is the involved step: it turns each mention fragment into zero or more
 * DescriptionMention entries, either from a stored offset or by searching the text for the handle.
 * toPostChallenge relies on toPostChallengeData for its nested challenge. The functions keep no
 * state and can be called in any order.
 */
package com.fensalix.app.feed.v2.main.data.models

import androidx.compose.runtime.mutableStateOf

import com.fensalix.app.compose.composable.DescriptionMention
import com.fensalix.app.compose.composable.MentionedUser
import com.fensalix.app.compose.wrappers.toImmutableDate
import com.fensalix.app.compose.wrappers.toImmutableList
import com.fensalix.app.fragment.ChallengeFragment
import com.fensalix.app.fragment.PostChallengeFragment
import com.fensalix.app.fragment.PostDescriptionFragment
import com.fensalix.app.fragment.PostItemFragment
import com.fensalix.app.groups.data.toUserItem

import java.util.regex.Pattern

fun PostChallengeFragment.toPostChallenge(): PostChallenge {
    return PostChallenge(
        objectId = objectId,
        postedBy = postedBy.postUserFragment.fromPostUserFragment(),
        postedAt = postedAt.toImmutableDate(),
        challenge = challenge.challengeFragment.toPostChallengeData(),
    )
}

/**
 * The owner is optional: a missing owner or user fragment leaves it null. The fragment's content
 * becomes the description.
 */
internal fun ChallengeFragment.toPostChallengeData(): PostChallengeData {
    return PostChallengeData(
        objectId = objectId,
        owner = owner?.userFragment?.toUserItem()?.fromUserItem(),
        name = name,
        description = content,
        imageUrl = image?.url,
    )
}

fun PostDescriptionFragment.toPostDescription(): PostDescription {
    // Null entries are dropped. Each remaining mention yields a list, and flatMap joins these
    // lists in fragment order, not sorted by start.
    val mentions: List<DescriptionMention>? = mentions?.filterNotNull()?.flatMap { mention ->
        val descriptionMentionsFragment = mention.descriptionMentionsFragment
        // A mention with a positioned fragment wins. The plain user fragment is used only when
        // this one is null.
        if (descriptionMentionsFragment != null) {
            val userFragment = descriptionMentionsFragment.user.userFragment
            // The handle is the username prefixed with @. A null username produces no mention, and
            // a missing display name falls back to a fixed placeholder string.
            return@flatMap userFragment.username
                ?.let { "@$it" }
                ?.let { name ->
                    listOf(
                        DescriptionMention(
                            user = MentionedUser(
                                objectId = userFragment.objectId,
                                username = name,
                                displayName = userFragment.displayName ?: "#combynista",
                            ),
                            start = descriptionMentionsFragment.start.toInt(),
                        )
                    )
                }.orEmpty()
        }
        // Example: content "hi @ann and @ann" with username ann gives two mentions, at starts 3
        // and 12. Pattern.quote makes the handle match literally, so regex characters in a
        // username are not treated as a pattern.
        val userFragment = mention.userFragment
        if (userFragment != null) {
            // Without a stored position, every occurrence of the handle in the text counts as a mention
            return@flatMap userFragment.username
                ?.let { "@$it" }
                ?.let { name ->
                    Pattern.quote(name).toRegex().findAll(content)
                        .map { match ->
                            DescriptionMention(
                                user = MentionedUser(
                                    objectId = userFragment.objectId,
                                    username = name,
                                    displayName = userFragment.displayName ?: "#combynista",
                                ),
                                start = match.range.first,
                            )
                        }.toList()
                }.orEmpty()
        }
        // A mention with neither fragment contributes nothing.
        emptyList<DescriptionMention>()
    }
    // A null mentions list becomes an empty immutable list, so consumers never receive null.
    return PostDescription(
        content = content,
        mentions = emptyList<DescriptionMention>().plus(mentions.orEmpty()).toImmutableList(),
    )
}

fun PostItemFragment.toPostItem(): PostItem {
    // Layer ids, cutout URLs and the owner are optional and stay null when the fragment lacks
    // them.
    val item = item.itemFragment.let {
        Item(
            objectId = it.objectId,
            name = it.name,
            layer = it.layer,
            width = it.width,
            height = it.height,
            createdAt = it.createdAt.toImmutableDate(),
            layer1 = it.layer1?.objectId,
            layer2 = it.layer2?.objectId,
            layer3 = it.layer3?.objectId,
            layer4 = it.layer4?.objectId,
            layer5 = it.layer5?.objectId,
            imgCutL = it.imgCutL?.url,
            imgCutXL = it.imgCutXL?.url,
            imgCutM = it.imgCutM?.url,
            imgCutS = it.imgCutS?.url,
            owner = it.owner?.let {
                Owner(
                    objectId = it.objectId,
                    profilePicture = it.profilePicture?.url,
                    displayName = it.displayName,
                    userRoles = it.userRoles?.mapNotNull { roleName -> roleName?.onElement?.value.toString() }.orEmpty().toImmutableList()
                )
            },
            addCount = it.addCount,
        )
    }
    return PostItem(
        objectId = objectId,
        postedBy = postedBy.postUserFragment.fromPostUserFragment(),
        postedAt = postedAt.toImmutableDate(),
        item = item,
        description = description?.let {
            it.postDescriptionFragment.toPostDescription()
        },
        interactions = interactions.let {
            // Interactions sit in Compose MutableState so favourite changes can reach the UI
            // without rebuilding the PostItem. Collection membership always starts as false here.
            mutableStateOf(
                PostItemInteractions(
                    isFavourite = it.isFavorite,
                    favoriteCount = it.favoriteCount,
                    isAddedToCollection = false
                )
            )
        }
    )
}
