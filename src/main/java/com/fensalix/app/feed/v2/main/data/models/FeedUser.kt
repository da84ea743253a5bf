package com.fensalix.app.feed.v2.main.data.models

import com.fensalix.app.compose.wrappers.ImmutableList

/**
 * FeedUser is a user object model that will be used to show the user information
 *
 * @param objectId [String] Id of that user
 * @param hasUsername [Boolean]? does the user has username
 * @param username [String]? username of the user
 * @param profilePicture [String]? image url of the user avatar
 * @param displayName [String]? display name of the user
 * @param userRoles [ImmutableList<String>] string version of user roles
 * @param isActiveSubscriber [Boolean] if the user is a subscriber
 */
data class FeedUser(
    val objectId: String,
    val hasUsername: Boolean?,
    val username: String?,
    val profilePicture: String?,
    val displayName: String?,
    val userRoles: ImmutableList<String>,
    val isActiveSubscriber: Boolean,
)
