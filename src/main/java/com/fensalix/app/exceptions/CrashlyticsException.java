package com.fensalix.app.exceptions;

/**
 * Custom exception for when any exceptional error occurs, so we can log it to crashlytics
 */
public class CrashlyticsException extends Exception {

    /**
     * Checked exception, so callers must catch or declare it; it carries only a message.
     */
    public CrashlyticsException(String message) {
        super(message);
    }

}
