/*
 * Runs one of two jobs on a chat connection, picked by kind, as a Callable. Kind 0 hands the item
 * to ChatViewModel.deleteChatConnectionItem. Any other kind marks the current user's privacy side
 * of the connection as revoked and saves that to the Parse server. It then writes the updated item
 * and its user to the local database.
 */
package com.fensalix.app.chats;

import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.ChatConnectionItem;
import com.fensalix.app.utils.CacheUtils;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.concurrent.Callable;

public final class ChatConnectionRevoker implements Callable {
    public final ChatConnectionItem item;
    public final int kind;

    public ChatConnectionRevoker(ChatConnectionItem chatConnectionItem, int kind) {
        this.kind = kind;
        this.item = chatConnectionItem;
    }

    @Override
    public final Object call() throws ParseException {
        switch (this.kind) {
            case 0:
                return ChatViewModel.deleteChatConnectionItem(this.item);
            default:
                ChatConnectionItem chatConnectionItem = this.item;
                ParseObject createEmptyChatConnection = CacheUtils.createEmptyChatConnection(chatConnectionItem.id);
                // An initiator revokes through privacyUser1 and the local userStatus; the other
                // party revokes through privacyUser2 and otherStatus, so the local item mirrors
                // the server field that was set.
                if (chatConnectionItem.isInitiator) {
                    createEmptyChatConnection.put("privacyUser1", "revoked");
                    chatConnectionItem.userStatus = "revoked";
                } else {
                    createEmptyChatConnection.put("privacyUser2", "revoked");
                    chatConnectionItem.otherStatus = "revoked";
                }
                // save() blocks and throws ParseException on failure, so the local database is
                // written only after the server has accepted the change.
                createEmptyChatConnection.save();
                DbHelper.saveChatConnection(chatConnectionItem);
                DbHelper.saveUser(chatConnectionItem.userItem);
                return chatConnectionItem;
        }
    }
}
