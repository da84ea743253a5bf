/*
 * Wraps the no-argument static call LiveQueryManager.ensureChatActivityReady as an RxJava Action.
 */
package com.fensalix.app.utils;

import io.reactivex.functions.Action;

public final class LiveQueryStopAction implements Action {
    public LiveQueryStopAction() {
    }

    @Override
    public final void run() {
        LiveQueryManager.ensureChatActivityReady();
    }
}
