/*
 * Serves two unrelated callers through shared fields. Built with a CommentViewModel and a
 * FeedItemOutfit, it acts as an RxJava Function that maps a Boolean through
 * CommentViewModel.mapOutfitResult. Built with a ConfigCacheClient and a ConfigContainer, it acts
 * as a Tasks SuccessContinuation that passes them to ConfigCacheClient.a. Each method works only
 * with its matching constructor. Calling the other method casts owner to the wrong type and throws
 * ClassCastException.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.pojos.FeedItemOutfit;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import io.reactivex.functions.Function;

public final class CommentFeedItemContinuation implements Function, SuccessContinuation {
  public final Object owner;
  public final Object payload;
  public final boolean flag;

  public CommentFeedItemContinuation(CommentViewModel owner, FeedItemOutfit payload, boolean flag) {
    this.owner = owner;
    this.payload = payload;
    this.flag = flag;
  }

  @Override // io.reactivex.functions.Function
  public Object apply(Object obj) {
    return CommentViewModel.mapOutfitResult((CommentViewModel) this.owner, (FeedItemOutfit) this.payload, this.flag, (Boolean) obj);
  }

  @Override // com.google.android.gms.tasks.SuccessContinuation
  public Task then(Object obj) {
    return ConfigCacheClient.a((ConfigCacheClient) this.owner, this.flag, (ConfigContainer) this.payload, (Void) obj);
  }

  public CommentFeedItemContinuation(ConfigCacheClient owner, boolean flag, ConfigContainer payload) {
    this.owner = owner;
    this.flag = flag;
    this.payload = payload;
  }
}
