/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.fensalix.app.exceptions;

public class ShareException extends RuntimeException {

    public ShareException(String message) {
        super(message);
    }

}
