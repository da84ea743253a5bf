/*
 * Routes the buttons of the item-adjust screen to the fragment's listener by blockType. Type 0
 * cancels, type 1 asks for layer 4, type 2 and any unknown type save, and type 3 saves only after
 * the interstitial ad call completes.
 */
package com.fensalix.app.fragments;

import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class UserItemAdjustClickListener implements View.OnClickListener {

    public final int blockType;
    public final UserItemAdjustFragment fragment;

    public UserItemAdjustClickListener(final UserItemAdjustFragment fragment, final int blockType) {
        this.fragment = fragment;
        this.blockType = blockType;
    }

    @Override public final void onClick(View v) {
        if (blockType == 0) {
            fragment.listener.onCancelRequested();
        } else if (blockType == 1) {
            fragment.listener.onLayerChanged(4);
        } else if (blockType == 2) {
            fragment.listener.onSaveRequested();
        } else if (blockType == 3) {
            // Type 3 shows an interstitial ad first and finishes on the main thread once it emits.
            // An error also finishes, so the tap is never lost.
            fragment.adsManager.showInterstitialAdSingle(fragment.requireActivity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ConsumerSingleObserver<>(isDismissed ->
                            fragment.listener.onSaveRequested(), throwable -> {
                        fragment.listener.onSaveRequested();
                    }));
        } else {
            // Types above 3 fall back to a plain save without the ad.
            fragment.listener.onSaveRequested();
        }
    }
}
