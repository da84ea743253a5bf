/*
 * Pairs a chat connection with its latest message, which may be absent.
 */
package com.fensalix.app.chats

import com.fensalix.app.pojos.ChatActivityItem
import com.fensalix.app.pojos.ChatConnectionItem

data class ChatConnectionWithMessage(
    val item: ChatConnectionItem,
    val message: ChatActivityItem?
)
