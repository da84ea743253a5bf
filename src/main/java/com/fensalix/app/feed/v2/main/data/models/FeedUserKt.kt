package com.fensalix.app.feed.v2.main.data.models

import com.fensalix.app.compose.wrappers.toImmutableList
import com.fensalix.app.fragment.PostUserFragment
import com.fensalix.app.pojos.UserItem

/**
 * From user item extension for getting the feed user model
 */
fun UserItem.fromUserItem(): FeedUser = FeedUser(
    objectId = userId,
    username = username,
    hasUsername = !username.isNullOrEmpty(),
    profilePicture = avatarUrl,
    displayName = name,
    userRoles = roles?.toList().orEmpty().toImmutableList(),
    isActiveSubscriber = subscribed,
)

/**
 * From PostUserFragment extension for getting the feed user model
 */
fun PostUserFragment.fromPostUserFragment(): FeedUser = FeedUser(
    objectId = this.objectId,
    hasUsername = this.hasUsername,
    username = this.username,
    profilePicture = this.profilePicture?.url,
    displayName = this.displayName,
    userRoles = this.userRoles?.map { role ->
        role?.onElement?.value.toString()
    }.orEmpty().toImmutableList(),
    isActiveSubscriber = this.subscriber?.subscriberFragment?.type == "premium",
)
