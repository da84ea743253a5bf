/*
 * Does Parse and local database work for one feed item, chosen by mode. Mode 0 and any unlisted
 * value build a like activity that fits the item's kind, save it to Parse, and return the saved
 * object. Mode 1 stores the item's user, the item and its quick-add item locally, and mode 4
 * stores only the quick-add item. Modes 2 and 3 query Parse for status records on the item's layer
 * and copy like, add or owned flags onto the item, then return that same item.
 */
package com.fensalix.app.repositories;

import com.fensalix.app.db.DbHelper;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedItemItem;
import com.fensalix.app.pojos.FeedItemOutfit;
import com.fensalix.app.pojos.FeedItemUserChallenge;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;
import java.util.concurrent.Callable;

public final class FeedItemCallable implements Callable {

    public final FeedItem item;
    public final int mode;

    public FeedItemCallable(FeedItem item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public Object call() throws ParseException {
        switch (mode) {
            case 0:
                {
                    FeedItem feedItem = this.item;
                    ParseObject parseObject;
                    // Outfits choose between user-challenge and plain outfit likes. Any other item
                    // is cast to FeedItemItem without a check, so it must be one.
                    if (feedItem instanceof FeedItemOutfit) {
                        if (((FeedItemOutfit) feedItem).userChallenge) {
                            parseObject = ParseUtils.createUserChallengeOutfitLikeActivityCombination(feedItem);
                        } else {
                            parseObject = ParseUtils.createOutfitLikeActivityCombination(feedItem);
                        }
                    } else if (((FeedItemItem) feedItem).hasUser()) {
                            // Items with a user become a social like, built from that user's id,
                            // the text, the group id and the quick-add item id. On this path
                            // quickAddItem must be non-null.
                            parseObject = ParseUtils.createSocialLikeActivityCombination(
                                    ((FeedItemItem) feedItem).user3.userId,
                                    ((FeedItemItem) feedItem).text,
                                    ((FeedItemItem) feedItem).groupId,
                                    ((FeedItemItem) feedItem).quickAddItem.id
                            );
                    } else {
                        parseObject = ParseUtils.createItemLikeActivityCombination(feedItem);
                    }
                    // save() blocks until Parse stores the object and throws ParseException on
                    // failure. The returned object therefore already carries its objectId.
                    parseObject.save();
                    return parseObject;
                }
            case 1:
                {
                    FeedItem feedItem = this.item;
                    // The user is saved for every item, while the feed row is saved only for the
                    // three listed subclasses.
                    DbHelper.saveUser(feedItem.user);
                    if ((feedItem instanceof FeedItemItem) || (feedItem instanceof FeedItemOutfit) || (feedItem instanceof FeedItemUserChallenge))
                        DbHelper.saveFeedItem(feedItem);
                    // The quick-add item is saved separately when present, so a FeedItemItem
                    // without one still gets its feed row.
                    if ((feedItem instanceof FeedItemItem) && ((FeedItemItem)feedItem).quickAddItem != null)
                        DbHelper.saveQuickAddItem(((FeedItemItem)feedItem).quickAddItem, true, true);
                    return null;
                }
            case 2:
                {
                    FeedItem feedItem = this.item;
                    final QuickAddItemItem item = ((FeedItemItem) feedItem).quickAddItem;
                    // The layer object is built from the class for item.layerKey and the item id.
                    // The status query uses it to match records for this item.
                    ParseObject layer = CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(item.layerKey), item.id);
                    ParseQuery<ParseObject> statusQuery = ParseUtils.createSingleItemStatusQuery(item.layerKey, layer);
                    List<ParseObject> statusObjects = statusQuery.find();
                    // Only the first record is used: a match sets liked and stores its objectId in
                    // location. With no match, the item comes back unchanged.
                    if (statusObjects.size() > 0) {
                        ParseObject statusObject = statusObjects.get(0);
                        feedItem.liked = true;
                        feedItem.location = statusObject.getObjectId();
                    }
                    return feedItem;
                }
            case 3:
                {
                    FeedItem feedItem = this.item;
                    // The status lookup runs only for FeedItemItems with a user; other items are
                    // returned untouched.
                    if ((feedItem instanceof FeedItemItem) &&
                            ((FeedItemItem) feedItem).hasUser()) {
                        final QuickAddItemItem item = ((FeedItemItem) feedItem).quickAddItem;
                        ParseObject layer = CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(item.layerKey), item.id);
                        ParseQuery<ParseObject> statusQuery = ParseUtils.createLayerStatusQuery(item.layerKey, layer);
                        List<ParseObject> statusObjects = statusQuery.find();
                        // Each record updates the quick-add item by its type. add sets added and
                        // stores its id and update time. like sets liked and clears flagged. owned
                        // sets flagged and clears liked. Both like and owned store the record's id
                        // and update time as likeId and likeCreatedAt, so when both occur the
                        // later record in the result wins.
                        for (ParseObject statusObject : statusObjects) {
                            if (statusObject.getString("type").equals("add")) {
                                item.addBoughtId = statusObject.getObjectId();
                                item.addBoughtUpdatedAt = statusObject.getUpdatedAt();
                                item.added = true;
                            } else if (statusObject.getString("type").equals("like")) {
                                item.liked = true;
                                item.flagged = false;
                                item.likeId = statusObject.getObjectId();
                                item.likeCreatedAt = statusObject.getUpdatedAt();
                            } else if (statusObject.getString("type").equals("owned")) {
                                item.liked = false;
                                item.flagged = true;
                                item.likeId = statusObject.getObjectId();
                                item.likeCreatedAt = statusObject.getUpdatedAt();
                            }
                        }
                    }
                    return feedItem;
                }

            case 4:
                // Assumes the item is a FeedItemItem and saves only its quick-add item.
                DbHelper.saveQuickAddItem(((FeedItemItem) this.item).quickAddItem, true, true);
                return null;
            default:
                {
                    // Same like-building and save path as mode 0, with the same casts and
                    // preconditions.
                    FeedItem feedItem = this.item;
                    ParseObject parseObject;
                    if (feedItem instanceof FeedItemOutfit) {
                        if (((FeedItemOutfit) feedItem).userChallenge) {
                            parseObject = ParseUtils.createUserChallengeOutfitLikeActivityCombination(feedItem);
                        } else {
                            parseObject = ParseUtils.createOutfitLikeActivityCombination(feedItem);
                        }
                    } else if (((FeedItemItem) feedItem).hasUser()) {
                        parseObject = ParseUtils.createSocialLikeActivityCombination(
                                ((FeedItemItem) feedItem).user3.userId,
                                ((FeedItemItem) feedItem).text,
                                ((FeedItemItem) feedItem).groupId,
                                ((FeedItemItem) feedItem).quickAddItem.id
                        );
                    } else {
                        parseObject = ParseUtils.createItemLikeActivityCombination(feedItem);
                    }
                    parseObject.save();
                    return parseObject;
                }
        }
    }
}
