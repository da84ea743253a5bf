package com.fensalix.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {
    public final App mReceiver;

    public App_LifecycleAdapter(App receiver) {
        this.mReceiver = receiver;
    }

    /**
     * ON_START maps to onEnterForeground and ON_STOP to onEnterBackground. Every other event, and
     * any onAny pass, does nothing.
     */
    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                // With a logger present, the call is made only if logger.approveCall returns true for its
                // name. Without one it always runs.
                if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                    this.mReceiver.onEnterForeground();
                }
            } else if (event == Lifecycle.Event.ON_STOP && (!hasLogger || logger.approveCall("onEnterBackground", 1))) {
                this.mReceiver.onEnterBackground();
            }
        }
    }
}
