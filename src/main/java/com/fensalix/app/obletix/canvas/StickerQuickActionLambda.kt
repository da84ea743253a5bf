/*
 * Draws a sticker's quick action buttons as the content of an animated visibility slot. The class
 * implements the three-argument function shape that such content takes, so an instance can be
 * passed in place of a composable lambda. The button list and the layout direction are fixed at
 * construction. Each call then builds the content and runs it with the caller's Composer.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class StickerQuickActionLambda(
    private val buttons: List<StickerQuickActionButton>,
    private val vertical: Boolean
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // Vertical stacks the buttons in a column with full content, while horizontal lines them
        // up in a row with compact content.
        val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        if (vertical) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                buttons.forEach { quickActionButton ->
                    FloatingActionButton(
                        onClick = quickActionButton.onClick,
                        modifier = quickActionButton.modifier,
                        backgroundColor = quickActionButton.backgroundColor,
                    ) { StickerQuickActionButtonContent(quickActionButton) }
                    // Padding of 5dp on every side makes the spacer 10dp long. The spacer also
                    // follows the last button, so the stack ends with a gap.
                    Spacer(modifier = Modifier.padding(5.dp))
                }
            }
        } else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                buttons.forEach { quickActionButton ->
                    FloatingActionButton(
                        onClick = quickActionButton.onClick,
                        modifier = quickActionButton.modifier,
                        backgroundColor = quickActionButton.backgroundColor,
                    ) { StickerQuickActionButtonCompactContent(quickActionButton) }
                    Spacer(modifier = Modifier.padding(5.dp))
                }
            }

        }
        }
        // The cast lets the composable lambda be run directly with the scope as receiver, the
        // caller's Composer and the change flags, passed through unchanged.
        @Suppress("UNCHECKED_CAST")
        val block = content as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
        block(animatedVisibilityScope, composer, changed)
    }
}
