/*
 * Serves ChatActivity for three callback types, with an action code choosing behavior. Dismissing
 * an alert finishes the activity. A confirm result either archives the chat (code 2) or blocks the
 * other user and watches the outcome with ChatStateObserver code 7. A single tap on the chat list
 * hides the keyboard.
 */
package com.fensalix.app.chats

import com.fensalix.app.dialogs.FensalixAlertDialog
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.widgets.ChatRecyclerView

class ChatDialogListener(
    private val activity: ChatActivity,
    private val action: Int
) : FensalixAlertDialog.AlertDialogDismissListener, FensalixConfirmDialog.ConfirmDialogListener, ChatRecyclerView.ChatRecyclerViewListener {

    override fun onDismiss() {
        // Every action code finishes the activity on dismissal.
        when (action) {
            1 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }

    override fun onResult(result: Boolean) {
        when (action) {
            2 -> {
                if (result) {
                    // Archive is requested before finishing, and only on a positive result.
                    activity.viewModel.archiveChat()
                    activity.finish()
                }
            }
            else -> {
                // Every code other than 2 is treated as a block confirmation, and a negative
                // result does nothing.
                if (result) {
                    val otherUser = if (
                        activity.viewModel.getChatConnectionItem() != null &&
                        activity.viewModel.getChatConnectionItem()?.userItem != null
                    ) {
                        activity.viewModel.getChatConnectionItem()?.userItem
                    } else {
                        null
                    }
                    // Nothing is blocked without a user item, and the observer is tied to the
                    // activity's lifecycle.
                    otherUser?.let { user ->
                        BlockingUtils.blockUser(user.userId).observe(
                            activity,
                            ChatStateObserver(activity, 7)
                        )
                    }
                }
            }
        }
    }

    override fun onSingleTap() {
        // Clearing focus pulls focus from the message field, so the keyboard does not return.
        Utils.hideKeyboard(activity.rootView)
        activity.window.decorView.clearFocus()
    }
}
