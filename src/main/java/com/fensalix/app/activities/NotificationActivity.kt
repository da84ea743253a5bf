/*
 * Base screen for signed-in users that turns push notification taps and app-wide EventBus events
 * into navigation, dialogs and toasts. handlePushClick maps a numeric notification type to a
 * destination. Most branches build an Intent that is started at the end, a few handle the tap
 * themselves and return early, and unknown types do nothing. EventBus registration follows
 * onResume/onPause, so the subscriber methods fire only while the screen is resumed; a
 * NotificationEvent clears the stored push preferences and then goes through handlePushClick. Each
 * resume queues two preference tasks on a per-instance single-thread executor, which onDestroy
 * shuts down, and showInviteFriendsPopup survives recreation through the saved-state bundle.
 */
package com.fensalix.app.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.challenges.ChallengesContainerActivity
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.chats.ChatActivity
import com.fensalix.app.dialogs.FensalixAlertDialog
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.events.ToastEvent
import com.fensalix.app.groups.GroupsActivity
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersActivity
import com.fensalix.app.inAppMessaging.AppFirebaseInAppMessagingDisplayComponent
import com.fensalix.app.main.MainActivity
import com.fensalix.app.onboarding.OnBoardingActivity
import com.fensalix.app.receivers.PushBroadcastReceiver
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.WebViewUtils
import com.fensalix.app.utils.trackEventNoParams
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.parse.ParseUser
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Subclasses inherit the login guard in onCreate, the EventBus wiring and the push routing, and
 * may override the open handlers.
 */
abstract class NotificationActivity : AppCompatActivity() {
    /**
     * One worker thread per activity instance, so queued tasks run one at a time in the order they
     * were submitted; it cannot accept work after onDestroy shuts it down.
     */
    val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Within this class it is touched only by the save and restore path, which keeps its value
     * when the activity is recreated.
     */
    var showInviteFriendsPopup: Boolean = false

