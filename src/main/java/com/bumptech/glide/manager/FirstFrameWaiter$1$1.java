/*
 * Runnable posted by the draw listener FirstFrameWaiter$1 that detaches that listener from its
 * view and updates state on the FirstFrameWaiter behind it.
 */
package com.bumptech.glide.manager;

import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.util.Util;

class FirstFrameWaiter$1$1 implements Runnable {
    public final FirstFrameWaiter$1 s;
    public final ViewTreeObserver.OnDrawListener e;

    public FirstFrameWaiter$1$1(FirstFrameWaiter$1 firstFrameWaiter$1, ViewTreeObserver.OnDrawListener onDrawListener) {
        this.s = firstFrameWaiter$1;
        this.e = onDrawListener;
    }

    @Override
    public final void run() {
        HardwareConfigState state = HardwareConfigState.a();
        Util.a();
        state.d.set(true);
        this.s.s.b = true;
        View view = this.s.e;
        // e is the same FirstFrameWaiter$1 as s, since that listener passes itself twice, so this
        // removes the listener that posted this runnable.
        view.getViewTreeObserver().removeOnDrawListener(this.e);
        this.s.s.a.clear();
    }
}
