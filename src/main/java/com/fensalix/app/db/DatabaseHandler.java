/*
 * Defines the local SQLite schema: table and column name constants, the CREATE and DROP
 * statements, and a lazily created shared helper that the data sources reach through getInstance.
 * When the database file is opened, Android calls onCreate, onUpgrade or onDowngrade against
 * schema version 120, and each of these paths ends in createTables. A shared Gson instance and the
 * mention list type are kept here for data sources that store mentions as JSON. Two helpers
 * convert string lists to and from pipe-separated text.
 */
package com.fensalix.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.fensalix.app.pojos.MentionItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Owns the single local SQLite file "fensalix". The file acts as a cache: any change of schema
 * version drops every table and recreates it, so all stored rows are lost.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	/**
	 * createTables creates each of these tables except chat_room, and creates autosave_sticker
	 * only when asked. dropTables covers every one of them.
	 */
	public static final String TABLE_USER = "user",
			TABLE_FEED = "feed",
			TABLE_COMMENT = "comment",
			TABLE_ACTIVITY = "activity",
			TABLE_QUICK_ADD = "quick_add",
			TABLE_ME_OUTFIT = "me_outfit",
			TABLE_CHAT_CONNECTION = "chat_connection",
			TABLE_CHAT_ROOM = "chat_room",
			TABLE_CHAT_ACTIVITY = "chat_activity",
			TABLE_AUTOSAVE_STICKER = "autosave_sticker",
			TABLE_CONTEST = "contest",
			TABLE_CHALLENGE_WINNER = "challenge_winner";

	/**
	 * Column names are reused across tables, and several constants hold the same string.
	 * COLUMN_ACTIVITY_COMMENT, COLUMN_ACTIVITY_USER, COLUMN_ACTIVITY_CREATED_AT and
	 * COLUMN_ACTIVITY_TYPE equal COLUMN_COMMENT, COLUMN_USER_ITEM_ID, COLUMN_CREATED_AT and
	 * COLUMN_TYPE, and COLUMN_CONTEST_STATUS equals COLUMN_STATUS. The activity table is created
	 * with the general constants but read with the activity ones, so changing either value alone
	 * breaks those reads. Any changed value reaches existing installs only after the version
	 * number changes.
	 */
	public static final String COLUMN_ID = "id",
			COLUMN_NAME = "name",
			COLUMN_UPDATED_AT = "updated_at",
			COLUMN_CREATED_AT = "created_at",
			COLUMN_DISPLAY_NAME = "display_name",
			COLUMN_PROFILE_PICTURE_URL = "profile_picture_url",
			COLUMN_USERNAME = "username",
			COLUMN_BANNER_URL = "banner_url",
			COLUMN_ABOUT = "about",
			COLUMN_LIKE_COUNT = "like_count",
			COLUMN_OUTFIT_COUNT = "outfit_count",
			COLUMN_FOLLOWER_COUNT = "follower_count",
			COLUMN_FOLLOWING_COUNT = "following_count",
			COLUMN_FOLLOWING = "following",
			COLUMN_FOLLOWING_ME = "following_me",
			COLUMN_FOLLOWING_ID = "following_id",
			COLUMN_USER_ROLES = "user_roles",
			COLUMN_BRAND = "brand",
			COLUMN_COVER_IMAGE_URL = "cover_image_url",
			COLUMN_SHOP_NAME = "shop_name",
			COLUMN_SHOP_ID = "shop_id",
			COLUMN_STAFF_PICKED_COUNT = "staff_picked_count",
			COLUMN_COMMENT_COUNT = "comment_count",
			COLUMN_VOTE_COUNT = "vote_count",
			COLUMN_INVITE_FRIEND_COUNT = "invite_friend_count",
			COLUMN_REACTION_COUNT = "reaction_count",
			COLUMN_GROUP_COUNT = "groupCount",
			COLUMN_OWNER = "owner",
			COLUMN_LIKED = "liked",
			COLUMN_DELETED = "deleted",
			COLUMN_VOTED = "voted",
			COLUMN_RANK = "rank",
			COLUMN_CONTEST_ID = "contest_id",
			COLUMN_OUTFIT = "outfit",
			COLUMN_CONTEST_OUTFIT = "contest_outfit",
			COLUMN_STAFF_PICKED = "staff_picked",
			COLUMN_SOCIAL_COMMENT_COUNT = "social_comment_count",
			COLUMN_SOCIAL_LIKE_COUNT = "social_like_count",
			COLUMN_POSTER = "poster",
			COLUMN_USER_ITEM_ID = "user_item_id",
			COLUMN_ITEM_TYPE_NAME = "item_type",
			COLUMN_ITEM_ID = "item_id",
			COLUMN_FACEBOOK_ID = "facebook_id",
			COLUMN_FASHION_MATCH_ANSWERS = "fashion_match_answers",
			COLUMN_CHAT_PRIVACY = "chatPrivacy",
			COLUMN_IS_CHAT_PRIVATE = "isChatPrivate",
			COLUMN_IS_ACTIVE_SUBSCRIBER = "is_active_subscriber",
			COLUMN_UNREAD_COUNT = "unread_count",
			COLUMN_CONTEST_STATUS = "status",
			COLUMN_USER_COUNT = "user_count",
			COLUMN_DESCRIPTION = "description",
			COLUMN_FLIP = "flip",
			COLUMN_LOCK = "lock",
			COLUMN_LAYER_KEY = "layer_key",
			COLUMN_LAYER_ID = "layer_id",
			COLUMN_POSTING = "posting",
			COLUMN_CREATOR = "creator",
			COLUMN_LIKE_ID = "like_id",
			COLUMN_MENTIONS = "mentions",
			COLUMN_ITEM_CREATOR = "item_creator",
			COLUMN_ORG_AC_ID = "org_ac_id",
			COLUMN_PUBLIC_COMBINATION_ID = "public_combination_id",
			COLUMN_FENSALIX_SUGGESTION = "fensalix_suggestion",
			COLUMN_FENSALIX_SUGGESTION_LOGO_URL = "fensalix_suggestion_logo_url",
			COLUMN_RESHARER_NAME = "resharer_name",
			COLUMN_RESHARER_ID = "resharer_id",
			COLUMN_IS_RESHARED = "is_reshared",
			COLUMN_RESHARED_ID = "reshared_id",
			COLUMN_ORG_CREATED_AT = "org_created_at",
			COLUMN_RESHARE_COUNT = "reshare_count",
			COLUMN_USER_CHALLENGE = "user_challenge",
			COLUMN_CHALLENGE_ID = "challenge_id",
			COLUMN_CHALLENGE_TITLE = "challenge_title",
			COLUMN_VIEWS = "views",
			COLUMN_IMAGE_URL = "image_url",
			COLUMN_ITEM_IMAGE_URL = "item_image_url",
			COLUMN_WALLPAPER_URL = "wallpaper_url",
			COLUMN_IMAGE_SINGLE_ITEM_VIEW_URL = "image_single_item_view_url",
			COLUMN_IMAGE_IPHONE = "image_iphone",
			COLUMN_ITEM_URL = "item_url",
			COLUMN_THUMBNAIL_URL = "thumbnail_url",
			COLUMN_ADDED = "added",
			COLUMN_TYPE = "type",
			COLUMN_CHAT_CONNECTION_ID = "chat_connection_id",
			COLUMN_MESSAGE = "message",
			COLUMN_STATUS = "status",
			COLUMN_QUICK_ADD_ITEM_ID = "quick_add_item_id",
			COLUMN_QUICK_ADD_NAME = "quick_add_name",
			COLUMN_SHIPPING_COSTS = "shipping_costs",
			COLUMN_RETURN_COSTS = "return_costs",
			COLUMN_EXTRA_URLS = "extra_urls",
			COLUMN_SHOP_DISPLAY_NAME = "shop_display_name",
			COLUMN_PRICE = "price",
			COLUMN_OLD_PRICE = "old_price",
			COLUMN_SORT_DATE = "sort_date",
			COLUMN_WIDTH = "width",
			COLUMN_HEIGHT = "height",
			COLUMN_HIDE_LAYER_3 = "hide_layer_3",
			COLUMN_LIKE_CREATED_AT = "like_created_at",
			COLUMN_ADD_ID = "add_id",
			COLUMN_TYPE_ID = "type_id",
			COLUMN_COLOR_ID = "color_id",
			COLUMN_DISPLAY_NAME_DESIGNER = "display_name_designer",
			COLUMN_PRODUCT_URL = "product_url",
			COLUMN_DISPLAY_NAME_TYPE = "display_name_type",
			COLUMN_DISPLAY_NAME_SUBTYPE = "display_name_subtype",
			COLUMN_CURRENCY = "currency",
			COLUMN_ADD_UPDATED_AT = "add_updated_at",
			COLUMN_ADD_COUNT = "add_count",
			COLUMN_SHOP_USER = "shop_user",
			COLUMN_BRANCH_TITLE = "branch_title",
			COLUMN_BRANCH_DESCRIPTION = "branch_description",
			COLUMN_TRACKABLE = "is_trackable",
			COLUMN_AVAILABLE = "is_available",
			COLUMN_OWNED = "owned",
			COLUMN_COMMENT = "comment",
			COLUMN_ACTIVITY_COMMENT = "comment",
			COLUMN_ACTIVITY_USER = "user_item_id",
			COLUMN_ACTIVITY_CREATED_AT = "created_at",
			COLUMN_ACTIVITY_TYPE = "type",
			COLUMN_ACTIVITY_FEED_ITEM = "feed_item",
			COLUMN_ACTIVITY_DISPLAY_TYPE = "display_type",
			COLUMN_MARGIN_X = "margin_x",
			COLUMN_MARGIN_Y = "margin_y",
			COLUMN_ORG_WIDTH = "org_width",
			COLUMN_ORG_HEIGHT = "org_height",
			COLUMN_COLUMN_ORDER = "col_order",
			COLUMN_SAVED_BY = "saved_by",
			COLUMN_PARSE_ID = "parse_id",
			COLUMN_ROTATION = "rotation",
			COLUMN_SCALE_X = "scale_x",
			COLUMN_SCALE_Y = "scale_y",
			COLUMN_LAYER_1_ID = "layer_1_id",
			COLUMN_LAYER_1_AIA_NAME = "layer_1_aia_name",
			COLUMN_LAYER_1_AIA_TRACKABLE = "layer_1_aia_trackable",
			COLUMN_LAYER_2_ID = "layer_2_id",
			COLUMN_LAYER_2_AIA_NAME = "layer_2_aia_name",
			COLUMN_LAYER_2_AIA_TRACKABLE = "layer_2_aia_trackable",
			COLUMN_LAYER_3_ID = "layer_3_id",
			COLUMN_LAYER_3_AIA_NAME = "layer_3_aia_name",
			COLUMN_LAYER_3_AIA_TRACKABLE = "layer_3_aia_trackable",
			COLUMN_LAYER_4_ID = "layer_4_id",
			COLUMN_LAYER_4_AIA_NAME = "layer_4_aia_name",
			COLUMN_LAYER_4_AIA_TRACKABLE = "layer_4_aia_trackable",
			COLUMN_LAYER_5_ID = "layer_5_id",
			COLUMN_LAYER_5_AIA_NAME = "layer_5_aia_name",
			COLUMN_LAYER_5_AIA_TRACKABLE = "layer_5_aia_trackable",
			COLUMN_REACTION_TYPE = "reaction_type",
			COLUMN_ACTIVITY_COMBINATION_ID = "activity_combination_id",
			COLUMN_CONTENT = "content",
			COLUMN_CHALLENGE_NAME = "challenge_name",
			COLUMN_GROUP_ID = "group_id",
			COLUMN_GROUP_NAME = "group_name",
			COLUMN_GROUP_OWNER_ID = "group_owner_id",
			COLUMN_GROUP_MEMBER_COUNT = "group_member_count",
			COLUMN_GROUP_IMAGE = "group_image",
			COLUMN_GROUP_DESCRIPTION = "group_description",
			COLUMN_GROUP_TYPE = "group_type",
			COLUMN_GROUP_IS_PRIVATE = "group_is_private",
			COLUMN_USER_1_PRIVACY = "user_1_privacy",
			COLUMN_USER_2_PRIVACY = "user_2_privacy",
			COLUMN_PENDING_NAME = "pending_name",
			COLUMN_IS_USER_1 = "is_user_1",
			COLUMN_IS_FASHION_MATCH = "is_fashion_match",
			COLUMN_OUTFIT_ID = "outfit_id",
			COLUMN_POSITION = "position",
			COLUMN_OWNER_ID = "owner_id",
			COLUMN_OWNER_PROFILE_PICTURE_URL = "owner_profile_picture_url";

	/**
	 * Set lazily by getInstance and reused for the life of the process. Read it only through
	 * getInstance, which guards its creation with the class lock.
	 */
	public static DatabaseHandler instance;
	/**
	 * One Gson instance shared by the data sources for the mentions JSON column.
	 */
	public static final Gson gson = new Gson();
	/**
	 * The anonymous TypeToken subclass keeps the generic ArrayList<MentionItem> type at runtime,
	 * so Gson deserializes mention JSON into MentionItem objects instead of maps.
	 */
	public static final Type mentionListType = new TypeToken<ArrayList<MentionItem>>() {
	}.getType();

	public DatabaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Synchronized so that concurrent first calls create only one helper. The first caller's
	 * context is the one used, and later calls return the same helper whatever context they pass.
	 * 120 is the schema version: opening a file stored at a lower version triggers onUpgrade, and
	 * a higher one triggers onDowngrade.
	 */
	public static synchronized DatabaseHandler getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHandler(context, "fensalix", null, 120);
		}
		return instance;
	}

	/**
	 * Runs only for a new file, whose stored version is 0, on the first database open. It builds
	 * every table, autosave_sticker included.
	 */
	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {
		createTables(sqLiteDatabase, true);
	}

	/**
	 * The cache is rebuilt regardless of oldVersion and newVersion, and autosave_sticker is
	 * dropped as well. Dropping must come first, because the CREATE TABLE statements have no IF
	 * NOT EXISTS and would fail on existing tables.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		dropTables(sqLiteDatabase, true);
		createTables(sqLiteDatabase, true);
	}

	/**
	 * Treats a file written at a higher version like an upgrade, instead of the default
	 * SQLiteOpenHelper behaviour, which throws.
	 */
	@Override
	public final void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		dropTables(sqLiteDatabase, true);
		createTables(sqLiteDatabase, true);
	}

	/**
	 * Issues one CREATE TABLE per table, none with IF NOT EXISTS, so calling this while any of
	 * these tables exists throws SQLException. Passing false for createAutosaveStickerTable,
	 * paired with dropTables(db, false), rebuilds the other tables and leaves autosave_sticker and
	 * its rows as they are.
	 */
	public static void createTables(SQLiteDatabase db, boolean createAutosaveStickerTable) {
		// Counts and flags are INTEGER columns. Flags such as is_chat_private and
		// is_active_subscriber default to 0 when an insert leaves them out.
		db.execSQL("CREATE TABLE " + DatabaseHandler.TABLE_USER + " " +
				"(" + COLUMN_ID + " TEXT PRIMARY KEY " +
				"," + COLUMN_CREATED_AT + " INTEGER" +
				"," + COLUMN_DISPLAY_NAME + " TEXT" +
				"," + COLUMN_USERNAME + " TEXT" +
				"," + COLUMN_PROFILE_PICTURE_URL + " TEXT" +
				"," + COLUMN_BANNER_URL + " TEXT" +
				"," + COLUMN_ABOUT + " TEXT" +
				"," + COLUMN_LIKE_COUNT + " INTEGER" +
				"," + COLUMN_OUTFIT_COUNT + " INTEGER" +
				"," + COLUMN_FOLLOWER_COUNT + " INTEGER" +
				"," + COLUMN_FOLLOWING_COUNT + " INTEGER" +
				"," + COLUMN_FOLLOWING + " INTEGER" +
				"," + COLUMN_FOLLOWING_ME + " INTEGER" +
				"," + COLUMN_FOLLOWING_ID + " TEXT" +
				"," + COLUMN_USER_ROLES + " TEXT" +
				"," + COLUMN_BRAND + " INTEGER" +
				"," + COLUMN_SHOP_ID + " TEXT" +
				"," + COLUMN_COVER_IMAGE_URL + " TEXT" +
				"," + COLUMN_SHOP_NAME + " TEXT" +
				"," + COLUMN_STAFF_PICKED_COUNT + " INTEGER" +
				"," + COLUMN_COMMENT_COUNT + " INTEGER" +
				"," + COLUMN_VOTE_COUNT + " INTEGER" +
				"," + COLUMN_INVITE_FRIEND_COUNT + " INTEGER" +
				"," + COLUMN_REACTION_COUNT + " INTEGER" +
				"," + COLUMN_FASHION_MATCH_ANSWERS + " TEXT" +
				"," + COLUMN_FACEBOOK_ID + " TEXT" +
				"," + COLUMN_CHAT_PRIVACY + " TEXT" +
				"," + COLUMN_IS_CHAT_PRIVATE + " INTEGER DEFAULT 0" +
				"," + COLUMN_GROUP_COUNT + " INTEGER" +
				"," + COLUMN_IS_ACTIVE_SUBSCRIBER + " INTEGER DEFAULT 0) ");

		// Each of the five layer slots has an id, a name and a trackable flag that defaults to 0.
		// org_created_at is TEXT, unlike the INTEGER created_at.
		db.execSQL("CREATE TABLE " + DatabaseHandler.TABLE_FEED + " " +
				"(" + COLUMN_ID + " TEXT PRIMARY KEY " +
				"," + COLUMN_CREATED_AT + " INTEGER" +
				"," + COLUMN_OUTFIT + " INTEGER" +
				"," + COLUMN_ORG_AC_ID + " TEXT" +
				"," + COLUMN_FENSALIX_SUGGESTION + " INTEGER" +
				"," + COLUMN_FENSALIX_SUGGESTION_LOGO_URL + " TEXT" +
				"," + COLUMN_POSTER + " TEXT" +
				"," + COLUMN_CONTENT + " TEXT" +
				"," + COLUMN_OWNER + " TEXT" +
				"," + COLUMN_LIKE_COUNT + " INTEGER" +
				"," + COLUMN_LIKED + " INTEGER" +
				"," + COLUMN_DELETED + " INTEGER" +
				"," + COLUMN_COMMENT_COUNT + " INTEGER" +
				"," + COLUMN_LIKE_ID + " TEXT" +
				"," + COLUMN_QUICK_ADD_ITEM_ID + " TEXT" +
				"," + COLUMN_ITEM_IMAGE_URL + " TEXT" +
				"," + COLUMN_LAYER_KEY + " TEXT" +
				"," + COLUMN_PUBLIC_COMBINATION_ID + " TEXT" +
				"," + COLUMN_THUMBNAIL_URL + " TEXT" +
				"," + COLUMN_IMAGE_URL + " TEXT" +
				"," + COLUMN_LAYER_1_ID + " TEXT" +
				"," + COLUMN_LAYER_1_AIA_NAME + " TEXT" +
				"," + COLUMN_LAYER_1_AIA_TRACKABLE + " INTEGER DEFAULT 0" +
				"," + COLUMN_LAYER_2_ID + " TEXT" +
				"," + COLUMN_LAYER_2_AIA_NAME + " TEXT" +
				"," + COLUMN_LAYER_2_AIA_TRACKABLE + " INTEGER DEFAULT 0" +
				"," + COLUMN_LAYER_3_ID + " TEXT" +
				"," + COLUMN_LAYER_3_AIA_NAME + " TEXT" +
				"," + COLUMN_LAYER_3_AIA_TRACKABLE + " INTEGER DEFAULT 0" +
				"," + COLUMN_LAYER_4_ID + " TEXT" +
				"," + COLUMN_LAYER_4_AIA_NAME + " TEXT" +
				"," + COLUMN_LAYER_4_AIA_TRACKABLE + " INTEGER DEFAULT 0" +
				"," + COLUMN_LAYER_5_ID + " TEXT" +
				"," + COLUMN_LAYER_5_AIA_NAME + " TEXT" +
				"," + COLUMN_LAYER_5_AIA_TRACKABLE + " INTEGER DEFAULT 0" +
				"," + COLUMN_CONTEST_OUTFIT + " INTEGER" +
				"," + COLUMN_VOTE_COUNT + " INTEGER" +
				"," + COLUMN_VOTED + " INTEGER" +
				"," + COLUMN_RANK + " INTEGER" +
				"," + COLUMN_CONTEST_ID + " TEXT" +
				"," + COLUMN_WALLPAPER_URL + " TEXT" +
				"," + COLUMN_MENTIONS + " TEXT" +
				"," + COLUMN_ITEM_CREATOR + " TEXT" +
				"," + COLUMN_STAFF_PICKED + " INTEGER" +
				"," + COLUMN_RESHARER_NAME + " TEXT" +
				"," + COLUMN_RESHARER_ID + " TEXT" +
				"," + COLUMN_IS_RESHARED + " INTEGER" +
				"," + COLUMN_RESHARED_ID + " TEXT" +
				"," + COLUMN_ORG_CREATED_AT + " TEXT" +
				"," + COLUMN_RESHARE_COUNT + " INTEGER" +
				"," + COLUMN_USER_CHALLENGE + " INTEGER" +
				"," + COLUMN_CHALLENGE_ID + " TEXT" +
				"," + COLUMN_CHALLENGE_TITLE + " TEXT" +
				"," + COLUMN_TYPE + " TEXT" +
				"," + COLUMN_GROUP_ID + " TEXT" +
				"," + COLUMN_GROUP_NAME + " TEXT" +
				"," + COLUMN_GROUP_OWNER_ID + " TEXT" +
				"," + COLUMN_GROUP_MEMBER_COUNT + " INTEGER" +
				"," + COLUMN_GROUP_IMAGE + " TEXT" +
				"," + COLUMN_GROUP_DESCRIPTION + " TEXT" +
				"," + COLUMN_GROUP_TYPE + " TEXT" +
				"," + COLUMN_GROUP_IS_PRIVATE + " INTEGER DEFAULT 0" +
				"," + COLUMN_VIEWS + " INTEGER) ");

		// Prices are REAL columns, while the other numbers and flags are INTEGER. extra_urls is a
		// single TEXT column.
		db.execSQL("CREATE TABLE " + DatabaseHandler.TABLE_QUICK_ADD + " " +
				"(" + COLUMN_ID + " TEXT PRIMARY KEY " +
				"," + COLUMN_CREATED_AT + " INTEGER" +
				"," + COLUMN_SORT_DATE + " INTEGER" +
				"," + COLUMN_PRICE + " REAL" +
				"," + COLUMN_OLD_PRICE + " REAL" +
				"," + COLUMN_QUICK_ADD_NAME + " TEXT" +
				"," + COLUMN_SHOP_DISPLAY_NAME + " TEXT" +
				"," + COLUMN_SHOP_ID + " TEXT" +
				"," + COLUMN_IMAGE_URL + " TEXT" +
				"," + COLUMN_THUMBNAIL_URL + " TEXT" +
				"," + COLUMN_IMAGE_SINGLE_ITEM_VIEW_URL + " TEXT" +
				"," + COLUMN_IMAGE_IPHONE + " TEXT" +
				"," + COLUMN_LAYER_KEY + " TEXT" +
				"," + COLUMN_ADDED + " INTEGER" +
				"," + COLUMN_LIKED + " INTEGER" +
				"," + COLUMN_ORG_WIDTH + " INTEGER" +
				"," + COLUMN_ORG_HEIGHT + " INTEGER" +
				"," + COLUMN_WIDTH + " INTEGER" +
				"," + COLUMN_HEIGHT + " INTEGER" +
				"," + COLUMN_MARGIN_X + " INTEGER" +
				"," + COLUMN_MARGIN_Y + " INTEGER" +
				"," + COLUMN_HIDE_LAYER_3 + " INTEGER" +
				"," + COLUMN_LIKE_ID + " TEXT" +
				"," + COLUMN_LIKE_CREATED_AT + " INTEGER" +
				"," + COLUMN_ADD_ID + " TEXT" +
				"," + COLUMN_EXTRA_URLS + " TEXT" +
				"," + COLUMN_TYPE_ID + " TEXT" +
				"," + COLUMN_COLOR_ID + " TEXT" +
				"," + COLUMN_DISPLAY_NAME_DESIGNER + " TEXT" +
				"," + COLUMN_PRODUCT_URL + " TEXT" +
				"," + COLUMN_SHIPPING_COSTS + " TEXT" +
				"," + COLUMN_RETURN_COSTS + " TEXT" +
				"," + COLUMN_DISPLAY_NAME_TYPE + " TEXT" +
				"," + COLUMN_DISPLAY_NAME_SUBTYPE + " TEXT" +
				"," + COLUMN_CURRENCY + " TEXT" +
				"," + COLUMN_ADD_UPDATED_AT + " INTEGER" +
				"," + COLUMN_OWNER + " TEXT" +
				"," + COLUMN_SOCIAL_COMMENT_COUNT + " INTEGER" +
				"," + COLUMN_SOCIAL_LIKE_COUNT + " INTEGER" +
				"," + COLUMN_DESCRIPTION + " TEXT" +
				"," + COLUMN_ADD_COUNT + " INTEGER" +
				"," + COLUMN_SHOP_USER + " TEXT" +
				"," + COLUMN_BRANCH_TITLE + " TEXT" +
				"," + COLUMN_BRANCH_DESCRIPTION + " TEXT" +
				"," + COLUMN_TRACKABLE + " INTEGER" +
				"," + COLUMN_AVAILABLE + " INTEGER" +
				"," + COLUMN_OWNED + " INTEGER" +
				"," + COLUMN_ITEM_TYPE_NAME + " TEXT" +
				"," + COLUMN_ITEM_ID + " TEXT) ");

		// Holds the columns written by CommentDataSource.replaceComment. posting is declared TEXT,
		// while the data source writes it as a boolean and reads it with getInt() > 0.
		db.execSQL("CREATE TABLE " + DatabaseHandler.TABLE_COMMENT + " " +
				"(" + COLUMN_ID + " TEXT PRIMARY KEY " +
				"," + COLUMN_CREATED_AT + " INTEGER" +
				"," + COLUMN_USER_ITEM_ID + " TEXT" +
				"," + COLUMN_COMMENT + " TEXT" +
				"," + COLUMN_POSTING + " TEXT" +
				"," + COLUMN_CREATOR + " INTEGER" +
				"," + COLUMN_LIKE_COUNT + " INTEGER" +
				"," + COLUMN_LIKE_ID + " TEXT" +
				"," + COLUMN_LIKED + " INTEGER" +
				"," + COLUMN_MENTIONS + " TEXT" +
				"," + COLUMN_ITEM_URL + " TEXT" +
				"," + COLUMN_TYPE + " INTEGER) ");

		// ActivityDataSource reads this table through the COLUMN_ACTIVITY_* constants, which
		// resolve to these same column names.
		db.execSQL("CREATE TABLE " + DatabaseHandler.TABLE_ACTIVITY + " " +
				"(" + COLUMN_ID + " TEXT PRIMARY KEY " +
				"," + COLUMN_CREATED_AT + " INTEGER" +
				"," + COLUMN_USER_ITEM_ID + " TEXT" +
				"," + COLUMN_ACTIVITY_FEED_ITEM + " TEXT" +
				"," + COLUMN_TYPE + " TEXT" +
				"," + COLUMN_ACTIVITY_DISPLAY_TYPE + " TEXT" +
				"," + COLUMN_COMMENT + " TEXT" +
				"," + COLUMN_THUMBNAIL_URL + " TEXT" +
				"," + COLUMN_LAYER_KEY + " TEXT" +
				"," + COLUMN_CHALLENGE_NAME + " TEXT" +
				"," + COLUMN_GROUP_NAME + " TEXT) ");

		// Keeps five layer ids per outfit, alongside contest fields such as vote_count, rank and
		// contest_id.
		db.execSQL("CREATE TABLE " + DatabaseHandler.TABLE_ME_OUTFIT + " " +
				"(" + COLUMN_ID + " TEXT PRIMARY KEY " +
				"," + COLUMN_CREATED_AT + " INTEGER" +
				"," + COLUMN_IMAGE_URL + " TEXT" +
				"," + COLUMN_THUMBNAIL_URL + " TEXT" +
				"," + COLUMN_LAYER_1_ID + " TEXT" +
				"," + COLUMN_LAYER_2_ID + " TEXT" +
				"," + COLUMN_LAYER_3_ID + " TEXT" +
				"," + COLUMN_LAYER_4_ID + " TEXT" +
				"," + COLUMN_LAYER_5_ID + " TEXT" +
				"," + COLUMN_CONTEST_OUTFIT + " INTEGER" +
				"," + COLUMN_OWNER + " TEXT" +
				"," + COLUMN_VOTE_COUNT + " INTEGER" +
				"," + COLUMN_COMMENT_COUNT + " INTEGER" +
				"," + COLUMN_VOTED + " INTEGER" +
				"," + COLUMN_RANK + " INTEGER" +
				"," + COLUMN_CONTEST_ID + " TEXT" +
				"," + COLUMN_STAFF_PICKED + " INTEGER) ");

		// replaceChatConnection never writes deleted, so after each replace that column falls back
		// to its DEFAULT 0.
		db.execSQL("CREATE TABLE " + DatabaseHandler.TABLE_CHAT_CONNECTION + " " +
				"(" + COLUMN_ID + " TEXT PRIMARY KEY " +
				"," + COLUMN_UPDATED_AT + " INTEGER" +
				"," + COLUMN_USER_ITEM_ID + " TEXT" +
				"," + COLUMN_UNREAD_COUNT + " INTEGER" +
				"," + COLUMN_PENDING_NAME + " TEXT" +
				"," + COLUMN_DELETED + " INTEGER DEFAULT 0" +
				"," + COLUMN_IS_USER_1 + " INTEGER" + // boolean value, 0 for false
				"," + COLUMN_IS_FASHION_MATCH + " INTEGER" +
				"," + COLUMN_USER_1_PRIVACY + " TEXT" +
				"," + COLUMN_USER_2_PRIVACY + " TEXT) ");

		// group_member_count is TEXT here, matching the String that ChatActivityDataSource writes.
		// group_is_private defaults to 0 only when an insert leaves it out.
		db.execSQL("CREATE TABLE " + DatabaseHandler.TABLE_CHAT_ACTIVITY + " " +
				"(" + COLUMN_ID + " TEXT PRIMARY KEY " +
				"," + COLUMN_CREATED_AT + " INTEGER" +
				"," + COLUMN_TYPE + " TEXT" +
				"," + COLUMN_CHAT_CONNECTION_ID + " TEXT" +
				"," + COLUMN_MESSAGE + " TEXT" +
				"," + COLUMN_USER_ITEM_ID + " TEXT" +
				"," + COLUMN_IMAGE_URL + " TEXT" +
				"," + COLUMN_STATUS + " INTEGER" +
				"," + COLUMN_QUICK_ADD_ITEM_ID + " TEXT" +
				"," + COLUMN_LAYER_1_ID + " TEXT" +
				"," + COLUMN_LAYER_2_ID + " TEXT" +
				"," + COLUMN_LAYER_3_ID + " TEXT" +
				"," + COLUMN_LAYER_4_ID + " TEXT" +
				"," + COLUMN_LAYER_5_ID + " TEXT" +
				"," + COLUMN_REACTION_TYPE + " TEXT" +
				"," + COLUMN_PUBLIC_COMBINATION_ID + " TEXT" +
				"," + COLUMN_ACTIVITY_COMBINATION_ID + " TEXT" +
				"," + COLUMN_POSTER + " TEXT" +
				"," + COLUMN_CONTENT + " TEXT" +
				"," + COLUMN_CHALLENGE_NAME + " TEXT" +
				"," + COLUMN_GROUP_MEMBER_COUNT + " TEXT" +
				"," + COLUMN_GROUP_IS_PRIVATE + " INTEGER DEFAULT 0) ");

		// COLUMN_CONTEST_STATUS resolves to status, the same column name that COLUMN_STATUS uses
		// in chat_activity.
		db.execSQL("CREATE TABLE " + DatabaseHandler.TABLE_CONTEST + " " +
				"(" + COLUMN_ID + " TEXT PRIMARY KEY " +
				"," + COLUMN_IMAGE_URL + " TEXT" +
				"," + COLUMN_NAME + " TEXT" +
				"," + COLUMN_DESCRIPTION + " TEXT" +
				"," + COLUMN_OWNER + " TEXT" +
				"," + COLUMN_TYPE + " TEXT" +
				"," + COLUMN_CONTEST_STATUS + " TEXT" +
				"," + COLUMN_USER_COUNT + " INTEGER) ");

		// This table has no id column. Its composite key (challenge_id, position) allows one row
		// per position in each challenge, so an INSERT OR REPLACE with the same pair overwrites
		// that row.
		db.execSQL("CREATE TABLE " + TABLE_CHALLENGE_WINNER + " " +
				"(" + COLUMN_OUTFIT_ID + " TEXT" +
				"," + COLUMN_CHALLENGE_ID + " TEXT" +
				"," + COLUMN_POSITION + " INTEGER" +
				"," + COLUMN_OWNER_ID + " TEXT" +
				"," + COLUMN_OWNER_PROFILE_PICTURE_URL + " TEXT" +
				"," + COLUMN_DISPLAY_NAME + " TEXT" +
				"," + COLUMN_USERNAME + " TEXT" +
				", PRIMARY KEY(" + COLUMN_CHALLENGE_ID + ", " + COLUMN_POSITION + ")) ");

		if (createAutosaveStickerTable) {
			// AUTOINCREMENT stops SQLite from reusing the ids of deleted stickers. The NOT NULL
			// columns make any insert that omits them fail.
			db.execSQL("CREATE TABLE " + DatabaseHandler.TABLE_AUTOSAVE_STICKER + " " +
					"(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT " +
					"," + COLUMN_SAVED_BY + " TEXT NOT NULL " +
					"," + COLUMN_PARSE_ID + " TEXT" +
					"," + COLUMN_IMAGE_URL + " TEXT" +
					"," + COLUMN_ORG_WIDTH + " INTEGER NOT NULL " +
					"," + COLUMN_ORG_HEIGHT + " INTEGER NOT NULL " +
					"," + COLUMN_MARGIN_X + " INTEGER NOT NULL " +
					"," + COLUMN_MARGIN_Y + " INTEGER NOT NULL " +
					"," + COLUMN_ROTATION + " REAL NOT NULL " +
					"," + COLUMN_COLUMN_ORDER + " INTEGER NOT NULL " +
					"," + COLUMN_SCALE_X + " REAL NOT NULL " +
					"," + COLUMN_SCALE_Y + " REAL NOT NULL " +
					"," + COLUMN_FLIP + " INTEGER DEFAULT 0 NOT NULL " +
					"," + COLUMN_LOCK + " INTEGER DEFAULT 0 NOT NULL " +
					"," + COLUMN_LAYER_KEY + " TEXT NOT NULL " +
					"," + COLUMN_LAYER_ID + " TEXT NOT NULL );");
		}
	}

	/**
	 * Every drop uses IF EXISTS, so this succeeds on a partly built database and for chat_room,
	 * which createTables never creates. Passing false for includeAutosave keeps autosave_sticker
	 * and its rows.
	 */
	public static void dropTables(SQLiteDatabase db, boolean includeAutosave) {
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_USER);
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_FEED);
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_QUICK_ADD);
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_COMMENT);
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_ACTIVITY);
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_ME_OUTFIT);
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_CHAT_CONNECTION);
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_CHAT_ROOM);
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_CHAT_ACTIVITY);
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_CONTEST);
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_CHALLENGE_WINNER);
		if (includeAutosave) {
			db.execSQL("DROP TABLE IF EXISTS " + DatabaseHandler.TABLE_AUTOSAVE_STICKER);
		}
	}

	/**
	 * Joins strings with '|' and no escaping. [a, b] gives a|b, an empty list gives an empty
	 * string, and null gives null. Elements must be Strings or the cast throws, and a null element
	 * becomes the text null. Elements must not contain '|', or splitPipeSeparated returns more
	 * items than were joined.
	 */
	public static String joinPipeSeparated(List list) {
		if (list == null) return null;

		StringBuilder s = new StringBuilder();
		boolean first = true;
		for (String elem : (List<String>) list) {
			if (!first) {
				s.append("|");
			}
			first = false;
			s.append(elem);
		}

		return s.toString();
	}

	public static ArrayList splitPipeSeparated(String string) {
		// Null or empty input returns null, so an empty list that is joined and then split comes
		// back as null rather than an empty list.
		if (string == null || TextUtils.isEmpty(string)) return null;
		// The pipe is escaped because split takes a regex, where a bare | means alternation. split
		// drops trailing empty tokens: a|b| gives [a, b], while a||b gives [a, , b].
		String[] tokens = string.split("\\|");
		// The tokens are copied into an ArrayList so the caller can add or remove items, which the
		// fixed-size Arrays.asList view would reject.
		return new ArrayList<>(Arrays.asList(tokens));
	}
}
