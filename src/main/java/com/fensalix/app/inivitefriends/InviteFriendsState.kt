/*
 * Immutable snapshot of the invite screen: just the shareable link.
 */
package com.fensalix.app.inivitefriends

data class InviteFriendsState(
    val shareLink: String
) {
    companion object
}
