/*
 * Sends one chat message per recipient once a query for chat connections completes. done() encodes
 * the optional image once. For each recipient id it reuses the first returned connection that has
 * that user as user1 or user2, or creates a new one. It then records a tracking event, builds the
 * message kind chosen by which ids are set, and starts a background save. All inputs are captured
 * in the constructor, and nothing changes between calls.
 */
package com.fensalix.app.repositories;

import android.graphics.Bitmap;

import bolts.Task;

import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ImageUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ChatMessageSendCallback
implements FindCallback<ParseObject> {
    public final boolean isUserItem;
    public final Bitmap image;
    public final Set recipientIds;
    public final String itemType;
    public final String itemId;
    public final String layerKey;
    public final String activityId;
    public final String shareType;
    public final String caption;
    public final String hashtags;
    public final String occasion;
    public final String weather;
    public final String location;
    public final ParseObject outfitObject;

    @Override
    public final void done(List<ParseObject> list, ParseException throwable) {
        // On a query error nothing is created, tracked or saved. With no error, the list is
        // expected to be non-null.
        if (throwable == null) {
            ArrayList saveTasks = new ArrayList<>();
            String messageType = this.isUserItem ? "userItemMessage" : "itemMessage";
            Bitmap image = this.image;
            ParseFile imageFile;
            if (image != null) {
                // The PNG is built once, with 1,000,000 passed to ImageUtils as the pixel limit.
                // The same ParseFile is attached to every recipient's message, but only the outfit
                // branch uses it.
                byte[] bytes = ImageUtils.createPNGBytesWithMaxPixels(image, 1000000);
                imageFile = new ParseFile("image.png", bytes);
            } else {
                imageFile = null;
            }
            for (String recipientId : (Set<String>) this.recipientIds) {
                // Look for an existing chat connection with this recipient
                ParseObject chatConnection = null;
                for (Object candidate : list) {
                    ParseObject parseObject = (ParseObject) candidate;
                    // Every connection in the list needs non-null user1 and user2 pointers, since
                    // getObjectId is called on both.
                    if (recipientId.equals(parseObject.getParseObject("user1").getObjectId())
                            || recipientId.equals(parseObject.getParseObject("user2").getObjectId())) {
                        chatConnection = parseObject;
                        break;
                    }
                }
                String sentType = this.itemType;
                if (sentType == null) {
                    // Without an explicit itemType, the tracked type is inferred: an itemId gives
                    // "item", otherwise "outfit", even when the message shares an activity.
                    sentType = this.itemId == null ? "outfit" : "item";
                }
                if (chatConnection == null) {
                    // A new connection is tracked as not a fashion match, while an existing one
                    // passes its stored isFashionMatch flag.
                    chatConnection = ParseUtils.createChatConnection(ParseUser.getCurrentUser(), CacheUtils.createEmptyParseUser(recipientId), null);
                    TrackingExtensionsKt.trackMessageSent(false, sentType);
                } else {
                    TrackingExtensionsKt.trackMessageSent(chatConnection.getBoolean("isFashionMatch"), sentType);
                }
                ParseObject chatMessage;
                // Message kind follows a priority. itemId wins first, then activityId, and
                // otherwise an outfit message carrying the caption, tags, occasion, weather,
                // location and image is built.
                if (this.itemId != null) {
                    chatMessage = ParseUtils.createItemChatMessage(chatConnection, CacheUtils.createEmptyParseUser(recipientId), CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(this.layerKey), this.itemId), this.layerKey, messageType);
                } else if (this.activityId != null) {
                    // shareType is read only on this branch and must be non-null whenever
                    // activityId is set without itemId. Any value other than the three listed
                    // falls through to a post outfit message.
                    chatMessage = this.shareType.equals("shareUserChallengeOutfit") ? ParseUtils.createPostUserChallengeOutfitChatMessage(chatConnection, CacheUtils.createEmptyParseUser(recipientId), CacheUtils.createEmptyActivityCombination(this.activityId)) : (this.shareType.equals("shareUserChallenge") ? ParseUtils.createUserChallengeChatMessage(chatConnection, CacheUtils.createEmptyParseUser(recipientId), CacheUtils.createEmptyChallenge(this.activityId)) : (this.shareType.equals("shareGroup") ? ParseUtils.createGroupChatMessage(chatConnection, CacheUtils.createEmptyParseUser(recipientId), CacheUtils.createEmptyGroup(this.activityId)) : ParseUtils.createPostOutfitChatMessage(chatConnection, CacheUtils.createEmptyParseUser(recipientId), CacheUtils.createEmptyActivityCombination(this.activityId))));
                } else {
                    chatMessage = ParseUtils.createOutfitChatMessage(chatConnection, CacheUtils.createEmptyParseUser(recipientId), this.caption, this.hashtags, this.occasion, this.weather, this.location, imageFile, this.outfitObject);
                }
                saveTasks.add(chatMessage.saveInBackground());
            }
            // The saves run in the background, and done() returns without waiting for the combined
            // task.
            Task.whenAll(saveTasks);
        }
    }

    public ChatMessageSendCallback(boolean isUserItem, Bitmap image, Set recipientIds, String itemType, String itemId, String layerKey, String activityId, String shareType, String caption, String hashtags, String occasion, String weather, String location, ParseObject outfitObject) {
        this.isUserItem = isUserItem;
        this.image = image;
        this.recipientIds = recipientIds;
        this.itemType = itemType;
        this.itemId = itemId;
        this.layerKey = layerKey;
        this.activityId = activityId;
        this.shareType = shareType;
        this.caption = caption;
        this.hashtags = hashtags;
        this.occasion = occasion;
        this.weather = weather;
        this.location = location;
        this.outfitObject = outfitObject;
    }
}
