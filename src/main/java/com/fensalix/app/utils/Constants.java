/*
 * Holds the literal keys, type tags, limits and file names used with Parse classes, preferences,
 * push payloads and screens, plus a little runtime state. Every field is static and is set once,
 * in textual order, when the class first loads: the literals first, then characterWhitelist and
 * branchKeywords filled by their static blocks, and hashtagPattern compiled a single time. The two
 * lists are the only mutable state; their final fields fix the reference, not the contents. String
 * and int fields set from literals are compile-time constants that other classes copy into
 * themselves when compiled, so a changed value reaches them only after they are recompiled.
 * fileNameForLastSavedOutfit, the only method, reads the current ParseUser on every call, so its
 * result follows the login state.
 */
package com.fensalix.app.utils;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String and number constants for Parse class names, field keys, preference and intent keys, push
 * payloads and file names. Most strings are stored or compared verbatim against server data, so
 * changing a value is a data-format change, not a rename. Constant names can differ from their
 * values, and only the value's spelling and case count. Members without public are package-private
 * and visible only inside com.fensalix.app.utils.
 */
public class Constants {

    /**
     * DEFAULT and PREMIUM are lowercase while UNDEFINED is capitalised, and equals() is
     * case-sensitive, so "undefined" would not match UNDEFINED; DEFAULT_TYPE holds the same
     * "default" value as DEFAULT.
     */
    public static final String DEFAULT = "default";
    public static final String PREMIUM = "premium";
    public static final String UNDEFINED = "Undefined";

    /**
     * A ten-character literal kept verbatim; nothing in this class derives or checks it, so a
     * change here has to match wherever the same value is stored.
     */
    public static final String FENSALIX_ID = "BkWq2RTEtb";

    // class keys
    public static final String ACTIVITY_ITEM_CLASS_KEY = "ActivityItem";
    /**
     * The class name is "ActivityCombination" while ACTIVITY_COMBINATION_KEY is
     * "activityCombination"; the two differ only in the case of the first letter, so swapping them
     * addresses a different name.
     */
    public static final String ACTIVITY_COMBINATION_CLASS_KEY = "ActivityCombination";
    /**
     * Plural "PublicCombinations", whereas the field key PUBLIC_COMBINATION_KEY is the singular
     * "publicCombination".
     */
    public static final String PUBLIC_COMBINATION_CLASS_KEY = "PublicCombinations";
    public static final String COLLECTION_CLASS_KEY = "Collection";
    static final String MY_COMBINATIONS_CLASS_KEY = "MyCombinations";
    public static final String COLORS_CLASS_KEY = "Colors";
    public static final String TYPES_CLASS_KEY = "Types";
    public static final String DESIGNERS_CLASS_KEY = "Designers";
    static final String FEEDBACK_CLASS_KEY = "Feedback";
    static final String SUBTYPE_CLASS_KEY = "Subtype";
    /**
     * Keeps the lowercase "of" inside "KeyListofShop"; a value spelled "KeyListOfShop" would name
     * a different class.
     */
    static final String KEY_LIST_OF_SHOP_CLASS_KEY = "KeyListofShop";
    static final String SHOP_OPTIONS_CLASS_KEY = "ShopOptions";
    static final String TRENDING_RESULT_CLASS_KEY = "TrendingResult";
    static final String CUSTOM_RESULT_CLASS_KEY = "CustomResult";
    static final String WALLPAPER_CLASS_KEY = "Wallpaper";
    static final String CHAT_CONNECTION_CLASS_KEY = "ChatConnection";
    static final String CHAT_ACTIVITY_CLASS_KEY = "ChatActivity";
    /**
     * The five token classes differ only in their last digit: "MyTokens_Layer" + n for n from 1 to
     * 5 gives each value, e.g. n = 3 gives "MyTokens_Layer3"; no constant here covers any other n.
     */
    public static final String MY_TOKENS_LAYER_1_CLASS_KEY = "MyTokens_Layer1";
    public static final String MY_TOKENS_LAYER_2_CLASS_KEY = "MyTokens_Layer2";
    public static final String MY_TOKENS_LAYER_3_CLASS_KEY = "MyTokens_Layer3";
    public static final String MY_TOKENS_LAYER_4_CLASS_KEY = "MyTokens_Layer4";
    public static final String MY_TOKENS_LAYER_5_CLASS_KEY = "MyTokens_Layer5";
    public static final String REPORT_CLASS_KEY = "Report";
    public static final String STICKER_CLASS_KEY = "Sticker";
    static final String HASHTAG_CLASS_KEY = "Hashtag";
    static final String BOX_CLASS_KEY = "Box";
    /**
     * "Box_items" and "Contest_items" join a capitalised word and a lowercase word with an
     * underscore, unlike the CamelCase of the other class names, and "Box_items" is a separate
     * class from "Box".
     */
    static final String BOX_ITEMS_CLASS_KEY = "Box_items";
    static final String CONTEST_ITEMS_CLASS_KEY = "Contest_items";

    /**
     * Singular "CollectionItem" is its own class, apart from "Collection" held in
     * COLLECTION_CLASS_KEY.
     */
    public static final String COLLECTION_ITEM_CLASS_KEY = "CollectionItem";
    public static final String CONTEST_CLASS_KEY = "Contest";
    public static final String GROUP_CLASS_KEY = "Group";


    /**
     * These five keys use snake_case, while most field keys here are camelCase (e.g. "likeCount"),
     * so a key derived by converting one style to the other would miss them.
     */
    public static final String ITEMS_SAVED_KEY = "items_saved";
    public static final String OUTFITS_SAVED_KEY = "outfits_saved";
    public static final String OUTFITS_POSTED_KEY = "outfits_posted";
    /**
     * The value is "outfit_likes_received", longer than the constant name suggests.
     */
    public static final String OUTFITS_LIKES_KEY = "outfit_likes_received";
    public static final String OUTFIT_COLLECTIONS_KEY = "outfit_collections";


    /**
     * Same value as FENSALIX_FOLDER_NAME, "fensalix".
     */
    static final String FENSALIX = "fensalix";
    /**
     * "version" and "appVersion" are two separate keys; UPDATE_USER_APP_VERSION further down holds
     * the same "appVersion" value.
     */
    public static final String VERSION_KEY = "version";
    static final String APP_VERSION_KEY = "appVersion";
    static final String DEVICE_KEY = "device";
    static final String DEVICE_MODEL_KEY = "deviceModel";
    static final String PLATFORM_KEY = "platform";
    /**
     * "OSVersion" differs from UPDATE_USER_OS_VERSION ("osVersion") only by case, so the two
     * address different keys.
     */
    static final String OS_VERSION_KEY = "OSVersion";
    static final String LAST_LOGIN = "lastLogin";

    static final String APPROVED_KEY = "approved";

    /**
     * IS_PRIVATE_KEY and PRIVATE_KEY both hold "isPrivate", so either constant addresses the same
     * field.
     */
    public static final String IS_PRIVATE_KEY = "isPrivate";
    static final String IS_ACTIVE_KEY = "isActive";
    static final String IS_STAFF_PICKED_KEY = "isStaffPicked";
    /**
     * "isChatPrivate" is a different key from CHAT_PRIVACY ("chatPrivacy"), whose values are the
     * three CHAT_PRIVACY_* strings.
     */
    public static final String IS_CHAT_PRIVATE_KEY = "isChatPrivate";
    static final String IS_TRACKABLE_KEY = "isTrackable";
    static final String IS_BRAND_KEY = "isBrand";
    static final String IS_ZOMBIE_KEY = "isZombie";

