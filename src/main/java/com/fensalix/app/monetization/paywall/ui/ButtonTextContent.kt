/*
 * Renders the continue label for use inside a row: white 14 sp normal-weight text with 4 dp
 * vertical padding.
 */
package com.fensalix.app.monetization.paywall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensalix.app.R

/**
 * The RowScope receiver limits callers to row content, such as the buttonText singleton lambda.
 */
@Composable
internal fun RowScope.ButtonTextContent() {
    Text(
        text = stringResource(R.string.action_continue),
        modifier = Modifier.padding(vertical = 4.dp),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )
}