    /**
     * Each type reads only some of the parameters: types 51 and 52 use feedItemId and groupId
     * instead of objectId, and type 34 passes layerKey, categoryId and premiumCollection on to
     * MainActivity.
     */
    open fun handlePushClick(type: Int, objectId: String?, layerClass: String?, showObletix: Boolean, hashTag: String?, layerKey: String?, categoryId: String?, premiumCollection: Boolean, groupId: String?, feedItemId: String?, segment: String?) {
        Timber.d("handlePushClick, type: $type, objectId: $objectId, layerClass: $layerClass")

        val intent: Intent

        // Branches that do not return must assign intent, which Kotlin's definite-assignment check
        // enforces before the startActivity call at the end.
        when (type) {
            8, 9, 14, 15, 16, 17, 18, 19, 39, 43 -> {
                intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("arg_feed_item_id", objectId)
            }
            11, 20 -> {
                // The observer is bound to this activity's lifecycle, so it stops receiving
                // updates once the activity is destroyed. Navigation for types 11 and 20 is left
                // to NavigateOrFavouriteObserver kind 0.
                BlockingUtils.getBlockingDetailsLiveData().observe(this, NavigateOrFavouriteObserver(0, this, objectId!!, showObletix))
                return
            }
            12 -> {
                intent = Intent(this, SettingsActivity::class.java)
                intent.putExtra("extra_show_notification", true)
            }
            21, 26 -> {
                intent = Intent(this, SingleItemActivity::class.java)
                intent.putExtra("arg_item_id", objectId)
                intent.putExtra("arg_layer_key", layerKey)
            }
            23 -> {
                // A null or empty hashtag falls back to the main feed, but a whitespace-only
                // hashtag such as " " is not empty and still opens the filtered feed.
                if (hashTag != null && !hashTag.isEmpty()) {
                    intent = Intent(this, FilteredFeedActivity::class.java)
                    // CLEAR_TOP reuses an existing instance in the task by closing the activities
                    // stacked above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("extra_hashtag", hashTag)
                } else {
                    intent = Intent(this, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("extra_show_feed", true)
                }
            }
            27, 29, 31 -> {
                intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("arg_item_id", objectId)
                // The layer key is derived from layerClass here, whereas types 21 and 26 pass
                // layerKey through unchanged; pushes coming from handleNotificationEvent supply
                // layerNumber as layerClass.
                intent.putExtra("arg_layer_key", ParseUtils.getLayerKeyForLayerClass(layerClass))
            }
            32 -> {
                intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("extra_show_profile", true)
                // Only the exact value "challenges" adds a segment extra, and any other segment
                // opens the profile without one.
                if (segment == "challenges") {
                    intent.putExtra("segment", "profile_challenges")
                }
            }
            33 -> {
                intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("extra_show_obletix", true)
            }
            34 -> {
                intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("extra_show_quick_add", true)
                // The layer key travels under the extra name "notification_layer_number".
                intent.putExtra("notification_layer_number", layerKey)
                intent.putExtra("notification_category_id", categoryId)
                intent.putExtra("notification_is_unlockable", premiumCollection)
            }
            35, 37, 45 -> {
                intent = Intent(this, CanvasObletixActivity::class.java)
                intent.putExtra("key_from_notification_type", type)
                // When objectId is null the extra is left out, so the receiving screen sees it as
                // absent instead of null.
                if (objectId != null) {
                    intent.putExtra("key_from_notification_object_id", objectId)
                }
            }
            36 -> {
                intent = Intent(this, FindFriendsActivity::class.java)
            }
            38 -> {
                // The page opens as a dialog over the current screen, so no Intent is built and
                // the method returns.
                val webViewDialog = WebViewDialog.newInstance(objectId)
                webViewDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.NoTitleDialog)
                webViewDialog.show(supportFragmentManager, "web_view_dialog")
                return
            }
            40 -> {
                intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("extra_show_chat", true)
            }
            41 -> {
                intent = Intent(this, ChatActivity::class.java)
                intent.putExtra("extra_chat_connection_id", objectId)
            }
            42 -> {
                // The id is trimmed first, so a blank id such as "  " ignores the tap.
                if (objectId != null && !objectId.trim().isEmpty()) {
                    intent = Intent(this, ChallengeDetailsActivity::class.java)
                    intent.putExtra("extra_challenge_id", objectId)
                    intent.putExtra("extra_was_just_created", false)
                    intent.putExtra("extra_from_notification", true)
                } else {
                    return
                }
            }
            44 -> {
                intent = Intent(this, ChallengesContainerActivity::class.java)
            }
            49 -> {
                if (objectId != null && !objectId.trim().isEmpty()) {
                    // For segment "items" the destination is group_items and for "outfits" it is
                    // group_outfits; null, "wall" and any unrecognised value such as "photos" all
                    // open group_wall.
                    intent = when (segment) {
                        null -> GroupsActivity.createDestinationIntent(this, GroupsActivity.Destination.Group(objectId, "group_wall"))
                        "outfits" -> GroupsActivity.createDestinationIntent(this, GroupsActivity.Destination.Group(objectId, "group_outfits"))
                        "wall" -> GroupsActivity.createDestinationIntent(this, GroupsActivity.Destination.Group(objectId, "group_wall"))
                        "items" -> GroupsActivity.createDestinationIntent(this, GroupsActivity.Destination.Group(objectId, "group_items"))
                        else -> GroupsActivity.createDestinationIntent(this, GroupsActivity.Destination.Group(objectId, "group_wall"))
                    }
                } else {
                    return
                }
            }
            50 -> {
                // objectId must be non-null here as well, or the !! throws.
                intent = GroupAcceptedMembersActivity.newIntent(this, objectId!!, false, true)
            }
            51 -> {
                intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("arg_feed_item_id", feedItemId)
                intent.putExtra("extra_group_id", groupId)
                intent.putExtra("extra_from_notification", true)
            }
            52 -> {
                intent = Intent(this, FeedCommentActivity::class.java)
                intent.putExtra("arg_feed_item_id", feedItemId)
                intent.putExtra("extra_group_id", groupId)
                intent.putExtra("extra_from_notification", true)
            }
            53 -> {
                // A null segment and any unrecognised segment both open the general Groups
                // destination.
                intent = when (segment) {
                    null -> MainActivity.createIntent(this, MainActivity.MoreDestination.Groups)
                    "my_groups" -> MainActivity.createIntent(this, MainActivity.MoreDestination.MyGroups)
                    "all_groups" -> MainActivity.createIntent(this, MainActivity.MoreDestination.AllGroups)
                    else -> MainActivity.createIntent(this, MainActivity.MoreDestination.Groups)
                }
            }
            54 -> {
                if (objectId != null && !objectId.trim().isEmpty()) {
                    intent = GroupsActivity.createCategoryIntent(this, objectId)
                } else {
                    return
                }
            }
            55 -> {
                intent = Intent(this, CanvasObletixActivity::class.java)
                intent.putExtra("key_from_notification_type", type)
                // The wallpaper segment extra is added only when a segment was sent.
                if (segment != null) {
                    intent.putExtra("key_from_notification_wallpaper_segment", segment)
                }
            }
            56 -> {
                // The event is tracked first, then the leaderboard opens through WebViewUtils with
                // the "inapp" parameter set, not through an Intent, so the method returns.
                trackEventNoParams("leaderboard_opened")
                val params = HashMap<String, String>()
                params["inapp"] = "true"
                WebViewUtils.launchUrl(this, params, getString(R.string.leaderboard_title),
                        "https://app-dev.fashionapp.example/spotlight",
                        "https://app.fashionapp.example/spotlight", true)
                return
            }
            else -> return
        }

        // Only branches that assigned intent reach this line, because unknown types left through
        // the else branch.
        startActivity(intent)
    }