    static final String HAS_DISCOUNT_KEY = "hasDiscount";
    static final String IMAGE_HEIGHT_KEY = "imageHeight";
    static final String IMAGE_WIDTH_KEY = "imageWidth";
    /**
     * "priceOld" and "price" are independent keys; nothing in this class ties one to the other or
     * to HAS_DISCOUNT_KEY.
     */
    static final String PRICE_OLD_KEY = "priceOld";
    static final String PRICE_KEY = "price";
    static final String CURRENCY_KEY = "currency";
    static final String PRODUCT_URL_KEY = "productUrl";
    static final String LONG_DESC_KEY = "long_desc";
    /**
     * IMAGE_THUMBNAIL_KEY is "image_thumbnail" while THUMBNAIL_IMAGE_KEY is "thumbnail_image"; the
     * word order is reversed, so they are distinct keys and easy to swap by mistake.
     */
    public static final String IMAGE_THUMBNAIL_KEY = "image_thumbnail";
    public static final String IMAGE_MEN_KEY = "image_men";
    /**
     * Mixes snake_case and camelCase in one value, "image_singleItemView", unlike the
     * all-lowercase neighbours such as "image_noborder".
     */
    static final String IMAGE_SINGLE_ITEM_VIEW_KEY = "image_singleItemView";
    static final String IMAGE_IPHONE_KEY = "image_iphone";
    public static final String IMAGE_ORIGINAL_KEY = "image_original";
    public static final String IMAGE_NO_BORDER_KEY = "image_noborder";
    public static final String FROM_USER_KEY = "fromUser";
    public static final String TO_USER_KEY = "toUser";
    static final String FEEDBACK_KEYS_KEY = "feedbackKeys";
    static final String CUSTOM_FEEDBACK_KEY = "customFeedback";
    /**
     * These two are values of a feedback type, not field keys, even though they sit among the
     * *_KEY constants.
     */
    public static final String FEEDBACK_TYPE_COMMUNITY = "community";
    public static final String FEEDBACK_TYPE_FEEDBACK = "feedback";
    static final String HEX_VALUE_KEY = "hexValue";
    public static final String NAME_KEY = "name";
    public static final String BANNER_KEY = "banner";
    public static final String LOGO_KEY = "logo";
    public static final String PROFILE_PICTURE_KEY = "profilePicture";
    public static final String CUSTOM_HEADER_IMAGE_KEY = "customHeaderImage";
    public static final String CUSTOM_SHARE_TEXT_KEY = "customShareText";
    public static final String CUSTOM_JUDGE_IMAGE_KEY = "customJudgeImage";
    public static final String CUSTOM_JUDGE_TEXT_KEY = "customJudgeText";
    /**
     * The localised names append a language code to the base key: "name" + "_" + LANGUAGE_CODE_ES
     * gives "name_es", the value of NAME_ES_KEY; the same holds for "name_de".
     */
    public static final String NAME_ES_KEY = "name_es";
    public static final String NAME_DE_KEY = "name_de";
    static final String RANK_KEY = "rank";
    static final String KEYWORD_KEY = "keyword";
    static final String KEYWORD_FILTER_KEY = "keyword_filter";
    public static final String TYPE_KEY = "type";
    public static final String TYPE_LIST_KEY = "typeList";
    static final String SUBTYPE_KEY = "subType";
    static final String SHOP_NAME_KEY = "shopName";
    public static final String SHOP_NAME_KEY_KEY = "shopNameKey";
    /**
     * Gender values are capitalised ("Unisex", "Woman", "Man"), so a lowercase "man" read from
     * elsewhere does not equal MAN.
     */
    static final String UNISEX = "Unisex";
    public static final String WOMAN = "Woman";
    public static final String MAN = "Man";
    /**
     * The five extra image keys use the short prefix "img_extra" followed by 1 to 5, not the
     * "image_" prefix of the other image keys.
     */
    static final String IMAGE_EXTRA_1_KEY = "img_extra1";
    static final String IMAGE_EXTRA_2_KEY = "img_extra2";
    static final String IMAGE_EXTRA_3_KEY = "img_extra3";
    static final String IMAGE_EXTRA_4_KEY = "img_extra4";
    static final String IMAGE_EXTRA_5_KEY = "img_extra5";
    static final String ITEM_IMAGE_URL_KEY = "itemImageUrl";
    public static final String IMAGE_KEY = "image";
    /**
     * See IMAGE_THUMBNAIL_KEY: "thumbnail_image" and "image_thumbnail" name two different fields.
     */
    public static final String THUMBNAIL_IMAGE_KEY = "thumbnail_image";
    public static final String RICH_IMAGE_KEY = "rich_image";
    public static final String RICH_IMAGE_THUMBNAIL_KEY = "rich_image_thumbnail";
    static final String INDEX_KEY = "index";
    public static final String USERNAME_KEY = "username";
    public static final String USER_NAME_PREFIX = "@";
    public static final String EMAIL_KEY = "email";
    public static final String DISPLAY_NAME_KEY = "displayName";
    static final String DESIGNER_KEY = "designer";
    /**
     * The display-name variants all start with "displayName_" followed by a suffix, e.g.
     * "displayName_" + "shop" gives SHOP_DISPLAY_NAME_KEY; the constant names put the words in a
     * different order from the values.
     */
    static final String DESIGNER_DISPLAY_NAME_KEY = "displayName_designer";
    static final String DISPLAY_NAME_TYPE_KEY = "displayName_type";
    static final String DISPLAY_NAME_LOWER_CASE_KEY = "displayName_lowercase";
    static final String DISPLAY_NAME_SUBTYPE_KEY = "displayName_subtype";
    static final String SHOP_DISPLAY_NAME_KEY = "displayName_shop";
    /**
     * Same pattern as the name keys: "name_label" + "_" + LANGUAGE_CODE_DE gives "name_label_de".
     */
    public static final String NAME_LABEL_KEY = "name_label";
    public static final String NAME_LABEL_ES_KEY = "name_label_es";
    public static final String NAME_LABEL_DE_KEY = "name_label_de";

    static final String LATEST_ACTIVITY_AT_KEY = "latestActivityAt";
    static final String FEATURED_KEY = "featured";
    public static final String FEATURED_ITEM_KEY = "featuredItem";
    public static final String HASHTAG_KEY = "hashtag";
    /**
     * Snake_case "has_subtype", unlike the camelCase HAS_USERNAME_KEY ("hasUsername") and
     * HAS_DISCOUNT_KEY.
     */
    public static final String HAS_SUBTYPE_KEY = "has_subtype";

    /**
     * "updatedAt", "createdAt" and "objectId" are the column names Parse itself keeps on every
     * object; the server sets them, not the app.
     */
    static final String UPDATED_AT_KEY = "updatedAt";
    public static final String CREATED_AT_KEY = "createdAt";

    public static final String OBJECT_ID = "objectId";

    /**
     * Same value as TYPE_KEY, TYPE_PARAM and FCM_PAYLOAD_TYPE, so "type" is one string under four
     * names.
     */
    public static final String TYPE = "type";

    public static final String ICON_IMAGE_KEY = "icon_image";

    /**
     * LANGUAGE_CODE is the key, and the three values are two-letter lowercase ISO 639-1 codes,
     * matching the suffixes used by NAME_ES_KEY, NAME_DE_KEY and the NAME_LABEL_* keys.
     */
    public static final String LANGUAGE_CODE = "languageCode";
    public static final String LANGUAGE_CODE_EN = "en";
    public static final String LANGUAGE_CODE_DE = "de";
    public static final String LANGUAGE_CODE_ES = "es";

    /**
     * "shop" also appears as SHOP_KEY and QUICK_ADD_CATEGORY_SHOP, and "user" as USER_KEY,
     * CHALLENGE_USER_TYPE and REPORT_TYPE_USER; equal strings mean an equals() check cannot tell
     * which constant produced a value.
     */
    static final String SHOP_TYPE = "shop";
    static final String USER_TYPE = "user";

    public static final String ITEM_KEY = "item";
    public static final String COLOR_KEY = "color";
    public static final String ABOUT_KEY = "about";
    /**
     * "emailVerified" and "authData" are fields that Parse manages on its user class.
     */
    public static final String EMAIL_VERIFIED_KEY = "emailVerified";
    public static final String AUTH_DATA = "authData";
    public static final String SHOP_KEY = "shop";
    public static final String USER_KEY = "user";
    public static final String LIKES_KEY = "likes";
    /**
     * "likes" and "likeCount" are separate keys, and SOCIAL_LIKES_KEY ("socialLikes") and
     * TOTAL_LIKE_COUNT_KEY are two more.
     */
    static final String LIKE_COUNT_KEY = "likeCount";
    /**
     * The two participants are stored under "user1" and "user2", and each per-participant key
     * below carries the same 1 or 2 suffix, e.g. UNREAD_USER_2_KEY with USER_2_KEY.
     */
    public static final String USER_1_KEY = "user1";
    public static final String USER_2_KEY = "user2";
    /**
     * Only a user2 variant of the pending-name key exists in this class.
     */
    static final String PENDING_NAME_USER_2_KEY = "pendingNameUser2";
    public static final String UNREAD_USER_1_KEY = "unreadUser1";
    public static final String UNREAD_USER_2_KEY = "unreadUser2";
    /**
     * With 32 per page, 100 results fill three full pages (96 items) and leave 4 for a fourth
     * page.
     */
    public static final int ITEMS_PER_PAGE = 32;

    public static final String FILTER_TYPE_KEY = "filterType";

    static final String FOLLOW_SUGGESTION_KEY = "followSuggestion";

