package com.fensalix.app;

public final class AppStartupTask implements Runnable {
    public final int kind;
    public final App app;

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 runs App.runOnEnterForeground; every other value runs App.runEvictAll.
        int i = this.kind;
        if (i == 0) {
            App.runOnEnterForeground(this.app);
        } else {
            App.runEvictAll(this.app);
        }
    }

    public AppStartupTask(App app, int i) {
        this.kind = i;
        this.app = app;
    }
}
