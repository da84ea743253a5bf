/*
 * Holds a QuickAddItemItem and an OutfitItemBreakdownViewModel, doing no work until call() runs.
 * Kind 0 then runs computeItemResult and any other kind runs loadItemResult; both take the item
 * before the model.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.pojos.QuickAddItemItem;

import java.util.concurrent.Callable;

public final class QuickAddItemCallable implements Callable {
  public final int kind;
  public final QuickAddItemItem item;
  public final OutfitItemBreakdownViewModel model;

  public QuickAddItemCallable(int i, QuickAddItemItem quickAddItemItem, OutfitItemBreakdownViewModel outfitItemBreakdownViewModel) {
    this.kind = i;
    this.item = quickAddItemItem;
    this.model = outfitItemBreakdownViewModel;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    switch (this.kind) {
      case 0:
        return OutfitItemBreakdownViewModel.computeItemResult(this.item, this.model);
      default:
        return OutfitItemBreakdownViewModel.loadItemResult(this.item, this.model);
    }
  }
}
