/*
 * Handles one page of follow rows from FollowingActivity.loadMore. It takes the toUser of each row
 * when showing following, or the fromUser when showing followers, and builds a UserItem for each.
 * It then starts the follow-status query for those users and passes the items to
 * FollowStatusCallback. On error it only ends the loading state.
 */
package com.fensalix.app.activities;

import android.view.View;

import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TransformUtils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public final class FollowingLoadCallback implements FindCallback<ParseObject> {
    public final FollowingActivity activity;

    public FollowingLoadCallback(final FollowingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void done(final List o, final ParseException error) {
        List<ParseObject> results = (List<ParseObject>) o;
        final ParseException searchException = error;

        if (searchException == null) {
            results.size();

            // A short page marks the end. For example, 20 rows < 32 sets reachedEnd, while exactly
            // 32 leaves it unset, so one more load that returns 0 rows is still made.
            if (results.size() < 32) {
                activity.reachedEnd = true;
            }

            final ArrayList<UserItem> statusItems = new ArrayList<>();
            final ArrayList<ParseUser> statusUsers = new ArrayList<>();

            for (final ParseObject object : results) {
                final ParseUser user;

                if (activity.showingFollowing) {
                    user = object.getParseUser("toUser");
                }
                else {
                    user = object.getParseUser("fromUser");
                }

                // Rows without the chosen user are skipped, so a page can hold fewer items than
                // rows.
                if (user == null) {
                    continue;
                }

                statusItems.add(TransformUtils.createUserItem(user));
                statusUsers.add(user);
            }

            // isLoading stays true here; FollowStatusCallback clears it once the second query
            // finishes.
            final ParseQuery followingQuery = ParseUtils.createFollowStatusQuery(statusUsers);
            followingQuery.findInBackground(new FollowStatusCallback(activity, statusItems));
            return;
        }

        searchException.getMessage();

        activity.isLoading = false;
        activity.adapter.hideLoading();

        if (activity.adapter.items.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
