/*
 * Posts content to the feed on a background thread and returns the feed item as it reads back from
 * the server. Variant 0 comes from the first constructor, with sourceId before mentions. It posts
 * a saved outfit combination, optionally into a group, tracks the post and returns a
 * CollectionOutfitPostInfo. Variant 1 comes from the second constructor, with mentions before
 * sourceId. It shares a user challenge and returns a bare FeedItem. Both variants save the share
 * object, record mention activities for it, then fetch it by id and convert it with a copy of the
 * mentions.
 */
package com.fensalix.app.repositories;

import androidx.core.util.Pair;

import com.fensalix.app.pojos.AutocompleteMentionItem;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedListData;
import com.fensalix.app.utils.Constants;
import com.fensalix.app.utils.FeedUtils;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PostOutfitToFeedCallable
implements Callable {
    public final int variant;
    public final String sourceId;
    public final List mentions;
    public final String message;
    public final String groupId;

    @Override
    public final Object call() throws ParseException, InterruptedException {
        List feedsToConsider;
        switch (this.variant) {
            case 0: {
                ArrayList<String> mentionIds = new ArrayList<String>();
                // The pair holds the combination first and the list of outfits used second. Both
                // are returned to the caller along with the feed item.
                Pair pair = PostToFeedRepository.postCombinationToFeed(this.sourceId, null, null);
                Object outfitsUsedObject = pair.second;
                ParseObject combination = (ParseObject) pair.first;
                ParseObject wallpaper = combination.getParseObject("wallpaper");
                List mentions = this.mentions;
                // The copy is taken before saveMentionActivities receives the original list, and
                // getFeedListData builds the item from the copy.
                ArrayList<AutocompleteMentionItem> mentionsCopy = new ArrayList<AutocompleteMentionItem>(mentions.size());
                mentionsCopy.addAll(mentions);
                for (AutocompleteMentionItem autocompleteMentionItem : (List<AutocompleteMentionItem>) mentions) {
                    mentionIds.add(autocompleteMentionItem.id);
                }
                String message = this.message;
                ParseObject latestFeedObject = ParseUtils.createShareOutfitActivityCombination(combination, message, mentionIds);
                if (this.groupId != null) {
                    // Setting the group type and pointer before save() keeps the post to a single
                    // write. Without a groupId, the object keeps whatever type
                    // createShareOutfitActivityCombination gave it.
                    latestFeedObject.put("type", "shareGroupOutfit");
                    latestFeedObject.put("group", ParseObject.createWithoutData("Group", this.groupId));
                }
                latestFeedObject.save();
                // message must be non-null here, since the hashtag pattern is matched against it.
                boolean hasHashtag = Constants.hashtagPattern.matcher(message).find();
                ArrayList<String> itemIds = new ArrayList<String>();
                List<ParseObject> outfitsUsed = (List<ParseObject>) outfitsUsedObject;
                // For each used outfit only its first filled layer is tracked
                for (int i = 0; i < outfitsUsed.size(); ++i) {
                    ParseObject itemObject = outfitsUsed.get(i);
                    for (int j = 0; j < ParseUtils.LAYER_KEYS.length; ++j) {
                        if (itemObject.getParseObject(ParseUtils.LAYER_KEYS[j]) == null) continue;
                        itemIds.add(itemObject.getParseObject(ParseUtils.LAYER_KEYS[j]).getObjectId());
                        break;
                    }
                }
                // Every filled layer of the posted combination is added after the outfit ids. A
                // combination with items in two layer slots adds two ids.
                for (int i = 0; i < ParseUtils.LAYER_KEYS.length; ++i) {
                    if (combination.getParseObject(ParseUtils.LAYER_KEYS[i]) == null) continue;
                    itemIds.add(combination.getParseObject(ParseUtils.LAYER_KEYS[i]).getObjectId());
                }
                ParseFile customWallpaper = combination.getParseFile("wallpaperCustomImage");
                // Only a null wallpaper together with a null custom image gives "emptyWallpaper",
                // and a custom image alone gives "customWallpaper". Any wallpaper object wins, and
                // its id is used even when a custom image is also set.
                String wallpaperId = wallpaper == null && customWallpaper == null ? "emptyWallpaper"
                        : wallpaper == null ? "customWallpaper" : wallpaper.getObjectId();
                // Tracking comes after save() because a Parse object only gets its object id once
                // it is stored.
                TrackingExtensionsKt.trackOutfitPosted(false, wallpaperId, true, itemIds, hasHashtag, null, null,
                        latestFeedObject.getObjectId());
                String mentionType = this.groupId == null ? "mentionShareOutfit" : "mentionSharedGroupOutfit";
                PostToFeedRepository.saveMentionActivities(latestFeedObject, mentionType, mentions);
                // The post is read back by id and converted by FeedUtils, and the first item of
                // the result is returned, so the fetch must find the object just saved.
                feedsToConsider = Collections.singletonList(ParseUtils.getFeedById(latestFeedObject.getObjectId()));
                FeedListData feedListData = FeedUtils.getFeedListData(feedsToConsider, mentionsCopy);
                return new PostToFeedRepository.CollectionOutfitPostInfo((FeedItem) feedListData.getItemList().get(0), combination, outfitsUsed);
            }
            default: {
                ArrayList<String> mentionIds = new ArrayList<String>();
                ArrayList<AutocompleteMentionItem> mentionsCopy = new ArrayList<AutocompleteMentionItem>(this.mentions.size());
                mentionsCopy.addAll(this.mentions);
                for (AutocompleteMentionItem autocompleteMentionItem : (List<AutocompleteMentionItem>) this.mentions) {
                    mentionIds.add(autocompleteMentionItem.id);
                }
                // sourceId, message, groupId and the mention ids all go into one combination. It
                // is saved before its mention activities reference it.
                ParseObject genericObj = ParseUtils.createShareUserChallengeCombination(this.sourceId, this.message, this.groupId, mentionIds);
                genericObj.save();
                PostToFeedRepository.saveMentionActivities(genericObj, "mentionShareUserChallenge", this.mentions);
                feedsToConsider = Collections.singletonList(ParseUtils.getFeedById(genericObj.getObjectId()));
                FeedListData feedListData = FeedUtils.getFeedListData(feedsToConsider, mentionsCopy);
                return (FeedItem) feedListData.getItemList().get(0);
            }
        }
    }

    public PostOutfitToFeedCallable(PostToFeedRepository postToFeedRepository, String sourceId, List mentions, String message, String groupId) {
        this.variant = 0;
        this.sourceId = sourceId;
        this.mentions = mentions;
        this.message = message;
        this.groupId = groupId;
    }

    public PostOutfitToFeedCallable(PostToFeedRepository postToFeedRepository, List mentions, String sourceId, String message, String groupId) {
        this.variant = 1;
        this.mentions = mentions;
        this.sourceId = sourceId;
        this.message = message;
        this.groupId = groupId;
    }
}
