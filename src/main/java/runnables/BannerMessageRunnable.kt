package runnables

import android.app.Activity
import android.view.View
import com.fensalix.app.inAppMessaging.AppFirebaseInAppMessagingDisplayComponent
import com.fensalix.app.inAppMessaging.BannerSwipeTouchListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inappmessaging.model.BannerMessage

/**
 * Shows a banner in-app message over rootView as a snackbar with its title and body. A tap acts on
 * it and a swipe up dismisses it, through BannerSwipeTouchListener. Kind 0 is the only kind.
 */
class BannerMessageRunnable(
    private val rootView: View,
    private val activity: Activity,
    private val message: BannerMessage,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val text = listOfNotNull(message.title?.text, message.body?.text).joinToString("\n")
        val snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_LONG)
        snackbar.view.setOnTouchListener(BannerSwipeTouchListener(activity, snackbar, message))
        snackbar.show()
        AppFirebaseInAppMessagingDisplayComponent.callbacks?.impressionDetected()
    }
}
