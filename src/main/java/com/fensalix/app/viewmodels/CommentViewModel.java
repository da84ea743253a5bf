/*
 * Backs a comment screen for one feed post or item. It loads the FeedItem, shows the post itself
 * as a synthetic first comment, pages older comments in, and handles likes, posting and deleting
 * comments, reshares, reports, and the item's quick-add, wardrobe and bookmark toggles. Most user
 * actions change the LiveData state at once on the main thread, run the server call on an RxJava
 * scheduler, and on error put the same fields back and publish again. The comments list is never
 * edited in place: each change copies it, edits the copy and sets it back, so observers get a new
 * instance. loadContent has to run first, because most other methods read the FeedItem it
 * publishes.
 */
package com.fensalix.app.viewmodels;

import app.callbacks.SwitchCallback;

import android.app.Application;

import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.tasks.ChainedCallback;

import com.fensalix.app.R;
import com.fensalix.app.celebrations.CelebrationData;
import com.fensalix.app.challenges.ChallengeOperation;
import com.fensalix.app.challenges.ChallengePersistenceTask;
import com.fensalix.app.challenges.ChallengesActionDispatcher;
import com.fensalix.app.challenges.DataLoadTask;
import com.fensalix.app.challenges.bus.ChallengeEditEvent;
import com.fensalix.app.feed.discovered.DiscoveredFeedRepository;
import com.fensalix.app.groups.data.GroupTextFeedItem;
import com.fensalix.app.pojos.AutocompleteMentionItem;
import com.fensalix.app.pojos.CommentCallToAction;
import com.fensalix.app.pojos.CommentItem;
import com.fensalix.app.pojos.CommentLoadMore;
import com.fensalix.app.pojos.CommentLoading;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedItemItem;
import com.fensalix.app.pojos.FeedItemOutfit;
import com.fensalix.app.pojos.ListItem;
import com.fensalix.app.pojos.MentionItem;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.repositories.ActivityItemSaveTask;
import com.fensalix.app.repositories.CommentLoadFunction;
import com.fensalix.app.repositories.CommentRepository;
import com.fensalix.app.repositories.CommentSaveTask;
import com.fensalix.app.repositories.DeleteItemCallback;
import com.fensalix.app.repositories.FeedItemCallable;
import com.fensalix.app.repositories.ParseActionTask;
import com.fensalix.app.repositories.ParseOperationCallable;
import com.fensalix.app.singleItem.SingleItemRepository;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.PrefUtils;
import com.fensalix.app.utils.SingleLiveEvent;
import com.fensalix.app.utils.SnackbarMessage;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.fensalix.app.utils.TransformUtils;
import com.fensalix.app.utils.Utils;
import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseUser;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Extends AndroidViewModel so PrefUtils calls can reach the Application through getApplication().
 * It is built through Factory because its constructor needs two repositories.
 */
public class CommentViewModel extends AndroidViewModel {

    private static final String TAG = CommentViewModel.class.getSimpleName();

    private CommentRepository commentRepository;
    private SingleItemRepository singleItemRepository;
    /**
     * Screen name given through setCameFrom. saveComment compares it with "ProfileActivity" and
     * "DiscoveredFeedFragment" to choose which tracking event fires.
     */
    private String cameFrom;

    private String shopName;
    /**
     * The post or item on screen, which stays empty until loadContent succeeds. Many actions
     * change fields on the held object directly and then set the same object again, so observers
     * re-render.
     */
    private final MutableLiveData<FeedItem> feedItem;
    /**
     * Rows for the list, in this order: an optional synthetic post row with id prefix
     * "first_comment_", an optional CommentLoadMore row, then CommentItem rows. While a load is
     * running the list can hold a CommentLoading row. When nothing loads, it holds a
     * CommentCallToAction row.
     */
    private final MutableLiveData<List<ListItem>> comments;
    /**
     * Both flags are driven only by loadContent: loading is set true at its start and false on
     * either outcome, and showError becomes true on failure.
     */
    private final MutableLiveData<Boolean> showLoading;
    private final MutableLiveData<Boolean> showError;
    private final SnackbarMessage snackbarMessage;
    final MutableLiveData<CelebrationData> showCelebration = new MutableLiveData<>();
    /**
     * Written with postValue in both places, so the value can come from a background thread.
     */
    private final MutableLiveData<Boolean> isSavedToAnyCollection;
    /**
     * Optional comment ids from setOldCommentIds. loadComments uses them as its source only while
     * no real comment is listed yet.
     */
    private ArrayList<String> oldCommentIds;

    /**
     * Pending mentions for the comment being typed, kept in step with the text by onMentionClicked
     * and onTextChanged. saveComment turns them into MentionItems and then empties the list.
     */
    private ArrayList<AutocompleteMentionItem> mentions;

    private DiscoveredFeedRepository discoveredFeedRepository;
    /**
     * Receives the confirmation text after a successful reshare.
     */
    private final SnackbarMessage discoveredPostMessage;
    /**
     * One-shot event posted after a reshare, carrying whether it was the outfit's first reshare.
     */
    private final SingleLiveEvent<Boolean> showFirstDiscoverMessage;
    /**
     * Holds only the loadCollections subscription and is disposed in onCleared.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Passes the application and both repositories to the constructor. create ignores modelClass
     * and always builds a CommentViewModel cast to T, so any other class requested through this
     * factory gets a CommentViewModel.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        public final Application application;
        public final CommentRepository commentRepository;

        public final SingleItemRepository singleItemRepository;

        public Factory(Application application, CommentRepository commentRepository, SingleItemRepository singleItemRepository) {
            this.application = application;
            this.commentRepository = commentRepository;
            this.singleItemRepository = singleItemRepository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked,ConstantConditions
            return (T) new CommentViewModel(application, commentRepository, singleItemRepository);
        }
    }

    /**
     * Creates every LiveData here, so the getters never hand out null holders.
     * DiscoveredFeedRepository is built here, while the two other repositories come from the
     * caller.
     */
    public CommentViewModel(Application application, CommentRepository commentRepository, SingleItemRepository singleItemRepository) {
        super(application);
        this.commentRepository = commentRepository;
        this.singleItemRepository = singleItemRepository;
        discoveredFeedRepository = new DiscoveredFeedRepository();
        feedItem = new MutableLiveData<>();
        comments = new MutableLiveData<>();
        showLoading = new MutableLiveData<>();
        showError = new MutableLiveData<>();
        snackbarMessage = new SnackbarMessage();
        discoveredPostMessage = new SnackbarMessage();
        isSavedToAnyCollection = new MutableLiveData<>();
        showFirstDiscoverMessage = new SingleLiveEvent<>();
        mentions = new ArrayList<>();
    }


