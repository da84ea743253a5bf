/*
 * Builds a sample group post and renders it for Compose previews. A private PostGroupData, a
 * description with three user mentions, a poster with the "teammember" role and the current time
 * are combined into a PostGroup model. That model is passed to the PostGroup composable with a
 * handler that ignores every PostAction. groupSurfaceLambda places the same content on a Surface
 * colored from the current theme.
 */
package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fensalix.app.challenges.search.MiscUtils
import com.fensalix.app.compose.composable.DescriptionMention
import com.fensalix.app.compose.composable.MentionedUser
import com.fensalix.app.compose.wrappers.toImmutableDate
import com.fensalix.app.compose.wrappers.toImmutableList
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.feed.v2.main.data.models.FeedUser
import com.fensalix.app.feed.v2.main.data.models.PostDescription
import com.fensalix.app.feed.v2.main.data.models.PostGroup
import com.fensalix.app.feed.v2.main.data.models.PostGroupData
import java.util.Date

/**
 * The lambdas are properties of an object, so each exists once, and groupSurfaceLambda reaches
 * groupPreviewLambda through the object when it is called.
 */
internal object PostGroupPreviews {

    val groupPreviewLambda: @Composable () -> Unit = {
        val groupData = PostGroupData(
            objectId = "",
            memberCount = 10101,
            name = "Stranger things group",
            isPrivate = true,
            image = "hah"
        )

        val mentions = listOf(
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

        val newDate = Date()

        val group = PostGroup(
            objectId = "",
            group = groupData,
            postedAt = newDate.toImmutableDate(),
            description = PostDescription(
                content = "asdasdasdasdasdasd asd asdas das dasd @wellhellothere asdas d #sadasd " +
                        "@dontmindifido 3asfd #asdasd asdasd asfsfafasfsfsfsa 434343 @ohhimark " +
                        "asd #asdsadsa 3rafasf asdasd #fasasdasdas asdasd",
                mentions = mentions
            ),
            postedBy = FeedUser(
                objectId = "",
                hasUsername = true,
                username = "",
                profilePicture = "",
                displayName = "Sampleuser",
                userRoles = listOf("teammember").toImmutableList(),
                isActiveSubscriber = false
            )
        )

        PostGroup(
            post = group,
            performAction = remember { { _: PostAction -> } }
        )
    }

    val groupSurfaceLambda = @Composable {
        Surface(color = MiscUtils.currentThemeColor(MaterialTheme)) {
            // The group post is the Surface content, so it is laid out over the theme color
            // instead of beside it.
            groupPreviewLambda()
        }
    }
}
