/*
 * Collects the string values that the app's analytics code uses for event names, screens, tabs,
 * sources and property keys, as public static final fields on one class with no methods and no
 * state. Callers pass these fields instead of literals, so the text sent for one event stays the
 * same across screens. Each field is a compile-time constant, so javac copies its value into every
 * class that reads it; after changing a value, recompile those classes or they keep sending the
 * old text. Several fields share one value, so such fields compare equal and cannot both label
 * cases of one switch.
 */
package com.fensalix.app.utils;

/**
 * No constructor is declared, so the default public one lets callers create instances, but an
 * instance holds nothing beyond the static fields.
 */
public class TrackingConstants {
    // Navigation
    public static final String NAVIGATION_TAB = "navigation_tab";
    public static final String HASHTAG_USED = "hashtag_used";
    public static final String PROFILE_TAB_SELECTED = "profile_tab_selected";
    public static final String FEED_TAB_SELECTED = "feed_tab_selected";
    public static final String NAVIGATION_TAB_SELECTED = "navigation_tab_selected";
    /**
     * Same value as FEED, ITEM_SHARED_FEED and OB_FEED, so all four compare equal with equals and
     * a switch may use only one of them as a case label.
     */
    public static final String FEED_TAB = "feed";
    /**
     * Same value as PROFILE in the group section, so these two also compare equal.
     */
    public static final String PROFILE_TAB = "profile";
    public static final String NEW_CHAT_TAPPED = "new_chat_tapped";
    public static final String RECEIVE_MESSAGES_TAPPED = "receive_messages_tapped";
    /**
     * These three values name the choices for who may send messages; the FOLLOWING value is the
     * bare word following.
     */
    public static final String RECEIVE_MESSAGES_TAPPED_ACTION_EVERYONE = "everyone";
    public static final String RECEIVE_MESSAGES_TAPPED_ACTION_FOLLOWING = "following";
    public static final String RECEIVE_MESSAGES_TAPPED_ACTION_NO_ONE = "no_one";
    /**
     * The value starts with a capital T, unlike the other event names here; equals and switch
     * compare case-sensitively, so top_banner_tapped in lower case would not match it.
     */
    public static final String TOP_BANNER_TAPPED = "Top_banner_tapped";
    public static final String CHALLENGE_OPENED = "challenge_opened";
    public static final String CHALLENGES_TAB_SELECTED = "challenges_tab_selected";
    public static final String CHALLENGE_CREATION = "challenge_creation";
    public static final String CHALLENGE_CREATED = "challenge_created";
    public static final String CHALLENGE_SEARCHED = "challenge_searched";
    public static final String CHALLENGE_SENT = "challenge_sent";
    public static final String CHALLENGE_SHARED = "challenge_shared";

    /**
     * CHAT_TAB and MORE_TAB are bare words without a _tab suffix, like FEED_TAB and PROFILE_TAB
     * above.
     */
    public static final String CHAT_TAB = "chat";
    public static final String MORE_TAB = "more";
    public static final String OBLETIX = "obletix";

    public static final String ACCOUNT_DELETED = "account_deleted";
    public static final String SUBSCRIPTION_CANCELLED = "subscription_cancelled";
    public static final String REACTIVATE_TAPPED = "reactivate_tapped";

    public static final String OBLETIX_POST_OUTFIT_TAPPED = "obletix_post_outfit_tapped";
    public static final String OBLETIX_ITEM_SWIPED = "obletix_item_swiped";
    public static final String OBLETIX_HELP_TAPPED = "obletix_help_tapped";
    public static final String CREATE_TAPPED_FIRST_TIME = "create_tapped_first_time";
    /**
     * The logged text reads quickadd_opened_first_time, with opened and a one-word quickadd, so
     * reports must filter on that text rather than on the field name.
     */
    public static final String QUICK_ADD_TAPPED_FIRST_TIME = "quickadd_opened_first_time";
    public static final String OBLETIX_FAVORITES_OPENED = "obletix_favorites_opened";
    public static final String OBLETIX_CLOSED_FIRST_TIME = "obletix_closed_first_time";
    public static final String USER_WALLPAPER = "user_wallpaper";

