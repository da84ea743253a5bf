/*
 * These top-level functions report app events and user identity to two analytics sinks:
 * `App.app.firebaseInstance` and the `RalviLinAnalytics` object. Each tracker builds its
 * parameters twice with the same keys and values, once as a `Bundle` and once as a Kotlin map,
 * then makes one call to each sink. A few functions set the user id or user properties instead of
 * logging events. `trackObletixOpenedFirstTime` and `trackCreateButtonSelected` read `PrefUtils`
 * to pick what to log. The private hashing helper backs `sha512`, which hashes the user id before
 * it goes to Firebase.
 */
package com.fensalix.app.utils

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf

import com.fensalix.app.App

import java.security.MessageDigest

/**
 * These keys are shared by many events, and both the Bundle and the map of an event must use the
 * same key for a value to line up across the two sinks. Some trackers below write the same strings
 * as literals rather than through these constants, so changing a constant alone does not rename
 * every use of that key.
 */
private const val ACTION = "action"
private const val COLOR = "color"
private const val FROM = "from"
private const val FROM_COLLECTIONS = "from_collections"
private const val FROM_SUGGESTIONS = "from_suggestions"
private const val GENDER = "gender"
private const val IS_CHALLENGE_OUTFIT = "is_challenge_outfit"
private const val IS_CLOSE_CONNECTION = "is_close_connection"
private const val IS_USER_ITEM = "is_user_item"
private const val NAME = "name"
private const val OBJECT_ID = "objectId"
/**
 * This key differs from `OBJECT_ID` only in letter case. Trackers such as `item_sent`,
 * `item_added`, `sticker_removed`, `wallpaper_selected` and `outfit_reshared` use this lowercase
 * form, while `outfit_liked`, `comment_posted` and `challenge_sent` use `objectId`. The sinks
 * treat them as two different parameter names.
 */
private const val OBJECT_ID_LOWER_CASE = "objectid"
private const val QUERY = "query"
private const val RESULTS = "results"
private const val ROLE = "role"
private const val SCREEN = "screen"
private const val TO = "to"
private const val TOTAL = "total"
private const val TRACKING = "TRACKING"
private const val TYPE = "type"
private const val UPLOADED_ITEM = "uploaded_item"
private const val VALUE = "value"
private const val WALLPAPER = "wallpaper"
private const val WITH = "with"

/**
 * Every tracker in this file sends the same event name to Firebase first and to RalviLinAnalytics
 * second. A rename has to change both calls.
 */
fun trackLoginStartedWith(with: String) {
    // The login method is sent under `NAME` ("name"), not under `WITH`. `WITH` is used only by
    // `trackInviteFriendsShared`.
    App.app.firebaseInstance.logEvent(
        "login_started",
        Bundle().apply { putString(NAME, with) }
    )
    RalviLinAnalytics.logEvent("login_started", mapOf(NAME to with))
}

fun trackLoginCompletedWith(with: String) {
    App.app.firebaseInstance.logEvent(
        "login_completed",
        Bundle().apply { putString(NAME, with) }
    )
    RalviLinAnalytics.logEvent("login_completed", mapOf(NAME to with))
}

/**
 * The category name goes under the generic `NAME` key, the same key used for the login method in
 * the two functions above.
 */
fun trackSignUpStarted(categoryName: String) {
    App.app.firebaseInstance.logEvent(
        "signup_started",
        Bundle().apply { putString(NAME, categoryName) }
    )
    RalviLinAnalytics.logEvent("signup_started", mapOf(NAME to categoryName))
}

fun trackSignUpCompleted(categoryName: String) {
    App.app.firebaseInstance.logEvent(
        "signup_completed",
        Bundle().apply { putString(NAME, categoryName) }
    )
    RalviLinAnalytics.logEvent("signup_completed", mapOf(NAME to categoryName))
}

/**
 * This and the other zero-parameter trackers go through `trackEventNoParams`, so both sinks are
 * reached by that single helper.
 */
fun trackChallengeCreatorMenuTapped() {
    trackEventNoParams("challenge_creator_menu_tapped")
}

/**
 * Firebase gets an empty Bundle rather than null. RalviLinAnalytics is called through its
 * overload without parameters.
 */
fun trackEventNoParams(eventName: String) {
    App.app.firebaseInstance.logEvent(eventName, Bundle())
    RalviLinAnalytics.logEvent(eventName)
}

/**
 * Call this method with the correct tab name for each tab
 */
fun trackTabSelected(eventName: String, tab: String) {
    // The caller supplies the event name, so this one function can emit several different events,
    // each carrying the tab under `NAME`.
    App.app.firebaseInstance.logEvent(eventName, Bundle().apply { putString(NAME, tab) })
    RalviLinAnalytics.logEvent(eventName, mapOf(NAME to tab))
}

fun initFirebaseUserTrackingId(userId: String) {
    // An empty `userId` skips both sinks entirely, and any id set earlier stays in place. Only the
    // emptiness of the argument is checked; its value is never sent.
    if (userId.isNotEmpty()) {
        // The id that is sent comes from `ParseUtils.getParseUserId()`, not from the `userId`
        // argument.
        val encriptedUserId = ParseUtils.getParseUserId()
        // If `getParseUserId()` returns null, the `!!` throws a `NullPointerException` before
        // either sink is updated. Otherwise Firebase receives the SHA-512 of the id as 128
        // lowercase hex characters.
        App.app.firebaseInstance.setUserId(encriptedUserId!!.sha512())
        // RalviLinAnalytics receives the id as returned, without hashing. The two sinks therefore
        // hold different identifiers for the same user, and their data cannot be joined on this
        // value directly.
        RalviLinAnalytics.setUserId(encriptedUserId)
    }
}

fun clearFirebaseUserTrackingId() {
    // Passing null to both sinks removes the id set by `initFirebaseUserTrackingId`. This call
    // does not reset the `ROLE` user property.
    App.app.firebaseInstance.setUserId(null)
    RalviLinAnalytics.setUserId(null)
}

/**
 * Only the first matching role is tracked, in order of precedence.
 */
