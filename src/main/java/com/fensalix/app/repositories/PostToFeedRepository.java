/*
 * Publishes outfit combinations to the public feed through Parse. The Single-returning methods
 * build a callable and return a cold Single that runs it on a background scheduler and delivers on
 * the Android main thread. postCombinationToFeed, saveMentionActivities and saveStickers are
 * blocking steps that save Parse objects directly on the calling thread. CollectionOutfitPostInfo
 * bundles a feed item, a combination and its outfits, and lists their layer object ids.
 */
package com.fensalix.app.repositories;

import android.graphics.Bitmap;

import androidx.core.util.Pair;

import bolts.Task;

import com.fensalix.app.challenges.ChallengeOperation;
import com.fensalix.app.challenges.models.Challenge;
import com.fensalix.app.pojos.AutocompleteMentionItem;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.StickerInfo;
import com.fensalix.app.pojos.WallpaperItem;
import com.fensalix.app.utils.CacheUtils;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

public class PostToFeedRepository {

    /**
     * Nothing runs until the returned Single is subscribed; then the callable runs on io and its
     * result or error arrives on the main thread. The wallpaper title and image url come from the
     * selected item, or are null when no item is selected.
     */
    public final Single shareCombination(Bitmap thumbnailBitmap,
                                     String outfitId,
                                     final WallpaperItem selectedWallpaperItem,
                                     String wallpaperUrl,
                                     final List mentionList,
                                     String rawCaption,
                                     String commendationType,
                                     SortedMap layerMap,
                                     ArrayList stickerInfoArrayList,
                                     Bitmap richImageBitmap,
                                     boolean sendPrivateMessage,
                                     Challenge challenge,
                                     Long collectionId) {

        // This is a separate typed copy of the mentions. saveMentionActivities clears the list it
        // is given, so clearing one of the two lists leaves the other intact. The items must be
        // AutocompleteMentionItem, or reading the copy later fails with a ClassCastException.
        ArrayList<AutocompleteMentionItem> mentions = new ArrayList<>(mentionList.size());
        mentions.addAll(mentionList);

        final String wallpaperTitle;
        final String wallpaperImageUrl;

        if (selectedWallpaperItem == null) {
            wallpaperTitle = null;
        } else {
            wallpaperTitle = selectedWallpaperItem.title;
        }

        if (selectedWallpaperItem != null) {
            wallpaperImageUrl = selectedWallpaperItem.imageUrl;
        } else {
            wallpaperImageUrl = null;
        }

        ShareCombinationCallable callable = new ShareCombinationCallable(PostToFeedRepository.this,
                selectedWallpaperItem,
                wallpaperImageUrl,
                wallpaperTitle,
                richImageBitmap,
                mentionList,
                wallpaperUrl,
                outfitId,
                rawCaption,
                layerMap,
                stickerInfoArrayList,
                commendationType,
                thumbnailBitmap,
                sendPrivateMessage,
                challenge,
                collectionId,
                mentions);
        return new SingleFromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Blocking: copies a stored public combination and its stickers into new objects and returns
     * the saved clone with its sticker clones. A null challenge or collectionId clears that
     * pointer on the clone; otherwise the pointer is set to the given object by id. If a sticker
     * save fails, the clone and any stickers already written stay saved and a ParseException is
     * thrown.
     */
    public static Pair postCombinationToFeed(String publicCombinationId, Challenge challenge, String collectionId) throws ParseException, InterruptedException {
        ParseQuery<ParseObject> query = ParseUtils.createPublicCombinationQuery(publicCombinationId);

        ParseObject publicCombinationSent = query.getFirst();
        // A missing row fails with IllegalArgumentException rather than ParseException.
        if (publicCombinationSent == null) {
            throw new IllegalArgumentException("No publicCombination found for id: " + publicCombinationId);
        }

        ParseObject emptyCombination = CacheUtils.createEmptyPublicCombination(publicCombinationId);
        // Stickers are found through an unfetched pointer built from the id, so only the id has to
        // match.
        ParseQuery<ParseObject> stickerQuery = ParseUtils.createStickersQuery(emptyCombination);
        List<ParseObject> stickers = stickerQuery.find();

        ParseObject clonedCombination = ParseUtils.clonePublicCombination(publicCombinationSent);

        if (challenge != null) {
            clonedCombination.put("contest", CacheUtils.createEmptyChallenge(challenge.getId()));
        } else {
            clonedCombination.remove("contest");
        }

        if (collectionId == null) {
            clonedCombination.remove("collection");
        } else {
            clonedCombination.put("collection", CacheUtils.createEmptyCollection(collectionId));
        }

        // The clone is saved before any sticker, so every sticker clone points at an object that
        // is already stored.
        clonedCombination.save();

        ArrayList<Task<Void>> tasks = new ArrayList<>();
        ArrayList<ParseObject> clonedStickerList = new ArrayList<>();
        for (ParseObject stickerForPost : stickers) {
            ParseObject clonedSticker = ParseUtils.cloneSticker(stickerForPost);
            clonedSticker.put("publicCombination", clonedCombination);
            // Sticker saves run in parallel, and the order in which they finish is not fixed.
            tasks.add(clonedSticker.saveInBackground());
            clonedStickerList.add(clonedSticker);
        }

        Task<Void> saveAllTask = Task.whenAll(tasks);
        // Waits for every save, so on success the returned list holds only stored stickers. An
        // interruption here throws InterruptedException.
        saveAllTask.waitForCompletion();
        if (saveAllTask.isFaulted()) {
            throw new ParseException(saveAllTask.getError());
        }

        return new Pair(clonedCombination, clonedStickerList);
    }

    /**
     * Cold Single: when subscribed, it runs the operation for realm on the single-thread scheduler
     * and delivers the result on the main thread.
     */
    public static Single fetchCombinationInBackground(String realm) {
        ChallengeOperation operation = new ChallengeOperation(realm, 23);
        return new SingleFromCallable(operation)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cold Single that runs PostOutfitToFeedCallable on io with trim, the mentions,
     * commendationType and outfitId, and delivers on the main thread.
     */
    public final Single shareWallpaperPost(final String trim,
                                               final String commendationType,
                                               final String outfitId,
                                               List mentionList) {
        PostOutfitToFeedCallable feedPosterCallable =
                new PostOutfitToFeedCallable(
                        PostToFeedRepository.this,
                        trim,
                        mentionList,
                        commendationType,
                        outfitId);

        return new SingleFromCallable(feedPosterCallable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveMentionActivities(ParseObject combination, String caption, List mentionList) {
        for (AutocompleteMentionItem mention : (List<AutocompleteMentionItem>) mentionList) {
            ParseUser mentionedUser = CacheUtils.createEmptyParseUser(mention.id);
            String mentionText = mention.mentionText;
            if (mentionText == null) {
                mentionText = "@" + mention.username;
            }
            ParseObject activity =
                    ParseUtils.createMentionActivityCombination(caption, mentionedUser, mentionText, combination);
            try {
                activity.save();
            } catch (ParseException e) {
                ParseUtils.checkParseException(e);
            }
        }
        // The caller's list is emptied afterwards, so a second call with the same list saves
        // nothing.
        mentionList.clear();
    }

    /**
     * Blocking: saves one sticker per StickerInfo, each linking the combination to an unfetched
     * layer object of the class for its layer key. Saves run one at a time; the first failure
     * throws and ends the loop, and earlier stickers stay saved.
     */
    public static void saveStickers(ParseObject combination, List stickerInfoList) throws ParseException {
        if (stickerInfoList.size() != 0) {
            for (StickerInfo info : (List<StickerInfo>) stickerInfoList) {
                String layerKey = info.getLayerKey();
                ParseObject emptyLayerObject =
                        CacheUtils.createEmptyLayerObject(ParseUtils.getLayerClassForLayerKey(layerKey), info.getParseId());
                ParseUtils.createSticker(layerKey, emptyLayerObject, combination).save();
            }
        }
    }

    /**
     * Plain holder; outfits must hold ParseObject items for getLayerObjectIds to work.
     */
    public static class CollectionOutfitPostInfo {
        public final FeedItem feedItem;
        public final ParseObject combination;
        public final List outfits;

        public CollectionOutfitPostInfo(FeedItem feedItem,
                                        ParseObject combination,
                                        List outfits) {
            this.feedItem = feedItem;
            this.combination = combination;
            this.outfits = outfits;
        }

        /**
         * Collects the ids of every layer1 to layer5 pointer set on the combination, in key order,
         * then adds only the first set layer of each outfit. Duplicates are kept, and an outfit
         * with no layer adds nothing. Example: a combination with layer1 and layer3, plus two
         * outfits whose first set layers are layer2 and layer1, gives four ids in that order.
         */
        public final ArrayList getLayerObjectIds() {
            String[] layerKeyList = new String[]{
                    "layer1",
                    "layer2",
                    "layer3",
                    "layer4",
                    "layer5"};
            ArrayList<String> layerIdList = new ArrayList<>();

            for (String layerKeyThing : layerKeyList) {
                if (combination.getParseObject(layerKeyThing) != null) {
                    layerIdList.add(combination.getParseObject(layerKeyThing).getObjectId());
                }
            }

            for (int i = 0; i < outfits.size(); i++) {
                ParseObject outfit = (ParseObject) outfits.get(i);

                for (String layerKeyThing : layerKeyList) {
                    if (outfit.getParseObject(layerKeyThing) != null) {
                        layerIdList.add(outfit.getParseObject(layerKeyThing).getObjectId());
                        // Stopping at the first set layer means each outfit adds at most one id.
                        break;
                    }
                }
            }

            return layerIdList;
        }
    }
}