    // Onboarding
    public static final String SIGNUP_STARTED = "signup_started";
    public static final String SIGNUP_COMPLETED = "signup_completed";
    public static final String LOGIN_STARTED = "login_started";
    public static final String LOGIN_COMPLETED = "login_completed";
    /**
     * Provider names are all lower case; a comparison against any other casing, such as Google,
     * fails with equals.
     */
    public static final String FACEBOOK = "facebook";
    public static final String GOOGLE = "google";
    public static final String TWITTER = "twitter";

    public static final String PHONE_NOTIFICATIONS = "phone_notifications";

    public static final String INVITE_FRIENDS_SHARED = "invite_friends_shared";
    public static final String INVITE_FRIENDS_COPIED = "invite_friends_copied";

    /**
     * The logged text is onboarding_orientation_tapped while the field name is spelled
     * differently, so search the code by the field name and the data by this value.
     */
    public static final String ONBOARDIN_ORIENTATION_TAPPED = "onboarding_orientation_tapped";
    public static final String ONBOARDING_PROFILE_PHOTO_COMPLETED = "onboarding_profile_photo_completed";
    public static final String ONBOARDING_NOTIFICATIONS_COMPLETED = "onboarding_notifications_completed";

    // feed
    public static final String FEED = "feed";
    public static final String FEED_SEARCH_TAPPED = "feed_search_tapped";
    public static final String FEED_INVITE_FRIENDS_TAPPED = "feed_invite_friends_tapped";
    public static final String FEED_ACTIVITY_CENTER_TAPPED = "feed_activity_center_tapped";
    public static final String FEED_DELETE_TAPPED = "feed_delete_tapped";
    public static final String REPORT_TAPPED = "report_tapped";
    public static final String REPORT_SENT = "report_sent";
    public static final String REPOST = "repost";
    public static final String REPOST_HEADER_TAPPED = "repost_header_tapped";

    // create page
    public static final String CREATOR = "creator";
    public static final String SINGLE_OUTFIT_VIEW = "single_outfit_view";
    public static final String PARTICIPANT = "participant";

    // challenge creation
    public static final String CREATE_TYPE_A = "TYPE A";
    public static final String CREATE_TYPE_B = "TYPE B";
    public static final String CREATE_TYPE_C = "TYPE C";
    public static final String CREATE_TYPE_D = "TYPE D";
    public static final String CREATE_TYPE_E = "TYPE E";
    public static final String CREATE_TYPE_BASE = "TYPE BASE";
    public static final String INFO_CHALLENGE_TAPPED = "info_challenge_tapped";
    public static final String SUBMIT = "submit";

    // Hashtags
    public static final String CATEGORY_VIEW = "category_view";
    /**
     * The field is CATEGORY_NAME but the value is just category, which is the text that gets
     * logged.
     */
    public static final String CATEGORY_NAME = "category";
    /**
     * Same value as SEARCH_TAB_HASHTAGS, so the two compare equal.
     */
    public static final String HASHTAGS = "hashtags";

    public static final String TIME_SPENT = "time_spent";
    public static final String SCREEN_TIME = "screen_time";
    public static final String START_SESSION = "start_session";
    public static final String TEMPLATE = "template";
    public static final String EMAIL = "email";

    // Like
    public static final String OUTFIT = "outfit";
    public static final String POSTED_ITEMS = "posted_items";
    public static final String OUTFIT_LIKED = "outfit_liked";

    // Comment
    public static final String COMMENT_LIKED = "comment_liked";

    // Search
    public static final String SEARCH_INPUT_TAPPED = "search_input_tapped";
    public static final String SEARCH_TAB_SELECTED = "search_tab_selected";
    /**
     * SEARCH_TAB_PEOPLE equals PEOPLE and SEARCH_TAB_GROUP equals GROUP, both further down.
     */
    public static final String SEARCH_TAB_PEOPLE = "people";
    public static final String SEARCH_TAB_HASHTAGS = "hashtags";
    public static final String SEARCH_TAB_GROUP = "group";
    public static final String SEARCH_RESULTS = "search_results";

