/*
 * Shows a full-width white menu of three 48.dp buttons, stacked top to bottom: outfit, report
 * post, cancel. Each button only invokes its matching callback, so what happens next is left to
 * the caller. The labels come from prebuilt lambdas in ComposableSingletons rather than being
 * written here.
 */
package com.fensalix.app.feed.v2.main.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun ContextMenu(
    onOutfitClicked: () -> Unit,
    onReportPostClicked: () -> Unit,
    onCancelClicked : () -> Unit
) {
    // The column and every button share the Color.White background, so the rows read as one continuous
    // sheet.
    Column(
        Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background is overridden on each button because a Material Button otherwise fills
        // with the theme's primary color.
        Button(
            onClick = onOutfitClicked,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            content = ComposableSingletons.ContextMenuKt.contextMenuTextLambda
        )
        // The content lambda is paired with onReportPostClicked by position, so reordering buttons
        // without moving their lambdas would attach labels to the wrong actions.
        Button(
            onClick = onReportPostClicked,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            content = ComposableSingletons.ContextMenuKt.contextMenuHighlightedTextLambda
        )
        // Cancel stays last and uses its own lambda, so it is styled differently from the two
        // buttons above it.
        Button(
            onClick = onCancelClicked,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            content = ComposableSingletons.ContextMenuKt.contextMenuDangerTextLambda
        )

    }
}
