/*
 * Stores feed posts in the feed table of the app's SQLite database and rebuilds them. saveFeedItem
 * flattens every kind of post into one wide row: columns that do not apply to a post's kind get
 * null, zero, false or empty text, and the post's source string goes into the type column.
 * readFeedItem reverses this for the cursor's current row and uses the type value to pick the
 * class to build. loadFeedItems runs one query for a list of ids and reads each row through
 * readFeedItem. It then fills in posters, item creators, challenge owners and quick add items,
 * with one batch lookup through UserDataSource and one through QuickAddDataSource.
 */
package com.fensalix.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fensalix.app.App;
import com.fensalix.app.feed.models.FeedItemGroup;
import com.fensalix.app.feed.models.SimpleFeedGroup;
import com.fensalix.app.feed.models.SimpleFeedItem;
import com.fensalix.app.groups.data.GroupOutfitFeedItem;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedItemItem;
import com.fensalix.app.pojos.FeedItemOutfit;
import com.fensalix.app.pojos.FeedItemUserChallenge;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.UserItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *
 * Feed data source
 *
 */
public class FeedDataSource {

    /**
     * Kept so loadFeedItems can build UserDataSource and QuickAddDataSource with the same context.
     */
    public final Context context;
    /**
     * Writable handle from the shared DatabaseHandler singleton; loadFeedItems runs its query on
     * it.
     */
    public final SQLiteDatabase database;

    public FeedDataSource(App context) {
        DatabaseHandler h = DatabaseHandler.getInstance(context);
        this.context = context;
        this.database = h.getWritableDatabase();
    }

