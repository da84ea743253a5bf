package com.fensalix.app.viewmodels;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * onSubscribe does nothing. Completion and error both throw NullPointerException.
 */
class ContactsViewModel$2 implements CompletableObserver {

    @Override
    public final void onComplete() {
        throw null;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onError(Throwable e) {
        throw null;
    }
}