fun setUserRoleProperty(userRoles: List<String>?) {
    // The `?.contains(...) == true` form makes a null list behave like a list with no match: no
    // branch runs and neither sink is touched, so any role set earlier stays as it was. For
    // example, `["moderator", "verified"]` sets "verified", because that branch is checked before
    // "moderator".
    when {
        userRoles?.contains("teammember") == true -> {
            // Firebase stores the value under ROLE ("role"), while RalviLinAnalytics uses
            // "user_role". A new branch has to set both.
            App.app.firebaseInstance.setUserProperty(ROLE, "team_member")
            RalviLinAnalytics.setUserProperty("user_role", "team_member")
        }
        userRoles?.contains("verified") == true -> {
            App.app.firebaseInstance.setUserProperty(ROLE, "verified")
            RalviLinAnalytics.setUserProperty("user_role", "verified")
        }
        userRoles?.contains("superoutfitcreator") == true -> {
            App.app.firebaseInstance.setUserProperty(ROLE, "superoutfitcreator")
            RalviLinAnalytics.setUserProperty("user_role", "superoutfitcreator")
        }
        userRoles?.contains("superitemcreator") == true -> {
            App.app.firebaseInstance.setUserProperty(ROLE, "superitemcreator")
            RalviLinAnalytics.setUserProperty("user_role", "superitemcreator")
        }
        userRoles?.contains("superchallengecreator") == true -> {
            App.app.firebaseInstance.setUserProperty(ROLE, "superchallengecreator")
            RalviLinAnalytics.setUserProperty("user_role", "superchallengecreator")
        }
        userRoles?.contains("superdiscoverer") == true -> {
            App.app.firebaseInstance.setUserProperty(ROLE, "superdiscoverer")
            RalviLinAnalytics.setUserProperty("user_role", "superdiscoverer")
        }
        userRoles?.contains("superhelper") == true -> {
            App.app.firebaseInstance.setUserProperty(ROLE, "superhelper")
            RalviLinAnalytics.setUserProperty("user_role", "superhelper")
        }
        userRoles?.contains("ambassador") == true -> {
            App.app.firebaseInstance.setUserProperty(ROLE, "ambassador")
            RalviLinAnalytics.setUserProperty("user_role", "ambassador")
        }
        userRoles?.contains("moderator") == true -> {
            App.app.firebaseInstance.setUserProperty(ROLE, "moderator")
            RalviLinAnalytics.setUserProperty("user_role", "moderator")
        }
    }
}

fun trackOutfitPosted(
    isChallengeOutfit: Boolean,
    wallpaperId: String,
    fromCollections: Boolean,
    itemIds: List<String>,
    hashtagUsed: Boolean,
    timeSpent: Long?,
    wallpaperType: String?,
    activityCombinationId: String,
) {
    // `distinct()` keeps the first occurrence of each id in its original order, so `["a", "b",
    // "a"]` becomes "a,b". An empty list gives an empty string, which is still sent. The joined
    // string is built once and reused for both sinks.
    val postedItems = itemIds.distinct().joinToString(",")
    App.app.firebaseInstance.logEvent(
        "outfit_posted",
        Bundle().apply {
            // The booleans go out as the strings "true" and "false", not as boolean parameters.
            // The RalviLinAnalytics map below uses the same strings.
            putString("is_challenge_outfit", isChallengeOutfit.toString())
            // These literal keys have the same text as constants declared above, such as
            // `WALLPAPER` and `FROM_COLLECTIONS`, but they are written out here. A rename of those
            // constants would not reach this function.
            putString("wallpaper", wallpaperId)
            putString("from_collections", fromCollections.toString())
            putString("posted_items", postedItems)
            putString("hashtag_used", hashtagUsed.toString())
            // When `timeSpent` is null the `time_spent` key is left out, not sent as null. When
            // present it is stored with `putLong` as a number, unlike the boolean flags, which are
            // strings.
            if (timeSpent != null)
                putLong("time_spent", timeSpent)

            // The same rule applies here: a null `wallpaperType` leaves out `wallpaper_type`.
            if (wallpaperType != null)
                putString("wallpaper_type", wallpaperType)

            /**
             * For each  post, this gives you a unique identifier to group together all
             * actions based on one unique activity combination ID
             */
            putString("objectId", activityCombinationId)
        }
    )

    // The optional entries come from `?.let` and are null when their input is null.
    // `filterNotNull()` drops them before `toMap()`, so the map leaves out those keys the same way
    // the Bundle does. For example, with `timeSpent = null` and `wallpaperType = "color"`, the map
    // has seven entries and no `time_spent` key.
    RalviLinAnalytics.logEvent(
        "outfit_posted", arrayOf(
            "is_challenge_outfit" to isChallengeOutfit.toString(),
            "wallpaper" to wallpaperId,
            "from_collections" to fromCollections.toString(),
            "posted_items" to postedItems,
            "hashtag_used" to hashtagUsed.toString(),
            timeSpent?.let { "time_spent" to it },
            wallpaperType?.let { "wallpaper_type" to it },
            "objectId" to activityCombinationId
        )
            .filterNotNull()
            .toMap()
    )
}

/**
 * All three arguments may be null, and none is checked. A null reaches the Bundle and the map as a
 * null value, not as a missing key.
 */
fun trackOutfitCollectionCreated(collectionName: String?, selectedColor: String?, from: String?) {
    App.app.firebaseInstance.logEvent(
        "collection_created",
        Bundle().apply {
            // `putString` accepts a null value, so no branch is needed here, unlike the optional
            // keys in `trackOutfitPosted`.
            putString(NAME, collectionName)
            putString(COLOR, selectedColor)
            putString(FROM, from)
        }
    )
    RalviLinAnalytics.logEvent(
        "collection_created",
        mapOf(
            NAME to collectionName,
            COLOR to selectedColor,
            FROM to from
        )
    )
}

fun trackSaveOutfitTapped(from: String) {
    App.app.firebaseInstance.logEvent(
        "save_outfit_tapped",
        Bundle().apply {
            putString(FROM, from)
        }
    )
    RalviLinAnalytics.logEvent(
        "save_outfit_tapped",
        mapOf(
            FROM to from
        )
    )
}

/**
 * The collection name goes under `TO`, the same key `trackOutfitSent` uses for its recipient.
 */
fun trackSaveOutfitSaved(collectionName: String?) {
    App.app.firebaseInstance.logEvent(
        "outfit_saved",
        Bundle().apply {
            putString(TO, collectionName)
        }
    )
    RalviLinAnalytics.logEvent(
        "outfit_saved",
        mapOf(
            TO to collectionName
        )
    )
}

/**
 * The Bundle writes "uploaded_item", "objectId" and "from" as literals, while the map uses
 * `UPLOADED_ITEM`, `OBJECT_ID` and `FROM`. The strings are equal today, so both sinks get the same
 * keys, but only the map side follows a change to the constants.
 */
