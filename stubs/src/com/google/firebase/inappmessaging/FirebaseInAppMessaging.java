// Stands in for Firebase In-App Messaging (not served), a campaign service: it keeps the app's
// display component and hands it each message it is given through displayMessage; no campaign
// arrives on its own, and what the display reports goes nowhere.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();
    private FirebaseInAppMessagingDisplay display;

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay display) {
        this.display = display;
    }

    /** Hands the message to the display component, if one is set. */
    public void displayMessage(InAppMessage message) {
        if (display == null) {
            return;
        }
        display.displayMessage(message, new FirebaseInAppMessagingDisplayCallbacks() {
            @Override
            public void impressionDetected() {
            }

            @Override
            public void messageClicked(Action action) {
            }

            @Override
            public void messageDismissed(InAppMessagingDismissType type) {
            }
        });
    }
}
