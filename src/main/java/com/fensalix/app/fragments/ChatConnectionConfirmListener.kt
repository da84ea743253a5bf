/*
 * Acts on the confirm dialog's answer for a chat connection. On a yes, action 0 deletes the
 * connection at the given position, and any other action blocks that connection's user; a no does
 * nothing.
 */
package com.fensalix.app.fragments

import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.pojos.ChatConnectionItem

class ChatConnectionConfirmListener (private val fragment: ChatConnectionFragment, private val position: Int, private val action : Int): FensalixConfirmDialog.ConfirmDialogListener {

    override fun onResult(result: Boolean) {
        when (action) {
            0 -> {
                if (result) {
                    // The item is looked up by position when the answer arrives, and a null
                    // adapter or null sorted list skips the call.
                    val value = fragment.adapter?.sortedItems?.get(position) as ChatConnectionItem?
                    value?.let { fragment.model.deleteChatConnection(it.id) }
                }
            }
            else ->  if (result) {
                val value = fragment.adapter?.sortedItems?.get(position) as ChatConnectionItem?
                value?.let { fragment.model.blockUser(it.id, it.userItem) }
            }
        }
    }

}