fun trackItemSaved(collectionName: String, uploadedItem: Boolean, objectId: String, from: String) {
    App.app.firebaseInstance.logEvent(
        "item_saved",
        Bundle().apply {
            putString(TO, collectionName)
            putString("uploaded_item", uploadedItem.toString())
            putString("objectId", objectId)
            putString("from", from)
        }
    )
    RalviLinAnalytics.logEvent(
        "item_saved",
        mapOf(
            TO to collectionName,
            OBJECT_ID to objectId,
            UPLOADED_ITEM to uploadedItem.toString(),
            FROM to from
        )
    )
}

/**
 * This event uses the lowercase "objectid" key.
 */
fun trackItemSent(objectId: String) {
    App.app.firebaseInstance.logEvent(
        "item_sent",
        Bundle().apply {
            putString(OBJECT_ID_LOWER_CASE, objectId)
        }
    )
    RalviLinAnalytics.logEvent(
        "item_sent",
        mapOf(
            OBJECT_ID_LOWER_CASE to objectId
        )
    )
}

/**
 * `objectId` may be null and is passed through unchecked. The Bundle writes the key as the literal
 * "objectId", while the map uses `OBJECT_ID`, which has the same text.
 */
fun trackOutfitSent(objectId: String?, sentTo: String) {
    App.app.firebaseInstance.logEvent(
        "outfit_sent",
        Bundle().apply {
            putString("objectId", objectId)
            putString(TO, sentTo)
        }
    )
    RalviLinAnalytics.logEvent(
        "outfit_sent",
        mapOf(
            OBJECT_ID to objectId,
            TO to sentTo
        )
    )
}

fun trackOutfitShared(objectId: String) {
    App.app.firebaseInstance.logEvent(
        "outfit_shared",
        Bundle().apply {
            putString(OBJECT_ID, objectId)
        }
    )
    RalviLinAnalytics.logEvent(
        "outfit_shared",
        mapOf(
            OBJECT_ID to objectId
        )
    )
}

/**
 * A like from the discovered feed is logged with "objectid", while `trackOutfitLiked` uses
 * "objectId". Joining the two events in reports has to map one key onto the other.
 */
fun trackDiscoveredOutfitLiked(objectId: String) {
    App.app.firebaseInstance.logEvent(
        "discovered_feed_outfit_liked",
        Bundle().apply {
            putString(OBJECT_ID_LOWER_CASE, objectId)
        }
    )
    RalviLinAnalytics.logEvent(
        "discovered_feed_outfit_liked",
        mapOf(
            OBJECT_ID_LOWER_CASE to objectId
        )
    )
}

/**
 * The discovered-feed comment uses "objectId", unlike the discovered-feed like above, which uses
 * the lowercase key.
 */
fun trackDiscoveredFeedCommentPosted(objectId: String) {
    App.app.firebaseInstance.logEvent(
        "discovered_feed_comment_posted",
        Bundle().apply {
            putString(OBJECT_ID, objectId)
        }
    )
    RalviLinAnalytics.logEvent(
        "discovered_feed_comment_posted",
        mapOf(
            OBJECT_ID to objectId
        )
    )
}

fun trackDiscoveredRepostHeaderTapped(action: String) {
    App.app.firebaseInstance.logEvent(
        "repost_header_tapped",
        Bundle().apply {
            putString(ACTION, action)
        }
    )
    RalviLinAnalytics.logEvent(
        "repost_header_tapped",
        mapOf(
            ACTION to action
        )
    )
}

fun trackOutfitLiked(objectId: String) {
    App.app.firebaseInstance.logEvent(
        "outfit_liked",
        Bundle().apply {
            putString(OBJECT_ID, objectId)
        }
    )
    RalviLinAnalytics.logEvent(
        "outfit_liked",
        mapOf(
            OBJECT_ID to objectId
        )
    )
}

fun trackCommentPosted(objectId: String) {
    App.app.firebaseInstance.logEvent(
        "comment_posted",
        Bundle().apply {
            putString(OBJECT_ID, objectId)
        }
    )
    RalviLinAnalytics.logEvent(
        "comment_posted",
        mapOf(
            OBJECT_ID to objectId
        )
    )
}

/**
 * The Bundle receives `isCloseFriend` as the string "true" or "false", but the map below receives
 * the Boolean itself. The same flag can therefore reach the two sinks with different types.
 */
fun trackUserFollowed(isCloseFriend: Boolean, from: String, role: String) {
    App.app.firebaseInstance.logEvent(
        "user_followed",
        Bundle().apply {
            putString(IS_CLOSE_CONNECTION, isCloseFriend.toString())
            putString(FROM, from)
            putString(ROLE, role)
        }
    )
    RalviLinAnalytics.logEvent(
        "user_followed",
        mapOf(
            IS_CLOSE_CONNECTION to isCloseFriend,
            FROM to from,
            ROLE to role
        )
    )
}

fun trackCreateButtonSelected(context: Context) {
    // The stored config string is mapped to a fixed label, and any value not listed falls to "TYPE
    // BASE". For example, "Variant_C" gives "TYPE C", while "variant_c" or "Variant_F" give "TYPE
    // BASE" because the match is exact and case-sensitive.
    val createButtonVariant = when (PrefUtils.getCreateButtonConfig(context)) {
        "Variant_A" -> "TYPE A"
        "Variant_B" -> "TYPE B"
        "Variant_C" -> "TYPE C"
        "Variant_D" -> "TYPE D"
        "Variant_E" -> "TYPE E"
        else -> "TYPE BASE"
    }
    // This reuses the event name "navigation_tab_selected", fixes `NAME` to "create", and adds the
    // variant label under "create_button".
    App.app.firebaseInstance.logEvent(
        "navigation_tab_selected",
        Bundle().apply {
            putString(NAME, "create")
            putString("create_button", createButtonVariant)
        }
    )
    RalviLinAnalytics.logEvent(
        "navigation_tab_selected",
        mapOf(
            NAME to "create",
            "create_button" to createButtonVariant
        )
    )
}

fun trackObletixOpenedFirstTime(context: Context) {
    // create_tapped_first_time is logged only on the first obletix open during the user's first
    // session, and the flag written next stops it from firing again. That open does not log
    // navigation_tab_selected; every other open does.
    if (PrefUtils.isFirstUserSession(context) && PrefUtils.isObletixFirsOpen(context).not()) {
        trackEventNoParams("create_tapped_first_time")
        PrefUtils.setObletixFirsOpen(context, true)
    } else {
        trackCreateButtonSelected(context)
    }
}

