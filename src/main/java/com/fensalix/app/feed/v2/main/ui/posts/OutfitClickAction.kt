/*
 * Turns a tap on an outfit post into at most one PostAction.Outfit and hands it to the callback,
 * so the class can be passed wherever a no-argument lambda is expected. The constructor fixes the
 * callback, the post and the kind, and each invoke reads the outfit's fields at that moment. The
 * breakdown and comments kinds send nothing when the id they need is null.
 */
package com.fensalix.app.feed.v2.main.ui.posts

import com.fensalix.app.feed.v2.main.data.models.ChallengeFlavour
import com.fensalix.app.feed.v2.main.data.models.FensalixSuggestionFlavour
import com.fensalix.app.feed.v2.main.data.models.DiscoveredFlavour
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.share.ShareBody

/**
 * Outfit click handler; [kind] selects which action is sent:
 * 0 super like, 1 breakdown, 2 share, 3 super likers, otherwise comments.
 */
class OutfitClickAction(
    private val onAction: (PostAction.Outfit) -> Unit,
    private val outfit: PostOutfit,
    private val kind: Int
) : () -> Unit  {

    override fun invoke() {
        when (kind) {
            0 -> {
                onAction(PostAction.Outfit.SuperLikeOutfit(outfit.objectId))
            }
            1 -> {
                // Without a public combination id there is nothing to open, so the tap is dropped
                // with no action.
                val breakdownId = outfit.publicCombinationId
                if (breakdownId != null) {
                    onAction(PostAction.Outfit.ViewOutfitBreakdown(breakdownId))
                }
            }
            2 -> {
                // This when has no else, so it must cover every flavour type plus null, and a new
                // flavour subtype needs a branch here; only challenge outfits get the challenge
                // share type.
                val type = when (outfit.flavor) {
                    is ChallengeFlavour -> "shareUserChallengeOutfit"
                    FensalixSuggestionFlavour, is DiscoveredFlavour, null -> "shareOutfit"
                }
                val postedBy = outfit.postedBy
                // A missing activity combination id is sent as an empty string rather than
                // skipping the share, unlike the breakdown and comments kinds.
                val shareBody = ShareBody.Outfit(
                    type,
                    outfit.activityCombinationId ?: "",
                    outfit.image.url,
                    postedBy.objectId,
                    postedBy.username,
                    postedBy.profilePicture
                )
                onAction(PostAction.Outfit.ShareOutfit(shareBody))
            }
            3 -> {
                onAction(PostAction.Outfit.ViewSuperLikers(outfit.objectId))
            }
            else -> {
                // Every kind other than 0 to 3, negatives included, ends here; for example kind 7
                // with a null activity combination id sends nothing.
                val showComments = outfit.activityCombinationId?.let {
                    PostAction.Outfit.ViewComments(activityCombinationId = it)
                }

                if (showComments != null) {
                    onAction(showComments)
                }
            }
        }
    }

}
