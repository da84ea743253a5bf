/*
 * Adapts OutfitItemBreakdownViewModel.onBlockingDetailsResult to a Kotlin two-argument function,
 * casting the first argument to BlockingDetails and the second to Throwable. ViewModelDispatcher's
 * default BiConsumer case takes one of these as its target.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.utils.BlockingDetails;

import kotlin.jvm.functions.Function2;

public final class OutfitBreakdownBiFunction implements Function2 {
  public final OutfitItemBreakdownViewModel model;

  public OutfitBreakdownBiFunction(OutfitItemBreakdownViewModel outfitItemBreakdownViewModel) {
    this.model = outfitItemBreakdownViewModel;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    BlockingDetails blockingDetails = (BlockingDetails) obj;
    Throwable th = (Throwable) obj2;
    return OutfitItemBreakdownViewModel.onBlockingDetailsResult(this.model, blockingDetails, th);
  }
}
