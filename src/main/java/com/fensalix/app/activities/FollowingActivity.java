/*
 * Shows a paged list of the users a given user follows or is followed by, chosen by the
 * arg_following_or_followers extra. loadMore starts a query for up to 32 follow rows, passing the
 * users already in the adapter. FollowingLoadCallback turns the rows into UserItems and hands them
 * to FollowStatusCallback, which appends them and clears isLoading. The scroll listener calls
 * loadMore when the last item is visible, unless a load is running or reachedEnd is set. The list
 * survives recreation as saved user ids read back from DbHelper, and onResume swaps the items for
 * DbHelper's stored copies.
 */
package com.fensalix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fensalix.app.R;
import com.fensalix.app.adapters.FollowAdapter;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.decorations.StandardListDecoration;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.profile.ProfileActivity;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.HandleClickUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;

public class FollowingActivity extends NotificationActivity implements FollowAdapter.ClickListener {
    public static final int NO_FLAG = 0;

    public FollowAdapter adapter;
    public UserItem user;
    public boolean showingFollowing;
    /**
     * isLoading is true from loadMore until one of the two callbacks finishes. It keeps the scroll
     * listener from starting overlapping loads.
     */
    public boolean isLoading;
    /**
     * reachedEnd is set by FollowingLoadCallback when a page returns fewer than 32 rows. After
     * that, scrolling no longer loads.
     */
    public boolean reachedEnd;

    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following);

        final Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        emptyView = findViewById(R.id.empty_view);

        recyclerView = findViewById(R.id.rv_feed);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new StandardListDecoration(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // With 5 visible children, a first visible position of 27 and 32 items, 5 + 27 =
                // 32 >= 32, so the next page loads. The >= 0 check skips the -1 that
                // findFirstVisibleItemPosition returns when nothing is laid out.
                if (!isLoading && !reachedEnd && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        // The user must already be in DbHelper. Without a stored user the screen shows only the
        // empty view and no adapter is created, so loadMore is never reached.
        final String userId = getIntent().getStringExtra("arg_user_id");
        showingFollowing = getIntent().getBooleanExtra("arg_following_or_followers", false);
        user = DbHelper.getUser(userId);

        if (user == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        //set title
        if (showingFollowing) {
            getSupportActionBar().setTitle(R.string.title_activity_following);
        } else {
            getSupportActionBar().setTitle(R.string.title_activity_followers);
        }

        // An adapter that already exists is reattached as it is, without reloading.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            return;
        }

        // The saved ids are used only if DbHelper returns a non-null item for each one. Otherwise
        // the list starts empty and loads from the first page.
        if (savedInstanceState != null) {
            final ArrayList<String> itemIds = savedInstanceState.getStringArrayList("key_items");

            if (itemIds != null) {
                final ArrayList<UserItem> users = DbHelper.getUsers(itemIds);
                boolean foundNull = false;

                for (final UserItem userItem : users) {
                    if (userItem == null) {
                        foundNull = true;
                        break;
                    }
                }

                if (!foundNull && !users.isEmpty()) {
                    adapter = new FollowAdapter(getApplicationContext(), users, recyclerView, this, true);
                    recyclerView.setAdapter(adapter);
                }
                else {
                    setupAdapter();
                    loadMore();
                }
            }
            else {
                setupAdapter();
                loadMore();
            }
        }
        else {
            setupAdapter();
            loadMore();
        }
    }

    public final void loadMore() {
        emptyView.setVisibility(View.GONE);

        isLoading = true;
        // These are the users already shown, built as id-only ParseUsers for the query builder.
        // Null entries in the adapter are skipped.
        ArrayList<ParseUser> currentUsers = new ArrayList<>();

        for (final UserItem userItem : (ArrayList<UserItem>) adapter.items) {
            if (userItem != null) {
                currentUsers.add(CacheUtils.createEmptyParseUser(userItem.userId));
            }
        }

        // Handler.post runs ActivityRunnable(2) on this thread's looper only after the current
        // call stack returns, not inline.
        final Handler handler = new Handler(Looper.myLooper());
        handler.post(new ActivityRunnable(2, this));

        final ParseUser currentUser = CacheUtils.createEmptyParseUser(this.user.userId);

        // The 32 matches the page size FollowingLoadCallback compares against when deciding
        // reachedEnd.
        final ParseQuery<ParseObject> query = ParseUtils
                .createFollowingOrFollowersQuery(showingFollowing, currentUser, 32, currentUsers);

        query.findInBackground(new FollowingLoadCallback(this));
    }

    public final void setupAdapter() {
        // A fresh empty adapter also clears reachedEnd, so paging can start again.
        reachedEnd = false;
        final ArrayList<UserItem> users = new ArrayList<>();
        adapter = new FollowAdapter(getApplicationContext(), users, recyclerView, FollowingActivity.this, true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(final View view, final int position) {
        final UserItem item = (UserItem) adapter.items.get(position);
        final Intent profileIntent = new Intent(FollowingActivity.this, ProfileActivity.class);
        profileIntent.putExtra("arg_user_id", item.userId);
        profileIntent.putExtra("arg_user_name", item.getName());

        // The shared-element transition needs a source view, and shop owners always get a plain
        // start.
        if (view != null && !item.isShopOwner()) {
            startActivity(profileIntent, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this, view, "transitionProfile")
                    .toBundle());
        }
        else {
            startActivity(profileIntent);
        }
    }

    @Override
    public final void onItemRemoved(final int position) {
        final FollowAdapter followAdapter = (FollowAdapter) recyclerView.getAdapter();
        // The adapter is read from the RecyclerView, and the item at the clicked position goes to
        // the follow handler.
        HandleClickUtils.handleFollowClick(followAdapter, (UserItem) followAdapter.items.get(position), position);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adapter == null) return;

        final ArrayList<String> itemIds = new ArrayList<>();

        for (final UserItem userItem : (ArrayList<UserItem>) adapter.items) {
            if (userItem != null) {
                itemIds.add(userItem.userId);
            }
        }

        // Reloads the same ids from DbHelper and replaces the adapter's list. Any null entries
        // were dropped from the id list first.
        final ArrayList<UserItem> loadedItems = DbHelper.getUsers(itemIds);
        adapter.items = loadedItems;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only user ids are saved; onCreate rebuilds the items from DbHelper.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            final ArrayList<String> itemIds = new ArrayList<>();

            for (final UserItem userItem : (ArrayList<UserItem>) adapter.items) {
                if (userItem != null) {
                    itemIds.add(userItem.userId);
                }
            }

            outState.putStringArrayList("key_items", itemIds);
        }

        super.onSaveInstanceState(outState);
    }
}
