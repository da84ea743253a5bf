/*
 * Routes clicks on GetUsernameActivity's views by type: 0 submits the username, and any other
 * value finishes the activity.
 */
package com.fensalix.app.activities;

import android.view.View;

public final class GetUsernameClickListener implements View.OnClickListener {
    public final GetUsernameActivity activity;
    public final int type;

    public GetUsernameClickListener(final GetUsernameActivity activity, final int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                this.activity.submitUsername();
                return;
            }
            default: {
                this.activity.finish();
                return;
            }
        }
    }
}
