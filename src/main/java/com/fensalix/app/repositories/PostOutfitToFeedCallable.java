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

/**
 * Variant 0 posts an outfit, into a group when groupId is non-null. Variant 1 shares a user
 * challenge and passes groupId straight to createShareUserChallengeCombination.
 */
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
                ArrayList<String> arrayList2 = new ArrayList<String>();
                // Null challenge arguments make this a plain outfit post, not a challenge entry.
                Pair pair = PostToFeedRepository.postCombinationToFeed(this.sourceId, null, null);
                Object outfitsUsedObject = pair.second;
                ParseObject combination = (ParseObject) pair.first;
                ParseObject parseObject = combination.getParseObject("wallpaper");
                List list2 = this.mentions;
                ArrayList<AutocompleteMentionItem> arrayList3 = new ArrayList<AutocompleteMentionItem>(list2.size());
                arrayList3.addAll(list2);
                for (AutocompleteMentionItem autocompleteMentionItem : (List<AutocompleteMentionItem>) list2) {
                    arrayList2.add(autocompleteMentionItem.id);
                }
                String string2 = this.message;
                ParseObject latestFeedObject = ParseUtils.createShareOutfitActivityCombination(combination, string2, arrayList2);
                // Type and group are set before the single save, so a group post is stored with
                // both in one write.
                if (this.groupId != null) {
                    latestFeedObject.put("type", "shareGroupOutfit");
                    latestFeedObject.put("group", ParseObject.createWithoutData("Group", this.groupId));
                }
                latestFeedObject.save();
                // message must be non-null here, because Pattern.matcher throws
                // NullPointerException on null.
                boolean bl = Constants.hashtagPattern.matcher(string2).find();
                ArrayList<String> arrayList4 = new ArrayList<String>();
                List<ParseObject> outfitsUsed = (List<ParseObject>) outfitsUsedObject;
                // For each used outfit only its first filled layer is tracked
                for (int i = 0; i < outfitsUsed.size(); ++i) {
                    ParseObject itemObject = outfitsUsed.get(i);
                    for (int j = 0; j < ParseUtils.LAYER_KEYS.length; ++j) {
                        if (itemObject.getParseObject(ParseUtils.LAYER_KEYS[j]) == null) continue;
                        arrayList4.add(itemObject.getParseObject(ParseUtils.LAYER_KEYS[j]).getObjectId());
                        break;
                    }
                }
                // Unlike the used outfits, every filled layer of the combination itself is
                // tracked. Its ids come after those of the outfits.
                for (int i = 0; i < ParseUtils.LAYER_KEYS.length; ++i) {
                    if (combination.getParseObject(ParseUtils.LAYER_KEYS[i]) == null) continue;
                    arrayList4.add(combination.getParseObject(ParseUtils.LAYER_KEYS[i]).getObjectId());
                }
                ParseFile customWallpaper = combination.getParseFile("wallpaperCustomImage");
                // No wallpaper and no custom image gives "emptyWallpaper". A custom image alone
                // gives "customWallpaper". Any wallpaper object wins and reports its id, even when
                // a custom image is also set.
                String string = parseObject == null && customWallpaper == null ? "emptyWallpaper"
                        : parseObject == null ? "customWallpaper" : parseObject.getObjectId();
                TrackingExtensionsKt.trackOutfitPosted(false, string, true, arrayList4, bl, null, null,
                        latestFeedObject.getObjectId());
                // The mention activity type follows the group choice made above, so mentions match
                // the post type.
                String string3 = this.groupId == null ? "mentionShareOutfit" : "mentionSharedGroupOutfit";
                PostToFeedRepository.saveMentionActivities(latestFeedObject, string3, list2);
                feedsToConsider = Collections.singletonList(ParseUtils.getFeedById(latestFeedObject.getObjectId()));
                FeedListData feedListData = FeedUtils.getFeedListData(feedsToConsider, arrayList3);
                // Returns the first feed item; an empty itemList throws IndexOutOfBoundsException.
                return new PostToFeedRepository.CollectionOutfitPostInfo((FeedItem) feedListData.getItemList().get(0), combination, outfitsUsed);
            }
            default: {
                ArrayList<String> arrayList = new ArrayList<String>();
                ArrayList<AutocompleteMentionItem> arrayList5 = new ArrayList<AutocompleteMentionItem>(this.mentions.size());
                arrayList5.addAll(this.mentions);
                for (AutocompleteMentionItem autocompleteMentionItem : (List<AutocompleteMentionItem>) this.mentions) {
                    arrayList.add(autocompleteMentionItem.id);
                }
                ParseObject genericObj = ParseUtils.createShareUserChallengeCombination(this.sourceId, this.message, this.groupId, arrayList);
                genericObj.save();
                PostToFeedRepository.saveMentionActivities(genericObj, "mentionShareUserChallenge", this.mentions);
                feedsToConsider = Collections.singletonList(ParseUtils.getFeedById(genericObj.getObjectId()));
                FeedListData feedListData = FeedUtils.getFeedListData(feedsToConsider, arrayList5);
                return (FeedItem) feedListData.getItemList().get(0);
            }
        }
    }

    public PostOutfitToFeedCallable(PostToFeedRepository postToFeedRepository, String string, List list, String string2, String string3) {
        this.variant = 0;
        this.sourceId = string;
        this.mentions = list;
        this.message = string2;
        this.groupId = string3;
    }

    /**
     * Variant 1: same arguments as variant 0, but mentions come first. The repository is not
     * stored.
     */
    public PostOutfitToFeedCallable(PostToFeedRepository postToFeedRepository, List list, String string, String string2, String string3) {
        this.variant = 1;
        this.mentions = list;
        this.sourceId = string;
        this.message = string2;
        this.groupId = string3;
    }
}
