/*
 * Runnable that calls one of two methods on the App it holds, chosen by kind when it runs.
 */
package com.fensalix.app;

public final class AppStartupTask implements Runnable {
    public final int kind;
    public final App app;

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 runs App.onEnterForeground; every other value runs App.evictAll.
        if (this.kind == 0) {
            this.app.onEnterForeground();
        } else {
            this.app.evictAll();
        }
    }

    /**
     * The App comes first and the kind second.
     */
    public AppStartupTask(App app, int kind) {
        this.kind = kind;
        this.app = app;
    }
}
