// Stands in for Firebase In-App Messaging's message model (not served): the base of its messages.
package com.google.firebase.inappmessaging.model;

public abstract class InAppMessage {
    private final String backgroundHexColor;

    InAppMessage(String backgroundHexColor) {
        this.backgroundHexColor = backgroundHexColor;
    }

    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }
}
