/*
 * Holds an object id, username and display name for one mentioned user.
 */
package com.fensalix.app.compose.composable

data class MentionedUser(
    val objectId: String,
    val username: String,
    val displayName: String,
)
