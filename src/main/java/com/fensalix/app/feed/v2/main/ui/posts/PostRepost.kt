/*
 * Draws a repost as one column: a charm header for the user who reposted, then the reposted
 * content below it. Clicks from the header and from the inner post go through the same
 * performAction, so the caller handles both in one place. The inner body is chosen by the runtime
 * type of the reposted value.
 */
package com.fensalix.app.feed.v2.main.ui.posts

import com.fensalix.app.compose.wrappers.ImmutableList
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
 * collectionItems is taken as a lambda and only forwarded to postItem, so this function never
 * reads the list itself.
 */
@Composable
fun renderRepost(
    value: PostRepost,
    collectionItems: () -> ImmutableList<String>,
    performAction: (PostAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is shown when the reposted post is missing
    val reposted = value.repost ?: return

    Column(modifier = modifier) {
        // Keyed on postedBy, so the charm input is rebuilt only when the reposting user changes
        // and is reused across other recompositions.
        val charmInput = remember(value.postedBy) { CharmInput.ForRepost(value.postedBy) }

        // A tap on the sender opens the sender's profile.
        Charm(
            value = charmInput,
            gotoProfile = { performAction(PostAction.ViewUser(it)) },
            gotoChallenge = { performAction(PostAction.ViewChallenge(it.challenge)) },
            gotoDiscoverers = {},
            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp)
        )


        // Only PostItem and PostChallenge bodies are drawn here; the header above is shown
        // whatever the reposted type is.
        when (reposted) {
            is PostItem -> {
                // The reposted item is drawn as selected, so it shows no charm of its own.
                postItem(
                    item = reposted,
                    isSelected = true,
                    collectionItems = collectionItems,
                    performAction = performAction,
                )
            }
            is PostChallenge -> {
                // Challenge reposts get no collectionItems, since only the item body takes them.
                PostChallenge(
                    value = reposted,
                    performAction = performAction,
                )
            }
        }
    }
}