    // Notifications
    public static final String USER_NOTIFICATION_RECEIVED = "user_notification_received";
    public static final String USER_NOTIFICATION_OPENED = "user_notification_opened";

    /**
     * The value begins with notification_ rather than user_, so the logged text does not follow
     * the field name.
     */
    public static final String USER_ACTIVITY_CENTER_TAPPED = "notification_activity_center_tapped";

    /**
     * The value is the word empty, not an empty string, so isEmpty() on it returns false.
     */
    public static final String EMPTY = "empty";

    public static final String USER_ITEMS_UPLOADED = "user_items_uploaded";
    public static final String USER_ITEMS_IMAGE_SELECTED = "user_items_image_selected";
    public static final String USER_ITEMS_IMAGE_CUT = "user_items_image_cut";

    // Items
    public static final String ITEM = "item";
    public static final String ITEMS = "items";
    public static final String MORE_ITEMS_TAPPED = "more_items_tapped";

    // Outfits
    public static final String OUTFITS = "outfits";
    public static final String MORE_OUTFITS_TAPPED = "more_outfits_tapped";

    public static final String MORE_OTHERS_TAPPED = "more_others_tapped";

    public static final String MORE_CHALLENGES_TAPPED = "more_challenges_tapped";
    public static final String GROUP = "group";
    public static final String USER_GROUPS_TAPPED = "user_groups_tapped";
    public static final String ALL_GROUPS = "all_groups";
    public static final String MY_GROUPS = "my_groups";
    /**
     * GROUP_TAB_SELECTED and GROUPS_TAB_SELECTED differ by one letter and are distinct events;
     * picking the wrong one files data under the other name.
     */
    public static final String GROUP_TAB_SELECTED = "group_tab_selected";
    public static final String GROUPS_TAB_SELECTED = "groups_tab_selected";
    public static final String MORE_GROUPS_TAPPED = "more_groups_tapped";
    public static final String SEE_ALL_GROUPS_TAPPED = "see_all_groups_tapped";
    public static final String GROUPS_SEARCHED = "groups_searched";
    public static final String PEOPLE = "people";
    // Profile Tabs

    public static final String PROFILE_TAB_CHALLENGES = "challenges";
    public static final String PROFILE_TAB_ITEMS = "items";
    public static final String PROFILE_TAB_OUTFITS = "outfits";

    // Feed Tabs
    public static final String RECENT_FEED = "recent_feed";
    public static final String FOLLOWING_FEED = "following_feed";
    /**
     * The value is discovered_feed, the same prefix used by DISCOVERED_FEED_COMMENT_POSTED and
     * DISCOVERED_FEED_OUTFIT_LIKED, not a for_you text.
     */
    public static final String FOR_YOU_FEED = "discovered_feed";

    // Outfit
    public static final String CREATE = "create";
    public static final String CREATE_BUTTON = "create_button";
    public static final String OUTFIT_COLLECTIONS = "outfit_collections";
    public static final String SAVE_OUTFIT = "save_outfit";
    public static final String SAVE_OUTFIT_TAPPED = "save_outfit_tapped";
    public static final String OUTFIT_COLLECTION_TOOLTIP_TAPPED = "outfit_collection_tooltip_tapped";
    public static final String OUTFIT_COLLECTIONS_TAPPED = "outfit_collections_tapped";
    public static final String COLLECTION_CREATED = "collection_created";
    public static final String OUTFIT_POSTED = "outfit_posted";
    public static final String OUTFIT_RESHARED = "outfit_reshared";

    // Item Collection
    public static final String ITEM_COLLECTION_TOOLTIP_TAPPED = "item_collection_tooltip_tapped";
    public static final String ITEM_COLLECTION_CREATED = "item_collection_created";


