/*
 * Builds the post context menu and wires its entries. Each entry first closes the menu through the
 * caller's dismiss callback, then either runs the outfit click action or asks the report popup
 * host to show the report dialog for the same post.
 */
package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.feed.v2.main.ui.composables.ContextMenu

@Suppress("FunctionName")
internal class ContextMenuContent(
    private val performAction: (PostAction) -> Unit,
    private val post: PostOutfit,
    private val reportPost: PopupHost
) {

    @Composable
    operator fun invoke(onDismiss: () -> Unit) {
        // Keyed on every captured value, so a new post, dispatcher or dismiss callback yields a
        // fresh lambda rather than one holding stale values.
        val onOutfitClicked = remember(performAction, post, onDismiss) {
            {
                onDismiss()
                OutfitClickAction(performAction, post, 1)()
            }
        }
        val reportPostLambda =
            remember(reportPost, performAction, post, onDismiss) {
                {
                    onDismiss()
                    // Prompt the user to report this post
                    reportPost { dismiss -> ReportPostContent(performAction, post)(dismiss) }
                }
            }
        ContextMenu(
            onOutfitClicked = onOutfitClicked,
            onReportPostClicked = reportPostLambda, onCancelClicked = onDismiss
        )
    }
}
