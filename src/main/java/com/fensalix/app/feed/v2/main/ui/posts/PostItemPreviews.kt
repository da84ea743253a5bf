/*
 * Supplies preview content for an item post, plus two image-state placeholders.
 * loadingPlaceholderLambda and errorPlaceholderLambda take a SubcomposeAsyncImageScope receiver
 * and a Coil painter state, which matches the loading and error slots of Coil's
 * SubcomposeAsyncImage. itemPreviewLambda builds a PostItem whose Item is almost all nulls, keeps
 * its favorite interactions in a state holder, and renders it through postItem with empty
 * collection and no-op action lambdas. itemSurfaceLambda draws that preview on the theme-colored
 * Surface.
 */
package com.fensalix.app.feed.v2.main.ui.posts

import com.fensalix.app.feed.v2.main.ui.PostAction
import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.fensalix.app.challenges.search.MiscUtils
import com.fensalix.app.compose.composable.DescriptionMention
import com.fensalix.app.compose.wrappers.toImmutableDate
import com.fensalix.app.compose.wrappers.toImmutableList
import com.fensalix.app.feed.v2.FeedLambda
import com.fensalix.app.feed.v2.main.data.models.FeedUser
import com.fensalix.app.feed.v2.main.data.models.Item
import com.fensalix.app.feed.v2.main.data.models.PostDescription
import com.fensalix.app.feed.v2.main.data.models.PostItem
import com.fensalix.app.feed.v2.main.data.models.PostItemInteractions
import java.util.Date

object PostItemPreviews {

    /**
     * While the image loads, an empty Box fills the slot, so nothing is shown but the slot still
     * takes all the space it is offered.
     */
    val loadingPlaceholderLambda: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit) = {
        Box(Modifier.fillMaxSize())
    }

    /**
     * On error the same full-size Box holds a 70 dp view centered in it, and the painter state
     * argument is not read.
     */
    val errorPlaceholderLambda: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit) = {
        Box(Modifier.fillMaxSize()) {
            // The factory is remembered, so AndroidView gets the same lambda on each
            // recomposition. It builds the view from FeedLambda(19) applied to the context, and
            // the as cast throws ClassCastException if that result is not an ImageView.
            AndroidView(
                factory = remember { { context: Context -> FeedLambda(19)(context) as ImageView } },
                Modifier
                    .size(70.dp)
                    .align(alignment = Alignment.Center)
            )
        }
    }

    /**
     * Both dates use the deprecated Date(year, month, day) form, so Date(1889, 2, 3) means 3 March
     * 3789. Item takes seventeen positional arguments: an empty string, four nulls, the date and
     * eleven nulls, so their meaning follows Item's parameter order. interactions is built with
     * mutableStateOf outside remember, so each recomposition of this lambda replaces the holder
     * with isFavourite true and 233 favorites again. collectionItems is a remembered lambda that
     * returns a new empty list each time it is called.
     */
    val itemPreviewLambda: @Composable () -> Unit = {
        val item = PostItem(
            objectId = "dasd",
            postedBy = FeedUser(
                objectId = "",
                hasUsername = false,
                username = null,
                profilePicture = null,
                displayName = "Sun Tzu",
                userRoles = emptyList<String>().toImmutableList(),
                isActiveSubscriber = false
            ),
            postedAt = Date(1990, 1, 1).toImmutableDate(),
            item = Item(
                "",
                null,
                null,
                null,
                null,
                Date(1889, 2, 3).toImmutableDate(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            ),
            interactions = mutableStateOf(
                PostItemInteractions(
                    isFavourite = true,
                    favoriteCount = 233,
                    isAddedToCollection = false
                )
            ),
            description = PostDescription(
                content = "Hello darkness my old friend",
                mentions = emptyList<DescriptionMention>().toImmutableList()
            )
        )

        postItem(
            item = item,
            isSelected = false,
            collectionItems = remember { { emptyList<String>().toImmutableList() } },
            performAction = remember { { _: PostAction -> } }
        )
    }

    val itemSurfaceLambda = @Composable {
        // The MaterialTheme object goes to currentThemeColor, and the returned color fills the
        // Surface.
        Surface(color = MiscUtils.currentThemeColor(MaterialTheme)) {
            // The item preview runs as the Surface content, so it sits on that background.
            itemPreviewLambda()
        }
    }
}
