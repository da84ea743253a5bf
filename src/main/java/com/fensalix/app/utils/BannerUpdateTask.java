/*
 * A Runnable whose only action is BannerUtils.dismissBanner(), for scheduled banner dismissal.
 */
package com.fensalix.app.utils;

public final class BannerUpdateTask implements Runnable {

    @Override
    public void run() {
        BannerUtils.dismissBanner();
    }
}