/**
 * The result count goes under the literal "resultCount". Other search trackers put their counts
 * under `RESULTS` ("results").
 */
fun trackChallengeSearched(query: String, resultCount: Int) {
    App.app.firebaseInstance.logEvent(
        "challenge_searched",
        Bundle().apply {
            putString(QUERY, query)
            // The count is stored with `putInt` as a number, and the map carries the `Int` as
            // well, so both sinks get a number.
            putInt("resultCount", resultCount)
        }
    )
    RalviLinAnalytics.logEvent(
        "challenge_searched",
        mapOf(
            QUERY to query,
            "resultCount" to resultCount
        )
    )
}

fun trackChallengeSent(challengeId: String) {
    App.app.firebaseInstance.logEvent(
        "challenge_sent",
        Bundle().apply {
            putString(OBJECT_ID, challengeId)
        }
    )
    RalviLinAnalytics.logEvent(
        "challenge_sent",
        mapOf(
            OBJECT_ID to challengeId
        )
    )
}

/**
 * When no challenge id is given, the default empty string is still sent under `OBJECT_ID`; the key
 * is not left out.
 */
fun trackChallengeShared(to: String, challengeId: String = "") {
    App.app.firebaseInstance.logEvent(
        "challenge_shared",
        Bundle().apply {
            putString(TO, to)
            putString(OBJECT_ID, challengeId)
        }
    )
    RalviLinAnalytics.logEvent(
        "challenge_shared",
        mapOf(
            TO to to,
            OBJECT_ID to challengeId
        )
    )
}

fun trackCreateNewCollectionTapped(from: String) {
    App.app.firebaseInstance.logEvent(
        "create_new_collection_tapped",
        Bundle().apply {
            putString(FROM, from)
        }
    )
    RalviLinAnalytics.logEvent(
        "create_new_collection_tapped",
        mapOf(
            FROM to from
        )
    )
}

/**
 * The user-item flag goes to both sinks as the string "true" or "false", and the object id uses
 * the lowercase "objectid" key.
 */
fun trackItemAdded(objectId: String, isUserItem: Boolean, from: String) {
    App.app.firebaseInstance.logEvent(
        "item_added",
        Bundle().apply {
            putString(OBJECT_ID_LOWER_CASE, objectId)
            putString(IS_USER_ITEM, isUserItem.toString())
            putString(FROM, from)
        }
    )
    RalviLinAnalytics.logEvent(
        "item_added",
        mapOf(
            OBJECT_ID_LOWER_CASE to objectId,
            IS_USER_ITEM to isUserItem.toString(),
            FROM to from
        )
    )
}

/**
 * All four arguments are non-null here, unlike `trackOutfitCollectionCreated`, where name, color
 * and source may be null.
 */
fun trackItemCollectionCreated(
    collectionName: String,
    selectedColor: String,
    fromSuggestions: Boolean,
    from: String
) {
    App.app.firebaseInstance.logEvent(
        "item_collection_created",
        Bundle().apply {
            putString(NAME, collectionName)
            putString(COLOR, selectedColor)
            // Like the other boolean flags, `fromSuggestions` is turned into "true" or "false" for
            // both sinks.
            putString(FROM_SUGGESTIONS, fromSuggestions.toString())
            putString(FROM, from)
        }
    )
    RalviLinAnalytics.logEvent(
        "item_collection_created",
        mapOf(
            NAME to collectionName,
            COLOR to selectedColor,
            FROM_SUGGESTIONS to fromSuggestions.toString(),
            FROM to from
        )
    )
}

fun trackItemRemoved(objectId: String) {
    App.app.firebaseInstance.logEvent(
        "item_removed",
        Bundle().apply {
            putString(OBJECT_ID, objectId)
        }
    )
    RalviLinAnalytics.logEvent(
        "item_removed",
        mapOf(
            OBJECT_ID to objectId
        )
    )
}

fun trackChallengeParticipateTapped(type: String) {
    App.app.firebaseInstance.logEvent(
        "challenge_participate_tapped",
        Bundle().apply {
            putString(TYPE, type)
        }
    )
    RalviLinAnalytics.logEvent(
        "challenge_participate_tapped",
        mapOf(
            TYPE to type
        )
    )
}

/**
 * This event shares most of its keys with `outfit_posted`, but puts the challenge outfit id under
 * `OBJECT_ID` and adds `TYPE`. It has no `time_spent`, `wallpaper_type` or `is_challenge_outfit`
 * key.
 */
fun trackPostedChallengeOutfit(
    wallpaperId: String?,
    objectId: String,
    fromCollections: Boolean,
    itemIds: List<String>,
    hashtagUsed: Boolean,
    type: String
) {
    App.app.firebaseInstance.logEvent(
        "challenge_outfit_posted",
        Bundle().apply {
            // `wallpaperId` may be null and is put as a null value, not omitted as in
            // `trackOutfitPosted`.
            putString("wallpaper", wallpaperId)
            putString(OBJECT_ID, objectId)
            putString("from_collections", fromCollections.toString())
            val postedItems = itemIds.distinct().joinToString(",")
            putString("posted_items", postedItems)
            putString("hashtag_used", hashtagUsed.toString())
            putString(TYPE, type)
        }
    )
    // The map carries `fromCollections` as a Boolean, while the Bundle above gets its string form.
    RalviLinAnalytics.logEvent(
        "challenge_outfit_posted",
        mapOf(
            "wallpaper" to wallpaperId,
            OBJECT_ID to objectId,
            "from_collections" to fromCollections,
            "posted_items" to itemIds.distinct().joinToString(","),
            "hashtag_used" to hashtagUsed.toString(),
            TYPE to type
        )
    )
}

fun trackStickerRemoved(objectId: String) {
    App.app.firebaseInstance.logEvent(
        "sticker_removed",
        Bundle().apply {
            putString(OBJECT_ID_LOWER_CASE, objectId)
        }
    )
    RalviLinAnalytics.logEvent(
        "sticker_removed",
        mapOf(
            OBJECT_ID_LOWER_CASE to objectId
        )
    )
}

/**
 * The category is sent under `FROM`, not `NAME`, and `total` is stored as an int.
 */
