/*
 * Models every user action a feed post can raise as one sealed hierarchy, grouped into post-item,
 * group and outfit actions plus standalone navigation, report and challenge actions. Each action
 * is an immutable data class carrying only the identifiers or models its handler needs. Because
 * the hierarchy is sealed, a `when` over `PostAction` or its nested interfaces can be exhaustive
 * without an else branch.
 */
package com.fensalix.app.feed.v2.main.ui

import com.fensalix.app.compose.composable.MentionedUser
import com.fensalix.app.feed.v2.main.data.models.Discoverer
import com.fensalix.app.feed.v2.main.data.models.PostChallengeData
import com.fensalix.app.feed.v2.main.data.models.PostGroupData
import com.fensalix.app.feed.v2.main.data.models.PostItem
import com.fensalix.app.feed.v2.main.data.usecase.PostReport
import com.fensalix.app.share.ShareBody

sealed interface PostAction {
    sealed interface Item : PostAction {
        data class Favourite(val post: PostItem) : Item
        data class UnFavourite(val post: PostItem) : Item
        data class Bookmark(val post: PostItem) : Item
        data class ViewDetails(val post: PostItem) : Item
        data class Share(val post: PostItem) : Item
    }

    sealed interface Group : PostAction {
        data class JoinGroup(val group: PostGroupData) : Group
    }

    sealed interface Outfit : PostAction {
        data class SuperLikeOutfit(val postId: String) : Outfit
        /**
         * Unlike the separate `Favourite` and `UnFavourite` actions, one type carries the state
         * through `selected`.
         */
        data class LikeOutfit(val selected: Boolean, val postId: String) : Outfit
        /**
         * Both parameters have defaults, so `DiscoverOutfit()` is valid with a null `postId`, and
         * handlers must accept that case.
         */
        data class DiscoverOutfit(val selected: Boolean = false, val postId: String? = null) : Outfit
        data class ViewDiscoverers(
            val activityCombinationId: String,
            val firstDiscoverer: Discoverer
        ) : Outfit

        data class ViewOutfitBreakdown(val publicCombinationId: String) : Outfit
        data class ViewComments(val activityCombinationId: String) : Outfit
        data class ViewSuperLikers(val postId: String) : Outfit
        data class ShareOutfit(val shareBody: ShareBody.Outfit) : Outfit
    }

    data class ViewHashtag(val hashtag: String) : PostAction

    data class ViewUser(val id: String) : PostAction

    data class ViewMentionedUser(val user: MentionedUser) : PostAction

    data class ReportPost(val report: PostReport) : PostAction

    data class ViewChallenge(val challenge: PostChallengeData) : PostAction
}
