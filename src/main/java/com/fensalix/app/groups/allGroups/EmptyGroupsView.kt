/*
 * Draws a full-screen placeholder for an empty groups list: an image, a centered title and,
 * optionally, a button. EmptyGroupsView fixes the image and title resources, always shows the
 * button and forwards its taps to the caller's lambda. EmptyGroupsViewContent does the layout for
 * all three entry points. The two preview functions reuse it with other resources, no button and a
 * null click handler.
 */
package com.fensalix.app.groups.allGroups

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.fensalix.app.R
import com.fensalix.app.compose.appTypography
import com.fensalix.app.compose.shade03
import com.fensalix.app.compose.shade04

@Composable
fun EmptyGroupsView(onButtonClick: () -> Unit) {
    EmptyGroupsViewContent(image = R.drawable.img_empty_library_books, title = R.string.empty_view_groups_title, button = true, onButtonClick = onButtonClick)
}

@Composable
fun EmptyGroupsViewContent(@DrawableRes image: Int,
                           @StringRes title: Int,
                           button: Boolean,
                           onButtonClick: (() -> Unit)?) {
    // UI
    //   |Surface   fillMaxSize
    //   ----|Column   center in parent
    //       |Text   title

    Surface(modifier = Modifier.fillMaxSize(),
        color = colorResource(id = R.color.shade09)) {

        // Column has no size modifier of its own, so the image, title and button stack in a single
        // column centered horizontally.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Because fillMaxWidth comes first, size(64.dp) cannot shrink the width: the box ends
            // up full width by 64dp tall, and the image is fitted into that height with 36dp of
            // space above it.
            Image(painter = painterResource(id = image), contentDescription = null, modifier = Modifier
                .fillMaxWidth()
                .padding(top = 36.dp)
                .size(64.dp))

            // Positional padding is horizontal 8dp and vertical 16dp.
            Text(
                modifier = Modifier.padding(8.dp, 16.dp),
                text = stringResource(title),
                style = appTypography.body1,
                textAlign = TextAlign.Center)

            // The handler is nullable and invoked with ?., so a shown button with a null handler
            // just ignores taps.
            if (button) {
                // RoundedCornerShape(40) rounds the corners by 40 percent of the shorter side, and
                // the 32dp vertical content padding makes the button tall.
                Button(
                    onClick = { onButtonClick?.invoke() },
                    shape = RoundedCornerShape(40),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = shade03,
                        contentColor = shade04
                    ),
                    modifier = Modifier.padding(vertical = 16.dp),
                    contentPadding = PaddingValues(horizontal = 2.dp, vertical = 32.dp)) {
                    // The label is uppercased with the current Compose locale, so case mapping
                    // follows the device language.
                    Text(text = stringResource(id = R.string.discover_group).toUpperCase(Locale.current), style = appTypography.h4)
                }
            }
        }
    }
}

@Composable
fun EmptyGroupsPreview() {
    // Shows the same image with another title and no button, so the null handler is never reached.
    EmptyGroupsViewContent(image = R.drawable.img_empty_library_books, title = R.string.empty_view_groups_title2, button = false, null)
}

@Composable
fun EmptyGroupsAlternatePreview() {
    // Uses a different image and title, again without a button.
    EmptyGroupsViewContent(image = R.drawable.img_protest, title = R.string.empty_view_groups_title_alternative, button = false, null)
}
