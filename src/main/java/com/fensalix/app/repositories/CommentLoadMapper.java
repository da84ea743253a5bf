/*
 * Maps a feed item to a Single chosen by mode. Modes 0 and 1 fetch the item through
 * CommentRepository.fetchFeedItem and flat-map the result into a mode 2 mapper. That mapper runs a
 * FeedItemCallable with mode 2 on the io scheduler. Any other mode only fetches.
 */
package com.fensalix.app.repositories;

import com.fensalix.app.pojos.FeedItem;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

public final class CommentLoadMapper implements Function {

    public final CommentRepository repository;

    public final int mode;

    public CommentLoadMapper(CommentRepository commentRepository, int mode) {
        this.mode = mode;
        this.repository = commentRepository;
    }

    @Override
    public final Object apply(Object obj) {
        FeedItem feedItem = (FeedItem) obj;
        switch (this.mode) {
            case 0:
                SingleSubscribeOn loaded = CommentRepository.fetchFeedItem(feedItem);
                // The inner mapper is built with mode 2 so each fetched item passes through the
                // callable step before it is emitted.
                return new SingleFlatMap<>(loaded, new CommentLoadMapper(this.repository, 2));
            case 1:
                SingleSubscribeOn loaded2 = CommentRepository.fetchFeedItem(feedItem);
                return new SingleFlatMap<>(loaded2, new CommentLoadMapper(this.repository, 2));
            case 2:
                FeedItemCallable task = new FeedItemCallable(feedItem, 2);
                return new SingleFromCallable<>(task).subscribeOn(Schedulers.io());
            default:
                return CommentRepository.fetchFeedItem(feedItem);
        }
    }
}
