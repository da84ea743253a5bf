/*
 * Acts on a blocking result for a chat connection tap: true shows the unblock dialog with a
 * MultiLambda action built from the target, fragment and item, and false opens the chat directly
 * through the fragment.
 */
package com.fensalix.app.fragments

import app.callbacks.MultiLambda
import com.fensalix.app.pojos.ChatConnectionItem
import com.fensalix.app.user_blocking.BlockingCallback
import com.fensalix.app.utils.BlockingUtils

class ItemClickBlockingCallback(
    val userId: String,
    val fragment: ChatConnectionFragment,
    val item: ChatConnectionItem,
    val targetUserId: String
) : BlockingCallback {
    override fun onBlockingResult(result: Boolean) {
        if(result) {
            val context = fragment.requireContext()
            val fragmentManager = fragment.childFragmentManager
            val callbackAction = MultiLambda(targetUserId, fragment, item, 13)
            BlockingUtils.showUnblockToMessageDialog(userId, context, fragmentManager, callbackAction)
        } else {
            fragment.openChatActivity(item)
        }
    }
}
