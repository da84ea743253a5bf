/*
 * Draws the action bars under feed posts: one for post items (favorite, bookmark, optional share)
 * and one for outfits (like, comment, super like, share). Both bars are rows built from two shared
 * buttons. ToggleIconButton shows only an icon, and CountedIconButton shows an icon plus a
 * formatted count. Each icon is an AppCompatImageView inside an AndroidView, whose update block
 * sets the drawable and a color filter on every recomposition. The buttons keep no toggle state of
 * their own: the selected flag and counts come in through the interactions models, and taps are
 * reported back through the callbacks, so the parent must supply new interactions to change what
 * is shown.
 */
@file:JvmName("ActionBarKt")

package com.fensalix.app.feed.v2.main.ui.composables

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.fensalix.app.R
import com.fensalix.app.compose.detectTapGestures
import com.fensalix.app.compose.detectTapGesturesWithSecondary
import com.fensalix.app.compose.shade10
import com.fensalix.app.compose.shade11
import com.fensalix.app.compose.shade12
import com.fensalix.app.feed.v2.main.data.models.PostItemInteractions
import com.fensalix.app.feed.v2.main.data.models.PostOutfitInteractions
import com.fensalix.app.utils.Utils

/**
 * Post item action bar
 */
@Composable
fun PostItemActionBar(
    interactions: PostItemInteractions,
    hideShare: Boolean,
    onFavoriteClick: (Boolean) -> Unit,
    onBookmarkClick: () -> Unit,
    onShareClick: () -> Unit,
    modifier: Modifier
) = Row(
    modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp)
) {
    // The remembered state always holds the latest interactions, and every button below reads it
    // through .value, so a recomposition with a new model updates the icons and counts.
    val interactionsState = rememberUpdatedState(interactions)

    // Favorite
    Spacer(modifier = Modifier.size(8.dp))
    // Tapping calls onFavoriteClick with the negation of the current isFavourite. For example,
    // when it is false the callback receives true. This is the only button here given a
    // vertical-center alignment.
    CountedIconButton(
        unselectedIconRes = R.drawable.ic_favorite,
        selected = interactionsState.value.isFavourite,
        tint = shade10,
        count = interactionsState.value.favoriteCount,
        onClick = onFavoriteClick,
        selectedIconRes = R.drawable.ic_favorite_filled,
        modifier = Modifier.align(Alignment.CenterVertically)
    )

    // Bookmark
    Spacer(modifier = Modifier.weight(1f))
    // The weight(1f) spacer pushes the bookmark to the far side of the row. ToggleIconButton's
    // onClick passes no value, so the caller must work out the new isAddedToCollection itself.
    ToggleIconButton(
        unselectedIconRes = R.drawable.ic_bookmark,
        selected = interactionsState.value.isAddedToCollection,
        onClick = onBookmarkClick,
        selectedIconRes = R.drawable.ic_bookmark_filled
    )

    // Share
    if (!hideShare) {
        Spacer(modifier = Modifier.size(4.dp))
        // Share is always unselected, so it is drawn in shade11 with the outline icon, and the -1
        // default for selectedIconRes is never read.
        ToggleIconButton(
            unselectedIconRes = R.drawable.ic_share_outline,
            selected = false,
            onClick = onShareClick
        )
    }
}

/**
 * Post outfit action bar
 */
