package com.fensalix.app.utils;

import java.util.concurrent.Callable;

/**
 * Callable wrapper so getBlockingDetails can run as a background task.
 */
public final class BlockingCallable implements Callable {
    @Override
    public final Object call() {
        return BlockingUtils.getBlockingDetails();
    }
}
