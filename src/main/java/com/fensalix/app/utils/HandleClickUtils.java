/*
 * Handles follow and quick-add clicks in list rows using optimistic updates. Each click handler
 * flips the item's flag and counter and refreshes the row at once, then starts a background Parse
 * save or delete. The on* methods take the outcome of such a save or delete: on success they store
 * the server object id and write the new state to the local database, and on failure they undo the
 * flip and refresh the row again. Which action a click performs is chosen from the pair of the
 * item's flag and its stored object id.
 */
package com.fensalix.app.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.activities.FollowSaveCallback;
import com.fensalix.app.activities.UserFollowCallback;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.db.QuickAddDataSource;
import com.fensalix.app.exceptions.ErrorCodes;
import com.fensalix.app.feed.PostDeleteCallback;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.UserItem;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HandleClickUtils {
    private static final String TAG = HandleClickUtils.class.getSimpleName();

    /**
     * Queries follow status for the given user id in the background and passes the results to
     * HandleClickFindCallback; no item or local row changes here.
     */
    public static void unfollowUser(String userId) {
        //get follow object
        ParseUser user = CacheUtils.createEmptyParseUser(userId);
        ParseQuery<ParseObject> followQuery = ParseUtils.createFollowStatusQuery(user);
        followQuery.findInBackground(new HandleClickFindCallback());
    }

    public static void handleFollowClick(@NonNull RecyclerView.Adapter adapter,
                                         @NonNull final UserItem userItem,
                                         final int position) {
        // The branch is chosen from isFollowed and firstName, which holds the follow object's id
        // once a save succeeds. While a follow is saving (followed, id still null) or an unfollow
        // is deleting (not followed, id still set), the state matches neither branch, so the click
        // does nothing.
        if ((!userItem.isFollowed) && (userItem.firstName == null)) {
            //------------------------------------------------ follow
            userItem.isFollowed = true;
            // posts rises before the save so the row shows the new count at once; for example 10
            // becomes 11, and onFollowSaved returns it to 10 if the save fails.
            userItem.posts = userItem.posts + 1;
            ParseUser user = CacheUtils.createEmptyParseUser(userItem.userId);
            ParseObject followObject = ParseUtils.createFollowObject(user);
            followObject.saveInBackground(new FollowSaveCallback(userItem, followObject, adapter, position));
            adapter.notifyItemChanged(position);
        } else if (userItem.isFollowed && (userItem.firstName != null)){
            //------------------------------------------------ unfollow
            userItem.isFollowed = false;
            userItem.posts = userItem.posts - 1;
            // firstName stays set until onUnfollowComplete clears it after a successful delete.
            ParseObject object = CacheUtils.createEmptyActivityCombination(userItem.firstName);
            object.deleteInBackground(new UserFollowCallback(adapter, userItem, position));
            adapter.notifyItemChanged(position);
        }
    }

    public static void handleAddClickComplete(@NonNull final QuickAddItemItem item,
                                              @NonNull final Activity activity,
                                              @NonNull final RecyclerView.Adapter adapter,
                                              final int position,
                                              @NonNull Lifecycle lifecycle) {
        // With no id, an item that is not added creates a new add object. With an id, an item that
        // is not added re-saves that object, and an added item deletes it. An added item with no
        // id is a first add that is still saving; it matches no branch and is ignored.
        if ((!item.added) && (item.addBoughtId == null)) {
            //------------------------------------------------ add
            item.added = true;
            item.addCnt = item.addCnt + 1;
            ParseObject layerObject = CacheUtils.createEmptyLayerObject(item.getLayerTokenName(), item.id);
            final ParseObject addObject = ParseUtils.createAddActivityItem(item.layerKey, layerObject);
            addObject.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    // When checkParseException reports true, the callback returns at once and
                    // leaves the optimistic flag and count as they were set.
                    if (ParseUtils.checkParseException(e)) {
                        return;
                    }
                    if (e == null) {
                        // Keeping the new object id sends the next click to the remove or re-add
                        // branch instead of creating another object.
                        item.addBoughtId = addObject.getObjectId();
                        item.addBoughtUpdatedAt = addObject.getUpdatedAt();
                        PrefUtils.incrementObletixBadgeCount(App.getApp());
                        PrefUtils.incrementLayerCount(App.getApp(), item.layerKey);
                        DbHelper.updateQuickAddAdded(item.id,
                                true, addObject.getObjectId(), addObject.getUpdatedAt(), item.addCnt);
                        // The toast shows only while the lifecycle is at least STARTED, so a save
                        // that finishes after the screen stops still updates the data silently.
                        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            Toast.makeText(activity, R.string.content_add_success, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String errorCode = ErrorCodes.getErrorCode(e);
                        // For error code "2001", the message is parsed as JSON and its
                        // activityItemId becomes the item's id. The add then counts as done, with
                        // the same badge, layer count and database updates as on success, stamped
                        // with the current time.
                        if ((errorCode != null) && (errorCode.equals("2001"))) {
                            try {
                                JSONObject jsonObject = new JSONObject(e.getMessage());
                                String objectId = jsonObject.optString("activityItemId");
                                item.addBoughtId = objectId;
                                item.addBoughtUpdatedAt = new Date();
                                PrefUtils.incrementObletixBadgeCount(App.getApp());
                                PrefUtils.incrementLayerCount(App.getApp(), item.layerKey);
                                DbHelper.updateQuickAddAdded(item.id,
                                        true, objectId, item.addBoughtUpdatedAt, item.addCnt);
                                if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    Toast.makeText(activity, R.string.content_add_success, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e1) {
                                // If the message can't be parsed, the optimistic add is rolled
                                // back; for example addCnt goes from 5 back to 4.
                                item.added = false;
                                item.addCnt = item.addCnt - 1;
                                adapter.notifyItemChanged(position);
                            }
                        } else {
                            item.added = false;
                            item.addCnt = item.addCnt - 1;
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
            });
            adapter.notifyItemChanged(position);
        } else if ((!item.added) && (item.addBoughtId != null)) {
            //------------------------------------------------ add again with the existing activity item
            handleAddClick(item, activity, adapter, position);
        } else if (item.added && (item.addBoughtId != null)) {
            //------------------------------------------------ remove
            item.added = false;
            item.addCnt = item.addCnt - 1;
            // addBoughtId stays set until onRemoveAddComplete clears it after a successful delete.
            ParseObject object = CacheUtils.createEmptyActivityItem(item.addBoughtId);
            object.deleteInBackground(new PostDeleteCallback(item, activity, adapter, position));
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Re-adds by saving the activity item already named by addBoughtId rather than creating a new
     * one; in this class it is called only when addBoughtId is non-null.
     */
    public static void handleAddClick(@NonNull final QuickAddItemItem item,
                                      @NonNull final Context context,
                                      @NonNull final RecyclerView.Adapter adapter,
                                      final int position) {
        //------------------------------------------------ add
        item.added = true;
        item.addCnt = item.addCnt + 1;
        ParseObject addObject = CacheUtils.createEmptyActivityItem(item.addBoughtId);
        addObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (ParseUtils.checkParseException(e)) {
                    return;
                }
                if (e == null) {
                    Toast.makeText(context, R.string.content_add_success, Toast.LENGTH_SHORT).show();
                    PrefUtils.incrementObletixBadgeCount(context);
                    PrefUtils.incrementLayerCount(context, item.layerKey);
                    //update the local quick add entry
                    String itemId = item.id;
                    Date updatedAt = addObject.getUpdatedAt();
                    int addCount = item.addCnt;
                    QuickAddDataSource dataSource = new QuickAddDataSource(App.getApp());
                    ContentValues values = new ContentValues();
                    // add_updated_at is written only when the server returned an update time;
                    // otherwise the column keeps its earlier value.
                    if (updatedAt != null) {
                        values.put("add_updated_at", Long.valueOf(updatedAt.getTime()));
                    }
                    values.put("added", Boolean.TRUE);
                    values.put("add_count", Integer.valueOf(addCount));
                    // Updates the quick_add row matching item.id directly instead of going through
                    // DbHelper.updateQuickAddAdded, and leaves the stored object id unchanged.
                    dataSource.database.update("quick_add", values, "id=?", new String[]{itemId});
                } else {
                    String error = e.getMessage();
                    // Any save error rolls the optimistic add back and refreshes the row.
                    item.added = false;
                    item.addCnt = item.addCnt - 1;
                    adapter.notifyItemChanged(position);
                }
            }
        });
        adapter.notifyItemChanged(position);
    }

    public static void onRemoveAddComplete(@NonNull final QuickAddItemItem item,
                                           @NonNull final Activity activity,
                                           @NonNull final RecyclerView.Adapter adapter,
                                           final int position,
                                           ParseException e) {
        if (ParseUtils.checkParseException(e)) {
            return;
        }
        if (e == null) {
            //successfully deleted
            item.addBoughtId = null;
            item.addBoughtUpdatedAt = null;
            PrefUtils.decrementObletixBadgeCount(activity);
            PrefUtils.decrementLayerCount(activity, item.layerKey);
            DbHelper.updateQuickAddAdded(item.id, false,null,null, item.addCnt);
        } else {
            //delete failed, undo
            item.added = true;
            item.addCnt = item.addCnt + 1;
            adapter.notifyItemChanged(position);
        }
    }

    public static void onUnfollowComplete(@NonNull final UserItem userItem,
                                          @NonNull final RecyclerView.Adapter adapter,
                                          final int position,
                                          ParseException e) {
        if (ParseUtils.checkParseException(e)) {
            return;
        }
        if (e == null) {
            //successfully deleted
            userItem.firstName = null;
            String userId = userItem.userId;
            DbHelper.updateUserFollowing(userItem.posts, userId, null, false);
        } else {
            //delete failed, undo
            userItem.isFollowed = true;
            userItem.posts = userItem.posts + 1;
            adapter.notifyItemChanged(position);
        }
    }

    public static void onFollowsDeleted(List<ParseObject> results, ParseException e) {
        // All returned objects are deleted in one background batch, but only if the query
        // succeeded; on error nothing is deleted.
        if (e == null) {
            ParseObject.deleteAllInBackground(results);
        }
    }

    public static void onFollowSaved(@NonNull final UserItem userItem,
                                     ParseObject object,
                                     @NonNull final RecyclerView.Adapter adapter,
                                     final int position,
                                     ParseException e) {
        if (ParseUtils.checkParseException(e)) {
            return;
        }
        if (e == null) {
            String objectId = object.getObjectId();
            // firstName now holds the saved follow object's id, so later clicks take the unfollow
            // branch.
            userItem.firstName = objectId;
            //update the local following state
            String otherUserId = userItem.userId;
            DbHelper.updateUserFollowing(userItem.posts, otherUserId, objectId, true);
        } else {
            //revert
            userItem.isFollowed = false;
            // Reverts the optimistic follow; for example posts goes from 11 back to 10.
            userItem.posts = userItem.posts - 1;
            adapter.notifyItemChanged(position);
        }
    }
}
