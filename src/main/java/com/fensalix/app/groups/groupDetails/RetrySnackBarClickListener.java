package com.fensalix.app.groups.groupDetails;

import android.view.View;

import com.fensalix.app.groups.RetrySnackBar;

import org.greenrobot.eventbus.EventBus;

// Publishes the captured retry snack bar on the event bus; both kinds behave the same.
public final class RetrySnackBarClickListener implements View.OnClickListener {

    public final int kind;
    public final RetrySnackBar bar;

    public RetrySnackBarClickListener(RetrySnackBar bar, int kind) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        // The captured snack bar is posted on the default EventBus. The kind does not change
        // what happens.
        switch (kind) {
            case 0:
                EventBus.getDefault().post(bar);
                return;

            default:
                EventBus.getDefault().post(bar);
                return;
        }
    }
}