    /**
     * Function to save a feed item, replacing any stored row with the same id
     *
     * @param database database to write to
     * @param e        item to be saved
     */
    public static void saveFeedItem(SQLiteDatabase database, FeedItem e) {
        ContentValues values = new ContentValues();
        FeedItemOutfit outfit = null;
        SimpleFeedGroup group = null;
        FeedItemItem item = null;
        FeedItemUserChallenge challenge = null;
        // The first matching instanceof test sets exactly one of the four locals. Any post that is
        // not an item, challenge or group post is cast to FeedItemOutfit. A group post contributes
        // only its SimpleFeedGroup, which fills the group_* columns below.
        if (e instanceof FeedItemItem) {
            item = (FeedItemItem) e;
        } else if (e instanceof FeedItemUserChallenge) {
            challenge = (FeedItemUserChallenge) e;
        } else if (e instanceof FeedItemGroup) {
            group = ((FeedItemGroup) e).getGroup();
        } else {
            outfit = (FeedItemOutfit) e;
        }

        String id = e.id;
        Date created_at = e.createdAt;
        String org_ac_id = e.orgAcId;
        Boolean fensalix_suggestion = e.fensalixSuggestion;
        String fensalix_suggestion_logo_url = e.fensalixSuggestionLogoUrl;
        UserItem poster = e.user;
        String content = e.url;
        int like_count = e.likeCount;
        Boolean liked = e.liked;
        Boolean is_deleted = e.deleted;
        int comment_count = e.commentCount;
        String like_id = e.likeId;
        List mentions = e.mentions;
        Date org_created_at = e.updatedAt;
        String type = e.source;

        values.put("id", id);
        // createdAt and updatedAt must be non-null, because getTime is called on both to store
        // epoch milliseconds; readFeedItem turns them back into Dates.
        values.put("created_at", created_at.getTime());
        // A flag, not a reference: it is true only when the post fell through to the
        // FeedItemOutfit branch.
        values.put("outfit", outfit != null);
        values.put("org_ac_id", org_ac_id);
        values.put("fensalix_suggestion", fensalix_suggestion);
        values.put("fensalix_suggestion_logo_url", fensalix_suggestion_logo_url);
        // Only ids of related users are stored, and loadFeedItems turns them back into UserItems.
        // Columns skipped by this and the other guarded puts take their table defaults, because
        // replace writes a complete new row rather than merging into the old one.
        if (poster != null) {
            values.put("poster", poster.userId);
        }
        if (challenge != null && challenge.user4 != null) {
            values.put("owner", challenge.user4.userId);
        }
        values.put("content", content);
        values.put("like_count", like_count);
        values.put("liked", liked);
        values.put("deleted", is_deleted);
        values.put("comment_count", comment_count);
        values.put("like_id", like_id);
        // Item-only columns get null for every other kind of post, so a reused id never keeps
        // stale item data.
        values.put("item_image_url", item != null ? item.itemImageUrl : null);
        if (item != null && item.quickAddItem != null) {
            values.put("quick_add_item_id", item.quickAddItem.id);
        }
        values.put("layer_key", item != null ? item.layerKey : null);
        values.put("public_combination_id", outfit != null ? outfit.publicCombinationId : null);
        values.put("thumbnail_url", outfit != null ? outfit.thumbnailUrl : null);
        // A challenge's image takes precedence over an outfit's. Both kinds read it back from the
        // same image_url column.
        values.put("image_url", challenge != null ? challenge.imageUrl : (outfit != null ? outfit.imageUrl : null));
        values.put("layer_1_id", outfit != null ? outfit.layer1Id : null);
        values.put("layer_2_id", outfit != null ? outfit.layer2Id : null);
        values.put("layer_3_id", outfit != null ? outfit.layer3Id : null);
        values.put("layer_4_id", outfit != null ? outfit.layer4Id : null);
        values.put("layer_5_id", outfit != null ? outfit.layer5Id : null);
        // Each layer's name and trackable flag are stored flat beside the layer id, so
        // readQuickAddItem can rebuild a QuickAddItemItem for each layer from this row alone.
        if (outfit != null && outfit.layer1Item != null) {
            values.put("layer_1_aia_name", outfit.layer1Item.aiaName);
            values.put("layer_1_aia_trackable", outfit.layer1Item.aiaTrackable);
        }
        if (outfit != null && outfit.layer2Item != null) {
            values.put("layer_2_aia_name", outfit.layer2Item.aiaName);
            values.put("layer_2_aia_trackable", outfit.layer2Item.aiaTrackable);
        }
        if (outfit != null && outfit.layer3Item != null) {
            values.put("layer_3_aia_name", outfit.layer3Item.aiaName);
            values.put("layer_3_aia_trackable", outfit.layer3Item.aiaTrackable);
        }
        if (outfit != null && outfit.layer4Item != null) {
            values.put("layer_4_aia_name", outfit.layer4Item.aiaName);
            values.put("layer_4_aia_trackable", outfit.layer4Item.aiaTrackable);
        }
        if (outfit != null && outfit.layer5Item != null) {
            values.put("layer_5_aia_name", outfit.layer5Item.aiaName);
            values.put("layer_5_aia_trackable", outfit.layer5Item.aiaTrackable);
        }
        values.put("contest_outfit", outfit != null && outfit.contestOutfit);
        // Posts that are not outfits get 0 or false here, so these numeric and flag columns are
        // written with a value for every post.
        values.put("vote_count", outfit != null ? outfit.votesCount : 0);
        values.put("voted", outfit != null && outfit.voted);
        values.put("rank", outfit != null ? outfit.rank : (Integer) 0);
        values.put("contest_id", outfit != null ? outfit.contestId : null);
        values.put("wallpaper_url", outfit != null ? outfit.wallpaperUrl : null);
        // Mentions are serialized to JSON with the shared gson instance; readFeedItem parses them
        // back with DatabaseHandler.mentionListType.
        values.put("mentions", DatabaseHandler.gson.toJson(mentions));
        if (item != null && item.user3 != null) {
            values.put("item_creator", item.user3.userId);
        }
        values.put("staff_picked", outfit != null && outfit.staffPick);
        values.put("resharer_name", outfit != null ? outfit.resharerName : null);
        values.put("resharer_id", outfit != null ? outfit.resharerId : null);
        values.put("is_reshared", outfit != null && outfit.reshared);
        values.put("reshared_id", outfit != null ? outfit.resharedId : null);
        // updatedAt is stored under org_created_at, and readFeedItem maps it back to updatedAt.
        values.put("org_created_at", org_created_at.getTime());
        values.put("reshare_count", outfit != null ? outfit.reshareCount : 0);
        values.put("user_challenge", outfit != null && outfit.userChallenge);
        // Title and challenge id come from the outfit first, then from the challenge. Other kinds
        // of post get empty text here, not null.
        values.put("challenge_title", outfit != null ? outfit.challengeTitle : (challenge != null ? challenge.title : ""));
        values.put("challenge_id", outfit != null ? outfit.challengeId : (challenge != null ? challenge.challengeId : ""));
        // Stores the source string; on read this value alone decides which class readFeedItem
        // builds.
        values.put("type", type);
        if (group != null) {
            values.put("group_id", group.getId());
            values.put("group_name", group.getName());
            values.put("group_owner_id", group.getOwnerId());
            values.put("group_member_count", group.getMemberCount());
            values.put("group_image", group.getImage());
            values.put("group_description", group.getDescription());
            values.put("group_type", group.getType());
            values.put("group_is_private", group.isPrivate());
        }
        values.put("views", outfit != null ? outfit.viewCount : null);
        // replace is SQLite's insert-or-replace: the whole row is rewritten from values.
        database.replace("feed", null, values);
    }

