/*
 * Renders a group teaser: a rounded, shaded card holding a cropped thumbnail that Coil loads
 * asynchronously, and next to it a column with the privacy label, the group name and a
 * member-count row. A join button sits below the card and passes taps straight to onJoinClick. The
 * composable keeps no state of its own; every value comes from its parameters, and membersCount is
 * shown exactly as given, with no number formatting.
 */
package com.fensalix.app.feed.v2.main.ui.composables

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fensalix.app.R
import com.fensalix.app.compose.composable.BaseButton
import com.fensalix.app.compose.shade05
import com.fensalix.app.compose.shade10
import com.fensalix.app.compose.shade11

@Composable
fun GroupTeaser(
    modifier: Modifier = Modifier,
    isPrivate: Boolean = false,
    name: String,
    membersCount: String,
    imageUrl: String,
    onJoinClick: () -> Unit
) {
    // The outer padding covers start, end and bottom only, so any space above the teaser has to
    // come from the caller's layout.
    Column(
        modifier = modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 16.dp
        )
    ) {
        // Modifier order matters here: background comes before padding, so the shaded rounded area
        // takes in the 16dp inner padding, and fillMaxWidth comes before padding, so the card
        // spans the full width left inside the outer column's padding.
        Row(
            modifier = Modifier
                .background(shade05, RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            val context = LocalContext.current
            // The request is keyed on imageUrl, so a new ImageRequest is built only when the URL
            // changes, not on every recomposition; context is not a key.
            val imageRequest = remember(imageUrl) {
                ImageRequest.Builder(context)
                    .data(imageUrl)
                    .build()
            }
            // A null contentDescription marks the thumbnail as decorative for accessibility, and
            // Crop fills the 70dp square by trimming the overflow before the 10dp corner clip.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.size(16.dp))

            Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                // Only the resource id is remembered, keyed on isPrivate: true selects
                // group_private and the default false selects group_public.
                val privacyText = remember(isPrivate) {
                    if (isPrivate) R.string.group_private else R.string.group_public
                }
                Text(
                    text = stringResource(privacyText),
                    color = shade11,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal
                )

                Spacer(modifier = Modifier.size(4.dp))

                // With maxLines 1 and no overflow setting, a long name is cut off at the row edge
                // using the default clip, with no ellipsis.
                Text(
                    text = name,
                    color = shade10,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.size(4.dp))

                Row {
                    // The member icon is a plain ImageView hosted in Compose. The drawable is set
                    // only in factory and there is no update block, so recomposition never changes
                    // it.
                    AndroidView(
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.CenterVertically),
                        factory = { viewContext ->
                            ImageView(viewContext).apply {
                                setImageResource(R.drawable.ic_group_members)
                            }
                        }
                    )
                    Spacer(modifier = Modifier.size(5.dp))
                    Text(
                        text = membersCount,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = shade11,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }

        Spacer(modifier = Modifier.size(8.dp))

        // onJoinClick is passed through unchanged, so debouncing repeated taps is left to
        // BaseButton or the caller.
        BaseButton(
            text = stringResource(R.string.join_group),
            onClick = onJoinClick
        )
    }
}
