/*
 * Builds the app's Material theme. AppTheme wraps its content in MaterialTheme with the light
 * palette below, appShapes from ShapeKt and appTypography from TypopgraphyKt, so composables
 * beneath it read these through MaterialTheme.
 */
package com.fensalix.app.compose

import android.content.res.Configuration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

//dark palette, not used by the theme
private val darkColorPalette = darkColors(
    primary = shade01,
    primaryVariant = shade02,
    secondary = shade03,
)

/**
 * Light palette: background and surface share shade04, the on-colours use shade06 except
 * onPrimary, and slots not named keep the lightColors defaults.
 */
private val appColors = lightColors(
    primary = shade01,
    primaryVariant = shade02,
    secondary = shade03,
    background = shade04,
    surface = shade04,
    onPrimary = shade04,
    onSecondary = shade06,
    onBackground = shade06,
    onSurface = shade06,
)

@Composable
fun AppTheme(
    darkTheme: Boolean = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable() () -> Unit
) {
    MaterialTheme(
        colors = appColors,
        shapes = appShapes,
        typography = appTypography,
        content = content
    )
}
