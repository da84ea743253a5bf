/*
 * Shows the report dialog for one post. Confirming sends a ReportPost action carrying the post and
 * the reason string the dialog supplies, then closes the popup; declining only closes it.
 */
package com.fensalix.app.feed.v2.main.ui.posts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.feed.v2.main.data.usecase.PostReport
import com.fensalix.app.feed.v2.main.ui.PostAction
import com.fensalix.app.feed.v2.main.ui.composables.ReportPostDialog

@Suppress("FunctionName")
internal class ReportPostContent(
    private val performAction: (PostAction) -> Unit,
    private val post: PostOutfit
) {
    @Composable
    operator fun invoke(onDismiss: () -> Unit) {
        val onReportPost =
            remember(performAction, post, onDismiss) {
                { reason: String ->
                    performAction(PostAction.ReportPost(PostReport(post, reason)))
                    // Closing comes after dispatch, so the popup host removes the dialog only once
                    // the report action has been handed off.
                    onDismiss()
                }
            }
        ReportPostDialog(onNegativeButtonClicked = onDismiss, onPositiveButtonClicked = onReportPost)
    }
}
