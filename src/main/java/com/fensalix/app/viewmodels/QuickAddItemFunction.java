/*
 * Passes one emitted value, together with a captured QuickAddItemItem and
 * OutfitItemBreakdownViewModel, to a handler chosen by kind. Kinds 0, 1, 3 and 4 expect a Resource
 * and call their handler with the item first. Kind 2 and any kind above 4 expect a Disposable and
 * call with the model first. ViewModelDispatcher kinds 11 and 18 cast their target to this type.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.Resource;
import com.fensalix.app.pojos.QuickAddItemItem;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class QuickAddItemFunction implements Function1 {
  public final int kind;
  public final OutfitItemBreakdownViewModel model;
  public final QuickAddItemItem item;

  public QuickAddItemFunction(int i, QuickAddItemItem quickAddItemItem, OutfitItemBreakdownViewModel outfitItemBreakdownViewModel) {
    this.kind = i;
    this.model = outfitItemBreakdownViewModel;
    this.item = quickAddItemItem;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        return OutfitItemBreakdownViewModel.onItemResource(this.item, this.model, (Resource) obj);
      case 1:
        return OutfitItemBreakdownViewModel.onItemResourceReceived(this.item, this.model, (Resource) obj);
      case 2:
        return OutfitItemBreakdownViewModel.onItemSubscribed(this.model, this.item, (Disposable) obj);
      case 3:
        return OutfitItemBreakdownViewModel.onItemResourceUpdated(this.item, this.model, (Resource) obj);
      case 4:
        return OutfitItemBreakdownViewModel.onItemResourceDelivered(this.item, this.model, (Resource) obj);
      default:
        return OutfitItemBreakdownViewModel.onItemSubscriptionStarted(this.model, this.item, (Disposable) obj);
    }
  }

  /**
   * Shortcut constructor that fixes the kind at 4, so invoke sends a Resource to
   * onItemResourceDelivered.
   */
  public QuickAddItemFunction(QuickAddItemItem quickAddItemItem, OutfitItemBreakdownViewModel outfitItemBreakdownViewModel) {
    this.kind = 4;
    this.item = quickAddItemItem;
    this.model = outfitItemBreakdownViewModel;
  }
}
