/*
 * Reads and writes the app's saved flags, counters, cached id lists and experiment choices, using
 * two stores. Most accessors go through getSharedPreferences, which opens a private file named by
 * the signed-in Parse user's objectId, so those values are kept apart per account. With no context
 * or no user, those accessors return a fixed fallback on read and do nothing on write, and a
 * missing user also posts App.LogoutEvent. The other accessors use the app-wide default
 * preferences from PreferenceManager and need a non-null context because of the !! on it. Writes
 * go through apply(), and the badge setters post EventBus events after writing.
 */
package com.fensalix.app.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.fensalix.app.App
import com.fensalix.app.events.UpdateFavouriteItemBadgeEvent
import com.fensalix.app.main.MainActivity
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.remoteconfigs.RemoteConfig
import com.fensalix.app.remoteconfigs.RemoteConfigOption
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.parse.ParseUser
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Holds no state of its own; each accessor fetches its store again on every call, so signing in as
 * a different user takes effect on the next call without any reset here.
 */
object PrefUtils {

    /**
     * These string values are the names stored on disk; changing a value leaves data already saved
     * under the old name unread.
     */
    private const val PREF_ON_BOARDING_PAGE_SHOWED = "pref_on_boarding_page_showed"
    /**
     * These keys are public so callers outside this object can pass them as key names, for example
     * to isOnceDone, makeOnceDone or once.
     */
    const val PREF_SHOW_QUICK_ADD_TUTORIAL = "pref_show_quick_add_tutorial"
    const val PREF_SHOW_QUICK_CATEGORY_TUTORIAL = "pref_show_quick_category_tutorial"
    const val PREF_SHOW_QUICK_ITEM_TUTORIAL = "pref_show_quick_item_tutorial"
    const val PREF_SHOW_SWIPE_TUTORIAL = "pref_show_swipe_tutorial"
    const val PREF_SHOULD_SHOW_FIRST_DISCOVER_DIALOG = "pref_should_show_first_discover_dialog"
    const val PREF_CURRENT_APP_VERSION = "pref_current_app_version"
    const val PREF_SHOW_CANVAS_OBLETIX_COACH_MARK = "pref_show_canvas_obletix_coach_mark"
    const val PREF_SHOW_FIRST_OUTFIT_SHARED = "pref_show_first_outfit_shared"
    const val PREF_SHOW_FIRST_OUTFIT_SAVED = "pref_show_first_outfit_saved"
    const val PREF_SHOW_DISCOVERED_FEED_INTO_DIALOG = "pref_show_discovered_feed_into_dialog"
    const val PREF_SHOW_25TH_OUTFIT_SHARED = "pref_show_25th_outfit_shared"
    const val PREF_SHOW_FIRST_GROUP_CREATE_CELEBRATION = "pref_show_first_group_create_celebration"
    const val PREF_SHOW_FIRST_GROUP_JOIN_CELEBRATION = "pref_show_first_group_join_celebration"
    const val PREF_SHOW_FIRST_CHALLENGE_CREATED = "pref_show_first_challenge_created"
    const val PREF_SHOW_FIRST_COMMENT_POSTED = "pref_show_first_comment_posted"
    const val PREF_SHOW_FIRST_CHALLENGE_OUTFIT_SHARED = "pref_show_first_challenge_outfit_shared"
    const val PREF_SHOW_CHALLENGE_WON_CELEBRATION = "pref_show_challenge_won_celebration"
    const val PREF_SHOULD_SHOW_STICKERS_BUTTON_ANIMATION =
        "pref_should_show_stickers_button_animation"
    const val PREF_REVIEW_SHOWN_COUNT = "pref_review_shown_count"

    private const val PREF_UNREAD_MESSAGES_COUNT = "pref_unread_messages_count"
    private const val PREF_IS_NEW_USER = "pref_is_new_user"
    private const val PREF_CATEGORIES_LAST_CHECKED = "pref_categories_last_checked"
    private const val PREF_NEW_USER_TO_POST = "pref_new_user_to_post"
    private const val PREF_ALL_FFED_CACHE = "pref_all_feed_cache"
    private const val PREF_FOLLOW_FFED_CACHE = "pref_follow_feed_cache"
    private const val PREF_TRENDING_FFED_CACHE = "pref_trending_feed_cache"
    private const val PREF_SOCIAL_FRIENDS_IDS = "pref_social_friends_ids"
    private const val PREF_ACTIVITY_LAST_CHECKED = "pref_activity_last_checked"
    private const val PREF_OBLETIX_BADGE_COUNT = "pref_obletix_badge_count"
    private const val PREF_LAYER_1_COUNT = "pref_layer_1_count"
    private const val PREF_LAYER_2_COUNT = "pref_layer_2_count"
    private const val PREF_LAYER_3_COUNT = "pref_layer_3_count"
    private const val PREF_LAYER_4_COUNT = "pref_layer_4_count"
    private const val PREF_LAYER_5_COUNT = "pref_layer_5_count"
    private const val PREF_NOTIFICATION_ID = "pref_notificatoin_id"
    private const val PREF_INTENT_ID = "pref_intent_id"
    private const val PREF_OBLETIX_FIRST_OPENED = "pref_obletix_first_opened"
    private const val PREF_QUICK_ADD_FIRST_OPENED = "pref_quick_add_first_opened"
    private const val PREF_OBLETIX_FIRST_CLOSED = "pref_obletix_first_closed"
    private const val PREF_ITEM_DRAWER_SEARCH = "pref_item_drawer_search"
    private const val PREF_NUMBER_SUBMIT_VIEW_SHOWED = "pref_number_submit_view_showed"
    private const val PREF_RAND_GROUP_ASSIGNED = "pref_random_group_assigned"
    private const val PREF_RAND_GROUP_ASSIGNED_RUBY_LIGHT = "pref_rand_group_assigned_ruby_light"
    private const val PREF_OBLETIX_NEXT_SESSION_INDEX = "obletix_next_session_index"
    private const val PREF_USER_FIRST_SESSION = "pref_user_first_session"