    /**
     * FIRST, SECOND and THIRD are distinct strings from ONE, TWO and THREE; using the wrong set
     * changes the logged text.
     */
    public static final String RECENT = "recent";
    public static final String FIRST = "first";
    public static final String SECOND = "second";
    public static final String THIRD = "third";
    public static final String ONE = "one";
    public static final String TWO = "two";
    public static final String THREE = "three";
    public static final String POPULAR = "popular";
    public static final String SAVED_OUTFIT_OPENED = "saved_outfit_opened";
    public static final String SAVED_OUTFIT_OPTION_SELECTED = "saved_outfit_option_selected";
    public static final String SAVED_OUTFIT_CHALLENGE_OPTION_SELECTED = "saved_outfit_challenge_option_selected";
    public static final String SAVED_OUTFIT_EDITED = "saved_outfit_edited";

    // Outfit & Item
    public static final String COMMENT = "comment";
    public static final String USER_BADGE = "user_badge";

    // Quick add
    public static final String QUICK_ADD = "quick_add";
    public static final String QUICK_ADD_UPLOAD_ITEM_TAPPED = "quick_add_upload_item_tapped";
    public static final String DELETE = "delete";
    public static final String SAVE = "save";
    public static final String EDIT = "edit";

    // Group
    public static final String GROUP_CATEGORY = "group_category";
    public static final String GROUP_COPY_LINK_TAPPED = "group_copy_link_tapped";
    public static final String GROUP_CREATED = "group_created";
    public static final String GROUP_JOINED = "group_joined";
    public static final String GROUP_LEFT = "group_left";
    public static final String GROUP_MEMBERS_LIST = "group_members_list";
    public static final String GROUP_OPENED = "group_opened";
    public static final String GROUP_PAGE = "group_page";
    public static final String GROUP_SENT = "group_sent";
    public static final String GROUP_SHARED = "group_shared";
    public static final String GROUP_WALL_POSTED = "group_wall_posted";
    /**
     * TEXT equals MESSAGE_TYPE_TEXT, so they compare equal.
     */
    public static final String WALL = "wall";
    public static final String POST = "post";
    public static final String PROFILE = "profile";
    public static final String TEXT = "text";
    public static final String MESSAGE_SENT = "message_sent";
    /**
     * OT_SETTINGS has the same value as SUBSCRIPTION_SETTINGS, so the two compare equal.
     */
    public static final String OT_HELP = "help";
    public static final String OT_SETTINGS = "settings";
    public static final String DISCOVERED_FEED_COMMENT_POSTED = "discovered_feed_comment_posted";
    public static final String DISCOVERED_FEED_OUTFIT_LIKED = "discovered_feed_outfit_liked";

    // Sticker Source
    public static final String FROM_QUICK_ADD = "quick_add";
    public static final String FROM_SIV = "siv";
    public static final String FROM_ITEM_BREAKDOWN = "item_breakdown";
    public static final String FROM_STICKER_DRAWER = "sticker_drawer";

    // Stickers
    public static final String ADD_STICKER_TAPPED = "add_sticker_tapped";
    /**
     * The logged text is create_sticker_view_tapped; the field name is spelled differently, so use
     * the value when querying data.
     */
    public static final String CREATE_STICKER_VIREW_TAPPED = "create_sticker_view_tapped";
    public static final String HASHTAG_SELECTED = "hashtag_selected";
    public static final String HASHTAG_POSTED = "hashtag_posted";

    // Obletix
    public static final String CREATE_NEW_COLLECTION_TAPPED = "create_new_collection_tapped";
    public static final String CREATE_OBLETIX_TAPPED = "create_obletix_tapped";
    public static final String PROFILE_BANNER_TAPPED = "profile_banner_tapped";
    public static final String PROFILE_BANNER_SET = "profile_banner_set";
    public static final String PROFILE_BANNER_REMOVED = "profile_banner_removed";
    public static final String WALLPAPER_TYPE = "wallpaper_type";
    /**
     * These two values are camelCase, emptyWallpaper and customWallpaper, unlike the snake_case
     * names around them, and are sent exactly so.
     */
    public static final String EMPTY_WALLPAPER = "emptyWallpaper";
    public static final String CUSTOM_WALLPAPER = "customWallpaper";

