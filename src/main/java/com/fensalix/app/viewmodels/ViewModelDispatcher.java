/*
 * Turns one kind and target pair into an RxJava BiConsumer, Consumer or Function. It forwards each
 * emitted value, with the target, to a static helper on ActivityViewModel, CommentViewModel,
 * ObletixViewModel, OutfitItemBreakdownViewModel or PostViewModel. Each of the three methods
 * switches on the same kind independently, and one number can lead to different helpers in
 * different methods. The kind must therefore be chosen for the interface the stream actually
 * calls. The case taken fixes the target's type, and a target of another type throws
 * ClassCastException when the first value arrives.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.utils.BlockingDetails;
import com.fensalix.app.monetization.paywall.ui.TaggedActionHandler;
import com.parse.ParseObject;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ViewModelDispatcher implements BiConsumer, Consumer, Function {
  public final int kind;
  public final Object target;

  public ViewModelDispatcher(int i, Object obj) {
    this.kind = i;
    this.target = obj;
  }

  /**
   * Receives a BlockingDetails and a Throwable. Kind 0 sends them with an ActivityViewModel
   * target, and every other kind treats the target as an OutfitBreakdownBiFunction.
   */
  @Override // io.reactivex.functions.BiConsumer
  public void accept(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        ActivityViewModel.onBlockingDetailsResult((ActivityViewModel) this.target, (BlockingDetails) obj, (Throwable) obj2);
        return;
      default:
        OutfitItemBreakdownViewModel.forwardBlockingResult((OutfitBreakdownBiFunction) this.target, obj, obj2);
        return;
    }
  }

  @Override // io.reactivex.functions.Function
  public Object apply(Object obj) {
    // Function path with explicit cases for kinds 10, 12, 22 and 26. Every other kind, including
    // the numbers used on the Consumer path, falls to the default, which casts the target to
    // PostResultFunction. Kind 10 keeps a Boolean as its target and maps each ParseObject with it.
    switch (this.kind) {
      case 10:
        return CommentViewModel.mapComment((Boolean) this.target, (ParseObject) obj);
      case 12:
        return OutfitItemBreakdownViewModel.applyRefreshLambda((androidx.compose.material.pullrefresh.a_2) this.target, obj);
      case 22:
        return PostViewModel.mapWithPostInfoFunction((PostInfoFunction) this.target, obj);
      case 26:
        return PostViewModel.mapWithResultFunction((PostResultFunction) this.target, obj);
      default:
        return PostViewModel.applyResultFunction((PostResultFunction) this.target, obj);
    }
  }

  @Override // io.reactivex.functions.Consumer
  public void accept(Object obj) {
    // Consumer path: the listed kinds 1 to 9 go to ObletixViewModel, 11 to 19 to
    // OutfitItemBreakdownViewModel, and 20 to 27 to PostViewModel. In each case the target is cast
    // to the type that helper needs. Kinds 0, 10, 12, 15, 22, 26, any negative kind and any kind
    // above 27 have no case here and fall to the default.
    switch (this.kind) {
      case 1:
        ObletixViewModel.forwardToFunction((ObletixViewModelFunction) this.target, obj);
        return;
      case 2:
        ObletixViewModel.forwardToActionHandler((TaggedActionHandler) this.target, obj);
        return;
      case 3:
        ObletixViewModel.relayToFunction((ObletixViewModelFunction) this.target, obj);
        return;
      case 4:
        ObletixViewModel.passToFunction((ObletixViewModelFunction) this.target, obj);
        return;
      case 5:
        ObletixViewModel.deliverToFunction((ObletixViewModelFunction) this.target, obj);
        return;
      case 6:
        ObletixViewModel.relayToActionHandler((TaggedActionHandler) this.target, obj);
        return;
      case 7:
        ObletixViewModel.forwardToRefreshLambda((androidx.compose.material.pullrefresh.a_2) this.target, obj);
        return;
      case 8:
        ObletixViewModel.sendToFunction((ObletixViewModelFunction) this.target, obj);
        return;
      case 9:
        ObletixViewModel.routeToFunction((ObletixViewModelFunction) this.target, obj);
        return;
      case 11:
        OutfitItemBreakdownViewModel.forwardToItemFunction((QuickAddItemFunction) this.target, obj);
        return;
      case 13:
        OutfitItemBreakdownViewModel.forwardToFunction((OutfitBreakdownFunction) this.target, obj);
        return;
      case 14:
        OutfitItemBreakdownViewModel.relayToFunction((OutfitBreakdownFunction) this.target, obj);
        return;
      case 16:
        OutfitItemBreakdownViewModel.passToFunction((OutfitBreakdownFunction) this.target, obj);
        return;
      case 17:
        OutfitItemBreakdownViewModel.deliverToFunction((OutfitBreakdownFunction) this.target, obj);
        return;
      case 18:
        OutfitItemBreakdownViewModel.relayToItemFunction((QuickAddItemFunction) this.target, obj);
        return;
      case 19:
        OutfitItemBreakdownViewModel.sendToFunction((OutfitBreakdownFunction) this.target, obj);
        return;
      case 20:
        PostViewModel.forwardToFunction((PostViewModelFunction) this.target, obj);
        return;
      case 21:
        PostViewModel.forwardToActionHandler((TaggedActionHandler) this.target, obj);
        return;
      case 23:
        PostViewModel.relayToFunction((PostViewModelFunction) this.target, obj);
        return;
      case 24:
        PostViewModel.forwardToAnimationLambda((androidx.compose.animation.core.a_2) this.target, obj);
        return;
      case 25:
        PostViewModel.forwardToErrorFunction((PostViewModelErrorFunction) this.target, obj);
        return;
      case 27:
        PostViewModel.passToFunction((PostViewModelFunction) this.target, obj);
        return;
      // The default casts the target to TaggedActionHandler. Any kind without a case above must
      // therefore carry a TaggedActionHandler target on this path, or the cast throws.
      default:
        PostViewModel.relayToActionHandler((TaggedActionHandler) this.target, obj);
        return;
    }
  }
}
