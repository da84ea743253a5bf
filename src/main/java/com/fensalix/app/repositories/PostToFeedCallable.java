/*
 * Runs one of three background jobs, picked by the constructor used, with inputs kept in shared
 * fields whose types change with variant. Variant 0 posts an outfit combination to a challenge and
 * returns a CollectionOutfitPostInfo. Variant 1 shares a group and returns a FeedItem. Variant 2
 * merges four id lists and loads the matching users through DbHelper. The two posting variants
 * save the share object, record mention activities, then read the post back by id and convert it
 * with a copy of the mentions.
 */
package com.fensalix.app.repositories;

import androidx.core.util.Pair;

import com.fensalix.app.challenges.models.Challenge;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.feed.models.SimpleFeedGroup;
import com.fensalix.app.pojos.AutocompleteMentionItem;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedListData;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.FeedUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PostToFeedCallable
implements Callable {
    public final int variant;
    public final Serializable sourceId;
    public final Object target;
    public final List mentions;
    public final Object message;

    @Override
    public final Object call() throws ParseException, InterruptedException {
        switch (this.variant) {
            case 0: {
                // In this variant sourceId holds the combination id and target holds the
                // Challenge. The pair returns the combination first and the outfits used second.
                Pair pair2 = PostToFeedRepository.postCombinationToFeed((String)this.sourceId, (Challenge)this.target, null);
                ParseObject genericObj = (ParseObject) pair2.first;
                List mentions = this.mentions;
                ArrayList<AutocompleteMentionItem> mentionsCopy = new ArrayList<AutocompleteMentionItem>(mentions.size());
                mentionsCopy.addAll(mentions);
                ArrayList<String> mentionIds = new ArrayList<String>();
                for (AutocompleteMentionItem autocompleteMentionItem : (List<AutocompleteMentionItem>) mentions) {
                    mentionIds.add(autocompleteMentionItem.id);
                }
                // A challenge without an owner gives a null owner pointer instead of failing, and
                // the challenge itself is referenced only by its id.
                ParseObject parseObject = ParseUtils.createShareUserChallengeOutfitActivityCombination(genericObj, (String)this.message, mentionIds, ((Challenge)this.target).getOwner() == null ? null : CacheUtils.createEmptyParseUser(((Challenge)this.target).getOwner().userId), CacheUtils.createEmptyChallenge(((Challenge)this.target).getId()));
                parseObject.save();
                // Mentions on a challenge outfit are recorded with the same "mentionShareOutfit"
                // type used for ungrouped outfit posts.
                PostToFeedRepository.saveMentionActivities(parseObject, "mentionShareOutfit", mentions);
                FeedListData feedListData = FeedUtils.getFeedListData(Collections.singletonList(ParseUtils.getFeedById(parseObject.getObjectId())), mentionsCopy);
                return new PostToFeedRepository.CollectionOutfitPostInfo((FeedItem) feedListData.getItemList().get(0), genericObj, (List) pair2.second);
            }
            // The cast and getClass only stop the job early if message is null or not a
            // PostToFeedRepository, and nothing else of the repository is read.
            case 1: {
                ((PostToFeedRepository)this.message).getClass();
                ArrayList<String> mentionIds = new ArrayList<String>();
                List mentions = this.mentions;
                ArrayList<AutocompleteMentionItem> mentionsCopy = new ArrayList<AutocompleteMentionItem>(mentions.size());
                mentionsCopy.addAll(mentions);
                for (AutocompleteMentionItem autocompleteMentionItem : (List<AutocompleteMentionItem>) mentions) {
                    mentionIds.add(autocompleteMentionItem.id);
                }
                // The group share is built from the group, the text and the mention ids and saved.
                // Only then does it get mention activities of type "mentionSharedGroup".
                ParseObject genericObj = ParseUtils.createShareGroupCombination((SimpleFeedGroup)this.target, (String)this.sourceId, mentionIds);
                genericObj.save();
                PostToFeedRepository.saveMentionActivities(genericObj, "mentionSharedGroup", mentions);
                List feeds = Collections.singletonList(ParseUtils.getFeedById(genericObj.getObjectId()));
                FeedListData feedListData = FeedUtils.getFeedListData(feeds, mentionsCopy);
                return (FeedItem) feedListData.getItemList().get(0);
            }
            default: {
                // Duplicates inside firstIds are kept because that list is copied whole, and only
                // ids from the later lists are checked. For example, [a, b], [b, c], [] and [a, d]
                // give [a, b, c, d]. Each contains call scans the list, so cost grows with the
                // square of the total count.
                ArrayList firstIds = (ArrayList)this.sourceId;
                ArrayList secondIds = (ArrayList)this.message;
                ArrayList thirdIds = (ArrayList)this.target;
                ArrayList fourthIds = (ArrayList)this.mentions;
                // Merge all id lists without duplicates, keeping the first occurrence's order
                ArrayList merged = new ArrayList<>(firstIds);
                for (String id : (ArrayList<String>) secondIds) {
                    if (merged.contains(id)) continue;
                    merged.add(id);
                }
                for (String id : (ArrayList<String>) thirdIds) {
                    if (merged.contains(id)) continue;
                    merged.add(id);
                }
                for (String id : (ArrayList<String>) fourthIds) {
                    if (merged.contains(id)) continue;
                    merged.add(id);
                }
                return DbHelper.getUsers(merged);
            }
        }
    }

    /**
     * Variant 1: the repository is stored in message, and text becomes sourceId.
     */
    public PostToFeedCallable(PostToFeedRepository repository, List mentions, SimpleFeedGroup group, String text) {
        this.variant = 1;
        this.message = repository;
        this.mentions = mentions;
        this.target = group;
        this.sourceId = text;
    }

    public PostToFeedCallable(PostToFeedRepository postToFeedRepository, String sourceId, Challenge challenge, List mentions, String message) {
        this.variant = 0;
        this.sourceId = sourceId;
        this.target = challenge;
        this.mentions = mentions;
        this.message = message;
    }

    /**
     * The four lists are spread over sourceId, message, target and mentions to reuse the shared
     * fields. The merge order follows the parameter order.
     */
    public PostToFeedCallable(ArrayList firstIds, ArrayList secondIds, ArrayList thirdIds, ArrayList fourthIds) {
        this.variant = 2;
        this.sourceId = firstIds;
        this.message = secondIds;
        this.target = thirdIds;
        this.mentions = fourthIds;
    }
}