    public static final String GENDER_KEY = "gender";
    /**
     * "comments", "socialComments" and "commentCount" are three distinct keys.
     */
    static final String COMMENTS_KEY = "comments";
    static final String SOCIAL_COMMENTS_KEY = "socialComments";
    static final String SOCIAL_LIKES_KEY = "socialLikes";
    static final String RESHARES_KEY = "reshares";
    public static final String COMMENT_COUNT_KEY = "commentCount";
    public static final String FOLLOWER_COUNT_KEY = "followerCount";
    static final String FOLLOWING_COUNT_KEY = "followingCount";
    public static final String STAFF_PICKED_COUNT_KEY = "staffPickedCount";
    public static final String TOTAL_LIKE_COUNT_KEY = "totalLikeCount";
    public static final String FACEBOOK_ID_KEY = "facebookId";
    public static final String FACEBOOK_FRIEND_TYPE = "facebookFriend";
    public static final String TWITTER_FRIEND_TYPE = "twitterFriend";
    public static final String DESCRIPTION_KEY = "description";
    /**
     * "coverImage", "profile_banner" and "banner" are separate keys, and only "profile_banner"
     * uses snake_case.
     */
    static final String COVER_IMAGE_KEY = "coverImage";
    public static final String PROFILE_BANNER = "profile_banner";
    /**
     * The margin keys use snake_case with a trailing axis letter, unlike X_KEY and Y_KEY, which
     * are the bare "x" and "y".
     */
    static final String IMAGE_MARGIN_X_KEY = "image_margin_x";
    static final String IMAGE_MARGIN_Y_KEY = "image_margin_y";
    public static final String ROTATION_KEY = "rotation";

    /**
     * Identical to IS_PRIVATE_KEY; changing only one of the two would make code that uses each
     * constant read and write different fields.
     */
    public static final String PRIVATE_KEY = "isPrivate";

    /**
     * Field keys start lowercase and are singular, while the matching class keys are
     * "ActivityCombination" and "PublicCombinations".
     */
    public static final String ACTIVITY_COMBINATION_KEY = "activityCombination";
    public static final String PUBLIC_COMBINATION_KEY = "publicCombination";

    public static final String COUNT_KEY = "count";
    static final String ORDER_KEY = "order";
    static final String BOX_KEY = "box";

    /**
     * "collection" and "collectionId" are separate keys.
     */
    public static final String COLLECTION_KEY = "collection";
    public static final String COLLECTION_ID_KEY = "collectionId";
    /**
     * "items" and "outfits" are also the values of SEGMENT_GROUP_ITEMS and SEGMENT_GROUP_OUTFITS.
     */
    public static final String COLLECTION_TYPE_ITEMS = "items";
    public static final String COLLECTION_TYPE_OUTFITS = "outfits";
    public static final int COLLECTION_MAXIMUM_SUGGESTION_NUMBER = 6;
    public static final int MAX_COLLECTION_TO_HIDE_SUGGESTION = 5;
    public static final int MAX_ITEM_COLLECTION_TO_HIDE_SUGGESTION = 3;

    /**
     * Every chat message type ends in "Message"; GROUP_CHAT_MESSAGE_TYPE holds "groupMessage",
     * without the word "Chat".
     */
    public static final String ITEM_MESSAGE_TYPE = "itemMessage";
    public static final String OUTFIT_ITEMS_MESSAGE_TYPE = "outfitItemsMessage";

    public static final String USER_ITEM_MESSAGE_TYPE = "userItemMessage";
    public static final String TEXT_MESSAGE_TYPE = "textMessage";
    public static final String OUTFIT_MESSAGE_TYPE = "outfitMessage";

    public static final String GROUP_CHAT_MESSAGE_TYPE = "groupMessage";

    public static final String REACTION_MESSAGE_TYPE = "reactionMessage";

    /**
     * The value is "userChallengeMessage", without the word "Chat" that the constant name carries.
     */
    public static final String USER_CHALLENGE_CHAT_MESSAGE_TYPE = "userChallengeMessage";
    public static final String POST_OUTFIT_MESSAGE_TYPE = "postOutfitMessage";

    public static final String POST_USER_CHALLENGE_OUTFIT_MESSAGE_TYPE = "postUserChallengeOutfitMessage";

    public static final String CHALLENGE_OUTFIT_MESSAGE_TYPE = "challengeOutfitMessage";

    /**
     * The singular field key "myCombination" differs from the class key "MyCombinations" in case
     * and number.
     */
    static final String MY_COMBINATION_KEY = "myCombination";

    /**
     * Activity type tags are case-sensitive camelCase words; "comment" also serves as
     * REPORT_TYPE_COMMENT.
     */
    public static final String COMMENT_TYPE = "comment";
    public static final String LIKE_TYPE = "like";
    public static final String SHARE_OUTFIT_TYPE = "shareOutfit";
    public static final String SHARE_USER_ITEM_TYPE = "shareUserItem";
    public static final String DELETE_TYPE = "delete";
    public static final String ADD_TYPE = "add";
    /**
     * "hashtag" is held by HASHTAG_TYPE, HASHTAG_KEY and FCM_PAYLOAD_HASH_TAG alike.
     */
    static final String CHAT_TYPE = "chat";
    static final String HASHTAG_TYPE = "hashtag";
    public static final String USER_CHALLENGE_COMMENT_TYPE = "userChallengeComment";
    public static final String COMMENT_SHARED_USER_CHALLENGE_OUTFIT_TYPE = "commentSharedUserChallengeOutfit";
    public static final String LIKE_SHARED_USER_CHALLENGE_OUTFIT_TYPE = "likeSharedUserChallengeOutfit";
    /**
     * Challenge kinds are "user" and "official", plus CHALLENGE_TIMED_TYPE ("timed") declared
     * further down.
     */
    public static final String CHALLENGE_USER_TYPE = "user";
    public static final String CHALLENGE_OFFICIAL_TYPE = "official";

    public static final String CONTEST_COMMENT_TYPE = "contestComment";
    public static final String SHARE_CONTEST_OUTFIT_TYPE = "shareContestOutfit";
    public static final String CONTEST_KEY = "contest";

    public static final String TEXT_COMMENT_TYPE = "textComment";
    public static final String MENTION_COMMENT_TYPE = "mentionComment";
    /**
     * MENTION_SHARED_GROUP and SHARE_GROUP hold type tags like their neighbours, although their
     * names lack the _TYPE suffix.
     */
    public static final String MENTION_SHARED_GROUP = "mentionSharedGroup";
    public static final String MENTION_SHARE_OUTFIT_TYPE = "mentionShareOutfit";
    public static final String MENTION_SHARE_ITEM_TYPE = "mentionShareItem";
    public static final String MENTION_SHARE_USER_CHALLENGE = "mentionShareUserChallenge";
    public static final String SHARE_GROUP = "shareGroup";

    public static final String LIKE_SHARED_OUTFIT_TYPE = "likeSharedOutfit";
    public static final String LIKE_SHARED_ITEM_TYPE = "likeSharedItem";
    public static final String LIKE_SHARED_USER_ITEM_TYPE = "likeSharedUserItem";
    public static final String ADD_USER_ITEM_TYPE = "addUserItem";
    public static final String RESHARE_USER_ITEM_TYPE = "reshareUserItem";
    public static final String OUTFIT_WITH_USER_ITEM_TYPE = "outfitWithUserItem";
    public static final String SHARE_ITEM_TYPE = "shareItem";
    public static final String SHARE_USER_CHALLENGE = "shareUserChallenge";
    public static final String SHARE_USER_CHALLENGE_OUTFIT_TYPE = "shareUserChallengeOutfit";
    public static final String RESHARE_OUTFIT_TYPE = "reshareOutfit";
    public static final String RESHARE_USER_CHALLENGE_OUTFIT_TYPE = "reshareUserChallengeOutfit";
    static final String OUTFIT_TYPE = "outfit";
    /**
     * "owned" stands alone: no other constant here shares the value.
     */
    public static final String OWNED_TYPE = "owned";

    /**
     * FOLLOW_TYPE, FOLLOW_TYPE_KEY and CHAT_PRIVACY_FOLLOW all hold "follow".
     */
    public static final String FOLLOW_TYPE = "follow";
    static final String FOLLOW_TYPE_KEY = "follow";

    static final String PUBLISH_KEY = "publish";
    public static final String SUBMIT_TYPE = "submit";
    public static final String VOTE_TYPE = "vote";
    /**
     * "voteCount" and "votes" are two keys, one a count and one plural.
     */
    public static final String VOTE_COUNT_KEY = "voteCount";
    static final String VOTES_KEY = "votes";
    public static final String CONTENT_KEY = "content";
    /**
     * END_DATE_KEY ("endDate") and END_KEY ("end") are distinct, as are START_DATE_KEY and
     * START_KEY.
     */
    public static final String END_DATE_KEY = "endDate";
    public static final String END_KEY = "end";
    static final String START_DATE_KEY = "startDate";
    public static final String START_KEY = "start";
    public static final String GROUP_KEY = "group";
    /**
     * The group counters are camelCase, while GROUP_ADMIN_KEY is snake_case "group_admin".
     */
    public static final String GROUP_COUNT = "groupCount";
    public static final String GROUP_OWNER_COUNT = "groupOwnerCount";
    public static final String GROUP_ADMIN_COUNT = "groupAdminCount";
    public static final String GROUP_ADMIN_KEY = "group_admin";
    public static final String USER_ID_KEY = "userId";
    /**
     * "accepted" and "pending" are also the values of CHAT_PRIVACY_STATUS_ACCEPTED and
     * CHAT_PRIVACY_STATUS_PENDING.
     */
    public static final String GROUP_MEMBER_STATUS_ACCEPTED = "accepted";
    public static final String GROUP_MEMBER_STATUS_PENDING = "pending";

