/*
 * Builds the Parse queries and unsaved Parse objects the app uses for feeds, chats, challenges,
 * wardrobe items, stickers, follows and reports, plus helpers that map between layer keys, layer
 * numbers and layer class names. Many builders read ParseUser.getCurrentUser() and so assume a
 * logged-in user. Queries are returned unexecuted for the caller to run, except in a few methods
 * that call find, get or getFirst themselves and so block the calling thread and can throw
 * ParseException. Objects built here take their ACL from private helpers: public read with owner
 * write, a report ACL, or a chat ACL shared by two users. Hidden user ids from BlockingUtils'
 * cached details are filtered out of many feed and search queries, sometimes as id-only user
 * pointers and sometimes as raw id strings.
 */
package com.fensalix.app.utils;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.challenges.models.ChallengeWinner;
import com.fensalix.app.challenges.models.ChallengeWinners;
import com.fensalix.app.challenges.models.ChallengeWinnersKt;
import com.fensalix.app.challenges.search.MiscUtils;
import com.fensalix.app.exceptions.CrashlyticsException;
import com.fensalix.app.feed.models.SimpleFeedGroup;
import com.fensalix.app.feed.v2.main.data.models.PostOutfit;
import com.fensalix.app.itemcollections.CollectionItem;
import com.fensalix.app.pojos.CommentItem;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedItemItem;
import com.fensalix.app.pojos.FeedItemOutfit;
import com.fensalix.app.pojos.FilterOptions;
import com.fensalix.app.pojos.OutfitCollection;
import com.fensalix.app.pojos.QuickAddFilterColorItem;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.QuickFilterDesignerItem;
import com.fensalix.app.pojos.StickerInfo;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.facebook.ParseFacebookUtils;
import com.parse.twitter.ParseTwitterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and the only fields are constants, so there is no shared mutable state
 * here and the builders can be called in any order.
 */
public class ParseUtils {

    private static final String TAG = "ParseUtils";

    /**
     * The five layer field names, in order layer1 to layer5. The loops in
     * createChallengePublicCombination, createCheckChallengeQuery and getCollectionItemForItem
     * walk this array, and getCollectionItemForItem passes each name to getLayerClassForLayerKey,
     * which throws for any name outside these five.
     */
    public static final String[] LAYER_KEYS = { "layer1", "layer2", "layer3", "layer4", "layer5" };

    /**
     * Five extra-image field names numbered 1 to 5 like LAYER_KEYS. The field is package-visible
     * rather than public.
     */
    static final String[] IMG_EXTRA_KEYS = { "img_extra1", "img_extra2", "img_extra3", "img_extra4", "img_extra5" };

    /**
     * Returns true only when the error is INVALID_SESSION_TOKEN. A null exception or any other
     * code returns false and has no side effect. On an invalid session it logs which sign-in
     * method the current user has, then posts App.LogoutEvent on the default EventBus before
     * returning true.
     */
    public static boolean checkParseException(ParseException parseException) {
        boolean isInvalidSessionToken = false;

        if (parseException != null) {
            if (parseException.getCode() == ParseException.INVALID_SESSION_TOKEN) {
                // The label stays "user null" when there is no current user. Otherwise the first
                // matching link wins, checked in the order Facebook, Twitter, Google, and an
                // account with none of these links is reported as email.
                String user = "user null";
                if (ParseUser.getCurrentUser() != null) {
                    if (ParseFacebookUtils.isLinked(ParseUser.getCurrentUser())) {
                        user = "facebook";
                    } else if (ParseTwitterUtils.isLinked(ParseUser.getCurrentUser())) {
                        user = "twitter";
                    } else if (ParseUser.getCurrentUser().isLinked("google")) {
                        user = "google";
                    } else {
                        user = "email";
                    }
                }

                // The label is computed before the logout event is posted, so it describes the
                // user that was current when the error arrived.
                CrashUtils.logException(new CrashlyticsException("Invalid session token: " + user));

                EventBus.getDefault().post(new App.LogoutEvent());

                isInvalidSessionToken = true;
            }
        }

        return isInvalidSessionToken;
    }

