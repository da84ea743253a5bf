/*
 * Bundles the user image URL, the user list state and an optional share body.
 */
package com.fensalix.app.share

data class ShareState(
    val userImageUrl: String,
    val usersState: UserItemState,
    val shareBody: ShareBody?
) {
    companion object
}
