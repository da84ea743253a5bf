/*
 * Lays out one outfit post as a column: an optional charm row picked by the post's flavour, a
 * header whose more button opens the context menu, a divider, a square cropped image, an action
 * bar, an optional description and an optional comment link. Every tap is turned into a PostAction
 * and handed to performAction. The only data written here is the post's interactions holder, which
 * a like updates at once. Popups open only through the two PopupHost callbacks, and the context
 * menu is given the report host so it can chain into the report dialog.
 */
@file:JvmName("PostOutfitKt")

package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fensalix.app.R
import com.fensalix.app.compose.composable.DescriptionHashtag
import com.fensalix.app.compose.composable.MentionedUser
import com.fensalix.app.compose.composable.renderDescription
import com.fensalix.app.compose.detectTapGestures
import com.fensalix.app.compose.shade11
import com.fensalix.app.compose.shade21
import com.fensalix.app.feed.v2.main.data.models.ChallengeFlavour
import com.fensalix.app.feed.v2.main.data.models.FensalixSuggestionFlavour
import com.fensalix.app.feed.v2.main.data.models.DiscoveredFlavour
import com.fensalix.app.feed.v2.main.data.models.FeedUser
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.feed.v2.main.ui.composables.CharmInput
import com.fensalix.app.feed.v2.main.ui.composables.Charm
import com.fensalix.app.feed.v2.main.ui.composables.Header
import com.fensalix.app.feed.v2.main.ui.composables.PostOutfitActionBar

/**
 * Renders an outfit post: charm, header, image, action bar, description and comment link.
 */

/**
 * Shows popup content: a bottom sheet or a dialog that closes through the dismiss callback it gets.
 */
typealias PopupHost = (@Composable (dismiss: () -> Unit) -> Unit) -> Unit

