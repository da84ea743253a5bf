/*
 * Holds composable lambdas as top-level values. The button label draws a bold 14sp resource string
 * with 4dp vertical padding. The themed surface fills a Surface with the current theme color and
 * puts surfaceContent inside it.
 */
package com.fensalix.app.monetization.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensalix.app.R
import com.fensalix.app.challenges.search.MiscUtils

val buttonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.welcome_to_premium_button_label),
        color = Color.Unspecified,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        modifier = Modifier.padding(vertical = 4.dp),
    )
}

internal val surfaceContent: @Composable () -> Unit =
    @Composable {
        // The empty handler means button clicks in this content do nothing.
        WelcomeToPremiumContent(onAction = {})
    }

internal val themedSurface: @Composable () -> Unit =
    @Composable {
        // Uses the same theme color lookup as the activity's own Surface, so this wrapper matches
        // the live screen.
        Surface(
            color = MiscUtils.currentThemeColor(MaterialTheme),
            content = surfaceContent,
        )
    }
