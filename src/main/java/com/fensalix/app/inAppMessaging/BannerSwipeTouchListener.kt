/*
 * Handles gestures on a banner snackbar. A tap either routes the message's notification data or
 * opens its action URL, while an upward swipe only dismisses the banner. Both gestures close the
 * snackbar, report the dismissal through the shared display callbacks and clear the pending
 * message.
 */
package com.fensalix.app.inAppMessaging

import android.app.Activity
import android.net.Uri

import com.fensalix.app.gestures.OnSwipeTouchListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.BannerMessage

class BannerSwipeTouchListener(
    private val activity: Activity,
    private val snackbar: Snackbar,
    private val message: BannerMessage
) : OnSwipeTouchListener(activity) {

    override fun onSingleTap() {
        val actionUrl = message.action?.actionUrl
        val notificationType = message.data?.get("type")
        // Data with a type key takes priority, so a banner carrying both type data and an action
        // URL goes through handleNotificationData and never opens the URL.
        if(notificationType != null){
            AppFirebaseInAppMessagingDisplayComponent.handleNotificationData(message.data)
        } else if(actionUrl != null) {
            val uri = Uri.parse(actionUrl)
            AppFirebaseInAppMessagingDisplayComponent.openUrl(activity,uri)
        }
        snackbar.dismiss()
        AppFirebaseInAppMessagingDisplayComponent.callbacks?.messageDismissed(
            FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK
        )
        val inAppMessage = message.action
        if(inAppMessage != null){
            AppFirebaseInAppMessagingDisplayComponent.callbacks?.messageClicked(
                inAppMessage
            )
        }
        // Clearing it keeps onActivityPostResumed from showing this banner again.
        AppFirebaseInAppMessagingDisplayComponent.pendingMessage = null
    }

    override fun onSwipeUp() {
        snackbar.dismiss()
        AppFirebaseInAppMessagingDisplayComponent.callbacks?.messageDismissed(
            FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.SWIPE
        )
        AppFirebaseInAppMessagingDisplayComponent.pendingMessage = null
    }
}
