/*
 * Composables for the feed's states without posts: an empty message with an illustration, a
 * loading list of skeleton cards, and an error state that lays a retry snack bar over a skeleton
 * card. ShimmerPlaceholder builds one skeleton card from Shimmer blocks shaped like a post's
 * header, media, action row and caption lines. ShimmerPlaceholderFill stretches that card to full
 * width for LoadingFeed and FeedError. FeedError and RetrySnackBar show the same message and
 * action label and hand onRetry to the bar's action. RetrySnackBar leaves out the skeleton, so it
 * adds only the bar to whatever Box content the caller already shows.
 */
package com.fensalix.app.feed.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fensalix.app.R
import com.fensalix.app.compose.composable.Shimmer
import com.fensalix.app.compose.composable.StickySnackBar
import com.fensalix.app.compose.composable.SnackBarAction
import com.fensalix.app.compose.shade10
import com.fensalix.app.compose.shade11
import com.fensalix.app.compose.shade17

@Composable
fun EmptyFeed(modifier: Modifier) {
    // verticalScroll lets the text and image scroll when the caller gives less height than they
    // need. The background comes before the padding, so shade17 also fills the 24dp bands above
    // and below.
    Column(
        modifier
            .verticalScroll(rememberScrollState())
            .background(shade17)
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both lines are cut to one line with an ellipsis, so a long translation is shortened
        // instead of making the column taller. The first is bold shade10 and the second is
        // normal-weight shade11.
        Text(
            stringResource(R.string.ActivityEmpty1),
            color = shade10,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Text(
            stringResource(R.string.ActivityEmpty2),
            color = shade11,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Spacer(Modifier.height(8.dp))

        // The content description is null, so accessibility services treat the 32dp image as
        // decorative.
        Image(
            painter = painterResource(R.drawable.ic_empty_cat),
            null,
            Modifier.size(32.dp),
        )
    }
}

@Composable
fun FeedError(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // Box stacks its children, so the snack bar, declared after the list, is drawn on top of the
    // single skeleton card.
    Box(modifier) {
        LazyColumn(
            Modifier.fillMaxSize().background(shade17),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(1) { ShimmerPlaceholderFill() }
        }

        StickySnackBar(
            stringResource(R.string.PostLoadError),
            action = SnackBarAction(stringResource(R.string.LoginSessionErrorAction), onRetry),
        )
    }
}

@Composable
fun LoadingFeed(modifier: Modifier = Modifier) {
    // The caller's modifier comes first so the caller controls size and placement; shade17 then
    // fills behind three skeleton cards spaced 8dp apart.
    LazyColumn(
        modifier.background(shade17),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(3) {
            ShimmerPlaceholderFill()
        }
    }
}

@Composable
fun BoxScope.RetrySnackBar(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    StickySnackBar(
        stringResource(R.string.PostLoadError),
        modifier,
        action = SnackBarAction(stringResource(R.string.LoginSessionErrorAction), onRetry),
    )
}


@Composable
fun ShimmerPlaceholderFill(modifier: Modifier = Modifier) {
    // fillMaxWidth is added after the caller's modifier, so the card stretches to the available
    // width even when the caller sets no width.
    ShimmerPlaceholder(modifier.fillMaxWidth())
}

@Composable
fun ShimmerPlaceholder(modifier: Modifier = Modifier) {
    // The white background is set before the bottom padding, so the 16dp gap under the last
    // caption line stays white.
    Column(
        modifier
            .background(Color.White)
            .padding(bottom = 16.dp)
    ) {
        // Header row: a 36dp circle, two stacked 12dp bars of 128dp and 58dp, and a 20dp circle
        // that the weighted spacer pushes to the far end.
        Row(
            Modifier.padding(start = 16.dp, end = 24.dp).padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Shimmer(Modifier.size(36.dp).clip(CircleShape))

            Spacer(Modifier.width(8.dp))

            Column {
                Shimmer(Modifier.width(128.dp).height(12.dp).clip(CircleShape))

                Spacer(Modifier.height(4.dp))

                Shimmer(Modifier.width(58.dp).height(12.dp).clip(CircleShape))
            }

            Spacer(Modifier.weight(1f))

            Shimmer(Modifier.size(20.dp).clip(CircleShape))

        }

        // Media block, 316dp tall across the full width, with 12dp rounded corners.
        Shimmer(
            Modifier
                .fillMaxWidth()
                .height(316.dp)
                .clip(RoundedCornerShape(12.dp))
        )

        // Action row: three groups, each a 20dp circle, a 2dp gap and a 24dp bar, with 16dp
        // between groups, then a weighted spacer that pushes a lone 20dp circle to the end.
        Row(
            Modifier.padding(start = 16.dp, end = 20.dp).padding(vertical = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Shimmer(Modifier.size(20.dp).clip(CircleShape))

            Spacer(Modifier.width(2.dp))

            Shimmer(Modifier.width(24.dp).height(12.dp).clip(CircleShape))

            Spacer(Modifier.width(16.dp))

            Shimmer(Modifier.size(20.dp).clip(CircleShape))

            Spacer(Modifier.width(2.dp))

            Shimmer(Modifier.width(24.dp).height(12.dp).clip(CircleShape))

            Spacer(Modifier.width(16.dp))

            Shimmer(Modifier.size(20.dp).clip(CircleShape))

            Spacer(Modifier.width(2.dp))

            Shimmer(Modifier.width(24.dp).height(12.dp).clip(CircleShape))

            Spacer(Modifier.weight(1f))

            Shimmer(Modifier.size(20.dp).clip(CircleShape))
        }

        // Padding comes before fillMaxWidth, so each bar is the card width minus both paddings. On
        // a 360dp card the three bars are 304dp, 294dp and 304dp wide, and the last line is fixed
        // at 102dp.
        Shimmer(
            Modifier
                .padding(start = 16.dp, end = 40.dp)
                .fillMaxWidth()
                .height(12.dp)
                .clip(CircleShape)
        )

        Spacer(Modifier.height(8.dp))

        Shimmer(
            Modifier
                .padding(start = 16.dp, end = 50.dp)
                .fillMaxWidth()
                .height(12.dp)
                .clip(CircleShape)
        )

        Spacer(Modifier.height(8.dp))

        Shimmer(
            Modifier
                .padding(start = 16.dp, end = 40.dp)
                .fillMaxWidth()
                .height(12.dp)
                .clip(CircleShape)
        )

        Spacer(Modifier.height(8.dp))

        Shimmer(Modifier.padding(start = 16.dp).width(102.dp).height(12.dp).clip(CircleShape))
    }
}
