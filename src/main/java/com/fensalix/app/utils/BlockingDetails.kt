/*
 * Holds three lists of user ids and answers membership questions against them. shouldHideListItem
 * consults only hiddenUsers, checking whichever user ids each feed item type carries.
 */
package com.fensalix.app.utils

import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.FeedItemUserChallenge
import com.fensalix.app.pojos.ListItem

data class BlockingDetails(
    val blockedUsers: List<String>,
    val blockedByUsers: List<String>,
    val hiddenUsers: List<String>
) {

    fun isUserBlocked(userId: String?): Boolean {
        // A null userId never matches, because the lists hold only non-null strings.
        return blockedUsers.contains(userId)
    }

    fun isUserBlockedBy(userId: String?): Boolean {
        return blockedByUsers.contains(userId)
    }

    fun isUserHidden(userId: String?): Boolean {
        return hiddenUsers.contains(userId)
    }

    fun shouldHideListItem(it: ListItem): Boolean {
        return when (it) {
            is FeedItemItem -> {
                // The item is hidden if either of its two user fields refers to a hidden user.
                isUserHidden(it.user3?.userId) || isUserHidden(it.user?.userId)
            }
            is FeedItemOutfit -> {
                val isUserVoted: Boolean =
                    if (it.source == "reshareOutfit") isUserHidden(it.season) else false

                (isUserVoted
                        || isUserHidden(it.user?.userId)
                        || isUserHidden(it.userId))
            }
            is FeedItemUserChallenge -> {
                isUserHidden(it.user?.userId) || isUserHidden(it.user4?.userId)
            }
            is GroupTextFeedItem -> {
                isUserHidden(it.user?.userId)
            }
            else -> {
                // Any other item type is always kept.
                false
            }
        }
    }
}