    // SIV
    public static final String SIV_LOWERCASE = "siv";
    public static final String SIV_UPPERCASE = "SIV";
    public static final String STICKER_VIEW = "sticker_view";
    public static final String TEXT_POST = "text_post";
    public static final String STICKER_VIEW_POST_TAPPED = "sticker_view_post_tapped";
    public static final String COMMENT_POSTED = "comment_posted";
    public static final String OUTFIT_SHARED = "outfit_shared";
    public static final String OUTFIT_SAVED = "outfit_saved";
    public static final String OUTFIT_SENT = "outfit_sent";

    // Item Breakdown
    public static final String ITEM_BREAKDOWN = "item_breakdown";
    public static final String ITEM_BREAKDOWN_OPENED = "item_breakdown_opened";
    public static final String ITEM_SHARED = "item_shared";
    public static final String ITEM_ADDED = "item_added";
    public static final String ITEM_REMOVED = "item_removed";
    /**
     * Value is social_media, while ITEM_SHARED_FEED below equals FEED, FEED_TAB and OB_FEED.
     */
    public static final String ITEM_SHARED_SOCIAL_MEDIA = "social_media";
    public static final String ITEM_SHARED_FEED = "feed";
    public static final String ITEM_SAVED = "item_saved";
    public static final String ITEM_SENT = "item_sent";


    public static final String MESSAGE_TYPE_ITEM = "item";
    public static final String MESSAGE_TYPE_OUTFIT = "outfit";
    /**
     * These four message type values reuse the words item, outfit and text that ITEM, OUTFIT and
     * TEXT already hold.
     */
    public static final String MESSAGE_TYPE_REACTION = "reaction";
    public static final String MESSAGE_TYPE_TEXT = "text";
    // other
    public static final String EMOTIONAL_LOGIN_STARTED = "emotional_login_started";
    public static final String EMOTIONAL_SIGNUP_STARTED = "emotional_signup_started";

    // Notifications
    public static final String NOTIFICATION_ENABLED = "notification_enabled";
    public static final String NOTIFICATION_DISABLED = "notification_disabled";

    /**
     * Notification type values drop the notification_ prefix of their field names, for example
     * outfit_likes.
     */
    public static final String NOTIFICATION_TYPE_OUTFIT_LIKES = "outfit_likes";
    public static final String NOTIFICATION_TYPE_OUTFIT_COMMENTS = "outfit_comments";
    public static final String NOTIFICATION_TYPE_OUTFIT_REPOSTS = "outfit_reposts";
    public static final String NOTIFICATION_TYPE_MENTIONS = "mentions";
    public static final String NOTIFICATION_TYPE_ADD_ITEMS = "add_items";
    public static final String NOTIFICATION_TYPE_NEW_FOLLOWERS = "new_followers";
    public static final String NOTIFICATION_TYPE_CHAT_MESSAGES = "chat_messages";

    // Ads
    public static final String INTERSTITIAL_AD_DISPLAYED = "interstitial_ad_displayed";

    public static final String CELEBRATION_TRIGGERED = "celebration_triggered";
    /**
     * Celebration values drop the _celebration suffix of their field names, for example
     * first_outfit_posted.
     */
    public static final String FIRST_CHALLENGE_OUTFIT_CELEBRATION = "first_challenge_outfit_posted";
    public static final String FIRST_OUTFIT_POSTED_CELEBRATION = "first_outfit_posted";
    public static final String FIRST_OUTFIT_SAVED_CELEBRATION = "first_outfit_saved";
    public static final String FIRST_COMMENT_CELEBRATION = "first_comment_posted";
    public static final String FIRST_CHALLENGE_CELEBRATION = "first_challenge_created";
    /**
     * The value begins with a digit, 25th_outfit_posted; as a string this is allowed, only the
     * field name must start with a letter.
     */
    public static final String TWENTY_FIVE_OUTFITS_CELEBRATION = "25th_outfit_posted";
    public static final String FIRST_GROUP_CREATED_CELEBRATION = "first_group_created";
    public static final String FIRST_GROUP_JOINED_CELEBRATION = "first_group_joined";