    public static final String MENTIONS_KEY = "mentions";
    public static final String TAGS_KEY = "tags";
    public static final String VIEWS_KEY = "views";
    public static final String OWNER_KEY = "owner";

    /**
     * The ratio is 2:3; both are ints, so 2 / 3 evaluates to 0, and a height must be worked out as
     * width * 3 / 2 or in floating point, e.g. width 400 gives 400 * 3 / 2 = 600.
     */
    public static final int HORIZONTAL_ASPECT_RATIO = 2;
    public static final int VERTICAL_ASPECT_RATIO = 3;

    /**
     * The language suffixes are not symmetric: the English terms value has no suffix and the
     * German one adds "-de", while the German privacy value has no suffix and the English one adds
     * "-en"; choose by constant name, not by suffix pattern.
     */
    public static final String TERMS_OF_SERVICE_EN_URL = "https://www.outfitapp.example/terms-of-usage";
    public static final String TERMS_OF_SERVICE_DE_URL = "https://www.outfitapp.example/terms-of-usage-de";
    public static final String PRIVACY_POLICY_DE_URL = "https://www.outfitapp.example/privacy-policy";
    public static final String PRIVACY_POLICY_EN_URL = "https://www.outfitapp.example/privacy-policy-en";
    public static final String IMPRINT_URL = "https://www.outfitapp.example/imprint";
    public static final String FENSALIX_CONTACT_EMAIL = "ilove@outfitapp.example";


    /**
     * 4 weeks × 7 days = 28.
     */
    public static final int NUMS_DAY_OF_FOUR_WEEKS = 28;

    /**
     * These relation-list keys use snake_case, unlike the camelCase list keys such as
     * BLOCK_LIST_KEY ("blockList").
     */
    public static final String GROUPS_OWNED_KEY = "groups_owned";
    public static final String GROUPS_JOINED_KEY = "groups_joined";
    public static final String USERS_BLOCKED_KEY = "users_blocked";
    public static final String USERS_BLOCKED_BY_KEY = "users_blocked_by";
    public static final String USERS_FOLLOWED_KEY = "users_followed";

    public static final String ARCHIVE_LIST_KEY = "archiveList";
    public static final String BLOCK_LIST_KEY = "blockList";
    public static final String BLOCKED_BY_LIST_KEY = "blockedByList";
    public static final String SHOP_LIST_KEY = "shopList";

    // push types
    public static final int PUSH_TYPE_CONTEST = 1;
    /**
     * All push type codes are distinct ints, PUSH_TYPE_NOTIFICATION_SETTINGS (12) further down
     * included, so each can be a case label in one switch; the sequence has gaps (no constant here
     * takes 2–4, 10, 11, 13, 22, 25, 28, 30 or 46–48), so the codes cannot be treated as a
     * contiguous range or array index.
     */
    public static final int PUSH_TYPE_COMMENT = 5;
    public static final int PUSH_TYPE_LIKE_COMMENT = 6;
    public static final int PUSH_TYPE_CONTEST_OUTFIT = 7;
    public static final int PUSH_TYPE_LIKE_SHARED_OUTFIT = 8;
    public static final int PUSH_TYPE_COMMENT_SHARED_OUTFIT = 9;
    public static final int PUSH_TYPE_LIKE_SHARED_ITEM = 14;
    public static final int PUSH_TYPE_COMMENT_SHARED_ITEM = 15;
    public static final int PUSH_TYPE_MENTION_COMMENT_OUTFIT = 16;
    public static final int PUSH_TYPE_MENTION_COMMENT_ITEM = 17;
    public static final int PUSH_TYPE_MENTION_SHARED_OUTFIT = 18;
    public static final int PUSH_TYPE_MENTION_SHARED_ITEM = 19;
    public static final int PUSH_TYPE_EGO = 20;
    public static final int PUSH_TYPE_SINGLE_ITEM_VIEW = 21;
    public static final int PUSH_TYPE_FEED = 23;
    public static final int PUSH_TYPE_CONTEST_MOST_VOTED = 24;
    public static final int PUSH_TYPE_LIKE_SHARED_USER_ITEM = 26;
    public static final int PUSH_TYPE_COMMENT_SHARED_USER_ITEM = 27;
    public static final int PUSH_TYPE_ADD_SHARED_USER_ITEM = 29;
    public static final int PUSH_TYPE_RESHARED_USER_ITEM = 31;
    public static final int PUSH_TYPE_OWN_PROFILE = 32;
    public static final int PUSH_TYPE_OBLETIX = 33;
    public static final int PUSH_TYPE_QUICK_ADD = 34;
    public static final int PUSH_TYPE_ITEM_DRAWER_CATEGORY = 35;
    public static final int PUSH_TYPE_FIND_FRIENDS = 36;
    public static final int PUSH_TYPE_ITEM_DRAWER_COLLECTIONS = 37;
    public static final int PUSH_TYPE_URL = 38;
    public static final int PUSH_TYPE_RESHARED_OUTFIT = 39;
    public static final int PUSH_TYPE_CHAT_CONNECTION = 40;
    public static final int PUSH_TYPE_CHAT_ADD_ACTIVITY = 41;
    public static final int PUSH_TYPE_USER_CHALLENGE = 42;
    public static final int PUSH_TYPE_USER_CHALLENGE_OUTFIT = 43;
    public static final int PUSH_TYPE_CHALLENGES = 44;
    public static final int PUSH_TYPE_USER_UPLOADED_ITEMS = 45;
    public static final int PUSH_TYPE_GROUP = 49;
    public static final int PUSH_TYPE_GROUP_MEMBERS = 50;
    public static final int PUSH_TYPE_GROUP_OUTFIT = 51;
    public static final int PUSH_TYPE_GROUP_COMMENTS = 52;
    public static final int PUSH_TYPE_GROUPS = 53;
    public static final int PUSH_TYPE_GROUPS_CATEGORY = 54;
    public static final int PUSH_TYPE_WALLPAPERS = 55;
    /**
     * 56 is the highest push type code in this class.
     */
    public static final int PUSH_TYPE_SPOTLIGHT = 56;


    // url params
    static final String CHAT_CONNECTION_ID_PARAM = "chatConnectionId";
    /**
     * The id parameters append "Id" to the field keys, e.g. USER_1_KEY "user1" + "Id" gives
     * "user1Id".
     */
    static final String USER_1_ID_PARAM = "user1Id";
    static final String USER_2_ID_PARAM = "user2Id";
    /**
     * TYPE_PARAM holds the same "type" as TYPE_KEY, and LAYER_PARAM is the base of LAYER_1_KEY and
     * the keys after it.
     */
    public static final String MATCHES_PARAM = "matches";
    public static final String CLASSES_PARAM = "classes";
    public static final String LAYER_PARAM = "layer";
    static final String TYPE_PARAM = "type";
    public static final String ANSWERS_PARAM = "answers";

