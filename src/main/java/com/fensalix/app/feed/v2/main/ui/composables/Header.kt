/*
 * Draws a post header row: an avatar, the username stacked over a relative time label, and an
 * optional "more" icon pushed to the trailing edge. Taps on the avatar and on the username both
 * reach onUserClick with this user, and the icon reports to onMoreClick. The time label is worked
 * out from timestamp against the device clock when it is first remembered.
 */
package com.fensalix.app.feed.v2.main.ui.composables

import android.graphics.PorterDuff
import android.text.format.DateUtils
import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.fensalix.app.R
import com.fensalix.app.compose.detectTapGestures
import com.fensalix.app.compose.shade10
import com.fensalix.app.compose.shade11
import com.fensalix.app.feed.v2.main.data.models.FeedUser

@Composable
fun Header(
    timestamp: Long,
    user: FeedUser,
    modifier: Modifier = Modifier,
    showMore: Boolean = false,
    usernameColor: Color = shade10,
    timeColor: Color = shade11,
    iconColor: Color = shade11,
    padding: PaddingValues = PaddingValues(
        start = 16.dp,
        top = 12.dp,
        end = 16.dp,
        bottom = 12.dp
    ),
    onMoreClick: () -> Unit,
    onUserClick: (FeedUser) -> Unit,
) {
    Row(
        modifier = modifier
            .padding(padding)
            .height(IntrinsicSize.Min)
    ) {
        val context = LocalContext.current
        UserProfilePicture(
            user.profilePicture ?: "",
            user.isActiveSubscriber,
            Modifier
                .size(36.dp)
                .align(Alignment.CenterVertically),
            { onUserClick(user) }
        )
        Spacer(modifier = Modifier.size(8.dp))
        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            // The label is remembered only per timestamp, so it does not advance while it stays on
            // screen. For example, 500 ms ago gives a difference under 1000, so just_now is used.
            // A timestamp in the future gives a negative difference and also shows just_now.
            val time = remember(timestamp) {
                if (System.currentTimeMillis() - timestamp < DateUtils.SECOND_IN_MILLIS) {
                    context.getString(R.string.just_now)
                } else {
                    // With a minimum resolution of one second and flags 0, a post 90,000 ms old
                    // gets the platform's default relative phrase for that span, counted in
                    // minutes.
                    DateUtils.getRelativeTimeSpanString(
                        timestamp,
                        System.currentTimeMillis(),
                        DateUtils.SECOND_IN_MILLIS,
                        0
                    ).toString()
                }
            }

            // UsernameTextView receives onUserClick itself, not a lambda bound to user, so it
            // chooses the argument it passes.
            UsernameTextView(
                user = user,
                textColor = usernameColor,
                onUserClick = onUserClick,
            )
            Text(
                text = time,
                fontSize = 12.sp,
                color = timeColor
            )
        }
        // The weighted spacer takes all leftover width, which pins the more icon to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        if (showMore) {
            // factory sets the drawable once. update applies the SRC_IN tint after creation and
            // again when iconColor changes, so the icon's opaque pixels follow the parameter.
            AndroidView(
                modifier = Modifier
                    .width(36.dp)
                    .fillMaxHeight()
                    .detectTapGestures { onMoreClick() },
                factory = { viewContext ->
                    ImageView(viewContext).apply {
                        setImageResource(R.drawable.ic_more_horiz)
                    }
                },
                update = { it.setColorFilter(iconColor.toArgb(), PorterDuff.Mode.SRC_IN) }
            )
        }
    }
}