    /**
     * As a sticky subscriber it also receives an event posted before this activity registered in
     * onResume. Removing the sticky event stops the next activity to register from handling the
     * same foreground event again.
     */
    @Subscribe(sticky = true)
    open fun handleAppInForegroundEvent(event: App.AppInForegroundEvent) {
        EventBus.getDefault().removeStickyEvent(event)

        // A signed-in user without GDPR consent is sent to the consent screen. Every other case,
        // including no signed-in user, runs the user update.
        if (ParseUser.getCurrentUser() != null &&
            !Utils.hasUserConsentedToGDPR(ParseUser.getCurrentUser())) {

            // Navigate the user to the GDPR acceptance screen
            startActivity(Intent(this, GDPRCurrentUserActivity::class.java))
        } else {
            App.app.runUpdateUser()
        }
    }

    /**
     * Runs on the main thread because it shows a dialog fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handleLogoutEvent(event: App.LogoutEvent) {
        FensalixAlertDialog.newInstanceWithListener(getString(R.string.logout_dialog_title),
                getString(R.string.logout_dialog_details),
                ActivityCallbacks(this, 3))
            .show(supportFragmentManager, "fensalix_alert_dialog")
    }

    @Subscribe
    open fun handleNotificationEvent(notificationEvent: PushBroadcastReceiver.NotificationEvent) {
        // The stored push data is cleared before routing, so the same push is not handled twice
        // from preferences.
        PrefUtils.clearPushPreferences(this)
        // Pushes handled here always pass showObletix as false. layerNumber fills the layerClass
        // parameter and activityCombinationId fills feedItemId.
        handlePushClick(notificationEvent.type,
                notificationEvent.objectId,
                notificationEvent.layerNumber,
                false,
                notificationEvent.hashTag,
                notificationEvent.layerKey,
                notificationEvent.categoryId,
                notificationEvent.unlockable,
                notificationEvent.groupId,
                notificationEvent.activityCombinationId,
            notificationEvent.segment)
    }

    @Subscribe
    open fun handlePostedResultEvent(toastEvent: ToastEvent) {
        Toast.makeText(this, toastEvent.message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Without a current user the screen opens onboarding with NEW_TASK and CLEAR_TASK, which
        // removes the existing task's activities, and finishes itself. A subclass's onCreate still
        // continues once this call returns.
        if (ParseUser.getCurrentUser() == null) {
            val i = Intent(this, OnBoardingActivity::class.java)
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(i)
            finish()
        } else {
            // The popup flag is restored only when there is a bundle, meaning the screen was
            // recreated, and a user is signed in.
            savedInstanceState?.let {
                showInviteFriendsPopup = it.getBoolean(KEY_SHOW_INVITE_FRIENDS_POPUP)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets tasks already queued finish but rejects any new ones.
        backgroundExecutor.shutdown()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the register call in onResume. Non-sticky events posted
        // while the screen is paused are not delivered to it.
        EventBus.getDefault().unregister(this)
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(AppFirebaseInAppMessagingDisplayComponent)
    }

    override fun onPostResume() {
        super.onPostResume()
        // Two tasks are queued on every resume, and the single worker runs the 0 task before the 1
        // task.
        backgroundExecutor.execute(NotificationPrefsRunnable(this, 0))
        backgroundExecutor.execute(NotificationPrefsRunnable(this, 1))
    }

    override fun onResume() {
        super.onResume()
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(AppFirebaseInAppMessagingDisplayComponent)
        EventBus.getDefault().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is written before super saves the view state.
        outState.putBoolean(KEY_SHOW_INVITE_FRIENDS_POPUP, showInviteFriendsPopup)
        super.onSaveInstanceState(outState)
    }

    /**
     * Declared final, so subclasses cannot override onStart. The same display component is also
     * set in onResume and onPause.
     */
    final override fun onStart() {
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(AppFirebaseInAppMessagingDisplayComponent)
        super.onStart()
    }

    companion object {
        private const val KEY_SHOW_INVITE_FRIENDS_POPUP = "key_show_invite_friends_popup"
    }
}
