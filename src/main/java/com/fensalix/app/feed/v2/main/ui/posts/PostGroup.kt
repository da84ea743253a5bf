/*
 * Shows a group post on a Surface in the theme's surface colour. It stacks a header with time and
 * poster, an optional description with tappable mentions and hashtags, and a GroupTeaser for the
 * group. Every tap becomes a PostAction passed to performAction: a user profile, a mentioned user,
 * a hashtag, or joining the group.
 */
package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fensalix.app.compose.composable.DescriptionHashtag
import com.fensalix.app.compose.composable.MentionedUser
import com.fensalix.app.compose.composable.renderDescription
import com.fensalix.app.feed.v2.main.data.models.FeedUser
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.feed.v2.main.data.models.PostGroup
import com.fensalix.app.feed.v2.main.ui.composables.GroupTeaser
import com.fensalix.app.feed.v2.main.ui.composables.Header

@Composable
fun PostGroup(post: PostGroup, performAction: (PostAction) -> Unit, modifier: Modifier = Modifier) {

    Surface(modifier = modifier, color = MaterialTheme.colors.surface) {

        Column {

            // A null description makes both text and mentions null; the description block below is
            // skipped only when text is null.
            val text = post.description?.content;
            val mentions = post.description?.mentions
            val group = post.group

            // Tapping the poster opens their profile by objectId, and the more button is a
            // remembered no-op.
            Header(
                post.postedAt.value.time, post.postedBy,
                onMoreClick = remember { {} },
                onUserClick = remember(performAction) { return@remember { user: FeedUser -> performAction(PostAction.ViewUser(user.objectId)) } })

            // Mentions and hashtags tapped inside the description open the user or the hashtag.
            if(null != text) {

                // Each click lambda is keyed on performAction so it is rebuilt only when that
                // callback changes; the hashtag's v value is what ViewHashtag receives.
                renderDescription(text,
                    mentions,
                    onMentionClick = remember(performAction) { return@remember { user: MentionedUser -> performAction(PostAction.ViewMentionedUser(user)) } },
                    onHashtagClick = remember(performAction) { return@remember { hashtag: DescriptionHashtag -> performAction(PostAction.ViewHashtag(hashtag.v)) } },
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
                )
            }

            val groupName = group.name
            // The member count is turned into a string because GroupTeaser takes membersCount as
            // text.
            val totalMembers = group.memberCount.toString()
            val isPrivate = group.isPrivate
            val groupAvatar = group.image

            // Tapping the teaser joins the group.
            GroupTeaser(name = groupName ?: "", membersCount = totalMembers,
                imageUrl = groupAvatar ?: "", onJoinClick = remember(post, performAction) { return@remember { performAction(PostAction.Group.JoinGroup(group)) } }, isPrivate = isPrivate)
        }
    }
}