    /**
     * Loads the object to show by one of two ids. outfitObjectId wins when both are given, and
     * itemId is used only when outfitObjectId is null. When both are null, only showLoading=true
     * happens. Each branch runs a ChallengeOperation on the single scheduler, flatMaps into a
     * repository loader, and on success publishes the FeedItem, clears loading, seeds the list
     * with the post row and pages in comments.
     */
    public void loadContent(String outfitObjectId, String itemId, String itemUpdatedAt) {
        // setValue has to run on the main thread, so callers must call loadContent from there.
        showLoading.setValue(true);

        if (outfitObjectId != null) {
            // The raw Callable cast lets ChallengeOperation feed a Single of Optional<FeedItem>.
            // flatMap hands that value to CommentLoadFunction, which must produce the
            // Single<FeedItem> the observer receives.
            new SingleFromCallable<com.fensalix.app.pojos.Optional<FeedItem>>((java.util.concurrent.Callable) new ChallengeOperation(outfitObjectId, 18))
                    .subscribeOn(Schedulers.single())
                    .flatMap(new CommentLoadFunction(commentRepository, outfitObjectId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<FeedItem>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}

                        @Override
                        public void onError(@NonNull Throwable e) {
                            showLoading.setValue(false);
                            showError.setValue(true);
                        }

                        @Override
                        public void onSuccess(@NonNull FeedItem feedItem) {
                            // Persists the loaded item on the single scheduler in the background.
                            // Its outcome goes only to ChallengesActionDispatcher and
                            // SwitchCallback and does not change the screen.
                            new CompletableFromCallable(new FeedItemCallable(feedItem, 1))
                                    .subscribeOn(Schedulers.single())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));

                            // Published first, because displayPostAsFirstComment and loadComments
                            // both read feedItem.getValue().
                            CommentViewModel.this.feedItem.setValue(feedItem);
                            showLoading.setValue(false);
                            // displayPostAsFirstComment replaces the whole list, so it has to run
                            // before loadComments. The page is then merged around the post row
                            // instead of being overwritten.
                            displayPostAsFirstComment();
                            loadComments();
                        }
                    });
        } else if (itemId != null) {
            // Same flow as the outfit branch but keyed by itemId. itemUpdatedAt is handed to
            // ChainedCallback together with the repository.
            new SingleFromCallable<>(new ChallengeOperation(itemId, 16))
                    .subscribeOn(Schedulers.single())
                    .flatMap(new ChainedCallback(commentRepository, itemId, itemUpdatedAt, 4))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<FeedItem>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}

                        @Override
                        public void onError(@NonNull Throwable e) {
                            showLoading.setValue(false);
                            showError.setValue(true);
                        }

                        @Override
                        public void onSuccess(@NonNull FeedItem feedItem) {
                            new CompletableFromCallable(new FeedItemCallable(feedItem, 4))
                                    .subscribeOn(Schedulers.single())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));

                            CommentViewModel.this.feedItem.setValue(feedItem);
                            showLoading.setValue(false);
                            displayPostAsFirstComment();
                            // For a FeedItemItem this returns at once, because loadComments only
                            // pages comments for outfits and group text posts.
                            loadComments();
                        }
                    });

            // Starts right away, alongside the item load rather than after it succeeds. The outfit
            // branch never queries collections here.
            loadCollections(itemId);
        }
    }

    /**
     * Asks singleItemRepository whether the item is in any collection and posts the Boolean it
     * returns. There is no observeOn, so postValue is what gets the value onto the main thread.
     * Errors are dropped and the previous value stays. The subscription is added to disposable, so
     * onCleared cancels it.
     */
    public void loadCollections(String itemId) {
        singleItemRepository.queryItemsForObject(itemId)
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(Boolean shoppingListItems) {
                        isSavedToAnyCollection.postValue(shoppingListItems);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * Loads one page of comments older than the oldest real comment already listed, or the first
     * page when none is listed. It first strips any CommentLoadMore row, shows a CommentLoading
     * row if the list is empty or null, and picks a source. The page is merged into the list on
     * the main thread. The Pair's second value says whether more pages exist, which decides
     * whether a new CommentLoadMore row is added.
     */
    public void loadComments() {
        // Only outfits and group text posts page comments. Any other FeedItem, or none, leaves the
        // list untouched.
        if (!(feedItem.getValue() instanceof FeedItemOutfit) && !(feedItem.getValue() instanceof GroupTextFeedItem)) {
            return;
        }

        Date commentCreatedAt = null;

        if (comments.getValue() != null) {
            // First we remove the load more comments item, if it is present
            int loadMoreIndex = -1;

            for (int i = 0; i < comments.getValue().size(); i++) {
                if (comments.getValue().get(i) instanceof CommentLoadMore) {
                    loadMoreIndex = i;
                    break;
                }
            }

            if (loadMoreIndex != -1) {
                // Edits a copy so observers get a new list instance rather than a changed one.
                ArrayList<ListItem> commentsCopy = new ArrayList<>(comments.getValue());
                commentsCopy.remove(loadMoreIndex);
                comments.setValue(commentsCopy);
            }

            // Then, we find the commentCreatedAt value of our oldest comment
            for (ListItem comment : comments.getValue()) {
                if (!(comment instanceof CommentItem)) {
                    continue;
                }

                CommentItem commentItem = (CommentItem) comment;

                // The synthetic post row is skipped, and the first remaining CommentItem becomes
                // the paging cursor. Later pages are inserted above earlier ones, so this is the
                // oldest comment shown. Example: [first_comment_X, c1, c2] gives commentCreatedAt
                // = c1.createdAt.
                if (!commentItem.id.startsWith("first_comment_")) {
                    commentCreatedAt = commentItem.createdAt;
                    break;
                }
            }

            // When rows are already present, no loading row is added, so paging older comments in
            // shows no CommentLoading row.
            if (comments.getValue().size() == 0) {
                // If the list is empty, show the loading item
                ArrayList<ListItem> commentsCopy = new ArrayList<>();
                commentsCopy.add(new CommentLoading());

                comments.setValue(commentsCopy);
            }
        } else {
            // No list has been published yet, for example when displayPostAsFirstComment returned
            // early, so the list starts with only the loading row.
            ArrayList<ListItem> commentsCopy = new ArrayList<>();
            commentsCopy.add(new CommentLoading());

            comments.setValue(commentsCopy);
        }

        Single<Pair<List<CommentItem>, Boolean>> single;

        // The ids are used only while no real comment is listed. Once a page has loaded,
        // commentCreatedAt is set and paging switches to the date-based query. commentCreatedAt is
        // always null in this branch, so ChainedCallback receives null.
        if (commentCreatedAt == null && oldCommentIds != null) {
            single = new SingleFromCallable<>(new DataLoadTask(2, oldCommentIds))
                    .subscribeOn(Schedulers.single())
                    .flatMap(new ChainedCallback(commentRepository, feedItem.getValue(), commentCreatedAt, 3));
        } else {
            // Copied into an effectively final local so the lambda can capture it. It is null when
            // no real comment is listed yet.
            Date before = commentCreatedAt;
            // feedItem.getValue() is read on the io thread when the callable runs, not when this
            // line runs.
            single = new SingleFromCallable<>(() -> CommentRepository.loadCommentPage(feedItem.getValue(), before))
                    .subscribeOn(Schedulers.io());
        }

        single.observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Pair<List<CommentItem>, Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                // Removes every CommentLoading row so a failed load leaves no spinner. All other
                // rows stay.
                if (comments.getValue() != null) {
                    ArrayList<ListItem> currentComments = new ArrayList<>(comments.getValue());
                    Iterator<ListItem> listItemIterator = currentComments.iterator();

                    while (listItemIterator.hasNext()) {
                        if (listItemIterator.next() instanceof CommentLoading) {
                            listItemIterator.remove();
                        }
                    }

                    comments.setValue(currentComments);
                }

                snackbarMessage.setValue(R.string.snackbar_general_error);
            }

            @Override
            public void onSuccess(Pair<List<CommentItem>, Boolean> commentsPair) {
                // Persists the fetched page in the background. Its outcome does not affect the
                // merge below.
                new CompletableFromCallable(new ChallengePersistenceTask(commentsPair.first, 7))
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));

                boolean loadMoreComments = commentsPair.second;
                ArrayList<ListItem> currentComments = null;

                if (comments.getValue() != null) {
                    currentComments = new ArrayList<>(comments.getValue());

                    // Remove the loading item, if present
                    int loadingIndex = -1;

                    for (int i = 0; i < currentComments.size(); i++) {
                        if (currentComments.get(i) instanceof CommentLoading) {
                            loadingIndex = i;
                            break;
                        }
                    }

                    if (loadingIndex != -1) {
                        currentComments.remove(loadingIndex);
                    }

                    // index is where the page goes: after the post row and after any new
                    // CommentLoadMore. [first] with more=true becomes [first, LoadMore] and the
                    // page goes at 2. [first] with more=false puts the page at 1. [c1,c2] with
                    // more=true becomes [LoadMore,c1,c2] and the page goes at 1, before c1.
                    // [c1,c2] with more=false puts the page at 0.
                    int index = 1;

                    if (currentComments.size() > 0) {
                        // Only the synthetic post row starts with this prefix, and it is only ever
                        // placed at index 0.
                        if (currentComments.get(0).getId().startsWith("first_comment_")) {
                            index = 1;

                            if (loadMoreComments) {
                                currentComments.add(index, new CommentLoadMore());
                                index = 2;
                            }
                        } else {
                            if (loadMoreComments) {
                                currentComments.add(0, new CommentLoadMore());
                            } else {
                                index = 0;
                            }
                        }
                    } else {
                        // The list held only the loading row, which has just been removed. With
                        // more pages, the result is [LoadMore] and the page is added at index 1,
                        // after it.
                        if (loadMoreComments) {
                            currentComments.add(new CommentLoadMore());
                        } else {
                            index = 0;
                        }
                    }

                    currentComments.addAll(index, commentsPair.first);
                } else {
                    // No list existed, so one is built from scratch with the same order: LoadMore
                    // first when more pages exist, then the page.
                    int index = 1;
                    currentComments = new ArrayList<>();

                    if (loadMoreComments) {
                        currentComments.add(new CommentLoadMore());
                    } else {
                        index = 0;
                    }

                    currentComments.addAll(index, commentsPair.first);
                }

                // An empty page on an empty list shows a call-to-action row instead of nothing. A
                // list holding only the post row keeps its size of 1 and gets none.
                if (currentComments.size() == 0) {
                    currentComments.add(new CommentCallToAction());
                }

                comments.setValue(currentComments);
            }
        });
    }

    /**
     * Takes effect only for loads that start afterwards. The list reference is stored as given.
     */
    public void setOldCommentIds(ArrayList<String> oldCommentIds) {
        this.oldCommentIds = oldCommentIds;
    }

    /**
     * Replaces the comments list with one row built from the post itself, with id "first_comment_"
     * + post id, so paging code can recognise and skip it by that prefix. This applies to outfits,
     * group text posts, and a FeedItemItem only when hasUser() is false. Any other type, or no
     * item, leaves the list alone.
     */
    private void displayPostAsFirstComment() {
        FeedItem feedItem = getFeedItem();

        if (feedItem == null || (!(feedItem instanceof FeedItemOutfit) && !(feedItem instanceof GroupTextFeedItem) && (!(feedItem instanceof FeedItemItem) || ((FeedItemItem) feedItem).hasUser()))) {
            return;
        }

        // Without a poster there is nothing to attribute the row to, so the list is left
        // unchanged.
        UserItem posterUserItem = feedItem.user;

        if (posterUserItem == null) {
            Timber.tag(TAG).w("Cannot display post as first comment: poster is null");
            return;
        }

        // Built from the post's url, createdAt and mentions. Like state is copied next, so the row
        // shows the same like as the post.
        CommentItem postAsFirstComment = TransformUtils.createCommentItem("first_comment_" + feedItem.id, posterUserItem, feedItem.url, feedItem.createdAt, true, false, 0, feedItem.mentions, null, 1);
        postAsFirstComment.likeId = feedItem.likeId;
        postAsFirstComment.liked = feedItem.liked;

        ArrayList<ListItem> postAsFirstComment2 = new ArrayList<>();
        postAsFirstComment2.add(postAsFirstComment);

        // Overwrites any rows already present. This is why loadContent calls this before
        // loadComments.
        comments.setValue(postAsFirstComment2);
    }

    /**
     * postValue lets callers on any thread update the flag.
     */
    public void setSavedToAnyCollection(boolean isSaved) {
        isSavedToAnyCollection.postValue(isSaved);
    }

    public LiveData<Boolean> IsSavedToAnyCollection(){
        return isSavedToAnyCollection;
    }

    public LiveData<CelebrationData> getShowCelebration() {
        return showCelebration;
    }

    /**
     * Toggles the like on the viewed post. A change happens only when liked and likeId agree:
     * liked with a likeId unlikes, and not liked without one likes. Mixed states, such as liked
     * while the new likeId has not arrived, are ignored, which blocks a second tap during a save.
     * The count changes at once and is put back if the call fails.
     */
    public void onLikeClick() {
        FeedItem feedItem = getFeedItem();

        if (feedItem == null) {
            Timber.tag(TAG).e("Cannot handle like click: FeedItem is null");
            return;
        }

        if (feedItem.liked && feedItem.likeId != null) {
            feedItem.liked = false;
            feedItem.likeCount--;

            this.feedItem.setValue(feedItem);

            // The Completable returned for likeId decides the outcome. On completion likeId is
            // cleared, so the next tap takes the like branch.
            commentRepository.fetchComments(feedItem.likeId)
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}

                        @Override
                        public void onComplete() {
                            feedItem.likeId = null;

                            // The new likeCount is handed to the repository under the quickAddItem
                            // id for items with a user, and under the post id otherwise.
                            if (feedItem instanceof FeedItemItem && ((FeedItemItem) feedItem).hasUser()) {
                                FeedItemItem feedItemItem = (FeedItemItem) feedItem;

                                commentRepository.unlikeComment(feedItem.likeCount, feedItemItem.quickAddItem.id, null, false);
                                commentRepository.setCommentStatus(feedItem.likeCount, feedItemItem.quickAddItem.id);
                            } else {
                                commentRepository.likeComment(feedItem.likeCount, feedItem.id, null, false);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            feedItem.liked = true;
                            feedItem.likeCount++;

                            CommentViewModel.this.feedItem.setValue(feedItem);
                        }
                    });
        } else if (!feedItem.liked && feedItem.likeId == null) {
            feedItem.liked = true;
            feedItem.likeCount++;

            this.feedItem.setValue(feedItem);

            // FeedItemCallable runs on io and returns the saved ParseObject, whose id becomes the
            // new likeId.
            new SingleFromCallable<>(new FeedItemCallable(feedItem, 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ParseObject>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}

                        @Override
                        public void onError(@NonNull Throwable e) {
                            feedItem.liked = false;
                            feedItem.likeCount--;

                            CommentViewModel.this.feedItem.setValue(feedItem);
                        }

                        @Override
                        public void onSuccess(@NonNull ParseObject parseObject) {
                            // Storing the object id is what makes the next tap take the unlike
                            // branch.
                            feedItem.likeId = parseObject.getObjectId();

                            // The saved object's "type" picks the target. The FeedItemItem cast
                            // assumes "likeSharedUserItem" only comes back for FeedItemItem posts.
                            if (parseObject.getString("type").equals("likeSharedUserItem")) {
                                FeedItemItem feedItemItem = (FeedItemItem) feedItem;

                                commentRepository.unlikeComment(feedItem.likeCount, feedItemItem.quickAddItem.id, parseObject.getObjectId(), true);
                                commentRepository.setCommentStatus(feedItem.likeCount, feedItemItem.quickAddItem.id);
                            } else {
                                commentRepository.likeComment(feedItem.likeCount, feedItem.id, parseObject.getObjectId(), true);
                            }

                            TrackingExtensionsKt.trackOutfitLiked(feedItem.id);
                        }
                    });
        }
    }

    /**
     * Same like toggle as onLikeClick, but for the comment row at commentPosition, which must be a
     * CommentItem or the cast fails. It works on a copy, so replaceItemInList swaps in a new
     * instance. The row is found again by id, not by position.
     */
    public void onCommentLikeClicked(int commentPosition) {
        CommentItem commentItem = new CommentItem((CommentItem) comments.getValue().get(commentPosition));

        if (commentItem.liked && commentItem.likeId != null) {
            commentItem.liked = false;
            commentItem.likeCount--;

            replaceItemInList(commentItem);

            // commentItem is now the instance held in the list, so clearing likeId on completion
            // changes that row directly without another setValue.
            commentRepository.fetchComments(commentItem.likeId)
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}

                        @Override
                        public void onComplete() {
                            commentItem.likeId = null;

                            commentRepository.updateComment(commentItem.likeCount, commentItem.id, commentItem.likeId);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Reverts by publishing a further copy with liked restored and the
                            // count raised by one. A count that showed 5 after the tap shows 6
                            // again.
                            CommentItem commentItemError = new CommentItem(commentItem);
                            commentItemError.liked = true;
                            commentItemError.likeCount = commentItem.likeCount + 1;

                            replaceItemInList(commentItemError);
                        }
                    });
        } else if (!commentItem.liked && commentItem.likeId == null) {
            TrackingExtensionsKt.trackEventNoParams("comment_liked");

            commentItem.liked = true;
            commentItem.likeCount++;

            replaceItemInList(commentItem);

            // ParseActionTask receives the comment author's id and the comment id. Its result is
            // the like object whose id is stored on success.
            new SingleFromCallable<>(new ParseActionTask(2, commentItem.userItem.userId, commentItem.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ParseObject>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}

                        @Override
                        public void onError(@NonNull Throwable e) {
                            CommentItem commentItemError = new CommentItem(commentItem);
                            commentItemError.liked = false;
                            commentItemError.likeCount = commentItem.likeCount - 1;

                            replaceItemInList(commentItemError);
                        }

                        @Override
                        public void onSuccess(@NonNull ParseObject parseObject) {
                            // As in the unlike branch, this sets likeId on the row instance
                            // already in the list.
                            commentItem.likeId = parseObject.getObjectId();

                            commentRepository.updateComment(commentItem.likeCount, commentItem.id, commentItem.likeId);
                        }
                    });
        }
    }

    /**
     * Posts a comment. It appends a temporary CommentItem at once, raises commentCount, then saves
     * through CommentSaveTask on io. On success the temporary row is replaced by a copy with the
     * server id and posting=false. On failure the row is removed, the count is lowered again and a
     * snackbar shows. Pending mentions are used up by the call whatever the outcome.
     */
    public void saveComment(String commentBody) {
        FeedItem feedItem = getFeedItem();

        if (feedItem == null) {
            Timber.tag(TAG).e("Cannot save comment: FeedItem is null");
            return;
        }

        // The poster's id is needed below to decide isPoster.
        if (feedItem.user == null) {
            Timber.tag(TAG).e("Cannot save comment: FeedItem poster is null");
            return;
        }

        // Only outfit comments are tracked. From DiscoveredFeedFragment the discovered-feed event
        // fires. From ProfileActivity nothing fires. From anywhere else, including a null
        // cameFrom, the plain comment event fires.
        if (feedItem instanceof FeedItemOutfit) {
            if ((cameFrom != null) && (cameFrom.equals("ProfileActivity") || cameFrom.equals("DiscoveredFeedFragment"))) {
                if ((cameFrom == null) || cameFrom.equals("DiscoveredFeedFragment")) {
                    TrackingExtensionsKt.trackDiscoveredFeedCommentPosted(feedItem.id);
                }
            } else {
                TrackingExtensionsKt.trackCommentPosted(feedItem.id);
            }
        }

        ParseUser currentUser = ParseUser.getCurrentUser();
        UserItem userItem = TransformUtils.createUserItem(currentUser);
        // The "temp_" id plus current millis lets both handlers find this row. onSuccess rewrites
        // newComment.id in place before replacing it, which works because newComment itself is the
        // row in the list.
        String commentId = "temp_" + System.currentTimeMillis();
        boolean isPoster;

        // For items with a user, the poster compared against is user3, not feedItem.user.
        if (feedItem instanceof FeedItemItem && ((FeedItemItem) feedItem).hasUser()) {
            isPoster = currentUser.getObjectId().equals(((FeedItemItem) feedItem).user3.userId);
        } else {
            isPoster = currentUser.getObjectId().equals(feedItem.user.userId);
        }

        ArrayList<MentionItem> mentionItemArrayList = new ArrayList<>();
        ArrayList<String> mentionedUserObjectIds = new ArrayList<>();
        // displayName falls back to "@" + username when mentionText is null, so username "sam"
        // becomes "@sam".
        for (AutocompleteMentionItem autocompleteMentionItem : mentions) {
            MentionItem mentionItem = new MentionItem();
            mentionItem.userId = autocompleteMentionItem.id;
            mentionItem.displayName = autocompleteMentionItem.mentionText != null ? autocompleteMentionItem.mentionText : "@" + autocompleteMentionItem.username;
            mentionItemArrayList.add(mentionItem);
            mentionedUserObjectIds.add(autocompleteMentionItem.id);
        }
        // Emptied right after conversion, so the next comment starts with no mentions even if this
        // save fails.
        mentions.clear();

        mentionItemArrayList.toString();

        CommentItem newComment = TransformUtils.createCommentItem(commentId, userItem, commentBody, null, isPoster, true, 0, mentionItemArrayList, null, 0);

        ArrayList<ListItem> updatedComments = new ArrayList<>();
        if (comments.getValue() != null) {
            updatedComments.addAll(comments.getValue());
        }
        updatedComments.add(newComment);
        // postValue applies later on the main thread, so the feedItem setValue below is delivered
        // before the new row appears.
        comments.postValue(updatedComments);

        feedItem.commentCount++;
        this.feedItem.setValue(feedItem);

        // Read before saving, so the first-comment prefs step below only runs for a user whose
        // stored count was 0 when posting.
        int commentCount = currentUser.getInt("commentCount");

        new SingleFromCallable<>(new CommentSaveTask(commentRepository, feedItem, commentBody, mentionedUserObjectIds, mentionItemArrayList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ParseObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        snackbarMessage.setValue(R.string.snackbar_general_error);

                        // Removing inside the for-each does not fail only because the loop breaks
                        // right after the removal.
                        ArrayList<ListItem> currentComments = new ArrayList<>(comments.getValue());

                        for (ListItem listItem : currentComments) {
                            if (listItem.getId().equals(newComment.id)) {
                                currentComments.remove(listItem);
                                break;
                            }
                        }

                        comments.setValue(currentComments);

                        feedItem.commentCount--;
                        CommentViewModel.this.feedItem.setValue(feedItem);
                    }

                    @Override
                    public void onSuccess(@NonNull ParseObject parseObject) {
                        newComment.id = parseObject.getObjectId();

                        // A copy replaces the row so observers see a new instance. createdAt is
                        // taken from the device clock at the moment of success.
                        CommentItem updatedComment = new CommentItem(newComment);
                        updatedComment.posting = false;
                        updatedComment.createdAt = new Date();

                        // Persists the posted comment on the single scheduler. Its outcome does
                        // not affect the screen.
                        new CompletableFromCallable(new ChallengePersistenceTask(java.util.Collections.singletonList(updatedComment), ChallengePersistenceTask.SAVE_COMMENTS))
                                .subscribeOn(Schedulers.single())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));

                        replaceItemInList(updatedComment);

                        // The raised commentCount goes to the repository under the quickAddItem id
                        // for items with a user, and under the post id otherwise.
                        if (feedItem instanceof FeedItemItem && ((FeedItemItem) feedItem).hasUser()) {
                            FeedItemItem feedItemItem = (FeedItemItem) feedItem;
                            commentRepository.hideComment(feedItem.commentCount, feedItemItem.quickAddItem.id);
                            commentRepository.unhideComment(feedItem.commentCount, feedItemItem.quickAddItem.id);
                        } else {
                            commentRepository.flagComment(feedItem.commentCount, feedItem.id);
                        }

                        if (commentCount == 0) {
                            PrefUtils.once(getApplication(), "pref_show_first_comment_posted", new ViewModelSupplier(0, CommentViewModel.this));
                        }
                    }
                });
    }

    /**
     * Swaps the row whose getId matches newItem's id in a copied list and publishes the copy. If
     * no row matches, for example because it was deleted meanwhile, nothing is published. comments
     * must already hold a list.
     */
    private void replaceItemInList(ListItem newItem) {
        ArrayList<ListItem> updatedComments = new ArrayList<>(comments.getValue());

        int elementIndex = -1;

        for (int i = 0; i < updatedComments.size(); i++) {
            if (updatedComments.get(i).getId().equals(newItem.getId())) {
                elementIndex = i;
                break;
            }
        }

        if (elementIndex != -1) {
            updatedComments.set(elementIndex, newItem);
            comments.setValue(updatedComments);
        }
    }

    /**
     * Items with a user go through deleteUserItem. Every other post goes through deletePost and
     * also posts ChallengeEditEvent(false) on the default EventBus. The screen state here is not
     * changed.
     */
    public void deleteOutfit() {
        if(feedItem.getValue() instanceof FeedItemItem && ((FeedItemItem) feedItem.getValue()).hasUser()) {
            deleteUserItem();
        } else {
            deletePost();
            EventBus.getDefault().post(new ChallengeEditEvent(false));
        }
    }

    /**
     * Removes the comment row right away and lowers commentCount, with nothing restored on
     * failure: the server error goes only to SwitchCallback. position is used only to pick the
     * comment, and the row is then removed by id. A restricted comment also gets archiveComment.
     */
    public void deleteComment(int position) {
        CommentItem commentItem = (CommentItem) comments.getValue().get(position);

        FeedItem feedItem = getFeedItem();

        // Returns before changing anything when no post is loaded.
        if (feedItem == null) {
            return;
        }

        // A count of 0 stays 0 instead of going negative.
        if (feedItem.commentCount > 0) {
            feedItem.commentCount--;
        }

        ArrayList<ListItem> updatedComments = new ArrayList<>(comments.getValue());

        Iterator<ListItem> listItemIterator = updatedComments.iterator();

        while (listItemIterator.hasNext()) {
            ListItem listItem = listItemIterator.next();

            if (listItem.getId().equals(commentItem.id)) {
                listItemIterator.remove();
                break;
            }
        }

        comments.setValue(updatedComments);

        commentRepository.fetchComments(commentItem.id)
                .subscribe(() -> {}, new SwitchCallback(19));

        // The lowered count goes to the repository under the same id choice as in saveComment.
        if (feedItem instanceof FeedItemItem && ((FeedItemItem) feedItem).hasUser()) {
            FeedItemItem feedItemItem = (FeedItemItem) feedItem;
            commentRepository.hideComment(feedItem.commentCount, feedItemItem.quickAddItem.id);
            commentRepository.unhideComment(feedItem.commentCount, feedItemItem.quickAddItem.id);
        } else {
            commentRepository.flagComment(feedItem.commentCount, feedItem.id);
        }

        if (commentItem.isRestricted()) {
            commentRepository.archiveComment(commentItem.id);
        }
    }

    public LiveData<FeedItem> getFeedItemLive() {
        return feedItem;
    }

    /**
     * Null until loadContent has published a FeedItem.
     */
    public FeedItem getFeedItem() {
        return feedItem != null ? feedItem.getValue() : null;
    }

    public List<ListItem> getComments() {
        return comments != null ? comments.getValue() : null;
    }

    public LiveData<List<ListItem>> getCommentsLive() {
        return comments;
    }

    /**
     * Throws ClassCastException for rows that are not CommentItems, such as CommentLoadMore.
     */
    public CommentItem getCommentForPos(int position) {
        return (CommentItem) comments.getValue().get(position);
    }

    public LiveData<Boolean> isShowLoading() {
        return showLoading;
    }

    public LiveData<Boolean> isShowError() {
        return showError;
    }

    public SnackbarMessage getSnackbarMessage() {
        return snackbarMessage;
    }

    /**
     * Sends the report and shows a snackbar at once, without waiting for any result. Items with a
     * user get the item-comment text; everything else gets the outfit text.
     */
    public void reportOutfit(String body) {
        commentRepository.reportFeedItem(feedItem.getValue(), body);
        int snackbatMessage = (feedItem.getValue() instanceof FeedItemItem && ((FeedItemItem) feedItem.getValue()).hasUser()) ? R.string.snackbar_item_comment_reported : R.string.snackbar_outfit_reported;
        snackbarMessage.setValue(snackbatMessage);
    }

    /**
     * Restricted comments get the outfit-reported text, others the reported-and-hidden text. The
     * report built by ParseUtils is saved with saveInBackground, its result is not observed, and
     * the row stays in the list.
     */
    public void reportComment(CommentItem commentItem, String reason) {
        int snackbarMessage = commentItem.isRestricted() ? R.string.snackbar_outfit_reported : R.string.snackbar_comment_reported_and_hidden;
        this.snackbarMessage.setValue(snackbarMessage);
        ParseUtils.createCommentReport(commentItem, CacheUtils.createEmptyActivityCombination(commentItem.id), reason).saveInBackground();
    }

    /**
     * Marks the outfit reshared and raises reshareCount at once, then saves through
     * mapOutfitResult. Post-increment keeps the old count, so previousReshareCount == 0 marks the
     * first reshare: 0 becomes 1 and the flag is true, 3 becomes 4 and it is false. On success the
     * saved id is stored for deleteReshare; on failure both fields are put back. The cast requires
     * a FeedItemOutfit.
     */
    public void reshareOutfit(boolean isDiscoveredFeed) {
        FeedItemOutfit feedOutfit = (FeedItemOutfit) getFeedItem();

        feedOutfit.reshared = true;
        int previousReshareCount = feedOutfit.reshareCount++;

        this.feedItem.setValue(feedOutfit);

        // Single.just carries the first-share flag into the chain, so it reaches onSuccess
        // together with the saved object.
        Single.just(previousReshareCount == 0)
                .flatMap(firstDiscoverShare -> mapOutfitResult(this, feedOutfit, isDiscoveredFeed, firstDiscoverShare))
                .subscribe(new SingleObserver<Pair<ParseObject, Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onSuccess(@NonNull Pair<ParseObject, Boolean> pair) {
                        ParseObject sponsoredFeedObject = pair.first;
                        Boolean firstShare = pair.second;

                        // Needed later: deleteReshare uses resharedId both for its Completable and
                        // for archiveComment.
                        feedOutfit.resharedId = sponsoredFeedObject.getObjectId();
                        discoveredPostMessage.postValue(R.string.discovered_feed_share_post_confirmation);
                        showFirstDiscoverMessage.postValue(firstShare);

                        TrackingExtensionsKt.trackOutfitReshared(feedOutfit.id, firstShare);

                        // Sends the new reshareCount, the outfit id and the saved object id to the
                        // repository with true. deleteReshare sends null and false.
                        commentRepository.updateCommentVisibility(feedOutfit.reshareCount, feedOutfit.id, sponsoredFeedObject.getObjectId(), true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        feedOutfit.reshareCount--;
                        feedOutfit.reshared = false;

                        feedItem.setValue(feedOutfit);
                    }
                });
    }

    /**
     * Saves the reshare, then pairs the saved activity with whether it was the first share.
     */
    static Single<Pair<ParseObject, Boolean>> mapOutfitResult(CommentViewModel model, FeedItemOutfit feedOutfit, boolean isDiscoveredFeed, Boolean firstDiscoverShare) {
        // ParseOperationCallable runs on io with the outfit id, public combination id, owner id
        // and discovered-feed flag. The result comes back on the main thread before it is paired.
        return new SingleFromCallable<>(new ParseOperationCallable(feedOutfit.id, feedOutfit.publicCombinationId, feedOutfit.getUserId(), isDiscoveredFeed))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(sponsoredFeedObject -> mapComment(firstDiscoverShare, (ParseObject) sponsoredFeedObject));
    }

    /**
     * Wraps the pair in an already-completed Single, so the flatMap adds no thread change.
     */
    static Single<Pair<ParseObject, Boolean>> mapComment(Boolean firstDiscoverShare, ParseObject sponsoredFeedObject) {
        return Single.just(new Pair<>(sponsoredFeedObject, firstDiscoverShare));
    }

    /**
     * Reverses reshareOutfit, changing state at once. resharedId must already have been set by a
     * successful reshare, since it keys both the Completable and archiveComment. It is cleared
     * only after completion; on error reshared and the count are put back. The cast requires a
     * FeedItemOutfit.
     */
    public void deleteReshare() {
        FeedItemOutfit feedOutfit = (FeedItemOutfit) getFeedItem();

        feedOutfit.reshared = false;
        feedOutfit.reshareCount--;

        this.feedItem.setValue(feedOutfit);

        commentRepository.fetchComments(feedOutfit.resharedId)
                         .subscribe(new CompletableObserver() {
                             @Override
                             public void onSubscribe(@NonNull Disposable d) {}

                             @Override
                             public void onComplete() {
                                 commentRepository.archiveComment(feedOutfit.resharedId);
                                 // Passes the lowered count with a null id and false, the inverse
                                 // of what reshareOutfit sends on success.
                                 commentRepository.updateCommentVisibility(feedOutfit.reshareCount, feedOutfit.id, null, false);

                                 feedOutfit.resharedId = null;
                             }

                             @Override
                             public void onError(@NonNull Throwable e) {
                                 feedOutfit.reshared = true;
                                 feedOutfit.reshareCount++;

                                 CommentViewModel.this.feedItem.setValue(feedOutfit);
                             }
                         });
    }

    /**
     * Read only by saveComment to choose a tracking event.
     */
    public void setCameFrom(String cameFrom) {
        this.cameFrom = cameFrom;
    }

    public SnackbarMessage getDiscoveredPostMessage() {
        return discoveredPostMessage;
    }

    public SingleLiveEvent<Boolean> getShowFirstDiscoverMessage() {
        return showFirstDiscoverMessage;
    }

    /**
     * Hands the shared mentions list to Utils with the text and cursor. saveComment later reads
     * whatever that list holds.
     */
    public void onMentionClicked(String text, int cursorPosition, AutocompleteMentionItem mentionClickedItem) {
        Utils.processOnItemClickedMention(mentions, text, cursorPosition, mentionClickedItem);
    }

    /**
     * Returns the same list that saveComment reads and clears, not a copy.
     */
    public ArrayList<AutocompleteMentionItem> getMentions() {
        return mentions;
    }

    /**
     * Passes the edit's start, removed and added lengths with the shared mentions list, keeping it
     * in step with the typed text.
     */
    public void onTextChanged(int start, int before, int count) {
        Utils.processOnTextChangedMention(mentions, start, before, count);
    }

    /**
     * Toggles quick-add on the item's quickAddItem. A null addBoughtId means not added, so it
     * adds; a non-null one takes the remove branch. added and addCnt change at once and are put
     * back on failure. The PrefUtils badge and layer counts change only after the server succeeds.
     * The cast requires a FeedItemItem.
     */
    public void onAddClick() {
        QuickAddItemItem itemItem = ((FeedItemItem) feedItem.getValue()).quickAddItem;

        if (itemItem.addBoughtId == null) {
            // Quick Add
            itemItem.added = true;
            itemItem.addCnt++;
            // Setting the same object again makes LiveData notify observers about the change made
            // directly on it.
            feedItem.setValue(feedItem.getValue());

            new SingleFromCallable<>(new ParseActionTask(0, itemItem.layerKey, itemItem.id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ParseObject>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}

                        @Override
                        public void onError(@NonNull Throwable e) {
                            itemItem.added = false;
                            itemItem.addCnt--;

                            feedItem.setValue(feedItem.getValue());
                        }

                        @Override
                        public void onSuccess(@NonNull ParseObject parseObject) {
                            PrefUtils.incrementObletixBadgeCount(getApplication());
                            PrefUtils.incrementLayerCount(getApplication(), itemItem.layerKey);

                            // Stored so the next tap takes the remove branch.
                            itemItem.addBoughtId = parseObject.getObjectId();
                            itemItem.addBoughtUpdatedAt = parseObject.getUpdatedAt();

                            snackbarMessage.setValue(R.string.snackbar_item_added_to_fensalix);

                            commentRepository.createComment(itemItem.id, true, parseObject.getObjectId(), parseObject.getUpdatedAt(), itemItem.addCnt);
                        }
                    });
        } else {
            // Quick Delete
            itemItem.added = false;
            itemItem.addCnt--;
            feedItem.setValue(feedItem.getValue());

            // On completion the badge and layer counts go down, and the new addCnt goes to the
            // repository with false and no ids.
            commentRepository.fetchReplies(itemItem.addBoughtId)
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}

                        @Override
                        public void onComplete() {
                            PrefUtils.decrementObletixBadgeCount(getApplication());
                            PrefUtils.decrementLayerCount(getApplication(), itemItem.layerKey);

                            commentRepository.createComment(itemItem.id, false, null, null, itemItem.addCnt);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            itemItem.added = true;
                            itemItem.addCnt++;

                            feedItem.setValue(feedItem.getValue());
                        }
                    });
        }
    }

    /**
     * flagged is the wardrobe state and liked the bookmark state. Both share one likeId activity,
     * so switching between them reuses that activity. flagged with a likeId removes it. Unflagged,
     * with no likeId or with liked set, adds. Flagged without a likeId, or unflagged and unliked
     * but holding a likeId, does nothing, which blocks taps while a call is still running. The
     * cast requires a FeedItemItem.
     */
    public void onWardrobeClick() {
        QuickAddItemItem shopItem = ((FeedItemItem) getFeedItem()).quickAddItem;

        if (shopItem.flagged && shopItem.likeId != null) {
            // Remove from wardrobe - remove activity
            shopItem.flagged = false;

            feedItem.setValue(feedItem.getValue());

            // The Completable for likeId decides the outcome. Only on completion are likeId and
            // likeCreatedAt cleared and the item submitted as neither state.
            commentRepository.fetchReplies(shopItem.likeId)
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}

                        @Override
                        public void onComplete() {
                            shopItem.likeId = null;
                            shopItem.likeCreatedAt = null;

                            SingleItemRepository.submitItem(shopItem.id, false, false, null, null);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            shopItem.flagged = true;

                            feedItem.setValue(feedItem.getValue());
                        }
                    });

        } else if (!shopItem.flagged) {
            // Goes ahead only when no activity exists or the existing one is the bookmark.
            if (shopItem.likeId == null || shopItem.liked) {
                // If we already have shopActivityId, the existing activity is updated instead of creating a new one
                String updateId = (shopItem.likeId != null) ? shopItem.likeId : null;

                // Add to wardrobe - add activity or recreate object
                shopItem.liked = false;
                shopItem.flagged = true;

                feedItem.setValue(feedItem.getValue());

                new SingleFromCallable<>(new ActivityItemSaveTask(0, updateId, shopItem.layerKey, shopItem.id))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ParseObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {}

                            @Override
                            public void onError(@NonNull Throwable e) {
                                shopItem.flagged = false;
                                shopItem.liked = true;

                                feedItem.setValue(feedItem.getValue());
                            }

                            @Override
                            public void onSuccess(@NonNull ParseObject parseObject) {
                                shopItem.likeId = parseObject.getObjectId();
                                shopItem.likeCreatedAt = parseObject.getUpdatedAt();

                                // Submits the item as wardrobe-only, with the new object's id and
                                // creation time.
                                SingleItemRepository.submitItem(shopItem.id, false, true, parseObject.getObjectId(), parseObject.getCreatedAt());
                            }
                        });
            }
        }
    }

    /**
     * Mirror of onWardrobeClick with liked and flagged swapped. liked with a likeId removes the
     * bookmark. Unliked, with no likeId or with flagged set, bookmarks and reuses any existing
     * likeId. Other combinations are ignored. The cast requires a FeedItemItem.
     */
    public void onBookmarkClick() {
        QuickAddItemItem shopItem = ((FeedItemItem) getFeedItem()).quickAddItem;

        if (shopItem.liked && shopItem.likeId != null) {
            // Remove bookmark - remove activity
            shopItem.liked = false;

            feedItem.setValue(feedItem.getValue());

            commentRepository.fetchReplies(shopItem.likeId)
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {}

                        @Override
                        public void onComplete() {
                            shopItem.likeId = null;
                            shopItem.likeCreatedAt = null;

                            SingleItemRepository.submitItem(shopItem.id, false, false, null, null);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            shopItem.liked = true;

                            feedItem.setValue(feedItem.getValue());
                        }
                    });

        } else if (!shopItem.liked) {
            // Goes ahead only when no activity exists or the existing one is the wardrobe entry.
            if (shopItem.likeId == null || shopItem.flagged) {
                // If we already have shopActivityId, the existing activity is updated instead of creating a new one
                String updateId = (shopItem.likeId != null) ? shopItem.likeId : null;

                // Bookmark - add activity or recreate object
                shopItem.liked = true;
                shopItem.flagged = false;

                feedItem.setValue(feedItem.getValue());

                new SingleFromCallable<>(new ActivityItemSaveTask(1, updateId, shopItem.layerKey, shopItem.id))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ParseObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {}

                            @Override
                            public void onError(@NonNull Throwable e) {
                                shopItem.flagged = true;
                                shopItem.liked = false;

                                feedItem.setValue(feedItem.getValue());
                            }

                            @Override
                            public void onSuccess(@NonNull ParseObject parseObject) {
                                shopItem.likeId = parseObject.getObjectId();
                                shopItem.likeCreatedAt = parseObject.getUpdatedAt();

                                // A snackbar shows only for a confirmed bookmark; removing one is
                                // silent.
                                snackbarMessage.setValue(R.string.snackbar_item_bookmarked);

                                SingleItemRepository.submitItem(shopItem.id, true, false, parseObject.getObjectId(), parseObject.getCreatedAt());
                            }
                        });
            }
        }
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Asks the deleteUserItem cloud function to remove the item, passing its id and the class name
     * from getLayerTokenName. It also runs the fetchReplies Completable for each linked activity
     * id that is set. None of these calls wait on each other: the two repository calls at the end
     * run at once, whatever the cloud result, and errors from the Completables reach only
     * SwitchCallback.
     */
    private void deleteUserItem() {
        FeedItemItem feedItemItem = (FeedItemItem) getFeedItem();
        QuickAddItemItem userItemItem = feedItemItem.quickAddItem;

        HashMap<String, Object> params = new HashMap<>();
        params.put("objectId", userItemItem.id);
        params.put("className", userItemItem.getLayerTokenName());
        ParseCloud.callFunctionInBackground("deleteUserItem", params, new DeleteItemCallback());

        if (userItemItem.likeId != null) {
            commentRepository.fetchReplies(userItemItem.likeId)
                    .subscribe(() -> {}, new SwitchCallback(19));
        }

        if (userItemItem.addBoughtId != null) {
            commentRepository.fetchReplies(userItemItem.addBoughtId)
                    .subscribe(() -> {}, new SwitchCallback(19));
        }

        commentRepository.deleteComment(feedItemItem.quickAddItem.id);
        commentRepository.removeComment(feedItemItem.quickAddItem.id);
    }

    /**
     * Runs the fetchComments Completable for the post id, with errors going only to
     * SwitchCallback. archiveComment is then called with the same id without waiting.
     * getFeedItem() must not be null here.
     */
    private void deletePost() {
        commentRepository.fetchComments(getFeedItem().id)
                .subscribe(() -> {}, new SwitchCallback(19));
        commentRepository.archiveComment(getFeedItem().id);
    }

    /**
     * Disposing stops only what was added to disposable, which is the loadCollections
     * subscription.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        this.disposable.dispose();
    }
}
