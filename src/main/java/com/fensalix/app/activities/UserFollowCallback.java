package com.fensalix.app.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.HandleClickUtils;
import com.fensalix.app.utils.ParseUtils;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.parse.DeleteCallback;
import com.parse.ParseException;

/**
 * One callback type serves several call sites, and `kind` picks the branch. This constructor fixes
 * `kind` at 1, so `done` takes the default branch. Fields are typed Object because each kind
 * stores different types.
 */
public final class UserFollowCallback implements DeleteCallback, SynchronizationGuard.CriticalSection {

    public final int kind;
    public final Object adapter;
    public final Object item;
    public final int position;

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

    /**
     * Valid only when `adapter` holds an Uploader and `item` holds a TransportContext; otherwise
     * the casts throw. The value passed is `position + 1`.
     */
    @Override
    public final Object execute() {
        ((Uploader) this.adapter).d.a((TransportContext) this.item, this.position + 1);
        return null;
    }

    @Override
    public final void done(ParseException throwable) {
        int kind = this.kind;
        int position = this.position;
        Object adapter = this.adapter;
        Object item = this.item;
        ParseException parseException = (ParseException) throwable;
        switch (kind) {
            case 0:
                SearchFacebookActivity searchFacebookActivity = (SearchFacebookActivity) adapter;
                UserItem userItem = (UserItem) item;
                // When checkParseException returns true, both the success and the failure handling
                // below are skipped.
                if (ParseUtils.checkParseException(parseException)) {
                    return;
                }
                // On success, firstName is cleared (the follow save stores the follow object id
                // there) and the local DB records the user as not followed.
                if (parseException == null) {
                    userItem.firstName = null;
                    DbHelper.updateUserFollowing(userItem.posts, userItem.userId, null, false);
                    return;
                }
                // On failure, the item is marked followed again and posts is incremented. Row
                // position + 1 and row 0 are then passed to the adapter.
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
