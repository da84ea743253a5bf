/*
 * Click handler that opens the profile behind a chat request row by calling the callback's
 * onViewProfile with the connection and the holder's avatar view. All three kind branches do the
 * same thing, so kind does not change the result.
 */
package com.fensalix.app.adapters;

import android.view.View;

import com.fensalix.app.activities.ChatRequestsActivity;
import com.fensalix.app.chats.ChatConnectionWithMessage;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatRequestAvatarClickListener implements View.OnClickListener {
    public final ChatConnectionWithMessage chatConnection;

    public final ChatRequestViewHolder holder;

    public final ChatRequestsAdapter.Callback callback;

    public final int kind;

    public ChatRequestAvatarClickListener(ChatRequestsActivity callback, ChatConnectionWithMessage chatConnection, ChatRequestViewHolder holder, int kind) {
        this.callback = callback;
        this.chatConnection = chatConnection;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View listener) {
        switch (kind) {
            case 0: {
                // The avatar is fetched from the holder at click time rather than at construction,
                // so onViewProfile receives whatever getAvatar returns then.
                CircleImageView avatarView = holder.getAvatar();
                callback.onViewProfile(chatConnection, avatarView);
                break;
            }
            case 1: {
                CircleImageView avatarView = holder.getAvatar();
                callback.onViewProfile(chatConnection, avatarView);
                break;
            }
            default: {
                CircleImageView avatarView = holder.getAvatar();
                callback.onViewProfile(chatConnection, avatarView);
            }
        }
    }
}
