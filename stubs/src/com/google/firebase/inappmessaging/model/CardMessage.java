// Stands in for Firebase In-App Messaging's card message (not served).
package com.google.firebase.inappmessaging.model;

public class CardMessage extends InAppMessage {
    private final Text title;
    private final Text body;
    private final ImageData portraitImageData;
    private final ImageData landscapeImageData;
    private final Action primaryAction;
    private final Action secondaryAction;

    public CardMessage(Text title, Text body, ImageData portraitImageData, ImageData landscapeImageData,
            Action primaryAction, Action secondaryAction, String backgroundHexColor) {
        // Gives the card an empty data map, and it has no campaign metadata or message type,
        // unlike the library's cards.
        super(backgroundHexColor);
        this.title = title;
        this.body = body;
        this.portraitImageData = portraitImageData;
        this.landscapeImageData = landscapeImageData;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    public Text getTitle() {
        return title;
    }

    public Text getBody() {
        return body;
    }

    public ImageData getPortraitImageData() {
        return portraitImageData;
    }

    public ImageData getLandscapeImageData() {
        return landscapeImageData;
    }

    public Action getPrimaryAction() {
        return primaryAction;
    }

    public Action getSecondaryAction() {
        return secondaryAction;
    }
}
