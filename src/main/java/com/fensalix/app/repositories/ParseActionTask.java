/*
 * Runs one blocking Parse action chosen by mode, with id and extra meaning different things per
 * mode. Mode 0 saves an add activity for a layer object, and mode 1 looks up one item and returns
 * it as a feed item. Mode 2 saves a like on a comment combination, and mode 3 saves a challenge
 * vote. Any other value sends an outfit as a chat message to a user and returns TRUE.
 */
package com.fensalix.app.repositories;

import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.FeedUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.fensalix.app.utils.TransformUtils;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ParseActionTask implements Callable {
    public final int mode;

    public final String id;
    public final String extra;

    public ParseActionTask(int mode, String id, String extra) {
        this.mode = mode;
        this.id = id;
        this.extra = extra;
    }

    @Override
    public final Object call() throws ParseException {
        switch (this.mode) {
            case 0:
                // Here id holds the layer key and extra the object id.
                String objectId = this.extra;
                String layerKey = this.id;
                ParseObject createAddActivityItem = ParseUtils.createAddActivityItem(layerKey, CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(layerKey), objectId));
                createAddActivityItem.save();
                return createAddActivityItem;
            case 1:
                String itemId = this.extra;
                String layer = this.id;
                List find = ParseUtils.createSingleItemQuery(ParseUtils.getLayerClassForLayerKey(layer), itemId).find();
                // Zero or several matches both give null.
                if (find.size() == 1) {
                    return FeedUtils.createFeedItemItem(TransformUtils.createQuickAddItemFromLayerObject((ParseObject) find.get(0), layer));
                }
                return null;
            case 2:
                // id names the user and extra the activity combination.
                ParseObject createLikeCommentActivityCombination = ParseUtils.createLikeCommentActivityCombination(CacheUtils.createEmptyParseUser(this.id), CacheUtils.createEmptyActivityCombination(this.extra));
                createLikeCommentActivityCombination.save();
                return createLikeCommentActivityCombination;
            case 3:
                // id names the public combination and extra the user.
                ParseObject createChallengeVote = ParseUtils.createChallengeVote(CacheUtils.createEmptyPublicCombination(this.id), CacheUtils.createEmptyParseUser(this.extra));
                createChallengeVote.save();
                return createChallengeVote;
            default:
                ArrayList users = new ArrayList();
                String userId = this.id;
                users.add(CacheUtils.createEmptyParseUser(userId));
                // The lookup uses a one-user list built from id.
                List connections = ParseUtils.createChatConnectionsForUsersQuery(users).find();
                ParseObject createChatConnection;
                // Reuse an existing chat with the user, otherwise open a new one
                if (connections.size() > 0) {
                    createChatConnection = (ParseObject) connections.get(0);
                    // The tracked flag comes from the existing connection's isFashionMatch; a new
                    // connection is always tracked as false.
                    TrackingExtensionsKt.trackMessageSent(createChatConnection.getBoolean("isFashionMatch"), "outfit");
                } else {
                    createChatConnection = ParseUtils.createChatConnection(ParseUser.getCurrentUser(), CacheUtils.createEmptyParseUser(userId), null);
                    TrackingExtensionsKt.trackMessageSent(false, "outfit");
                }
                // The message save is synchronous; a ParseException propagates, and TRUE is
                // returned only after the save succeeds.
                ParseUtils.createChallengeOutfitChatMessage(createChatConnection, CacheUtils.createEmptyParseUser(userId), CacheUtils.createEmptyPublicCombination(this.extra)).save();
                return Boolean.TRUE;
        }
    }
}
