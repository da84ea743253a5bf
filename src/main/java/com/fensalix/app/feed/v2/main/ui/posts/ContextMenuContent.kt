package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.feed.v2.main.ui.composables.ContextMenu

@Suppress("FunctionName")
internal class ContextMenuContent(
    private val contextMenu: (Action) -> Unit,
    private val post: PostOutfit,
    private val reportPost: (Action) -> Unit
) {

    /**
     * Called like a composable with the hosting popup's dismiss callback. Every listener below is
     * rebuilt when that callback changes, so none keeps a stale one.
     */
    @Composable
    operator fun invoke(onDismiss: () -> Unit) {
        val contextMenuBlock = remember(contextMenu, post, onDismiss) {
            Action.PostOutfitMenuClick(post)
                .ListenerLambda(contextMenu, onDismiss)
        }
        val reportPostLambda =
            remember(reportPost, contextMenu, post, onDismiss) {
                // Prompt the user to report this post
                PostOutfitLambda(
                    reportPost, onDismiss, contextMenu, post
                )
            }
        val onDismissLambda = remember(onDismiss) {
            Action
                .PopupDismiss
                .ListenerLambda(onDismiss)
        }
        ContextMenu(
            contextMenuBlock = contextMenuBlock,
            reportPost = reportPostLambda, onDismissed = onDismissLambda
        )
    }
}
