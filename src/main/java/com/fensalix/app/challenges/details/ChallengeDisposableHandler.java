/*
 * Function1 that receives a Disposable and passes it, with the stored view model, to
 * onLoadSubscribed for type 0 or to onReloadSubscribed for any other type, returning whatever that
 * call returns. An argument that is not a Disposable fails the cast with ClassCastException.
 */
package com.fensalix.app.challenges.details;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class ChallengeDisposableHandler implements Function1 {
    public final int type;
    public final ChallengeDetailsViewModel viewModel;

    public ChallengeDisposableHandler(ChallengeDetailsViewModel model, int i) {
        type = i;
        viewModel = model;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            case 0:
                return ChallengeDetailsViewModel.onLoadSubscribed(viewModel, (Disposable) o);
            default:
                return ChallengeDetailsViewModel.onReloadSubscribed(viewModel, (Disposable) o);
        }
    }
}