    // Shared Preferences
    public static final String PREF_ABOUT_SETTING = "pref_about_setting";
    /**
     * Every preference key is lowercase snake_case starting with "pref_", which gives them a
     * shared namespace separate from the camelCase Parse keys.
     */
    public static final String PREF_ASK_US_ANYTHING_SETTING = "pref_ask_us_anything_setting";
    public static final String PREF_FROM_USER_ID = "pref_from_user_id";
    public static final String PREF_FROM_REFERRAL = "pref_from_referral";
    public static final String PREF_CHANGE_PASSWORD_SETTING = "pref_change_password_setting";
    public static final String PREF_BLOCKED_USERS_SETTING = "pref_blocked_users_setting";
    public static final String PREF_COMMUNITY_RULES_SETTING = "pref_community_rules_setting";
    /**
     * "pref_community_roles_setting" and "pref_community_rules_setting" differ by one word, easy
     * to swap.
     */
    public static final String PREF_COMMUNITY_ROLES_SETTING = "pref_community_roles_setting";
    public static final String PREF_DISCLAIMER_SETTING = "pref_disclaimer_setting";
    public static final String PREF_DELETE_ACCOUNT_SETTING = "pref_delete_account_setting";
    public static final String PREF_FIRST_SESSION = "pref_first_session";
    public static final String PREF_LOGOUT_SETTING = "pref_logout_setting";
    public static final String PREF_MANAGE_MESSAGE = "pref_manage_message";
    public static final String PREF_USERNAME_SETTING = "pref_username_setting";
    public static final String PREF_GENDER_SETTING = "pref_gender_setting";
    public static final String PREF_EMAIL_SETTING = "pref_email_setting";
    /**
     * The seven notification preference keys do not line up by name with the eight CHANNEL_* ids
     * ("new_followers" vs "follower", "user_item" vs "user_items", "messages" vs "chat"), so
     * neither set can be derived from the other by string operations.
     */
    public static final String PREF_NOTIFICATIONS_COMMENTS = "pref_notifications_comments";
    public static final String PREF_NOTIFICATIONS_LIKES = "pref_notifications_likes";
    public static final String PREF_NOTIFICATIONS_NEW_FOLLOWERS = "pref_notifications_new_followers";
    public static final String PREF_NOTIFICATIONS_REPOSTS = "pref_notifications_reposts";
    public static final String PREF_NOTIFICATIONS_MENTIONS = "pref_notifications_mentions";
    public static final String PREF_NOTIFICATIONS_USER_ITEM = "pref_notifications_user_item";
    public static final String PREF_NOTIFICATIONS_MESSAGES = "pref_notifications_messages";
    public static final String PREF_HELP_CENTER_SETTING = "pref_help_center_setting";
    public static final String PREF_IMPRINT_SETTING = "pref_imprint_setting";
    public static final String PREF_PRIVACY_POLICY_SETTING = "pref_privacy_policy_setting";
    public static final String PREF_RATE_US_SETTING = "pref_rate_us_setting";
    public static final String PREF_DISPLAY_NAME_SETTING = "pref_display_name_setting";
    public static final String PREF_TERMS_AND_CONDITIONS_SETTING = "pref_terms_and_conditions_setting";
    public static final String PREF_CHAT_CONNECTION_ID = "pref_chat_connection_id";
    public static final String PREF_SHOP_ID = "pref_shop_id";
    public static final String PREF_SHOP_LINK = "pref_shop_link";
    public static final String PREF_USER_1_ID = "pref_user_1_id";
    public static final String PREF_PROFILE_PICTURE_SETTING = "pref_profile_picture_setting";
    /**
     * The constant name reads SUBCRIPTION while the value reads "pref_subscription_setting";
     * search for both spellings when tracing its use.
     */
    public static final String PREF_SUBCRIPTION_SETTING = "pref_subscription_setting";
    public static final String PREF_TUTORIALS_SETTING = "pref_tutorials_setting";
    public static final String PREF_VERSION_SETTING = "pref_version_setting";
    public static final String PREF_NOTIFICATIONS_SETTING = "pref_notifications_setting";
    public static final String PREF_FASHION_MATCH_SETTING = "pref_fashion_match_setting";

    public static final String PREF_AIA_CONTEST_LINK = "pref_aia_contest_link";
    public static final String PREF_CHAT_INVITE = "pref_chat_invite";

    /**
     * Quick-add categories are lowercase snake_case tokens, while the CATEGORY_* values below are
     * display-style strings with spaces and capitals.
     */
    public static final String QUICK_ADD_CATEGORY_CREATE_ITEM = "create_item";
    public static final String QUICK_ADD_CATEGORY_BUNDLE = "bundle";
    public static final String QUICK_ADD_CATEGORY_SPECIAL = "special";
    public static final String QUICK_ADD_CATEGORY_JUST_IN = "just_in";
    /**
     * Same value as SHOP_KEY and SHOP_TYPE.
     */
    public static final String QUICK_ADD_CATEGORY_SHOP = "shop";
    public static final String QUICK_ADD_CATEGORY_SEARCH = "search";
    public static final String QUICK_ADD_CATEGORY_COLLECTIONS = "collections";

    public static final String QUICK_ADD_CATEGORY_MY_USER_ITEMS = "my_user_items";
    public static final String QUICK_ADD_CATEGORY_USER_ITEMS = "user_items";
    public static final String QUICK_ADD_CATEGORY_UNLOCKED_ITEMS = "unlocked_items";

    /**
     * "group" is also held by GROUP_KEY and REPORT_TYPE_GROUP.
     */
    public static final String GROUP = "group";

    /**
     * The CATEGORY_* strings are compared exactly, spaces and case included; CATEGORY_JETZT_NEU is
     * German while the rest are English, and CATEGORY_COLLECTIONS is the only lowercase one, equal
     * to QUICK_ADD_CATEGORY_COLLECTIONS.
     */
    public static final String CATEGORY_MY_USER_ITEMS = "My wardrobe";
    public static final String CATEGORY_USER_ITEMS = "User items";
    public static final String CATEGORY_CREATE_ITEM = "Create item";
    public static final String CATEGORY_COLLECTIONS = "collections";
    public static final String CATEGORY_RECENTLY_ADDED = "Recently added";
    public static final String CATEGORY_JETZT_NEU = "Jetzt neu";
    public static final String CATEGORY_SAVED_ITEMS = "Saved Items";

    public static final String EXTRA_URL = "extra_url";
    public static final String DEEPLINK_AUTO_FOLLOW = "deeplink_auto_follow";
    /**
     * Ends in "_", so FRAGMENT_PREFIX + "feed" gives "fragment_feed".
     */
    public static final String FRAGMENT_PREFIX = "fragment_";

    public static final String BUNDLE_CONTENT_TYPE = "bundle_content";
    public static final String UNLOCKABLE_CONTENT_TYPE = "unlockable_content";

    /**
     * Profile image sides in pixels by name: 85 small and 300 normal, a factor of about 3.5
     * between them.
     */
    public static final int PROFILE_SMALL_IMAGE_SIZE = 85;
    public static final int PROFILE_NORMAL_IMAGE_SIZE = 300;

    // CloudCode names
    public static final String CLOUD_FUNC_RUN_UPDATE_USER = "runUpdateUser";
    /**
     * Cloud Code function names must equal the names defined on the server character for
     * character; a mismatch only shows up as an error from the call at run time.
     */
    public static final String CLOUD_FUNC_MIGRATE_MY_COMBINATIONS = "migrateMyCombinations";
    public static final String CLOUD_FUNC_MIGRATE_ACTIVITY_ITEMS = "migrateActivityItems";
    public static final String CLOUD_FUNC_DISCOVER_PEOPLE = "discoverPeople";
    public static final String CLOUD_FUNC_UPDATE_FILTER = "updateFilter";
    public static final String CLOUD_FUNC_FIND_FASHION_MATCH = "findFashionMatch";
    public static final String CLOUD_FUNC_DELETE_USER_ITEM = "deleteUserItem";
    public static final String CLOUD_FUNC_CHANGE_PASSWORD = "changePassword";
    public static final String CLOUD_FUNC_BLOCK_USER = "blockUser";
    public static final String CLOUD_FUNC_UNBLOCK_USER = "unblockUser";

    /**
     * CLOUD_FUNC_ACCEPT_INVITE_FRIEND and ACCEPT_INVITE_FRIEND_TYPE both hold
     * "acceptInviteFriend"; one names a function and the other a type tag, equal only by value.
     */
    static final String CLOUD_FUNC_ACCEPT_INVITE_FRIEND = "acceptInviteFriend";
    static final String CLOUD_FUNC_ACCEPT_PENDING_CHAT = "acceptPendingChat";

    public static final String ACCEPT_INVITE_FRIEND_TYPE = "acceptInviteFriend";

    /**
     * "premium_user" and "subscriber" are separate values from PREMIUM ("premium").
     */
    public static final String PREMIUM_USER = "premium_user";
    public static final String SUBSCRIBER = "subscriber";

    /**
     * Ends in "_", so CHANNEL_PREFIX + an objectId such as "u1" gives "user_u1".
     */
    public static final String CHANNEL_PREFIX = "user_";

    /**
     * The eight channel ids share the "com.fensalix.app.channel_" prefix and are all distinct; the
     * constant name CHANNEL_COMMMENTS_ID has three Ms while its value reads "channel_comments".
     */
    public static final String CHANNEL_GENERAL_ID = "com.fensalix.app.channel_general";
    public static final String CHANNEL_COMMMENTS_ID = "com.fensalix.app.channel_comments";
    public static final String CHANNEL_LIKES_ID = "com.fensalix.app.channel_likes";
    public static final String CHANNEL_FOLLOWER_ID = "com.fensalix.app.channel_follower";
    public static final String CHANNEL_REPOSTS_ID = "com.fensalix.app.channel_reposts";
    public static final String CHANNEL_MENTIONS_ID = "com.fensalix.app.channel_mentions";
    public static final String CHANNEL_USER_ITEMS_ID = "com.fensalix.app.channel_user_items";
    public static final String CHANNEL_CHAT_ID = "com.fensalix.app.channel_chat";

    /**
     * Only the lowercase scheme name, with no "://" after it.
     */
    public static final String HTTPS = "https";

    /**
     * 72 = 3 × 24; the name places the unit in hours, and the int itself carries none.
     */
    public static final int CONFIG_CHALLENGE_DEFULT_REFRESH_RATE_HOUR = 72;
    public static final String CONFIG_CHALLENGE_REFRESH_RATE = "challenge_refresh_rate";