fun trackQuickAddItemSelected(category: String, total: Int) {
    App.app.firebaseInstance.logEvent(
        "quickadd_item_selected",
        Bundle().apply {
            putString(FROM, category)
            putInt(TOTAL, total)
        }
    )
    RalviLinAnalytics.logEvent(
        "quickadd_item_selected",
        mapOf(
            FROM to category,
            TOTAL to total
        )
    )
}

fun trackQuickAddCategorySelected(categoryName: String) {
    App.app.firebaseInstance.logEvent(
        "quickadd_category_selected",
        Bundle().apply {
            putString(NAME, categoryName)
        }
    )
    RalviLinAnalytics.logEvent(
        "quickadd_category_selected",
        mapOf(
            NAME to categoryName
        )
    )
}

fun trackWallpaperSelected(objectId: String, type: String) {
    App.app.firebaseInstance.logEvent(
        "wallpaper_selected",
        Bundle().apply {
            // These literals have the same text as `OBJECT_ID_LOWER_CASE` and `TYPE`, which the
            // map uses, so both sinks get "objectid" and "type".
            putString("objectid", objectId)
            putString("type", type)
        }
    )
    RalviLinAnalytics.logEvent(
        "wallpaper_selected",
        mapOf(
            OBJECT_ID_LOWER_CASE to objectId,
            TYPE to type
        )
    )
}

/**
 * The search text goes under `QUERY` and the result count under `RESULTS`. `trackStickersSearched`
 * and `trackGroupsSearched` use the same keys.
 */
fun trackQuickAddSearch(searchWords: String, size: Int) {
    App.app.firebaseInstance.logEvent(
        "quickadd_item_searched",
        Bundle().apply {
            putString(QUERY, searchWords)
            putInt(RESULTS, size)
        }
    )
    RalviLinAnalytics.logEvent(
        "quickadd_item_searched",
        mapOf(
            QUERY to searchWords,
            RESULTS to size
        )
    )
}

fun trackItemBreakdownOpened(objectid: String, from: String) {
    App.app.firebaseInstance.logEvent(
        "item_breakdown_opened",
        Bundle().apply {
            putString(OBJECT_ID_LOWER_CASE, objectid)
            putString(FROM, from)
        }
    )
    RalviLinAnalytics.logEvent(
        "item_breakdown_opened",
        mapOf(
            OBJECT_ID_LOWER_CASE to objectid,
            FROM to from
        )
    )
}

fun trackStickersSearched(query: String, noOfResult: Int) {
    App.app.firebaseInstance.logEvent(
        "stickers_searched",
        Bundle().apply {
            putString(QUERY, query)
            putInt(RESULTS, noOfResult)
        }
    )
    RalviLinAnalytics.logEvent(
        "stickers_searched", mapOf(
            QUERY to query,
            RESULTS to noOfResult
        )
    )
}

fun trackStickersSuggestionTapped(suggestion: String) {
    App.app.firebaseInstance.logEvent(
        "stickers_suggestion_tapped",
        Bundle().apply {
            putString(NAME, suggestion)
        }
    )
    RalviLinAnalytics.logEvent(
        "stickers_suggestion_tapped", mapOf(
            NAME to suggestion
        )
    )
}

/**
 * The hashtag is put under the literal "value", which has the same text as the `VALUE` constant.
 * `trackHastagPosted` sends a hashtag under "string" instead.
 */
fun trackHashTagSelected(hashtag: String) {
    App.app.firebaseInstance.logEvent(
        "hashtag_selected",
        Bundle().apply {
            putString("value", hashtag)
        }
    )
    RalviLinAnalytics.logEvent(
        "hashtag_selected", mapOf(
            "value" to hashtag
        )
    )
}

/**
 * The event is "stickers_category_selected", and `spentTimeSeconds` is sent unchanged as an int
 * under "screen_time". The Bundle writes "name" as a literal, while the map uses `NAME`.
 */
fun trackCategorySelected(categoryName: String, spentTimeSeconds: Int) {
    App.app.firebaseInstance.logEvent(
        "stickers_category_selected",
        Bundle().apply {
            putString("name", categoryName)
            putInt("screen_time", spentTimeSeconds)
        }
    )
    RalviLinAnalytics.logEvent(
        "stickers_category_selected",
        mapOf(
            NAME to categoryName,
            "screen_time" to spentTimeSeconds
        )
    )
}

/**
 * This overload and the next send the same event name. This one has no "category" key at all,
 * while the other always includes it, possibly as null.
 */
fun trackStickersSelected(objectId: String) {
    App.app.firebaseInstance.logEvent(
        "sticker_selected",
        Bundle().apply {
            putString(OBJECT_ID, objectId)
        }
    )
    RalviLinAnalytics.logEvent(
        "sticker_selected",
        mapOf(
            OBJECT_ID to objectId
        )
    )
}

/**
 * The category may be null and is passed through as a null value under "category".
 */
fun trackStickersSelected(objectId: String, categoryName: String?) {
    App.app.firebaseInstance.logEvent(
        "sticker_selected",
        Bundle().apply {
            putString(OBJECT_ID, objectId)
            putString("category", categoryName)
        }
    )
    RalviLinAnalytics.logEvent(
        "sticker_selected",
        mapOf(
            OBJECT_ID to objectId,
            "category" to categoryName
        )
    )
}

/**
 * `MessageDigest.getInstance` throws `NoSuchAlgorithmException` for an algorithm name the platform
 * does not provide. This function is private and is called only from `sha512` with "SHA-512".
 * `toByteArray()` encodes the string as UTF-8 before hashing.
 */
private fun String.hashWithAlgorithm(algorithm: String): String {
    val digest = MessageDigest.getInstance(algorithm)
    val bytes = digest.digest(this.toByteArray())
    // Each digest byte becomes exactly two lowercase hex digits. `%02x` on a negative `Byte`
    // formats it as unsigned, so -1 gives "ff" and 10 gives "0a". The result is twice as many
    // characters as the digest has bytes.
    return bytes.fold("") { str, it -> str + "%02x".format(it) }
}

/**
 * SHA-512 yields 64 bytes, so the returned string always has 128 hex characters, even for an empty
 * input.
 */
fun String.sha512(): String {
    return hashWithAlgorithm("SHA-512")
}

