/*
 * Turns taps into events on the default EventBus. kind picks which event class is posted, and
 * whatever subscriber is registered for that class does the work, so this listener holds no
 * reference to a screen or dialog. The tapped view itself is not read.
 */
package com.fensalix.app.activities;

import android.view.View;

import com.fensalix.app.dialogs.UserChallengeBottomDialog;
import com.fensalix.app.fragments.base.AbsQuickAddItemFragment;
import com.fensalix.app.singleItem.SingleItemBottomDialog;

import org.greenrobot.eventbus.EventBus;

public final class EventPostClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * kind 0 is the info button, 1 challenge delete, 2 report, 3 participate, 4 quick-add back and
     * 5 wardrobe; any other value posts the bookmark event.
     */
    public EventPostClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventBus.getDefault().post(new AbsObletixActivity.InfoButtonTappedEvent());
                return;
            case 1:
                EventBus.getDefault().post(new UserChallengeBottomDialog.DeleteEvent());
                return;
            case 2:
                EventBus.getDefault().post(new UserChallengeBottomDialog.ReportEvent());
                return;
            case 3:
                EventBus.getDefault().post(new UserChallengeBottomDialog.ParticipateEvent());
                return;
            case 4:
                EventBus.getDefault().post(new AbsQuickAddItemFragment.OnBackClickEvent());
                return;
            case 5:
                EventBus.getDefault().post(new SingleItemBottomDialog.OnWardrobeClickedEvent());
                return;
            // Reached by kind 6 and every value not listed above.
            default:
                EventBus.getDefault().post(new SingleItemBottomDialog.OnBookmarkClickedEvent());
                return;
        }
    }
}
