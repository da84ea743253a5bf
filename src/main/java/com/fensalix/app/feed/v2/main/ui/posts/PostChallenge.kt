/*
 * Lays out a challenge post by stacking a ChallengeTeaser and a Header in one padded Box. The
 * teaser gets the challenge's name, description, image and owner. The Header shows the post time
 * and the poster. Both kinds of tap are turned into PostAction values and handed to performAction.
 * When the challenge has no owner, nothing is drawn inside the Box.
 */
package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

import com.fensalix.app.compose.shade04
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.feed.v2.main.data.models.FeedUser
import com.fensalix.app.feed.v2.main.data.models.PostChallenge
import com.fensalix.app.feed.v2.main.ui.composables.ChallengeTeaser
import com.fensalix.app.feed.v2.main.ui.composables.Header

@Composable
fun PostChallenge(value: PostChallenge,
                  performAction: (PostAction) -> Unit,
                  modifier: Modifier = Modifier,
                  contentPadding: PaddingValues = PaddingValues(all = 16.dp)) {
    // Box stacks its children, so the Header is drawn over the top area of the teaser, which is
    // emitted first.
    Box(modifier = modifier.padding(contentPadding)) {

        val challenge = value.challenge
        // Box is inline, so this return exits PostChallenge itself, leaving the padded Box with no
        // children.
        val owner = challenge.owner ?: return
        // Missing name, description or image URL become empty strings, so the teaser always
        // receives non-null text.
        val name = challenge.name ?: ""
        val description = challenge.description ?: ""
        val imageUrl = challenge.imageUrl ?: ""

        // Tapping the teaser opens the challenge. Keying on value keeps the handler tied to the
        // current post.
        val onDetailsClick = remember(value, performAction) {
            return@remember { performAction(PostAction.ViewChallenge(challenge)) }
        }
        // Keyed only on performAction, because the tapped user arrives as the lambda's argument
        // rather than being captured.
        val onUserClick = remember(performAction) {
            // Tapping a user opens that user's profile.
            return@remember { user: FeedUser -> performAction(PostAction.ViewUser(user.objectId)) }
        }

        ChallengeTeaser(
            title = name, description = description, imageUrl = imageUrl, feedUser = owner,
            onParticipateClick = onDetailsClick, onUserClick = onUserClick
        )

        // The post time is passed as epoch milliseconds from postedAt.value.time. Three corners
        // are clipped to 12dp while the bottom end stays square. The remembered drawWithContent
        // lambda only draws the content. The 42dp end padding leaves more room on the right than
        // the 12dp used elsewhere.
        Header(
            value.postedAt.value.time, value.postedBy,
            modifier = Modifier
                .clip(RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomStart = 12.dp,
                    bottomEnd = 0.dp))
                .drawWithContent(onDraw = remember<ContentDrawScope.() -> Unit> { { drawContent() } }),
            usernameColor = shade04,
            timeColor = shade04,
            iconColor = shade04,
            padding = PaddingValues(start = 12.dp, top = 12.dp, end = 42.dp, bottom = 12.dp),
            onMoreClick = remember { {} },
            onUserClick = onUserClick)
    }
}
