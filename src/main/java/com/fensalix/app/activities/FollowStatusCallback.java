/*
 * Finishes one page load of the follow list by marking which of the page's users appear in the
 * follow-status rows, appending the page to FollowingActivity's adapter and storing the users
 * through DbHelper. FollowingLoadCallback creates it with the page's UserItems. It shares the
 * activity's isLoading flag, adapter and emptyView. On a failed query it only ends loading, and
 * shows the empty view when the adapter has no items.
 */
package com.fensalix.app.activities;

import android.view.View;

import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.UserItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

public final class FollowStatusCallback implements FindCallback<ParseObject> {
    public final FollowingActivity activity;
    public final ArrayList<UserItem> statusItems;

    public FollowStatusCallback(final FollowingActivity activity, final ArrayList<UserItem> statusItems) {
        super();
        this.activity = activity;
        this.statusItems = statusItems;
    }

    @Override
    public final void done(final List o, final ParseException error) {
        List<ParseObject> results = (List<ParseObject>) o;
        final ParseException searchException = error;

        if (searchException == null) {
            // mark every loaded user that appears in the follow status results
            for (final ParseObject object : results) {
                for (final UserItem userItem : statusItems) {
                    final String userId = object.getParseUser("toUser").getObjectId();

                    // A match sets isFollowed and puts the status row's object id into firstName.
                    // The break stops at the first item with that id, so a duplicate item later in
                    // the list stays unmarked.
                    if (userId.equals(userItem.userId)) {
                        userItem.isFollowed = true;
                        userItem.firstName = object.getObjectId();
                        break;
                    }
                }
            }

            activity.isLoading = false;
            activity.adapter.hideLoading();
            activity.adapter.items.addAll(statusItems);
            activity.adapter.notifyDataSetChanged();

            DbHelper.saveUsers(statusItems, true);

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
