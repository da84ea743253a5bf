// Stands in for Firebase In-App Messaging's banner message (not served).
package com.google.firebase.inappmessaging.model;

/**
 * Carries no campaign metadata or message type, which the library's messages report.
 */
public class BannerMessage extends InAppMessage {
    private final Text title;
    private final Text body;
    private final ImageData imageData;
    private final Action action;

    public BannerMessage(Text title, Text body, ImageData imageData, Action action, String backgroundHexColor) {
        this(title, body, imageData, action, backgroundHexColor, java.util.Collections.<String, String>emptyMap());
    }

    public BannerMessage(Text title, Text body, ImageData imageData, Action action, String backgroundHexColor,
            java.util.Map<String, String> data) {
        super(backgroundHexColor, data);
        this.title = title;
        this.body = body;
        this.imageData = imageData;
        this.action = action;
    }

    public Text getTitle() {
        return title;
    }

    public Text getBody() {
        return body;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public Action getAction() {
        return action;
    }
}
