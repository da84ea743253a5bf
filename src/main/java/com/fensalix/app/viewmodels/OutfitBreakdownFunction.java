/*
 * Sends one value to an OutfitItemBreakdownViewModel static handler chosen by kind. Kind 0 takes a
 * FeedItemOutfit, 1 a Disposable and 2 a ChallengeOutfit. Kind 3 and any other kind take a
 * Throwable, sent to onLoadFailed or onRequestFailed. Casts are unchecked, so the kind must fit
 * the stream. ViewModelDispatcher cases 13, 14, 16, 17 and 19 cast their target to this type.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.challenges.models.ChallengeOutfit;
import com.fensalix.app.pojos.FeedItemOutfit;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class OutfitBreakdownFunction implements Function1 {
  public final int kind;
  public final OutfitItemBreakdownViewModel model;

  public OutfitBreakdownFunction(OutfitItemBreakdownViewModel outfitItemBreakdownViewModel, int i) {
    this.kind = i;
    this.model = outfitItemBreakdownViewModel;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        return OutfitItemBreakdownViewModel.onOutfitLoaded(this.model, (FeedItemOutfit) obj);
      case 1:
        return OutfitItemBreakdownViewModel.onSubscribed(this.model, (Disposable) obj);
      case 2:
        return OutfitItemBreakdownViewModel.onChallengeOutfitLoaded(this.model, (ChallengeOutfit) obj);
      case 3:
        return OutfitItemBreakdownViewModel.onLoadFailed(this.model, (Throwable) obj);
      default:
        return OutfitItemBreakdownViewModel.onRequestFailed(this.model, (Throwable) obj);
    }
  }
}
