/*
 * An RxJava Consumer and Function whose branch is picked by kind. As a Consumer, it reports a
 * subscription to the feed view model together with the bitmap: kind 1 for a shared user
 * challenge, and any other kind for a shared group. As a Function, kind 3 either reuses the loaded
 * comments or loads a comment page on the io scheduler. Any other kind picks a source and a
 * CommentLoadMapper mode from a cached Optional and returns the flat-mapped Single.
 */
package app.tasks;

import android.graphics.Bitmap;

import androidx.core.util.Pair;

import com.fensalix.app.feed.FeedViewModel;
import com.fensalix.app.pojos.CommentItem;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.Optional;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.repositories.CommentLoadMapper;
import com.fensalix.app.repositories.CommentRepository;
import com.fensalix.app.repositories.ParseActionTask;
import com.fensalix.app.utils.FeedUtils;
import com.fensalix.app.viewmodels.PostViewModel;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Serves two callback interfaces. What source, secondary and tertiary hold depends on the
 * interface in use and on kind.
 */
public final class ChainedCallback implements Consumer, Function {
    public final int kind;
    public final Object source;
    public final Object secondary;
    public final Object tertiary;

    public ChainedCallback(Object source, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.source = source;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public void accept(Object obj) {
        // accept and apply read kind differently, so kind 3 reaching accept takes the shared group
        // branch.
        switch (kind) {
            case 1:
                Disposable d = (Disposable)obj;
                FeedViewModel.onShareUserChallengeSubscribed((FeedViewModel)source, (PostViewModel.PostInfoType.ShareUserChallengeItem)secondary, (Bitmap)tertiary, d);
                break;
            default:
                d = (Disposable)obj;
                FeedViewModel.onShareGroupSubscribed((FeedViewModel)source, (PostViewModel.PostInfoType.ShareGroup)secondary, (Bitmap)tertiary, d);
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 3: {
                CommentRepository repository = (CommentRepository)source;
                FeedItem feedItem = (FeedItem)secondary;
                Date date = (Date)tertiary;
                List comments = (List)obj;
                // The loaded comments are reused only when none of them is missing
                if (!comments.isEmpty()) {
                    // A single null element rejects the list; for example, [c1, null] leads to a
                    // fresh load. An empty list skips this check and also leads to a fresh load.
                    boolean hasMissing = false;
                    Iterator iterator = comments.iterator();

                    while(iterator.hasNext()) {
                        CommentItem comment = (CommentItem)iterator.next();
                        if (comment == null) {
                            hasMissing = true;
                            break;
                        }
                    }
                    if (!hasMissing) {
                        // The reused list is paired with true, while the fresh-load path returns
                        // whatever loadCommentPage produces.
                        return Single.just(new Pair(comments, true));
                    }
                }

                // The page load is deferred until subscription and runs on the io scheduler, so
                // both branches return a Single.
                return new SingleFromCallable(() -> CommentRepository.loadCommentPage(feedItem, date)).subscribeOn(Schedulers.io());
            }
            default: {
                CommentRepository repository = (CommentRepository)source;
                String postId = (String)secondary;
                String commentId = (String)tertiary;
                Optional optional = (Optional)obj;
                SingleFlatMap flatMap;
                // Three cases pick the source and mapper mode. An empty Optional runs a
                // ParseActionTask with mapper 0. A stored item with no owner runs the same task
                // with mapper 1. A complete item is fetched as a feed item with mapper 2.
                if (optional.isEmpty()) {
                    Single subscribed = new SingleFromCallable(new ParseActionTask(1, commentId, postId)).subscribeOn(Schedulers.io());
                    flatMap = new SingleFlatMap(subscribed, new CommentLoadMapper(repository, 0));
                } else if (((QuickAddItemItem)optional.getValue()).owner == null) {
                    // A stored item without its owner is loaded again too.
                    Single subscribed = new SingleFromCallable(new ParseActionTask(1, commentId, postId)).subscribeOn(Schedulers.io());
                    flatMap = new SingleFlatMap(subscribed, new CommentLoadMapper(repository, 1));
                } else {
                    // The Optional's value must be a QuickAddItemItem here; it is converted to a
                    // feed item before fetching.
                    SingleSubscribeOn subscribed = CommentRepository.fetchFeedItem(FeedUtils.createFeedItemItem((QuickAddItemItem)optional.getValue()));
                    flatMap = new SingleFlatMap(subscribed, new CommentLoadMapper(repository, 2));
                }
                // The flat map subscribes to its source only when the returned Single is
                // subscribed.
                return flatMap;
            }
        }
    }
}