fun trackNotificationChange(enabled: Boolean, prefKey: String) {
    // A known preference key is mapped to a list label, and any other key maps to an empty string.
    // The event is still sent in that case.
    val notificationList = when (prefKey) {
        "pref_notifications_user_item" -> "add_items"
        "pref_notifications_mentions" -> "mentions"
        "pref_notifications_messages" -> "chat_messages"
        "pref_notifications_comments" -> "outfit_comments"
        "pref_notifications_likes" -> "outfit_likes"
        "pref_notifications_new_followers" -> "new_followers"
        "pref_notifications_reposts" -> "outfit_reposts"
        else -> ""
    }
    // The event name depends on `enabled`. For example, `enabled = false` with
    // "pref_notifications_likes" logs "notification_disabled" with `phone_notifications` =
    // "outfit_likes" to both sinks.
    App.app.firebaseInstance.logEvent(
        if (enabled) "notification_enabled" else "notification_disabled",
        Bundle().apply { putString("phone_notifications", notificationList) }
    )

    RalviLinAnalytics.logEvent(
        if (enabled) "notification_enabled" else "notification_disabled",
        mapOf("phone_notifications" to notificationList)
    )
}

fun trackOnboardingProfilePhotoCompleted(action: String) {
    App.app.firebaseInstance.logEvent(
        "onboarding_profile_photo_completed",
        Bundle().apply {
            putString(ACTION, action)
        }
    )
    RalviLinAnalytics.logEvent(
        "onboarding_profile_photo_completed",
        mapOf(
            ACTION to action
        )
    )
}

fun trackOnboardingNotificationsCompleted(action: String) {
    App.app.firebaseInstance.logEvent(
        "onboarding_notifications_completed",
        Bundle().apply {
            putString(ACTION, action)
        }
    )
    RalviLinAnalytics.logEvent(
        "onboarding_notifications_completed",
        mapOf(
            ACTION to action
        )
    )
}

fun trackInviteFriendsShared(with: String) {
    App.app.firebaseInstance.logEvent(
        "invite_friends_shared",
        Bundle().apply {
            putString(WITH, with)
        }
    )
    RalviLinAnalytics.logEvent(
        "invite_friends_shared",
        mapOf(
            WITH to with
        )
    )
}

fun trackReportTapped(name: String) {
    App.app.firebaseInstance.logEvent(
        "report_tapped",
        Bundle().apply {
            putString(NAME, name)
        }
    )
    RalviLinAnalytics.logEvent(
        "report_tapped",
        mapOf(
            NAME to name
        )
    )
}

fun trackReportSent(name: String) {
    App.app.firebaseInstance.logEvent(
        "report_sent",
        Bundle().apply {
            putString(NAME, name)
        }
    )
    RalviLinAnalytics.logEvent(
        "report_sent",
        mapOf(
            NAME to name
        )
    )
}

fun trackGroupShared(to: String, objectId: String) {
    App.app.firebaseInstance.logEvent(
        "group_shared",
        Bundle().apply {
            putString(TO, to)
            putString(OBJECT_ID, objectId)
        }
    )
    RalviLinAnalytics.logEvent(
        "group_shared",
        mapOf(
            TO to to,
            OBJECT_ID to objectId
        )
    )
}

/**
 * The share target arrives as `type` but is sent under `TO`, and the object id goes under "item",
 * not `OBJECT_ID`. The default empty id is sent as is.
 */
fun trackItemShared(type: String, objectId: String = "") {
    App.app.firebaseInstance.logEvent(
        "item_shared",
        Bundle().apply {
            putString(TO, type)
            putString("item", objectId)
        }
    )

    RalviLinAnalytics.logEvent(
        "item_shared",
        mapOf(
            TO to type,
            "item" to objectId
        )
    )
}

fun trackOnBoardingTerms(action: String) {
    App.app.firebaseInstance.logEvent(
        "onboarding_terms",
        Bundle().apply { putString(ACTION, action) }
    )
    RalviLinAnalytics.logEvent(
        "onboarding_terms",
        mapOf(ACTION to action)
    )
}

fun trackOnBoardingOrientation(name: String, from: String) {
    App.app.firebaseInstance.logEvent(
        "onboarding_orientation_tapped",
        Bundle().apply {
            putString(NAME, name)
            putString(FROM, from)
        }
    )
    RalviLinAnalytics.logEvent(
        "onboarding_orientation_tapped",
        mapOf(
            NAME to name,
            FROM to from
        )
    )
}

fun trackGroupTabSelected(name: String, id: String?) {
    App.app.firebaseInstance.logEvent(
        "group_tab_selected",
        Bundle().apply {
            putString(NAME, name)
            putString("groupId", id)
        }
    )
    RalviLinAnalytics.logEvent(
        "group_tab_selected",
        mapOf(
            NAME to name,
            "groupId" to id
        )
    )
}

fun trackGroupLeft(name: String?, id: String?) {
    App.app.firebaseInstance.logEvent(
        "group_left",
        Bundle().apply {
            putString(NAME, name)
            putString("groupId", id)
        }
    )
    RalviLinAnalytics.logEvent(
        "group_left",
        mapOf(
            NAME to name,
            "groupId" to id
        )
    )
}

/**
 * Name, group id, privacy and the activity combination id may all be null. The activity
 * combination id defaults to null when the caller leaves it out.
 */
fun trackGroupWallPosted(
    name: String?,
    type: String,
    groupId: String?,
    isPrivate: Boolean?,
    activityCombinationId: String? = null,
) {
    // `bundleOf` picks the `Bundle` put method from each value's runtime type. `isPrivate` is
    // therefore stored as a boolean, not the "true"/"false" strings used elsewhere, and a null
    // value is stored as null. Here the activity combination id goes under
    // "activityCombinationId", while `trackOutfitPosted` puts it under "objectId".
    App.app.firebaseInstance.logEvent(
        "group_wall_posted",
        bundleOf(
            NAME to name,
            TYPE to type,
            "groupId" to groupId,
            "isPrivate" to isPrivate,
            "activityCombinationId" to activityCombinationId
        )
    )
    // The map holds the same nullable values, so a null `isPrivate` is sent as null and not as
    // false.
    RalviLinAnalytics.logEvent(
        "group_wall_posted",
        mapOf(
            NAME to name,
            TYPE to type,
            "groupId" to groupId,
            "isPrivate" to isPrivate,
            "activityCombinationId" to activityCombinationId
        )
    )
}

/**
 * Both arguments are required here, while most other group trackers take a nullable name and id.
 */
fun trackGroupCopyLinkTapped(name: String, objectId: String) {
    App.app.firebaseInstance.logEvent(
        "group_copy_link_tapped",
        Bundle().apply {
            putString(NAME, name)
            putString(OBJECT_ID, objectId)
        }
    )
    RalviLinAnalytics.logEvent(
        "group_copy_link_tapped",
        mapOf(
            NAME to name,
            OBJECT_ID to objectId
        )
    )
}