    /**
     * Copies each key whose value is non-null from the original into a new, unsaved
     * PublicCombinations object, putting the original's values as they are. Whatever ACL the
     * original had, the copy gets public read with write for the current user, so the caller
     * becomes the writer of the copy.
     */
    public static ParseObject clonePublicCombination(ParseObject originalCombination) {
        ParseObject parseObject = ParseObject.create("PublicCombinations");
        for (String key : originalCombination.keySet()) {
            Object originalValue = originalCombination.get(key);
            // Keys whose value is null are left unset on the copy rather than put as null.
            if (originalValue != null) {
                parseObject.put(key, originalValue);
            }
        }

        // createACLPublicReadUserWrite is annotated @NonNull, so this call expects a logged-in
        // user.
        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));

        return parseObject;
    }

    /**
     * Same copy rule as clonePublicCombination, into a new unsaved Sticker. The ACL again comes
     * from the current user, not from the original sticker.
     */
    public static ParseObject cloneSticker(ParseObject originalSticker) {
        ParseObject parseObject = ParseObject.create("Sticker");
        for (String key : originalSticker.keySet()) {
            Object originalValue = originalSticker.get(key);
            if (originalValue != null) {
                parseObject.put(key, originalValue);
            }
        }

        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));

        return parseObject;
    }

    /**
     * Runs createChallengeQuery synchronously with find, so it blocks the calling thread and
     * throws ParseException on a failed request. It returns true only when exactly one contest
     * matched. The change to status closed is queued with saveEventually, so true means the save
     * was scheduled, not that the server has stored it.
     */
    public static boolean closeChallenge(String challengeId) throws ParseException {
        List<ParseObject> contestList = createChallengeQuery(challengeId).find();

        if (contestList.size() == 1) {
            ParseObject parseContest = contestList.get(0);
            parseContest.put("status", "closed");
            parseContest.saveEventually();
            return true;
        }

        return false;
    }

    /**
     * The report ACL. The constructor grants parseUser read and write; then the current user's
     * write is revoked while read stays. Every caller here passes the current user, so the
     * reporter can read but not edit the report. Public access is off, and the Administrator and
     * Curator roles can read and write.
     */
    private static ParseACL createACLForReport(ParseUser parseUser) {
        ParseACL acl = new ParseACL(parseUser);
        acl.setPublicReadAccess(false);
        acl.setPublicWriteAccess(false);
        // These two calls must come after the constructor: they override its grant for the current
        // user. Moving them before would leave no effect, because the constructor runs first
        // anyway, but dropping them would leave the reporter with write access.
        acl.setReadAccess(getParseUserId(), true);
        acl.setWriteAccess(getParseUserId(), false);
        acl.setRoleReadAccess("Administrator", true);
        acl.setRoleWriteAccess("Administrator", true);
        acl.setRoleReadAccess("Curator", true);
        acl.setRoleWriteAccess("Curator", true);
        return acl;
    }

    @NonNull
    public static ParseACL createACLMasterKeyOnly() {
        ParseACL parseACL = new ParseACL();
        parseACL.setPublicReadAccess(false);
        parseACL.setPublicWriteAccess(false);
        return parseACL;
    }

    /**
     * The ACL used by most object builders here: parseUser gets read and write from the
     * constructor, anyone may read, and besides parseUser only the Administrator and Curator roles
     * may write.
     */
    private static ParseACL createACLPublicReadUserWrite(@NonNull ParseUser parseUser) {
        ParseACL acl = new ParseACL(parseUser);
        acl.setPublicReadAccess(true);
        acl.setPublicWriteAccess(false);
        acl.setRoleReadAccess("Administrator", true);
        acl.setRoleWriteAccess("Administrator", true);
        acl.setRoleReadAccess("Curator", true);
        acl.setRoleWriteAccess("Curator", true);
        return acl;
    }

    /**
     * Unread-activity query for the badge: activity addressed to the current user, made by someone
     * else, of the listed types, created strictly after lastCheckedDate, newest first.
     * lastCheckedDate goes straight into the greater-than constraint, so callers pass a real date.
     * No limit is set here.
     */
    public static ParseQuery<ParseObject> createActivityBadgeQuery(Date lastCheckedDate) {
        ParseUser parseUser = ParseUser.getCurrentUser();

        // Types that count for the badge. This list differs from the history list in
        // createActivityQuery; for example likeSharedGroupOutfit is in history but not here, so
        // such an activity appears in the history without raising the badge.
        ArrayList<String> activityTypeList = new ArrayList<>();
        activityTypeList.add("likeSharedOutfit");
        activityTypeList.add("likeSharedItem");
        activityTypeList.add("follow");
        activityTypeList.add("comment");
        activityTypeList.add("vote");
        activityTypeList.add("facebookFriend");
        activityTypeList.add("twitterFriend");
        activityTypeList.add("acceptInviteFriend");
        activityTypeList.add("like");
        activityTypeList.add("mentionComment");
        activityTypeList.add("mentionShareItem");
        activityTypeList.add("mentionShareOutfit");
        activityTypeList.add("likeSharedUserItem");
        activityTypeList.add("reshareUserItem");
        activityTypeList.add("addUserItem");
        activityTypeList.add("outfitWithUserItem");
        activityTypeList.add("reshareOutfit");
        activityTypeList.add("reshareUserChallengeOutfit");
        activityTypeList.add("shareUserChallenge");
        activityTypeList.add("mentionShareUserChallenge");
        activityTypeList.add("mentionSharedGroupOutfit");
        activityTypeList.add("mentionSharedTextPost");
        activityTypeList.add("commentSharedGroupOutfit");
        activityTypeList.add("commentSharedGroupTextPost");

        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityCombination");
        parseQuery.include("fromUser.subscriber");

        // Hidden users are matched as id-only user pointers built from the cached ids, because
        // fromUser holds a pointer. The constraint is added only when the list is non-empty.
        List<ParseUser> hiddenUsers = getHiddenUsers();
        if (hiddenUsers.size() > 0) {
            parseQuery.whereNotContainedIn("fromUser", hiddenUsers);
        }

        parseQuery.whereEqualTo("toUser", parseUser);
        // Leaves out activity the user triggered on their own content.
        parseQuery.whereNotEqualTo("fromUser", parseUser);
        parseQuery.whereContainedIn("type", activityTypeList);
        parseQuery.whereGreaterThan("createdAt", lastCheckedDate);
        parseQuery.orderByDescending("createdAt");

        return parseQuery;
    }

    /**
     * A like on a private MyCombinations outfit by the current user. Unlike the other like
     * builders here it sets no toUser.
     */
    public static ParseObject createActivityCombinationMyCombination(ParseObject myParseCombination) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "like");
        parseObject.put("fromUser", parseUser);
        parseObject.put("myCombination", myParseCombination);
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));
        return parseObject;
    }

    /**
     * Pages backwards through the current user's activity history. The first page passes a null
     * lastCreatedAt; each later page passes the createdAt of the last row shown, so it returns up
     * to limit rows strictly older than that. Example: limit 30 and a cursor of 10:00 gives the 30
     * newest rows created before 10:00.
     */
    public static ParseQuery<ParseObject> createActivityQuery(Date lastCreatedAt, int limit) {
        ParseUser parseUser = ParseUser.getCurrentUser();

        ArrayList<String> historyFilterList = new ArrayList<>();
        historyFilterList.add("likeSharedGroupOutfit");
        historyFilterList.add("likeSharedGroupTextPost");
        historyFilterList.add("mentionSharedGroupItem");
        historyFilterList.add("mentionSharedGroupOutfit");
        historyFilterList.add("commentSharedGroupOutfit");
        historyFilterList.add("commentSharedGroupTextPost");
        historyFilterList.add("likeSharedOutfit");
        historyFilterList.add("likeSharedItem");
        historyFilterList.add("follow");
        historyFilterList.add("comment");
        historyFilterList.add("vote");
        historyFilterList.add("facebookFriend");
        historyFilterList.add("twitterFriend");
        historyFilterList.add("acceptInviteFriend");
        historyFilterList.add("like");
        historyFilterList.add("mentionComment");
        historyFilterList.add("mentionShareItem");
        historyFilterList.add("mentionShareOutfit");
        historyFilterList.add("likeSharedUserItem");
        historyFilterList.add("reshareUserItem");
        historyFilterList.add("addUserItem");
        historyFilterList.add("outfitWithUserItem");
        historyFilterList.add("reshareOutfit");
        historyFilterList.add("likeSharedUserChallengeOutfit");
        historyFilterList.add("commentSharedUserChallengeOutfit");
        historyFilterList.add("shareUserChallengeOutfit");
        historyFilterList.add("reshareUserChallengeOutfit");
        historyFilterList.add("shareUserChallenge");
        historyFilterList.add("mentionShareUserChallenge");
        historyFilterList.add("announceTimedChallengeWinners");
        historyFilterList.add("timedChallengeWinner");
        historyFilterList.add("mentionSharedTextPost");

        // Only activity addressed to the current user and made by someone else enters the history.
        ParseQuery<ParseObject> historyInnerQuery = ParseQuery.getQuery("ActivityCombination");
        historyInnerQuery.whereEqualTo("toUser", parseUser);
        historyInnerQuery.whereNotEqualTo("fromUser", parseUser);

        List<ParseUser> hiddenUsers = getHiddenUsers();
        if (!hiddenUsers.isEmpty()) {
            historyInnerQuery.whereNotContainedIn("fromUser", hiddenUsers);
        }

        // The type list is what separates history rows from other ActivityCombination rows such as
        // share posts.
        historyInnerQuery.whereContainedIn("type", historyFilterList);

        if (lastCreatedAt != null) {
            historyInnerQuery.whereLessThan("createdAt", lastCreatedAt);
        }

        // Nested pointers are fetched with the rows in the same request; the paths are passed to
        // includeKeys four at a time, in several calls.
        MiscUtils.INSTANCE.includeKeys(historyInnerQuery,
                "fromUser.subscriber",
                "publicCombination",
                "publicCombination.contest",
                "activityCombination");
        MiscUtils.INSTANCE.includeKeys(historyInnerQuery,
                "activityCombination.publicCombination",
                "activityCombination.publicCombination.contest",
                "activityCombination.content",
                "activityCombination.group.name");
        MiscUtils.INSTANCE.includeKeys(historyInnerQuery,
                "activityCombination.group.image",
                "activityCombination.activityCombination.group.image",
                "contest",
                "layer1");
        MiscUtils.INSTANCE.includeKeys(historyInnerQuery,
                "layer2",
                "layer3",
                "layer4",
                "layer5");

        // Newest first, so the last row of a page carries the cursor for the next call.
        historyInnerQuery.orderByDescending("createdAt");
        historyInnerQuery.setLimit(limit);

        return historyInnerQuery;
    }

    /**
     * Records that the current user added an item. layerTokenName is the field that holds the
     * item, such as layer1; createLayerAddQuery and createLayerStatusQuery match on that same
     * field name.
     */
    public static ParseObject createAddActivityItem(String layerTokenName, ParseObject quickAddParseObject) {
        ParseUser parseUser = ParseUser.getCurrentUser();

        ParseObject parseObject = ParseObject.create("ActivityItem");
        parseObject.put("fromUser", parseUser);
        parseObject.put("type", "add");
        parseObject.put(layerTokenName, quickAddParseObject);
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));

        return parseObject;
    }

    /**
     * The ShopOptions rows of parseUser in ascending order field, with filterType fetched. The
     * caller chooses the cache policy.
     */
    public static ParseQuery<ParseObject> createArticlesQuery(ParseUser parseUser, ParseQuery.CachePolicy cachePolicy) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ShopOptions");
        query.whereEqualTo("user", parseUser);
        query.orderByAscending("order");
        query.include("filterType");
        query.setCachePolicy(cachePolicy);
        return query;
    }

    /**
     * Users whose objectId is in blockedUserIdList; no limit, order or includes are set.
     */
    public static ParseQuery<ParseUser> createBlockedUsersQuery(List<String> blockedUserIdList) {
        ParseQuery<ParseUser> parseUserQuery = ParseUser.getQuery();
        parseUserQuery.whereContainedIn("objectId", blockedUserIdList);
        return parseUserQuery;
    }

    /**
     * Without shops (null or empty list) it returns only published boxes of type
     * unlockable_content or bundle_content. With shops it ORs those with published shop boxes
     * whose layers field contains layerName and whose shop is in the list. Results come from the
     * cache when present, else from the network.
     */
    public static ParseQuery<ParseObject> createBoxQuery(@NonNull String layerName, @Nullable List<ParseObject> shopList) {
        ArrayList<String> boxTypes = new ArrayList<>();
        boxTypes.add("unlockable_content");
        boxTypes.add("bundle_content");

        ParseQuery<ParseObject> firstQuery = ParseQuery.getQuery("Box");
        firstQuery.whereContainedIn("type", boxTypes);

        if (shopList != null && shopList.size() > 0) {
            ParseQuery<ParseObject> secondQuery = ParseQuery.getQuery("Box");
            secondQuery.whereEqualTo("type", "shop");
            // whereContains is a substring match on the string value, not an equality.
            secondQuery.whereContains("layers", layerName);
            secondQuery.whereContainedIn("shop", shopList);

            List<ParseQuery<ParseObject>> queryList = new ArrayList<>();
            queryList.add(firstQuery);
            queryList.add(secondQuery);

            ParseQuery<ParseObject> combinedQuery = ParseQuery.or(queryList);
            // publish and the cache policy are set on the OR query, so they bind both branches; on
            // the single-query path they are set on firstQuery instead.
            combinedQuery.whereEqualTo("publish", true);
            combinedQuery.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);
            return combinedQuery;
        } else {
            firstQuery.whereEqualTo("publish", true);
            firstQuery.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);
            return firstQuery;
        }
    }

    /**
     * Types whose keyword_filter is one of layerFilters, sorted by name, with up to 1000 rows in
     * one request.
     */
    public static ParseQuery<ParseObject> createCategoriesQuery(List<String> layerFilters) {
        ParseQuery<ParseObject> typesQuery = ParseQuery.getQuery("Types");
        typesQuery.whereContainedIn("keyword_filter", layerFilters);
        typesQuery.orderByAscending("name");
        typesQuery.setLimit(1000);
        return typesQuery;
    }

    /**
     * A comment on a challenge entry from the current user to toUser. mentions is stored only when
     * non-empty, so the field is absent rather than an empty list.
     */
    public static ParseObject createChallengeComment(ParseUser toUser, ParseObject parseChallengePublicCombination, String content, List<String> mentions) {
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "comment");
        parseObject.put("publicCombination", parseChallengePublicCombination);
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", toUser);
        parseObject.put("content", content);
        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }
        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));
        return parseObject;
    }

    /**
     * Comments and shareContestOutfit posts on one entry, newest first. createdAt is a paging
     * cursor: null loads the first page, otherwise only rows strictly older are returned.
     */
    public static ParseQuery<ParseObject> createChallengeCommentsQuery(ParseObject publicCombination, Date createdAt, int limit) {
        ArrayList<String> commentTypes = new ArrayList<>();
        commentTypes.add("comment");
        commentTypes.add("shareContestOutfit");

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityCombination");
        query.whereContainedIn("type", commentTypes);
        query.whereEqualTo("publicCombination", publicCombination);
        query.include("fromUser.subscriber");

        // The hidden ids are applied to fromUser as plain strings here, not as user pointers as in
        // createActivityBadgeQuery.
        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            query.whereNotContainedIn("fromUser", hiddenUsersIds);
        }

        // Both constraints act on content, so rows with no text or with an empty string are left
        // out.
        query.whereExists("content");
        query.whereNotEqualTo("content", "");

        if (createdAt != null) {
            query.whereLessThan("createdAt", createdAt);
        }

        query.orderByDescending("createdAt");
        query.setLimit(limit);
        return query;
    }

    /**
     * All items of one contest, up to 1000, with each of the five layer pointers, their types and
     * their shops' profiles fetched.
     */
    public static ParseQuery<ParseObject> createChallengeItemsQuery(ParseObject parseContest) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Contest_items");
        query.whereEqualTo("contest", parseContest);
        query.include("layer1");
        query.include("layer2");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer3",
                "layer4",
                "layer5",
                "layer1.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer2.type",
                "layer3.type",
                "layer4.type",
                "layer5.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer1.shop.profile.subscriber",
                "layer2.shop.profile.subscriber",
                "layer3.shop.profile.subscriber",
                "layer4.shop.profile.subscriber");
        query.include("layer5.shop.profile.subscriber");
        query.setLimit(1000);
        return query;
    }

    /**
     * A chat message that shares a challenge entry. The chat ACL lets only the sender and
     * otherParseUser read or write it; if otherParseUser is null the sender alone is on the ACL.
     */
    public static ParseObject createChallengeOutfitChatMessage(ParseObject chatConnectionParseObject, ParseUser otherParseUser, ParseObject parsePublicCombination) {
        ParseObject parseObject = ParseObject.create("ChatActivity");
        parseObject.put("chatConnection", chatConnectionParseObject);
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", otherParseUser);
        parseObject.put("type", "challengeOutfitMessage");

        parseObject.put("publicCombination", parsePublicCombination);

        parseObject.setACL(createChatACL(ParseUser.getCurrentUser(), otherParseUser));
        return parseObject;
    }

    /**
     * Finds which of the given entries the current user has voted on; each returned vote's
     * publicCombination points at the entry it belongs to. No limit is set.
     */
    public static ParseQuery<ParseObject> createChallengeOutfitStatusQuery(List<ParseObject> challengePublicCombinationList) {
        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityCombination");
        parseQuery.whereEqualTo("type", "vote");
        parseQuery.whereContainedIn("publicCombination", challengePublicCombinationList);
        parseQuery.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        return parseQuery;
    }

    /**
     * Builds an unsaved challenge entry owned by the current user. Only keys of LAYER_KEYS found
     * in pinnedItems are copied; any other map keys are ignored. The four image files and the
     * contest are put as given.
     */
    public static ParseObject createChallengePublicCombination(Map<String, ParseObject> pinnedItems,
            ParseFile image,
            ParseFile imageThumbnail,
            ParseFile richImage,
            ParseFile richImageThumbnail,
            ParseObject parseContest) {
        ParseObject parseObject = ParseObject.create("PublicCombinations");
        parseObject.put("owner", ParseUser.getCurrentUser());

        for (String layerKey : LAYER_KEYS) {
            if (pinnedItems.containsKey(layerKey)) {
                parseObject.put(layerKey, pinnedItems.get(layerKey));
            }
        }

        parseObject.put("image", image);
        parseObject.put("image_thumbnail", imageThumbnail);
        parseObject.put("rich_image", richImage);
        parseObject.put("rich_image_thumbnail", richImageThumbnail);

        parseObject.put("contest", parseContest);
        // Entries built here start at rank 999.
        parseObject.put("rank", 999);

        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));

        return parseObject;
    }

    /**
     * At most one Contest by objectId, with the owner and, through winners, each winning
     * activity's author and outfit owner fetched. closeChallenge and
     * startWinnerSelectionForChallenge run this query.
     */
    public static ParseQuery<ParseObject> createChallengeQuery(String challengeId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Contest");
        query.whereEqualTo("objectId", challengeId);
        query.include("owner.subscriber");
        query.include("winners.activityCombination.fromUser.subscriber");
        query.include("winners.activityCombination.publicCombination.owner.subscriber");
        query.setLimit(1);
        return query;
    }

    /**
     * A report against a contest. toUser and contest are id-only pointers from CacheUtils, so
     * nothing has to be fetched before filing it.
     */
    public static ParseObject createChallengeReport(String reason, String parseChallengeUserId, String challengeId) {
        ParseObject reportParseObject = ParseObject.create("Report");
        reportParseObject.put("type", "contest");
        reportParseObject.put("fromUser", ParseUser.getCurrentUser());
        reportParseObject.put("toUser", CacheUtils.createEmptyParseUser(parseChallengeUserId));
        reportParseObject.put("reason", reason);
        reportParseObject.put("contest", CacheUtils.createEmptyChallenge(challengeId));
        reportParseObject.setACL(createACLForReport(ParseUser.getCurrentUser()));
        return reportParseObject;
    }

    /**
     * A vote by the current user on an entry, addressed to parseUser.
     * createChallengeOutfitStatusQuery finds these rows by type vote and fromUser.
     */
    public static ParseObject createChallengeVote(ParseObject parsePublicCombination, ParseUser parseUser) {
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "vote");
        parseObject.put("publicCombination", parsePublicCombination);
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", parseUser);
        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));
        return parseObject;
    }

    @NonNull
    private static ParseACL createChatACL(ParseUser parseUser1, ParseUser parseUser2) {
        ParseACL acl = new ParseACL();
        acl.setPublicReadAccess(false);
        acl.setPublicWriteAccess(false);
        acl.setReadAccess(parseUser1, true);
        acl.setWriteAccess(parseUser1, true);
        if (parseUser2 != null) {
            acl.setReadAccess(parseUser2, true);
            acl.setWriteAccess(parseUser2, true);
        }

        return acl;
    }

    /**
     * One page of a chat, newest first, of the listed message types only. A null cursor loads the
     * latest limit messages; otherwise messages strictly older than lastCreatedChatActivity are
     * returned.
     */
    public static ParseQuery<ParseObject> createChatActivityQuery(String chatConnectionObjectId, Date lastCreatedChatActivity, int limit) {
        ArrayList<String> types = new ArrayList<>();
        types.add("textMessage");
        types.add("outfitMessage");
        types.add("outfitItemsMessage");
        types.add("itemMessage");
        types.add("userItemMessage");
        types.add("reactionMessage");
        types.add("challengeOutfitMessage");
        types.add("postOutfitMessage");
        types.add("postUserChallengeOutfitMessage");
        types.add("userChallengeMessage");
        types.add("groupMessage");

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ChatActivity");
        // An id-only ChatConnection pointer built from chatConnectionObjectId is enough for the
        // equality match.
        query.whereEqualTo("chatConnection", CacheUtils.createEmptyChatConnection(chatConnectionObjectId));
        query.whereContainedIn("type", types);

        MiscUtils.INSTANCE.includeKeys(query,
                "toUser.subscriber",
                "fromUser.subscriber",
                "layer1",
                "layer2");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer3",
                "layer4",
                "layer5",
                "layer1.type");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer2.type",
                "layer3.type",
                "layer4.type",
                "layer5.type");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer1.owner.subscriber",
                "layer2.owner.subscriber",
                "layer3.owner.subscriber",
                "layer4.owner.subscriber");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer5.owner.subscriber",
                "layer1.shop.profile.subscriber",
                "layer2.shop.profile.subscriber",
                "layer3.shop.profile.subscriber");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer4.shop.profile.subscriber",
                "layer5.shop.profile.subscriber",
                "publicCombination",
                "activityCombination");

        MiscUtils.INSTANCE.includeKeys(query,
                "activityCombination.publicCombination",
                "activityCombination.fromUser.subscriber",
                "contest",
                "contest.owner.subscriber");

        // group
        query.include("group");

        // Both branches order newest first; they differ only in the cursor constraint.
        if (lastCreatedChatActivity == null) {
            query.orderByDescending("createdAt");
        } else {
            query.whereLessThan("createdAt", lastCreatedChatActivity);
            query.orderByDescending("createdAt");
        }

        // The same limit applies to the first page and to older pages.
        query.setLimit(limit);

        return query;
    }

    /**
     * One ChatActivity by objectId with the sender, recipient, layer items and shared outfit or
     * post fetched. Unlike createChatActivityQuery it does not fetch contest or group.
     */
    public static ParseQuery<ParseObject> createChatActivitySingleQuery(String chatActivityObjectId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ChatActivity");
        query.whereEqualTo("objectId", chatActivityObjectId);
        query.include("toUser.subscriber");
        query.include("fromUser.subscriber");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer1",
                "layer2",
                "layer3",
                "layer4");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer5",
                "layer1.owner.subscriber",
                "layer2.owner.subscriber",
                "layer3.owner.subscriber");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer4.owner.subscriber",
                "layer5.owner.subscriber",
                "layer1.type",
                "layer2.type");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer3.type",
                "layer4.type",
                "layer5.type",
                "layer1.shop.profile.subscriber");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer2.shop.profile.subscriber",
                "layer3.shop.profile.subscriber",
                "layer4.shop.profile.subscriber",
                "layer5.shop.profile.subscriber");

        MiscUtils.INSTANCE.includeKeys(query,
                "publicCombination",
                "activityCombination",
                "activityCombination.publicCombination",
                "activityCombination.fromUser.subscriber");

        // At most one row, since objectId is unique.
        query.setLimit(1);
        return query;
    }

    /**
     * A connection always names user1. With a known user2 it stores a pointer; with a null user2
     * it stores pendingNameUser2 instead, and the ACL then covers user1 only.
     */
    public static ParseObject createChatConnection(ParseUser user1, ParseUser user2, String pendingNameUser2) {
        ParseObject parseObject = ParseObject.create("ChatConnection");
        parseObject.put("user1", user1);
        if (user2 != null) {
            parseObject.put("user2", user2);
        } else {
            parseObject.put("pendingNameUser2", pendingNameUser2);
        }
        parseObject.setACL(createChatACL(user1, user2));
        return parseObject;
    }

    /**
     * Inbox list: connections where the current user is user1 and has not revoked, or is user2 and
     * the connection is neither revoked nor pending, ordered by latestActivityAt. The ids in
     * hiddenUsers are matched against the connection's own objectId.
     */
    public static ParseQuery<ParseObject> createChatConnectionQuery(List<String> hiddenUsers, int limit) {
        ParseQuery<ParseObject> query1 = ParseQuery.getQuery("ChatConnection");
        query1.whereNotContainedIn("objectId", hiddenUsers);
        // Drops connections whose archiveList equals or, as an array, contains the current user's
        // id.
        query1.whereNotEqualTo("archiveList", ParseUser.getCurrentUser().getObjectId());
        query1.whereEqualTo("user1", ParseUser.getCurrentUser());
        query1.whereNotContainedIn("privacyUser1", Collections.singletonList("revoked"));

        ParseQuery<ParseObject> query2 = ParseQuery.getQuery("ChatConnection");
        query2.whereNotContainedIn("objectId", hiddenUsers);
        query2.whereNotEqualTo("archiveList", ParseUser.getCurrentUser().getObjectId());
        query2.whereEqualTo("user2", ParseUser.getCurrentUser());
        // user2 is the side that can be pending, so an invitation the current user has not
        // accepted stays out of this list; createChatRequestQuery returns exactly those rows.
        query2.whereNotContainedIn("privacyUser2", Arrays.asList("revoked", "pending"));

        List<ParseQuery<ParseObject>> queries = new ArrayList<>();
        queries.add(query1);
        queries.add(query2);

        // The or query keeps both branches; ordering, includes and limit are set on the combined
        // query.
        ParseQuery<ParseObject> combinedQuery = ParseQuery.or(queries);
        combinedQuery.orderByDescending("latestActivityAt");
        combinedQuery.include("user1.subscriber");
        combinedQuery.include("user2.subscriber");
        combinedQuery.setLimit(limit);
        return combinedQuery;
    }

    /**
     * The single connection between the current user and userId, whichever of the two is user1;
     * the OR covers both orders. No privacy or archive filter is applied.
     */
    public static ParseQuery<ParseObject> createChatConnectionQueryForUser(String userId) {
        ParseQuery<ParseObject> query1 = ParseQuery.getQuery("ChatConnection");
        query1.whereEqualTo("user1", ParseUser.getCurrentUser());
        query1.whereEqualTo("user2", CacheUtils.createEmptyParseUser(userId));

        ParseQuery<ParseObject> query2 = ParseQuery.getQuery("ChatConnection");
        query2.whereEqualTo("user2", ParseUser.getCurrentUser());
        query2.whereEqualTo("user1", CacheUtils.createEmptyParseUser(userId));

        List<ParseQuery<ParseObject>> queries = new ArrayList<>();
        queries.add(query1);
        queries.add(query2);

        ParseQuery<ParseObject> combinedQuery = ParseQuery.or(queries);
        combinedQuery.include("user1.subscriber");
        combinedQuery.include("user2.subscriber");
        combinedQuery.setLimit(1);
        return combinedQuery;
    }

    /**
     * Connections between the current user and any of parseUsers, in either slot. No limit, order
     * or includes are set.
     */
    public static ParseQuery<ParseObject> createChatConnectionsForUsersQuery(List<ParseUser> parseUsers) {
        ParseQuery<ParseObject> query1 = ParseQuery.getQuery("ChatConnection");
        query1.whereContainedIn("user1", parseUsers);
        query1.whereEqualTo("user2", ParseUser.getCurrentUser());

        ParseQuery<ParseObject> query2 = ParseQuery.getQuery("ChatConnection");
        query2.whereEqualTo("user1", ParseUser.getCurrentUser());
        query2.whereContainedIn("user2", parseUsers);

        List<ParseQuery<ParseObject>> queries = new ArrayList<>();
        queries.add(query1);
        queries.add(query2);

        return ParseQuery.or(queries);
    }

    /**
     * A generic chat message. subtype, content and toUser are stored only when non-null. With a
     * null toParseUser the ACL covers only the sender.
     */
    public static ParseObject createChatMessage(String type, String subType, String chatConnectionObjectId, String content, ParseUser toParseUser) {
        ParseObject parseObject = ParseObject.create("ChatActivity");
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("chatConnection", CacheUtils.createEmptyChatConnection(chatConnectionObjectId));
        parseObject.put("type", type);
        if (subType != null) {
            parseObject.put("subtype", subType);
        }
        if (content != null) {
            parseObject.put("content", content);
        }
        if (toParseUser != null) {
            parseObject.put("toUser", toParseUser);
        }

        parseObject.setACL(createChatACL(ParseUser.getCurrentUser(), toParseUser));
        return parseObject;
    }

    /**
     * Pending chat invitations sent to the current user, 21 per page, ordered by latestActivityAt.
     * A null lastDate gives the first page; later pages pass the last row's latestActivityAt.
     */
    public static ParseQuery<ParseObject> createChatRequestQuery(Date lastDate) {

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ChatConnection");

        if (lastDate != null) {
            query.whereLessThan("latestActivityAt", lastDate);
        }

        query.whereNotEqualTo("archiveList", ParseUser.getCurrentUser().getObjectId());
        query.whereEqualTo("user2", ParseUser.getCurrentUser());
        // Connections with no user1 are left out.
        query.whereExists("user1");
        query.whereEqualTo("privacyUser2", "pending");
        query.include("user1.subscriber");
        query.include("user2.subscriber");
        query.setLimit(21);
        query.orderByDescending("latestActivityAt");

        return query;
    }

    /**
     * The current user's entries in one contest, with every layer, its type and its shop fetched;
     * no limit is set.
     */
    public static ParseQuery<ParseObject> createCheckChallengeParticipatedQuery(ParseObject contestParseObject) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PublicCombinations");
        query.whereEqualTo("contest", contestParseObject);
        query.whereEqualTo("owner", ParseUser.getCurrentUser());

        query.include("owner.subscriber");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer1",
                "layer2",
                "layer3",
                "layer4");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer5",
                "layer1.type",
                "layer2.type",
                "layer3.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer4.type",
                "layer5.type",
                "layer1.shop.profile.subscriber",
                "layer2.shop.profile.subscriber");
        query.include("layer3.shop.profile.subscriber");
        query.include("layer4.shop.profile.subscriber");
        query.include("layer5.shop.profile.subscriber");

        return query;
    }

    /**
     * Looks for an existing entry in the contest with the same layer items. Each layer present in
     * pinnedItems adds an equality; absent layers add nothing. Example: pinned layer1 and layer3
     * match any entry with those two items, whatever it holds in layer2.
     */
    public static ParseQuery<ParseObject> createCheckChallengeQuery(ParseObject parseContest, Map<String, ParseObject> pinnedItems) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PublicCombinations");
        query.whereEqualTo("contest", parseContest);
        for (String layerKey : LAYER_KEYS) {
            if (pinnedItems.containsKey(layerKey)) {
                query.whereEqualTo(layerKey, pinnedItems.get(layerKey));
            }
        }
        query.setLimit(1);
        return query;
    }

    /**
     * Connections with unread messages for the current user: as user1 with unreadUser1 above 0 and
     * not revoked, or as user2 with unreadUser2 above 0 and neither revoked nor pending.
     * Self-connections are excluded in both branches.
     */
    public static ParseQuery<ParseObject> createCheckUnreadQuery() {
        ParseQuery<ParseObject> query1 = ParseQuery.getQuery("ChatConnection");
        query1.whereEqualTo("user1", ParseUser.getCurrentUser());
        query1.whereNotEqualTo("user2", ParseUser.getCurrentUser());
        query1.whereGreaterThan("unreadUser1", 0);
        query1.whereNotContainedIn("privacyUser1", Collections.singletonList("revoked"));

        ParseQuery<ParseObject> query2 = ParseQuery.getQuery("ChatConnection");
        query2.whereEqualTo("user2", ParseUser.getCurrentUser());
        query2.whereNotEqualTo("user1", ParseUser.getCurrentUser());
        query2.whereGreaterThan("unreadUser2", 0);
        query2.whereNotContainedIn("privacyUser2", Arrays.asList("revoked", "pending"));

        List<ParseQuery<ParseObject>> queries = new ArrayList<>();
        queries.add(query1);
        queries.add(query2);

        ParseQuery<ParseObject> combinedQuery = ParseQuery.or(queries);

        // Added to the OR query, so the archive filter binds both branches.
        combinedQuery.whereNotEqualTo("archiveList", ParseUser.getCurrentUser().getObjectId());

        return combinedQuery;
    }

    /**
     * A sticker placed on a collection outfit board. Positions and sizes are stored relative to
     * the board: horizontal values scale by 2 / boardWidth and vertical values by 3 / boardHeight,
     * giving a 2 by 3 unit board whatever its pixel size. Each transform value is stored as a
     * string. JSONException comes from JSONObject.put.
     */
    public static ParseObject createCollectionOutfitSticker(
            String layerKey,
            ParseObject layerParseObject,
            ParseObject publicCombinationParseObject,
            StickerInfo stickerInfo,
            int boardWidth,
            int boardHeight,
            int zIndex) throws JSONException {
        ParseObject parseObject = ParseObject.create("Sticker");
        parseObject.put(layerKey, layerParseObject);
        parseObject.put("publicCombination", publicCombinationParseObject);
        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));

        JSONObject json = new JSONObject();
        // Example: boardWidth 1000 and userX 250 give x "0.5"; boardHeight 1500 and userY 300 give
        // y "0.6". The division is in float, so a zero board size yields Infinity or NaN strings
        // rather than an exception.
        json.put("x", String.valueOf(stickerInfo.getUserX() * 2f / boardWidth));
        json.put("y", String.valueOf(stickerInfo.getUserY() * 3f / boardHeight));
        // z is the stacking order passed in as zIndex, written as its decimal string.
        json.put("z", String.valueOf(zIndex));
        json.put("width", String.valueOf(stickerInfo.getUserWidth() * 2f / boardWidth));
        json.put("height", String.valueOf(stickerInfo.getUserHeight() * 3f / boardHeight));
        json.put("rotation", String.valueOf(stickerInfo.getRotation()));
        parseObject.put("transforms", json);

        return parseObject;
    }

    /**
     * One outfit by objectId with its wallpaper and custom wallpaper image fetched.
     */
    public static ParseQuery<ParseObject> createCollectionOutfitWallpaperQuery(String objectId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PublicCombinations");
        query.whereEqualTo("objectId", objectId);
        query.include("wallpaper");
        query.include("wallpaperCustomImage");
        return query;
    }

    /**
     * The current user's OutfitCollection rows of one type, newest first, typed as
     * OutfitCollection.
     */
    public static ParseQuery<OutfitCollection> createCollectionQuery(String type) {
        ParseQuery<OutfitCollection> query = ParseQuery.getQuery(OutfitCollection.class);
        query.whereEqualTo("type", type);
        query.include("owner.subscriber");
        query.whereEqualTo("owner", ParseUser.getCurrentUser());
        query.orderByDescending("createdAt");
        return query;
    }

    /**
     * Colors matching the filters, sorted by name, without the Not Specified entry; no limit is
     * set.
     */
    public static ParseQuery<ParseObject> createColorsQuery(List<String> layerFilters) {
        ParseQuery<ParseObject> typesQuery = ParseQuery.getQuery("Colors");
        typesQuery.whereContainedIn("keyword_filter", layerFilters);
        typesQuery.orderByAscending("name");
        typesQuery.whereNotEqualTo("name", "Not Specified");
        return typesQuery;
    }

    /**
     * The account with the username "fensalix"; at most one row.
     */
    public static ParseQuery<ParseUser> createFensalixAccountQuery() {
        ParseQuery<ParseUser> query = ParseUser.getQuery();
        query.whereEqualTo("username", "fensalix");
        query.setLimit(1);
        return query;
    }

    /**
     * Items the current user added, for one layer field named by item, such as layer2. A row must
     * have that field and its item must not be in excludeItemIds; the item and its detail pointers
     * are fetched. Ordered by updatedAt, newest first.
     */
    public static ParseQuery<ParseObject> createObletixItemQuery(String item, List<ParseObject> excludeItemIds, int limit) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityItem");
        query.whereEqualTo("type", "add");
        query.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        query.whereExists(item);
        query.include(item);
        query.include(item + ".item");
        query.include(item + ".owner.subscriber");
        query.include(item + ".shop.profile.subscriber");
        query.include(item + ".type");
        query.whereNotContainedIn(item, excludeItemIds);
        query.orderByDescending("updatedAt");
        query.setLimit(limit);
        return query;
    }

    /**
     * A comment on a post by the current user to parseUser. Both the post (activityCombination)
     * and its outfit (publicCombination) are stored; mentions only when non-empty.
     */
    public static ParseObject createCommentObject(ParseObject parseActivityCombination, ParseObject parsePublicCombination, ParseUser parseUser, String content, List<String> mentions) {
        ParseUser currentParseUser = ParseUser.getCurrentUser();
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "comment");
        parseObject.put("activityCombination", parseActivityCombination);
        parseObject.put("fromUser", currentParseUser);
        parseObject.put("toUser", parseUser);
        parseObject.put("publicCombination", parsePublicCombination);

        parseObject.put("content", content);
        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }

        parseObject.setACL(createACLPublicReadUserWrite(currentParseUser));
        return parseObject;
    }

    /**
     * toUser comes from the comment author's id, and activityCombination holds the object passed
     * as parseOutfitCombination.
     */
    public static ParseObject createCommentReport(CommentItem commentItem, ParseObject parseOutfitCombination, String reason) {
        ParseObject reportParseObject = ParseObject.create("Report");
        reportParseObject.put("type", "comment");
        reportParseObject.put("fromUser", ParseUser.getCurrentUser());
        reportParseObject.put("toUser", CacheUtils.createEmptyParseUser(commentItem.userItem.userId));
        reportParseObject.put("activityCombination", parseOutfitCombination);
        reportParseObject.put("reason", reason);
        reportParseObject.setACL(createACLForReport(ParseUser.getCurrentUser()));
        return reportParseObject;
    }

    /**
     * For a page of comments, fetches in one request the current user's likes on them and the
     * mention rows attached to them. Up to 1000 rows.
     */
    public static ParseQuery<ParseObject> createCommentStatusQuery(List<ParseObject> parseCommentList) {
        ArrayList<ParseQuery<ParseObject>> parseQueryList = new ArrayList<>();

        ParseQuery<ParseObject> parseQueryLike = ParseQuery.getQuery("ActivityCombination");
        parseQueryLike.whereEqualTo("type", "like");
        parseQueryLike.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        parseQueryLike.whereContainedIn("activityCombination", parseCommentList);
        parseQueryList.add(parseQueryLike);

        ArrayList<String> parseActivityCombinationMentionTypeList = new ArrayList<>();
        parseActivityCombinationMentionTypeList.add("mentionComment");
        parseActivityCombinationMentionTypeList.add("mentionShareOutfit");
        parseActivityCombinationMentionTypeList.add("mentionShareItem");
        parseActivityCombinationMentionTypeList.add("mentionShareUserChallenge");
        parseActivityCombinationMentionTypeList.add("mentionSharedGroupItem");
        parseActivityCombinationMentionTypeList.add("mentionSharedGroupOutfit");
        parseActivityCombinationMentionTypeList.add("mentionSharedTextPost");

        // The mention branch has no fromUser filter, so it returns mentions made by anyone.
        ParseQuery<ParseObject> parseQueryMention = ParseQuery.getQuery("ActivityCombination");
        parseQueryMention.whereContainedIn("type", parseActivityCombinationMentionTypeList);
        parseQueryMention.whereContainedIn("activityCombination", parseCommentList);
        parseQueryList.add(parseQueryMention);

        ParseQuery<ParseObject> combinedQuery = ParseQuery.or(parseQueryList);
        combinedQuery.setLimit(1000);

        return combinedQuery;
    }

    /**
     * The 25 trending hashtags with the highest index; createTrendingHashtagsQuery pages through
     * the same rows.
     */
    public static ParseQuery<ParseObject> createDefaultHashtagsQuery() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("TrendingResult");
        query.whereEqualTo("type", "hashtag");
        query.orderByDescending("index");
        query.include("hashtag");
        query.setLimit(25);
        return query;
    }

    /**
     * Designers whose keyword_filter is one of layerFilters, by name, up to 1000 rows.
     */
    public static ParseQuery<ParseObject> createDesignersQuery(List<String> layerFilters) {
        ParseQuery<ParseObject> designeQuery = ParseQuery.getQuery("Designers");
        designeQuery.whereContainedIn("keyword_filter", layerFilters);
        designeQuery.orderByAscending("name");
        designeQuery.setLimit(1000);
        return designeQuery;
    }

    /**
     * Users whose facebookId is in facebookFriendsArray; no limit is set.
     */
    public static ParseQuery<ParseUser> createFacebookFriendsQuery(ArrayList<String> facebookFriendsArray) {
        ParseQuery<ParseUser> parseUserQuery = ParseUser.getQuery();
        parseUserQuery.whereContainedIn("facebookId", facebookFriendsArray);
        return parseUserQuery;
    }

    /**
     * Global feed of share posts. With pagingUp it returns posts newer than lastCreatedAt, which
     * must then be set; otherwise a non-null lastCreatedAt returns older posts and null returns
     * the newest. Rows are newest first, up to limit. skipReshare leaves out reshareUserItem;
     * createFeedMainQuery's fallback passes true.
     */
    public static ParseQuery<ParseObject> createFeedAllQuery(int limit, Date lastCreatedAt, boolean pagingUp, boolean skipReshare) {
        ArrayList<String> feedTypeArray = new ArrayList<>();
        feedTypeArray.add("shareOutfit");
        feedTypeArray.add("shareItem");
        feedTypeArray.add("shareContestOutfit");
        feedTypeArray.add("shareUserItem");
        feedTypeArray.add("shareUserChallengeOutfit");
        feedTypeArray.add("shareUserChallenge");
        feedTypeArray.add("shareGroup");
        if (!skipReshare) {
            feedTypeArray.add("reshareUserItem");
        }

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityCombination");
        query.whereContainedIn("type", feedTypeArray);

        if (pagingUp) {
            query.whereGreaterThan("createdAt", lastCreatedAt);
        } else if (lastCreatedAt != null) {
            query.whereLessThan("createdAt", lastCreatedAt);
        }

        query.setLimit(limit);
        query.orderByDescending("createdAt");

        // includeFeedDetailToFeedQuery adds includes to the query it is given and returns that
        // same instance.
        query = includeFeedDetailToFeedQuery(query);

        // Applied after the includes, as plain id strings on fromUser, and only when the list is
        // non-empty.
        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            query.whereNotContainedIn("fromUser", hiddenUsersIds);
        }

        return query;
    }

    /**
     * Newest entries of a contest: shareUserChallengeOutfit posts whose publicCombination belongs
     * to parseContest, limited by a date window built from challengeDaysLimit. With no cursor it
     * runs a blocking getFirst to find the contest's newest entry. If that fails or finds nothing,
     * the window is dropped and only the contest filter remains.
     */
    public static ParseQuery<ParseObject> createFeedChallengeNewestQuery(int limit,
            Date lastCreatedAt,
            boolean pagingUp,
            ParseObject parseContest,
            int challengeDaysLimit) {
        ParseQuery<ParseObject> publicCombinationInnerQuery = ParseQuery.getQuery("PublicCombinations");
        publicCombinationInnerQuery.whereEqualTo("contest", parseContest);

        ParseQuery<ParseObject> activityCombinationQuery = ParseQuery.getQuery("ActivityCombination");
        activityCombinationQuery.whereEqualTo("type", "shareUserChallengeOutfit");

        if (lastCreatedAt == null) {
            // no cursor date: restrict to a window of days around the newest entry of the challenge
            ParseQuery<ParseObject> contestFirstEntryQuery = ParseQuery.getQuery("PublicCombinations");
            contestFirstEntryQuery.whereEqualTo("contest", parseContest);
            contestFirstEntryQuery.orderByDescending("createdAt");
            Date createdAt = null;
            try {
                // getFirst throws when the contest has no entries as well as when the request
                // fails; both cases are caught and leave createdAt null.
                createdAt = contestFirstEntryQuery.getFirst().getCreatedAt();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The window runs from createdAt plus challengeDaysLimit up to createdAt, so it is
            // non-empty only for a zero or negative limit. Example: newest entry at noon on the
            // 10th with limit -5 keeps entries from noon on the 5th through noon on the 10th. This
            // branch bounds only the entries, not their posts.
            if (createdAt != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(createdAt);
                calendar.add(Calendar.DAY_OF_MONTH, challengeDaysLimit);
                Date first5Date = calendar.getTime();

                publicCombinationInnerQuery.whereLessThanOrEqualTo("createdAt", createdAt);
                publicCombinationInnerQuery.whereGreaterThanOrEqualTo("createdAt", first5Date);
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(lastCreatedAt);
            calendar.add(Calendar.DAY_OF_MONTH, challengeDaysLimit);
            Date first5Date = calendar.getTime();

            // Paging up has only a lower bound. Paging down bounds both the entry and its post
            // between lastCreatedAt plus challengeDaysLimit and lastCreatedAt. Example: cursor
            // noon on the 10th with limit -5 keeps rows from noon on the 5th up to just before
            // noon on the 10th.
            if (pagingUp) {
                publicCombinationInnerQuery.whereGreaterThan("createdAt", lastCreatedAt);
                activityCombinationQuery.whereGreaterThan("createdAt", lastCreatedAt);
            } else {
                publicCombinationInnerQuery.whereLessThan("createdAt", lastCreatedAt);
                publicCombinationInnerQuery.whereGreaterThanOrEqualTo("createdAt", first5Date);
                activityCombinationQuery.whereLessThan("createdAt", lastCreatedAt);
                activityCombinationQuery.whereGreaterThanOrEqualTo("createdAt", first5Date);
            }
        }

        // The post must point at an entry that passes the inner query, so the contest filter and
        // any entry-date bounds apply through this join.
        activityCombinationQuery.whereMatchesQuery("publicCombination", publicCombinationInnerQuery);

        activityCombinationQuery.setLimit(limit);
        activityCombinationQuery.orderByDescending("createdAt");

        MiscUtils.INSTANCE.includeKeys(activityCombinationQuery,
                "publicCombination",
                "publicCombination.wallpaper",
                "publicCombination.contest",
                "fromUser.subscriber");

        MiscUtils.INSTANCE.includeKeys(activityCombinationQuery,
                "toUser.subscriber",
                "activityCombination.fromUser.subscriber",
                "publicCombination.layer1.shop.profile.subscriber",
                "publicCombination.layer2.shop.profile.subscriber");

        activityCombinationQuery.include("publicCombination.layer3.shop.profile.subscriber");
        activityCombinationQuery.include("publicCombination.layer4.shop.profile.subscriber");
        activityCombinationQuery.include("publicCombination.layer5.shop.profile.subscriber");

        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            activityCombinationQuery.whereNotContainedIn("fromUser", hiddenUsersIds);
        }

        return activityCombinationQuery;
    }

    /**
     * Most-liked entries of a contest. It excludes the ids in excludeIds and the winners' outfit
     * ids, and has no date window or cursor, so moving past shown rows happens only through
     * excludeIds.
     */
    public static ParseQuery<ParseObject> createFeedChallengePopularQuery(List<String> excludeIds,
            int limit,
            ParseObject parseContest,
            ChallengeWinners winners) {
        ParseQuery<ParseObject> publicCombinationInnerQuery = ParseQuery.getQuery("PublicCombinations");
        publicCombinationInnerQuery.whereEqualTo("contest", parseContest);

        ParseQuery<ParseObject> activityCombinationQuery = ParseQuery.getQuery("ActivityCombination");
        activityCombinationQuery.whereEqualTo("type", "shareUserChallengeOutfit");
        activityCombinationQuery.whereMatchesQuery("publicCombination", publicCombinationInnerQuery);

        // A new list, so appending winner ids below does not change the caller's excludeIds.
        ArrayList<String> noShowOutfitIds = new ArrayList<>(excludeIds);
        List<ChallengeWinner> winnersList = new ArrayList<>(ChallengeWinnersKt.toList(winners));
        // winnersList is an ArrayList, so collectionSizeOrDefault returns its size and the default
        // of 10 is not used.
        ArrayList<String> challengeWinnerOutfitIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(winnersList, 10));
        for (ChallengeWinner winner : winnersList) {
            // Places not yet given hold null.
            if (winner != null) {
                challengeWinnerOutfitIds.add(winner.getOutfitId());
            }
        }
        // Winner ids join the exclusion list, and both go into a single not-in constraint on
        // objectId.
        noShowOutfitIds.addAll(challengeWinnerOutfitIds);

        activityCombinationQuery.whereNotContainedIn("objectId", noShowOutfitIds);
        activityCombinationQuery.setLimit(limit);
        activityCombinationQuery.orderByDescending("likes");

        MiscUtils.INSTANCE.includeKeys(activityCombinationQuery,
                "publicCombination",
                "publicCombination.wallpaper",
                "publicCombination.contest",
                "fromUser.subscriber");

        MiscUtils.INSTANCE.includeKeys(activityCombinationQuery,
                "toUser.subscriber",
                "activityCombination.fromUser.subscriber",
                "publicCombination.layer1.shop.profile.subscriber",
                "publicCombination.layer2.shop.profile.subscriber");

        activityCombinationQuery.include("publicCombination.layer3.shop.profile.subscriber");
        activityCombinationQuery.include("publicCombination.layer4.shop.profile.subscriber");
        activityCombinationQuery.include("publicCombination.layer5.shop.profile.subscriber");

        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            activityCombinationQuery.whereNotContainedIn("fromUser", hiddenUsersIds);
        }

        return activityCombinationQuery;
    }

    /**
     * Feed of posts whose keyword array holds searchedTag in lowercase; searchedTag must be
     * non-null because toLowerCase is called on it. Cursor rules are those of createFeedAllQuery.
     */
    public static ParseQuery<ParseObject> createFeedHashtagQuery(int limit, Date lastCreatedAt, boolean pagingUp, String searchedTag) {
        ArrayList<String> feedTypeArray = new ArrayList<>();
        feedTypeArray.add("shareOutfit");
        feedTypeArray.add("shareItem");
        feedTypeArray.add("shareUserChallengeOutfit");
        feedTypeArray.add("shareUserItem");
        feedTypeArray.add("reshareUserItem");

        ArrayList<String> keywordList = new ArrayList<>();
        keywordList.add(searchedTag.toLowerCase());

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityCombination");
        query.whereContainedIn("type", feedTypeArray);
        query.whereContainedIn("keyword", keywordList);

        if (pagingUp) {
            query.whereGreaterThan("createdAt", lastCreatedAt);
        } else if (lastCreatedAt != null) {
            query.whereLessThan("createdAt", lastCreatedAt);
        }

        query.setLimit(limit);
        query.orderByDescending("createdAt");

        query = includeFeedDetailToFeedQuery(query);

        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            query.whereNotContainedIn("fromUser", hiddenUsersIds);
        }

        return query;
    }

    /**
     * Home feed. Users flagged isZombie, or following 3000 or more accounts, get
     * createFeedAllQuery without reshares instead. Others get an OR of share posts from accounts
     * they follow and a wider set of post types from one fixed account, with feed details fetched.
     */
    public static ParseQuery<ParseObject> createFeedMainQuery(int limit, Date lastCreatedAt, boolean pagingUp) {
        ParseUser currentUser = ParseUser.getCurrentUser();
        // getBoolean and getInt return false and 0 for unset fields, so a user with neither field
        // set takes the follow-based branch.
        boolean notZombie = !currentUser.getBoolean("isZombie");
        boolean notTooMuchFollowing = currentUser.getInt("followingCount") < 3000;
        if (notZombie && notTooMuchFollowing) {
            // The current user's follow rows; their toUser values are the followed accounts.
            ParseQuery<ParseObject> followingInnerQuery = ParseQuery.getQuery("ActivityCombination")
                    .whereEqualTo("type", "follow")
                    .whereEqualTo("fromUser", currentUser);

            List<String> feedTypeArray = Arrays.asList(
                    "shareOutfit",
                    "shareItem",
                    "shareUserItem",
                    "shareContestOutfit",
                    "shareUserChallengeOutfit",
                    "shareUserChallenge",
                    "shareGroup"
            );

            // whereMatchesKeyInQuery keeps posts whose fromUser equals the toUser of one of the
            // follow rows above.
            ParseQuery<ParseObject> followingShareCombinationQuery = ParseQuery.getQuery("ActivityCombination")
                    .whereContainedIn("type", feedTypeArray)
                    .whereMatchesKeyInQuery("fromUser", "toUser", followingInnerQuery);

            // An id-only pointer to one fixed account; its posts, likes and reshares of the listed
            // types enter this feed whether or not the user follows it.
            ParseUser autoFollowUser = ParseObject.createWithoutData(ParseUser.class, "BkWq2RTEtb");
            feedTypeArray = Arrays.asList(
                    "shareOutfit",
                    "shareItem",
                    "likeSharedOutfit",
                    "shareUserItem",
                    "reshareUserItem",
                    "reshareOutfit",
                    "reshareUserChallengeOutfit",
                    "shareUserChallenge"
            );

            ParseQuery<ParseObject> autoFollowShareCombinationQuery = ParseQuery.getQuery("ActivityCombination")
                    .whereContainedIn("type", feedTypeArray)
                    .whereEqualTo("fromUser", autoFollowUser);

            // The includes here are the same paths that includeFeedDetailToFeedQuery adds, written
            // out on the OR query.
            ParseQuery<ParseObject> orQuery = ParseQuery.or(Arrays.asList(
                    followingShareCombinationQuery,
                    autoFollowShareCombinationQuery));
            orQuery.include("publicCombination");
            orQuery.include("publicCombination.wallpaper");
            orQuery.include("publicCombination.contest");
            orQuery.include("fromUser.subscriber");
            orQuery.include("toUser.subscriber");
            orQuery.include("activityCombination.fromUser.subscriber");
            orQuery.include("contest.owner.subscriber");
            orQuery.include("group.owner.subscriber");
            orQuery.include("layer1");
            orQuery.include("layer2");
            orQuery.include("layer3");
            orQuery.include("layer4");
            orQuery.include("layer5");
            orQuery.include("layer1.type");
            orQuery.include("layer2.type");
            orQuery.include("layer3.type");
            orQuery.include("layer4.type");
            orQuery.include("layer5.type");
            orQuery.include("layer1.shop.profile.subscriber");
            orQuery.include("layer2.shop.profile.subscriber");
            orQuery.include("layer3.shop.profile.subscriber");
            orQuery.include("layer4.shop.profile.subscriber");
            orQuery.include("layer5.shop.profile.subscriber");
            orQuery.include("publicCombination.layer1.shop.profile.subscriber");
            orQuery.include("publicCombination.layer2.shop.profile.subscriber");
            orQuery.include("publicCombination.layer3.shop.profile.subscriber");
            orQuery.include("publicCombination.layer4.shop.profile.subscriber");
            orQuery.include("publicCombination.layer5.shop.profile.subscriber");
            orQuery.setLimit(limit);
            orQuery.orderByDescending("createdAt");

            // Paging down covers one day below the cursor. Example: cursor 10:00 on the 10th gives
            // posts after 10:00 on the 9th and before 10:00 on the 10th, so a day without posts
            // returns an empty page even if older posts exist. Paging up has only a lower bound.
            if (pagingUp) {
                orQuery.whereGreaterThan("createdAt", lastCreatedAt);
            } else {
                if (lastCreatedAt != null) {
                    orQuery.whereLessThan("createdAt", lastCreatedAt);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(lastCreatedAt);
                    calendar.add(Calendar.DATE, -1);
                    orQuery.whereGreaterThan("createdAt", calendar.getTime());
                } else {
                    // With no cursor the same one-day window ends at the current time.
                    Date currentDate = Calendar.getInstance().getTime();
                    orQuery.whereLessThan("createdAt", currentDate);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(currentDate);
                    calendar.add(Calendar.DATE, -1);
                    orQuery.whereGreaterThan("createdAt", calendar.getTime());
                }
            }

            return orQuery;
        }

        // Fallback for the users excluded above: the global feed without reshareUserItem, with the
        // same cursor arguments.
        return createFeedAllQuery(limit, lastCreatedAt, pagingUp, true);
    }

    /**
     * Blocks on query1.find(), throwing ParseException if the request fails; an unknown layerKey
     * throws RuntimeException from getLayerClassForLayerKey. Up to 100 outfits holding the item,
     * most liked first, feed the second query, which returns their shareOutfit posts. That query
     * sets no order or limit of its own.
     */
    public static ParseQuery<ParseObject> createFeedOutfitsContainingItemQuery(String layerKey, String itemId) throws ParseException {
        ParseQuery<ParseObject> query1 = ParseQuery.getQuery("PublicCombinations");
        String layerClassName = getLayerClassForLayerKey(layerKey);
        query1.whereEqualTo(layerKey, CacheUtils.createEmptyLayerObject(layerClassName, itemId));
        query1.orderByDescending("likeCount");
        query1.setLimit(100);
        List<ParseObject> outfitList = query1.find();

        ParseQuery<ParseObject> query2 = ParseQuery.getQuery("ActivityCombination");
        query2.whereEqualTo("type", "shareOutfit");
        query2.whereContainedIn("publicCombination", outfitList);
        MiscUtils.INSTANCE.includeKeys(query2,
                "publicCombination",
                "publicCombination.wallpaper",
                "fromUser.subscriber",
                "toUser.subscriber");
        MiscUtils.INSTANCE.includeKeys(query2,
                "activityCombination.fromUser.subscriber",
                "publicCombination.contest",
                "publicCombination.layer1.shop.profile.subscriber",
                "publicCombination.layer2.shop.profile.subscriber");
        query2.include("publicCombination.layer3.shop.profile.subscriber");
        query2.include("publicCombination.layer4.shop.profile.subscriber");
        query2.include("publicCombination.layer5.shop.profile.subscriber");

        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            query2.whereNotContainedIn("fromUser", hiddenUsersIds);
        }

        return query2;
    }

    /**
     * One request for the current user's state on a feed page: their likes and reshares on the
     * given outfits, plus mention and group like rows attached to the given posts. Up to 1000
     * rows.
     */
    public static ParseQuery<ParseObject> createFeedSecondaryQuery(List<ParseObject> parseActivityCombinationList, List<ParseObject> parsePublicCombinationList) {

        List<String> parseActivityCombinationLikeTypeList = Arrays.asList(
                "likeSharedOutfit",
                "reshareOutfit",
                "likeSharedUserChallengeOutfit",
                "reshareUserChallengeOutfit",
                "shareUserChallenge",
                "likeSharedGroupOutfit",
                "likeSharedGroupTextPost",
                "likeSharedGroupUserItem",
                "likeSharedItem"
        );
        ParseQuery<ParseObject> parseQueryLike = ParseQuery.getQuery("ActivityCombination")
                .whereContainedIn("type", parseActivityCombinationLikeTypeList)
                .whereEqualTo("fromUser", ParseUser.getCurrentUser())
                .whereContainedIn("publicCombination", parsePublicCombinationList);

        List<String> parseActivityCombinationMentionTypeList = Arrays.asList(
                "mentionShareOutfit",
                "mentionShareItem",
                "mentionShareUserChallenge",
                "mentionSharedGroup",
                "mentionSharedGroupItem",
                "mentionSharedGroupOutfit",
                "mentionSharedTextPost",
                "likeSharedGroupOutfit",
                "likeSharedGroupTextPost",
                "likeSharedGroupUserItem");
        // This branch has no fromUser filter, so it returns these rows from any user.
        ParseQuery<ParseObject> parseQueryMention = ParseQuery.getQuery("ActivityCombination")
                .whereContainedIn("type", parseActivityCombinationMentionTypeList)
                .whereContainedIn("activityCombination", parseActivityCombinationList);

        List<ParseQuery<ParseObject>> parseQueryList = Arrays.asList(parseQueryLike, parseQueryMention);

        return ParseQuery.or(parseQueryList).setLimit(1000);
    }

    /**
     * One post by objectId with each nested pointer an outfit, item or group post may need,
     * including the reshared post's outfit and wallpaper.
     */
    public static ParseQuery<ParseObject> createFeedSingleQuery(String activityCombinationId) {

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityCombination");
        query.whereEqualTo("objectId", activityCombinationId);
        query.include("publicCombination");
        query.include("publicCombination.wallpaper");

        MiscUtils.INSTANCE.includeKeys(query,
                "publicCombination.contest",
                "group.owner.subscriber",
                "fromUser.subscriber",
                "toUser.subscriber");

        MiscUtils.INSTANCE.includeKeys(query,
                "activityCombination.fromUser.subscriber",
                "activityCombination.publicCombination",
                "activityCombination.publicCombination.wallpaper",
                "layer1");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer2",
                "layer3",
                "layer4",
                "layer5");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer1.type",
                "layer2.type",
                "layer3.type",
                "layer4.type");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer5.type",
                "layer1.item",
                "layer2.item",
                "layer3.item");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer4.item",
                "layer5.item",
                "layer1.owner.subscriber",
                "layer2.owner.subscriber");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer3.owner.subscriber",
                "layer4.owner.subscriber",
                "layer5.owner.subscriber",
                "layer1.shop.profile.subscriber");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer2.shop.profile.subscriber",
                "layer3.shop.profile.subscriber",
                "layer4.shop.profile.subscriber",
                "layer5.shop.profile.subscriber");

        MiscUtils.INSTANCE.includeKeys(query,
                "publicCombination.layer1.shop.profile.subscriber",
                "publicCombination.layer2.shop.profile.subscriber",
                "publicCombination.layer3.shop.profile.subscriber",
                "publicCombination.layer4.shop.profile.subscriber");

        query.include("publicCombination.layer5.shop.profile.subscriber");

        return query;
    }

    /**
     * Outfit posts from the last 24 hours, counted back from the current time, 32 per page. Most
     * liked come first, with newer first on equal likes. skip moves through pages; for example
     * skip 64 gives the third page.
     */
    public static ParseQuery<ParseObject> createFeedTrendingQuery(int skip) {
        ArrayList<String> feedTypeArray = new ArrayList<>();
        feedTypeArray.add("shareOutfit");
        feedTypeArray.add("shareContestOutfit");
        feedTypeArray.add("shareUserChallengeOutfit");

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityCombination");
        query.whereContainedIn("type", feedTypeArray);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        query.whereGreaterThan("createdAt", calendar.getTime());

        query.setSkip(skip);
        query.setLimit(32);
        query.orderByDescending("likes");
        query.addDescendingOrder("createdAt");
        query.include("contest");

        query = includeFeedDetailToFeedQuery(query);

        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            query.whereNotContainedIn("fromUser", hiddenUsersIds);
        }

        return query;
    }

    /**
     * A feedback row from the current user with device details. OSVersion is the SDK level as a
     * string, for example 33 becomes "33". keyList and customFeedback are stored only when
     * non-empty, and getObjectId is called on the current user, so a user must be logged in.
     */
    public static ParseObject createFeedbackObject(List<String> keyList, String customFeedback, String type) {
        ParseObject parseFeedback = ParseObject.create("Feedback");
        parseFeedback.put("userId", ParseUser.getCurrentUser().getObjectId());
        parseFeedback.put("platform", "android");
        parseFeedback.put("OSVersion", Integer.toString(Build.VERSION.SDK_INT));
        parseFeedback.put("device", Utils.getDeviceName());
        parseFeedback.put("appVersion", "7.3.0");
        if (keyList != null && keyList.size() > 0) {
            parseFeedback.put("feedbackKeys", keyList);
        }
        if (!TextUtils.isEmpty(customFeedback)) {
            parseFeedback.put("customFeedback", customFeedback);
        }
        parseFeedback.put("type", type);
        parseFeedback.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));
        return parseFeedback;
    }

    /**
     * A follow from the current user to parseUser; the follow status queries below match on the
     * same type, fromUser and toUser.
     */
    public static ParseObject createFollowObject(ParseUser parseUser) {

        ParseUser currentParseUser = ParseUser.getCurrentUser();

        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "follow");
        parseObject.put("fromUser", currentParseUser);
        parseObject.put("toUser", parseUser);
        parseObject.setACL(createACLPublicReadUserWrite(currentParseUser));

        return parseObject;
    }

    /**
     * Whether parseUser follows the current user; createFollowStatusQuery checks the other
     * direction.
     */
    public static ParseQuery<ParseObject> createFollowStatusInverseQuery(ParseUser parseUser) {
        ParseUser currentParseUser = ParseUser.getCurrentUser();

        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityCombination");
        parseQuery.whereEqualTo("type", "follow");
        parseQuery.whereEqualTo("fromUser", parseUser);
        parseQuery.whereEqualTo("toUser", currentParseUser);
        return parseQuery;
    }

    /**
     * Whether the current user follows parseUser; a non-empty result means yes.
     */
    public static ParseQuery<ParseObject> createFollowStatusQuery(ParseUser parseUser) {
        ParseUser currentParseUser = ParseUser.getCurrentUser();

        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityCombination");
        parseQuery.whereEqualTo("type", "follow");
        parseQuery.whereEqualTo("fromUser", currentParseUser);
        parseQuery.whereEqualTo("toUser", parseUser);
        return parseQuery;
    }

    /**
     * Up to 50 accounts the current user follows, newest follow first; userRoles and
     * profilePicture only break ties after createdAt.
     */
    public static ParseQuery<ParseObject> createFollowerMentionsQuery() {
        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityCombination");
        parseQuery.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        parseQuery.whereEqualTo("type", "follow");
        parseQuery.include("toUser.subscriber");
        parseQuery.orderByDescending("createdAt");
        parseQuery.addDescendingOrder("userRoles");
        parseQuery.addDescendingOrder("profilePicture");
        parseQuery.setLimit(50);
        return parseQuery;
    }

    /**
     * Returns null only when both inputs are null. Otherwise it ORs a facebookId match and an
     * objectId equality on twitterFollowersIds, for whichever inputs are non-null.
     */
    @Nullable
    public static ParseQuery<ParseUser> createFollowerQuery(ArrayList<String> facebookFriendsArray, String twitterFollowersIds) {
        if (facebookFriendsArray == null && twitterFollowersIds == null) {
            return null;
        }

        List<ParseQuery<ParseUser>> parseUserQueryList = new ArrayList<>();

        if (facebookFriendsArray != null) {
            ParseQuery<ParseUser> queryFacebook = ParseUser.getQuery();
            queryFacebook.whereContainedIn("facebookId", facebookFriendsArray);
            parseUserQueryList.add(queryFacebook);
        }

        if (twitterFollowersIds != null) {
            ParseQuery<ParseUser> queryFacebook = ParseUser.getQuery();
            queryFacebook.whereEqualTo("objectId", twitterFollowersIds);
            parseUserQueryList.add(queryFacebook);
        }

        return ParseQuery.or(parseUserQueryList);
    }

    /**
     * Accounts the current user follows, skipping self-follows, rows without a toUser and users
     * already in addedParseUserList, newest follow first, up to limit.
     */
    public static ParseQuery<ParseObject> createFollowersQuery(int limit, List<ParseUser> addedParseUserList) {
        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityCombination");
        parseQuery.whereEqualTo("type", "follow");
        parseQuery.whereEqualTo("fromUser", ParseUser.getCurrentUser());

        parseQuery.whereNotEqualTo("toUser", ParseUser.getCurrentUser());
        parseQuery.whereExists("toUser");

        parseQuery.whereNotContainedIn("toUser", addedParseUserList);

        parseQuery.include("toUser.subscriber");
        parseQuery.orderByDescending("createdAt");
        parseQuery.setLimit(limit);
        return parseQuery;
    }

    /**
     * With following true it lists the accounts specifiedParseUser follows; with false, its
     * followers. Both skip self-follows, missing users and users in addedParseUserList. There is
     * no date cursor; excluding users already shown is the only way past them.
     */
    public static ParseQuery<ParseObject> createFollowingOrFollowersQuery(boolean following, ParseUser specifiedParseUser, int limit, List<ParseUser> addedParseUserList) {

        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityCombination");
        if (following) {
            parseQuery.whereEqualTo("type", "follow");
            parseQuery.whereEqualTo("fromUser", specifiedParseUser);

            parseQuery.whereNotEqualTo("toUser", specifiedParseUser);
            parseQuery.whereNotContainedIn("toUser", addedParseUserList);
            parseQuery.whereExists("toUser");

            parseQuery.include("toUser.subscriber");
        } else {
            parseQuery.whereEqualTo("type", "follow");
            parseQuery.whereEqualTo("toUser", specifiedParseUser);

            parseQuery.whereNotEqualTo("fromUser", specifiedParseUser);
            parseQuery.whereNotContainedIn("fromUser", addedParseUserList);
            parseQuery.whereExists("fromUser");

            parseQuery.include("fromUser.subscriber");
        }

        //group
        parseQuery.include("group.owner.subscriber");

        parseQuery.orderByDescending("createdAt");
        parseQuery.setLimit(limit);
        return parseQuery;
    }

    /**
     * A chat message that shares a group, with the two-party chat ACL.
     */
    public static ParseObject createGroupChatMessage(ParseObject chatConnectionParseObject, ParseUser otherParseUser, ParseObject parseGroup) {
        ParseObject parseObject = ParseObject.create("ChatActivity");
        parseObject.put("chatConnection", chatConnectionParseObject);
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", otherParseUser);
        parseObject.put("type", "groupMessage");

        parseObject.put("group", parseGroup);

        parseObject.setACL(createChatACL(ParseUser.getCurrentUser(), otherParseUser));
        return parseObject;
    }

    /**
     * A comment whose type the caller supplies. publicCombination is stored only when non-null,
     * content is stored as given, and mentions only when non-empty.
     */
    public static ParseObject createGroupFeedCommentObject(
            ParseObject parseActivityCombination,
            ParseObject parsePublicCombination,
            ParseUser parseUser,
            String content,
            List<String> mentions,
            String type) {

        ParseUser currentParseUser = ParseUser.getCurrentUser();

        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", type);
        parseObject.put("activityCombination", parseActivityCombination);
        parseObject.put("fromUser", currentParseUser);
        parseObject.put("toUser", parseUser);

        if (parsePublicCombination != null) {
            parseObject.put("publicCombination", parsePublicCombination);
        }

        parseObject.put("content", content);

        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }

        parseObject.setACL(createACLPublicReadUserWrite(currentParseUser));
        return parseObject;
    }

    /**
     * A report against a group, using an id-only group pointer and the report ACL.
     */
    public static ParseObject createGroupReport(String reason, String groupId) {
        ParseObject reportParseObject = ParseObject.create("Report");
        reportParseObject.put("type", "group");
        reportParseObject.put("fromUser", ParseUser.getCurrentUser());
        reportParseObject.put("reason", reason);
        reportParseObject.put("group", CacheUtils.createEmptyGroup(groupId));
        reportParseObject.setACL(createACLForReport(ParseUser.getCurrentUser()));
        return reportParseObject;
    }

    /**
     * Hashtags whose name starts with match, most used first, up to limit. whereStartsWith is
     * case-sensitive.
     */
    public static ParseQuery<ParseObject> createHashtagQuery(String match, int limit) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Hashtag");
        query.whereStartsWith("name", match);
        query.orderByDescending("count");
        query.setLimit(limit);
        return query;
    }

    /**
     * Chat message sharing an item. type is stored as the message type, and itemKey is the name of
     * the field that holds parseItem.
     */
    public static ParseObject createItemChatMessage(ParseObject chatConnectionParseObject, ParseUser otherParseUser, ParseObject parseItem, String itemKey, String type) {
        ParseObject parseObject = ParseObject.create("ChatActivity");
        parseObject.put("chatConnection", chatConnectionParseObject);
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", otherParseUser);
        parseObject.put("type", type);

        parseObject.put(itemKey, parseItem);

        parseObject.setACL(createChatACL(ParseUser.getCurrentUser(), otherParseUser));
        return parseObject;
    }

    /**
     * feedItem must be a FeedItemItem or the cast throws ClassCastException, and its category must
     * be a layer key or getLayerClassForLayerKey throws. Example: category layer2 stores the liked
     * item under layer2 as a MyTokens_Layer2 pointer with the item's id.
     */
    public static ParseObject createItemLikeActivityCombination(FeedItem feedItem) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "likeSharedItem");
        parseObject.put("fromUser", parseUser);
        parseObject.put("toUser", CacheUtils.createEmptyParseUser(feedItem.getUserId()));
        parseObject.put("activityCombination", CacheUtils.createEmptyActivityCombination(feedItem.id));

        FeedItemItem itemShare = (FeedItemItem) feedItem;
        String tokenName = itemShare.category;
        String layerClass = ParseUtils.getLayerClassForLayerKey(tokenName);
        ParseObject itemObject = CacheUtils.createEmptyLayerObject(layerClass, itemShare.quickAddItem.id);
        parseObject.put(tokenName, itemObject);
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));

        return parseObject;
    }

    /**
     * Latest CustomResult rows for one layer field and gender, with a null or Undefined gender
     * treated as Woman. date is a cursor: null gives the first page, otherwise rows strictly older
     * than it.
     */
    public static ParseQuery<ParseObject> createJustInQuery(String item, Date date, int limit, String userSex) {
        String sex = (userSex == null || userSex.equals("Undefined")) ? "Woman" : userSex;

        ParseQuery<ParseObject> query = ParseQuery.getQuery("CustomResult");
        query.whereExists(item);
        query.whereEqualTo("gender", sex);
        query.include(item);
        MiscUtils.INSTANCE.includeKeys(query, "layer1.type",
                "layer2.type",
                "layer3.type",
                "layer4.type");
        MiscUtils.INSTANCE.includeKeys(query, "layer5.type",
                "layer1.item",
                "layer2.item",
                "layer3.item");
        query.include("layer4.item");
        query.include("layer5.item");
        query.orderByDescending("createdAt");
        if (date != null) {
            query.whereLessThan("createdAt", date);
        }
        query.setLimit(limit);

        query.include(item + ".shop.profile.subscriber");
        query.include("type");

        return query;
    }

    /**
     * The three newest outfit posts by one user, each with its outfit fetched.
     */
    public static ParseQuery<ParseObject> createLatestActivityCombinationQuery(String parseUserId) {
        ArrayList<String> historyFilterList = new ArrayList<>();
        historyFilterList.add("shareUserChallengeOutfit");
        historyFilterList.add("shareOutfit");

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityCombination");
        query.whereEqualTo("fromUser", CacheUtils.createEmptyParseUser(parseUserId));
        query.setLimit(3);

        query.whereExists("publicCombination");

        query.include("publicCombination");

        query.orderByDescending("createdAt");

        query.whereContainedIn("type", historyFilterList);

        return query;
    }

    /**
     * The current user's add rows for any of the given items in one layer field.
     */
    public static ParseQuery<ParseObject> createLayerAddQuery(String layerTokenName, List<ParseObject> layerParseObjectList) {
        ParseUser parseUser = ParseUser.getCurrentUser();

        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityItem");
        parseQuery.whereEqualTo("type", "add");
        parseQuery.whereEqualTo("fromUser", parseUser);
        parseQuery.whereContainedIn(layerTokenName, layerParseObjectList);
        return parseQuery;
    }

    /**
     * The current user's add, like and owned rows for one item in one layer field; no limit is
     * set.
     */
    public static ParseQuery<ParseObject> createLayerStatusQuery(String layerTokenName, ParseObject layerParseObject) {
        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityItem");

        ArrayList<String> activityItemTypeList = new ArrayList<>();
        activityItemTypeList.add("add");
        activityItemTypeList.add("like");
        activityItemTypeList.add("owned");

        parseQuery.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        parseQuery.whereEqualTo(layerTokenName, layerParseObject);
        parseQuery.whereContainedIn("type", activityItemTypeList);
        return parseQuery;
    }

    /**
     * A like row by the current user for an item in the given layer field.
     */
    public static ParseObject createLikeActivityItem(String layerTokenName, ParseObject quickAddParseObject) {
        ParseUser parseUser = ParseUser.getCurrentUser();

        ParseObject parseObject = ParseObject.create("ActivityItem");
        parseObject.put("fromUser", parseUser);
        parseObject.put("type", "like");
        parseObject.put(layerTokenName, quickAddParseObject);
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));

        return parseObject;
    }

    /**
     * A like by the current user on a comment; parseUser is the comment author, stored as toUser.
     */
    public static ParseObject createLikeCommentActivityCombination(ParseUser parseUser, ParseObject parseActivityCombination) {
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "like");
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", parseUser);
        parseObject.put("activityCombination", parseActivityCombination);
        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));
        return parseObject;
    }

    /**
     * Liked items paged by updatedAt, not createdAt, so the cursor passed as lastCreatedAt must be
     * the updatedAt of the last row shown. The cache is ignored, so each run goes to the network.
     */
    public static ParseQuery<ParseObject> createLikedItemsQuery(Date lastCreatedAt, int limit) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityItem");
        query.whereEqualTo("type", "like");
        query.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        query.include("layer1");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer2",
                "layer3",
                "layer4",
                "layer5");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer1.type",
                "layer2.type",
                "layer3.type",
                "layer4.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer5.type",
                "layer1.owner.subscriber",
                "layer2.owner.subscriber",
                "layer3.owner.subscriber");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer4.owner.subscriber",
                "layer5.owner.subscriber",
                "layer1.shop.profile.subscriber",
                "layer2.shop.profile.subscriber");
        query.include("layer3.shop.profile.subscriber");
        query.include("layer4.shop.profile.subscriber");
        query.include("layer5.shop.profile.subscriber");
        if (lastCreatedAt != null) {
            query.whereLessThan("updatedAt", lastCreatedAt);
        }
        query.orderByDescending("updatedAt");
        query.setLimit(limit);
        query.setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE);
        return query;
    }

    /**
     * The current user's saved outfits, newest first, with full layer details and a createdAt
     * cursor.
     */
    public static ParseQuery<ParseObject> createMeOutfitItemsQuery(Date lastCreatedAt, int limit) {

        ParseQuery<ParseObject> query = ParseQuery.getQuery("MyCombinations");
        query.whereEqualTo("owner", ParseUser.getCurrentUser());
        query.orderByDescending("createdAt");

        query.include("layer1");
        query.include("layer2");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer3",
                "layer4",
                "layer5",
                "layer1.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer2.type",
                "layer3.type",
                "layer4.type",
                "layer5.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer1.owner.subscriber",
                "layer2.owner.subscriber",
                "layer3.owner.subscriber",
                "layer4.owner.subscriber");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer5.owner.subscriber",
                "layer1.shop.profile.subscriber",
                "layer2.shop.profile.subscriber",
                "layer3.shop.profile.subscriber");
        query.include("layer4.shop.profile.subscriber");
        query.include("layer5.shop.profile.subscriber");

        if (lastCreatedAt != null) {
            query.whereLessThan("createdAt", lastCreatedAt);
        }

        query.setLimit(limit);

        return query;
    }

    /**
     * A mention from the current user to parseUser with the given type, text and post.
     */
    public static ParseObject createMentionActivityCombination(String type, ParseUser parseUser, String content, ParseObject parseActivityCombination) {
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", type);
        parseObject.put("toUser", parseUser);
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("content", content);
        parseObject.put("activityCombination", parseActivityCombination);
        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));
        return parseObject;
    }

    /**
     * Up to 100 entries ordered by votes. The argument is matched against contest, so it has to be
     * the contest object whatever its name.
     */
    public static ParseQuery<ParseObject> createMostVotedQuery(ParseObject parseOutfitPublicCombination) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PublicCombinations");
        query.whereEqualTo("contest", parseOutfitPublicCombination);

        query.include("owner.subscriber");
        query.include("layer1");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer2",
                "layer3",
                "layer4",
                "layer5");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer1.type",
                "layer2.type",
                "layer3.type",
                "layer4.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer5.type",
                "layer1.shop.profile.subscriber",
                "layer2.shop.profile.subscriber",
                "layer3.shop.profile.subscriber");
        query.include("layer4.shop.profile.subscriber");
        query.include("layer5.shop.profile.subscriber");
        query.orderByDescending("votes");
        query.setLimit(100);
        return query;
    }

    /**
     * Each entry of pinnedItems becomes a field, unlike createChallengePublicCombination, which
     * keeps only layer keys. name holds a fixed placeholder text.
     */
    public static ParseObject createMyCombinationObject(
            ParseFile parseFile,
            ParseFile parseFileThumbnail,
            Map<String, ParseObject> pinnedItems
    ) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        ParseObject parseObject = ParseObject.create("MyCombinations");
        parseObject.put("owner", parseUser);
        parseObject.put("name", "<Outfit Name>");
        parseObject.put("image", parseFile);
        parseObject.put("image_thumbnail", parseFileThumbnail);
        for (Map.Entry<String, ParseObject> entry : pinnedItems.entrySet()) {
            parseObject.put(entry.getKey(), entry.getValue());
        }
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));
        return parseObject;
    }

    public static ParseQuery<ParseObject> createMyCombinationQuery() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("MyCombinations");
        query.whereEqualTo("owner", parseUser);
        return query;
    }

    /**
     * The current user's approved items of one class, newest first, with a createdAt cursor.
     */
    public static ParseQuery<ParseObject> createMyUserItemsQuery(Date lastCreatedAt, int limit, String classNameItem) {

        ParseQuery<ParseObject> query = ParseQuery.getQuery(classNameItem);
        query.whereEqualTo("owner", ParseUser.getCurrentUser());
        query.whereEqualTo("approved", true);
        query.include("owner.subscriber");
        query.include("shop.profile.subscriber");

        if (lastCreatedAt != null) {
            query.whereLessThan("createdAt", lastCreatedAt);
        }

        query.orderByDescending("createdAt");

        query.include("type");
        query.include("item");

        query.setLimit(limit);
        return query;
    }

    /**
     * A chat message that shares an outfit. Each non-null layer id becomes an id-only pointer to
     * the matching MyTokens_LayerN class, so missing layers are absent rather than stored as null.
     */
    public static ParseObject createOutfitChatMessage(ParseObject chatConnectionParseObject,
            ParseUser otherParseUser,
            String layer1,
            String layer2,
            String layer3,
            String layer4,
            String layer5,
            ParseFile image,
            ParseObject parsePublicCombination) {
        ParseObject parseObject = ParseObject.create("ChatActivity");
        parseObject.put("chatConnection", chatConnectionParseObject);
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", otherParseUser);
        parseObject.put("type", "outfitMessage");

        if (layer1 != null) {
            parseObject.put("layer1", CacheUtils.createEmptyLayerObject("MyTokens_Layer1", layer1));
        }
        if (layer2 != null) {
            parseObject.put("layer2", CacheUtils.createEmptyLayerObject("MyTokens_Layer2", layer2));
        }
        if (layer3 != null) {
            parseObject.put("layer3", CacheUtils.createEmptyLayerObject("MyTokens_Layer3", layer3));
        }
        if (layer4 != null) {
            parseObject.put("layer4", CacheUtils.createEmptyLayerObject("MyTokens_Layer4", layer4));
        }
        if (layer5 != null) {
            parseObject.put("layer5", CacheUtils.createEmptyLayerObject("MyTokens_Layer5", layer5));
        }

        if (parsePublicCombination != null) {
            parseObject.put("publicCombination", parsePublicCombination);
        }

        parseObject.put("image", image);

        parseObject.setACL(createChatACL(ParseUser.getCurrentUser(), otherParseUser));
        return parseObject;
    }

    /**
     * Only the current user's collection with that objectId can match, so another user's id
     * returns nothing.
     */
    public static ParseQuery<OutfitCollection> createOutfitCollectionByIdQuery(String type, String objectId) {
        ParseQuery<OutfitCollection> query = ParseQuery.getQuery(OutfitCollection.class);
        query.include("owner.subscriber");
        query.whereEqualTo("owner", ParseUser.getCurrentUser());
        query.whereEqualTo("objectId", objectId);
        return query;
    }

    /**
     * The current user's outfits in one collection; no limit or order is set.
     */
    public static ParseQuery<ParseObject> createOutfitCollectionListQuery(String collectionId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PublicCombinations");
        query.whereEqualTo("owner", ParseUser.getCurrentUser());
        query.whereEqualTo("collection", CacheUtils.createEmptyCollection(collectionId));
        return query;
    }

    /**
     * Comments of the listed types on one post, newest first, with a createdAt cursor and hidden
     * ids applied as strings to fromUser.
     */
    public static ParseQuery<ParseObject> createOutfitCommentsQuery(ParseObject outfitCombination, Date lastCreatedAt, int limit) {
        ArrayList<String> commentTypes = new ArrayList<>();
        commentTypes.add("comment");
        commentTypes.add("commentSharedGroupOutfit");
        commentTypes.add("commentSharedGroupTextPost");
        commentTypes.add("commentSharedGroupUserItem");

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityCombination");
        query.whereContainedIn("type", commentTypes);
        query.whereEqualTo("activityCombination", outfitCombination);
        query.include("fromUser.subscriber");

        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            query.whereNotContainedIn("fromUser", hiddenUsersIds);
        }

        MiscUtils.INSTANCE.includeKeys(query,
                "layer1",
                "layer2",
                "layer3",
                "layer4");
        query.include("layer5");

        if (lastCreatedAt != null) {
            query.whereLessThan("createdAt", lastCreatedAt);
        }

        query.orderByDescending("createdAt");
        query.setLimit(limit);

        return query;
    }

    /**
     * feedItem must be a FeedItemOutfit or the cast throws ClassCastException. The post pointer is
     * built from feedItem.text and the outfit pointer from outfitId.
     */
    public static ParseObject createOutfitLikeActivityCombination(FeedItem feedItem) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "likeSharedOutfit");
        parseObject.put("fromUser", parseUser);
        parseObject.put("toUser", CacheUtils.createEmptyParseUser(feedItem.getUserId()));
        parseObject.put("activityCombination", CacheUtils.createEmptyActivityCombination(feedItem.text));
        parseObject.put("publicCombination", CacheUtils.createEmptyPublicCombination(((FeedItemOutfit) feedItem).outfitId));
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));
        return parseObject;
    }

    public static ParseObject createOwnActivityItem(String layerTokenName, ParseObject quickAddParseObject) {
        ParseUser parseUser = ParseUser.getCurrentUser();

        ParseObject parseObject = ParseObject.create("ActivityItem");
        parseObject.put("fromUser", parseUser);
        parseObject.put("type", "owned");
        parseObject.put(layerTokenName, quickAddParseObject);
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));

        return parseObject;
    }

    /**
     * Unlike the other paged queries, lastCreatedAt is required here, so the first page needs a
     * date after every row, such as the current time. existsField, when non-null, keeps only rows
     * that have that field.
     */
    public static ParseQuery<ParseObject> createPagedCollectionItemListQuery(String collectionId, @Nullable String existsField, int limit, @NotNull Date lastCreatedAt) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("CollectionItem")
                .whereEqualTo("collection", CacheUtils.createEmptyCollection(collectionId))
                .setLimit(limit)
                .orderByDescending("createdAt")
                .whereLessThan("createdAt", lastCreatedAt);

        if (existsField != null) {
            query.whereExists(existsField);
        }

        return query;
    }

    /**
     * The current user's outfits in one collection, newest first, up to limit, with a nullable
     * createdAt cursor.
     */
    public static ParseQuery<ParseObject> createPagedOutfitCollectionListQuery(String collectionId, int limit, Date lastCreatedAt) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PublicCombinations");
        query.whereEqualTo("owner", ParseUser.getCurrentUser());
        query.whereEqualTo("collection", CacheUtils.createEmptyCollection(collectionId));
        query.setLimit(limit);
        query.orderByDescending("createdAt");

        query.include("owner.subscriber");

        if (lastCreatedAt != null) {
            query.whereLessThan("createdAt", lastCreatedAt);
        }

        return query;
    }

    /**
     * User and timed contests the current user has entered. The inner query finds the user's entry
     * posts that carry a contest, and whereMatchesKeyInQuery keeps contests whose objectId equals
     * contest.objectId in those posts. noShowContestIds excludes contests already shown.
     */
    public static ParseQuery<ParseObject> createParticipatedUserChallengesQuery(List<String> noShowContestIds, int limit) {

        ParseQuery<ParseObject> userChallengesInnerQuery = ParseQuery.getQuery("ActivityCombination");
        userChallengesInnerQuery.whereEqualTo("type", "shareUserChallengeOutfit");
        userChallengesInnerQuery.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        userChallengesInnerQuery.whereExists("contest");

        ParseQuery<ParseObject> userChallengesQuery = ParseQuery.getQuery("Contest");
        userChallengesQuery.whereContainedIn("type", java.util.Arrays.asList("user", "timed"));
        userChallengesQuery.whereExists("owner");

        userChallengesQuery.include("owner.subscriber");
        userChallengesQuery.include("winners.activityCombination.fromUser.subscriber");
        userChallengesQuery.include("winners.activityCombination.publicCombination.owner.subscriber");

        List<ParseUser> hiddenUsers = getHiddenUsers();
        if (!hiddenUsers.isEmpty()) {
            userChallengesQuery.whereNotContainedIn("owner", hiddenUsers);
        }

        userChallengesQuery.whereNotContainedIn("objectId", noShowContestIds);
        userChallengesQuery.whereMatchesKeyInQuery("objectId", "contest.objectId", userChallengesInnerQuery);

        userChallengesQuery.orderByDescending("createdAt");
        userChallengesQuery.setLimit(limit);
        return userChallengesQuery;
    }

    /**
     * Two branches: items with an owner, and items of one fixed type. Without choosenLayers both
     * require addCount above 4, that is at least 5. Both drop hidden owners; the OR then applies
     * the exclusion list, availability, approval and a 25-row limit, served from the cache when
     * present.
     */
    public static ParseQuery<ParseObject> createPopularStickersQuery(String itemClassName, List<String> hiddenStickerIds, String[] choosenLayers) {
        int MINIMUM_ADD_COUNT = 4;

        ParseQuery<ParseObject> ownerQuery = ParseQuery.getQuery(itemClassName);
        ParseQuery<ParseObject> typeQuery = ParseQuery.getQuery(itemClassName);
        ownerQuery.whereExists("owner");
        typeQuery.whereEqualTo("type", CacheUtils.createEmptyTypeItem("z5P4oDLtT1"));

        List<ParseQuery<ParseObject>> queries = new ArrayList<>();

        if (choosenLayers == null) {
            ownerQuery.whereGreaterThan("addCount", MINIMUM_ADD_COUNT);
            typeQuery.whereGreaterThan("addCount", MINIMUM_ADD_COUNT);
        }

        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            ownerQuery.whereNotContainedIn("owner", hiddenUsersIds);
            typeQuery.whereNotContainedIn("owner", hiddenUsersIds);
        }

        queries.add(ownerQuery);
        queries.add(typeQuery);

        ParseQuery<ParseObject> combinedQuery = ParseQuery.or(queries);

        // With choosenLayers the addCount floor is skipped and the keyword array must hold every
        // chosen term.
        if (choosenLayers != null) {
            combinedQuery.whereContainsAll("keyword", Arrays.asList(choosenLayers));
        }

        combinedQuery.orderByDescending("createdAt");

        combinedQuery.whereNotContainedIn("objectId", hiddenStickerIds);
        combinedQuery.include("owner.subscriber");
        combinedQuery.include("shop.profile.subscriber");
        combinedQuery.include("type");

        combinedQuery.whereEqualTo("available", true);
        combinedQuery.whereEqualTo("approved", true);

        combinedQuery.setLimit(25);
        combinedQuery.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);

        return combinedQuery;
    }

    /**
     * The owner branch of createPopularStickersQuery alone: owned items with addCount above 4,
     * newest first, 25 rows, cache first.
     */
    public static ParseQuery<ParseObject> createPopularStickersQueryNoSearch(String itemClassName, List<String> hiddenStickerIds) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(itemClassName);
        query.whereExists("owner");
        query.whereGreaterThan("addCount", 4);

        query.orderByDescending("createdAt");

        query.whereNotContainedIn("objectId", hiddenStickerIds);
        query.include("owner.subscriber");

        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            query.whereNotContainedIn("owner", hiddenUsersIds);
        }

        query.include("shop.profile.subscriber");
        query.include("type");

        query.whereEqualTo("available", true);
        query.whereEqualTo("approved", true);

        query.setLimit(25);
        query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);

        return query;
    }

    /**
     * Open user and timed contests created within the refresh window, most entrants first,
     * excluding excludedContests and hidden owners.
     */
    public static ParseQuery<ParseObject> createPopularUserChallengesQuery(List<String> excludedContests, int limit) {
        ParseQuery<ParseObject> userChallengesQuery = ParseQuery.getQuery("Contest");
        userChallengesQuery.whereNotContainedIn("objectId", excludedContests);
        userChallengesQuery.whereContainedIn("type", java.util.Arrays.asList("user", "timed"));
        userChallengesQuery.whereNotContainedIn("status", java.util.Collections.singletonList("closed"));
        userChallengesQuery.whereExists("owner");
        userChallengesQuery.include("owner.subscriber");
        userChallengesQuery.include("winners.activityCombination.fromUser.subscriber");
        userChallengesQuery.include("winners.activityCombination.publicCombination.owner.subscriber");

        List<ParseUser> hiddenUsers = getHiddenUsers();
        if (!hiddenUsers.isEmpty()) {
            userChallengesQuery.whereNotContainedIn("owner", hiddenUsers);
        }

        // Hours to look back, read from remote config; a value below 1, including 0 when the key
        // is missing, falls back to Constants.CONFIG_CHALLENGE_DEFULT_REFRESH_RATE_HOUR.
        long challengeRefreshRate = App.getApp().getFirebaseRemoteConfig().getLong("challenge_refresh_rate");
        if (challengeRefreshRate < 1) {
            challengeRefreshRate = Constants.CONFIG_CHALLENGE_DEFULT_REFRESH_RATE_HOUR;
        }

        // 1000 * 60 * 60 is the int 3,600,000 and becomes long when multiplied by
        // challengeRefreshRate, so large hour counts do not overflow int. Example: 24 hours keeps
        // contests created in the last 86,400,000 ms.
        userChallengesQuery.whereGreaterThan("createdAt", new Date(System.currentTimeMillis() - (1000 * 60 * 60 * challengeRefreshRate)));
        userChallengesQuery.orderByDescending("userCount");
        userChallengesQuery.setLimit(limit);
        return userChallengesQuery;
    }

    /**
     * A chat message that shares an outfit post, referenced by its activityCombination.
     */
    public static ParseObject createPostOutfitChatMessage(ParseObject chatConnectionParseObject, ParseUser otherParseUser, ParseObject parseOutfitCombination) {
        ParseObject parseObject = ParseObject.create("ChatActivity");
        parseObject.put("chatConnection", chatConnectionParseObject);
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", otherParseUser);
        parseObject.put("type", "postOutfitMessage");
        parseObject.put("activityCombination", parseOutfitCombination);
        parseObject.setACL(createChatACL(ParseUser.getCurrentUser(), otherParseUser));
        return parseObject;
    }

    /**
     * A report on an outfit post; toUser is the poster's id and activityCombination the post's id,
     * both as id-only pointers.
     */
    public static ParseObject createPostOutfitReport(PostOutfit postOutfit, String reason) {
        ParseObject reportParseObject = ParseObject.create("Report");
        reportParseObject.put("type", "outfit");
        reportParseObject.put("fromUser", ParseUser.getCurrentUser());
        reportParseObject.put("toUser", CacheUtils.createEmptyParseUser(postOutfit.getPostedBy().getObjectId()));
        reportParseObject.put("activityCombination", CacheUtils.createEmptyActivityCombination(postOutfit.getActivityCombinationId()));
        reportParseObject.put("reason", reason);
        reportParseObject.setACL(createACLForReport(ParseUser.getCurrentUser()));
        return reportParseObject;
    }

    /**
     * Same report as createPostOutfitReport, built from a FeedItem's user id and id.
     */
    public static ParseObject createPostReport(FeedItem feedItem, String reason) {
        ParseObject reportParseObject = ParseObject.create("Report");
        reportParseObject.put("type", "outfit");
        reportParseObject.put("fromUser", ParseUser.getCurrentUser());
        reportParseObject.put("toUser", CacheUtils.createEmptyParseUser(feedItem.getUserId()));
        reportParseObject.put("activityCombination", CacheUtils.createEmptyActivityCombination(feedItem.id));
        reportParseObject.put("reason", reason);
        reportParseObject.setACL(createACLForReport(ParseUser.getCurrentUser()));
        return reportParseObject;
    }

    /**
     * A chat message that shares a challenge entry post, referenced by its activityCombination.
     */
    public static ParseObject createPostUserChallengeOutfitChatMessage(ParseObject chatConnectionParseObject, ParseUser otherParseUser, ParseObject parseOutfitCombination) {
        ParseObject parseObject = ParseObject.create("ChatActivity");
        parseObject.put("chatConnection", chatConnectionParseObject);
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", otherParseUser);
        parseObject.put("type", "postUserChallengeOutfitMessage");
        parseObject.put("activityCombination", parseOutfitCombination);
        parseObject.setACL(createChatACL(ParseUser.getCurrentUser(), otherParseUser));
        return parseObject;
    }

    /**
     * Read and write for the current user only; a new ParseACL grants nothing else, so public
     * access stays off.
     */
    public static ParseACL createPrivateReadWriteAcl() {
        return new ParseACL(ParseUser.getCurrentUser());
    }

    /**
     * A user's shareUserItem posts, newest first. filterNewer returns posts after lastCreatedAt,
     * which must then be set; otherwise a non-null lastCreatedAt returns older posts and null the
     * newest.
     */
    public static ParseQuery<ParseObject> createProfileFeedItemsQuery(ParseUser parseUser, int limit, Date lastCreatedAt, boolean filterNewer) {

        List<String> itemFeedTypeList = Arrays.asList(
                "shareUserItem"
        );

        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityCombination");
        parseQuery.whereEqualTo("fromUser", parseUser);
        parseQuery.whereEqualTo("type", "shareUserItem");

        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "publicCombination",
                "publicCombination.wallpaper",
                "publicCombination.contest",
                "fromUser.subscriber");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "toUser.subscriber",
                "activityCombination.fromUser.subscriber",
                "activityCombination.publicCombination",
                "activityCombination.publicCombination.wallpaper");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "layer1",
                "layer2",
                "layer3",
                "layer4");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "layer5",
                "layer1.type",
                "layer2.type",
                "layer3.type");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "layer4.type",
                "layer5.type",
                "layer1.shop.profile.subscriber",
                "layer2.shop.profile.subscriber");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "layer3.shop.profile.subscriber",
                "layer4.shop.profile.subscriber",
                "layer5.shop.profile.subscriber",
                "publicCombination.layer1.shop.profile.subscriber");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "publicCombination.layer2.shop.profile.subscriber",
                "publicCombination.layer3.shop.profile.subscriber",
                "publicCombination.layer4.shop.profile.subscriber",
                "publicCombination.layer5.shop.profile.subscriber");
        parseQuery.include("contest");

        if (filterNewer) {
            parseQuery.whereGreaterThan("createdAt", lastCreatedAt);
        } else if (lastCreatedAt != null) {
            parseQuery.whereLessThan("createdAt", lastCreatedAt);
        }
        parseQuery.setLimit(limit);

        parseQuery.orderByDescending("createdAt");

        return parseQuery;
    }

    /**
     * A user's outfit and challenge entry posts, with the same cursor rules and includes as
     * createProfileFeedItemsQuery.
     */
    public static ParseQuery<ParseObject> createProfileFeedOutfitsQuery(ParseUser parseUser, int limit, Date lastCreatedAt, boolean filterNewer) {

        List<String> outfitFeedTypeList = Arrays.asList(
                "shareOutfit",
                "shareUserChallengeOutfit"
        );

        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityCombination");
        parseQuery.whereEqualTo("fromUser", parseUser);
        parseQuery.whereContainedIn("type", outfitFeedTypeList);

        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "publicCombination",
                "publicCombination.wallpaper",
                "publicCombination.contest",
                "fromUser.subscriber");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "toUser.subscriber",
                "activityCombination.fromUser.subscriber",
                "activityCombination.publicCombination",
                "activityCombination.publicCombination.wallpaper");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "layer1",
                "layer2",
                "layer3",
                "layer4");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "layer5",
                "layer1.type",
                "layer2.type",
                "layer3.type");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "layer4.type",
                "layer5.type",
                "layer1.shop.profile.subscriber",
                "layer2.shop.profile.subscriber");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "layer3.shop.profile.subscriber",
                "layer4.shop.profile.subscriber",
                "layer5.shop.profile.subscriber",
                "publicCombination.layer1.shop.profile.subscriber");
        MiscUtils.INSTANCE.includeKeys(parseQuery,
                "publicCombination.layer2.shop.profile.subscriber",
                "publicCombination.layer3.shop.profile.subscriber",
                "publicCombination.layer4.shop.profile.subscriber",
                "publicCombination.layer5.shop.profile.subscriber");
        parseQuery.include("contest");

        if (filterNewer) {
            parseQuery.whereGreaterThan("createdAt", lastCreatedAt);
        } else if (lastCreatedAt != null) {
            parseQuery.whereLessThan("createdAt", lastCreatedAt);
        }
        parseQuery.setLimit(limit);

        parseQuery.orderByDescending("createdAt");

        return parseQuery;
    }

    /**
     * Only the owner and ACL are unconditional. Each non-null layer id becomes a MyTokens_LayerN
     * pointer, the custom wallpaper thumbnail is stored only alongside its image, the rich
     * thumbnail only alongside the rich image, and the collection only when given.
     */
    public static ParseObject createPublicCombination(ParseFile image,
            ParseFile imageThumbnail,
            String layer1,
            String layer2,
            String layer3,
            String layer4,
            String layer5,
            ParseObject wallpaperParseObject,
            ParseFile wallpaperCustomImage,
            ParseFile wallpaperCustomThumbnailImage,
            ParseFile richImage,
            ParseFile richImageThumbnail,
            ParseObject parseCollection) {
        ParseUser parseUser = ParseUser.getCurrentUser();

        ParseObject parseObject = ParseObject.create("PublicCombinations");
        parseObject.put("owner", parseUser);

        if (image != null) {
            parseObject.put("image", image);
        }
        if (imageThumbnail != null) {
            parseObject.put("image_thumbnail", imageThumbnail);
        }

        if (layer1 != null) {
            parseObject.put("layer1", CacheUtils.createEmptyLayerObject("MyTokens_Layer1", layer1));
        }
        if (layer2 != null) {
            parseObject.put("layer2", CacheUtils.createEmptyLayerObject("MyTokens_Layer2", layer2));
        }
        if (layer3 != null) {
            parseObject.put("layer3", CacheUtils.createEmptyLayerObject("MyTokens_Layer3", layer3));
        }
        if (layer4 != null) {
            parseObject.put("layer4", CacheUtils.createEmptyLayerObject("MyTokens_Layer4", layer4));
        }
        if (layer5 != null) {
            parseObject.put("layer5", CacheUtils.createEmptyLayerObject("MyTokens_Layer5", layer5));
        }
        if (wallpaperParseObject != null) {
            parseObject.put("wallpaper", wallpaperParseObject);
        }

        if (wallpaperCustomImage != null) {
            parseObject.put("wallpaperCustomImage", wallpaperCustomImage);
            parseObject.put("wallpaperCustomThumbnailImage", wallpaperCustomThumbnailImage);
        }

        if (richImage != null) {
            parseObject.put("rich_image", richImage);
            parseObject.put("rich_image_thumbnail", richImageThumbnail);
        }

        parseObject.setACL(createACLPublicReadUserWrite(parseUser));

        if (parseCollection != null) {
            parseObject.put("collection", parseCollection);
        }

        return parseObject;
    }

    /**
     * One outfit by objectId with layers, wallpaper, owner and item details fetched.
     */
    public static ParseQuery<ParseObject> createPublicCombinationQuery(String publicCombinationId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PublicCombinations");
        query.whereEqualTo("objectId", publicCombinationId);
        query.include("layer1");
        query.include("layer2");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer3",
                "layer4",
                "layer5",
                "wallpaper");
        MiscUtils.INSTANCE.includeKeys(query,
                "wallpaperCustomImage",
                "wallpaperCustomThumbnailImage",
                "owner",
                "layer1.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer2.type",
                "layer3.type",
                "layer4.type",
                "layer5.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer1.owner.subscriber",
                "layer2.owner.subscriber",
                "layer3.owner.subscriber",
                "layer4.owner.subscriber");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer5.owner.subscriber",
                "layer1.shop.profile.subscriber",
                "layer2.shop.profile.subscriber",
                "layer3.shop.profile.subscriber");
        query.include("layer4.shop.profile.subscriber");
        query.include("layer5.shop.profile.subscriber");
        return query;
    }

    /**
     * Items whose keyword array holds each term in layerFilters, approved and available, for the
     * user's gender or Unisex, newest first. Example: gender Man gives sex in Man or Unisex; null
     * or Undefined gives Woman or Unisex.
     */
    public static ParseQuery<ParseObject> createQuickAddItemSearchQuery(String classNameItem,
            List<String> layerFilters,
            List<String> hiddenItemIds,
            int resultLimit,
            String gender) {
        ArrayList<String> filters = new ArrayList<>();
        if (gender == null || gender.equals("Undefined")) {
            filters.add("Woman");
        } else {
            filters.add(gender);
        }
        filters.add("Unisex");

        ParseQuery<ParseObject> query = ParseQuery.getQuery(classNameItem);
        query.whereContainsAll("keyword", layerFilters);
        query.whereEqualTo("approved", true);
        query.whereEqualTo("available", true);
        query.whereContainedIn("sex", filters);
        query.whereNotContainedIn("objectId", hiddenItemIds);
        query.orderByDescending("createdAt");
        query.setLimit(resultLimit);

        MiscUtils.INSTANCE.includeKeys(query,
                "shop.profile.subscriber",
                "type",
                "owner.subscriber",
                "item");

        return query;
    }

    /**
     * Items of one type for the gender list, excluding hiddenItemIds. Without filterOptions,
     * featured items come first and then the newest.
     */
    public static ParseQuery<ParseObject> createQuickAddItemsQuery(
            String classNameItem,
            ParseObject parseType,
            FilterOptions filterOptions,
            List<String> hiddenItemIds,
            int limit,
            String gender
    ) {

        ArrayList<String> sexTypeList = new ArrayList<>();
        if (gender == null || gender.equals("Undefined")) {
            sexTypeList.add("Woman");
        } else {
            sexTypeList.add(gender);
        }
        sexTypeList.add("Unisex");

        ParseQuery<ParseObject> query = ParseQuery.getQuery(classNameItem);
        query.whereEqualTo("type", parseType);
        query.whereEqualTo("approved", true);
        query.whereEqualTo("available", true);
        query.whereContainedIn("sex", sexTypeList);
        query.whereNotContainedIn("objectId", hiddenItemIds);

        // The four id lists of filterOptions must be non-null, since their sizes are read; each
        // non-empty list narrows its pointer field to those ids.
        if (filterOptions != null) {

            ArrayList<String> subTypeIds = filterOptions.subTypeIds;
            ArrayList<String> colorIds = filterOptions.colorIds;
            ArrayList<String> shopIds = filterOptions.shopIds;
            ArrayList<String> designerIds = filterOptions.designerIds;

            if (designerIds.size() > 0) {
                ArrayList<ParseObject> filterDesigners = new ArrayList<>();
                for (String designerId : designerIds) {
                    ParseObject parseItem = CacheUtils.createEmptyDesignerItem(designerId);
                    filterDesigners.add(parseItem);
                }
                query.whereContainedIn("designer", filterDesigners);
            }

            if (shopIds.size() > 0) {
                ArrayList<ParseObject> filterShop = new ArrayList<>();
                for (String shopId : shopIds) {
                    ParseObject parseItem = CacheUtils.createEmptyShopItem(shopId);
                    filterShop.add(parseItem);
                }
                query.whereContainedIn("shop", filterShop);
            }

            if (colorIds.size() > 0) {
                ArrayList<ParseObject> filterColors = new ArrayList<>();
                for (String colorId : colorIds) {
                    ParseObject parseItem = CacheUtils.createEmptyColorItem(colorId);
                    filterColors.add(parseItem);
                }
                query.whereContainedIn("color", filterColors);
            }

            // A single chosen color or designer adds an equality on a field the id lists above may
            // already constrain.
            QuickAddFilterColorItem selectedColor = filterOptions.colorFilter;
            if (selectedColor != null) {
                ParseObject parseItem = CacheUtils.createEmptyColorItem(selectedColor.id);
                query.whereEqualTo("color", parseItem);
            }

            QuickFilterDesignerItem selectedDesigner = filterOptions.designerFilter;
            if (selectedDesigner != null) {
                ParseObject parseItem = CacheUtils.createEmptyDesignerItem(selectedDesigner.id);
                query.whereEqualTo("designer", parseItem);
            }

            if (subTypeIds.size() > 0) {
                ArrayList<ParseObject> filterSubTypes = new ArrayList<>();
                for (String subTypeId : subTypeIds) {
                    ParseObject parseItem = CacheUtils.createEmptySubTypeItem(subTypeId);
                    filterSubTypes.add(parseItem);
                }
                query.whereContainedIn("subType", filterSubTypes);
            }

            // Price bounds apply only inside an open range: minPrice above 1 and maxPrice below
            // 250. Example: min 1 and max 250 add nothing; min 20 and max 100 keep prices from 20
            // to 100 inclusive.
            int priceMin = filterOptions.minPrice;
            if (priceMin > 1) {
                query.whereGreaterThanOrEqualTo("price", priceMin);
            }

            int priceMax = filterOptions.maxPrice;
            if (priceMax < 250) {
                query.whereLessThanOrEqualTo("price", priceMax);
            }

            // sortIndex 1 sorts price high to low and 2 low to high; 0 and any other value sort
            // newest first.
            switch (filterOptions.sortIndex) {
                case 0:
                    query.orderByDescending("createdAt");
                    break;
                case 1:
                    query.orderByDescending("price");
                    break;
                case 2:
                    query.orderByAscending("price");
                    break;
                default:
                    query.orderByDescending("createdAt");
                    break;
            }
        } else {
            query.orderByDescending("featured");
            query.addDescendingOrder("createdAt");
        }

        query.setLimit(limit);

        query.include("item");
        query.include("shop.profile.subscriber");
        query.include("type");
        query.include("owner");

        return query;
    }

    /**
     * Approved, available items from one shop, newest first, excluding hiddenItemIds.
     */
    public static ParseQuery<ParseObject> createQuickAddItemsShopQuery(String classNameItem, String shopId, List<String> hiddenItemIds, int limit) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(classNameItem);
        query.whereEqualTo("shop", CacheUtils.createEmptyShopItem(shopId));
        query.whereEqualTo("approved", true);
        query.whereEqualTo("available", true);
        query.include("type");
        query.whereNotContainedIn("objectId", hiddenItemIds);
        query.orderByDescending("createdAt");
        query.setLimit(limit);

        query.include("item");
        query.include("shop.profile.subscriber");
        return query;
    }

    /**
     * Types shown in browse for one layer and the user's gender or Unisex, in the order field,
     * served from the cache when present.
     */
    public static ParseQuery<ParseObject> createQuickAddTypesQuery(String layerTokenName, String userSex) {

        ArrayList<String> sexTypeList = new ArrayList<>();
        if (userSex == null || userSex.equals("Undefined")) {
            sexTypeList.add("Woman");
        } else {
            sexTypeList.add(userSex);
        }
        sexTypeList.add("Unisex");

        ParseQuery<ParseObject> colorQueryOwn = ParseQuery.getQuery("Types");
        colorQueryOwn.whereContainsAll("layers", Collections.singletonList(layerTokenName));
        colorQueryOwn.whereEqualTo("showInBrowse", true);
        colorQueryOwn.whereContainedIn("gender", sexTypeList);
        colorQueryOwn.orderByAscending("order");
        colorQueryOwn.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);

        return colorQueryOwn;
    }

    /**
     * Owned items added more than twice and created in the last ten days (864,000,000 ms), most
     * added first.
     */
    public static ParseQuery<ParseObject> createQuickAddUserItemsQuery(String itemClassName, List<String> hiddenStickerIds, int limit) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(itemClassName);
        query.whereExists("owner");
        query.whereGreaterThan("addCount", 2);
        query.whereNotContainedIn("objectId", hiddenStickerIds);
        query.whereGreaterThan("createdAt", new Date(System.currentTimeMillis() - 864000000L));

        query.orderByDescending("addCount");
        query.setLimit(limit);

        query.include("type");
        query.include("owner");

        query.include("item");

        return query;
    }

    /**
     * A reaction message whose reaction kind is stored as subtype.
     */
    public static ParseObject createReactionChatMessage(ParseObject chatConnectionParseObject, ParseUser otherParseUser, String reactionType) {
        ParseObject parseObject = ParseObject.create("ChatActivity");
        parseObject.put("chatConnection", chatConnectionParseObject);
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", otherParseUser);
        parseObject.put("type", "reactionMessage");
        parseObject.put("subtype", reactionType);
        parseObject.setACL(createChatACL(ParseUser.getCurrentUser(), otherParseUser));
        return parseObject;
    }

    /**
     * The five most recently active connections of the current user, without self-connections or
     * archived ones. There is no privacy filter here, so pending or revoked connections can
     * appear.
     */
    public static ParseQuery<ParseObject> createRecentChatsQuery() {
        ParseQuery<ParseObject> query1 = ParseQuery.getQuery("ChatConnection");
        query1.whereEqualTo("user1", ParseUser.getCurrentUser());
        query1.whereNotEqualTo("user2", ParseUser.getCurrentUser());

        ParseQuery<ParseObject> query2 = ParseQuery.getQuery("ChatConnection");
        query2.whereEqualTo("user2", ParseUser.getCurrentUser());
        query2.whereNotEqualTo("user1", ParseUser.getCurrentUser());

        List<ParseQuery<ParseObject>> queries = new ArrayList<>();
        queries.add(query1);
        queries.add(query2);

        ParseQuery<ParseObject> combinedQuery = ParseQuery.or(queries);
        combinedQuery.whereNotEqualTo("archiveList", ParseUser.getCurrentUser().getObjectId());
        combinedQuery.orderByDescending("latestActivityAt");
        combinedQuery.include("user1.subscriber");
        combinedQuery.include("user2.subscriber");
        combinedQuery.setLimit(5);
        return combinedQuery;
    }

    /**
     * Open user and timed contests, newest first, excluding excludedContests and hidden owners.
     */
    public static ParseQuery<ParseObject> createRecentUserChallengesQuery(List<String> excludedContests, int limit) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Contest");
        query.whereNotContainedIn("objectId", excludedContests);
        query.whereContainedIn("type", java.util.Arrays.asList("user", "timed"));
        query.whereNotContainedIn("status", java.util.Collections.singletonList("closed"));
        query.whereExists("owner");

        List<ParseUser> hiddenUsers = getHiddenUsers();
        if (!hiddenUsers.isEmpty()) {
            query.whereNotContainedIn("owner", hiddenUsers);
        }

        query.include("owner.subscriber");
        query.include("winners.activityCombination.fromUser.subscriber");
        query.include("winners.activityCombination.publicCombination.owner.subscriber");

        query.orderByDescending("createdAt");
        query.setLimit(limit);
        return query;
    }

    /**
     * A reshare of an outfit post. isChallengeOutfit chooses between the two reshare types; the
     * post, outfit and owner are id-only pointers.
     */
    public static ParseObject createReshareActivityCombination(String parseActivityCombinationId,
            String parsePublicCombinationId,
            String itemOwnerId,
            boolean isChallengeOutfit) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        ParseObject parseObject = ParseObject.create("ActivityCombination");

        if (isChallengeOutfit) {
            parseObject.put("type", "reshareUserChallengeOutfit");
        } else {
            parseObject.put("type", "reshareOutfit");
        }

        parseObject.put("fromUser", parseUser);
        parseObject.put("toUser", CacheUtils.createEmptyParseUser(itemOwnerId));
        parseObject.put("activityCombination", CacheUtils.createEmptyActivityCombination(parseActivityCombinationId));
        parseObject.put("publicCombination", CacheUtils.createEmptyPublicCombination(parsePublicCombinationId));
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));
        return parseObject;
    }

    /**
     * layerClass is used as the field name that holds the item. content is stored only when
     * non-empty and mentions only when non-empty.
     */
    public static ParseObject createReshareUserItemActivityCombination(
            ParseUser itemOwnerParseUser,
            String layerClass,
            ParseObject parseItem,
            String itemImageUrl,
            String comment,
            List<String> mentions
    ) {

        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "reshareUserItem");
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", itemOwnerParseUser);
        parseObject.put(layerClass, parseItem);
        parseObject.put("itemImageUrl", itemImageUrl);

        if (!TextUtils.isEmpty(comment)) {
            parseObject.put("content", comment);
        }

        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }

        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));

        return parseObject;
    }

    /**
     * A post that shares a challenge entry. content and mentions are stored only when non-empty;
     * no toUser is set.
     */
    public static ParseObject createShareChallengeOutfit(ParseObject publicCombination, String content, List<String> mentions) {
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "shareContestOutfit");
        parseObject.put("publicCombination", publicCombination);
        if (!TextUtils.isEmpty(content)) {
            parseObject.put("content", content);
        }
        parseObject.put("fromUser", ParseUser.getCurrentUser());

        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }

        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));
        return parseObject;
    }

    /**
     * toUser is the group owner when known. content is put as given, unlike the share builders
     * that skip empty text.
     */
    public static ParseObject createShareGroupCombination(SimpleFeedGroup simpleFeedGroup, String content, List<String> mentions) {
        ParseUser parseUser = ParseUser.getCurrentUser();

        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "shareGroup");
        parseObject.put("group", CacheUtils.createEmptyGroup(simpleFeedGroup.getId()));
        parseObject.put("fromUser", parseUser);

        String ownerId = simpleFeedGroup.getOwnerId();
        if (ownerId != null) {
            parseObject.put("toUser", CacheUtils.createEmptyParseUser(ownerId));
        }

        parseObject.put("content", content);
        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));

        return parseObject;
    }

    /**
     * Shares a catalog item under the layer field named by layerClass, with its image URL.
     */
    public static ParseObject createShareItemActivityCombination(String layerClass, ParseObject parseItem, String itemImageUrl, String content, List<String> mentions) {
        ParseUser parseUser = ParseUser.getCurrentUser();

        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "shareItem");
        parseObject.put("fromUser", parseUser);
        parseObject.put("itemImageUrl", itemImageUrl);
        parseObject.put(layerClass, parseItem);

        if (!TextUtils.isEmpty(content)) {
            parseObject.put("content", content);
        }

        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }

        parseObject.setACL(createACLPublicReadUserWrite(parseUser));
        return parseObject;
    }

    /**
     * Shares a public outfit; content and mentions are stored only when non-empty.
     */
    public static ParseObject createShareOutfitActivityCombination(ParseObject parsePublicCombination, String content, List<String> mentions) {
        ParseUser parseUser = ParseUser.getCurrentUser();

        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "shareOutfit");
        parseObject.put("fromUser", parseUser);

        parseObject.put("publicCombination", parsePublicCombination);

        if (!TextUtils.isEmpty(content)) {
            parseObject.put("content", content);
        }

        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }

        parseObject.setACL(createACLPublicReadUserWrite(parseUser));

        return parseObject;
    }

    /**
     * Shares a user challenge, addressed to toUserId. content is put as given, even when empty.
     */
    public static ParseObject createShareUserChallengeCombination(String contestId, String toUserId, String comment, List<String> mentions) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "shareUserChallenge");
        parseObject.put("contest", CacheUtils.createEmptyChallenge(contestId));
        parseObject.put("fromUser", parseUser);
        parseObject.put("toUser", CacheUtils.createEmptyParseUser(toUserId));

        parseObject.put("content", comment);

        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }

        parseObject.setACL(createACLPublicReadUserWrite(parseUser));
        return parseObject;
    }

    /**
     * Entry post for a user challenge, addressed to parseUser and linked to the contest. toUser is
     * set only when parseUser is non-null, as a challenge without an owner has no one to address.
     */
    public static ParseObject createShareUserChallengeOutfitActivityCombination(
            ParseObject parsePublicCombination,
            String content,
            List<String> mentions,
            ParseUser parseUser,
            ParseObject parseContest) {
        ParseUser currentParseUser = ParseUser.getCurrentUser();

        ParseObject parseObject = ParseObject.create("ActivityCombination");
        // The contest pointer is stored on the post itself;
        // createParticipatedUserChallengesQuery's inner query requires it to exist.
        parseObject.put("type", "shareUserChallengeOutfit");
        if (parseUser != null) {
            parseObject.put("toUser", parseUser);
        }
        parseObject.put("fromUser", currentParseUser);
        parseObject.put("publicCombination", parsePublicCombination);
        parseObject.put("contest", parseContest);

        if (!TextUtils.isEmpty(content)) {
            parseObject.put("content", content);
        }

        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }

        parseObject.setACL(createACLPublicReadUserWrite(currentParseUser));

        return parseObject;
    }

    /**
     * Shares a user-made item under the layer field named by layerName.
     */
    public static ParseObject createShareUserItemActivityCombination(String layerName, ParseObject parseItem, String itemImageUrl, String content, List<String> mentions) {

        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "shareUserItem");
        parseObject.put("fromUser", ParseUser.getCurrentUser());

        parseObject.put(layerName, parseItem);
        parseObject.put("itemImageUrl", itemImageUrl);

        if (!TextUtils.isEmpty(content)) {
            parseObject.put("content", content);
        }

        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }

        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));
        return parseObject;
    }

    /**
     * Items from one shop. With shopTypes, only items of those types; with null shopTypes, only
     * discounted items. Filters and sorting follow createQuickAddItemsQuery, without the shop list
     * or the single color or designer pick.
     */
    public static ParseQuery<ParseObject> createShopItemsQuery(
            String classNameItem, List<ParseObject> shopTypes, FilterOptions filterOptions,
            ParseObject parseShop, List<String> hiddenItemIds, int limit) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(classNameItem);

        if (shopTypes != null) {
            query.whereContainedIn("type", shopTypes);
        } else {
            query.whereEqualTo("hasDiscount", true);
        }
        query.whereEqualTo("shop", parseShop);
        query.whereEqualTo("approved", true);
        query.whereEqualTo("available", true);
        query.whereNotContainedIn("objectId", hiddenItemIds);

        if (filterOptions != null) {
            ArrayList<String> subTypeIds = filterOptions.subTypeIds;
            ArrayList<String> colorIds = filterOptions.colorIds;
            ArrayList<String> designerIds = filterOptions.designerIds;

            if (designerIds.size() > 0) {
                ArrayList<ParseObject> filterDesigners = new ArrayList<>();
                for (String designerId : designerIds) {
                    ParseObject parseItem = CacheUtils.createEmptyDesignerItem(designerId);
                    filterDesigners.add(parseItem);
                }
                query.whereContainedIn("designer", filterDesigners);
            }

            if (colorIds.size() > 0) {
                ArrayList<ParseObject> filterColors = new ArrayList<>();
                for (String colorId : colorIds) {
                    ParseObject parseItem = CacheUtils.createEmptyColorItem(colorId);
                    filterColors.add(parseItem);
                }
                query.whereContainedIn("color", filterColors);
            }

            if (subTypeIds.size() > 0) {
                ArrayList<ParseObject> filterSubTypes = new ArrayList<>();
                for (String subTypeId : subTypeIds) {
                    ParseObject parseItem = CacheUtils.createEmptySubTypeItem(subTypeId);
                    filterSubTypes.add(parseItem);
                }
                query.whereContainedIn("subType", filterSubTypes);
            }

            int priceMin = filterOptions.minPrice;
            if (priceMin > 1) {
                query.whereGreaterThanOrEqualTo("price", priceMin);
            }

            int priceMax = filterOptions.maxPrice;
            if (priceMax < 250) {
                query.whereLessThanOrEqualTo("price", priceMax);
            }

            switch (filterOptions.sortIndex) {
                case 0:
                    query.orderByDescending("createdAt");
                    break;
                case 1:
                    query.orderByDescending("price");
                    break;
                case 2:
                    query.orderByAscending("price");
                    break;
                default:
                    query.orderByDescending("createdAt");
                    break;
            }
        } else {
            query.orderByDescending("createdAt");
        }

        query.setLimit(limit);
        query.include("shop.profile.subscriber");
        query.include("type");
        return query;
    }

    /**
     * Shop entries whose keyword_filter is in layerFilters, by shopNameKey, up to 1000 rows.
     */
    public static ParseQuery<ParseObject> createShopsQuery(List<String> layerFilters) {
        ParseQuery<ParseObject> shopQuery = ParseQuery.getQuery("KeyListofShop");
        shopQuery.whereContainedIn("keyword_filter", layerFilters);
        shopQuery.orderByAscending("shopNameKey");
        shopQuery.setLimit(1000);
        return shopQuery;
    }

    /**
     * One item by objectId with owner, shop, type and item fetched.
     */
    public static ParseQuery<ParseObject> createSingleItemQuery(String classNameItem, String parseItemId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(classNameItem);
        query.whereEqualTo("objectId", parseItemId);

        query.include("owner.subscriber");
        query.include("shop.profile.subscriber");
        query.include("type");
        query.include("item");

        return query;
    }

    /**
     * Whether the current user liked a shared user item; itemClassName is used as the field name
     * that holds the item.
     */
    public static ParseQuery<ParseObject> createSingleItemStatusQuery(String itemClassName, ParseObject parseItem) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityCombination");
        query.whereEqualTo("type", "likeSharedUserItem");
        query.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        query.whereEqualTo(itemClassName, parseItem);
        return query;
    }

    /**
     * At most one saved outfit by objectId, with no owner check.
     */
    public static ParseQuery<ParseObject> createSingleMyCombinationQuery(String combinationId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("MyCombinations");
        query.whereEqualTo("objectId", combinationId);
        query.setLimit(1);
        return query;
    }

    /**
     * One public outfit by objectId with owner and layer details fetched.
     */
    public static ParseQuery<ParseObject> createSinglePublicCombinationQuery(String outfitId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PublicCombinations");
        query.whereEqualTo("objectId", outfitId);

        query.include("owner.subscriber");
        query.include("layer1");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer2",
                "layer3",
                "layer4",
                "layer5");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer1.type",
                "layer2.type",
                "layer3.type",
                "layer4.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer5.type",
                "layer1.shop.profile.subscriber",
                "layer2.shop.profile.subscriber",
                "layer3.shop.profile.subscriber");
        query.include("layer4.shop.profile.subscriber");
        query.include("layer5.shop.profile.subscriber");
        return query;
    }

    /**
     * At most one ActivityItem of the current user whose type equals layerClass.
     */
    public static ParseQuery<ParseObject> createSingleStickerByTypeQuery(String layerClass) {
        ParseQuery<ParseObject> query =
                ParseQuery.getQuery("ActivityItem")
                        .whereEqualTo("type", layerClass)
                        .whereEqualTo("fromUser", ParseUser.getCurrentUser())
                        .setLimit(1);
        return query;
    }

    /**
     * layerClass must be a layer key such as layer3: it is mapped to its class for the pointer and
     * also used as the field name. The post pointer is stored only when
     * outfitActivityCombinationId is non-null.
     */
    public static ParseObject createSocialLikeActivityCombination(String ownerUserId, String outfitActivityCombinationId, String layerClass, String itemId) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "likeSharedUserItem");
        parseObject.put("fromUser", parseUser);
        parseObject.put("toUser", CacheUtils.createEmptyParseUser(ownerUserId));
        if (outfitActivityCombinationId != null) {
            parseObject.put("activityCombination", CacheUtils.createEmptyActivityCombination(outfitActivityCombinationId));
        }

        String layerClassName = ParseUtils.getLayerClassForLayerKey(layerClass);
        ParseObject itemParseObject = CacheUtils.createEmptyLayerObject(layerClassName, itemId);
        parseObject.put(layerClass, itemParseObject);
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));
        return parseObject;
    }

    /**
     * Items in one box for one layer field, newest first, with date as a cursor.
     */
    public static ParseQuery<ParseObject> createSpecialQuery(
            String item, Date date, int limit, ParseObject parseBox) {

        ParseQuery<ParseObject> query = ParseQuery.getQuery("Box_items");
        query.whereEqualTo("box", parseBox);
        query.whereExists(item);
        query.include(item);

        MiscUtils.INSTANCE.includeKeys(query, "layer1.type",
                "layer2.type",
                "layer3.type",
                "layer4.type");
        MiscUtils.INSTANCE.includeKeys(query, "layer5.type",
                "layer1.item",
                "layer2.item",
                "layer3.item");
        query.include("layer4.item");
        query.include("layer5.item");
        query.orderByDescending("createdAt");
        if (date != null) {
            query.whereLessThan("createdAt", date);
        }
        query.setLimit(limit);

        query.include(item + ".shop.profile.subscriber");
        query.include(item + ".owner.subscriber");
        query.include(item + ".type");

        return query;
    }

    /**
     * A sticker linking one item, under the given layer field, to an outfit.
     */
    public static ParseObject createSticker(String layerTokenName, ParseObject quickAddParseObject, ParseObject parsePublicCombination) {
        ParseObject parseObject = ParseObject.create("Sticker");
        parseObject.put(layerTokenName, quickAddParseObject);
        parseObject.put("publicCombination", parsePublicCombination);
        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));
        return parseObject;
    }

    /**
     * MyTokens_Layer5 items of one type, approved and available, excluding hiddenItemIds and
     * hidden owners, served from the cache when present.
     */
    public static ParseQuery<ParseObject> createStickerCategoryQuery(String typeId, List<String> hiddenItemIds, int limit) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("MyTokens_Layer5");
        query.whereEqualTo("type", CacheUtils.createEmptyTypeItem(typeId));

        query.whereEqualTo("approved", true);
        query.whereEqualTo("available", true);

        query.orderByDescending("createdAt");

        query.include("layer1");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer2",
                "layer3",
                "layer4",
                "layer5");
        MiscUtils.INSTANCE.includeKeys(query,
                "item",
                "layer1.owner.subscriber",
                "layer2.owner.subscriber",
                "layer3.owner.subscriber");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer4.owner.subscriber",
                "layer5.owner.subscriber",
                "layer1.type",
                "layer2.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer3.type",
                "layer4.type",
                "layer5.type",
                "layer1.shop.profile.subscriber");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer2.shop.profile.subscriber",
                "layer3.shop.profile.subscriber",
                "layer4.shop.profile.subscriber",
                "layer5.shop.profile.subscriber");
        query.include("type");
        query.include("shop.profile.subscriber");

        query.whereNotContainedIn("objectId", hiddenItemIds);

        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            query.whereNotContainedIn("owner", hiddenUsersIds);
        }

        query.setLimit(limit);
        query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);
        return query;
    }

    /**
     * Stickers of one outfit, up to 100, with each layer's item, type, owner and shop fetched.
     */
    public static ParseQuery<ParseObject> createStickersQuery(ParseObject parseOutfitPublicCombination) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Sticker");
        query.whereEqualTo("publicCombination", parseOutfitPublicCombination);

        query.include("layer1.item");
        query.include("layer2.item");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer3.item",
                "layer4.item",
                "layer5.item",
                "layer1.type");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer2.type",
                "layer3.type",
                "layer4.type",
                "layer5.type");

        MiscUtils.INSTANCE.includeKeys(query,
                "layer1.item",
                "layer2.item",
                "layer3.item",
                "layer4.item");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer5.item",
                "layer1.owner.subscriber",
                "layer2.owner.subscriber",
                "layer3.owner.subscriber");
        MiscUtils.INSTANCE.includeKeys(query,
                "layer4.owner.subscriber",
                "layer5.owner.subscriber",
                "layer1.shop.profile.subscriber",
                "layer2.shop.profile.subscriber");
        query.include("layer3.shop.profile.subscriber");
        query.include("layer4.shop.profile.subscriber");
        query.include("layer5.shop.profile.subscriber");

        query.setLimit(100);
        return query;
    }

    /**
     * Items of one class whose objectId is in ids; no limit is set.
     */
    public static ParseQuery<ParseObject> createStickersWithIdsQuery(String itemClassName, List<String> ids) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(itemClassName);
        query.whereContainedIn("objectId", ids);
        query.include("owner.subscriber");
        query.include("shop.profile.subscriber");
        query.include("type");
        return query;
    }

    /**
     * The argument is used as a Types object id, so callers pass a type id here. Served from the
     * cache when present.
     */
    public static ParseQuery<ParseObject> createSubTypeQuery(String layerName) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Subtype");
        query.whereEqualTo("type", CacheUtils.createEmptyTypeItem(layerName));
        query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);
        return query;
    }

    /**
     * A new timed contest, status open, owned by the current user.
     */
    public static ParseObject createTimedChallengeObject(String name, String content, ParseFile parseFileImage) {
        ParseObject parseObject = ParseObject.create("Contest");
        parseObject.put("type", "timed");
        parseObject.put("status", "open");
        parseObject.put("owner", ParseUser.getCurrentUser());
        parseObject.put("name", name);
        parseObject.put("content", content);
        parseObject.put("image", parseFileImage);
        parseObject.setACL(createACLPublicReadUserWrite(ParseUser.getCurrentUser()));
        return parseObject;
    }

    /**
     * Trending hashtags by index, with skip and limit for paging.
     */
    public static ParseQuery<ParseObject> createTrendingHashtagsQuery(int skip, int limit) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("TrendingResult");
        query.whereEqualTo("type", "hashtag");
        query.orderByDescending("index");
        query.include("hashtag");
        query.setSkip(skip);
        query.setLimit(limit);
        return query;
    }

    /**
     * Trending users by index, with skip and limit for paging.
     */
    public static ParseQuery<ParseObject> createTrendingPeopleQuery(int skip, int limit) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("TrendingResult");
        query.whereEqualTo("type", "user");
        query.orderByDescending("index");
        query.include("user.subscriber");
        query.setSkip(skip);
        query.setLimit(limit);
        return query;
    }

    /**
     * Types whose objectId is in typeIds.
     */
    public static ParseQuery<ParseObject> createTypesForIdsQuery(List<String> typeIds) {
        ParseQuery<ParseObject> typesQuery = ParseQuery.getQuery("Types");
        typesQuery.whereContainedIn("objectId", typeIds);
        return typesQuery;
    }

    /**
     * A chat message that shares a contest.
     */
    public static ParseObject createUserChallengeChatMessage(ParseObject chatConnectionParseObject, ParseUser otherParseUser, ParseObject parseContest) {
        ParseObject parseObject = ParseObject.create("ChatActivity");
        parseObject.put("chatConnection", chatConnectionParseObject);
        parseObject.put("fromUser", ParseUser.getCurrentUser());
        parseObject.put("toUser", otherParseUser);
        parseObject.put("type", "userChallengeMessage");

        parseObject.put("contest", parseContest);

        parseObject.setACL(createChatACL(ParseUser.getCurrentUser(), otherParseUser));
        return parseObject;
    }

    /**
     * A comment on a challenge entry post, of type commentSharedUserChallengeOutfit; mentions only
     * when non-empty.
     */
    public static ParseObject createUserChallengeCommentObject(ParseObject parseActivityCombination,
            ParseObject parsePublicCombination,
            ParseUser parseUser,
            String content,
            List<String> mentions) {
        ParseUser currentParseUser = ParseUser.getCurrentUser();

        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "commentSharedUserChallengeOutfit");
        parseObject.put("activityCombination", parseActivityCombination);
        parseObject.put("fromUser", currentParseUser);
        parseObject.put("toUser", parseUser);
        parseObject.put("publicCombination", parsePublicCombination);

        parseObject.put("content", content);

        if (mentions != null && mentions.size() > 0) {
            parseObject.put("mentions", mentions);
        }

        parseObject.setACL(createACLPublicReadUserWrite(currentParseUser));
        return parseObject;
    }

    /**
     * Comments on one challenge entry post, newest first, with a createdAt cursor and hidden ids
     * applied to fromUser.
     */
    public static ParseQuery<ParseObject> createUserChallengeOutfitCommentsQuery(ParseObject outfitCombination, Date lastCreatedAt, int limit) {
        ArrayList<String> commentTypes = new ArrayList<>();
        commentTypes.add("commentSharedUserChallengeOutfit");

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityCombination");
        query.whereContainedIn("type", commentTypes);
        query.whereEqualTo("activityCombination", outfitCombination);
        query.include("fromUser.subscriber");

        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            query.whereNotContainedIn("fromUser", hiddenUsersIds);
        }

        MiscUtils.INSTANCE.includeKeys(query,
                "layer1",
                "layer2",
                "layer3",
                "layer4");

        query.include("layer5");

        if (lastCreatedAt != null) {
            query.whereLessThan("createdAt", lastCreatedAt);
        }

        query.orderByDescending("createdAt");
        query.setLimit(limit);
        return query;
    }

    /**
     * feedItem must be a FeedItemOutfit or the cast throws. The post pointer is built from
     * feedItem.text and the outfit pointer from outfitId.
     */
    public static ParseObject createUserChallengeOutfitLikeActivityCombination(FeedItem feedItem) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        ParseObject parseObject = ParseObject.create("ActivityCombination");
        parseObject.put("type", "likeSharedUserChallengeOutfit");
        parseObject.put("fromUser", parseUser);
        parseObject.put("toUser", CacheUtils.createEmptyParseUser(feedItem.getUserId()));
        parseObject.put("activityCombination", CacheUtils.createEmptyActivityCombination(feedItem.text));
        parseObject.put("publicCombination", CacheUtils.createEmptyPublicCombination(((FeedItemOutfit) feedItem).outfitId));
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));
        return parseObject;
    }

    /**
     * The current user's outfits that belong to a contest.
     */
    public static ParseQuery<ParseObject> createUserChallengeOutfitsQuery() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PublicCombinations");
        query.whereEqualTo("owner", ParseUser.getCurrentUser());
        query.whereExists("contest");
        return query;
    }

    /**
     * Same layout as createPublicCombination, except the two image files are put unconditionally
     * and contest takes the place of collection.
     */
    public static ParseObject createUserChallengePublicCombination(ParseFile image,
            ParseFile imageThumbnail,
            String layer1,
            String layer2,
            String layer3,
            String layer4,
            String layer5,
            ParseObject wallpaperParseObject,
            ParseFile wallpaperCustomImage,
            ParseFile wallpaperCustomThumbnailImage,
            ParseFile richImage,
            ParseFile richImageThumbnail,
            ParseObject parseContest) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        ParseObject parseObject = ParseObject.create("PublicCombinations");
        parseObject.put("owner", parseUser);
        parseObject.put("image", image);
        parseObject.put("image_thumbnail", imageThumbnail);
        if (layer1 != null) {
            parseObject.put("layer1", CacheUtils.createEmptyLayerObject("MyTokens_Layer1", layer1));
        }
        if (layer2 != null) {
            parseObject.put("layer2", CacheUtils.createEmptyLayerObject("MyTokens_Layer2", layer2));
        }
        if (layer3 != null) {
            parseObject.put("layer3", CacheUtils.createEmptyLayerObject("MyTokens_Layer3", layer3));
        }
        if (layer4 != null) {
            parseObject.put("layer4", CacheUtils.createEmptyLayerObject("MyTokens_Layer4", layer4));
        }
        if (layer5 != null) {
            parseObject.put("layer5", CacheUtils.createEmptyLayerObject("MyTokens_Layer5", layer5));
        }
        if (wallpaperParseObject != null) {
            parseObject.put("wallpaper", wallpaperParseObject);
        }

        if (wallpaperCustomImage != null) {
            parseObject.put("wallpaperCustomImage", wallpaperCustomImage);
            parseObject.put("wallpaperCustomThumbnailImage", wallpaperCustomThumbnailImage);
        }

        if (richImage != null) {
            parseObject.put("rich_image", richImage);
            parseObject.put("rich_image_thumbnail", richImageThumbnail);
        }

        parseObject.put("contest", parseContest);
        parseObject.setACL(createACLPublicReadUserWrite(parseUser));

        return parseObject;
    }

    /**
     * The current user's outfits that belong to a collection.
     */
    public static ParseQuery<ParseObject> createUserCollectionOutfitsQuery() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PublicCombinations");
        query.whereEqualTo("owner", ParseUser.getCurrentUser());
        query.whereExists("collection");
        return query;
    }

    /**
     * Contests of any of the three types owned by parseUserId, newest first, excluding
     * excludedContests.
     */
    public static ParseQuery<ParseObject> createUserCreatedChallengesQuery(List<String> excludedContests, int limit, String parseUserId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Contest");
        query.whereNotContainedIn("objectId", excludedContests);
        query.whereContainedIn("type", java.util.Arrays.asList("user", "timed", "official"));
        query.include("owner.subscriber");
        query.include("winners.activityCombination.fromUser.subscriber");
        query.include("winners.activityCombination.publicCombination.owner.subscriber");

        query.whereEqualTo("owner", CacheUtils.createEmptyParseUser(parseUserId));

        query.orderByDescending("createdAt");
        query.setLimit(limit);
        return query;
    }

    /**
     * One item by objectId with type, owner and item fetched.
     */
    public static ParseQuery<ParseObject> createUserItemQuickAddQuery(String classNameItem, String itemId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(classNameItem);
        query.whereEqualTo("objectId", itemId);

        query.include("type");
        query.include("owner.subscriber");
        query.include("item");

        return query;
    }

    /**
     * A report on an item, stored under the given layer field with its owner as toUser.
     */
    public static ParseObject createUserItemReport(String layerTokenName, ParseObject quickAddParseObject, String parseOwnerId, String reason) {
        ParseObject reportParseObject = ParseObject.create("Report");
        reportParseObject.put("type", "item");
        reportParseObject.put("fromUser", ParseUser.getCurrentUser());
        reportParseObject.put("toUser", CacheUtils.createEmptyParseUser(parseOwnerId));
        reportParseObject.put(layerTokenName, quickAddParseObject);
        reportParseObject.put("reason", reason);
        reportParseObject.setACL(createACLForReport(ParseUser.getCurrentUser()));
        return reportParseObject;
    }

    /**
     * A user by objectId.
     */
    public static ParseQuery<ParseUser> createUserQuery(String objectId) {
        ParseQuery<ParseUser> parseUserQuery = ParseUser.getQuery();
        parseUserQuery.whereEqualTo("objectId", objectId);
        return parseUserQuery;
    }

    /**
     * A report against a user account.
     */
    public static ParseObject createUserReportObject(ParseUser parseUser, String reason) {
        ParseObject reportParseObject = ParseObject.create("Report");
        reportParseObject.put("type", "user");
        reportParseObject.put("fromUser", ParseUser.getCurrentUser());
        reportParseObject.put("toUser", parseUser);
        reportParseObject.put("reason", reason);
        reportParseObject.setACL(createACLForReport(ParseUser.getCurrentUser()));
        return reportParseObject;
    }

    /**
     * Users whose lowercase display name or username starts with the lowercased text; the username
     * branch also needs hasUsername. Hidden users are dropped in each branch. Results rank by
     * userRoles then profilePicture, up to 100.
     */
    public static ParseQuery<ParseUser> createUserSearchQuery(String searchedFor, int noLoginDaysLimit) {
        List<ParseQuery<ParseUser>> queries = new ArrayList<>();

        List<String> hiddenUsersIds = getHiddenUsersIds();

        ParseQuery<ParseUser> parseUserQueryName = ParseUser.getQuery();
        parseUserQueryName.whereStartsWith("displayName_lowercase", searchedFor.toLowerCase());
        if (!hiddenUsersIds.isEmpty()) {
            parseUserQueryName.whereNotContainedIn("objectId", hiddenUsersIds);
        }

        ParseQuery<ParseUser> parseUserQueryUsername = ParseUser.getQuery();
        parseUserQueryUsername.whereStartsWith("username", searchedFor.toLowerCase());
        parseUserQueryUsername.whereEqualTo("hasUsername", true);
        if (!hiddenUsersIds.isEmpty()) {
            parseUserQueryUsername.whereNotContainedIn("objectId", hiddenUsersIds);
        }

        queries.add(parseUserQueryName);
        queries.add(parseUserQueryUsername);

        ParseQuery<ParseUser> combinedQuery = ParseQuery.or(queries);

        combinedQuery.orderByDescending("userRoles");
        combinedQuery.addDescendingOrder("profilePicture");

        // Example: with noLoginDaysLimit -30, a search of 3 or fewer characters keeps only users
        // whose lastLogin falls in the last 30 days and ranks by lastLogin after the other keys.
        if (searchedFor.length() <= 3) {
            // limit for quick searches with <= 3 characters
            combinedQuery.addDescendingOrder("lastLogin");

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, noLoginDaysLimit);
            combinedQuery.whereGreaterThanOrEqualTo("lastLogin", calendar.getTime());
        }

        combinedQuery.setLimit(100);
        return combinedQuery;
    }

    /**
     * Username prefix search alone, alphabetical, up to 100, without hidden users.
     */
    public static ParseQuery<ParseUser> createUserSearchUsernameOnlyQuery(String searchedFor) {
        ParseQuery<ParseUser> parseUserQueryUsername = ParseUser.getQuery();
        parseUserQueryUsername.whereStartsWith("username", searchedFor.toLowerCase());
        parseUserQueryUsername.whereEqualTo("hasUsername", true);
        parseUserQueryUsername.orderByAscending("username");

        List<String> hiddenUsersIds = getHiddenUsersIds();
        if (!hiddenUsersIds.isEmpty()) {
            parseUserQueryUsername.whereNotContainedIn("objectId", hiddenUsersIds);
        }

        parseUserQueryUsername.setLimit(100);
        return parseUserQueryUsername;
    }

    /**
     * The current user's approved items of one class that are not available, newest first.
     */
    public static ParseQuery<ParseObject> createUserStickersQuery(Date lastCreatedAt, int limit, String classNameItem) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(classNameItem);
        query.whereEqualTo("owner", ParseUser.getCurrentUser());
        query.whereEqualTo("available", false);
        query.whereEqualTo("approved", true);

        if (lastCreatedAt != null) {
            query.whereLessThan("createdAt", lastCreatedAt);
        }

        query.orderByDescending("createdAt");
        query.include("owner.subscriber");
        query.include("shop.profile.subscriber");

        query.include("type");

        query.setLimit(limit);

        return query;
    }

    /**
     * Users whose email is in emails.
     */
    public static ParseQuery<ParseUser> createUsersWithEmailQuery(List<String> emails) {
        ParseQuery<ParseUser> parseUserQuery = ParseUser.getQuery();
        parseUserQuery.whereContainedIn("email", emails);
        return parseUserQuery;
    }

    /**
     * Published wallpapers of one type, newest first.
     */
    public static ParseQuery<ParseObject> createWallpaperQuery(String categoryType) {
        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("Wallpaper");
        parseQuery.whereEqualTo("publish", true);
        parseQuery.orderByDescending("createdAt");
        parseQuery.whereEqualTo("type", categoryType);
        return parseQuery;
    }

    /**
     * Liked items for one layer field, paged by updatedAt and always fetched from the network.
     */
    public static ParseQuery<ParseObject> createWardrobeLikedItemsQuery(String layerClass, Date lastCreatedAt, int limit) {

        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityItem");
        query.whereEqualTo("type", "like");
        query.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        query.whereExists(layerClass);

        MiscUtils.INSTANCE.includeKeys(query,
                "layer1.type",
                "layer2.type",
                "layer3.type",
                "layer4.type");
        query.include("layer5.type");

        query.include(layerClass);
        query.include(layerClass + ".owner.subscriber");
        query.include(layerClass + ".shop.profile.subscriber");

        if (lastCreatedAt != null) {
            query.whereLessThan("updatedAt", lastCreatedAt);
        }

        query.orderByDescending("updatedAt");
        query.setLimit(limit);
        query.setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE);

        return query;
    }

    /**
     * Owned items for one layer field, paged by updatedAt and always fetched from the network.
     */
    public static ParseQuery<ParseObject> createWardrobeOwnedItemsQuery(String layerClass, Date lastCreatedAt, int limit) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityItem");
        query.whereEqualTo("type", "owned");
        query.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        query.whereExists(layerClass);

        MiscUtils.INSTANCE.includeKeys(query,
                "layer1.type",
                "layer2.type",
                "layer3.type",
                "layer4.type");
        query.include("layer5.type");

        query.include(layerClass);
        query.include(layerClass + ".owner.subscriber");
        query.include(layerClass + ".shop.profile.subscriber");

        if (lastCreatedAt != null) {
            query.whereLessThan("updatedAt", lastCreatedAt);
        }

        query.orderByDescending("updatedAt");
        query.setLimit(limit);
        query.setCachePolicy(ParseQuery.CachePolicy.IGNORE_CACHE);

        return query;
    }

    /**
     * The item's layer is not known here, so it ORs five subqueries, one per layer key, each
     * looking for a pointer with itemId in that layer's class within the given collections.
     */
    public static ParseQuery<CollectionItem> getCollectionItemForItem(String itemId, List<OutfitCollection> collections) {
        List<ParseQuery<CollectionItem>> parseQueryList = new ArrayList<>();
        for (String layerKey : LAYER_KEYS) {
            String layerClassName = getLayerClassForLayerKey(layerKey);
            ParseQuery<CollectionItem> query = ParseQuery.getQuery(CollectionItem.class)
                    .whereContainedIn("collection", collections)
                    .whereEqualTo(layerKey, CacheUtils.createEmptyLayerObject(layerClassName, itemId));
            parseQueryList.add(query);
        }

        return ParseQuery.or(parseQueryList);
    }

    /**
     * The collection item for one content item in one collection, using its layer key as the field
     * and its layer class for the pointer.
     */
    public static ParseQuery<CollectionItem> getCollectionItemQuery(String collectionId, QuickAddItemItem contentItem) {
        String layerName = contentItem.layerKey;
        String layerClassName = contentItem.getLayerTokenName();
        String itemId = contentItem.id;
        return ParseQuery.getQuery(CollectionItem.class)
                .whereEqualTo("collection", CacheUtils.createEmptyCollection(collectionId))
                .whereEqualTo(layerName, CacheUtils.createEmptyLayerObject(layerClassName, itemId));
    }

    /**
     * A blocking get of one post with feed details; throws ParseException when the request fails
     * or no row has that id.
     */
    public static ParseObject getFeedById(String activityCombinationId) throws ParseException {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ActivityCombination");
        query = includeFeedDetailToFeedQuery(query);
        return query.get(activityCombinationId);
    }

    /**
     * Turns the cached hidden ids into id-only user pointers for constraints on pointer fields;
     * empty when no ids are hidden.
     */
    private static List<ParseUser> getHiddenUsers() {
        ArrayList<ParseUser> hiddenUsers = new ArrayList<>();
        for (String userId : getHiddenUsersIds()) {
            hiddenUsers.add(CacheUtils.createEmptyParseUser(userId));
        }
        return hiddenUsers;
    }

    /**
     * Hidden ids from the blocking details cached by BlockingUtils.
     */
    public static List<String> getHiddenUsersIds() {
        return BlockingUtils.getCachedBlockingDetails().getHiddenUsers();
    }

    /**
     * Maps layer1 to layer5 onto MyTokens_Layer1 to MyTokens_Layer5. Any other key throws
     * RuntimeException, and a null key throws NullPointerException from the string switch.
     */
    public static String getLayerClassForLayerKey(String layerKey) {
        switch (layerKey) {
            case "layer1":
                return "MyTokens_Layer1";
            case "layer2":
                return "MyTokens_Layer2";
            case "layer3":
                return "MyTokens_Layer3";
            case "layer4":
                return "MyTokens_Layer4";
            case "layer5":
                return "MyTokens_Layer5";
            default:
                throw new RuntimeException("Unknown layer: " + layerKey);
        }
    }

    /**
     * Maps 1 to 5 onto the layer classes; any other number throws RuntimeException.
     */
    public static String getLayerClassForLayerNumber(int layerNumber) {
        switch (layerNumber) {
            case 1:
                return "MyTokens_Layer1";
            case 2:
                return "MyTokens_Layer2";
            case 3:
                return "MyTokens_Layer3";
            case 4:
                return "MyTokens_Layer4";
            case 5:
                return "MyTokens_Layer5";
            default:
                throw new RuntimeException("Unknown layerNumber: " + layerNumber);
        }
    }

    /**
     * Inverse of getLayerClassForLayerKey. A null class returns null; any unknown class throws
     * RuntimeException.
     */
    public static String getLayerKeyForLayerClass(String layerClass) {
        if (layerClass == null) {
            return null;
        }

        switch (layerClass) {
            case "MyTokens_Layer1":
                return "layer1";
            case "MyTokens_Layer2":
                return "layer2";
            case "MyTokens_Layer3":
                return "layer3";
            case "MyTokens_Layer4":
                return "layer4";
            case "MyTokens_Layer5":
                return "layer5";
            default:
                throw new RuntimeException("Unknown layerClass: " + layerClass);
        }
    }

    /**
     * Maps 1 to 5 onto layer1 to layer5; any other number throws RuntimeException.
     */
    public static String getLayerKeyForLayerNumber(int layerNumber) {
        switch (layerNumber) {
            case 1:
                return "layer1";
            case 2:
                return "layer2";
            case 3:
                return "layer3";
            case 4:
                return "layer4";
            case 5:
                return "layer5";
            default:
                throw new RuntimeException("Unknown layerNumber: " + layerNumber);
        }
    }

    /**
     * Inverse of getLayerKeyForLayerNumber; unknown keys throw RuntimeException and a null key
     * throws NullPointerException.
     */
    public static int getLayerNumberForLayerKey(String layerKey) {
        switch (layerKey) {
            case "layer1":
                return 1;
            case "layer2":
                return 2;
            case "layer3":
                return 3;
            case "layer4":
                return 4;
            case "layer5":
                return 5;
            default:
                throw new RuntimeException("Unknown layer: " + layerKey);
        }
    }

    /**
     * Throws NullPointerException when no user is logged in. createACLForReport calls this twice.
     */
    public static String getParseUserId() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        return parseUser.getObjectId();
    }

    @NonNull
    public static ParseUser getPlaceholderUser() {
        ParseUser placeholder = new ParseUser();
        placeholder.setObjectId("__placeholder_user");
        placeholder.put("displayName", App.getApp().getString(R.string.user_deleted_name));
        placeholder.put("hasUsername", false);
        return placeholder;
    }

    /**
     * Adds the nested pointers a feed row needs and returns the same query, so callers can
     * reassign or chain it.
     */
    public static ParseQuery<ParseObject> includeFeedDetailToFeedQuery(ParseQuery<ParseObject> query) {
        query.include("publicCombination");
        query.include("publicCombination.wallpaper");
        query.include("publicCombination.contest");
        query.include("fromUser.subscriber");
        query.include("toUser.subscriber");
        query.include("activityCombination.fromUser.subscriber");
        query.include("contest.owner.subscriber");
        query.include("group.owner.subscriber");

        query.include("layer1");
        query.include("layer2");
        query.include("layer3");
        query.include("layer4");
        query.include("layer5");

        query.include("layer1.type");
        query.include("layer2.type");
        query.include("layer3.type");
        query.include("layer4.type");
        query.include("layer5.type");

        query.include("layer1.shop.profile.subscriber");
        query.include("layer2.shop.profile.subscriber");
        query.include("layer3.shop.profile.subscriber");
        query.include("layer4.shop.profile.subscriber");
        query.include("layer5.shop.profile.subscriber");

        query.include("publicCombination.layer1.shop.profile.subscriber");
        query.include("publicCombination.layer2.shop.profile.subscriber");
        query.include("publicCombination.layer3.shop.profile.subscriber");
        query.include("publicCombination.layer4.shop.profile.subscriber");
        query.include("publicCombination.layer5.shop.profile.subscriber");

        return query;
    }

    /**
     * Same flow as closeChallenge, setting status to selecting: blocking find, true only for
     * exactly one match, save queued with saveEventually.
     */
    public static boolean startWinnerSelectionForChallenge(String challengeId) throws ParseException {
        List<ParseObject> contestList = createChallengeQuery(challengeId).find();

        if (contestList.size() == 1) {
            ParseObject parseContest = contestList.get(0);
            parseContest.put("status", "selecting");
            parseContest.saveEventually();
            return true;
        }

        return false;
    }

    /**
     * All contests owned by the current user, with no limit or order set.
     */
    public static ParseQuery<ParseObject> createChallengeQuery() {
        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("Contest");
        parseQuery.whereEqualTo("owner", ParseUser.getCurrentUser());
        return parseQuery;
    }

    /**
     * The current user's follow rows for any of the given users, with each followed user fetched.
     */
    public static ParseQuery<ParseObject> createFollowStatusQuery(List<ParseUser> parseUserList) {
        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("ActivityCombination");
        parseQuery.whereEqualTo("type", "follow");
        parseQuery.whereEqualTo("fromUser", ParseUser.getCurrentUser());
        parseQuery.whereContainedIn("toUser", parseUserList);
        parseQuery.include("toUser.subscriber");
        return parseQuery;
    }

    /**
     * At most one connection by objectId, with both users fetched.
     */
    public static ParseQuery<ParseObject> createChatConnectionQuery(String chatConnectionId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ChatConnection");
        query.include("user1.subscriber");
        query.include("user2.subscriber");
        query.whereEqualTo("objectId", chatConnectionId);
        query.setLimit(1);
        return query;
    }

    /**
     * Connections with activity after latestActivityAt that the current user has not archived,
     * newest first. No participant filter is set, so the chat ACLs decide which connections the
     * session can read.
     */
    public static ParseQuery<ParseObject> createChatConnectionQuery(Date latestActivityAt) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ChatConnection");
        query.include("user1.subscriber");
        query.include("user2.subscriber");
        query.whereGreaterThan("latestActivityAt", latestActivityAt);
        query.whereNotEqualTo("archiveList", ParseUser.getCurrentUser().getObjectId());
        query.orderByDescending("latestActivityAt");
        return query;
    }
}
