/*
 * Click handler for feed header views, with mode choosing the action. Mode 0 switches the host
 * MainActivity to tab 2. Any other mode shows the new items and then posts FeedRunnable with mode
 * 1 to run 250 ms later on the clicking thread's looper.
 */
package com.fensalix.app.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fensalix.app.main.MainActivity;

public final class FeedHeaderClickListener implements View.OnClickListener {
    public final FeedFragment fragment;
    public final int mode;

    public FeedHeaderClickListener(FeedFragment feedFragment, int mode) {
        this.mode = mode;
        fragment = feedFragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Only a MainActivity host can switch tabs; under any other host the click does
                // nothing.
                if (fragment.getActivity() != null && (fragment.getActivity() instanceof MainActivity)) {
                    MainActivity activity = (MainActivity) fragment.getActivity();

                    if (activity != null) {
                        activity.switchTab(2, null, null);
                    }
                }
                break;
            default:
                fragment.getViewModel().showNewItems();

                Looper looper = Looper.myLooper();

                // Without a looper on the current thread the delayed follow-up is skipped, though
                // the new items are still shown.
                if (looper != null) {
                    new Handler(looper).postDelayed(new FeedRunnable(fragment, 1), 250L);
                }
                break;
        }
    }
}