@Composable
fun PostOutfitActionBar(
    interactions: PostOutfitInteractions,
    onLikeClick: (Boolean) -> Unit,
    onCommentClick: (Boolean) -> Unit,
    onShareClick: () -> Unit,
    onSuperLikeClick: () -> Unit,
    onSuperLikersClick: () -> Unit,
    modifier: Modifier
) = Row(
    modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp)
) {
    // Holds the latest outfit interactions, as in PostItemActionBar, so every button reads current
    // counts and flags.
    val interactionsState = rememberUpdatedState(interactions)

    // Like
    Spacer(modifier = Modifier.size(8.dp))
    CountedIconButton(
        unselectedIconRes = R.drawable.ic_like,
        selected = interactionsState.value.isLiked,
        tint = shade12,
        count = interactionsState.value.likeCount,
        onClick = onLikeClick,
        selectedIconRes = R.drawable.ic_like_filled
    )

    // Comment
    Spacer(modifier = Modifier.size(18.5.dp))
    // Comment is never selected, so it always uses shade11, and its callback always receives true,
    // the negation of false.
    CountedIconButton(
        unselectedIconRes = R.drawable.ic_comment,
        selected = false,
        tint = shade11,
        count = interactionsState.value.commentCount,
        onClick = onCommentClick,
        selectedIconRes = R.drawable.ic_comment
    )

    // Super like
    Spacer(modifier = Modifier.size(18.5.dp))
    // The lambda drops the Boolean that CountedIconButton passes, since onSuperLikeClick takes
    // none. A long press calls onSuperLikersClick instead.
    CountedIconButton(
        unselectedIconRes = R.drawable.ic_super_like,
        selected = interactionsState.value.isSuperLiked,
        tint = shade12,
        count = interactionsState.value.superLikeCount,
        onClick = { onSuperLikeClick() },
        onLongClick = onSuperLikersClick,
        selectedIconRes = R.drawable.ic_super_liked
    )

    // Share
    Spacer(modifier = Modifier.weight(1f))
    // The weight(1f) spacer before this places share at the end of the row, after the counted
    // buttons.
    ToggleIconButton(
        unselectedIconRes = R.drawable.ic_share_outline,
        selected = false,
        onClick = onShareClick
    )
}

/**
 * Create a toggle icon button
 */
@Composable
fun ToggleIconButton(
    unselectedIconRes: Int,
    selected: Boolean,
    modifier: Modifier = Modifier,
    selectedIconRes: Int = -1,
    onClick: () -> Unit
) {
    // The selected tint is the ambient content color with the ambient content alpha applied. The
    // unselected state ignores it and uses shade11.
    val tint = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
    // Taps are detected on the 36dp box rather than on the 20dp icon, so the touch area is larger
    // than the drawing.
    Box(
        modifier = Modifier
            .detectTapGestures { onClick.invoke() }
            .size(36.dp)
        ) {
        // Get icon id
        val (newTint, iconResId) = if (selected) tint to selectedIconRes else shade11 to unselectedIconRes

        // Display icon
        AndroidView(
            factory = { iconContext ->
                AppCompatImageView(iconContext)
            },
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.Center),
            update = { imageView ->
                imageView.setImageResource(iconResId)
                imageView.setColorFilter(newTint.toArgb())
            }
        )
    }
}

/**
 * Counted icon button.
 */
@Composable
fun CountedIconButton(
    unselectedIconRes: Int,
    selected: Boolean,
    tint: Color,
    count: Int,
    modifier: Modifier = Modifier,
    selectedIconRes: Int,
    onClick: (Boolean) -> Unit,
    onLongClick: (() -> Unit)? = null
) {
    // Latest selection state
    val selectedValue = rememberUpdatedState(selected)

    // Display the row
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 38.dp)
            .detectTapGesturesWithSecondary(
                onClick = { onClick(!selectedValue.value) },
                onLongPress = onLongClick
            )
    ) {
        // Get icon id
        val (newTint, iconResId) = if (selectedValue.value) {
            // When selected, both the icon filter and the count text use the caller's tint.
            tint to selectedIconRes
        } else {
            // When unselected, the icon and text both fall back to shade11, whatever tint was
            // passed.
            shade11 to unselectedIconRes
        }

        // Display icon
        AndroidView(
            factory = { iconContext ->
                AppCompatImageView(iconContext)
            },
            modifier = Modifier
                .size(20.dp)
                .alignByBaseline(),
            update = { imageView ->
                imageView.setImageResource(iconResId)
                imageView.setColorFilter(newTint.toArgb())
            }
        )

        // Text
        Spacer(modifier = Modifier.size(4.19.dp))
        // The formatted string is cached under count as a key, so it is only recomputed when the
        // count changes, not on every selection toggle.
        val textStr = remember(count) {
            Utils.formatIntToKString(count.toLong())
        }
        // The text color follows the same selection rule as the icon, so the number and icon
        // always match.
        Text(
            text = textStr,
            fontSize = 12.sp,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = if (selectedValue.value) tint else shade11
        )
    }
}
