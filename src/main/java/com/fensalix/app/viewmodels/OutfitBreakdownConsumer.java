/*
 * Wraps a Kotlin Function1 for RxJava. As a Function, apply always goes through
 * PostViewModel.applyFunction, whatever the kind. As a Consumer, accept goes to
 * OutfitItemBreakdownViewModel.forwardValue for kind 0 and to relayValue for any other kind.
 */
package com.fensalix.app.viewmodels;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class OutfitBreakdownConsumer implements Consumer, Function {
  public final int kind;
  public final Function1 function;

  public OutfitBreakdownConsumer(int i, Function1 function1) {
    this.kind = i;
    this.function = function1;
  }

  @Override // io.reactivex.functions.Function
  public Object apply(Object obj) {
    return PostViewModel.applyFunction(obj, this.function);
  }

  @Override // io.reactivex.functions.Consumer
  public void accept(Object obj) {
    switch (this.kind) {
      case 0:
        OutfitItemBreakdownViewModel.forwardValue(obj, this.function);
        return;
      default:
        OutfitItemBreakdownViewModel.relayValue(obj, this.function);
        return;
    }
  }
}
