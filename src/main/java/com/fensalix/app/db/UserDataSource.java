/*
 * Caches user profiles in a local SQLite table named "user" and rebuilds UserItem objects from its
 * rows. Writes go through the static upsertUser, which first tries an insert that is ignored on
 * conflict and falls back to an update by id. insertUser and insertUsers wrap that call in a
 * transaction on the database opened once in the constructor. Reads fetch one id, or a list of ids
 * split into queries of at most 500 placeholders, and return rows in the order the ids were asked
 * for. cursorToUser maps columns back to fields, and list fields round-trip through
 * DatabaseHandler's join and split helpers.
 */
package com.fensalix.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fensalix.app.pojos.UserItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class UserDataSource {
    /**
     * Writable handle opened in the constructor; every instance method here reads or writes
     * through it.
     */
    public final SQLiteDatabase database;

    public UserDataSource(Context context) {
        DatabaseHandler dbHandler = DatabaseHandler.getInstance(context);
        database = dbHandler.getWritableDatabase();
    }

    public static void upsertUser(SQLiteDatabase db, String id, Date createdAt, String displayName,
            String username, String profilePictureUrl, String bannerUrl, String about,
            int likeCount, int outfitCount, int followerCount, int followingCount,
            boolean following, boolean followingMe, String followingId, List<String> userRoles,
            boolean isBrand, boolean includeFollowingState, String shopId,
            String coverImageUrl, String shopName, int staffPickedCount, int commentCount, int voteCount, int inviteFriendCount,
            int reactionCount, List<String> fashionMatchAnswers, String facebookId,
            String chatPrivacy, boolean isChatPrivate, int groupCount, boolean isActiveSubscriber) {
        // A null createdAt falls back to the current time, so created_at is never null. The update
        // path reuses these values, so an existing row's created_at is overwritten as well.
        Date now = createdAt == null ? new Date() : createdAt;
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("created_at", now.getTime());
        values.put("display_name", displayName);
        values.put("username", username);
        values.put("profile_picture_url", profilePictureUrl);
        values.put("banner_url", bannerUrl);
        values.put("about", about);
        values.put("like_count", likeCount);
        values.put("outfit_count", outfitCount);
        values.put("follower_count", followerCount);
        values.put("following_count", followingCount);
        values.put("following_me", followingMe);
        // When includeFollowingState is false, following and following_id are left out of the
        // values. An update then keeps whatever those columns already hold, and an insert does not
        // set them.
        if (includeFollowingState) {
            values.put("following", following);
            values.put("following_id", followingId);
        }
        // The list is stored as one joined string; cursorToUser turns it back into a list with
        // splitPipeSeparated.
        values.put("user_roles", DatabaseHandler.joinPipeSeparated(userRoles));
        values.put("brand", isBrand);
        values.put("shop_id", shopId);
        values.put("cover_image_url", coverImageUrl);
        values.put("shop_name", shopName);
        values.put("staff_picked_count", staffPickedCount);
        values.put("comment_count", commentCount);
        values.put("vote_count", voteCount);
        values.put("invite_friend_count", inviteFriendCount);
        values.put("reaction_count", reactionCount);
        values.put("fashion_match_answers", DatabaseHandler.joinPipeSeparated(fashionMatchAnswers));
        values.put("facebook_id", facebookId);
        values.put("chatPrivacy", chatPrivacy);
        values.put("isChatPrivate", isChatPrivate);
        values.put("groupCount", groupCount);
        values.put("is_active_subscriber", isActiveSubscriber);

        // CONFLICT_IGNORE makes a clash on a constrained column skip the insert instead of
        // throwing.
        long result = db.insertWithOnConflict(
                "user",
                null,
                values,
                SQLiteDatabase.CONFLICT_IGNORE);
        // A result of -1 is treated as "not inserted", and the same values are then written onto
        // the row whose id matches. The net effect is an insert-or-replace that leaves omitted
        // columns alone.
        if (result == -1) {
            db.update("user", values,
                    "id=?",
                    new String[] {id});
        }
    }

    /**
     * If upsertUser throws, setTransactionSuccessful is skipped and endTransaction rolls the write
     * back.
     */
    public final void insertUser(UserItem user, boolean includeFollowingState) {
        database.beginTransaction();
        try {
        upsertUser(database,
                user.userId,
                user.createdAt,
                user.getName(),
                user.username,
                user.avatarUrl,
                user.bannerUrl,
                user.bio,
                user.likes,
                user.posts,
                user.followers,
                user.following,
                user.isFollowed,
                user.followingMe,
                user.followingId,
                user.roles,
                user.isShop,
                includeFollowingState,
                user.shopId,
                user.coverImageUrl,
                user.shopName,
                user.staffPickedCount,
                user.comments,
                user.voteCount,
                user.inviteFriendCount,
                user.reactionCount,
                user.fashionMatchAnswers,
                user.facebookId,
                user.chatPrivacy,
                user.chatPrivate,
                user.groupCount,
                user.subscribed);
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * All users share one transaction, so a failure on any of them rolls back the whole batch. An
     * empty list begins and commits a transaction that writes nothing.
     */
    public final void insertUsers(ArrayList<UserItem> users, boolean includeFollowingState) {
        database.beginTransaction();
        try {
        for (UserItem user : users) {
            upsertUser(database,
                    user.userId,
                    user.createdAt,
                    user.getName(),
                    user.username,
                    user.avatarUrl,
                    user.bannerUrl,
                    user.bio,
                    user.likes,
                    user.posts,
                    user.followers,
                    user.following,
                    user.isFollowed,
                    user.followingMe,
                    user.followingId,
                    user.roles,
                    user.isShop,
                    includeFollowingState,
                    user.shopId,
                    user.coverImageUrl,
                    user.shopName,
                    user.staffPickedCount,
                    user.comments,
                    user.voteCount,
                    user.inviteFriendCount,
                    user.reactionCount,
                    user.fashionMatchAnswers,
                    user.facebookId,
                    user.chatPrivacy,
                    user.chatPrivate,
                    user.groupCount,
                    user.subscribed);
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the first row whose id matches, or null when none does; the cursor is closed on both
     * paths.
     */
    public final UserItem getUser(String userId) {
        String[] selectionArgs = {userId};
        Cursor cursor = database.query("user",
                null,
                "id=?",
                selectionArgs,
                null,
                null,
                null);
        if (cursor.moveToFirst()) {
            UserItem user = cursorToUser(cursor);
            cursor.close();
            return user;
        }
        cursor.close();
        return null;
    }

    /**
     * Splits the lookup so no single query binds more than 500 arguments. For example, 1,200 ids
     * become chunks of 500, 500 and 200, queried in that order. Because each chunk result is
     * padded to its own size, the combined list has exactly ids.size() entries, aligned with ids.
     */
    public final ArrayList<UserItem> getUsersByIds(List<String> ids) {
        final int maxVars = 500; // ids per IN(...) query

        if (ids.size() <= maxVars) {
            // Passes a copy, so queryUsersByIds works on its own list and the caller's list is not
            // touched.
            return queryUsersByIds(new ArrayList<>(ids));
        } else {
            ArrayList<List<String>> chunks = new ArrayList<>();
            for (int i = 0; i < ids.size(); i += maxVars) {
                chunks.add(new ArrayList<>(ids.subList(i, Math.min(i + maxVars, ids.size()))));
            }

            ArrayList<UserItem> allUsers = new ArrayList<>();
            for (List<String> chunk : chunks) {
                allUsers.addAll(queryUsersByIds(chunk));
            }
            return allUsers;
        }
    }

    /**
     * Entries that are null, meaning ids with no stored row, are skipped, so the map holds only
     * users that were found. A repeated id ends up as a single key.
     */
    public final HashMap<String, UserItem> getUsersMapById(List<String> ids) {
        ArrayList<UserItem> users = getUsersByIds(ids);
        HashMap<String, UserItem> usersMap = new HashMap<>();
        for (UserItem user : users) {
            if (user != null) {
                usersMap.put(user.userId, user);
            }
        }
        return usersMap;
    }

    /**
     * Returns a list the same length as ids, where slot i holds the user for ids.get(i), or null
     * if no row matched.
     */
    public final ArrayList<UserItem> queryUsersByIds(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        // Builds one placeholder per id; three ids give "?, ?, ?" and the clause IN(?, ?, ?).
        for (int i = 0; i < ids.size(); i++) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append("?");
        }

        String queryStatement =
                "SELECT * FROM user WHERE user.id IN(" + sb.toString() + ")";

        String[] selection = ids.toArray(new String[ids.size()]);
        Cursor cursor = database.rawQuery(queryStatement, selection);

        ArrayList<UserItem> users = new ArrayList<>();
        // Pre-fills every slot with null so rows can be set by index in whatever order the cursor
        // returns them.
        for (int i = 0; i < ids.size(); i++) {
            users.add(null);
        }

        if (cursor.moveToFirst()) {
            do {
                UserItem user = cursorToUser(cursor);
                // indexOf finds the first occurrence, so if an id appears twice only its first
                // slot is filled and the later slot stays null.
                int index = ids.indexOf(user.userId);
                users.set(index, user);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return users;
    }

    // helper functions
    public static UserItem cursorToUser(Cursor cursor) {
        // Reads the cursor's current row without moving it; callers must position the cursor
        // first. getColumnIndexOrThrow throws IllegalArgumentException if a named column is
        // missing from the result.
        UserItem user = new UserItem();
        user.userId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        // created_at holds the epoch milliseconds written by upsertUser via Date.getTime().
        user.createdAt = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("created_at")));
        user.name = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
        user.username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
        user.avatarUrl = cursor.getString(cursor.getColumnIndexOrThrow("profile_picture_url"));
        user.bannerUrl = cursor.getString(cursor.getColumnIndexOrThrow("banner_url"));
        user.bio = cursor.getString(cursor.getColumnIndexOrThrow("about"));
        user.likes = cursor.getInt(cursor.getColumnIndexOrThrow("like_count"));
        user.posts = cursor.getInt(cursor.getColumnIndexOrThrow("outfit_count"));
        user.followers = cursor.getInt(cursor.getColumnIndexOrThrow("follower_count"));
        user.following = cursor.getInt(cursor.getColumnIndexOrThrow("following_count"));
        // ContentValues stores the booleans written by upsertUser as 1 or 0, so any positive value
        // reads as true.
        user.isFollowed = cursor.getInt(cursor.getColumnIndexOrThrow("following")) > 0;
        user.followingMe = cursor.getInt(cursor.getColumnIndexOrThrow("following_me")) > 0;
        user.followingId = cursor.getString(cursor.getColumnIndexOrThrow("following_id"));
        user.roles = DatabaseHandler.splitPipeSeparated(cursor.getString(cursor.getColumnIndexOrThrow("user_roles")));
        user.isShop = cursor.getInt(cursor.getColumnIndexOrThrow("brand")) > 0;
        user.shopId = cursor.getString(cursor.getColumnIndexOrThrow("shop_id"));
        user.coverImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("cover_image_url"));
        user.shopName = cursor.getString(cursor.getColumnIndexOrThrow("shop_name"));
        user.staffPickedCount = cursor.getInt(cursor.getColumnIndexOrThrow("staff_picked_count"));
        user.comments = cursor.getInt(cursor.getColumnIndexOrThrow("comment_count"));
        user.voteCount = cursor.getInt(cursor.getColumnIndexOrThrow("vote_count"));
        user.inviteFriendCount = cursor.getInt(cursor.getColumnIndexOrThrow("invite_friend_count"));
        user.reactionCount = cursor.getInt(cursor.getColumnIndexOrThrow("reaction_count"));
        user.fashionMatchAnswers = DatabaseHandler.splitPipeSeparated(cursor.getString(cursor.getColumnIndexOrThrow("fashion_match_answers")));
        user.facebookId = cursor.getString(cursor.getColumnIndexOrThrow("facebook_id"));
        user.chatPrivacy = cursor.getString(cursor.getColumnIndexOrThrow("chatPrivacy"));
        user.groupCount = cursor.getInt(cursor.getColumnIndexOrThrow("groupCount"));
        // These two flags test == 1 while the others test > 0; for rows written by upsertUser,
        // both give the same result.
        user.chatPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("isChatPrivate")) == 1;
        user.subscribed = cursor.getInt(cursor.getColumnIndexOrThrow("is_active_subscriber")) == 1;
        return user;
    }
}
