/*
 * A closed set of actions: three carry a link string, and Close carries nothing.
 */
package com.fensalix.app.inivitefriends

sealed interface InviteFriendsAction {
    data class Share(val link: String) : InviteFriendsAction
    data class CopyLink(val link: String) : InviteFriendsAction
    data class ShareWhatsApp(val link: String) : InviteFriendsAction
    object Close: InviteFriendsAction
}
