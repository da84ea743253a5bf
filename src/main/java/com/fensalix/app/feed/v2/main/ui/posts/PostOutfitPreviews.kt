/*
 * Builds a sample outfit post and renders it with renderPostOutfit for Compose previews. The image
 * has an empty name and url and an aspect ratio of 0.0, and the poster carries the "moderator"
 * role. Likes, discoveries, comments and super likes sit in a PostOutfitInteractions state holder.
 * renderPostOutfit gets do-nothing handlers for actions, the context menu and reporting, each kept
 * by remember, and the two `{ _ -> }` handlers take their parameter types from renderPostOutfit's
 * signature. outfitSurfaceLambda wraps the whole preview in a Surface colored from the theme.
 */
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
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.feed.v2.main.data.models.FensalixSuggestionFlavour
import com.fensalix.app.feed.v2.main.data.models.FeedUser
import com.fensalix.app.feed.v2.main.data.models.ImageFileInfo
import com.fensalix.app.feed.v2.main.data.models.PostDescription
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.feed.v2.main.data.models.PostOutfitInteractions
import java.util.Date

/**
 * Preview data for an outfit post with the FensalixSuggestionFlavour flavour.
 */
internal object PostOutfitPreviews {

    /**
     * The description and mentions are the same as in the group preview. Each start is
     * the index of the '@' of its username (38, 70, 130), so text and anchors must change together.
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
            postedBy = FeedUser(
                objectId = "",
                hasUsername = true,
                username = "",
                profilePicture = "",
                displayName = "Sampleuser",
                userRoles = listOf("moderator").toImmutableList(),
                isActiveSubscriber = false
            ),
            postedAt = newDate.toImmutableDate(),
            image = outfitData,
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
                content = "asdasdasdasdasdasd asd asdas das dasd @wellhellothere asdas d #sadasd " +
                        "@dontmindifido 3asfd #asdasd asdasd asfsfafasfsfsfsa 434343 @ohhimark " +
                        "asd #asdsadsa 3rafasf asdasd #fasasdasdas asdasd",
                mentions = listOf(
                    DescriptionMention(
                        user = MentionedUser(
                            objectId = "adfad",
                            username = "@wellhellothere",
                            displayName = "Does"
                        ),
                        start = 38
                    ),
                    DescriptionMention(
                        user = MentionedUser(
                            objectId = "fasfas",
                            username = "@dontmindifido",
                            displayName = "this actually work"
                        ),
                        start = 70
                    ),
                    DescriptionMention(
                        user = MentionedUser(
                            objectId = "fasfsaf",
                            username = "@ohhimark",
                            displayName = "???"
                        ),
                        start = 130
                    )
                ).toImmutableList()
            ),
            "",
            "",
            flavor = FensalixSuggestionFlavour
        )

        renderPostOutfit(
            post = outfit,
            performAction = remember { { _: PostAction -> } },
            contextMenu = remember { { _ -> } },
            reportPost = remember { { _ -> } },
        )
    }

    val outfitSurfaceLambda = @Composable {
        // MiscUtils.currentThemeColor is given the MaterialTheme object, and the color it returns
        // fills the Surface behind the outfit.
        Surface(color = MiscUtils.currentThemeColor(MaterialTheme)) {
            // outfitPreviewLambda runs inside the Surface content, so renderPostOutfit lays the
            // post out over that color.
            outfitPreviewLambda()
        }
    }
}
