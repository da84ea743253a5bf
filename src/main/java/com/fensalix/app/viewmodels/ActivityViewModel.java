/*
 * Holds a paged list of activity items as LiveData and fills it from the repository, from cached
 * items chosen by id, or filters it by blocking state. loadActivities fetches on an io thread and
 * delivers on the main thread. It uses null entries as loading placeholders at the list end, and
 * the createdAt of the last real item as the cursor for the next page. Fetched items are also
 * written to a cache, and the first item's time is saved in preferences when that page starts the
 * list. Fetch, cache-load and blocking subscriptions share one CompositeDisposable, which is
 * disposed in onCleared.
 */
package com.fensalix.app.viewmodels;

import app.callbacks.SwitchCallback;
import com.fensalix.app.challenges.ChallengePersistenceTask;
import com.fensalix.app.challenges.ChallengesActionDispatcher;
import com.fensalix.app.challenges.DataLoadTask;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fensalix.app.pojos.ActivityItem;
import com.fensalix.app.repositories.ActivityFetchCallable;
import com.fensalix.app.repositories.ActivityRepository;
import com.fensalix.app.utils.BlockingDetails;
import com.fensalix.app.utils.BlockingUtils;
import com.fensalix.app.utils.PrefUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ActivityViewModel extends AndroidViewModel {
    private static final String TAG = "ActivityViewModel";

    /**
     * Collects the fetch, cache-load and blocking subscriptions so onCleared can cancel them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ActivityRepository activityRepository;

    /**
     * activities and showError are created lazily by their getters; a null entry in activities is
     * a placeholder, not a real item.
     */
    private MutableLiveData<List<ActivityItem>> activities;
    private MutableLiveData<Boolean> showError;
    /**
     * loading is true from the start of loadActivities until its fetch succeeds or fails; lastPage
     * turns true once a page comes back empty.
     */
    private boolean loading;
    private boolean lastPage;

    public ActivityViewModel(Application application, ActivityRepository activityRepository) {
        super(application);
        this.activityRepository = activityRepository;
    }

    public LiveData<List<ActivityItem>> getActivities() {
        if (activities == null)
            activities = new MutableLiveData<>();
        return activities;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public boolean isLoading() {
        return loading;
    }

    public LiveData<Boolean> isShowError() {
        if (showError == null)
            showError = new MutableLiveData<>();
        return showError;
    }

    /**
     * With refresh true the result replaces the list; with refresh false it is appended after the
     * current real items.
     */
    public void loadActivities(final boolean refresh) {
        //show loader at the bottom of the list
        loading = true;
        showError.setValue(false);

        // Stays null on refresh or when no real item exists, and null is then what the fetch
        // receives as its cursor.
        Date lastTimestamp = null;
        if (!refresh && getActivities().getValue() != null) {
            // Walks back from the end to skip placeholders: for example, [A, B, null] gives
            // B.createdAt as the cursor.
            for (int i = getActivities().getValue().size() - 1; i >= 0; i--) {
                ActivityItem item = getActivities().getValue().get(i);
                if (item != null) {
                    lastTimestamp = item.createdAt;
                    break;
                }
            }

            // Copies so the list held by the LiveData is not mutated in place, then appends the
            // placeholder.
            List<ActivityItem> activityItemList = new ArrayList<>(getActivities().getValue());
            activityItemList.add(null);
            activities.setValue(activityItemList);
        }
        else if (!refresh) {
            List<ActivityItem> activityItemList = new ArrayList<>();
            activityItemList.add(null);
            activities.setValue(activityItemList);
        }

        // The callable runs on an io thread and results come back on the main thread, which is
        // what allows setValue in the callbacks.
        Single.fromCallable(new ActivityFetchCallable(0, activityRepository, lastTimestamp)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ActivityItem>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(List<ActivityItem> fetchedActivities) {
                lastPage = fetchedActivities.size() == 0;

                //store all the fetched activities in the cache
                Completable.fromCallable(new ChallengePersistenceTask(fetchedActivities, 5)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ChallengesActionDispatcher(0), new SwitchCallback(19));

                // On refresh the fetched page replaces everything, and its first item's time is
                // saved as last checked.
                if (refresh) {
                    if (fetchedActivities.size() > 0)
                        PrefUtils.setPrefActivityLastChecked(getApplication(), fetchedActivities.get(0).createdAt.getTime());
                    activities.setValue(fetchedActivities);
                }
                else {
                    List<ActivityItem> newActivities = activities.getValue() != null ? new ArrayList<>(activities.getValue()): null;
                    if (newActivities == null) {
                        if (fetchedActivities.size() > 0)
                            PrefUtils.setPrefActivityLastChecked(getApplication(), fetchedActivities.get(0).createdAt.getTime());
                        activities.setValue(fetchedActivities);
                    }
                    else {
                        // Drops placeholders before appending: for example, [A, B, null] plus
                        // fetched [C, D] gives [A, B, C, D].
                        Iterator<ActivityItem> iterator = newActivities.iterator();
                        while (iterator.hasNext()) {
                            ActivityItem item = iterator.next();
                            if (item == null)
                                iterator.remove();
                        }

                        // The last-checked time is saved only when this page is the first real
                        // content of the list.
                        if (newActivities.size() == 0 && fetchedActivities.size() > 0)
                            PrefUtils.setPrefActivityLastChecked(getApplication(), fetchedActivities.get(0).createdAt.getTime());

                        newActivities.addAll(fetchedActivities);
                        activities.setValue(newActivities);
                    }
                }

                loading = false;
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the placeholders are removed but already loaded items are kept; the
                // error flag is raised only if nothing remains to show.
                List<ActivityItem> newActivities = activities.getValue() != null ? new ArrayList<>(activities.getValue()): null;
                if (newActivities != null) {
                    Iterator<ActivityItem> iterator = newActivities.iterator();
                    while (iterator.hasNext()) {
                        ActivityItem item = iterator.next();
                        if (item == null)
                            iterator.remove();
                    }
                }
                else newActivities = new ArrayList<>();

                if (newActivities.size() == 0)
                    showError.setValue(true);

                activities.setValue(newActivities);
                loading = false;
            }
        });
    }

    /**
     * Restores the list from cached items with the given ids. A null id list, a failure, an empty
     * result, or any null entry falls back to loadActivities(false).
     */
    public void loadFromCache(ArrayList<String> activityIds) {
        if (activityIds != null) {
            //load the activity list from the cache, falling back to a fresh load
            Single.fromCallable((java.util.concurrent.Callable) new DataLoadTask(1, activityIds)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<ActivityItem>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onSuccess(List<ActivityItem> activityItems) {
                    if (activityItems.size() > 0 && makeSureCacheExists(activityItems))
                        activities.setValue(activityItems);
                    else loadActivities(false);
                }

                @Override
                public void onError(Throwable throwable) {
                    loadActivities(false);
                }
            });
        }
        else loadActivities(false);
    }

    /**
     * Does nothing when the list is missing or empty. Otherwise it fetches blocking details on an
     * io thread and filters on the main thread.
     */
    public void removeHiddenUserActivity() {
        List<ActivityItem> activityItems = getActivities().getValue();
        if (activityItems != null && !activityItems.isEmpty()) {
            //remove all activities by users hidden through blocking
            compositeDisposable.add(BlockingUtils.getBlockingDetailsSingle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BiConsumerSingleObserver<>(
                    (BlockingDetails blockingDetails, Throwable throwable) -> removeHiddenUserActivityItems(blockingDetails, throwable))));
        }
    }

    /**
     * The Throwable is ignored; with null blockingDetails the list stays as it is. Placeholders
     * are kept, while items with no user or a hidden user are dropped. The list is read when the
     * callback runs, so entries added during the fetch are filtered too.
     */
    private void removeHiddenUserActivityItems(BlockingDetails blockingDetails, Throwable throwable) throws Exception {
        if (blockingDetails != null) {
            List<ActivityItem> activityItems = getActivities().getValue();
            List<ActivityItem> newActivityItemList = new ArrayList<>();
            for (int i = 0; i < activityItems.size(); i++) {
                final ActivityItem activityItem = activityItems.get(i);
                if (activityItem == null) newActivityItemList.add(null);
                else if (activityItem.user != null && !blockingDetails.isUserHidden(activityItem.user.userId))
                    newActivityItemList.add(activityItem);
            }

            activities.setValue(newActivityItemList);
        }
    }

    /**
     * Returns false if any entry is null. An empty list yields true, which is why loadFromCache
     * checks the size first.
     */
    private boolean makeSureCacheExists(List<ActivityItem> items) {
        for (ActivityItem item : items) {
            if (item == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Disposing stops pending subscriptions, so their callbacks no longer update the LiveData
     * after the model is cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    /**
     * Passes the application and repository into the constructor, which the default no-argument
     * factory cannot do. It returns an ActivityViewModel whatever class is requested.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public final Application application;
        public final ActivityRepository activityRepository;

        public Factory(Application application, ActivityRepository activityRepository) {
            this.application = application;
            this.activityRepository = activityRepository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ActivityViewModel(application, activityRepository);
        }
    }
}
