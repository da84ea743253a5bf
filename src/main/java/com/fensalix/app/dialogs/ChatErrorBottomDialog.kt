/*
 * Shows a bottom sheet for a chat item that failed, with Retry and Cancel buttons. The caller must
 * set chatActivity before Retry is tapped, because Retry reaches the activity's adapter, error
 * dialog and view model through that reference.
 */
package com.fensalix.app.dialogs

import com.fensalix.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChatErrorBottomDialog : BottomSheetDialogFragment() {

    lateinit var chatActivity: com.fensalix.app.chats.ChatActivity

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        val rootView = inflater.inflate(
            R.layout.dialog_chats_options,
            container,
            false
        )

        // The !! makes a missing bundle throw here. A missing arg_position key reads as 0, which
        // is the first item.
        val chatActivityItemIndex = arguments!!.getInt("arg_position")

        rootView.findViewById<android.view.View>(
            R.id.ChatOptionsRetry
        ).setOnClickListener {
            chatActivity.chatErrorDialog?.dismiss()
            val chatActivityItem = chatActivity.chatAdapter.items?.get(chatActivityItemIndex)
            chatActivityItem?.let { activityItem ->
                if (activityItem.id.startsWith("temp_")) {
                    chatActivity.viewModel.saveChatActivityItem(
                        activityItem,
                        false
                    )
                }
            }
        }

        rootView.findViewById<android.view.View>(
            R.id.ChatOptionsCancel
        ).setOnClickListener {
            dismiss()
        }

        return rootView
    }

    interface ChatErrorBottomDialogListener
}