    //auto save
    private const val PREF_AUTO_SAVE_WALLPAPER_ITEM_ID = "auto_save_wallpaper_item_id"
    /**
     * The four auto-save keys are never used directly; getAutoSaveWallpaper and
     * setAutoSaveWallpaper pass them through keyForCurrentUser, which appends the user's objectId.
     */
    private const val PREF_AUTO_SAVE_WALLPAPER_ITEM_WALLPAPER_ID =
        "auto_save_wallpaper_item_wallpaper_id"
    private const val PREF_AUTO_SAVE_WALLPAPER_ITEM_IMAGE_URL =
        "auto_save_wallpaper_item_image_url"
    private const val PREF_AUTO_SAVE_WALLPAPER_ITEM_TYPE =
        "auto_save_wallpaper_item_type"
    /**
     * Unlike the four auto-save field keys above, this flag is used without the user suffix, but
     * it still lives in the per-user file.
     */
    private const val PREF_HAS_AUTO_SAVE_ITEM = "has_auto_saved_item"
    private const val PREF_ITEM_DRAWER_SELF_MADE_INFO_GRAPHIC_DISMISSED =
        "pref_item_drawer_self_made_info_graphic_dismissed"
    private const val PREF_USER_UPLOADED_ITEM_INFO_GRAPHIC_DISMISSED =
        "pref_user_uploaded_item_info_graphic_dismissed"
    private const val PREF_ASK_FOR_CHAT_NOTIFICATIONS = "pref_ask_for_chat_notifications"
    private const val PREF_SHOW_AUTO_CUT_TUTORIAL = "pref_show_auto_cut_tutorial"
    private const val PREF_SHOW_FEED_COMMUNITY_SURVEY = "pref_show_feed_community_survey"
    private const val PREF_SHOW_FEED_FEEDBACK = "pref_show_feed_feedback"
    private const val PREF_SHOW_USER_ITEM_TUTORIAL = "pref_show_user_item_tutorial"
    private const val PREF_SHOW_CUT_STICKER_TUTORIAL = "pref_show_cut_sticker_tutorial"
    private const val PREF_SHOW_FAVOURITE_BADGE = "pref_show_favourite_badge"
    private const val PREF_SHOW_CHAT_BADGE = "pref_show_chat_badge"
    private const val PREF_SHOW_CHAT_REQUEST_SETTING = "pref_show_chat_request_setting"
    private const val PREF_SHOW_WARDROBE_BADGE = "pref_show_wardrobe_badge"
    private const val PREF_SHOW_CHALLENGE_SWIPE = "pref_show_challenge_swipe"
    private const val PREF_SHOW_SHARE_OUTFIT = "pref_show_share_outfit"
    private const val PREF_SHOW_FASHION_REACTION_POPUP = "pref_show_fashion_reaction_popup"
    private const val PREF_ENABLE_FASHION_MATCH = "pref_enable_fashion_match"
    /**
     * Holds a System.currentTimeMillis value written by onTimedPaywallShown and read by
     * getDurationSinceLastTimedPaywall.
     */
    private const val PREF_LAST_TIMED_PAYWALL_SHOWN_TIMESTAMP = "last_timed_paywall_shown_timestamp"

    /**
     * Canvas dimension keys; values are clamped to 0..8000 both when written and when read.
     */
    private const val CANVAS_WIDTH = "CANVAS_WIDTH"
    private const val CANVAS_HEIGHT = "CANVAS_HEIGHT"


    private val TAG = "PrefUtils"


    /**
     * Checks if a certain operation was already done once for the current user.
     */
    @JvmStatic
    fun isOnceDone(context: Context?, key: String?): Boolean {
        // With no context or no signed-in user this reports true, so callers treat the operation
        // as already done and skip it; a key that was never set reads as false.
        val sharedPreferences = getSharedPreferences(context) ?: return true
        return sharedPreferences.getBoolean(key, false)
    }

    /**
     * Marks a certain operation as done once.
     */
    @JvmStatic
    fun makeOnceDone(context: Context?, key: String?) {
        // Uses the same boolean key that isOnceDone and once read, so all three share one flag per
        // key.
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(key, true).apply()
    }

    /**
     * Runs [function] until it succeeds once; afterwards it is not run again for [key].
     */
    @JvmStatic
    fun once(context: Context?, key: String?, function: () -> Boolean) {
        // Without a store, function is not invoked at all.
        val sharedPreferences = getSharedPreferences(context) ?: return

        val isOnceDone = sharedPreferences.getBoolean(key, false)
        if (isOnceDone) {
            return
        }

        // function runs synchronously on the calling thread; if it returns false or throws,
        // nothing is stored and the next call with the same key tries it again.
        val success = function()
        if (success) {
            sharedPreferences.edit().putBoolean(key, true).apply()
        }
    }

    @JvmStatic
    fun getCurrentCanvasWidth(context: Context?): Int {
        // The clamp also applies to stored values, so an out-of-range width read back comes out as
        // 0 or 8000. An unset key or a missing store reads as 0.
        val sharedPreferences = getSharedPreferences(context) ?: return 0
        return sharedPreferences.getInt(CANVAS_WIDTH, 0).coerceIn(0, 8000)
    }

