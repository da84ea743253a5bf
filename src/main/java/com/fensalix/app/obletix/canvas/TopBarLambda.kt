/*
 * Builds a top bar row for the canvas. It holds three wand action buttons, a flexible gap, an
 * embedded Android view and a fixed 12dp end margin. The first button is always fully opaque,
 * while the other two are faded by the alpha values given at construction. The embedded view's
 * factory receives the density, the size state, the current post state and the state change
 * callback, so the view can read the bar's size and move publishing to its next step.
 */
package com.fensalix.app.obletix.canvas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.fensalix.app.R
import com.fensalix.app.obletix.ActionButton

internal class TopBarLambda(
    private val onFirstClick: () -> Unit,
    private val firstAlpha: Float,
    private val onSecondClick: () -> Unit,
    private val secondAlpha: Float,
    private val onThirdClick: () -> Unit,
    private val density: Density,
    private val sizeState: MutableState<IntSize?>,
    private val postState: PostState,
    private val onStateChange: (PostState) -> Unit
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Every click is wrapped in a new lambda that forwards to the matching constructor
            // callback.
            ActionButton(
                icon = R.drawable.ic_magic_wand,
                onClick = { onFirstClick() },
                modifier = Modifier.padding(start = 12.dp),
                tint = Color.Gray
            )
            ActionButton(
                icon = R.drawable.ic_magic_wand_selected_minus,
                onClick = { onSecondClick() },
                modifier = Modifier
                    .padding(start = 12.dp)
                    .alpha(firstAlpha),
                tint = Color.Gray
            )
            ActionButton(
                icon = R.drawable.ic_magic_wand_selected,
                onClick = { onThirdClick() },
                modifier = Modifier
                    .padding(start = 12.dp)
                    .alpha(secondAlpha),
                tint = Color.Gray
            )
            // Inside the row, a weight of 1 gives this spacer all leftover width, which pushes the
            // embedded view to the end.
            Spacer(modifier = Modifier.weight(1f))
            // Factory and update callbacks of the embedded Android view, remembered per captured values
            AndroidView(
                factory =
                    remember(density, sizeState, postState, onStateChange) {
                        // PostState cases are data classes, so an equal state does not rebuild the
                        // factory. Capturing compares its callback by reference. The update
                        // callback is keyed only on density.
                        androidx.compose.animation.core.a_2(
                            density,
                            postState,
                            onStateChange,
                            sizeState, 9
                        )
                    },
                update =
                    remember(density) { androidx.compose.animation.core.i(13, density) }
            )
            // This keeps a 12dp gap between the embedded view and the bar's end edge.
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
