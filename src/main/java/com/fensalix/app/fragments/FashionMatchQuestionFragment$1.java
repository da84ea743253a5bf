package com.fensalix.app.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

class FashionMatchQuestionFragment$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FashionMatchQuestionFragment fragment;
    public final View rootView;

    public FashionMatchQuestionFragment$1(FashionMatchQuestionFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    // Runs once after the first layout pass, then hands off with a short delay.
    @Override
    public final void onGlobalLayout() {
        View rootView = this.rootView;
        // Unregistering before posting keeps later layout passes from scheduling the action again.
        // The handler uses the calling thread's looper.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        new Handler(Looper.myLooper()).postDelayed(new ActionRunnable(0, this, rootView), 25L);
    }
}
