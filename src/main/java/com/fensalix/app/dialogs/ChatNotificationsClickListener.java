/*
 * Handles taps in the chat notifications dialog. Action 0 turns push types 40 and 41 back on for
 * the current Parse user: it drops them from the user's excludedPushTypes list and saves the list.
 * Every other action just closes the dialog.
 */
package com.fensalix.app.dialogs;

import android.view.View;

import com.parse.ParseUser;

import java.util.Iterator;
import java.util.List;

public final class ChatNotificationsClickListener
        implements View.OnClickListener {

    public final int action;
    public final ChatNotificationsDialog dialog;


    public ChatNotificationsClickListener(ChatNotificationsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // The list is edited in place and then put back on the user. Every copy of 40 or
                // 41 is removed, so [12, 40, 41, 40] becomes [12].
                List<Integer> excludedPushTypes = ParseUser.getCurrentUser().getList("excludedPushTypes");
                Iterator<Integer> iterator = excludedPushTypes.iterator();
                while (iterator.hasNext()) {
                    int pushType = iterator.next();
                    if (pushType == 40 || pushType == 41) {
                        // Removing through the iterator keeps the loop valid while the list
                        // shrinks.
                        iterator.remove();
                    }
                }
                ParseUser.getCurrentUser().put("excludedPushTypes", excludedPushTypes);
                ParseUser.getCurrentUser().saveEventually();
                dialog.dismiss();
                break;
            // Every action ends with dismiss().
            default:
                dialog.dismiss();
                break;
        }
    }
}