    /**
     * Filled with exactly '_' and '.' by the static block below; contains(c) autoboxes a char, so
     * contains('.') is true and contains('-') is false.
     */
    static final List<Character> characterWhitelist = new ArrayList<Character>();

    /**
     * In Java, \w without UNICODE_CHARACTER_CLASS covers only [a-zA-Z_0-9], so the German umlauts
     * and ß are listed one by one: find() on "#Größe" matches the whole tag, while on "#café" it
     * stops at "#caf". The compiled Pattern is immutable and can be shared across threads; each
     * Matcher it creates cannot.
     */
    public static final Pattern hashtagPattern = Pattern.compile("#[\\w-äöüßÄÖÜ]+");

    /**
     * Most notification extras start with "notification_", but NOTIFICATION_GROUP_ID is "group_id"
     * and NOTIFICATION_AC_ID is "activity_combination_Id" with a capital I.
     */
    public static final String NOTIFICATION_CLICKED = "notification_clicked";
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String NOTIFICATION_PUSH_ID = "notification_push_id";
    public static final String NOTIFICATION_HASH_TAG = "notification_hash_tag";
    public static final String NOTIFICATION_CATEGORY_ID = "notification_category_id";
    public static final String NOTIFICATION_LAYER_NUMBER = "notification_layer_number";
    public static final String NOTIFICATION_IS_UNLOCKABLE = "notification_is_unlockable";
    public static final String NOTIFICATION_OBJECT_ID = "notification_object_id";
    public static final String NOTIFICATION_GROUP_ID = "group_id";
    public static final String NOTIFICATION_AC_ID = "activity_combination_Id";

    /**
     * Same "segment" value as FCM_PAYLOAD_SEGMENT.
     */
    public static final String NOTIFICATION_SEGMENT = "segment";

    /**
     * Payload keys are camelCase; "type", "hashtag" and "objectId" equal other constants here, and
     * FCM_PAYLOAD_GOOGLE_MESSAGE_ID alone contains a dot.
     */
    public static final String FCM_PAYLOAD_TYPE = "type";
    public static final String FCM_PAYLOAD_HASH_TAG = "hashtag";
    public static final String FCM_PAYLOAD_CATEGORY_ID = "categoryId";
    public static final String FCM_PAYLOAD_OBJECT_ID = "objectId";
    public static final String FCM_PAYLOAD_GOOGLE_MESSAGE_ID = "google.message_id";
    public static final String FCM_PAYLOAD_LAYER_NUMBER = "layerNumber";
    public static final String FCM_PAYLOAD_IS_UNLOCKABLE = "isUnlockable";
    public static final String FCM_PAYLOAD_SEGMENT = "segment";

    /**
     * 30,000 ms = 30 seconds.
     */
    public static final int FEED_REFRESH_TIME_IN_MILLISECONDS = 30000;

    public static final String WALLPAPER_KEY = "wallpaper";

    /**
     * These id strings are readable camelCase of more than ten characters, so none can equal a
     * ten-character objectId such as FENSALIX_ID.
     */
    public static final String EMPTY_TEMPLATE_ID = "emptyTemplateId";

    public static final String WALLPAPER_CUSTOM_IMAGE_KEY = "wallpaperCustomImage";
    public static final String WALLPAPER_CUSTOM_THUMBNAIL_IMAGE_KEY = "wallpaperCustomThumbnailImage";
    public static final String DRAFT_WALLPAPER_ID = "draftWallpaperId";
    public static final String EMPTY_FENSALIX_WALLPAPER_ID = "emptyFensalixWallpaperId";
    public static final String EMPTY_USER_WALLPAPER_ID = "emptyUserWallpaperId";
    public static final String USER_WALLPAPER_ITEM_ID = "userWallpaperItemId";
    public static final String ID_PLACEHOLDER_USER = "__placeholder_user";

    /**
     * The trailing "_" lets an appended suffix stay separate, e.g. "first_comment_" + "x1" gives
     * "first_comment_x1".
     */
    public static final String POST_AS_COMMENT_ID = "first_comment_";

    /**
     * A float literal; 1000 * 1.13f evaluates to 1130.0.
     */
    public static final float USER_CHALLENGE_RATIO = 1.13f;

    public static final String SEGMENT_TEMPLATES = "templates";
    public static final String SEGMENT_FENSALIX_WALLPAPERS = "fensalix_wallpapers";
    public static final String SEGMENT_USER_WALLPAPERS = "user_wallpapers";

    /**
     * Width and height are equal, so the pager image is square at 400 × 400.
     */
    public static final int SINGLE_ITEM_PAGER_IMAGE_WIDTH = 400;
    public static final int SINGLE_ITEM_PAGER_IMAGE_HEIGHT = 400;
    /**
     * STICKERS_COLOR_ID equals STICKERS_COLORS_SUB_TYPE_ID and STICKERS_TEXT_ID equals
     * STICKERS_TEXT_SUB_TYPE_ID, so the same id appears in both groups; changing one copy alone
     * would make them differ.
     */
    public static final String STICKERS_OCTOPUS_ID = "EUgxMIeDAiUE";
    public static final String STICKERS_COLOR_ID = "lYePNOBTKlz4";
    public static final String STICKERS_GRAFFITI_ID = "fOtF7TTzDZG8";
    public static final String STICKERS_TEXT_ID = "sqSUS4ntIlwT";

    public static final String STICKERS_ACCESSORY_SUB_TYPE_ID = "OUFb9AHTb0WU";
    public static final String STICKERS_COLORS_SUB_TYPE_ID = "lYePNOBTKlz4";
    public static final String STICKERS_HAIR_SUB_TYPE_ID = "g2zUAr2dgxNl";
    public static final String STICKERS_JACKET_SUB_TYPE_ID = "eaRA2xEo2DnI";
    public static final String STICKERS_MAKEUP_SUB_TYPE_ID = "YeBtJFrEHTCq";
    public static final String STICKERS_TEXT_SUB_TYPE_ID = "sqSUS4ntIlwT";



    static {
        // Runs once at class initialisation, after the field declaration above, because static
        // initialisers run in textual order; moved above that declaration, this use would be an
        // illegal forward reference.
        characterWhitelist.add('_');
        characterWhitelist.add('.');
    }

    // common file names
    public static final String USER_STICKER = "UserSticker.png";

    /**
     * Wallpaper and combination files are ".png" and rich images ".jpg", while the last saved
     * outfit uses ".jpeg"; the extension is part of each name.
     */
    public static final String IMAGE_FILE_WALLPAPER = "wallpaper.png";
    public static final String IMAGE_FILE_WALLPAPER_THUMBNAIL = "wallpaper_thumbnail.png";

    public static final String IMAGE_FILE_COMBINATION = "combination.png";
    /**
     * Equals IMAGE_THUMBNAIL_KEY + ".png", i.e. "image_thumbnail" + ".png".
     */
    public static final String IMAGE_FILE_THUMBNAIL = "image_thumbnail.png";
    public static final String IMAGE_FILE_RICH = "image_rich.jpg";
    public static final String IMAGE_FILE_RICH_THUMBNAIL = "image_rich_thumbnail.jpg";

    /**
     * No extension, unlike the other file names here.
     */
    public static final String USER_ITEM_CUT = "user_item_cut";
    public static final String USER_ITEM_CUT_ORIGINAL = "user_item_cut_original";

    // fashion match

    public static final String FASHION_MATCH_QUESTION_1_ANSWER_1 = "needstyle";
    /**
     * Each of the ten questions has exactly two answer tokens; all twenty are distinct lowercase
     * words without separators, so any token identifies its question.
     */
    public static final String FASHION_MATCH_QUESTION_1_ANSWER_2 = "givestyle";
    public static final String FASHION_MATCH_QUESTION_2_ANSWER_1 = "sneakers";
    public static final String FASHION_MATCH_QUESTION_2_ANSWER_2 = "heels";
    public static final String FASHION_MATCH_QUESTION_3_ANSWER_1 = "colorful";
    public static final String FASHION_MATCH_QUESTION_3_ANSWER_2 = "black";
    public static final String FASHION_MATCH_QUESTION_4_ANSWER_1 = "pattern";
    public static final String FASHION_MATCH_QUESTION_4_ANSWER_2 = "singlecolor";
    public static final String FASHION_MATCH_QUESTION_5_ANSWER_1 = "chic";
    public static final String FASHION_MATCH_QUESTION_5_ANSWER_2 = "casual";
    public static final String FASHION_MATCH_QUESTION_6_ANSWER_1 = "brokenphone";
    public static final String FASHION_MATCH_QUESTION_6_ANSWER_2 = "perfectphone";
    public static final String FASHION_MATCH_QUESTION_7_ANSWER_1 = "read";
    public static final String FASHION_MATCH_QUESTION_7_ANSWER_2 = "unread";
    public static final String FASHION_MATCH_QUESTION_8_ANSWER_1 = "awake";
    public static final String FASHION_MATCH_QUESTION_8_ANSWER_2 = "asleep";
    public static final String FASHION_MATCH_QUESTION_9_ANSWER_1 = "beach";
    public static final String FASHION_MATCH_QUESTION_9_ANSWER_2 = "mountain";
    public static final String FASHION_MATCH_QUESTION_10_ANSWER_1 = "home";
    public static final String FASHION_MATCH_QUESTION_10_ANSWER_2 = "party";