    // Onboarding Screens
    public static final String OB_TERMS = "onboarding_terms";
    public static final String OB_COLOR_BLOB = "color_blob";
    public static final String OB_COLOR_WAVES = "color_waves";
    public static final String OB_DEFAULT_PHOTOS = "default_photos";
    public static final String OB_PHOTOS_OPTION = "photos_option";
    /**
     * accepted and declined are the two outcome words for the terms step named by OB_TERMS.
     */
    public static final String OB_TERMS_ACCEPTED = "accepted";
    public static final String OB_TERMS_DECLINED = "declined";
    public static final String OB_ICON = "icon";
    /**
     * Equal to FEED, FEED_TAB and ITEM_SHARED_FEED.
     */
    public static final String OB_FEED = "feed";
    /**
     * OB_OBLETIX equals OBLETIX, and OB_CREATE (below) equals CREATE.
     */
    public static final String OB_OBLETIX = "obletix";
    /**
     * Same value as CHALLENGE in the props group.
     */
    public static final String OB_CHALLENGE = "challenge";
    public static final String OB_NAVIGATION_BAR = "navigation_bar";
    public static final String OB_CREATE = "create";

    public static final String SMALL_CELEBRATION = "small_celebration";
    public static final String BIG_CELEBRATION = "big_celebration";

    // WallPapers
    public static final String WALLPAPER = "wallpaper";
    public static final String WALLPAPERS_DRAWER_OPENED = "wallpapers_drawer_opened";
    /**
     * WALLPAPERS_TAB_CUSTOM equals STICKER_TAB_CUSTOM, so the two compare equal.
     */
    public static final String WALLPAPERS_TAB_FENSALIX = "fensalix";
    public static final String WALLPAPERS_TAB_CUSTOM = "custom";
    public static final String WALLPAPERS_CATEGORY_OPENED = "wallpapers_category_opened";
    /**
     * WALLPAPERS_SELECTED and WALLPAPER_SELECTED differ by one letter and are separate events.
     */
    public static final String WALLPAPERS_SELECTED = "wallpapers_selected";
    public static final String WALLPAPER_SELECTED = "wallpaper_selected";
    public static final String WALLPAPER_UPLOADED = "wallpaper_uploaded";

    // Common
    public static final String PUBLIC = "public";
    public static final String PRIVATE = "private";
    /**
     * Same value as OT_SETTINGS.
     */
    public static final String SUBSCRIPTION_SETTINGS = "settings";
    public static final String TYPE = "type";

    // Stickers
    public static final String QUICK_ADD_ITEM_SEARCHED = "quickadd_item_searched";
    public static final String QUICKADD_CATEGORY_SELECTED = "quickadd_category_selected";
    public static final String QUICK_ADD_ITEM_SELECTED = "quickadd_item_selected";
    public static final String STICKERS_DRAWER_OPENED = "stickers_drawer_opened";
    public static final String STICKERS_TAB_SELECTED = "stickers_tab_selected";
    public static final String STICKER_TAB_FAVORITES = "favorites";
    public static final String STICKER_TAB_CUSTOM = "custom";
    public static final String STICKER_TAB_CATEGORIES = "categories";
    /**
     * Same value as MAIN_FEED_COLLECTIONS.
     */
    public static final String STICKER_TAB_COLLECTIONS = "collections";
    public static final String STICKERS_CATEGORY_SELECTED = "stickers_category_selected";
    public static final String STICKERS_SEARCHED = "stickers_searched";
    public static final String STICKER_SELECTED = "sticker_selected";
    public static final String STICKERS_SUGGESTION_TAPPED = "stickers_suggestion_tapped";
    public static final String STICKER_REMOVED = "sticker_removed";
    public static final String STICKER_UPLOADED = "sticker_uploaded";
    public static final String STICKER_IMAGE_CUT = "sticker_image_cut";
    public static final String STICKER_IMAGE_SELECTED = "sticker_image_selected";
    public static final String STICKER_COLLECTIONS_DRAWER = "sticker_collections_drawer";
    // Profile
    public static final String PAYWALL_TRIGGERED = "paywall_triggered";
    public static final String USER_ROLE = "user_role";