@Composable
fun renderPostOutfit(
    post: PostOutfit,
    performAction: (action: PostAction) -> Unit,
    modifier: Modifier = Modifier,
    contextMenu: PopupHost,
    reportPost: PopupHost,
    ) {
    val imageUrl = post.image.url
    val postFlavor = post.flavor
    // Keyed on the post, so the interactions holder is kept across recompositions and taken
    // afresh when a different post is passed in; its current value is read further down.
    val interactions = remember(post) {
        post.interactions
    }
    Column(modifier = modifier) {
        // Remember the charm input so it is only rebuilt when the flavour changes
        val flavourInput = remember(postFlavor) {
            // Each flavour is rebuilt as a new object from its own fields before being wrapped. A
            // null flavour gives null, which hides the whole charm row below.
            when (postFlavor) {
                is DiscoveredFlavour -> CharmInput.ForOutfitFlavor(
                    DiscoveredFlavour(
                        discoverer = postFlavor.discoverer,
                        discoveryCount = postFlavor.discoveryCount
                    )
                )
                is ChallengeFlavour -> CharmInput.ForOutfitFlavor(
                    ChallengeFlavour(
                        postFlavor.challenge
                    )
                )
                is FensalixSuggestionFlavour -> CharmInput.ForOutfitFlavor(FensalixSuggestionFlavour)
                null -> null
            }
        }
        // The charm's click lambdas are only created and remembered while a charm is shown.
        if (flavourInput != null) {
            val onCharmUserClick = remember(performAction) {
                { userId: String -> performAction(PostAction.ViewUser(userId)) }
            }
            val onCharmChallengeClick = remember(performAction) {
                { flavour: ChallengeFlavour -> performAction(PostAction.ViewChallenge(flavour.challenge)) }
            }
            // Built once per post and dispatcher; tapping a discovered charm forwards only its
            // discoverer to the discover action.
            val charmDiscoverLambda = remember(post, performAction) {
                val viewDiscoverers = OutfitDiscoverAction(post, performAction)
                return@remember { flavour: DiscoveredFlavour -> viewDiscoverers(flavour.discoverer) }
            }

            Charm(
                value = flavourInput, gotoProfile = onCharmUserClick,
                gotoChallenge = onCharmChallengeClick, gotoDiscoverers = charmDiscoverLambda,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 10.dp)
            )
        }
        // Only the raw time value of the post date reaches the header.
        val time = post.postedAt.value.time
        val author = post.postedBy
        // Preserve after composition evaluation
        val openContextMenuLambda = remember(reportPost, contextMenu, performAction, post) {
            {
                // The menu content also receives the report host, so choosing report inside the
                // menu can open a second popup after the menu has closed itself.
                contextMenu { dismiss -> ContextMenuContent(performAction, post, reportPost)(dismiss) }
            }
        }
        val onHeaderClick = remember(performAction) {
            { user: FeedUser -> performAction(PostAction.ViewUser(user.objectId)) }
        }
        Header(
            time, author, showMore = true, onMoreClick = openContextMenuLambda,
            onUserClick = onHeaderClick
        )
        // A full-width rule one dp high separates the header from the image.
        Box(
            Modifier
                .background(
                    shade21, RectangleShape
                )
                .height(1.dp)
                .fillMaxWidth()
        )
        val context = LocalContext.current
        // Keyed on the URL alone; the context read above is captured at first composition. The
        // request caps the decode size at 2048 by 2048, and the square aspect ratio with Crop
        // fills the full width.
        val outfitImageData = remember(imageUrl) {
            ImageRequest
                .Builder(context)
                .data(imageUrl)
                .size(2048, 2048)
                .build()
        }
        AsyncImage(
            model = outfitImageData,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .detectTapGestures(
                    onClick = remember(post, performAction) {
                        // Tapping the image runs the same outfit click action as the context
                        // menu's outfit entry, with the same argument 1.
                        OutfitClickAction(performAction, post, 1)
                    }
                ),
            placeholder = painterResource(id = R.drawable.avatar_placeholder),
            error = painterResource(id = R.drawable.avatar_placeholder),
            contentScale = ContentScale.Crop,
            contentDescription = "",
        )
        // The action bar is drawn from the value read here. The like lambda below replaces that
        // value in the same holder.
        val interactionsInstance = interactions.value
        // Preserve the same function instance for action bar
        val actionBarInteractionLambda = remember(post, performAction) {
            // The bar passes the requested new like state; the post's interactions holder shows it
            // at once (the request's success result is not read back).
            { selected: Boolean ->
                interactions.value = interactions.value.let { it.copy(isLiked = selected, likeCount = it.likeCount + if (selected) 1 else -1) }
                // Example: likeCount 5 with selected true becomes 6 with isLiked true, and
                // deselecting then gives 5 again. The count moves by one on each call whatever
                // isLiked was before, and the holder changes before the action is dispatched.
                performAction(PostAction.Outfit.LikeOutfit(selected, post.objectId))
            }
        }
        val discoverItemsLambda = remember(performAction, post) {
            // A second discover action, built from the dispatcher and the post in that order,
            // receives the boolean the bar passes for this slot.
            val openComments = OutfitDiscoverAction(performAction, post)
            return@remember { selected: Boolean -> openComments(selected) }
        }
        // The share, super-like and super-likers slots each get an OutfitClickAction for this
        // post, differing only in the integer argument (2, 0 and 3). Each is remembered, so the
        // bar keeps the same instance while the post and dispatcher stay the same.
        val openSharePopups = remember(performAction, post) {
            OutfitClickAction(
                performAction, post, 2
            )
        }
        val superLikeOutfit = remember(performAction, post) {
            OutfitClickAction(
                performAction, post, 0
            )
        }
        val openSuperLikers = remember(performAction, post) {
            OutfitClickAction(
                performAction, post, 3
            )
        }

        // The arguments are positional, so the order of the five callbacks must match the bar's
        // parameter order.
        PostOutfitActionBar(
            interactionsInstance,
            actionBarInteractionLambda,
            discoverItemsLambda,
            openSharePopups,
            superLikeOutfit,
            openSuperLikers,
            Modifier
        )
        // Render description
        post.description?.let {
            // A description with null content renders nothing, even if it has mentions.
            if (it.content != null) {
                // A mention tap passes the whole mentioned user, while a hashtag tap passes only
                // the tag's v field.
                val renderMentionClick = remember(performAction) {
                    { user: MentionedUser -> performAction(PostAction.ViewMentionedUser(user)) }
                }
                val onHashTagClick = remember(performAction) {
                    { hashtag: DescriptionHashtag -> performAction(PostAction.ViewHashtag(hashtag.v)) }
                }
                renderDescription(
                    text = it.content, mentions = it.mentions,
                    onMentionClick = renderMentionClick, onHashtagClick = onHashTagClick,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )
            }
        }



        // In inspection mode a fixed label is used instead of the plural resource.
        val inPreview = LocalInspectionMode.current
        val commentTextBuilder =
            remember(interactions.value.commentCount) {
                // The label is remembered by comment count alone, so it is reformatted only when
                // the count changes; the captured inPreview and context are not keys.
                if (inPreview) {
                    "View 1 Comment"
                } else {
                    val commentCount = interactions.value.commentCount
                    // The count both picks the plural form and fills the format argument; for 3
                    // comments the chosen form is formatted with 3.
                    context.resources.getQuantityString(
                        R.plurals.view_comment_count, commentCount, commentCount
                    )
                }
            }
        // Do not bother showing this when there are no comments on this item
        if (interactions.value.commentCount != 0) {
            // Tapping the comment link runs the outfit click action with argument 4 for this post.
            val openCommentSection = remember(post, performAction) {
                OutfitClickAction(
                    performAction, post, 4
                )
            }
            // The label is computed above even when the count is zero, but this text is laid out
            // only for a non-zero count.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .detectTapGestures(
                        onClick = openCommentSection
                    ),
                text = commentTextBuilder,
                color = shade11,
                fontSize = 12.sp
            )
        }
    }
}