fun trackExtendedNavOptionTapped(action: String) {
    App.app.firebaseInstance.logEvent(
        "more_others_tapped",
        Bundle().apply { putString(ACTION, action) }
    )
    RalviLinAnalytics.logEvent(
        "more_others_tapped",
        mapOf(ACTION to action)
    )
}

fun trackGroupsTabSelected(name: String) {
    App.app.firebaseInstance.logEvent(
        "groups_tab_selected",
        Bundle().apply {
            putString(NAME, name)
        }
    )
    RalviLinAnalytics.logEvent(
        "groups_tab_selected",
        mapOf(
            NAME to name
        )
    )
}

fun trackUserGroupsTapped() {
    trackEventNoParams("user_groups_tapped")
}

/**
 * The category may be null and is sent as a null "group_category" value.
 */
fun trackSeeAllGroupsTapped(category: String?) {
    App.app.firebaseInstance.logEvent(
        "see_all_groups_tapped",
        Bundle().apply {
            putString("group_category", category)
        }
    )
    RalviLinAnalytics.logEvent(
        "see_all_groups_tapped",
        mapOf(
            "group_category" to category
        )
    )
}

/**
 * `isPrivate` is stored with `putBoolean`, so this event carries a real boolean, unlike the string
 * flags in the outfit and item trackers.
 */
fun trackGroupOpened(name: String?, from: String, id: String?, isPrivate: Boolean) {
    App.app.firebaseInstance.logEvent(
        "group_opened",
        Bundle().apply {
            putString(NAME, name)
            putString(FROM, from)
            putString("groupId", id)
            putBoolean("isPrivate", isPrivate)
        }
    )
    RalviLinAnalytics.logEvent(
        "group_opened",
        mapOf(
            NAME to name,
            FROM to from,
            "groupId" to id,
            "isPrivate" to isPrivate
        )
    )
}

fun trackGroupsSearched(query: String, from: String, results: Int) {
    App.app.firebaseInstance.logEvent(
        "groups_searched",
        Bundle().apply {
            putString(QUERY, query)
            putString(FROM, from)
            putInt(RESULTS, results)
        }
    )
    RalviLinAnalytics.logEvent(
        "groups_searched",
        mapOf(
            QUERY to query,
            FROM to from,
            RESULTS to results
        )
    )
}

/**
 * The group name goes under "groupName" here, but under `NAME` in every other group event in this
 * file.
 */
fun trackGroupCreated(id: String?, isPrivate: Boolean, name: String?) {
    App.app.firebaseInstance.logEvent(
        "group_created",
        Bundle().apply {
            putString("groupId", id)
            putBoolean("isPrivate", isPrivate)
            putString("groupName", name)
        }
    )
    RalviLinAnalytics.logEvent(
        "group_created",
        mapOf(
            "groupId" to id,
            "isPrivate" to isPrivate,
            "groupName" to name
        )
    )
}

fun trackGroupSent(name: String?, id: String?) {
    App.app.firebaseInstance.logEvent(
        "group_sent",
        Bundle().apply {
            putString(NAME, name)
            putString("groupId", id)
        }
    )
    RalviLinAnalytics.logEvent(
        "group_sent",
        mapOf(
            NAME to name,
            "groupId" to id
        )
    )
}

/**
 * The group id is sent twice, under "groupId" and under `OBJECT_ID`, in both the Bundle and the
 * map. A null id is null under both keys.
 */
fun trackGroupJoined(name: String?, id: String?, isPrivate: Boolean, from: String) {
    App.app.firebaseInstance.logEvent(
        "group_joined",
        Bundle().apply {
            putString(NAME, name)
            putString("groupId", id)
            putBoolean("isPrivate", isPrivate)
            putString(FROM, from)
            putString(OBJECT_ID, id)
        }
    )
    RalviLinAnalytics.logEvent(
        "group_joined",
        mapOf(
            NAME to name,
            "groupId" to id,
            "isPrivate" to isPrivate,
            FROM to from,
            OBJECT_ID to id
        )
    )
}

/**
 * The hashtag goes under the literal "string", and the post type under "post_type", the key also
 * used by `trackFeedDeleteTapped`.
 */
fun trackHastagPosted(hashtag: String, type: String) {
    App.app.firebaseInstance.logEvent(
        "hashtag_posted",
        Bundle().apply {
            putString("string", hashtag)
            putString("post_type", type)
        }
    )
    RalviLinAnalytics.logEvent(
        "hashtag_posted",
        mapOf(
            "string" to hashtag,
            "post_type" to type
        )
    )
}

/**
 * Challenge ids go under "challengeId" in the winner and challenge-creation events.
 * `trackChallengeSent` and `trackChallengeShared` use `OBJECT_ID` for a challenge id instead.
 */
fun trackSelectWinnersTapped(id: String?) {
    App.app.firebaseInstance.logEvent(
        "select_winners_tapped",
        Bundle().apply {
            putString("challengeId", id)
        }
    )
    RalviLinAnalytics.logEvent(
        "select_winners_tapped",
        mapOf(
            "challengeId" to id
        )
    )
}

/**
 * The position is sent as the string the caller gives and is not converted to a number.
 */
fun trackWinnerProfileTapped(position: String) {
    App.app.firebaseInstance.logEvent(
        "winner_profile_tapped",
        Bundle().apply {
            putString("position", position)
        }
    )
    RalviLinAnalytics.logEvent(
        "winner_profile_tapped",
        mapOf(
            "position" to position
        )
    )
}

fun trackWinnerRemoved(position: String) {
    App.app.firebaseInstance.logEvent(
        "winner_removed",
        Bundle().apply {
            putString("position", position)
        }
    )
    RalviLinAnalytics.logEvent(
        "winner_removed",
        mapOf(
            "position" to position
        )
    )
}

fun trackWinnerSelected(position: String, id: String?) {
    App.app.firebaseInstance.logEvent(
        "winner_selected",
        Bundle().apply {
            putString("position", position)
            putString("challengeId", id)
        }
    )
    RalviLinAnalytics.logEvent(
        "winner_selected",
        mapOf(
            "position" to position,
            "challengeId" to id
        )
    )
}

