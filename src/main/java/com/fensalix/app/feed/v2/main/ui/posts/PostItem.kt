/*
 * Renders one feed post as a column: an optional top strip, the poster header, a one-pixel
 * divider, a tappable image, an action bar and an optional description. Every gesture becomes a
 * PostAction passed to performAction, so navigation and network work happen in the caller.
 * Interaction state lives in the post's interactions holder, which both the collection effect and
 * the favourite toggle write.
 */
package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.fensalix.app.compose.composable.renderDescription
import com.fensalix.app.compose.detectTapGestures
import com.fensalix.app.compose.shade21
import com.fensalix.app.compose.wrappers.ImmutableList
import com.fensalix.app.feed.v2.main.data.models.PostItem
import com.fensalix.app.feed.v2.main.data.models.toQuickAddItem
import com.fensalix.app.feed.v2.main.ui.composables.CharmInput
import com.fensalix.app.feed.v2.main.ui.composables.Charm
import com.fensalix.app.feed.v2.main.ui.composables.Header
import com.fensalix.app.feed.v2.main.ui.composables.PostItemActionBar
import com.fensalix.app.feed.v2.main.ui.PostAction

@Composable
fun postItem(
	item: PostItem,
	isSelected: Boolean,
	collectionItems: () -> ImmutableList<String>,
	performAction: (action: PostAction) -> Unit,
	modifier: Modifier = Modifier,
) {
	// region Variables.
	
	val imgUrl = item.item.imgCutXL
	val postedItem = item.item
	
	// Keyed on item, so the interactions holder follows the current post when item changes.
	val postInteractions = remember(item) { item.interactions }
	// Read during composition so it can key the effect below: whenever the returned value is
	// unequal to the previous key, the effect restarts and recomputes the collection flag.
	val collection = collectionItems()
	
	// Keeps the "added to collection" flag in sync with the current collection.
	LaunchedEffect(key1 = collection, key2 = postedItem) {
		// Only the collection flag changes; copy keeps the other interaction values. Matching is
		// by the quick-add id.
		item.interactions.value = item.interactions.value.copy(isAddedToCollection = collectionItems().value.contains(item.item.toQuickAddItem().id))
	}
	
	// endregion
	
	// region Item.
	
	Column(modifier = modifier) {
		// The strip above the header shows only while the post is not selected.
		if (!isSelected) {
			Charm(
				value = CharmInput.ForItem,
				gotoProfile = { performAction(PostAction.ViewUser(it)) },
				gotoChallenge = { performAction(PostAction.ViewChallenge(it.challenge)) },
				gotoDiscoverers = {},
				modifier = Modifier.padding(horizontal = 16.dp).padding(top = 10.dp)
			)
		}
		
		// Meta-module.
		Header(timestamp = item.postedAt.value.time, user = item.postedBy, onMoreClick = {}, onUserClick = { performAction(PostAction.ViewUser(it.objectId)) })
		
		// Item box.
		Box(
			modifier = Modifier.background(shade21, RectangleShape)
				.height(1.dp)
				.fillMaxWidth()
		)
		
		// Taps anywhere in this 400dp box, including the padding around the image, dispatch
		// ViewDetails with the whole post.
		Box(
			modifier = Modifier.fillMaxWidth()
				.height(400.dp)
				.padding(16.dp)
				.detectTapGestures { performAction(PostAction.Item.ViewDetails(item)) }
		) {
			val context = LocalContext.current
			// Remembered on imgUrl, so the request is rebuilt only when the URL changes; the fixed
			// 2048 by 2048 size asks Coil for that target rather than the box's measured size.
			val request = remember(imgUrl) {
				ImageRequest.Builder(context)
					.data(imgUrl)
					.size(2048, 2048)
					.build()
			}
			// With a null contentDescription, accessibility services treat the image as
			// decorative.
			SubcomposeAsyncImage(
				model = request,
				contentDescription = null,
				modifier = Modifier.fillMaxWidth()
					.height(400.dp)
			)
		}
		
		// Item interactions.
		PostItemActionBar(
			postInteractions.value,
			isSelected,
			// As an outfit's like: the holder shows the new favourite state at once, then it is sent.
			{ favourite ->
				postInteractions.value = postInteractions.value.let { it.copy(isFavourite = favourite, favoriteCount = it.favoriteCount + if (favourite) 1 else -1) }
				// Example: with favoriteCount 5, tapping favourite shows 6 at once and dispatches
				// Favourite; tapping again shows 5 and dispatches UnFavourite. Nothing here
				// reverts the count if the action fails.
				performAction(if (favourite) PostAction.Item.Favourite(item) else PostAction.Item.UnFavourite(item))
			},
			{ performAction(PostAction.Item.Bookmark(item)) },
			{ performAction(PostAction.Item.Share(item)) },
			Modifier
		)
		
		// Description
		item.description?.run {
			// Runs only when the description is non-null; hashtag clicks forward only the
			// hashtag's v value.
			renderDescription(
				text = content,
				mentions = mentions,
				onMentionClick = { performAction(PostAction.ViewMentionedUser(it)) },
				onHashtagClick = { performAction(PostAction.ViewHashtag(it.v)) },
				modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp)
			)
		}
	}
	
	// endregion
}
