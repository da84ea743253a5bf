/*
 * Renders a user's display name as bold, tappable text, followed by a 16dp role badge when the
 * user holds one of the listed roles. The name falls back to a fixed tag when displayName is null,
 * and tapping it calls onUserClick with this user. A role string is picked from
 * user.userRoles.value in a fixed priority order. That role is then mapped to a drawable, which is
 * shown through a plain ImageView hosted in AndroidView.
 */
package com.fensalix.app.feed.v2.main.ui.composables

import android.widget.ImageView

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.fensalix.app.R
import com.fensalix.app.compose.detectTapGestures
import com.fensalix.app.feed.v2.main.data.models.FeedUser

@Composable
fun UsernameTextView(user: FeedUser,
                     modifier : Modifier = Modifier,
                     textColor : Color,
                     onUserClick: (FeedUser) -> Unit) {
    // Keyed on displayName only, so the text is recomputed when the name changes; a null name
    // yields the fixed fallback string.
    val preferredUsername = remember(key1 = user.displayName) {
        return@remember user.displayName ?: "#combynista"
    }

    // Keying on both user and onUserClick keeps the same lambda across recompositions, so the tap
    // modifier gets a new handler only when either changes.
    val onClickHandler = remember(user, onUserClick) {
        return@remember { onUserClick(user) }
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The caller's modifier is applied to the Text rather than the Row, so taps are detected
        // on the name only, not on the badge or the spacer.
        Text(
            text = preferredUsername,
            modifier = modifier.detectTapGestures(onClick = onClickHandler),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(Modifier.size(4.dp))

        // The checks run top to bottom and the first match wins: a user holding both "verified"
        // and "moderator" gets "verified", and "teammember" outranks everything.
        val role = remember(user) {
            return@remember when {
                user.userRoles.value.contains("teammember") ->
                    return@remember "teammember"
                user.userRoles.value.contains("verified") ->
                    return@remember "verified"
                user.userRoles.value.contains("ambassador") ->
                    return@remember "ambassador"
                user.userRoles.value.contains("superoutfitcreator") ->
                    return@remember "superoutfitcreator"
                user.userRoles.value.contains("superitemcreator") ->
                    return@remember "superitemcreator"
                user.userRoles.value.contains("superchallengecreator") ->
                    return@remember "superchallengecreator"
                user.userRoles.value.contains("superdiscoverer") ->
                    return@remember "superdiscoverer"
                user.userRoles.value.contains("superhelper") ->
                    return@remember "superhelper"
                user.userRoles.value.contains("moderator") ->
                    return@remember "moderator"
                else -> null
            }
        }

        // With no matching role, no AndroidView is emitted at all, so the row holds only the name
        // and the spacer.
        if (null != role) {
            // Keyed on role, so the drawable id is looked up again only when the chosen role
            // changes.
            val imageResource = remember(role) {
                return@remember when(role) {
                    "moderator" -> {
                        R.drawable.role_moderator
                    }
                    "verified" -> {
                        R.drawable.role_verified
                    }
                    "superhelper" -> {
                        R.drawable.role_superhelper
                    }
                    "superoutfitcreator" -> {
                        R.drawable.role_superoutfitcreator
                    }
                    "superchallengecreator" -> {
                        R.drawable.role_superchallengecreator
                    }
                    "teammember" -> {
                        R.drawable.role_teammember
                    }
                    "ambassador" -> {
                        R.drawable.role_ambassador
                    }
                    "superdiscoverer" -> {
                        R.drawable.role_superdiscoverer
                    }
                    "superitemcreator" -> {
                        R.drawable.role_superitemcreator
                    }
                    else -> {
                        -1
                    }
                }
            }

            // The factory creates the ImageView once. The update block runs after creation and
            // again when imageResource changes, setting the badge drawable on the same view.
            AndroidView(
                modifier = Modifier.size(16.dp),
                factory = { context ->
                    return@AndroidView ImageView(context)
                },
                update = { imageView -> imageView.setImageResource(imageResource) }
            )
        }
    }
}
