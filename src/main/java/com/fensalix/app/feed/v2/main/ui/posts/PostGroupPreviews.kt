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
import com.fensalix.app.feed.v2.FeedLambda
import com.fensalix.app.feed.v2.main.data.models.FeedUser
import com.fensalix.app.feed.v2.main.data.models.PostDescription
import com.fensalix.app.feed.v2.main.data.models.PostGroup
import com.fensalix.app.feed.v2.main.data.models.PostGroupData
import java.util.Date

/**
 * Preview data for a private group post with 10101 members and three mentions in its description.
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

        val newDate = Date()

        val group = PostGroup(
            objectId = "",
            data = groupData,
            createdAt = newDate.toImmutableDate(),
            description = PostDescription(
                text = "asdasdasdasdasdasd asd asdas das dasd @wellhellothere asdas d #sadasd " +
                        "@dontmindifido 3asfd #asdasd asdasd asfsfafasfsfsfsa 434343 @ohhimark " +
                        "asd #asdsadsa 3rafasf asdasd #fasasdasdas asdasd",
                mentions = mentions
            ),
            user = FeedUser(
                objectId = "",
                role = true,
                profileImage = "",
                slug = "",
                name = "Sampleuser",
                categories = listOf("teammember").toImmutableList(),
                hasBeenFollowedByCurrentUser = false
            )
        )

        PostGroup(
            post = group,
            goToGroup = remember { FeedLambda(18) }
        )
    }

    /**
     * Draws the group preview on a Surface coloured by MiscUtils.currentThemeColor.
     */
    val groupSurfaceLambda = @Composable {
        Surface(color = MiscUtils.currentThemeColor(MaterialTheme)) {
            groupPreviewLambda()
        }
    }
}
