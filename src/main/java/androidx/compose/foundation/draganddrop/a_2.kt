package androidx.compose.foundation.draganddrop

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.drawLayer

/**
 * Draws the cached drag shadow layer of [owner]. Mode 0 draws into a content scope; any other
 * mode draws into a plain draw scope and requires the layer to have been cached already.
 */
class a_2(
    @JvmField val owner: CacheDrawScopeDragShadowCallback,
    @JvmField val mode: Int,
) : Function1<Any?, Unit> {
    /**
     * Mode 0 throws a NullPointerException when no layer is cached. Other modes throw an
     * IllegalArgumentException whose message points at render order.
     */
    override operator fun invoke(scope: Any?) {
        when (mode) {
            0 -> (scope as ContentDrawScope).drawLayer(owner.a!!)
            else ->
                (scope as DrawScope)
                    .drawLayer(
                        owner.a
                            ?: throw IllegalArgumentException(
                                "No cached drag shadow. Check if the drag source node was rendered first"
                            )
                    )
        }
    }
}
