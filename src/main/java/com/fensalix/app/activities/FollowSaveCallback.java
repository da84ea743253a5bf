/*
 * Handles completion of a follow save. Kind 0, set by the first constructor, updates a
 * SearchFacebookActivity list itself: on success it records the saved follow and tracks it, and on
 * failure it undoes the follow shown in the row. Kind 1, set by the second constructor, hands
 * everything to HandleClickUtils.onFollowSaved together with the adapter.
 */
package com.fensalix.app.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.HandleClickUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

public final class FollowSaveCallback implements SaveCallback {

    public final int kind;
    /**
     * Either a SearchFacebookActivity or a RecyclerView.Adapter, depending on which constructor
     * set kind.
     */
    public final Object target;
    public final UserItem item;
    public final ParseObject parseObject;
    public final int position;

    public FollowSaveCallback(SearchFacebookActivity searchFacebookActivity, UserItem userItem, ParseObject parseObject, int position) {
        this.kind = 0;
        this.target = searchFacebookActivity;
        this.item = userItem;
        this.parseObject = parseObject;
        this.position = position;
    }

    public FollowSaveCallback(UserItem userItem, ParseObject parseObject, RecyclerView.Adapter adapter, int position) {
        this.kind = 1;
        this.item = userItem;
        this.parseObject = parseObject;
        this.target = adapter;
        this.position = position;
    }

    @Override
    public final void done(ParseException parseException) {
        switch (this.kind) {
            case 0:
                SearchFacebookActivity searchFacebookActivity = (SearchFacebookActivity) this.target;
                UserItem userItem = this.item;
                int position = this.position;
                // When checkParseException returns true, the callback stops here and leaves the
                // row as it is.
                if (ParseUtils.checkParseException(parseException)) {
                    return;
                }
                if (parseException == null) {
                    // The follow object's id is kept on the item and then passed, with the follow
                    // flag set to true, to the local database.
                    userItem.firstName = this.parseObject.getObjectId();
                    DbHelper.updateUserFollowing(userItem.posts, userItem.userId, userItem.firstName, true);
                    TrackingExtensionsKt.trackUserFollowed(true, "search", userItem.getRoleLabel());
                    return;
                }
                // Undoes the follow on the row. For example, posts 11 drops back to 10 and
                // isFollowed turns false.
                userItem.isFollowed = false;
                userItem.posts--;
                // The item's row sits at position + 1 in the adapter; row 0 is refreshed as well.
                searchFacebookActivity.adapter.notifyItemChanged(position + 1);
                searchFacebookActivity.adapter.notifyItemChanged(0);
                return;
            default:
                HandleClickUtils.onFollowSaved(this.item, this.parseObject, (RecyclerView.Adapter) this.target, this.position, parseException);
                return;
        }
    }
}
