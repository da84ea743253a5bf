package com.fensalix.app.activities;

import app.callbacks.SwitchCallback;
import com.fensalix.app.utils.BiConsumer;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensalix.app.R;
import com.fensalix.app.adapters.ActivityAdapter;
import com.fensalix.app.decorations.StandardListDecoration;
import com.fensalix.app.dialogs.FensalixAlertDialog;
import com.fensalix.app.pojos.ActivityItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.profile.ProfileActivity;
import com.fensalix.app.repositories.ActivityRepository;
import com.fensalix.app.utils.AdsManager;
import com.fensalix.app.utils.CouroutineUtilsKt;
import com.fensalix.app.utils.EdgeToEdgeHelper;
import com.fensalix.app.viewmodels.ActivityViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;

/**
 * An Activity class that handles the display and refresh of a list of activities.
 */
public class ActivityCenterActivity extends NotificationActivity
        implements ActivityAdapter.ActivityAdapterListener {

    /**
     * Constant value for Default
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * The swipeRefreshLayout variable is a member of the ActivityCenterActivity class which is of
     * type SwipeRefreshLayout. It is used to implement pull-to-refresh functionality in the
     * activity center.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A recycler view used to display the activity items
     */
    public RecyclerView recyclerView;

    /**
     * The view of the layout used for the empty state.
     */
    public View emptyView;

    /**
     * An object of AdsManager class is used to manage and display advertisements in an
     * application.
     */
    public final AdsManager adsManager = new AdsManager();

    /**
     * An instance of the ActivityViewModel which hold the list and manages the data
     */
    public ActivityViewModel viewModel;

    /**
     * The adapter for an activity item used to display list of Activity item
     */
    public ActivityAdapter adapter;

    /**
     * A final variable of type CompositeDisposable that is used to manage the lifecycle of
     * multiple disposables
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Without a feed item id there is nothing to open, so an error dialog is shown instead.
     */
    public final void openComment(ActivityItem item) {
        if (item.feedItemId == null) {
            showErrorDialog();
            return;
        }

        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("arg_feed_item_id", item.feedItemId);
        startActivity(intent);
    }

    public final void openProfile(UserItem userItem, View imageView) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("arg_user_id", userItem.userId);
        intent.putExtra("arg_user_name", userItem.username);
        intent.putExtra("arg_show_toolbar_on_user_deleted", true);
        // The shared-element transition needs a source view and is not used for deleted users;
        // both cases fall back to a plain start.
        if (imageView != null && !userItem.isDeleted())
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView,
                    "transitionProfile").toBundle());
        else startActivity(intent);
    }

    /**
     * It creates and displays a Alert dialog with a title and message that are obtained from the
     * application's resources.
     */
    public final void showErrorDialog() {
        FensalixAlertDialog.newInstance(getResources().getString(2131886151),
                getResources().getString(2131886150)).show(getSupportFragmentManager(),
                "fensalix_alert_dialog");
    }

    /**
     * Shows an interstitial ad when the back button is pressed.
     */
    @Override
    public final void onBackPressed() {
        // The superclass back handling is not called here, so leaving the screen depends on the
        // callbacks given to this observer.
        Single single = adsManager.showInterstitialAdSingle(this)
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>
                (new ActivityCenterRefreshListener(this),
                        new SwitchCallback(16));
        single.subscribe(observer);
        // The observer is kept in disposables so onDestroy can end the ad wait together with any
        // other subscriptions.
        disposables.add(observer);
    }

    /**
     * It sets up the layout, configures the UI elements, initializes the view model, and loads
     * activities data.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492893);

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this, null);

        Continuation continuation = CouroutineUtilsKt.getContinuation((BiConsumer) new SwitchCallback(15), EmptyCoroutineContext.INSTANCE);
        // Loading starts at creation so the ad can be ready by the time back is pressed.
        adsManager.loadInterstitialAd(this, continuation);

        emptyView = (findViewById(R.id.emptyView));
        recyclerView = (findViewById(R.id.recyclerView));
        swipeRefreshLayout = (findViewById(R.id.swipeRefreshLayout));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StandardListDecoration(this));
        // Adds paging: further pages load as the list is scrolled to its end.
        recyclerView.addOnScrollListener(new NextPageScrollListener(this, layoutManager));
        swipeRefreshLayout.setOnRefreshListener(new ActivityCenterRefreshListener(this));
        adapter = new ActivityAdapter(this, recyclerView, this);
        recyclerView.setAdapter(adapter);

        setSupportActionBar((Toolbar) (findViewById(R.id.toolbar)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(2131887555));
        getSupportActionBar().setHomeButtonEnabled(true);

        ActivityViewModel.Factory factory = new ActivityViewModel.Factory(getApplication(), new ActivityRepository());
        viewModel = new ViewModelProvider(getViewModelStore(), factory)
                .get(ActivityViewModel.class);

        // Both streams are observed with this activity as lifecycle owner, so updates stop once it
        // is destroyed.
        viewModel.getActivities().observe(this, new NotificationChangeObserver(this, 0));
        viewModel.isShowError().observe(this, new NotificationChangeObserver(this, 1));

        // After recreation the list is rebuilt from the ids saved in onSaveInstanceState; a fresh
        // start loads from the repository instead.
        if (bundle != null)
            viewModel.loadFromCache(bundle.getStringArrayList("key_items"));
        else viewModel.loadActivities(false);
    }

    @Override
    public final void onDestroy() {
        // Subscriptions are handled before the superclass teardown so no ad callback reaches a
        // destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        viewModel.removeHiddenUserActivity();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Only item ids are saved, keeping the bundle small; null entries are skipped, and an
        // empty list is still saved.
        ArrayList<String> list = new ArrayList<>();

        for (ActivityItem item : adapter.getDiffer().getCurrentList())
            if (item != null)
                list.add(item.id);

        bundle.putStringArrayList("key_items", list);

        super.onSaveInstanceState(bundle);
    }

    /**
     * Loads the next page of activities when the list is scrolled to its end.
     */
    static class NextPageScrollListener extends RecyclerView.OnScrollListener {

        public final ActivityCenterActivity activity;
        public final LinearLayoutManager layoutManager;

        public NextPageScrollListener(ActivityCenterActivity activity, LinearLayoutManager layoutManager) {
            this.activity = activity;
            this.layoutManager = layoutManager;
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = this.layoutManager;
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            ActivityCenterActivity activity = this.activity;
            // Loads the next page once the last item is on screen: 10 visible from position 40 of 50
            // gives 50 >= 50. Busy and last-page checks prevent duplicate or useless requests;
            // negative positions are ignored.
            if (!activity.viewModel.isLoading() && !activity.viewModel.isLastPage() &&
                    (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                activity.viewModel.loadActivities(false);
            }
        }
    }
}
