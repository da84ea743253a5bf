/*
 * Draws a snack bar pinned to the bottom center of the enclosing Box as a full-width pill with one
 * line of message text. When an action is given, a button sits after the text and the text aligns
 * to the start. Without an action the text is centered.
 */
@file:JvmName("SnackBarKt")

package com.fensalix.app.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensalix.app.compose.shade18
import com.fensalix.app.compose.shade19
import com.fensalix.app.compose.shade20

@Composable
fun BoxScope.StickySnackBar(
    text: String,
    modifier: Modifier = Modifier,
    action: SnackBarAction?
) {
    // Padding comes before clip and background, so the 16dp margin stays outside the pill; align
    // is only available because of the BoxScope receiver.
    Row(
        modifier = modifier.padding(16.dp).align(Alignment.BottomCenter).clip(CircleShape).background(shade19).fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) lets the message take the width the button leaves, and a longer message is
        // ellipsized on its single line.
        Text(
            text = text,
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, bottom = 16.dp).weight(1f).align(Alignment.CenterVertically),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = if (action == null) TextAlign.Center else TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        if (action!=null) {
            // The button calls the action's callback directly; nothing here dismisses the bar
            // after a tap.
            Button(
                onClick = action.onClick,
                modifier = Modifier.padding(8.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = shade18,
                ),
                contentPadding = PaddingValues(horizontal=16.dp, vertical = 8.dp)

            ) {
                // The label is also held to one line and ellipsized.
                Text(
                    text = action.name,
                    color = shade20,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
