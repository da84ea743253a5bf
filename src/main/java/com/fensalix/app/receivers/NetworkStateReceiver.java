/*
 * On each connectivity broadcast, reads App.getApp().isOnline() and keeps the live-query
 * connection in step with it. When offline it disconnects and calls evictAll(). In both cases it
 * posts a NetworkStateEvent on the default EventBus.
 */
package com.fensalix.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fensalix.app.App;
import com.fensalix.app.utils.LiveQueryManager;

import org.greenrobot.eventbus.EventBus;

public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        int notificationType = 0;
        boolean online = App.getApp().isOnline();

        // A connect is attempted only when LiveQueryManager reports state 0, so any other state
        // leaves the existing connection alone.
        if (online && LiveQueryManager.getInstance().getState() == 0) {
            LiveQueryManager.getInstance().connectToLiveQuery();
        }

        if (!online) {
            LiveQueryManager.getInstance().disconnectLiveQuery();
        }

        if (online) {
            notificationType = 1;
        } else {
            App.getApp().evictAll();
        }

        EventBus.getDefault().post(new NetworkStateEvent(notificationType));
    }

    public static class NetworkStateEvent {
        // 1 when online, 0 when offline
        public final int state;

        public NetworkStateEvent(int state) {
            this.state = state;
        }
    }
}
