/*
 * Wraps two Parse operations in RxJava pipelines that run on the io scheduler and report back on
 * the Android main thread. queryItemsForObject builds a cold Single over one OR query across all
 * layer fields, so nothing runs until someone subscribes. submitItem starts at once: it runs a
 * FeedItemDbWriteTask and hands the result to a CallbackCompletableObserver, which takes an error
 * consumer first and a completion action second.
 */
package com.fensalix.app.singleItem;

import app.callbacks.SwitchCallback;

import com.fensalix.app.challenges.ChallengesActionDispatcher;
import com.fensalix.app.chats.ChatQueryCallable;
import com.fensalix.app.itemcollections.CollectionItem;
import com.fensalix.app.repositories.FeedItemDbWriteTask;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseQuery;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

public class SingleItemRepository {

  public static Single<Boolean> queryItemsForObject(String objectId) {

    ArrayList queries = new ArrayList();
    // Builds one subquery per layer key. Each matches CollectionItem rows whose layer field points
    // at objectId in that layer's Parse class, using a pointer built by CacheUtils with no fetch.
    for (String layerKey : ParseUtils.LAYER_KEYS) {
      ParseQuery itemQuery = ParseQuery.getQuery(CollectionItem.class);
      itemQuery.whereEqualTo(
          layerKey,
          CacheUtils.createEmptyLayerObject(
              ParseUtils.getLayerClassForLayerKey(layerKey), objectId));
      queries.add(itemQuery);
    }

    // ParseQuery.or matches an item if any one of the layer subqueries matches. For example, three
    // layer keys give three alternatives, and a match on any one of them is enough.
    final ParseQuery<CollectionItem> query = ParseQuery.or(queries);
    // ChatQueryCallable runs in mode 1 on an io thread; the Boolean result is delivered on the
    // main thread.
    return new SingleFromCallable<Boolean>(new ChatQueryCallable(1, query))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public static void submitItem(
      String itemId, boolean share, boolean shareInChallenge, String tag, Date expirationDate) {
    // The subscription starts inside this method and no Disposable is returned, so callers cannot
    // cancel the write. SwitchCallback(29) receives any error and ChallengesActionDispatcher(0)
    // runs on completion.
    new CompletableObserveOn(
            new CompletableFromCallable(
                    new FeedItemDbWriteTask(itemId, share, shareInChallenge, tag, expirationDate, 1))
                .subscribeOn(Schedulers.io()),
            AndroidSchedulers.mainThread())
        .subscribe(new CallbackCompletableObserver(new SwitchCallback(29), new ChallengesActionDispatcher(0)));
  }
}
