/*
 * Replaces the default in-app message display with one app-wide object that tracks the resumed
 * activity. It shows banner messages through a runnable posted to the content view and card
 * messages as a dialog. displayMessage stores the message and its callbacks, and if no activity is
 * resumed yet, onActivityPostResumed shows the stored message later. onActivityResumed sets the
 * current activity, and onActivityPaused clears it and dismisses any snackbar or card dialog, so
 * messages are only drawn while an activity is in front. The banner gesture handler reads and
 * clears the shared callbacks and pendingMessage fields directly.
 */
package com.fensalix.app.inAppMessaging

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View

import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import com.fensalix.app.activities.NotificationActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.display.internal.FirebaseInAppMessagingDisplayImpl
import com.google.firebase.inappmessaging.display.internal.Logging
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.InAppMessage

import runnables.BannerMessageRunnable
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object AppFirebaseInAppMessagingDisplayComponent : FirebaseInAppMessagingDisplayImpl() {

    /**
     * Set in onActivityResumed and reset to null in onActivityPaused; every display path returns
     * early while it is null.
     */
    var currentActivity: Activity? = null
    var callbacks: FirebaseInAppMessagingDisplayCallbacks? = null
    /**
     * Holds the latest message until it is shown; banner display and the banner's tap or swipe
     * handlers set it back to null.
     */
    var pendingMessage: InAppMessage? = null
    var snackbar: Snackbar? = null
    var cardDialog: InAppCardDialog? = null

    fun handleNotificationData(data: Map<String, String>?) {
        data?.let {
            // A missing or non-numeric type, such as "abc", ends the call with nothing done.
            val type: Int = it["type"]?.toIntOrNull() ?: return
            val objectId = it["objectId"]
            val hashtag = it["hashtag"]
            val layerNumber = it["layerNumber"]
            val categoryId = it["categoryId"]
            // Only the text "true", in any letter case, gives true; a missing or other value gives
            // false.
            val isUnlockable = it["isUnlockable"]?.toBoolean() ?: false
            val segment = it["segment"]
            val activity = currentActivity ?: return

            // Only a NotificationActivity routes the data; any other resumed activity ignores it.
            when (activity) {
                is NotificationActivity -> {
                    activity.handlePushClick(type, objectId, layerNumber, false, hashtag, layerNumber, categoryId, isUnlockable, null, null, segment)
                }
            }
        }
    }

    fun openUrl(context: Activity, uri: Uri) {
        // Asks the package manager whether Chrome offers a Custom Tabs service; the answer decides
        // between a Custom Tab and a plain view intent.
        val customTabServicesIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        customTabServicesIntent.setPackage("com.android.chrome")
        val services = context.packageManager.queryIntentServices(customTabServicesIntent, 0)

        if (services != null && !services.isEmpty()) {
            // Custom Tabs are supported, open the link in one
            val customTabsIntent = CustomTabsIntent.Builder().build()
            // Both branches add NO_HISTORY and NEW_TASK, so the opened page does not stay in the
            // history once the user leaves it.
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.launchUrl(context, uri)
        } else {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val resolveInfo: ResolveInfo? = context.packageManager.resolveActivity(intent, 0)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK)
            // When no app can handle the view intent, the link is only logged, and startActivity
            // is never called with it, since that would throw.
            if (resolveInfo != null) context.startActivity(intent) else {
                Logging.loge("Device cannot resolve intent for: " + Intent.ACTION_VIEW)
            }
        }
    }

    private fun showMessage(inAppMessage: InAppMessage) {
        when (inAppMessage) {
            is BannerMessage -> {
                val activity = currentActivity ?: return
                if (activity.isFinishing || activity.isDestroyed) {
                    Timber.w("Activity is finishing/destroyed, skipping banner message")
                    return
                }
                val rootView = activity.window.decorView.findViewById<View>(android.R.id.content)
                // Posting to the content view runs the banner code later, from the UI thread's
                // message queue, rather than inside this call.
                rootView.post(BannerMessageRunnable(rootView, activity, inAppMessage, 0))
                pendingMessage = null
            }
            is CardMessage -> {
                // Cards need a FragmentActivity for the dialog's fragment manager; any other
                // activity type skips the card.
                val activity = currentActivity as? FragmentActivity ?: return

                // Dismiss previous dialog if showing
                cardDialog?.dismiss()
                cardDialog = InAppCardDialog().apply {
                    arguments = bundleOf(
                        "ARG_IMAGE_URL" to (inAppMessage.portraitImageData?.imageUrl ?: inAppMessage.landscapeImageData?.imageUrl ?: ""),
                        "ARG_TITLE_TEXT" to inAppMessage.title.text, // guaranteed non-null for CardMessage
                        "ARG_TITLE_COLOR" to inAppMessage.title.hexColor,
                        "ARG_BODY_TEXT" to inAppMessage.body?.text,
                        "ARG_BODY_COLOR" to inAppMessage.body?.hexColor,
                        "ARG_POSITIVE_BUTTON_TEXT" to inAppMessage.primaryAction?.button?.text?.text,
                        "ARG_POSITIVE_BUTTON_COLOR" to inAppMessage.primaryAction?.button?.text?.hexColor,
                        "ARG_POSITIVE_BUTTON_ACTION" to inAppMessage.primaryAction?.actionUrl,
                        "ARG_NEGATIVE_BUTTON_TEXT" to inAppMessage.secondaryAction?.button?.text?.text,
                        "ARG_NEGATIVE_BUTTON_COLOR" to inAppMessage.secondaryAction?.button?.text?.hexColor,
                        "ARG_NEGATIVE_BUTTON_ACTION" to inAppMessage.secondaryAction?.actionUrl,
                        "ARG_BACKGROUND_COLOR" to inAppMessage.backgroundHexColor
                    )
                    cardMessageListener = CardMessageCallback(inAppMessage, activity)
                    show(activity.supportFragmentManager, "CelebrationDialogFragment")
                }
                // The impression is reported right after show is called; the banner branch reports
                // none here.
                callbacks?.impressionDetected()
            }
        }
    }


    override fun displayMessage(
        inAppMessage: InAppMessage,
        callbacks: FirebaseInAppMessagingDisplayCallbacks
    ) {
        // Storing the message first means one that arrives with no resumed activity is not lost;
        // message types other than banner and card are stored but never drawn.
        pendingMessage = inAppMessage
        this.callbacks = callbacks

        val activity = currentActivity
        if (activity == null) {
            // Activity not yet resumed, will show in onActivityPostResumed
            return
        }
        showMessage(inAppMessage)
    }

    override fun onActivityPostResumed(activity: Activity) {
        super.onActivityPostResumed(activity)
        // Retries the stored message after each resume, by which point currentActivity has been
        // set.
        pendingMessage?.let { showMessage(it) }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        currentActivity = null
        snackbar?.dismiss()
        cardDialog?.dismiss()
    }
}
