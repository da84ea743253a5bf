package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fensalix.app.feed.v2.main.data.models.PostChallenge
import com.fensalix.app.feed.v2.main.data.models.PostItem
import com.fensalix.app.feed.v2.main.data.models.PostRepost
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.feed.v2.main.ui.composables.Charm
import com.fensalix.app.feed.v2.main.ui.composables.CharmInput

/**
 * Shows the sender's charm above the reposted content, which is drawn as a post item or a
 * challenge.
 */
@Composable
fun renderRepost(
    value: PostRepost,
    onClick: () -> Unit,
    performAction: (PostAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is shown when the reposted post is missing
    val reposted = value.repost ?: return

    Column(modifier = modifier) {
        // Keyed on the sender, so the charm input is rebuilt only when the sender changes.
        val charmInput = remember(value.postedBy) { CharmInput.ForRepost(value.postedBy) }

        // A click reports only that the sender was clicked. A long press passes on the argument it
        // receives.
        Charm(
            charmInputValue = charmInput,
            onClick = { performAction(PostAction.Repost.RepostSenderClicked) },
            onLongClick = { performAction(PostAction.Repost.RepostSenderLongPress(it)) },
            null,
            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp)
        )


        when (reposted) {
            is PostItem -> {
                // Only the post item branch gets onClick. A reposted challenge is handled through
                // performAction alone.
                renderPostItem(
                    value = reposted,
                    true,
                    onClick = onClick,
                    onAction = performAction,
                    null
                )
            }
            is PostChallenge -> {
                renderPostChallenge(
                    value = reposted,
                    onAction = performAction,
                    null,
                    null
                )
            }
        }
    }
}
