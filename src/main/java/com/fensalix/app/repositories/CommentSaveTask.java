/*
 * Creates a comment on a feed item in Parse and notifies mentioned users. The comment object is
 * built by a helper chosen from the item's type and saved synchronously. Only then are mention
 * activities built that point at the saved comment, each saved in the background. The saved
 * comment is returned to the caller.
 */
package com.fensalix.app.repositories;

import com.fensalix.app.activities.SaveCompletionCallback;
import com.fensalix.app.groups.data.GroupOutfitFeedItem;
import com.fensalix.app.groups.data.GroupTextFeedItem;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedItemOutfit;
import com.fensalix.app.pojos.MentionItem;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CommentSaveTask implements Callable {

    public final FeedItem feedItem;

    public final ArrayList imageUrls;

    public final ArrayList mentions;

    public final CommentRepository repository;

    public final String text;

    public CommentSaveTask(CommentRepository repository, FeedItem feedItem, String text, ArrayList imageUrls,
                           ArrayList mentions) {
        this.repository = repository;
        this.feedItem = feedItem;
        this.text = text;
        this.imageUrls = imageUrls;
        this.mentions = mentions;
    }

    @Override
    public final Object call() throws ParseException {
        ParseObject createCommentObject;
        CommentRepository commentRepository = this.repository;
        commentRepository.getClass();
        FeedItem feedItem = this.feedItem;
        String text = this.text;
        ArrayList imageUrls = this.imageUrls;
        if (feedItem instanceof GroupTextFeedItem) {
            GroupTextFeedItem groupTextFeedItem = (GroupTextFeedItem) feedItem;
            createCommentObject = ParseUtils.createGroupFeedCommentObject(CacheUtils.createEmptyActivityCombination(groupTextFeedItem.text), null, CacheUtils.createEmptyParseUser(groupTextFeedItem.user.userId), text, imageUrls, "commentSharedGroupTextPost");
        } else if ((feedItem instanceof GroupOutfitFeedItem) || feedItem.source.equals("shareGroupOutfit")) {
            createCommentObject = ParseUtils.createGroupFeedCommentObject(CacheUtils.createEmptyActivityCombination(feedItem.text), null, CacheUtils.createEmptyParseUser(feedItem.user.userId), text, imageUrls, "commentSharedGroupOutfit");
            // Only a real GroupOutfitFeedItem carries an outfitId, so items matched by source
            // alone are saved without a publicCombination.
            if (feedItem instanceof GroupOutfitFeedItem) {
                createCommentObject.put("publicCombination", CacheUtils.createEmptyPublicCombination(((GroupOutfitFeedItem) feedItem).outfitId));
            }
        } else {
            // Any remaining item is cast to FeedItemOutfit; another type throws
            // ClassCastException.
            FeedItemOutfit feedItemOutfit = (FeedItemOutfit) feedItem;
            // userChallenge picks the challenge comment builder; both branches pass the same
            // arguments.
            if (feedItemOutfit.userChallenge) {
                createCommentObject = ParseUtils.createUserChallengeCommentObject(CacheUtils.createEmptyActivityCombination(feedItemOutfit.text), CacheUtils.createEmptyPublicCombination(feedItemOutfit.outfitId), CacheUtils.createEmptyParseUser(feedItemOutfit.user.userId), text, imageUrls);
            } else {
                createCommentObject = ParseUtils.createCommentObject(CacheUtils.createEmptyActivityCombination(feedItemOutfit.text), CacheUtils.createEmptyPublicCombination(feedItemOutfit.outfitId), CacheUtils.createEmptyParseUser(feedItemOutfit.user.userId), text, imageUrls);
            }
        }
        // A failing save throws ParseException here, before any mention is created.
        createCommentObject.save();
        ArrayList<MentionItem> arrayList = this.mentions;
        // mentions must be non-null; an empty list creates no mention activities.
        for (MentionItem mentionItem : arrayList) {
            ParseObject createMentionActivityCombination = ParseUtils.createMentionActivityCombination("mentionComment", CacheUtils.createEmptyParseUser(mentionItem.userId), mentionItem.displayName, createCommentObject);
            // Background saves report only to the callback, so a failed mention save does not
            // change the returned comment.
            createMentionActivityCombination.saveInBackground(new SaveCompletionCallback(5));
        }
        return createCommentObject;
    }
}
