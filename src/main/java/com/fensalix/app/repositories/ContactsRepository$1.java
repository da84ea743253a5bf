package com.fensalix.app.repositories;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Ignores every signal, including errors, so failures pass unnoticed.
 */
class ContactsRepository$1 implements CompletableObserver {
  @Override
  public final void onSubscribe(Disposable d) {}

  @Override
  public final void onComplete() {}

  @Override
  public final void onError(Throwable e) {}
}
