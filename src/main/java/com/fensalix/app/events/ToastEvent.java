/*
 * Immutable event object carrying a single toast message, fixed at construction.
 */
package com.fensalix.app.events;

public final class ToastEvent {

    public final String message;

    public ToastEvent(String message) {
        this.message = message;
    }

}
