/*
 * Maps fragment objects onto the app's plain models: toGroup builds a Group and reuses toUserItem
 * for the owner and every mention's user, swapping null fragment fields for empty lists, false or
 * zero.
 */
package com.fensalix.app.groups.data

import com.fensalix.app.fragment.GroupFragment
import com.fensalix.app.fragment.UserFragment
import com.fensalix.app.pojos.UserItem

fun GroupFragment.toGroup() : Group {
    // Arguments are positional: null tags become an empty list and unreadable tags are dropped,
    // type and userMemberStatus are always null here, and isPrivate falls back to false.
    return Group(
            this.objectId,
            this.name,
            this.owner?.userFragment?.toUserItem(),
            this.memberCount.toInt(),
            this.tags?.mapNotNull { it?.onElement?.value?.toString() } ?: emptyList(),
            this.image?.url,
            this.shout,
            this.shoutedAt,
            this.createdAt,
            this.description,
            this.mentions?.mapNotNull { dm ->
                dm?.descriptionMentionsFragment?.let {
                    // Mentions whose fragment is null are skipped, but a null mentions list stays
                    // null rather than becoming empty.
                    DescriptionMention(
                        it.objectId,
                        it.content,
                        it.user.userFragment.toUserItem(),
                        it.start,
                        it.end
                    )
                }
            },
            null,
            null,
            this.isPrivate ?: false,
            this.requestCount?.toInt()
    )

}

fun UserFragment.toUserItem() : UserItem {
    val user = UserItem();
    user.userId = objectId;
    user.name = this.displayName;
    user.location = this.about
    user.roles = this.userRoles?.mapNotNull { it?.onElement?.value as? String } ?: emptyList()
    user.avatarUrl = this.profilePicture?.url;
    user.bio = this.banner?.url;
    user.shares = this.commentCount?.toInt() ?: 0
    user.followers = this.totalLikeCount?.toInt() ?: 0;
    user.saves = this.inviteFriendCount?.toInt() ?: 0;
    user.posts = this.followerCount?.toInt() ?: 0;
    user.items = this.followingCount?.toInt() ?: 0;
    user.views = this.reactionCount?.toInt() ?: 0;
    user.following = this.shareToFeedCount?.toInt() ?: 0;
    user.lastName = this.facebookId;
    // The @ prefix is added only when hasUsername is exactly true, so a null or false value leaves
    // username null.
    user.username = if(this.hasUsername == true) "@" + this.username else null
    user.instagramHandle = this.shop?.objectId
    user.youtubeHandle = this.shopName
    user.subscribed = this.subscriber?.subscriberFragment?.type == "premium"
    return user;
}
