/*
 * Handles taps on the two action buttons of an in-app card dialog, picked by kind: 0 for the
 * primary action, any other value for the secondary. Each branch reads the card message from the
 * dialog's active listener, opens the action URL when one is set, reports the click to the
 * registered callbacks and clears the pending message. It then calls a1(false, false) on the
 * dialog.
 */
package app.listeners

import android.net.Uri
import android.view.View
import com.fensalix.app.inAppMessaging.AppFirebaseInAppMessagingDisplayComponent
import com.fensalix.app.inAppMessaging.InAppCardDialog

class CardDialogClickListener(val cardDialog: InAppCardDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
       when(kind) {
           0 -> {
               cardDialog.cardMessageListener?.let { activeMessageReceiver ->
                   val cardMessage = activeMessageReceiver.cardMessage
                   val primaryAction = cardMessage.primaryAction
                   // The primary action is read without a null check. Only its URL is optional:
                   // with no URL nothing opens, but the click is still reported.
                   primaryAction.actionUrl?.let { url ->
                       AppFirebaseInAppMessagingDisplayComponent.openUrl(activeMessageReceiver.activity, Uri.parse(url))
                   }

                   // callback to host app about the action clicked
                   AppFirebaseInAppMessagingDisplayComponent.callbacks?.messageClicked(cardMessage.primaryAction)
                   // This runs only inside the listener block, so with no listener the pending
                   // message is left as it was.
                   AppFirebaseInAppMessagingDisplayComponent.pendingMessage = null
               }
               // Runs whether or not the dialog had a listener.
               cardDialog.a1(false, false)
           }
           else -> {
               cardDialog.cardMessageListener?.let { activeMessageReceiver ->
                   val cardMessage = activeMessageReceiver.cardMessage
                   // The secondary action is optional. Without one, no URL opens and no callback
                   // fires, but the pending message is still cleared and a1 is still called.
                   cardMessage.secondaryAction?.let { secondaryAction ->
                       secondaryAction.actionUrl?.let { url ->
                           AppFirebaseInAppMessagingDisplayComponent.openUrl(activeMessageReceiver.activity,
                                   Uri.parse(url))
                       }
                   }

                   cardMessage.secondaryAction?.let { secondaryAction ->
                       // callback to host app about the action clicked
                       AppFirebaseInAppMessagingDisplayComponent.callbacks?.messageClicked(secondaryAction)
                   }
                   AppFirebaseInAppMessagingDisplayComponent.pendingMessage = null
               }
               cardDialog.a1(false, false)
           }
       }
    }
}
