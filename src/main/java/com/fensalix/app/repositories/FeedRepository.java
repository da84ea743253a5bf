/*
 * Static helpers and one instance method that back the feed screens with Parse queries and RxJava
 * work. getFeedList picks one query by the numeric source and turns the found objects into
 * FeedListData, while loadFeed runs a FeedPageLoader built from the same arguments inside a cold
 * Single on the io scheduler. The newest challenge feed goes through findChallengeFeed, which
 * walks dayOffsets from narrow to wide until a query returns something. The run and send helpers
 * start a task on Schedulers.single(), deliver its end on the Android main thread and subscribe at
 * once, while fetchInBackground returns a Completable that nothing has subscribed to yet.
 */
package com.fensalix.app.repositories;

import io.reactivex.Single;

import android.app.Application;

import app.callbacks.SwitchCallback;

import com.fensalix.app.challenges.ChallengeOperation;
import com.fensalix.app.challenges.ChallengePersistenceTask;
import com.fensalix.app.challenges.ChallengesActionDispatcher;
import com.fensalix.app.challenges.models.ChallengeWinners;
import com.fensalix.app.pojos.FeedListData;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.FeedUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.PrefUtils;
import com.fensalix.app.utils.Utils;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Holds no instance state; loadFeed is the only instance member, and it passes this repository
 * into both its loader and its mapper.
 */
public class FeedRepository {

    // Day offsets used to widen the newest challenge query step by step.
    public static final int[] dayOffsets = new int[] {-1, -3, -7, -14, -30};

    /**
     * Builds the persistence task over the given items and runs it on the shared single-thread
     * scheduler, so it queues behind other work already sent there. It subscribes before
     * returning. The returned observer is that subscription, so a caller can dispose it to drop
     * the completion callbacks.
     */
    public static CallbackCompletableObserver runCompletableInBackground(List items) {
        ChallengePersistenceTask task = new ChallengePersistenceTask(items, 8);
        Completable subscribeOn = new CompletableFromCallable(task).subscribeOn(Schedulers.single());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // observeOn moves only the completion or error signal to the main thread; the task itself
        // stays on the background thread.
        Completable completable = new CompletableObserveOn(subscribeOn, mainThread);
        CallbackCompletableObserver observer =
                new CallbackCompletableObserver(new SwitchCallback(26), new ChallengesActionDispatcher(0));
        completable.subscribe(observer);
        return observer;
    }

    /**
     * True only for sources 0, 1 and 3, and only when the survey preference is set, totalLikeCount
     * is above 1 and the account is more than 28 days old. For example, an account created 29 days
     * ago with totalLikeCount 2 passes the age and like checks, while an age of 28 days or a count
     * of 1 fails.
     */
    public static boolean shouldShowCommunitySurvey(Application application, int source) {
        boolean isNeededContext = source == 1
                || source == 3
                || source == 0;
        if (isNeededContext) {
            // The current user is read only for a matching source, so other sources never touch
            // it.
            ParseObject user = ParseUser.getCurrentUser();
            int daysOfLife = Utils.getDifferenceDays(user.getCreatedAt().getTime(), Utils.getCurrentDate().getTime());
            boolean isOldAccount = daysOfLife > 28;
            return PrefUtils.isShowCommunitySurvey(application)
                    && user.getInt("totalLikeCount") > 1
                    && isOldAccount;
        }
        return false;
    }

    /**
     * Uses the same source and like rules as the survey check but has no account age limit. The &&
     * chain stops early, so the current user is read only after the source and preference checks
     * pass.
     */
    public static boolean shouldShowFeedFeedback(Application application, int source) {
        boolean isNeededContext = source == 1
                || source == 3
                || source == 0;
        return isNeededContext
                && PrefUtils.isShowFeedFeedback(application)
                && ParseUser.getCurrentUser().getInt("totalLikeCount") > 1;
    }

    /**
     * Returns a cold Completable: nothing runs until the caller subscribes. Then the operation
     * runs on the io scheduler and completion arrives on the main thread.
     */
    public static CompletableObserveOn fetchInBackground(String ids) {
        ChallengeOperation callable = new ChallengeOperation(ids, 21);
        Completable subscribeOn = new CompletableFromCallable(callable).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        return new CompletableObserveOn(subscribeOn, mainThread);
    }

