package com.fensalix.app.viewmodels;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * onSubscribe does nothing. Success and error both throw NullPointerException.
 */
class ContactsViewModel$3 implements SingleObserver<String> {

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(String s) {
        throw null;
    }

    @Override
    public final void onError(Throwable e) {
        throw null;
    }
}