    public static final int FASHION_MATCH_OPT_OUT = 1;

    public static final int SIGNUP_IMAGE_SIZE = 400;

    /**
     * Pixel budgets by name: 1,000,000 is e.g. 1000 × 1000, and 300,000 is e.g. 600 × 500; image
     * and wallpaper share the same pair of values.
     */
    public static final int MAX_PIXELS_IMAGE = 1_000_000;
    public static final int MAX_PIXELS_THUMBNAIL = 300_000;
    public static final int MAX_PIXELS_WALLPAPER = 1_000_000;
    public static final int MAX_PIXELS_WALLPAPER_THUMBNAIL = 300_000;

    /**
     * Per-participant keys following the user1/user2 scheme; their values are the CHAT_PRIVACY_*
     * strings.
     */
    public static final String PRIVACY_USER_1 = "privacyUser1";
    public static final String PRIVACY_USER_2 = "privacyUser2";

    public static final String CHAT_PRIVACY = "chatPrivacy";
    public static final String CHAT_PRIVACY_EVERYONE = "everyone";
    public static final String CHAT_PRIVACY_FOLLOW = "follow";
    /**
     * "noone" is one word with no space or hyphen, and it is compared exactly.
     */
    public static final String CHAT_PRIVACY_NO_ONE = "noone";
    /**
     * "pending" and "accepted" are shared with GROUP_MEMBER_STATUS_*; "revoked" occurs only here.
     */
    public static final String CHAT_PRIVACY_STATUS_PENDING = "pending";
    public static final String CHAT_PRIVACY_STATUS_ACCEPTED = "accepted";
    public static final String CHAT_PRIVACY_STATUS_REVOKED = "revoked";


    public static final String REQUEST_COUNT_KEY = "requestCount";
    public static final String USER_COUNT_KEY = "userCount";
    public static final String INVITE_FRIEND_COUNT_KEY="inviteFriendCount";

    static final String ADD_COUNT_KEY = "addCount";
    /**
     * "user_role", "userRoles" and ROLE_KEY ("role") are three distinct keys.
     */
    public static final String USER_ROLE_KEY = "user_role";
    public static final String USER_ROLES_KEY = "userRoles";
    public static final String COMMUNITY_ROLE_MENTOR_URL = "https://www.outfitapp.example/mentor";
    public static final String COMMUNITY_ROLE_AMBASSADOR_URL = "https://www.outfitapp.example/ambassador";
    public static final String COMMUNITY_ROLE_SUPER_CREATOR_URL = "https://www.outfitapp.example/super-creators";

    /**
     * "sex" and GENDER_KEY ("gender") are separate keys.
     */
    static final String SEX_KEY = "sex";
    public static final String FASHION_MATCH_COUNT_KEY = "fashionMatchCount";
    public static final String FASHION_MATCH_ANSWERS_KEY = "fashionMatchAnswers";
    public static final int FEED_ITEM_DATE_TRESHOLD = -1;
    public static final String HAS_USERNAME_KEY = "hasUsername";
    public static final int MAX_USER_NAME_DISPLAY_NAME_CHARACTER = 30;
    public static final String SHOUT_KEY = "shout";
    public static final String SHOUTED_AT_KEY = "shoutedAt";
    static final String DEFAULT_TYPE = "default";
    public static final String ROLE_KEY = "role";
    /**
     * Role values here are joined lowercase words ("teammember", "superoutfitcreator"), while the
     * USER_PROPERTY_ROLE_* values use underscores ("team_member", "super_creator"); only
     * "ambassador", "moderator" and "verified" coincide between the two sets.
     */
    public static final String SUPER_DISCOVERER = "superdiscoverer";
    public static final String SUPER_ITEM_CREATOR = "superitemcreator";
    public static final String SUPER_HELPER = "superhelper";
    public static final String SUPER_OUTFIT_CREATOR = "superoutfitcreator";
    public static final String SUPER_CHALLENGE_CREATOR = "superchallengecreator";
    public static final String VERIFIED_ROLE = "verified";
    public static final String MODERATOR_ROLE = "moderator";
    public static final String TEAMMEMBER_ROLE = "teammember";
    public static final String FENSALIX_AMBASSADOR = "ambassador";

    public static final String USER_PROPERTY_ROLE_AMBASSADOR = "ambassador";
    public static final String USER_PROPERTY_ROLE_CREATOR = "creator";
    public static final String USER_PROPERTY_ROLE_MENTOR = "mentor";
    public static final String USER_PROPERTY_ROLE_MODERATOR = "moderator";
    public static final String USER_PROPERTY_ROLE_SUPER_CREATOR = "super_creator";
    public static final String USER_PROPERTY_ROLE_TEAM_MEMBER = "team_member";
    public static final String USER_PROPERTY_ROLE_VERIFIED = "verified";

    public static final String REASON_KEY = "reason";
    /**
     * Most report types equal other constants ("user", "outfit", "item", "comment", "contest",
     * "group"); only the three group sub-types are unique camelCase values.
     */
    public static final String REPORT_TYPE_USER = "user";
    public static final String REPORT_TYPE_OUTFIT = "outfit";
    public static final String REPORT_TYPE_ITEM = "item";
    public static final String REPORT_TYPE_COMMENT = "comment";
    public static final String REPORT_TYPE_CONTEST = "contest";
    public static final String REPORT_TYPE_GROUP = "group";
    public static final String REPORT_TYPE_GROUP_ITEM = "groupItem";
    public static final String REPORT_TYPE_GROUP_TEXT = "groupText";
    public static final String REPORT_TYPE_GROUP_OUTFIT = "groupOutfit";

    /**
     * "osVersion" here differs in case from OS_VERSION_KEY ("OSVersion"), while "appVersion" and
     * "platform" equal APP_VERSION_KEY and PLATFORM_KEY; the platform value is lowercase
     * "android".
     */
    public static final String UPDATE_USER_OS_VERSION = "osVersion";
    public static final String UPDATE_USER_APP_VERSION = "appVersion";
    public static final String UPDATE_USER_PLATFORM = "platform";
    public static final String UPDATE_USER_PLATFORM_ANDROID = "android";

    public static final String OPT_OUTS_KEY = "optOuts";
    public static final String EXCLUDED_PUSH_TYPES_KEY = "excludedPushTypes";

    /**
     * The value is "last_push_opened".
     */
    public static final String LAST_PUSH_KEY= "last_push_opened";

    // wardrobe migration

    public static final String WARDROBE_MIGRATED = "wardrobe_migrated";

    /**
     * The constant name reads WISHLISH while the value reads "wishlist_migrated".
     */
    public static final String WISHLISH_MIGRATED = "wishlist_migrated";

    public static final String WARDROBE = "wardrobe";
    public static final String WISHLIST = "wishlist";


    public static final String AVAILABLE_KEY = "available";

    /**
     * Seven reaction types; REACTION_100_TYPE is the String "100", not an int, and
     * REACTION_HAND_TYPE holds "hey".
     */
    public static final String REACTION_HEART_TYPE = "heart";
    public static final String REACTION_FIRE_TYPE = "fire";
    public static final String REACTION_FLOWER_TYPE = "flower";
    public static final String REACTION_CLOVER_TYPE = "clover";
    public static final String REACTION_100_TYPE = "100";
    public static final String REACTION_HAND_TYPE = "hey";
    public static final String REACTION_SOS_TYPE = "sos";

    /**
     * Each escaped value is a UTF-16 surrogate pair, so length() is 2 for one visible symbol; the
     * heart is a literal in the source, so it depends on the file being compiled with the matching
     * encoding.
     */
    public static final String REACTION_HEART_TYPE_EMOJI = "❤️";
    public static final String REACTION_FIRE_TYPE_EMOJI = "\uD83D\uDD25";
    public static final String REACTION_FLOWER_TYPE_EMOJI = "\uD83C\uDF37";
    public static final String REACTION_CLOVER_TYPE_EMOJI = "\uD83C\uDF40";
    public static final String REACTION_100_TYPE_EMOJI = "\uD83D\uDCAF";
    public static final String REACTION_HAND_TYPE_EMOJI = "\uD83D\uDC4B";