    /**
     * Blocking: runs one Parse query on the calling thread, chosen by source, and converts the
     * result. Query failures propagate as ParseException, except for source 7, whose helper
     * catches them itself. Paged queries use a page size of 32 and pass lastTimestamp and
     * isPagination through. Sources 3, 4 and 6 ignore both of those arguments.
     */
    public static FeedListData getFeedList(boolean isPagination,
                                    Date lastTimestamp,
                                    int source,
                                    String feedId,
                                    String feedPrivacy,
                                    String userId,
                                    String hashtag,
                                    int trendingType,
                                    String challengeId,
                                    ChallengeWinners winners,
                                    ArrayList challengeItems) throws ParseException {
        List<ParseObject> objects;

        if (source == 2) {
            objects = ParseUtils.createFeedHashtagQuery(32,
                    lastTimestamp, isPagination, hashtag).find();
        } else if (source == 0) {
            objects =
                    ParseUtils.createFeedAllQuery(32, lastTimestamp, isPagination, false).find();
        } else if (source == 3) {
            objects = ParseUtils.createFeedTrendingQuery(trendingType).find();
        } else if (source == 4) {
            objects = ParseUtils.createFeedOutfitsContainingItemQuery(feedId, feedPrivacy).find();
        } else if (source == 8) {
            // Profile sources 8 and 5 query by a pointer built from userId, so the user object is
            // never fetched first.
            objects =
                    ParseUtils.createProfileFeedOutfitsQuery(CacheUtils.createEmptyParseUser(userId),
                            32, lastTimestamp, isPagination).find();
        } else if (source == 5) {
            objects =
                    ParseUtils.createProfileFeedItemsQuery(
                            CacheUtils.createEmptyParseUser(userId), 32, lastTimestamp, isPagination).find();
        } else if (source == 6) {
            objects =
                    ParseUtils.createFeedChallengePopularQuery(
                            challengeItems,
                            32,
                            CacheUtils.createEmptyChallenge(challengeId),
                            winners).find();
        } else if (source == 7) {
            // Starts the widening search at index 0, the narrowest offset.
            objects = findChallengeFeed(0, lastTimestamp, isPagination, challengeId);
        } else {
            // Any source not listed above, including 1, falls back to the main feed query.
            objects = ParseUtils.createFeedMainQuery(32, lastTimestamp, isPagination).find();
        }

        return FeedUtils.getFeedListData(objects, Collections.EMPTY_LIST);
    }