fun trackAnnounceWinnersConfirmed(type: String, id: String?) {
    App.app.firebaseInstance.logEvent(
        "announce_winners_confirmed",
        Bundle().apply {
            putString(TYPE, type)
            putString("challengeId", id)
        }
    )
    RalviLinAnalytics.logEvent(
        "announce_winners_confirmed",
        mapOf(
            TYPE to type,
            "challengeId" to id
        )
    )
}

fun trackAnnounceWinnersTapped() {
    trackEventNoParams("announce_winners_tapped")
}

fun trackSavedOutfitOptionSelected(option: String) {
    App.app.firebaseInstance.logEvent(
        "saved_outfit_option_selected",
        Bundle().apply { putString(ACTION, option) }
    )
    RalviLinAnalytics.logEvent(
        "saved_outfit_option_selected",
        mapOf(ACTION to option)
    )
}

fun trackSavedOutfitChallengeOptionSelected(option: String) {
    App.app.firebaseInstance.logEvent(
        "saved_outfit_challenge_option_selected",
        Bundle().apply { putString(ACTION, option) }
    )
    RalviLinAnalytics.logEvent(
        "saved_outfit_challenge_option_selected",
        mapOf(ACTION to option)
    )
}

fun trackCelebrationTriggered(type: String, name: String) {
    App.app.firebaseInstance.logEvent(
        "celebration_triggered",
        Bundle().apply {
            putString(TYPE, type)
            putString(NAME, name)
        }
    )
    RalviLinAnalytics.logEvent(
        "celebration_triggered",
        mapOf(
            TYPE to type,
            NAME to name
        )
    )
}

fun trackOutfitCollectionTooltipTapped(from: String) {
    App.app.firebaseInstance.logEvent(
        "outfit_collection_tooltip_tapped",
        Bundle().apply { putString(FROM, from) }
    )
    RalviLinAnalytics.logEvent(
        "outfit_collection_tooltip_tapped",
        mapOf(FROM to from)
    )
}

fun trackInfoChallengeTapped() {
    trackEventNoParams("info_challenge_tapped")
}

fun trackChallengeCreated(id: String) {
    App.app.firebaseInstance.logEvent(
        "challenge_created",
        Bundle().apply {
            putString("challengeId", id)
        }
    )
    RalviLinAnalytics.logEvent(
        "challenge_created",
        mapOf(
            "challengeId" to id
        )
    )
}

fun trackFeedDeleteTapped(type: String) {
    App.app.firebaseInstance.logEvent(
        "feed_delete_tapped",
        Bundle().apply { putString("post_type", type) }
    )
    RalviLinAnalytics.logEvent(
        "feed_delete_tapped",
        mapOf("post_type" to type)
    )
}

/**
 * The `acId` value is sent under the lowercase "objectid" key, and `firstDiscoverer` as "true" or
 * "false".
 */
fun trackOutfitReshared(acId: String, firstDiscoverer: Boolean) {
    App.app.firebaseInstance.logEvent(
        "outfit_reshared",
        Bundle().apply {
            putString(OBJECT_ID_LOWER_CASE, acId)
            putString("first_discoverer", firstDiscoverer.toString())
        }
    )
    RalviLinAnalytics.logEvent(
        "outfit_reshared",
        mapOf(
            OBJECT_ID_LOWER_CASE to acId,
            "first_discoverer" to firstDiscoverer.toString()
        )
    )
}

/**
 * The notification type goes under the literal "type", which has the same text as `TYPE`.
 */
fun trackNotificationReceived(type: String) {
    App.app.firebaseInstance.logEvent(
        "user_notification_received",
        Bundle().apply { putString("type", type) }
    )
    RalviLinAnalytics.logEvent(
        "user_notification_received",
        mapOf("type" to type)
    )
}

fun trackNotificationOpened(type: String) {
    App.app.firebaseInstance.logEvent(
        "user_notification_opened",
        Bundle().apply { putString("type", type) }
    )
    RalviLinAnalytics.logEvent(
        "user_notification_opened",
        mapOf("type" to type)
    )
}

fun trackActivityCenterTapped(type: String) {
    App.app.firebaseInstance.logEvent(
        "notification_activity_center_tapped",
        Bundle().apply { putString("type", type) }
    )
    RalviLinAnalytics.logEvent(
        "notification_activity_center_tapped",
        mapOf("type" to type)
    )
}

fun trackSettingsReceiveMessage(action: String) {
    App.app.firebaseInstance.logEvent(
        "receive_messages_tapped",
        Bundle().apply { putString(ACTION, action) }
    )
    RalviLinAnalytics.logEvent(
        "receive_messages_tapped",
        mapOf(ACTION to action)
    )
}

/**
 * This event name starts with an uppercase "T". Event names are compared with case, so it is
 * reported apart from any lowercase "top_banner_tapped".
 */
fun trackTopBannerTapped(type: String) {
    App.app.firebaseInstance.logEvent(
        "Top_banner_tapped",
        Bundle().apply { putString("type", type) }
    )
    RalviLinAnalytics.logEvent(
        "Top_banner_tapped",
        mapOf("type" to type)
    )
}

/**
 * Both values may be null, and `from` defaults to null. Neither is checked, so nulls reach both
 * sinks as null values.
 */
fun trackPaywallTriggered(type: String?, from: String? = null) {
    App.app.firebaseInstance.logEvent(
        "paywall_triggered",
        Bundle().apply {
            putString("type", type)
            putString("from", from)
        }
    )
    RalviLinAnalytics.logEvent(
        "paywall_triggered",
        mapOf(
            "type" to type,
            "from" to from
        )
    )
}

/**
 * The match flag is sent as "true" or "false" to both sinks, so the two sinks agree on its type.
 */
fun trackMessageSent(isMatchConnection: Boolean, type: String) {
    App.app.firebaseInstance.logEvent(
        "message_sent",
        Bundle().apply {
            putString("is_match_connection", isMatchConnection.toString())
            putString("type", type)
        }
    )
    RalviLinAnalytics.logEvent(
        "message_sent",
        mapOf(
            "is_match_connection" to isMatchConnection.toString(),
            "type" to type
        )
    )
}

/**
 * The caller supplies the event name, so the same name and screen parameters can be attached to
 * several events. The name is passed unchanged to both sinks.
 */
fun trackEmotionalLoginSignupStarted(event: String, name: String, screen: String) {
    App.app.firebaseInstance.logEvent(
        event,
        Bundle().apply {
            putString("name", name)
            putString("screen", screen)
        }
    )
    RalviLinAnalytics.logEvent(
        event,
        mapOf(
            "name" to name,
            "screen" to screen
        )
    )
}