    /**
     * "subtype" differs in case from SUBTYPE_KEY ("subType") and from SUBTYPE_CLASS_KEY
     * ("Subtype"); all three are distinct strings.
     */
    static final String REACTION_SUBTYPE_KEY = "subtype";
    static final String REACTION_COUNT_KEY = "reactionCount";

    /**
     * The three challenge statuses are lowercase words stored under STATUS_KEY ("status").
     */
    public static final String CHALLENGE_CLOSED_STATUS = "closed";
    public static final String CHALLENGE_OPEN_STATUS = "open";
    public static final String CHALLENGE_SELECTING_STATUS = "selecting";
    public static final String STATUS_KEY = "status";
    public static final String CHALLENGE_WINNERS = "winners";
    public static final String CHALLENGE_WINNER_POSITION = "position";

    /**
     * Timed challenges use the kind value CHALLENGE_TIMED_TYPE with the two winner-related type
     * tags around it.
     */
    public static final String TYPE_TIMED_CHALLENGE_WINNER = "timedChallengeWinner";
    public static final String TYPE_ANNOUNCE_TIMED_CHALLENGE_WINNERS = "announceTimedChallengeWinners";
    public static final String CHAT_CONNECTION_KEY = "chatConnection";
    public static final String CHALLENGE_TIMED_TYPE = "timed";

    /**
     * Group activity tags follow "verb" + "SharedGroup" + "Outfit"/"UserItem"/"TextPost", with
     * exceptions below: the mention tags use "Item" instead of "UserItem", and
     * TYPE_MENTION_SHARED_TEXT_POST has no "Group" in its value.
     */
    public static final String TYPE_LIKE_SHARED_GROUP_OUTFIT = "likeSharedGroupOutfit";
    public static final String TYPE_LIKE_SHARED_GROUP_USER_ITEM = "likeSharedGroupUserItem";
    public static final String TYPE_LIKE_SHARED_GROUP_TEXT_POST = "likeSharedGroupTextPost";

    public static final String TYPE_COMMENT_SHARED_GROUP_OUTFIT = "commentSharedGroupOutfit";
    public static final String TYPE_COMMENT_SHARED_GROUP_USER_ITEM = "commentSharedGroupUserItem";
    public static final String TYPE_COMMENT_SHARED_GROUP_TEXT_POST = "commentSharedGroupTextPost";

    public static final String TYPE_SHARE_GROUP_OUTFIT = "shareGroupOutfit";
    public static final String TYPE_SHARE_GROUP_USER_ITEM = "shareGroupUserItem";
    public static final String TYPE_SHARE_GROUP_TEXT_POST = "shareGroupTextPost";

    public static final String TYPE_MENTION_SHARED_GROUP_OUTFIT = "mentionSharedGroupOutfit";
    public static final String TYPE_MENTION_SHARED_GROUP_ITEM = "mentionSharedGroupItem";
    public static final String TYPE_MENTION_SHARED_TEXT_POST = "mentionSharedTextPost";

    public static final String MEMBER_COUNT_KEY = "memberCount";

    /**
     * Group segments share "outfits" and "items" with the COLLECTION_TYPE_* values.
     */
    public static final String SEGMENT_GROUP_WALL = "wall";
    public static final String SEGMENT_GROUP_OUTFITS = "outfits";
    public static final String SEGMENT_GROUP_ITEMS = "items";

    public static final String SEGMENT_PROFILE_CHALLENGES = "challenges";
    public static final String TESTING_GROUP = "testing_group";

    public static final String HELP_CENTER_URL="https://help.outfitapp.example/en/";
    public static final String VIDEO_TUTORIAL_URL="https://www.outfitapp.example/tutorials";

    public static final String COMMUNITY_RULES_URL="https://www.outfitapp.example/community-rules";
    public static final String BLOCK_SUPPORT_URL="https://www.outfitapp.example/hidden-feed";
    public static final String ASK_US_ANYTHING_URL = "https://www.outfitapp.example/ask-us-anything";

    public static final String LEADERBOARD_OUTFIT_URL="https://app.outfitapp.example/spotlight";

    public static final String LEADERBOARD_DEV_OUTFIT_URL="https://app-dev.outfitapp.example/spotlight";

    /**
     * Declared apart from the other push codes; 12 falls into one of their gaps, so it collides
     * with none of them.
     */
    public static final int PUSH_TYPE_NOTIFICATION_SETTINGS= 12;

    public static final int OBLETIX_TITLE_SHOW_THRESHOLD = 1080;

    public static final String IS_FASHION_MATCH_KEY = "isFashionMatch";
    public static final String CONTEST_COUNT_KEY = "contestCount";
    public static final String SHARE_TO_FEED_COUNT_KEY = "shareToFeedCount";

    /**
     * The "16" is part of the key "consentAge16", not a separate value.
     */
    public static final String CONSENT_PRIVACY_POLICY_KEY = "consentPrivacyPolicy";
    public static final String CONSENT_TERMS_AND_CONDITIONS_KEY = "consentTermsAndConditions";
    public static final String CONSENT_AGE_16_KEY = "consentAge16";

    static final String SHOW_IN_BROWSE_KEY = "showInBrowse";

    public static final String REJECT_CONSENT_TYPE = "rejectConsent";

    public static final String FENSALIX_FOLDER_NAME = "fensalix";
    /**
     * Capitalised "Image.jpg", unlike the lowercase file names elsewhere in this class.
     */
    public static final String FENSALIX_IMAGE_JPG = "Image.jpg";

    /**
     * Layer keys are "layer" + n for n from 1 to 5, and the counts add "Count", e.g. n = 4 gives
     * "layer4" and "layer4Count".
     */
    public static final String LAYER_1_KEY = "layer1";
    public static final String LAYER_2_KEY = "layer2";
    public static final String LAYER_3_KEY = "layer3";
    public static final String LAYER_4_KEY = "layer4";
    public static final String LAYER_5_KEY = "layer5";
    /**
     * All lowercase "hidelayer3", not camelCase.
     */
    static final String HIDE_LAYER_3_KEY = "hidelayer3";

    public static final String LAYER_1_COUNT_KEY = "layer1Count";
    public static final String LAYER_2_COUNT_KEY = "layer2Count";
    public static final String LAYER_3_COUNT_KEY = "layer3Count";
    public static final String LAYER_4_COUNT_KEY = "layer4Count";
    public static final String LAYER_5_COUNT_KEY = "layer5Count";

    public static final String BRANCH_EVENT_VIEW = "view";

    /**
     * "layers" and "transforms" are keys; X_KEY, Y_KEY, Z_KEY, WIDTH_KEY and HEIGHT_KEY are the
     * single-word keys beside them.
     */
    static final String LAYERS_KEY = "layers";
    public static final String TRANSFORMS_KEY = "transforms";
    public static final String X_KEY = "x";
    public static final String Y_KEY = "y";
    public static final String Z_KEY = "z";
    public static final String WIDTH_KEY = "width";
    public static final String HEIGHT_KEY = "height";

    static final String PROFILE_KEY = "profile";

    /**
     * Private, so other classes reach this name only through fileNameForLastSavedOutfit, which may
     * prefix it with a user id.
     */
    private static final String FILE_NAME_LAST_SAVED_OUTFIT = "last_saved_outfit.jpeg";

    /**
     * Builds a per-user file name so the files of different signed-in users on one device do not
     * overwrite each other; it reads the current user on each call, so calls before and after
     * login give different names.
     */
    public static String fileNameForLastSavedOutfit() {

        // Typed as ParseObject because only getObjectId is needed, and ParseUser extends
        // ParseObject.
        ParseObject user = ParseUser.getCurrentUser();
        // With no current user, every logged-out call returns the same bare name.
        if (user != null) {
            // An objectId "u1" gives "u1-last_saved_outfit.jpeg"; if getObjectId returns null,
            // string concatenation yields "null-last_saved_outfit.jpeg".
            return user.getObjectId() + "-" + FILE_NAME_LAST_SAVED_OUTFIT;
        } else {
            return FILE_NAME_LAST_SAVED_OUTFIT;
        }

    }

    /**
     * Public and built with the raw ArrayList constructor; the final field fixes only the
     * reference, so any caller's add or remove changes the list for every other reader.
     */
    public static final ArrayList<String> branchKeywords = new ArrayList();
    static {
        // Runs after the declaration above, in textual order, and adds fifteen lowercase strings
        // whose insertion order the list keeps.
        branchKeywords.add("fashion");
        branchKeywords.add("clothing");
        branchKeywords.add("shoes");
        branchKeywords.add("handbag");
        branchKeywords.add("forever21");
        branchKeywords.add("quelle");
        branchKeywords.add("zalando");
        branchKeywords.add("otto");
        branchKeywords.add("jolie");
        branchKeywords.add("mango");
        branchKeywords.add("asos");
        branchKeywords.add("bonprix");
        branchKeywords.add("zara");
        branchKeywords.add("ebay");
        branchKeywords.add("hm");
    }

}