    // Widens the date range step by step until the newest challenge feed is not empty.
    public static List findChallengeFeed(int position,
                                          Date lastTimestamp,
                                          boolean isPagination,
                                          String challengeId) {
        // Stays null when the query throws, because the exception is only printed. The steps below
        // therefore treat a failure the same as an empty result.
        List<ParseObject> parseObjects = null;
        try {
            parseObjects = ParseUtils.createFeedChallengeNewestQuery(
                    32,
                    lastTimestamp,
                    isPagination,
                    CacheUtils.createEmptyChallenge(challengeId),
                    dayOffsets[position]).find();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // On a first page (no lastTimestamp), a result of only one or two posts is replaced by a
        // single query at the next wider offset, if one is left. The pre-increment makes position
        // name the offset now in use, so a later recursion continues past it. Example: position 0
        // gives 2 posts at -1 days, so the query reruns at -3 with position 1.
        if (lastTimestamp == null && parseObjects != null && parseObjects.size() > 0 && parseObjects.size() <= 2
                && position + 1 < dayOffsets.length) {
            try {
                parseObjects = ParseUtils.createFeedChallengeNewestQuery(
                        32,
                        null,
                        isPagination,
                        CacheUtils.createEmptyChallenge(challengeId),
                        dayOffsets[++position]).find();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // An empty or failed result recurses to the next offset, up to index 4 (-30 days); there
        // the null or empty list is returned as it is. Example: an empty result at -3 with
        // position 1 leads to a call with position 2, offset -7. Callers must start with a
        // position from 0 to 4, or reading dayOffsets throws.
        if (parseObjects == null || parseObjects.size() <= 0) {
            if (position < 4) {
                return findChallengeFeed(position + 1, lastTimestamp, isPagination, challengeId);
            }
        }

        return parseObjects;
    }

    /**
     * Fire-and-forget: the write runs on the shared single-thread scheduler, so it is queued in
     * call order with the other send helpers here. Nothing is returned that could cancel or
     * observe it.
     */
    public static void sendChallengeInBackground(String postId, boolean isSuccessfully, String challengeId, Date date, int gems) {
        DbDateWriteTask challengesCallable = new DbDateWriteTask(postId, isSuccessfully, challengeId, date, gems, 1);
        Completable subscribeOn = new CompletableFromCallable(challengesCallable).subscribeOn(Schedulers.single());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable completable = new CompletableObserveOn(subscribeOn, mainThread);
        completable.subscribe(new CallbackCompletableObserver(new SwitchCallback(19), new ChallengesActionDispatcher(0)));
    }

    /**
     * Same scheduling as sendChallengeInBackground; a CommentPoster gets the hashtag id and name,
     * the like count and the increment flag.
     */
    public static void sendHashtagInBackground(int likeCount, String hashtagId, String hashtagName, boolean increment) {
        CommentPoster poster = new CommentPoster(hashtagId, increment, hashtagName, likeCount, 4);
        Completable subscribeOn = new CompletableFromCallable(poster).subscribeOn(Schedulers.single());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable completable = new CompletableObserveOn(subscribeOn, mainThread);
        completable.subscribe(new CallbackCompletableObserver(new SwitchCallback(19), new ChallengesActionDispatcher(0)));
    }

    /**
     * Same CommentPoster path as the hashtag helper, here carrying the object id and user id.
     */
    public static void sendFeedInBackground(int likeCount, String objectId, String userId, boolean increment) {
        CommentPoster poster = new CommentPoster(objectId, increment, userId, likeCount, 3);
        Completable subscribeOn = new CompletableFromCallable(poster).subscribeOn(Schedulers.single());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable completable = new CompletableObserveOn(subscribeOn, mainThread);
        completable.subscribe(new CallbackCompletableObserver(new SwitchCallback(19), new ChallengesActionDispatcher(0)));
    }

    /**
     * Same fire-and-forget scheduling, for a FeedCountUpdateCallable over the object id and count.
     */
    public static void sendOutfitInBackground(int mostLikedCount, String objectId) {
        FeedCountUpdateCallable task = new FeedCountUpdateCallable(objectId, mostLikedCount, 5);
        Completable subscribeOn = new CompletableFromCallable(task).subscribeOn(Schedulers.single());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable completable = new CompletableObserveOn(subscribeOn, mainThread);
        completable.subscribe(new CallbackCompletableObserver(new SwitchCallback(19), new ChallengesActionDispatcher(0)));
    }

    /**
     * Cold pipeline: when subscribed, a FeedPageLoader holding this repository and all the
     * arguments runs on the io scheduler. Its value then passes through two flatMap stages in
     * turn. No observeOn is applied, so the subscriber decides where results arrive.
     */
    public final SingleFlatMap loadFeed(boolean isPagination,
                                     Date lastTimestamp,
                                     int source,
                                     String feedId,
                                     String feedPrivacy,
                                     String userId,
                                     String hashtag,
                                     int trendingType,
                                     String challengeId,
                                     ChallengeWinners winners,
                                     ArrayList challengeItems) {
        FeedPageLoader feedPageLoader = new FeedPageLoader(FeedRepository.this,
                isPagination,
                lastTimestamp,
                source,
                feedId,
                feedPrivacy,
                userId,
                hashtag,
                trendingType,
                challengeId,
                winners,
                challengeItems);
        Single subscribeOn = new SingleFromCallable<>(feedPageLoader).subscribeOn(Schedulers.io());
        SingleFlatMap mapped = new SingleFlatMap(subscribeOn, new SwitchCallback(27));
        // The second mapper also receives this repository, as the loader does.
        return new SingleFlatMap<>(mapped, new BlockingFilterMapper(FeedRepository.this, 0));
    }
}