    /**
     * Reads the feed item at the cursor's current row; returns null for an unknown type
     */
    public static FeedItem readFeedItem(Cursor cursor) {
        FeedItem item = null;
        // Stored type to class: the three item types give FeedItemItem, shareUserChallenge gives
        // FeedItemUserChallenge, and the five outfit types give FeedItemOutfit. shareGroupOutfit
        // gives GroupOutfitFeedItem, and shareGroup gives a SimpleFeedItem that is wrapped further
        // down. Any other value leaves item null, and null is returned.
        String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        switch (type) {
            case "shareUserItem":
            case "reshareUserItem":
            case "shareItem":
                item = new FeedItemItem();
                break;
            case "shareUserChallenge":
                item = new FeedItemUserChallenge();
                break;
            case "shareOutfit":
            case "shareContestOutfit":
            case "reshareUserChallengeOutfit":
            case "shareUserChallengeOutfit":
            case "reshareOutfit":
                item = new FeedItemOutfit();
                break;
            case "shareGroupOutfit":
                item = new GroupOutfitFeedItem();
                break;
            case "shareGroup":
                item = new SimpleFeedItem();
                break;
        }
        if (item != null) {
            item.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            // text names the post's activity (CommentSaveTask's comment target); the row keeps only id.
            item.text = item.id;
            item.createdAt = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("created_at")));
            item.orgAcId = cursor.getString(cursor.getColumnIndexOrThrow("org_ac_id"));
            // Flags are stored as integers, so any value above zero reads as true.
            item.fensalixSuggestion = cursor.getInt(cursor.getColumnIndexOrThrow("fensalix_suggestion")) > 0;
            item.fensalixSuggestionLogoUrl = cursor.getString(cursor.getColumnIndexOrThrow("fensalix_suggestion_logo_url"));
            // Only the poster's id is restored here; loadFeedItems later resolves it to a
            // UserItem.
            item.posterId = cursor.getString(cursor.getColumnIndexOrThrow("poster"));
            item.url = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            item.likeCount = cursor.getInt(cursor.getColumnIndexOrThrow("like_count"));
            item.liked = cursor.getInt(cursor.getColumnIndexOrThrow("liked")) > 0;
            item.deleted = cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) > 0;
            item.commentCount = cursor.getInt(cursor.getColumnIndexOrThrow("comment_count"));
            item.likeId = cursor.getString(cursor.getColumnIndexOrThrow("like_id"));
            String mentionsJson = cursor.getString(cursor.getColumnIndexOrThrow("mentions"));
            item.mentions = DatabaseHandler.gson.fromJson(mentionsJson, DatabaseHandler.mentionListType);
            item.updatedAt = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("org_created_at")));
            // source is restored from type, so saving the item again writes the same type value.
            item.source = type;
            if (item instanceof FeedItemUserChallenge) {
                FeedItemUserChallenge challenge = (FeedItemUserChallenge) item;
                challenge.challengeId = cursor.getString(cursor.getColumnIndexOrThrow("challenge_id"));
                challenge.title = cursor.getString(cursor.getColumnIndexOrThrow("challenge_title"));
                challenge.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url"));
                // The challenge owner's id is kept in userId; loadFeedItems resolves it into
                // user4.
                challenge.userId = cursor.getString(cursor.getColumnIndexOrThrow("owner"));
            }
            if (item instanceof FeedItemItem) {
                FeedItemItem i = (FeedItemItem) item;
                // Ids only: loadFeedItems collects quickAddItemId and addedById and resolves them
                // in batches.
                i.quickAddItemId = cursor.getString(cursor.getColumnIndexOrThrow("quick_add_item_id"));
                i.itemImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("item_image_url"));
                i.layerKey = cursor.getString(cursor.getColumnIndexOrThrow("layer_key"));
                i.addedById = cursor.getString(cursor.getColumnIndexOrThrow("item_creator"));
            }
            // GroupOutfitFeedItem rows take the outfit path, so the cast below requires that class
            // to be assignable to FeedItemOutfit.
            if (item instanceof FeedItemOutfit || item instanceof GroupOutfitFeedItem) {
                FeedItemOutfit outfit = (FeedItemOutfit) item;
                outfit.publicCombinationId = cursor.getString(cursor.getColumnIndexOrThrow("public_combination_id"));
                // Only the public combination id is stored, so outfitId is set to the same value.
                outfit.outfitId = outfit.publicCombinationId;
                outfit.thumbnailUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_url"));
                outfit.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url"));
                outfit.layer1Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_1_id"));
                outfit.layer2Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_2_id"));
                outfit.layer3Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_3_id"));
                outfit.layer4Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_4_id"));
                outfit.layer5Id = cursor.getString(cursor.getColumnIndexOrThrow("layer_5_id"));
                // readQuickAddItem returns an object for every layer, even when both of its
                // columns are null.
                outfit.layer1Item = readQuickAddItem(cursor, "layer_1_aia_trackable", "layer_1_aia_name");
                outfit.layer2Item = readQuickAddItem(cursor, "layer_2_aia_trackable", "layer_2_aia_name");
                outfit.layer3Item = readQuickAddItem(cursor, "layer_3_aia_trackable", "layer_3_aia_name");
                outfit.layer4Item = readQuickAddItem(cursor, "layer_4_aia_trackable", "layer_4_aia_name");
                outfit.layer5Item = readQuickAddItem(cursor, "layer_5_aia_trackable", "layer_5_aia_name");
                outfit.contestOutfit = cursor.getInt(cursor.getColumnIndexOrThrow("contest_outfit")) > 0;
                outfit.votesCount = cursor.getInt(cursor.getColumnIndexOrThrow("vote_count"));
                outfit.voted = cursor.getInt(cursor.getColumnIndexOrThrow("voted")) > 0;
                outfit.rank = cursor.getInt(cursor.getColumnIndexOrThrow("rank"));
                outfit.contestId = cursor.getString(cursor.getColumnIndexOrThrow("contest_id"));
                outfit.wallpaperUrl = cursor.getString(cursor.getColumnIndexOrThrow("wallpaper_url"));
                outfit.staffPick = cursor.getInt(cursor.getColumnIndexOrThrow("staff_picked")) > 0;
                outfit.resharerName = cursor.getString(cursor.getColumnIndexOrThrow("resharer_name"));
                outfit.resharerId = cursor.getString(cursor.getColumnIndexOrThrow("resharer_id"));
                outfit.reshared = cursor.getInt(cursor.getColumnIndexOrThrow("is_reshared")) > 0;
                outfit.resharedId = cursor.getString(cursor.getColumnIndexOrThrow("reshared_id"));
                outfit.reshareCount = cursor.getInt(cursor.getColumnIndexOrThrow("reshare_count"));
                outfit.userChallenge = cursor.getInt(cursor.getColumnIndexOrThrow("user_challenge")) > 0;
                outfit.challengeTitle = cursor.getString(cursor.getColumnIndexOrThrow("challenge_title"));
                outfit.challengeId = cursor.getString(cursor.getColumnIndexOrThrow("challenge_id"));
                outfit.viewCount = cursor.getInt(cursor.getColumnIndexOrThrow("views"));
            }
            // For group posts, the SimpleFeedItem built above holds the shared fields. A
            // FeedItemGroup is built from the group_* columns, given those fields through
            // copyFrom, and returned in place of the SimpleFeedItem.
            if (type.equals("shareGroup")) {
                String groupId = cursor.getString(cursor.getColumnIndexOrThrow("group_id"));
                String groupName = cursor.getString(cursor.getColumnIndexOrThrow("group_name"));
                String groupOwnerId = cursor.getString(cursor.getColumnIndexOrThrow("group_owner_id"));
                int groupMemberCount = cursor.getInt(cursor.getColumnIndexOrThrow("group_member_count"));
                String groupImage = cursor.getString(cursor.getColumnIndexOrThrow("group_image"));
                String groupDescription = cursor.getString(cursor.getColumnIndexOrThrow("group_description"));
                String groupType = cursor.getString(cursor.getColumnIndexOrThrow("group_type"));
                boolean groupIsPrivate = cursor.getInt(cursor.getColumnIndexOrThrow("group_is_private")) > 0;
                FeedItemGroup group = new FeedItemGroup(new SimpleFeedGroup(groupId, groupName, groupOwnerId, groupMemberCount, groupImage,
                        groupDescription, groupType, groupIsPrivate));
                group.copyFrom(item);
                return group;
            }
        }
        return item;
    }

    /**
     * Builds one layer's QuickAddItemItem from its two flat columns. trackable is true only for
     * the exact value 1, unlike the greater-than-zero flag tests in readFeedItem.
     */
    public static QuickAddItemItem readQuickAddItem(Cursor cursor, String trackable, String aiaName) {
        QuickAddItemItem quickAddItem = new QuickAddItemItem();
        quickAddItem.aiaTrackable = cursor.getInt(cursor.getColumnIndexOrThrow(trackable)) == 1;
        quickAddItem.aiaName = cursor.getString(cursor.getColumnIndexOrThrow(aiaName));
        return quickAddItem;
    }

    /**
     * Function to load list of saved item
     *
     * @param ids List of item ids to be loaded
     * @return list of FeedItem
     * @see FeedItem
     */
    public final ArrayList<FeedItem> loadFeedItems(List<String> ids) {
        // Placeholders keep the result in the order of the given ids
        ArrayList<FeedItem> feedItems = new ArrayList<>();
        // Builds one placeholder per id, joined by commas: three ids give "?, ?, ?". A null slot
        // is reserved for each id so rows can later be placed by position.
        StringBuilder params = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (params.length() > 0) {
                params.append(", ");
            }
            params.append("?");
            feedItems.add(null);
        }
        // Only rows whose deleted column equals the final argument, "0", are returned.
        String query = "SELECT * FROM feed WHERE feed.id IN(" + params.toString() + ") AND deleted=?";
        // Argument for deleted=?
        ids.add("0");
        // ids must be a mutable list, because "0" was just appended to it and the caller's list
        // keeps that element. The array therefore holds the ids in order and then "0", which
        // matches the placeholders followed by deleted=?.
        String[] queryParams = ids.toArray(
                new String[ids.size()]);
        Cursor cursor = database.rawQuery(
                query, queryParams);
        List<String> userIds = new ArrayList<>();
        // Collect quick add item and user ids
        List<String> quickAddItemIds = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                FeedItem item = readFeedItem(cursor);
                // Rows of an unknown type are skipped, so their slot stays null and is removed
                // below.
                if (item == null) {
                    continue;
                }
                if (item instanceof FeedItemItem) {
                    FeedItemItem i = (FeedItemItem) item;
                    if (i.quickAddItemId != null && !quickAddItemIds.contains(i.quickAddItemId)) {
                        quickAddItemIds.add(i.quickAddItemId);
                    }
                    if (i.addedById != null && !userIds.contains(i.addedById)) {
                        userIds.add(i.addedById);
                    }
                }
                if (item instanceof FeedItemUserChallenge) {
                    FeedItemUserChallenge challenge = (FeedItemUserChallenge) item;
                    if (!userIds.contains(challenge.userId)) {
                        userIds.add(challenge.userId);
                    }
                }
                // Every post's poster id is collected, alongside the creator and owner ids
                // gathered above, into one deduplicated list.
                if (!userIds.contains(item.posterId)) {
                    userIds.add(item.posterId);
                }
                // indexOf returns the first match, so if ids holds a duplicate, only its first
                // slot is filled and the later slot is dropped as null. Example: for ids [a, b, c]
                // where b is missing or deleted, the slots become [A, null, C] and then [A, C].
                feedItems.set(ids.indexOf(item.id), item);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Removes slots whose id had no live row or an unknown type, so the result can be shorter
        // than ids while keeping their order.
        Iterator<FeedItem> feedItemIterator = feedItems.iterator();
        while (feedItemIterator.hasNext()) {
            FeedItem item = feedItemIterator.next();
            if (item == null) {
                feedItemIterator.remove();
            }
        }

        // One lookup for all users and one for all quick add items, instead of one query per post.
        HashMap<String, UserItem> users = new UserDataSource(context).getUsersMapById(userIds);
        HashMap<String, QuickAddItemItem> quickAddItems = new QuickAddDataSource(context).mapItemsById(new ArrayList<>(quickAddItemIds));
        for (FeedItem item : feedItems) {
            // Any id missing from these maps leaves the matching reference null.
            item.user = users.get(item.posterId);
            if (item instanceof FeedItemItem) {
                FeedItemItem i = (FeedItemItem) item;
                if (i.addedById != null) {
                    i.user3 = users.get(i.addedById);
                }
                if (i.quickAddItemId != null) {
                    i.quickAddItem = quickAddItems.get(i.quickAddItemId);
                }
            }
            if (item instanceof FeedItemUserChallenge) {
                FeedItemUserChallenge challenge = (FeedItemUserChallenge) item;
                if (challenge.userId != null) {
                    challenge.user4 = users.get(challenge.userId);
                }
            }
        }
        return feedItems;
    }

}
