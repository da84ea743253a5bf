/*
 * Sends private messages and loads the user lists used to pick recipients, drawing on Parse, the
 * local user table and the Facebook Graph API. Most static send methods start fire-and-forget work
 * on the shared single-thread scheduler and deliver completion to the main thread.
 * sendPrivateMessage instead saves a public combination on the calling thread, then looks up chat
 * connections in the background for ChatMessageSendCallback to send. The instance methods all
 * block, running their loaders or queries on the calling thread, and getInstance hands out one
 * lazily made instance.
 */
package com.fensalix.app.repositories;

import android.graphics.Bitmap;

import app.callbacks.SwitchCallback;

import bolts.Task;

import com.fensalix.app.challenges.ChallengePersistenceTask;
import com.fensalix.app.challenges.DataLoadTask;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.challenges.ChallengesActionDispatcher;
import com.fensalix.app.pojos.PrivateMessageUserItem;
import com.fensalix.app.pojos.StickerInfo;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TransformUtils;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class PrivateMessageRepository {

    /**
     * Made by getInstance on first use and shared afterwards; the class holds no other state.
     */
    public static PrivateMessageRepository instance;

    public static PrivateMessageRepository getInstance() {
        if (instance == null) {
            instance = new PrivateMessageRepository();
        }
        return instance;
    }

    /**
     * Fire-and-forget: a BlockUserCallable for the item runs on the single-thread scheduler, so it
     * queues in call order with the other work there. Completion arrives on the main thread.
     */
    public static void sendStickerMessage(UserItem userItem) {
        BlockUserCallable callable = new BlockUserCallable(userItem, 1);
        Completable subscribeOn = new CompletableFromCallable(callable).subscribeOn(Schedulers.single());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable completable = new CompletableObserveOn(subscribeOn, mainThread);
        completable.subscribe(new CallbackCompletableObserver(new SwitchCallback(19), new ChallengesActionDispatcher(0)));
    }

    /**
     * Same scheduling as sendStickerMessage, here for a ChallengePersistenceTask over the whole
     * list.
     */
    public static void sendBatchMessages(List userItemList) {
        ChallengePersistenceTask persistenceTask = new ChallengePersistenceTask(userItemList, 9);
        Completable subscribeOn = new CompletableFromCallable(persistenceTask).subscribeOn(Schedulers.single());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable completable = new CompletableObserveOn(subscribeOn, mainThread);
        completable.subscribe(new CallbackCompletableObserver(new SwitchCallback(19), new ChallengesActionDispatcher(0)));
    }

    /**
     * Blocks on the combination save, then returns before any message is sent; the connection
     * lookup and the sending happen later through ChatMessageSendCallback. checkedUserSet must
     * hold user id strings.
     */
    public static void sendPrivateMessage(Set checkedUserSet,
                                    String prefilledHashtag,
                                    String imageFilePath,
                                    boolean fromWallpaper,
                                    String rawCaption,
                                    String activityId,
                                    String occasion,
                                    String weather,
                                    String description,
                                    List stickerInfoList, Bitmap richImageItem1,
                                    String wallpaperUrl,
                                    String wallpaperTitle,
                                    String commendationType) {

        ArrayList<ParseUser> userArrayList = new ArrayList<>();
        for (String userId : (Set<String>) checkedUserSet) {
            userArrayList.add(CacheUtils.createEmptyParseUser(userId));
        }

        // The query is only built here. It runs after the combination step, whatever the outcome
        // of that step.
        ParseQuery query = ParseUtils.createChatConnectionsForUsersQuery(userArrayList);
        ParseObject publicCombination = ParseUtils.createPublicCombination(null,
                null,
                rawCaption,
                activityId,
                occasion,
                weather,
                description,
                null,
                null,
                null,
                null,
                null,
                null);

        try {
            // Only this save can throw ParseException in the try block. Stickers are therefore
            // created only after the combination is stored, and they always point at it.
            publicCombination.save();
            List<Task<?>> tasks = null;
            if (stickerInfoList != null && !stickerInfoList.isEmpty()) {
                tasks = new ArrayList<>();
                for (StickerInfo info : (List<StickerInfo>) stickerInfoList) {
                    ParseObject emptyLayerObject = CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(info.getLayerKey()), info.getParseId());
                    ParseObject stickerParseObject = ParseUtils.createSticker(info.getLayerKey(), emptyLayerObject, publicCombination);
                    // Each sticker save starts in the background and doesn't block this method.
                    tasks.add(stickerParseObject.saveInBackground());
                }
            }

            if (tasks != null) {
                Task.whenAll(tasks);
            }
        } catch (ParseException e) {
            e.getMessage();
            // The message is still sent, without a saved combination.
            publicCombination = null;
        }

        // The callback receives the original id set, all the content fields, and the combination
        // or null.
        query.findInBackground(new ChatMessageSendCallback(
                fromWallpaper,
                richImageItem1,
                checkedUserSet,
                commendationType,
                prefilledHashtag,
                imageFilePath,
                wallpaperUrl,
                wallpaperTitle,
                rawCaption,
                activityId,
                occasion,
                weather,
                description,
                publicCombination));
    }

    /**
     * Blocking: the signed-in user's Facebook friends (the Graph API friend list) who have an
     * account here, matched on their facebookId.
     */
    public List<UserItem> getFacebookUsers(AccessToken accessToken) throws ParseException {
        // Blocking Graph call. Only the ids in this one response are read; no further pages are
        // requested. A response without an array, such as an error, gives no ids and so an empty
        // result.
        GraphResponse response = GraphRequest.newMyFriendsRequest(accessToken, null).executeAndWait();
        JSONArray friends = response.getJSONArray();
        ArrayList<String> facebookIds = new ArrayList<>();
        if (friends != null) {
            for (int i = 0; i < friends.length(); i++) {
                // Entries that are not objects, or that have no id, give an empty string and are
                // skipped.
                String id = friends.optJSONObject(i) != null ? friends.optJSONObject(i).optString("id") : "";
                if (!id.isEmpty()) facebookIds.add(id);
            }
        }
        ArrayList<UserItem> users = new ArrayList<>();
        // Returns before any Parse query when no id was found.
        if (facebookIds.isEmpty()) return users;
        for (ParseUser parseUser : ParseUtils.createFacebookFriendsQuery(facebookIds).find()) {
            users.add(TransformUtils.createUserItem(parseUser));
        }
        return users;
    }

    /**
     * Blocking: the next page of users the signed-in user follows, leaving out those listed.
     */
    public List<UserItem> getFollowingUsers(List<ParseUser> listedUsers) throws ParseException {
        // Only the object ids of the listed users go to the loader, so those users can be left
        // out.
        ArrayList<String> listedIds = new ArrayList<>();
        for (ParseUser parseUser : listedUsers) {
            listedIds.add(parseUser.getObjectId());
        }
        // DataLoadTask's followee branch takes any mode above 4.
        return (List<UserItem>) new DataLoadTask(5, listedIds).call();
    }

    /**
     * Blocking: recent chats, followees and, when those add no followee, suggested users, leaving
     * out those listed.
     */
    public List<PrivateMessageUserItem> getAllUsers(List<ParseUser> listedUsers) throws ParseException {
        // The loader gets this repository and its own copy of the list, so it doesn't share the
        // caller's list.
        return (List<PrivateMessageUserItem>) new DataLoadTask(this, new ArrayList<>(listedUsers)).call();
    }

    /**
     * Blocking: the users of the given id lists, search picks first, each id once, read from the
     * local user table and fetched when missing there. An id found nowhere gives a null entry.
     */
    public List<UserItem> getPostToFeedUsers(ArrayList<String> idsFromSearch, ArrayList<String> recentChatsUserIds,
                                             ArrayList<String> facebookUserIds, ArrayList<String> followingUserIds) throws ParseException {
        // Merges the lists in order without duplicates: search [a, b] and recent chats [b, c] give
        // the ids a, b, c. Each list must be non-null, or the loop throws.
        ArrayList<String> ids = new ArrayList<>();
        for (List<String> list : Arrays.asList(idsFromSearch, recentChatsUserIds, facebookUserIds, followingUserIds)) {
            for (String id : list) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        HashMap<String, UserItem> usersById = new HashMap<>();
        // Local rows are read first; only ids not found there are queried from Parse.
        for (UserItem userItem : DbHelper.getUsers(ids)) {
            usersById.put(userItem.userId, userItem);
        }
        ArrayList<String> missingIds = new ArrayList<>();
        for (String id : ids) {
            if (!usersById.containsKey(id)) {
                missingIds.add(id);
            }
        }
        if (!missingIds.isEmpty()) {
            // One Parse query covers every missing id, and each result is keyed back by its object
            // id.
            for (ParseUser parseUser : ParseUtils.createBlockedUsersQuery(missingIds).find()) {
                usersById.put(parseUser.getObjectId(), TransformUtils.createUserItem(parseUser));
            }
        }
        ArrayList<UserItem> users = new ArrayList<>();
        // The output follows the merged id order, not the order in which rows came back.
        for (String id : ids) {
            users.add(usersById.get(id));
        }
        return users;
    }

    /**
     * Blocking: users matching the text, by username alone or by name and username.
     */
    public List<UserItem> searchUsers(boolean usernameOnly, String query) throws ParseException {
        // Runs the search callable directly on the calling thread rather than on a scheduler.
        return (List<UserItem>) new UserSearchCallable(this, usernameOnly, query).call();
    }

    /**
     * Blocking: asks the server to follow the user and mail them about the shared combination. A
     * refused follow fails with the server's ParseException.
     */
    public void followUserWithEmailNotification(String userId, String publicCombinationId) throws ParseException {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("publicCombinationId", publicCombinationId);
        // The function's result is ignored; only a thrown exception reports failure.
        ParseCloud.callFunction("followUserWithEmailNotification", params);
    }

    /**
     * Blocking lookup of the chat connections, then one outfit message with the saved public
     * combination and the image per recipient, saved in the background.
     */
    public void sendPublicCombos(Set<String> recipientIds, String publicCombinationId, Bitmap image) throws ParseException {
        ArrayList<ParseUser> users = new ArrayList<>();
        for (String userId : recipientIds) {
            users.add(CacheUtils.createEmptyParseUser(userId));
        }
        // A failure of this blocking query is thrown before any message is built.
        List<ParseObject> connections = ParseUtils.createChatConnectionsForUsersQuery(users).find();
        // Calls the callback's done directly with the found connections and no error, as a
        // background find would on success, so message saving starts from here. The combination is
        // an unfetched pointer built from the id, and the text fields are null.
        new ChatMessageSendCallback(false, image, recipientIds, null, null, null, null, null, null, null, null,
                null, null, CacheUtils.createEmptyPublicCombination(publicCombinationId)).done(connections, null);
    }
}
