/*
 * Draws a circular profile picture that Coil loads asynchronously from imageUrl. When enabled is
 * true it adds a ring border, insets the image, and overlays a small icon in the bottom-end
 * corner. A tap calls onClick whether or not the picture is enabled.
 */
@file:JvmName("UserProfilePictureKt")

package com.fensalix.app.feed.v2.main.ui.composables

import android.view.View
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fensalix.app.compose.detectTapGestures
import com.fensalix.app.compose.shade12

@Composable
fun UserProfilePicture(
    imageUrl: String,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val userPicShape = CircleShape
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The content is clipped to a circle before the border is drawn, so the ring follows that
        // circle. The 5.dp padding then shrinks the image inside the ring. When disabled the image
        // fills the whole circle.
        Box(
            Modifier
                .fillMaxSize()
                .clip(userPicShape)
                .then(
                    if (enabled) Modifier
                        .border(
                            width = 2.5.dp, brush = SolidColor(shade12), shape = userPicShape
                        )
                        .padding(5.dp) else Modifier
                )
                .detectTapGestures { onClick() },
            contentAlignment = Alignment.TopStart
        ) {
            val context = LocalContext.current
            // Keyed on imageUrl, so the Coil request is rebuilt only when the URL changes, not on
            // every recomposition.
            val imageRequest = remember(imageUrl) {
                ImageRequest.Builder(context = context).data(imageUrl).build()
            }
            // The error and placeholder painters use the same drawable, so loading and failure
            // look identical.
            val imageErrorPainter = painterResource(id = cmb.res.R.drawable.ph_image)
            val imagePlaceHolder = painterResource(id = cmb.res.R.drawable.ph_image)
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(userPicShape),
                contentScale = ContentScale.Crop,
                placeholder = imagePlaceHolder,
                error = imageErrorPainter
            )
        }
        // The icon is placed in the outer Box, outside the clipped inner Box, so the circle does
        // not crop it. It is pinned at 16.dp to the bottom-end corner.
        if (enabled)
            AndroidView(
                { viewContext ->
                    View(viewContext).apply {
                        // The drawable is set as the View's foreground, so it is drawn over the
                        // whole 16.dp bounds of the View.
                        foreground = ContextCompat.getDrawable(viewContext, cmb.res.R.drawable.ic_play_v3)
                    }
                }, Modifier
                    .size(16.dp)
                    .align(Alignment.BottomEnd)
            )
    }
}