    @JvmStatic
    fun setCurrentCanvasWidth(context: Context?, width: Int) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        // Example: 9500 is stored as 8000 and -20 as 0.
        val coercedWidth = width.coerceIn(0, 8000)
        sharedPreferences.edit().putInt(CANVAS_WIDTH, coercedWidth).apply()
    }


    @JvmStatic
    fun getCurrentCanvasHeight(context: Context?): Int {
        // Uses the same clamping and fallback of 0 as getCurrentCanvasWidth.
        val sharedPreferences = getSharedPreferences(context) ?: return 0
        return sharedPreferences.getInt(CANVAS_HEIGHT, 0).coerceIn(0, 8000)
    }

    /**
     * Suspending form of getCurrentCanvasHeight. The lookup runs on Dispatchers.IO, so any
     * App.LogoutEvent posted by getSharedPreferences is posted from that IO thread, and the caller
     * resumes with the clamped value.
     */
    suspend fun getCurrentCanvasHeightAsync(context: Context?): Int {
        return withContext(Dispatchers.IO) {
            val sharedPreferences = getSharedPreferences(context) ?: return@withContext 0

            return@withContext sharedPreferences.getInt(CANVAS_HEIGHT, 0).coerceIn(0, 8000)
        }
    }
    @JvmStatic
    fun setCurrentCanvasHeight(context: Context?, height: Int) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        // Example: a height of 12000 is stored as 8000.
        val coercedWidth = height.coerceIn(0, 8000)
        sharedPreferences.edit().putInt(CANVAS_HEIGHT, coercedWidth).apply()
    }

    /**
     * Config getters from here on read the app-wide default preferences, so one value is shared by
     * every account on the device. The !! throws NullPointerException when context is null, and an
     * unset key gives the empty string.
     */
    fun getObletixButtonConfig(context: Context?): String {
        return PreferenceManager.getDefaultSharedPreferences(context!!)
            .getString("obletix_button_img", "") ?: ""
    }

    /**
     * Uses the same store and fallback as getObletixButtonConfig, for the key written by
     * saveStickerViewConfig.
     */
    fun getStickerViewConfig(context: Context?): String {
        return PreferenceManager.getDefaultSharedPreferences(context!!)
            .getString("sticker_view_button_img", "") ?: ""
    }

    /**
     * Returns welcome_screen_create until saveWelcomeScreenConfig writes the key. Saving null
     * removes the key, because putString with null acts as remove, so the fallback comes back.
     */
    fun getWelcomeScreenConfig(context: Context?): String? {
        return PreferenceManager.getDefaultSharedPreferences(context!!)
                .getString("welcome_screen", "welcome_screen_create")
    }

    /**
     * Returns on_boarding_option_1 until saveOnBoardingConfig writes the key.
     */
    fun getOnBoardingConfig(context: Context?): String? {
        return PreferenceManager.getDefaultSharedPreferences(context!!)
                .getString("on_boarding_option", "on_boarding_option_1")
    }

    /**
     * Returns create_button_baseline until saveCreateButtonConfig writes the same
     * create_button_android key.
     */
    fun getCreateButtonConfig(context: Context?): String? {
        return PreferenceManager.getDefaultSharedPreferences(context!!)
            .getString("create_button_android", "create_button_baseline")
    }

    /**
     * The key is case-sensitive and must match saveOutfitPostingConfig exactly; the fallback is
     * Variant_A.
     */
    fun getOutfitPostingConfig(context: Context?): String? {
        return PreferenceManager.getDefaultSharedPreferences(context!!)
        .getString("Outfit_posting_screen_Android", "Variant_A")
    }

    @JvmStatic
    fun saveObletixButtonConfig(context: Context?, obletixButtonOption: String?) {
        // Writes the app-wide store, not the per-user file, so getObletixButtonConfig returns the
        // value under every account.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!).edit()
        sharedPreferences.putString("obletix_button_img", obletixButtonOption)
        sharedPreferences.apply()
    }

    @JvmStatic
    fun saveStickerViewConfig(context: Context?, stickerViewOption: String?) {
        // The key must stay identical to the one getStickerViewConfig reads.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!).edit()
        sharedPreferences.putString("sticker_view_button_img", stickerViewOption)
        sharedPreferences.apply()
    }

    @JvmStatic
    fun saveWelcomeScreenConfig(context: Context?, onWelcomScreenOption: String?) {
        // A null option removes the key, so getWelcomeScreenConfig returns its fallback again.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!).edit()
        sharedPreferences.putString("welcome_screen", onWelcomScreenOption)
        sharedPreferences.apply()
    }

    fun saveOnBoardingConfig(context: Context?, onBaordingOption: String?) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!).edit()
        sharedPreferences.putString("on_boarding_option", onBaordingOption)
        sharedPreferences.apply()
    }

    @JvmStatic
    fun saveCreateButtonConfig(context: Context?, onCreateButtonOption: String?) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!).edit()
        sharedPreferences.putString("create_button_android", onCreateButtonOption)
        sharedPreferences.apply()
    }

    @JvmStatic
    fun saveOutfitPostingConfig(context: Context?, outfitPostingVariant: String?) {
        // Writes the same case-sensitive key that getOutfitPostingConfig reads.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!).edit()
        sharedPreferences.putString("Outfit_posting_screen_Android", outfitPostingVariant)
        sharedPreferences.apply()
    }

    @JvmStatic
    fun getOnBoardingPageShowed(context: Context?): Int {
        // -2 stands for "never recorded". It is also returned when there is no store, so callers
        // cannot tell those two cases apart.
        val sharedPreferences = getSharedPreferences(context) ?: return -2
        return sharedPreferences.getInt(PREF_ON_BOARDING_PAGE_SHOWED, -2)
    }

    @JvmStatic
    fun setOnBoardingPageShowed(context: Context?, number: Int) {
        val sharedPreferences = getSharedPreferences(context) ?: return

        sharedPreferences.edit()
                .putInt(PREF_ON_BOARDING_PAGE_SHOWED, number).apply()
    }

    @JvmStatic
    fun removeOnBoardingPageShowed(context: Context?) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        // After removal, getOnBoardingPageShowed returns -2 again.
        sharedPreferences.edit().remove(PREF_ON_BOARDING_PAGE_SHOWED).apply()
    }

    @JvmStatic
    fun getShowQuickAddCategoryTutorial(context: Context?): Boolean {
        // Reads false until setShowQuickAddCategoryTutorial stores true; it also reads false when
        // there is no store.
        val sharedPreferences = getSharedPreferences(context) ?: return false
        return sharedPreferences.getBoolean(PREF_SHOW_QUICK_CATEGORY_TUTORIAL, false)
    }

    @JvmStatic
    fun setShowQuickAddCategoryTutorial(context: Context?, value: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_SHOW_QUICK_CATEGORY_TUTORIAL, value).apply()
    }

    @JvmStatic
    fun getShowQuickAddItemTutorial(context: Context?): Boolean {
        // Reads false until setShowQuickAddItemTutorial stores true.
        val sharedPreferences = getSharedPreferences(context) ?: return false
        return sharedPreferences.getBoolean(PREF_SHOW_QUICK_ITEM_TUTORIAL, false)
    }

    @JvmStatic
    fun setPrefShowFeedFeedback(context: Context?, show: Boolean) {
        // The feed feedback flag lives in the app-wide default preferences, not the per-user file,
        // and the call needs a non-null context.
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .putBoolean(PREF_SHOW_FEED_FEEDBACK, show)
            .apply()
    }

    @JvmStatic
    fun setShowQuickAddItemTutorial(context: Context?, value: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_SHOW_QUICK_ITEM_TUTORIAL, value).apply()
    }

    @JvmStatic
    fun isShowFeedFeedback(context: Context?): Boolean {
        // Reads true until setPrefShowFeedFeedback stores false.
        return PreferenceManager.getDefaultSharedPreferences(context!!)
                .getBoolean(PREF_SHOW_FEED_FEEDBACK, true)
    }

    @JvmStatic
    fun setPrefShowCommunitySurvey(context: Context?, show: Boolean) {
        // Like the feed feedback flag, this one is app-wide and needs a non-null context.
        PreferenceManager.getDefaultSharedPreferences(context!!)
                .edit().putBoolean(PREF_SHOW_FEED_COMMUNITY_SURVEY, show)
                .apply()
    }

    @JvmStatic
    fun isShowCommunitySurvey(context: Context?): Boolean {
        // Reads true until setPrefShowCommunitySurvey stores false.
        return PreferenceManager.getDefaultSharedPreferences(context!!)
                .getBoolean(PREF_SHOW_FEED_COMMUNITY_SURVEY, true)
    }

    @JvmStatic
    fun getShouldShowFirstDiscoverDialog(context: Context?): Boolean {
        // An unset key reads true, but a missing store reads false, so a signed-out call never
        // returns true here.
        val sharedPreferences = getSharedPreferences(context) ?: return false
        return sharedPreferences.getBoolean(PREF_SHOULD_SHOW_FIRST_DISCOVER_DIALOG, true)
    }

    @JvmStatic
    fun setShouldShowFirstDiscoverDialog(context: Context?, show: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_SHOULD_SHOW_FIRST_DISCOVER_DIALOG, show).apply()
    }

    fun isAskForChatNotifications(context: Context?): Boolean {
        // Both an unset key and a missing store read true here.
        val sharedPreferences = getSharedPreferences(context) ?: return true
        return sharedPreferences.getBoolean(PREF_ASK_FOR_CHAT_NOTIFICATIONS, true)
    }

    fun setAskForChatNotifications(context: Context?, show: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_ASK_FOR_CHAT_NOTIFICATIONS, show).apply()
    }

    @JvmStatic
    fun isShowAutoCutTutorial(context: Context?): Boolean {
        // Reads true when unset or when there is no store; only an explicit false turns it off.
        val sharedPreferences = getSharedPreferences(context) ?: return true
        return sharedPreferences.getBoolean(PREF_SHOW_AUTO_CUT_TUTORIAL, true)
    }

    @JvmStatic
    fun setPrefShowAutoCutTutorial(context: Context?, show: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_SHOW_AUTO_CUT_TUTORIAL, show).apply()
    }

    fun isShowCutStickerTutorial(context: Context?): Boolean {
        // Reads true when unset or when there is no store.
        val sharedPreferences = getSharedPreferences(context) ?: return true
        return sharedPreferences.getBoolean(PREF_SHOW_CUT_STICKER_TUTORIAL, true)
    }

    fun setPrefShowCutStickerTutorial(context: Context?, show: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_SHOW_CUT_STICKER_TUTORIAL, show).apply()
    }

    fun isShowFashionReactionPopup(context: Context?): Boolean {
        // Reads true when unset or when there is no store.
        val sharedPreferences = getSharedPreferences(context) ?: return true
        return sharedPreferences.getBoolean(PREF_SHOW_FASHION_REACTION_POPUP, true)
    }

    fun setPrefShowFashionReactionPopup(context: Context?, show: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_SHOW_FASHION_REACTION_POPUP, show).apply()
    }

    /** Whether the chat list shows the fashion match header (true) or the rematch header. */
    fun getFashionMatchEnabled(context: Context?): Boolean {
        val sharedPreferences = getSharedPreferences(context) ?: return false
        return sharedPreferences.getBoolean(PREF_ENABLE_FASHION_MATCH, false)
    }

    fun setPrefEnableFashionMatch(context: Context?, enabled: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_ENABLE_FASHION_MATCH, enabled).apply()
    }

    @JvmStatic
    fun setPrefShowChatBadge(context: Context?, show: Boolean) {
        // The stored flag is read back by isShowChatBadge.
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_SHOW_CHAT_BADGE, show).apply()
    }

    fun isShowChatRequestSetting(context: Context?): Boolean {
        // Reads true when unset or when there is no store.
        val sharedPreferences = getSharedPreferences(context) ?: return true
        return sharedPreferences.getBoolean(PREF_SHOW_CHAT_REQUEST_SETTING, true)
    }

    fun setShowChatRequestSetting(context: Context?, show: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_SHOW_CHAT_REQUEST_SETTING, show).apply()
    }

    fun isShowChatBadge(context: Context?): Boolean {
        // Reads false when unset or when there is no store, so the flag is off until
        // setPrefShowChatBadge stores true.
        val sharedPreferences = getSharedPreferences(context) ?: return false
        return sharedPreferences.getBoolean(PREF_SHOW_CHAT_BADGE, false)
    }

    @JvmStatic
    fun setPrefShowShareOutfit(context: Context?, show: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_SHOW_SHARE_OUTFIT, show).apply()
    }

    fun isShowWardrobeBadge(context: Context?): Boolean {
        val sharedPreferences = getSharedPreferences(context) ?: return false
        return sharedPreferences.getBoolean(PREF_SHOW_WARDROBE_BADGE, false)
    }

    @JvmStatic
    fun isShowChallengeSwipe(context: Context?): Boolean {
        // Reads false until setShowChallengeSwipe stores true.
        val sharedPreferences = getSharedPreferences(context) ?: return false
        return sharedPreferences.getBoolean(PREF_SHOW_CHALLENGE_SWIPE, false)
    }

    @JvmStatic
    fun setShowChallengeSwipe(context: Context?, show: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_SHOW_CHALLENGE_SWIPE, show).apply()
    }

    @JvmStatic
    fun isShowUserItemTutorial(context: Context?): Boolean {
        // An unset key reads true, yet a missing store reads false.
        val sharedPreferences = getSharedPreferences(context) ?: return false
        return sharedPreferences.getBoolean(PREF_SHOW_USER_ITEM_TUTORIAL, true)
    }

    @JvmStatic
    fun setPrefShowUserItemTutorial(context: Context?, show: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_SHOW_USER_ITEM_TUTORIAL, show).apply()
    }

    @JvmStatic
    fun incrementLayerCount(context: Context?, layerKey: String) {
        // Layer counts live in the app-wide store, while the favourites badge flag set at the end
        // lives in the per-user file. The !! throws when context is null.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
        // layerKey must be one of layer1..layer5; any other string, including a different case
        // such as Layer1, maps to a null key.
        val layerCntKey: String? = getLayerCountKey(layerKey)
        val newLayerCount = sharedPreferences.getInt(layerCntKey, 0) + 1
        sharedPreferences.edit().putInt(layerCntKey, newLayerCount).apply()
        // Every increment also raises the favourites badge, which posts
        // UpdateFavouriteItemBadgeEvent; decrementLayerCount leaves the badge as it is.
        setShouldShowFavouritesBadge(context, true)
    }

    @JvmStatic
    fun decrementLayerCount(context: Context?, layerKey: String) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
        val layerCntKey: String? = getLayerCountKey(layerKey)
        var newLayerCount = sharedPreferences.getInt(layerCntKey, 0) - 1
        // Floors the count at zero: a stored 0 gives -1, which is saved as 0.
        newLayerCount = if (newLayerCount < 0) 0 else newLayerCount
        sharedPreferences.edit().putInt(layerCntKey, newLayerCount).apply()
    }

    @JvmStatic
    fun getPrefLayerCount(context: Context?, layerKey: String): Int {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
        val layerCntKey: String? = getLayerCountKey(layerKey)
        // An unset count reads as 0.
        return sharedPreferences.getInt(layerCntKey, 0)
    }

    @JvmStatic
    fun setPrefLayerCount(context: Context?, layerKey: String, cnt: Int) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
        val layerCntKey: String? = getLayerCountKey(layerKey)
        // Stores cnt as given, with no floor at zero and no badge update, unlike
        // incrementLayerCount.
        sharedPreferences.edit().putInt(layerCntKey, cnt).apply()
    }

    /**
     * Maps a layer name to its count key with an exact string match; any other name falls through
     * the when and returns null.
     */
    private fun getLayerCountKey(layerKey: String): String? {
        var layerCntKey: String? = null
        when (layerKey) {
            "layer1" -> layerCntKey = PREF_LAYER_1_COUNT
            "layer2" -> layerCntKey = PREF_LAYER_2_COUNT
            "layer3" -> layerCntKey = PREF_LAYER_3_COUNT
            "layer4" -> layerCntKey = PREF_LAYER_4_COUNT
            "layer5" -> layerCntKey = PREF_LAYER_5_COUNT
        }
        return layerCntKey
    }

    @JvmStatic
    fun clearFirstTimePreferences(context: Context?) {
        // Removes the three first-time flags in one apply(). Afterwards isObletixFirsOpen,
        // isFirsQuickAddOpen and isObletixFirstClosed read false again, since each defaults to
        // false.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
        val editor = sharedPreferences.edit()
        editor.remove(PREF_OBLETIX_FIRST_CLOSED)
        editor.remove(PREF_QUICK_ADD_FIRST_OPENED)
        editor.remove(PREF_OBLETIX_FIRST_OPENED)
        editor.apply()
    }

    /**
     * Stored app-wide; clearFirstTimePreferences removes this key.
     */
    fun setObletixFirsOpen(context: Context?, isFirstOpen: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
            .putBoolean(PREF_OBLETIX_FIRST_OPENED, isFirstOpen)
            .apply()
    }

    /**
     * Reads false until setObletixFirsOpen stores true or after clearFirstTimePreferences.
     */
    fun isObletixFirsOpen(context: Context?): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context!!)
            .getBoolean(PREF_OBLETIX_FIRST_OPENED, false)
    }

    /**
     * Stored app-wide; clearFirstTimePreferences removes this key.
     */
    fun setPrefQuickAddFirstOpened(context: Context?, isFirstSession: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .putBoolean(PREF_QUICK_ADD_FIRST_OPENED, isFirstSession)
                .apply()
    }

    fun isFirsQuickAddOpen(context: Context?): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context!!)
                .getBoolean(PREF_QUICK_ADD_FIRST_OPENED, false)
    }

    /**
     * Stored app-wide; clearFirstTimePreferences removes this key.
     */
    fun setObletixFirstClosed(context: Context?, isFirstClose: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
            .putBoolean(PREF_OBLETIX_FIRST_CLOSED, isFirstClose)
            .apply()
    }

    fun isObletixFirstClosed(context: Context?): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context!!)
            .getBoolean(PREF_OBLETIX_FIRST_CLOSED, false)
    }

    @JvmStatic
    fun setFirstUserSession(context: Context?, isFirstSession: Boolean) {
        // Stored app-wide, so the flag is not reset when another account signs in;
        // clearFirstTimePreferences does not touch it.
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .putBoolean(PREF_USER_FIRST_SESSION, isFirstSession)
                .apply()
    }

    /**
     * Reads false until setFirstUserSession stores true.
     */
    fun isFirstUserSession(context: Context?): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context!!)
                .getBoolean(PREF_USER_FIRST_SESSION, false)
    }

    fun getObletixNextSessionIndex(context: Context?): Int? {
        val sharedPreferences = getSharedPreferences(context) ?: return null
        // -1 marks an unset index. Any negative stored value also comes back as null, as does a
        // missing store. Example: a stored 3 returns 3 and a stored -5 returns null.
        val index = sharedPreferences.getInt(PREF_OBLETIX_NEXT_SESSION_INDEX, -1)
        return if (index >= 0) index else null
    }

    fun setObletixNextSessionIndex(context: Context?, value: Int) {
        // Any value is written, including negatives, which getObletixNextSessionIndex then reports
        // as null.
        val sharedPreferences = getSharedPreferences(context)
        if (sharedPreferences != null) {
            val editor = sharedPreferences.edit()
            editor.putInt(PREF_OBLETIX_NEXT_SESSION_INDEX, value)
            editor.apply()
        }
    }

    @JvmStatic
    fun setUnreadMessagesCount(context: Context?, count: Int) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putInt(PREF_UNREAD_MESSAGES_COUNT, count).apply()
    }

    fun getUnreadMessagesCount(context: Context?): Int {
        // -1 means unknown: either nothing was stored or there is no store.
        val sharedPreferences = getSharedPreferences(context) ?: return -1
        return sharedPreferences.getInt(PREF_UNREAD_MESSAGES_COUNT, -1)
    }

    @JvmStatic
    fun setPrefNewUser(context: Context?, show: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_IS_NEW_USER, show).apply()
    }

    fun isNewUser(context: Context?): Boolean {
        val sharedPreferences = getSharedPreferences(context) ?: return false
        // Reads false when unset or when there is no store.
        return sharedPreferences.getBoolean(PREF_IS_NEW_USER, false)
    }

    @JvmStatic
    fun getPrefCategoriesLastChecked(context: Context?): Long {
        // Stored app-wide as a Long; reads 0 when never set.
        return PreferenceManager.getDefaultSharedPreferences(context!!)
                .getLong(PREF_CATEGORIES_LAST_CHECKED, 0)
    }

    @JvmStatic
    fun setPrefCategoriesLastChecked(context: Context?, lastChecked: Long) {
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .putLong(PREF_CATEGORIES_LAST_CHECKED, lastChecked)
                .apply()
    }

    fun setPrefNewUserToPost(context: Context?, isNewUser: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .putBoolean(PREF_NEW_USER_TO_POST, isNewUser)
                .apply()
    }

    /**
     * Reads true until setPrefNewUserToPost stores false.
     */
    fun isPrefNewUserToPost(context: Context?): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context!!)
                .getBoolean(PREF_NEW_USER_TO_POST, true)
    }

    @JvmStatic
    fun getPrefAllFeedCache(context: Context?): ArrayList<String?> {
        // Rebuilds the list from the underscore-joined string written by setPrefAllFeedCache. A
        // missing key yields an empty list, and each call returns a new ArrayList the caller may
        // change.
        val sp = PreferenceManager.getDefaultSharedPreferences(context!!)
        return ArrayList(stringToList(sp.getString(PREF_ALL_FFED_CACHE, null)))
    }

    @JvmStatic
    fun setPrefAllFeedCache(context: Context?, ids: List<String?>?) {
        // An empty or null list becomes null through listToString, and putString with null removes
        // the key, so the cache then reads back empty.
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .putString(PREF_ALL_FFED_CACHE, listToString(ids))
                .apply()
    }

    @JvmStatic
    fun getPrefFollowFeedCache(context: Context?): ArrayList<String?> {
        val sp = PreferenceManager.getDefaultSharedPreferences(context!!)
        // Same underscore format and empty-list fallback as getPrefAllFeedCache.
        return ArrayList(stringToList(sp.getString(PREF_FOLLOW_FFED_CACHE, null)))
    }

    @JvmStatic
    fun setPrefFollowFeedCache(context: Context?, ids: List<String?>?) {
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .putString(PREF_FOLLOW_FFED_CACHE, listToString(ids))
                .apply()
    }

    @JvmStatic
    fun getPrefTrendingFeedCache(context: Context?): ArrayList<String?> {
        val sp = PreferenceManager.getDefaultSharedPreferences(context!!)
        // Same underscore format and empty-list fallback as getPrefAllFeedCache.
        return ArrayList(stringToList(sp.getString(PREF_TRENDING_FFED_CACHE, null)))
    }

    @JvmStatic
    fun setPrefTrendingFeedCache(context: Context?, ids: List<String?>?) {
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .putString(PREF_TRENDING_FFED_CACHE, listToString(ids))
                .apply()
    }

    fun removePrefAllFeedCache(context: Context?) {
        // Has the same effect as calling setPrefAllFeedCache with an empty list.
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .remove(PREF_ALL_FFED_CACHE)
                .apply()
    }

    fun removePrefFollowFeedCache(context: Context?) {
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .remove(PREF_FOLLOW_FFED_CACHE)
                .apply()
    }

    fun removePrefTrendingFeedCache(context: Context?) {
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .remove(PREF_TRENDING_FFED_CACHE)
                .apply()
    }

    fun getPrefSocialFriendsIds(context: Context?): ArrayList<String?> {
        val sp = PreferenceManager.getDefaultSharedPreferences(context!!)
        // Stored app-wide in the same underscore-joined form as the feed caches.
        return ArrayList(stringToList(sp.getString(PREF_SOCIAL_FRIENDS_IDS, null)))
    }

    @JvmStatic
    fun setPrefSocialFriendsIds(context: Context?, ids: List<String?>?) {
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .putString(PREF_SOCIAL_FRIENDS_IDS, listToString(ids))
                .apply()
    }

    fun getPrefActivityLastChecked(context: Context?): Long {
        // Per-user timestamp; reads 0 when unset or when there is no store.
        val sharedPreferences = getSharedPreferences(context) ?: return 0

        return sharedPreferences.getLong(PREF_ACTIVITY_LAST_CHECKED, 0)
    }

    @JvmStatic
    fun setPrefActivityLastChecked(context: Context?, lastChecked: Long) {
        val sharedPreferences = getSharedPreferences(context) ?: return

        sharedPreferences.edit()
                .putLong(PREF_ACTIVITY_LAST_CHECKED, lastChecked)
                .apply()
    }

    fun getPrefObletixBadgeCount(context: Context?): Int {
        val sharedPreferences = getSharedPreferences(context) ?: return 0

        return sharedPreferences.getInt(PREF_OBLETIX_BADGE_COUNT, 0)
    }

    fun setPrefObletixBadgeCount(context: Context?, cnt: Int) {
        val sharedPreferences = getSharedPreferences(context) ?: return

        // The event is posted after the write is queued. Because apply() updates the in-memory
        // values first, a subscriber that calls getPrefObletixBadgeCount sees cnt.
        sharedPreferences.edit().putInt(PREF_OBLETIX_BADGE_COUNT, cnt).apply()

        EventBus.getDefault().post(MainActivity.ObletixBadgeEvent())
    }

    @JvmStatic
    fun incrementObletixBadgeCount(context: Context?) {
        val sharedPreferences = getSharedPreferences(context) ?: return

        // Example: a stored 4 becomes 5; an unset count becomes 1.
        val cnt = sharedPreferences.getInt(PREF_OBLETIX_BADGE_COUNT, 0) + 1
        sharedPreferences.edit().putInt(PREF_OBLETIX_BADGE_COUNT, cnt).apply()

        EventBus.getDefault().post(MainActivity.ObletixBadgeEvent())
    }

    @JvmStatic
    fun decrementObletixBadgeCount(context: Context?) {
        val sharedPreferences = getSharedPreferences(context) ?: return

        var cnt = sharedPreferences.getInt(PREF_OBLETIX_BADGE_COUNT, 0) - 1
        // Floors at zero: a stored 0 gives -1, which is saved as 0, and the event is still posted.
        if (cnt < 0) cnt = 0

        sharedPreferences.edit().putInt(PREF_OBLETIX_BADGE_COUNT, cnt).apply()

        EventBus.getDefault().post(MainActivity.ObletixBadgeEvent())
    }

    fun shouldShowFavouritesBadge(context: Context?): Boolean {
        // Reads false when unset or when there is no store.
        val sharedPreferences = getSharedPreferences(context) ?: return false

        return sharedPreferences.getBoolean(PREF_SHOW_FAVOURITE_BADGE, false)
    }

    fun setShouldShowFavouritesBadge(context: Context?, show: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return

        sharedPreferences.edit().putBoolean(PREF_SHOW_FAVOURITE_BADGE, show).apply()

        // Posted after every successful write, including one that stores false. Nothing is posted
        // when there is no store.
        EventBus.getDefault().post(UpdateFavouriteItemBadgeEvent())
    }

    @Suppress("unused")
    fun getItemDrawerSearches(context: Context?): List<String?>? {
        // Any exception while reading or parsing, such as stored text that is not a JSON array,
        // yields an empty list. An unset key parses "[]" into an empty list. If
        // setItemDrawerSearches was given null, Gson stored the text null and this returns null.
        return try {
            val sharedPreferences =
                getSharedPreferences(context) ?: return ArrayList<String?>()

            val json = sharedPreferences.getString(PREF_ITEM_DRAWER_SEARCH, "[]")
            Gson().fromJson(json, object : TypeToken<List<String?>?>() {}.type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun setItemDrawerSearches(context: Context?, searches: List<String?>?) {
        // Stored as a JSON array through Gson, unlike the underscore format of the feed caches, so
        // entries may contain underscores.
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit()
            .putString(PREF_ITEM_DRAWER_SEARCH, Gson().toJson(searches))
            .apply()
    }

    @JvmStatic
    fun getItemDrawerSelfMadeInfoGraphicDismissed(context: Context?): Boolean {
        // Reads false until setItemDrawerSelfMadeInfoGraphicDismissed stores true.
        val sharedPreferences = getSharedPreferences(context) ?: return false
        return sharedPreferences.getBoolean(PREF_ITEM_DRAWER_SELF_MADE_INFO_GRAPHIC_DISMISSED, false)
    }

    fun setItemDrawerSelfMadeInfoGraphicDismissed(context: Context?, dismiss: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit()
                .putBoolean(PREF_ITEM_DRAWER_SELF_MADE_INFO_GRAPHIC_DISMISSED, dismiss)
                .apply()
    }

    @JvmStatic
    fun getUserUploadedItemInfoGraphicDismissed(context: Context?): Boolean {
        // Reads false until setUserUploadedItemInfoGraphicDismissed stores true.
        val sharedPreferences = getSharedPreferences(context) ?: return false
        return sharedPreferences.getBoolean(PREF_USER_UPLOADED_ITEM_INFO_GRAPHIC_DISMISSED, false)
    }

    @JvmStatic
    fun setUserUploadedItemInfoGraphicDismissed(context: Context?, dismiss: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit()
                .putBoolean(PREF_USER_UPLOADED_ITEM_INFO_GRAPHIC_DISMISSED, dismiss)
                .apply()
    }

    @JvmStatic
    fun getNextNotificationId(context: Context?): Int {
        // App-wide counter. The first call finds nothing stored, so -1 + 1 = 0; later calls return
        // 1, 2 and so on. When the next value would be Int.MAX_VALUE it wraps to 0, so ids stay in
        // 0..Int.MAX_VALUE-1.
        val sp = PreferenceManager.getDefaultSharedPreferences(context!!)
        val prefValue = sp.getInt(PREF_NOTIFICATION_ID, -1)
        var newVal = prefValue + 1
        if (newVal == Int.MAX_VALUE) newVal = 0
        sp.edit().putInt(PREF_NOTIFICATION_ID, newVal).apply()
        return newVal
    }

    @JvmStatic
    fun getNextIntentId(context: Context?): Int {
        // Uses the same scheme as getNextNotificationId but keeps its own counter, so a
        // notification id and an intent id can be equal.
        val sp = PreferenceManager.getDefaultSharedPreferences(context!!)
        val prefValue = sp.getInt(PREF_INTENT_ID, -1)
        var newVal = prefValue + 1
        if (newVal == Int.MAX_VALUE) newVal = 0
        sp.edit().putInt(PREF_INTENT_ID, newVal).apply()
        return newVal
    }

    @JvmStatic
    fun clearPushPreferences(context: Context?) {
        // Removes the push-related keys from the app-wide store in one apply(); keys that are
        // absent are ignored.
        val pref = PreferenceManager.getDefaultSharedPreferences(context!!).edit()
        pref.remove("notification_type")
        pref.remove("notification_object_id")
        pref.remove("notification_layer_number")
        pref.remove("deeplink_auto_follow")
        pref.remove("notification_hash_tag")
        pref.remove("notification_layer_number")
        pref.remove("notification_category_id")
        pref.remove("notification_is_unlockable")
        pref.apply()
    }

    @JvmStatic
    fun setNumberOfSubmitViewShowed(context: Context?, number: Int) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
        sharedPreferences.edit().putInt(PREF_NUMBER_SUBMIT_VIEW_SHOWED, number).apply()
    }

    fun getNumberOfSubmitViewShowed(context: Context?): Int {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
        // Reads 0 when never set.
        return sharedPreferences.getInt(PREF_NUMBER_SUBMIT_VIEW_SHOWED, 0)
    }

    fun isTestGroupSet(context: Context?): Boolean {
        // Reads false when unset or when there is no store.
        val sharedPreferences = getSharedPreferences(context) ?: return false
        return sharedPreferences.getBoolean(PREF_RAND_GROUP_ASSIGNED, false)
    }

    fun setTestGroup(context: Context?, set: Boolean) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putBoolean(PREF_RAND_GROUP_ASSIGNED, set).apply()
    }

    fun isTestGroupSetForRalviLin(context: Context?): Boolean {
        // Unlike isTestGroupSet, this requires a store. With no signed-in user, App.LogoutEvent is
        // posted and then the !! throws NullPointerException; a null context throws without
        // posting.
        val sharedPreferences = getSharedPreferences(context)!!
        return sharedPreferences.getBoolean(PREF_RAND_GROUP_ASSIGNED_RUBY_LIGHT, false)
    }

    fun setTestGroupForRalviLin(context: Context?, set: Boolean) {
        // Has the same precondition as isTestGroupSetForRalviLin: the !! throws when there is no
        // store.
        val sharedPreferences = getSharedPreferences(context)!!
        sharedPreferences.edit().putBoolean(PREF_RAND_GROUP_ASSIGNED_RUBY_LIGHT, set).apply()
    }

    fun hasAutoSavedItem(context: Context?): Boolean {
        // Requires a context and a signed-in user, or the !! throws.
        val sharedPreferences = getSharedPreferences(context)!!
        return sharedPreferences.getBoolean(PREF_HAS_AUTO_SAVE_ITEM, false)
    }

    fun setHasAutoSavedItem(context: Context?, set: Boolean) {
        // Only records the flag; setAutoSaveWallpaper neither reads nor updates it.
        val sharedPreferences = getSharedPreferences(context)!!
        sharedPreferences.edit().putBoolean(PREF_HAS_AUTO_SAVE_ITEM, set).apply()
    }

    @JvmStatic
    fun getCurrentAppVersion(context: Context?): Int {
        // Per-user value; reads 0 when unset or when there is no store.
        val sharedPreferences = getSharedPreferences(context) ?: return 0
        return sharedPreferences.getInt(PREF_CURRENT_APP_VERSION, 0)
    }

    @JvmStatic
    fun setCurrentAppVersion(context: Context?, version: Int) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        sharedPreferences.edit().putInt(PREF_CURRENT_APP_VERSION, version).apply()
    }

    fun getAutoSaveWallpaper(context: Context?): WallpaperItem? {
        // Checked before any keyForCurrentUser call, which reads the current user's objectId
        // without a null check.
        if(ParseUser.getCurrentUser() == null) return null

        val sharedPreferences = getSharedPreferences(context) ?: return null

        var autoSaveWallpaperItem: WallpaperItem? = null
        val autoSaveWallpaperItemId =
            sharedPreferences.getString(keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_ID), null)
        val autoSaveWallpaperItemWallpaperId = sharedPreferences.getString(
            keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_WALLPAPER_ID),
            null
        )
        val autoSaveWallpaperItemImageUrl = sharedPreferences.getString(
            keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_IMAGE_URL),
            null
        )
        val autoSaveWallpaperItemType =
            sharedPreferences.getString(keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_TYPE), null)
        // An item is built only when both the stored title (under the ITEM_ID key) and the image
        // URL exist; the wallpaper id and type may be null in the result.
        if (autoSaveWallpaperItemId != null && autoSaveWallpaperItemImageUrl != null) {
            autoSaveWallpaperItem = WallpaperItem().apply {
                // Mirrors setAutoSaveWallpaper: the ITEM_ID key holds title and the WALLPAPER_ID
                // key holds id.
                title = autoSaveWallpaperItemId
                id = autoSaveWallpaperItemWallpaperId
                imageUrl = autoSaveWallpaperItemImageUrl
                type = autoSaveWallpaperItemType
            }
        }
        return autoSaveWallpaperItem
    }

    fun setAutoSaveWallpaper(context: Context?, value: WallpaperItem?) {
        if(ParseUser.getCurrentUser() == null) return

        val sharedPreferences = getSharedPreferences(context) ?: return

        val editor = sharedPreferences.edit()

        // Null clears all four per-user fields, after which getAutoSaveWallpaper returns null. The
        // has-auto-saved flag is left unchanged.
        if (value == null) {
            editor.remove(keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_WALLPAPER_ID))
            editor.remove(keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_ID))
            editor.remove(keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_IMAGE_URL))
            editor.remove(keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_TYPE))
        } else {
            // A null field of value removes its key, because putString with null acts as remove.
            // Example: a value with a null type leaves no type key behind.
            editor.putString(
                keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_WALLPAPER_ID),
                value.id
            )
            editor.putString(keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_ID), value.title)
            editor.putString(keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_IMAGE_URL), value.imageUrl)
            editor.putString(keyForCurrentUser(PREF_AUTO_SAVE_WALLPAPER_ITEM_TYPE), value.type)
        }
        // One apply() covers all four changes, so they land in the in-memory values together.
        editor.apply()

    }

    // region Remote Configs

    @Suppress("UNCHECKED_CAST")
    fun <T : RemoteConfigOption> getRemoteConfig(context: Context?, config: RemoteConfig<T>): T {
        // While signed out, config.default is returned through an unchecked cast to T.
        val sharedPreferences = getSharedPreferences(context) ?: return config.default as T
        // The stored key is read from config.key and matched against the keys of config.values.
        val configKey = sharedPreferences.getString(config.key, config.default.key) ?: config.default.key
        // A stored key that matches no option also falls back to config.default.
        return config.values.firstOrNull { configKey == it.key }
            ?: config.default as T
    }

    /**
     * Without a store the value is dropped, and getRemoteConfig keeps returning config.default
     * while there is no store.
     */
    @JvmStatic
    fun setRemoteConfig(context: Context?, config: RemoteConfig<*>, value: RemoteConfigOption) {
        val sharedPreferences = getSharedPreferences(context)
        if (sharedPreferences != null) {
            val editor = sharedPreferences.edit()
            // Stores only value.key, under the same config.key that getRemoteConfig reads.
            editor.putString(config.key, value.key)
            editor.apply()
        }
    }

    // endregion Remote Configs

    // region LocalPrefs

    /** Gets the shared preferences of the current user; posts a logout event when no user is signed in. */
    internal fun getSharedPreferences(context: Context?) : SharedPreferences? {
        // A null context returns early without posting any event.
        context ?: return null
        // Each call made without a signed-in user posts App.LogoutEvent, so a signed-out caller
        // using several accessors posts several events.
        ParseUser.getCurrentUser()
            ?: run {
                EventBus.getDefault().post(App.LogoutEvent())
                return null
            }
        // The file name is the user's objectId, so each account on the device has its own file and
        // a new user starts with every key unset.
        return context.getSharedPreferences(ParseUser.getCurrentUser().objectId, Context.MODE_PRIVATE)
    }

    /**
     * Produces key_objectId. Callers check for a signed-in user first, because the objectId is
     * read without a null check.
     */
    private fun keyForCurrentUser(key: String): String {
        return "${key}_${ParseUser.getCurrentUser().objectId}"
    }

    // endregion LocalPrefs

    /**
     * Stores the time at which the timed paywall was last shown.
     */
    @JvmStatic
    fun onTimedPaywallShown(context: Context) {
        // Stores only the current time; without a store the call does nothing.
        val sharedPreferences = getSharedPreferences(context)

        if (sharedPreferences != null) {
            val editor = sharedPreferences.edit()
            editor.putLong(PREF_LAST_TIMED_PAYWALL_SHOWN_TIMESTAMP, System.currentTimeMillis())
            editor.apply()
        }
    }

    fun getDurationSinceLastTimedPaywall(context: Context?): Duration? {
        val sharedPreferences = getSharedPreferences(context) ?: return null
        // When nothing is stored, the default 0 makes the result the whole time since the epoch,
        // so a paywall never shown reads as shown long ago.
        val timestamp = sharedPreferences.getLong(PREF_LAST_TIMED_PAYWALL_SHOWN_TIMESTAMP, 0)
        // Example: shown at 1,000,000 ms and now 1,600,000 ms gives 600,000 ms, which is 10
        // minutes. A clock set backwards makes the result negative.
        return (System.currentTimeMillis() - timestamp).toDuration(DurationUnit.MILLISECONDS)
    }

    fun getShouldShowStickersButtonAnimation(context: Context?): Boolean {
        // Stored app-wide; reads true until setShouldShowStickersButtonAnimation stores false.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
        return sharedPreferences.getBoolean(PREF_SHOULD_SHOW_STICKERS_BUTTON_ANIMATION, true)
    }

    fun setShouldShowStickersButtonAnimation(context: Context?, show: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context!!).edit()
                .putBoolean(PREF_SHOULD_SHOW_STICKERS_BUTTON_ANIMATION, show)
                .apply()
    }

    @JvmStatic
    fun setReviewShown(context: Context?) {
        val sharedPreferences = getSharedPreferences(context) ?: return
        // Example: a stored 1 becomes 2; an unset count becomes 1.
        val shown = sharedPreferences.getInt(PREF_REVIEW_SHOWN_COUNT, 0) + 1
        sharedPreferences.edit().putInt(PREF_REVIEW_SHOWN_COUNT, shown).apply()
    }

    fun getShowReview(context: Context?): Boolean {
        val sharedPreferences = getSharedPreferences(context) ?: return false
        // Counts 0 and 1 give true and 2 or more give false, so two setReviewShown calls end it;
        // with no store this reports false.
        return sharedPreferences.getInt(PREF_REVIEW_SHOWN_COUNT, 0) < 2
    }

    /**
     * Take a [List] and seperate each string with an underscore
     */
    private fun listToString(bundleIds: List<String?>?): String? {
        // A null list and an empty list both give null, which the setters turn into a removed key.
        if (bundleIds.isNullOrEmpty()) return null
        val builder = StringBuilder()
        for (s in bundleIds) {
            // no separator while nothing has been written yet
            if (builder.isNotEmpty()) builder.append("_")
            // A null entry is appended as the text null. Example: [a, b, c] gives a_b_c. Entries
            // must not contain '_', since stringToList splits on every underscore.
            builder.append(s)
        }
        return builder.toString()
    }

    private fun stringToList(input: String?): ArrayList<String?> {
        return if (input == null) {
            // A null input gives an empty list. Otherwise the text is split on '_', so a_b_c gives
            // [a, b, c], and a list holding one empty string, stored as an empty string, reads
            // back as one empty entry.
            ArrayList()
        } else input.split("_".toRegex()).toTypedArray().run { ArrayList(listOf<String?>(*this)) }
    }
}