    // Profile banner
    public static final String PROFILEBANNER_SELECTED = "profilebanner_selected";

    // Role
    public static final String SUPER_CREATOR = "super_creator";
    public static final String TEAM_MEMBER = "team_member";

    // Group Screen
    public static final String COMMUNITY_ROLES_TAPPED = "community_roles_tapped";
    public static final String COMMUNITY_RULES_TAPPED = "community_rules_tapped";


    public static final String USER_FOLLOWED = "user_followed";
    public static final String USER_BLOCKED = "user_blocked";
    public static final String USER_UNBLOCKED = "user_unblocked";
    public static final String WINNER_PROFILE_TAPPED = "winner_profile_tapped";
    public static final String WINNER_SELECTED = "winner_selected";
    public static final String WINNER_REMOVED = "winner_removed";
    public static final String CHALLENGE_PARTICIPATION = "challenge_participation";
    public static final String CHALLENGE_PARTICIPATE_TAPPED = "challenge_participate_tapped";
    public static final String CHALLENGE_OUTFIT_POSTED = "challenge_outfit_posted";
    public static final String ANNOUNCE_WINNERS_TAPPED = "announce_winners_tapped";
    public static final String SELECT_WINNERS_TAPPED = "select_winners_tapped";
    public static final String CHALLENGE_CREATOR_MENU_TAPPED = "challenge_creator_menu_tapped";
    public static final String LEADERBOARD_OPENED = "leaderboard_opened";
    public static final String DISCOVERERS_LIST = "discoverers_list";
    public static final String ANNOUNCE_WINNERS_CONFIRMED = "announce_winners_confirmed";

    /**
     * AC_COMMENT_LIKED equals COMMENT_LIKED and AC_OUTFIT_LIKED equals OUTFIT_LIKED, so these
     * pairs compare equal.
     */
    public static final String AC_NEW_FOLLOWER = "new_follower";
    public static final String AC_COMMENT_RECEIVED = "comment_received";
    public static final String AC_COMMENT_LIKED = "comment_liked";
    public static final String AC_OUTFIT_LIKED = "outfit_liked";
    public static final String AC_OUTFIT_REPOSTED = "outfit_reposted";
    public static final String AC_MENTIONED_IN_POST = "mentioned_in_post";
    public static final String AC_MENTIONED_IN_COMMENT = "mentioned_in_comment";
    /**
     * The value uses the spelling favourited while the field name uses favorited; data carries
     * favourited.
     */
    public static final String AC_ITEM_FAVORITED = "item_favourited";
    public static final String AC_CHALLENGE_OUTFIT_SUBMITTED = "challenge_outfit_submitted";
    public static final String AC_CHALLENGE_REPOSTED = "challenge_reposted";

    // Props
    public static final String CHALLENGE = "challenge";
    public static final String CHALLENGE_ID = "challengeId";
    public static final String POST_VIEW = "post_view";
    public static final String RESULT_COUNT = "resultCount";
    public static final String IS_PRIVATE = "isPrivate";
    public static final String GROUP_NAME = "groupName";
    public static final String GROUP_ID = "groupId";
    public static final String ACTIVITY_COMBINATION_ID = "activityCombinationId";
    public static final String POSITION = "position";
    public static final String POST_TYPE = "post_type";
    public static final String STRING = "string";
    /**
     * FIRST_DISCOVERER_CELEBRATION and FIRST_DISCOVERER hold the same value, so either produces
     * the same logged text.
     */
    public static final String FIRST_DISCOVERER_CELEBRATION = "first_discoverer";
    public static final String FIRST_DISCOVERER = "first_discoverer";
    public static final String IS_MATCH_CONNECTION = "is_match_connection";


    // Sub-types
    public static final String MAIN_FEED_COLLECTIONS = "collections";
    public static final String MAIN_FEED_CHALLENGES = "challenges";
    public static final String MAIN_FEED_GROUPS = "groups";


}
