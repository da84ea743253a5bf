/*
 * Handles completion of an unfollow delete. Kind 0 updates a SearchFacebookActivity list directly,
 * clearing the stored follow on success and restoring the followed state on failure. Every other
 * kind passes the result, with the adapter and item, to HandleClickUtils.onUnfollowComplete.
 */
package com.fensalix.app.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.HandleClickUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.DeleteCallback;
import com.parse.ParseException;

public final class UserFollowCallback implements DeleteCallback {

    public final int kind;
    /**
     * For kind 0 this holds the SearchFacebookActivity rather than an adapter; for other kinds it
     * holds a RecyclerView.Adapter.
     */
    public final Object adapter;
    public final Object item;
    public final int position;

    /**
     * Fixes kind to 1, so this constructor always takes the HandleClickUtils path.
     */
    public UserFollowCallback(RecyclerView.Adapter adapter, UserItem item, int position) {
        this.kind = 1;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    
    public UserFollowCallback(Object adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void done(ParseException parseException) {
        int kind = this.kind;
        int position = this.position;
        Object adapter = this.adapter;
        Object item = this.item;
        switch (kind) {
            case 0:
                SearchFacebookActivity searchFacebookActivity = (SearchFacebookActivity) adapter;
                UserItem userItem = (UserItem) item;
                if (ParseUtils.checkParseException(parseException)) {
                    return;
                }
                if (parseException == null) {
                    // Clears the follow object id kept in firstName and records the unfollow
                    // locally with the current posts count.
                    userItem.firstName = null;
                    DbHelper.updateUserFollowing(userItem.posts, userItem.userId, null, false);
                    return;
                }
                // Undoes the unfollow on the row, so posts 9 becomes 10 again. The row is at
                // position + 1, and row 0 is refreshed too.
                userItem.isFollowed = true;
                userItem.posts++;
                searchFacebookActivity.adapter.notifyItemChanged(position + 1);
                searchFacebookActivity.adapter.notifyItemChanged(0);
                return;
            default:
                HandleClickUtils.onUnfollowComplete((UserItem) item, (RecyclerView.Adapter) adapter, position, parseException);
                return;
        }
    }
}
