package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.feed.v2.main.ui.composables.ReportPostDialog

@Suppress("FunctionName")
internal class ReportPostContent(
    private val reportPost: (Action) -> Unit,
    private val post: PostOutfit
) {
    /**
     * Both closing the dialog and reporting receive onDismiss, so each remembered listener is
     * keyed on it.
     */
    @Composable
    operator fun invoke(onDismiss: () -> Unit) {
        val onReportPostDismiss = remember(onDismiss) {
            Action
                .PopupDismiss
                .ListenerLambda(onDismiss)
        }
        val onReportPost =
            remember(reportPost, post, onDismiss) {
                Action.ReportPost(post)
                    .ListenerLambda(reportPost, onDismiss)
            }
        ReportPostDialog(onDismiss = onReportPostDismiss, onReport = onReportPost)
    }
}
