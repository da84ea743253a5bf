/*
 * Shows the current user's block list in a RecyclerView and drops a row once unblocking that user
 * succeeds. onCreateView builds the list with an empty BlockedUsersAdapter whose activity,
 * recycler view and fragment fields are assigned directly. onResume reads the "blockList" ids from
 * the current Parse user, appends a placeholder row and starts a background query whose results go
 * to FragmentFindCallback. onUnblockResult takes the outcome of an unblock for a row index.
 */
package com.fensalix.app.fragments;

import com.fensalix.app.utils.BlockingUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.adapters.BlockedUsersAdapter;
import com.fensalix.app.decorations.StandardListDecoration;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class BlockedUsersSettingsFragment extends Fragment implements BlockedUsersAdapter.BlockedUsersAdapterListener {
    public RecyclerView recyclerView;
    public BlockedUsersAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_blocked_users_settings, container, false);

        recyclerView = rootView.findViewById(R.id.blocked_users);

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new StandardListDecoration(requireActivity()));

        FragmentActivity activity = requireActivity();
        adapter = new BlockedUsersAdapter();
        adapter.activity = activity;
        adapter.recyclerView = recyclerView;
        adapter.fragment = this;
        adapter.items = new ArrayList<>();
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        List<String> blockedUsers = ParseUser.getCurrentUser().getList("blockList");

        // A missing or empty block list returns here, so no placeholder row is added, no query
        // runs and the list stays empty.
        if (blockedUsers == null || blockedUsers.size() == 0) {
            return;
        }

        // Placeholder entry until the query returns
        ArrayList items = adapter.items;
        items.add(null);
        adapter.notifyItemInserted(items.size() - 1);

        // The callback gets this fragment and mode 0, which selects the handling for the
        // blocked-users query.
        ParseUtils.createBlockedUsersQuery(blockedUsers).findInBackground(new FragmentFindCallback(this, 0));
    }

    /**
     * Result of unblocking the user at index: on success the row is dropped, otherwise it stays
     * and the error is shown.
     */
    public void onUnblockResult(Boolean unblocked, int index) {
        // Boolean.TRUE.equals treats a null result as a failure, so null shows the error toast and
        // keeps the row.
        if (Boolean.TRUE.equals(unblocked)) {
            // remove(int) drops by position, so index must still match the row's place in items
            // when the result arrives.
            adapter.items.remove(index);
            adapter.notifyItemRemoved(index);
        } else {
            BlockingUtils.showBlockErrorToast(getContext());
        }
    }
}
