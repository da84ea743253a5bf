/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.fensalix.app.exceptions;

public class PostToFeedException extends RuntimeException {

    public PostToFeedException(String message) {
        super(message);
    }

}
