/*
 * RxJava mapper with two behaviours chosen by mode. Mode 0 takes a Pair whose first value is a
 * list of feed items, writes that list through ChallengePersistenceTask and emits the same Pair.
 * Any other mode removes from a feed list every item the current blocking details say to hide,
 * then emits that list.
 */
package com.fensalix.app.repositories;

import androidx.core.util.Pair;

import com.fensalix.app.challenges.ChallengePersistenceTask;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.utils.BlockingDetails;
import com.fensalix.app.utils.BlockingUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class BlockingFilterMapper implements Function {
    public final int mode;
    public final FeedRepository repository;

    public BlockingFilterMapper(FeedRepository feedRepository, int mode) {
        this.mode = mode;
        this.repository = feedRepository;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                Pair pair = (Pair) obj;
                // The loaded page is stored in the local database, its users first, and handed on unchanged.
                Callable<Pair> task = () -> {
                    new ChallengePersistenceTask((List<FeedItem>) pair.first, ChallengePersistenceTask.SAVE_FEED_LIST).call();
                    return pair;
                };
                // Schedulers.single() runs the write on one shared thread, so writes from
                // successive pages run one after another.
                return new SingleFromCallable<Pair>(task).subscribeOn(Schedulers.single());
            default:
                List<FeedItem> list = (List) obj;
                this.repository.getClass();
                BlockingDetails blockingDetails = BlockingUtils.getBlockingDetails();
                Iterator it = list.iterator();
                // Removal goes through the iterator to avoid ConcurrentModificationException; null
                // entries stay in the list, and the same list instance is emitted.
                while (it.hasNext()) {
                    FeedItem feedItem = (FeedItem) it.next();
                    if (feedItem != null && blockingDetails.shouldHideListItem(feedItem)) {
                        it.remove();
                    }
                }
                return Single.just(list);
        }
    }
}
