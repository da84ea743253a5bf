package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fensalix.app.challenges.search.MiscUtils
import com.fensalix.app.compose.composable.DescriptionMention
import com.fensalix.app.compose.composable.MentionedUser
import com.fensalix.app.compose.wrappers.toImmutableDate
import com.fensalix.app.compose.wrappers.toImmutableList
import com.fensalix.app.feed.v2.FeedLambda
import com.fensalix.app.feed.v2.main.data.models.FensalixSuggestionFlavour
import com.fensalix.app.feed.v2.main.data.models.FeedUser
import com.fensalix.app.feed.v2.main.data.models.ImageFileInfo
import com.fensalix.app.feed.v2.main.data.models.PostDescription
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.feed.v2.main.data.models.PostOutfitInteractions
import java.util.Date

/**
 * Preview data for an outfit post with the FensalixSuggestionFlavour flavour. Its render call takes
 * a third callback, goToFensalixSuggestionPage.
 */
internal object PostOutfitPreviews {

    /**
     * The description and mentions are the same as in the group preview. Each anchorIndexInText is
     * the index of the '@' of its userTag (38, 70, 130), so text and anchors must change together.
     * The two unnamed string arguments after description are matched by position. The interaction
     * counts are held in mutableStateOf, so a like or discovery change recomposes whatever reads
     * them. updatedAt comes from Date() on every composition, because it is not remembered.
     */
    val outfitPreviewLambda: @Composable () -> Unit = {
        val outfitData = ImageFileInfo(
            name = "",
            url = "",
            aspectRatio = 0.0
        )
        val newDate = Date()

        val outfit = PostOutfit(
            objectId = "",
            user = FeedUser(
                objectId = "",
                role = true,
                profileImage = "",
                slug = "",
                name = "Sampleuser",
                categories = listOf("moderator").toImmutableList(),
                hasBeenFollowedByCurrentUser = false
            ),
            updatedAt = newDate.toImmutableDate(),
            data = outfitData,
            interactions = mutableStateOf(
                PostOutfitInteractions(
                    likeCount = 10,
                    discoveryCount = 90,
                    commentCount = 1,
                    superLikeCount = 3,
                    isLiked = false,
                    isDiscovered = true,
                    isSuperLiked = false
                ),
            ),
            description = PostDescription(
                text = "asdasdasdasdasdasd asd asdas das dasd @wellhellothere asdas d #sadasd " +
                        "@dontmindifido 3asfd #asdasd asdasd asfsfafasfsfsfsa 434343 @ohhimark " +
                        "asd #asdsadsa 3rafasf asdasd #fasasdasdas asdasd",
                mentions = listOf(
                    DescriptionMention(
                        user = MentionedUser(
                            userId = "adfad",
                            userTag = "@wellhellothere",
                            name = "Does"
                        ),
                        anchorIndexInText = 38
                    ),
                    DescriptionMention(
                        user = MentionedUser(
                            userId = "fasfas",
                            userTag = "@dontmindifido",
                            name = "this actually work"
                        ),
                        anchorIndexInText = 70
                    ),
                    DescriptionMention(
                        user = MentionedUser(
                            userId = "fasfsaf",
                            userTag = "@ohhimark",
                            name = "???"
                        ),
                        anchorIndexInText = 130
                    )
                ).toImmutableList()
            ),
            "",
            "",
            flavour = FensalixSuggestionFlavour
        )

        renderPostOutfit(
            outfit = outfit,
            goToUser = remember { FeedLambda(21) },
            goToOutfitPage = remember { FeedLambda(22) },
            goToFensalixSuggestionPage = remember { FeedLambda(23) },
        )
    }

    /**
     * Draws the outfit preview on a Surface coloured by MiscUtils.currentThemeColor.
     */
    val outfitSurfaceLambda = @Composable {
        Surface(color = MiscUtils.currentThemeColor(MaterialTheme)) {
            outfitPreviewLambda()
        }
    }
}
