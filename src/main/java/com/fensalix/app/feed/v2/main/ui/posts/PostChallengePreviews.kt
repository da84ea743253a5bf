/*
 * Builds one sample challenge post and renders it for Compose previews. A UserItem is filled in
 * and mapped with fromUserItem to become the challenge owner. The challenge data goes into a
 * PostChallenge model whose poster is a mostly empty FeedUser, and that model is passed to the
 * PostChallenge composable with a handler that does nothing. challengeSurfaceLambda draws the same
 * content on a Surface colored from the current theme.
 */
package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fensalix.app.challenges.search.MiscUtils
import com.fensalix.app.compose.wrappers.toImmutableDate
import com.fensalix.app.compose.wrappers.toImmutableList
import com.fensalix.app.feed.v2.main.data.models.FeedUser
import com.fensalix.app.feed.v2.main.data.models.PostChallenge
import com.fensalix.app.feed.v2.main.data.models.PostChallengeData
import com.fensalix.app.feed.v2.main.data.models.fromUserItem
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.pojos.UserItem
import java.util.Date

internal object PostChallengePreviews {

    /**
     * updatedAt uses the deprecated java.util.Date constructor. It adds 1900 to the year and
     * counts months from 0, so Date(1990, 1, 1) is 1 February 3890. remember keeps one action
     * handler across recompositions.
     */
    val challengePreviewLambda: @Composable () -> Unit = {
        val challengeData = PostChallengeData(
            name = "Stranger things",
            description = "OMG so much fun!",
            imageUrl = "hah",
            objectId = "",
            owner = UserItem().apply {
                // Only userId and name are set on the fresh UserItem before fromUserItem maps it,
                // so every other owner field keeps its UserItem default.
                userId = "csc"
                name = "Robin"
            }.fromUserItem()
        )

        val challenge = PostChallenge(
            objectId = "",
            postedBy = FeedUser(
                objectId = "",
                hasUsername = false,
                username = null,
                profilePicture = null,
                displayName = null,
                userRoles = emptyList<String>().toImmutableList(),
                isActiveSubscriber = false
            ),
            postedAt = Date(1990, 1, 1).toImmutableDate(),
            challenge = challengeData
        )

        PostChallenge(
            value = challenge,
            performAction = remember { { _: PostAction -> } }
        )
    }

    val challengeSurfaceLambda = @Composable {
        // currentThemeColor receives the MaterialTheme object itself rather than a color, and its
        // result becomes the Surface background.
        Surface(color = MiscUtils.currentThemeColor(MaterialTheme)) {
            // Called inside the Surface content, so the challenge is drawn over that background
            // and picks up the content color the Surface provides.
            challengePreviewLambda()
        }
    }
}
