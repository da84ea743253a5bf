/*
 * Draw listener for one view that, on each draw, hands a FirstFrameWaiter$1$1 to post on Util.f()
 * instead of doing the work inside onDraw.
 */
package com.bumptech.glide.manager;

import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.util.Util;

class FirstFrameWaiter$1 implements ViewTreeObserver.OnDrawListener {
    public final FirstFrameWaiter s;
    public final View e;

    public FirstFrameWaiter$1(FirstFrameWaiter firstFrameWaiter, View view) {
        this.s = firstFrameWaiter;
        this.e = view;
    }

    @Override
    public final void onDraw() {
        Util.f().post(new FirstFrameWaiter$1$1(this, this));
    }
}
