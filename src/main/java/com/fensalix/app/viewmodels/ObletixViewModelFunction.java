package com.fensalix.app.viewmodels;

import android.graphics.Bitmap;

import com.fensalix.app.challenges.models.Challenge;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

/**
 * Forwards to a ObletixViewModel static handler chosen by kind. Kinds 0 and 4 both take a
 * Disposable, and any kind above 4 treats the input as a Throwable.
 */
public final class ObletixViewModelFunction implements Function1 {
  public final int kind;
  public final ObletixViewModel model;

  public ObletixViewModelFunction(ObletixViewModel obletixViewModel, int i) {
    this.kind = i;
    this.model = obletixViewModel;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        return ObletixViewModel.onSubscribed(this.model, (Disposable) obj);
      case 1:
        return ObletixViewModel.onChallengeLoaded(this.model, (Challenge) obj);
      case 2:
        return ObletixViewModel.onFlagLoaded(this.model, (Boolean) obj);
      case 3:
        return ObletixViewModel.onBitmapLoaded(this.model, (Bitmap) obj);
      case 4:
        return ObletixViewModel.onSubscriptionStarted(this.model, (Disposable) obj);
      default:
        return ObletixViewModel.onError(this.model, (Throwable) obj);
    }
  }
}
