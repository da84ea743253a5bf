/*
 * Draws a tappable column with a circular box holding a 20 dp icon and, when text is non-null, a
 * label below it. The whole column takes the click and shows no press indication. The label stays
 * centred, one line, and between 52 and 70 dp wide. The gap between the circle and the label comes
 * from shadowRadius.
 */
@file:JvmName("ObletixActionButtonKt")

package com.fensalix.app.obletix

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Round icon button with an optional single-line label below it. */
@Composable
fun ActionButton(
    @DrawableRes icon: Int,
    text: String?,
    colorFilter: ColorFilter?,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    textColor: Color = Color.White,
    backgroundColor: Color = Color(0x66000000),
    textStyle: TextStyle = TextStyle(shadow = Shadow(color = Color(0x80000000))),
    shadowRadius: Dp = 0.dp,
    onClick: () -> Unit,
) {
    // Remembered so the same source survives recomposition; pairing it with indication = null
    // turns off the visual press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable is chained after the caller's modifier, so the tap area covers both the icon
    // and the label.
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clip comes before background so the fill is circular; 10 dp of padding around the 20 dp
        // image gives a 40 dp circle.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(backgroundColor)
                .padding(10.dp)
        ) {
            // contentDescription is null, so the image adds no spoken label; a null colorFilter
            // draws the drawable in its own colours.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = colorFilter
            )
        }
        if (text != null) {
            // shadowRadius only sets this gap's height; with the default 0 dp the label sits
            // directly under the circle.
            Spacer(Modifier.height(shadowRadius))
            // Short text is given at least 52 dp of width, and longer text is limited to one line
            // within 70 dp.
            Text(
                text = text,
                modifier = Modifier.sizeIn(minWidth = 52.dp, maxWidth = 70.dp),
                color = textColor,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}
