// Stands in for Firebase In-App Messaging's display callbacks (not served): how a display reports
// what the user did with a message.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.Action;

public interface FirebaseInAppMessagingDisplayCallbacks {
    enum InAppMessagingDismissType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }

    void impressionDetected();

    void messageClicked(Action action);

    void messageDismissed(InAppMessagingDismissType type);
}
