package com.fensalix.app.repositories;

import app.callbacks.SwitchCallback;
import com.fensalix.app.challenges.ChallengeOperation;
import com.fensalix.app.challenges.ChallengesActionDispatcher;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedItemItem;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseObject;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * Write helpers run on Schedulers.single(), observe on the main thread and send errors to
 * ErrorConsumer(19). Fetch helpers return streams that do nothing until the caller subscribes.
 */
public class CommentRepository {


    /**
     * Returns a not-yet-started Completable; work runs on Schedulers.io() and completion arrives on
     * the main thread.
     */
    public static CompletableObserveOn fetchComments(String itemId) {
        return new CompletableObserveOn(Completable.fromCallable(new ChallengeOperation(itemId, 17))
                .subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as fetchComments, for replies to one comment.
     */
    public static CompletableObserveOn fetchReplies(String commentId) {
        return new CompletableObserveOn(Completable.fromCallable(new ChallengeOperation(commentId, 20))
                .subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread());
    }

    public static void deleteComment(String commentId) {
        Completable.fromCallable(new ChallengeOperation(commentId, 15)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    public static void removeComment(String commentId) {
        Completable.fromCallable(new ChallengeOperation(commentId, 14)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    /**
     * No observeOn here, so callers must switch to the main thread before touching views.
     */
    public static SingleSubscribeOn fetchFeedItem(final FeedItem feedItem) {
        return new SingleSubscribeOn<>(Single.fromCallable(new FeedItemCallable(feedItem, 3)), Schedulers.io());
    }

    public static void reportFeedItem(FeedItem feedItem, String commentText) {
        ParseObject report;
        // Item reports are used only for a FeedItemItem with a user; anything else is reported as
        // a post.
        if (feedItem instanceof FeedItemItem && ((FeedItemItem)feedItem).hasUser()) {
            FeedItemItem feedItemItem = (FeedItemItem)feedItem;
            ParseObject userItem = CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(feedItemItem.category), feedItemItem.quickAddItem.id);

            report = ParseUtils.createUserItemReport(feedItemItem.category, userItem, feedItemItem.user3.userId, commentText);
        } else {
            report = ParseUtils.createPostReport(feedItem, commentText);
        }

        // Group shares get a group type; other sources keep whatever type the report helper set.
        // source must not be null.
        if (feedItem.source.equals("shareGroupUserItem")) {
            report.put("type", "groupItem");
        } else if (feedItem.source.equals("shareGroupOutfit")) {
            report.put("type", "groupOutfit");
        } else if (feedItem.source.equals("shareGroupTextPost")) {
            report.put("type", "groupText");
        }

        // Saved without a callback, so a failed save is not reported.
        report.saveInBackground();
    }

    public static void updateComment(int position, String commentObjectId, String feedItemId) {
        Completable.fromCallable(new CommentLikeUpdateTask(position, commentObjectId, feedItemId)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    public static void createComment(String commentTxt, boolean isScheduled, String scheduledDate, Date scheduledDt, int type) {
        Completable.fromCallable(new DbDateWriteTask(commentTxt, isScheduled, scheduledDate, scheduledDt, type, 0)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    /**
     * Like, unlike and visibility updates share CommentPoster and differ only in the last
     * argument: 1, 2 and 0.
     */
    public static void likeComment(int position, String commentObjectId, String feedItemId, boolean descending) {
        Completable.fromCallable(new CommentPoster(commentObjectId, descending, feedItemId, position, 1)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    public static void unlikeComment(int position, String commentObjectId, String feedItemId, boolean descending) {
        Completable.fromCallable(new CommentPoster(commentObjectId, descending, feedItemId, position, 2)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    public static void schedulePost(String postId, boolean isScheduled, boolean showReply, String post, Date dt) {
        Completable.fromCallable(new FeedItemDbWriteTask(postId, isScheduled, showReply, post, dt, 0)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    /**
     * FeedCountUpdateCallable's last argument picks the action: 0 status, 1 unhide, 2 flag, 3
     * hide; op is passed through unchanged.
     */
    public static void setCommentStatus(int op, String commentId) {
        Completable.fromCallable(new FeedCountUpdateCallable(commentId, op, 0)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    public static void flagComment(int op, String commentId) {
        Completable.fromCallable(new FeedCountUpdateCallable(commentId, op, 2)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    /**
     * Each ChallengeOperation code must match the action the method name gives; callers rely on
     * that pairing.
     */
    public static void archiveComment(String commentId) {
        Completable.fromCallable(new ChallengeOperation(commentId, 13)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    public static void updateCommentVisibility(int position ,String commentItemId, String feedItemId, boolean descending) {
        Completable.fromCallable(new CommentPoster(commentItemId, descending, feedItemId, position, 0)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    public static void hideComment(int op, String commentId) {
        Completable.fromCallable(new FeedCountUpdateCallable(commentId, op, 3)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }

    public static void unhideComment(int op, String commentId) {
        Completable.fromCallable(new FeedCountUpdateCallable(commentId, op, 1)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));
    }
}
