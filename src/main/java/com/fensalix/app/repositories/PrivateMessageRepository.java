package com.fensalix.app.repositories;

import android.graphics.Bitmap;

import app.callbacks.SwitchCallback;

import bolts.Task;

import com.fensalix.app.challenges.ChallengePersistenceTask;
import com.fensalix.app.challenges.ChallengesActionDispatcher;
import com.fensalix.app.pojos.StickerInfo;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TransformUtils;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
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
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class PrivateMessageRepository {

    public static PrivateMessageRepository instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static PrivateMessageRepository getInstance() {
        if (instance == null) {
            instance = new PrivateMessageRepository();
        }
        return instance;
    }

    /**
     * Fire and forget: completion is observed on the main thread, and no handle is returned to
     * cancel it.
     */
    public static void sendStickerMessage(UserItem userItem) {
        BlockUserCallable callable = new BlockUserCallable(userItem, 1);
        Completable subscribeOn = new CompletableFromCallable(callable).subscribeOn(Schedulers.single());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable completable = new CompletableObserveOn(subscribeOn, mainThread);
        completable.subscribe(new CallbackCompletableObserver(new SwitchCallback(19), new ChallengesActionDispatcher(0)));
    }

    /**
     * Uses the same pattern as sendStickerMessage, with the whole user list handed to one task.
     */
    public static void sendBatchMessages(List userItemList) {
        ChallengePersistenceTask persistenceTask = new ChallengePersistenceTask(userItemList, 9);
        Completable subscribeOn = new CompletableFromCallable(persistenceTask).subscribeOn(Schedulers.single());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable completable = new CompletableObserveOn(subscribeOn, mainThread);
        completable.subscribe(new CallbackCompletableObserver(new SwitchCallback(19), new ChallengesActionDispatcher(0)));
    }

    /**
     * Blocking: the combination save runs on the calling thread before the chat connection query
     * starts.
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
        // Builds one user per selected id. A set holds no duplicates, so each user appears once.
        for (String userId : (Set<String>) checkedUserSet) {
            userArrayList.add(CacheUtils.createEmptyParseUser(userId));
        }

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
            // Saved first so the stickers can reference it.
            publicCombination.save();
            List<Task<?>> tasks = null;
            // Sticker saves start in the background, so their failures never reach the catch
            // below, which covers only the combination save.
            if (stickerInfoList != null && !stickerInfoList.isEmpty()) {
                tasks = new ArrayList<>();
                for (StickerInfo info : (List<StickerInfo>) stickerInfoList) {
                    ParseObject emptyLayerObject = CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(info.getLayerKey()), info.getParseId());
                    ParseObject stickerParseObject = ParseUtils.createSticker(info.getLayerKey(), emptyLayerObject, publicCombination);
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

        // The query runs in the background. The callback gets the combination, or null when its
        // save failed.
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
        GraphResponse response = GraphRequest.newMyFriendsRequest(accessToken, null).executeAndWait();
        JSONArray friends = response.getJSONArray();
        ArrayList<String> facebookIds = new ArrayList<>();
        if (friends != null) {
            for (int i = 0; i < friends.length(); i++) {
                String id = friends.optJSONObject(i) != null ? friends.optJSONObject(i).optString("id") : "";
                if (!id.isEmpty()) facebookIds.add(id);
            }
        }
        ArrayList<UserItem> users = new ArrayList<>();
        if (facebookIds.isEmpty()) return users;
        for (ParseUser parseUser : ParseUtils.createFacebookFriendsQuery(facebookIds).find()) {
            users.add(TransformUtils.createUserItem(parseUser));
        }
        return users;
    }
}
