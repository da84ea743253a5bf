/*
 * Reacts to an observed value in one of two ways chosen by type, with first and second holding the
 * objects that branch needs. Type 0 reads the value as a Boolean: true opens the chat activity for
 * the stored item, false shows the block error toast for the fragment's activity. Any other type
 * reads the value as a string resource id and, when it is non-null, shows a short snackbar with
 * that text.
 */
package com.fensalix.app.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.fensalix.app.pojos.ChatConnectionItem;
import com.fensalix.app.utils.BlockingUtils;
import com.google.android.material.snackbar.Snackbar;

public final class ChatBlockObserver implements Observer {
    public final int type;
    public final Object first;
    public final Object second;

    public ChatBlockObserver(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                {
                    // For type 0 the casts require first to be the chat connection fragment and
                    // second the chat item.
                    ChatConnectionFragment fragment = (ChatConnectionFragment) first;
                    ChatConnectionItem chatItem = (ChatConnectionItem) second;
                    // Unboxing casts the value to Boolean, so it must be posted as true or false.
                    if ((Boolean) value) {
                        fragment.openChatActivity(chatItem);
                    } else {
                        BlockingUtils.showBlockErrorToast(fragment.getActivity());
                    }
                    return;
                }
            default:
                {
                    // For other types first is the view the snackbar attaches to, and second must
                    // be a FeedFragment, which supplies the string.
                    View view = (View) first;
                    Fragment feedFragment = (FeedFragment) second;
                    Integer messageRes = (Integer) value;
                    if (messageRes != null) {
                        // The snackbar is short, and its text is recoloured
                        // to opaque white.
                        Snackbar snackbar = Snackbar.make(view, feedFragment.getString(messageRes.intValue()) + " \ud83c\udf89", Snackbar.LENGTH_SHORT);
                        ((TextView) snackbar.getView().findViewById(2131298113)).setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                    return;
                }
        }
    }
}
