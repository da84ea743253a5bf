/*
 * Sends one emitted value to a PostViewModel static handler by kind, and the cast each case
 * applies fixes what the stream must emit. Kinds 0, 6 and 7 expect a Disposable, 1 a MeOutfitItem,
 * 2 a Boolean, and 3 and 4 a Challenge. Kind 5 expects a FeedItem, and 8 or any other kind a
 * QuickAddItemItem. ViewModelDispatcher kinds 20, 23 and 27 cast their target to this type, and a
 * wrongly typed value throws ClassCastException.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.challenges.models.Challenge;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.MeOutfitItem;
import com.fensalix.app.pojos.QuickAddItemItem;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class PostViewModelFunction implements Function1 {
  public final int kind;
  public final PostViewModel model;

  public PostViewModelFunction(PostViewModel postViewModel, int i) {
    this.kind = i;
    this.model = postViewModel;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        return PostViewModel.onSubscribed(this.model, (Disposable) obj);
      case 1:
        return PostViewModel.onOutfitItemLoaded(this.model, (MeOutfitItem) obj);
      case 2:
        return PostViewModel.onFlagLoaded(this.model, (Boolean) obj);
      case 3:
        return PostViewModel.onChallengeLoaded(this.model, (Challenge) obj);
      case 4:
        return PostViewModel.onChallengeReceived(this.model, (Challenge) obj);
      case 5:
        return PostViewModel.onFeedItemLoaded(this.model, (FeedItem) obj);
      case 6:
        return PostViewModel.onSubscriptionStarted(this.model, (Disposable) obj);
      case 7:
        return PostViewModel.onDisposableReceived(this.model, (Disposable) obj);
      default:
        return PostViewModel.onQuickAddItemLoaded(this.model, (QuickAddItemItem) obj);
    }
  }
}
