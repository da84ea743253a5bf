// Stands in for Firebase In-App Messaging's message model (not served): the base of its messages.
package com.google.firebase.inappmessaging.model;

import java.util.Collections;
import java.util.Map;

public abstract class InAppMessage {
    private final String backgroundHexColor;
    private final Map<String, String> data;

    InAppMessage(String backgroundHexColor) {
        this(backgroundHexColor, Collections.<String, String>emptyMap());
    }

    InAppMessage(String backgroundHexColor, Map<String, String> data) {
        this.backgroundHexColor = backgroundHexColor;
        this.data = data;
    }

    public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    /** The campaign's custom key-value pairs. */
    public Map<String, String> getData() {
        return data;
    }
}
