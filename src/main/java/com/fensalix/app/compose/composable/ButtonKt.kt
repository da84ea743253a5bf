/*
 * Draws a full-width Material button with rounded corners and a single styled text label, with
 * colors taken from the shared shade05 and shade10 values unless the caller passes others.
 */
package com.fensalix.app.compose.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensalix.app.compose.shade05
import com.fensalix.app.compose.shade10

/**
 * The contentColor argument is applied only to the label Text, not to the button's color set, so
 * the button itself keeps the default content color.
 */
@Composable
fun BaseButton(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = shade05,
    contentColor: Color = shade10,
    cornerRadius: Dp = 16.dp,
    onClick: () -> Unit
) {
    // fillMaxWidth is chained after the caller's modifier, so every button stretches to the
    // available width. The label keeps a fixed 14 sp size.
    Button(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor
        ),
        content = {
            Text(
                text = text,
                color = contentColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp
            )
        }
    )
}
