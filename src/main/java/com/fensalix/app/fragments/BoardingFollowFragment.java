/*
 * Onboarding step that lists users to follow, each row toggling between followed and not followed.
 * onAttach requires the host to implement BoardingFollowFragmentListener. onCreateView reads the
 * friend ids and referring user id from the arguments, then reattaches an existing adapter,
 * rebuilds rows from ids saved by onSaveInstanceState, or starts loadFollowers. loadFollowers uses
 * a Parse follower query and falls back to the "discoverPeople" cloud function when ParseUtils
 * returns no query; both show the adapter's loading state and pass results to mode-numbered
 * callbacks. onItemRemoved flips the follow state of a row and records follows for tracking.
 */
package com.fensalix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fensalix.app.R;
import com.fensalix.app.adapters.FollowAdapter;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.decorations.StandardListDecoration;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.parse.ParseCloud;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BoardingFollowFragment extends Fragment implements FollowAdapter.ClickListener {
    public FollowAdapter adapter;
    public RecyclerView recyclerView;
    public BoardingFollowFragmentListener listener;
    public View emptyStateView;
    /**
     * Both fields stay null when the fragment has no arguments; they are handed unchanged to
     * createFollowerQuery.
     */
    public ArrayList<String> friendIds;
    public String referringUserId;

    public BoardingFollowFragment() {
    }

    // Container Activity must implement this interface
    public interface BoardingFollowFragmentListener {
        void onLoadingFinished();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface fails here, with a message naming the host,
        // rather than on the first listener call.
        try {
            listener = (BoardingFollowFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BoardingFollowFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_boarding_follow, container, false);

        emptyStateView = rootView.findViewById(R.id.empty_state_view);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new StandardListDecoration(requireContext()));
        recyclerView.setLayoutManager(lm);

        // Arguments are read on every view creation, so loadFollowers has the same inputs after
        // the view is rebuilt.
        if (getArguments() != null) {
            friendIds = getArguments().getStringArrayList("arg_friend_ids");
            referringUserId = getArguments().getString("arg_referring_user_id");
        }

        // An adapter kept from an earlier view is only reattached, so its rows are not loaded
        // again.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        } else {
            // Saved state holds user ids under "key_items". These are rebuilt from the local
            // database with no network call. If the key is missing or holds no ids, loading starts fresh.
            if (savedInstanceState != null) {
                ArrayList<String> savedUsers = savedInstanceState.getStringArrayList("key_items");

                if (savedUsers == null || savedUsers.isEmpty()) {
                    ArrayList<UserItem> users = new ArrayList<>();
                    adapter = new FollowAdapter(getActivity(), users, recyclerView, this, false);
                    recyclerView.setAdapter(adapter);
                    loadFollowers();
                } else {
                    ArrayList<UserItem> users = DbHelper.getUsers(savedUsers);
                    adapter = new FollowAdapter(getActivity(), users, recyclerView, this, false);
                    recyclerView.setAdapter(adapter);
                }
            } else {
                ArrayList<UserItem> users = new ArrayList<>();
                adapter = new FollowAdapter(getActivity(), users, recyclerView, this, false);
                recyclerView.setAdapter(adapter);
                loadFollowers();
            }
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Null entries in the adapter's items are skipped, so only real user ids are saved.
        if (adapter != null) {
            ArrayList<String> userIds = new ArrayList<>();

            for (UserItem selectedFriendItem: (ArrayList<UserItem>) adapter.items) {
                if (null != selectedFriendItem) {
                    userIds.add(selectedFriendItem.userId);
                }
            }

            // An empty list is still written when there are no users; on restore, an empty list
            // counts like a missing key and a fresh load runs.
            outState.putStringArrayList("key_items", userIds);
        }

        super.onSaveInstanceState(outState);
    }

    public final void loadFollowers() {
        // The empty state is hidden before each load, so it can only return through onUsersLoaded.
        emptyStateView.setVisibility(View.GONE);

        ParseQuery<ParseUser> query = ParseUtils.createFollowerQuery(friendIds, referringUserId);

        // When createFollowerQuery returns null, the list is filled from the discover-people cloud
        // function instead.
        if (query != null) {
            adapter.showLoading();

            // Mode 1 selects the follower-query handling in FragmentFindCallback.
            query.findInBackground(new FragmentFindCallback(this, 1));
        } else {
            loadDiscoverPeople();
        }
    }

    /**
     * Loads the discover people users from the 'discoverPeople' cloud code.
     */
    public final void loadDiscoverPeople() {
        adapter.showLoading();

        Map<String, String> params = new HashMap<>();
        // The current user's object id is sent as "userId"; the result reaches
        // FragmentFunctionCallback with mode 0.
        params.put("userId", ParseUser.getCurrentUser().getObjectId());

        ParseCloud.callFunctionInBackground("discoverPeople", params, new FragmentFunctionCallback(this, 0));
    }

    @Override
    public void onItemRemoved(int position) {
        FollowAdapter adapter = (FollowAdapter) recyclerView.getAdapter();
        UserItem followUser = (UserItem) adapter.items.get(position);

        // Unfollowing lowers posts by one and stores the new count with false: posts 5 becomes 4,
        // and DbHelper receives 4.
        if (followUser.isFollowed) {
            followUser.isFollowed = false;
            followUser.posts--;
            DbHelper.updateUserFollowing(followUser.posts, followUser.userId, null, false);
            adapter.notifyItemChanged(position);
        } else if (!followUser.isFollowed) {
            // Following raises posts by one and stores it with true, then records the follow;
            // unfollowing records nothing.
            followUser.isFollowed = true;
            followUser.posts++;
            DbHelper.updateUserFollowing(followUser.posts, followUser.userId, null, true);
            adapter.notifyItemChanged(position);

            String userId = followUser.userId;
            // A null or empty selectedIds counts as not selected; only this flag differs between
            // the two tracking calls.
            boolean selected = adapter.selectedIds != null && adapter.selectedIds.size() != 0 && adapter.selectedIds.contains(userId);

            if (selected) {
                TrackingExtensionsKt.trackUserFollowed(true, "onboarding", followUser.getRoleLabel());
            } else {
                TrackingExtensionsKt.trackUserFollowed(false, "onboarding", followUser.getRoleLabel());
            }
        }
    }

    /**
     * Called once the follower query has filled the list: the empty state shows when it found no
     * one.
     */
    public final void onUsersLoaded() {
        // The empty state shows only when the loaded list has no rows, and it is hidden otherwise.
        emptyStateView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View v, int position) {
    }
}
